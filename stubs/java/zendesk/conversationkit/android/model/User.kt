package zendesk.conversationkit.android.model

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the conversation user and how it authenticates. */
data class User(val id: String, val authentication: Authentication)
