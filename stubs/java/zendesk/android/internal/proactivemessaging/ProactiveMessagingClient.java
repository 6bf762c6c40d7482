package zendesk.android.internal.proactivemessaging;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the proactive messaging Retrofit interface (no call of it is made here). */
public interface ProactiveMessagingClient {
}
