package zendesk.conversationkit.android.processor.result

import zendesk.conversationkit.android.model.Message

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): result of a failed message action. */
data class MessageFailureResult(val message: Message)
