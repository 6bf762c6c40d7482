package zendesk.android.internal.conversation.session;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the session handler type the Sdk takes; SessionManager is one. */
public interface ProactiveSessionHandler {
}
