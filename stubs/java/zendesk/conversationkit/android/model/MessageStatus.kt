package zendesk.conversationkit.android.model

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): delivery status of a message. */
enum class MessageStatus {
    PENDING,
    SENT,
    FAILED
}
