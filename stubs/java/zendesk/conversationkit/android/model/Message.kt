package zendesk.conversationkit.android.model

import java.util.Date

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): a conversation message. */
data class Message(
    val id: String,
    val localId: String,
    val createdAt: Date?,
    val status: MessageStatus
)
