package zendesk.messaging.android.internal.di;

import zendesk.messaging.android.internal.VisibleScreenTracker;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): messaging module; the method keeps the JVM name of the SDK's internal fun. */
public final class MessagingModule {
    private final VisibleScreenTracker screenTracker = new VisibleScreenTracker();

    public VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android() {
        return screenTracker;
    }
}
