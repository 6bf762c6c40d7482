package zendesk.core.android.internal.app;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): process lifecycle observer (type only here). */
public final class ProcessLifecycleObserver {
}
