package zendesk.messaging.android.internal;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): tracker of the visible messaging screen (type only here). */
public final class VisibleScreenTracker {
}
