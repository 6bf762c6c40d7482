/*
 * Maps each message to itself, except one whose localId matches the failed result's message. That
 * one becomes a copy with status FAILED.
 */
package zendesk.conversationkit.android.internal.user

import zendesk.conversationkit.android.processor.result.MessageFailureResult
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

internal class MarkMessageFailedMapper(private val reference: MessageFailureResult) : (Message) -> Message {

    override fun invoke(message: Message): Message {
        return if (message.localId == reference.message.localId) {
            message.copy(status = MessageStatus.FAILED)
        } else {
            message
        }
    }
}
