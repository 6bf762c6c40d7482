package zendesk.android.internal.di2;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the conversation Retrofit interface (no call of it is made here). */
public interface ConversationApi {
}
