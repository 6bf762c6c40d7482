package zendesk.conversationkit.android.processor.result

import zendesk.conversationkit.android.model.Message

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): result of a message action. */
data class MessageResult(val message: Message)
