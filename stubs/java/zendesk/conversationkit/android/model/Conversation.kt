package zendesk.conversationkit.android.model

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): a conversation, known by its id. */
data class Conversation(val id: String)
