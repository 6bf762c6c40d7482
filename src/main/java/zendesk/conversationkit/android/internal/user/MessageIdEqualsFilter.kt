/*
 * Predicate that is true for any message whose id equals the id of the message held by the given
 * failure result.
 */
package zendesk.conversationkit.android.internal.user

import zendesk.conversationkit.android.processor.result.MessageFailureResult
import zendesk.conversationkit.android.model.Message

internal class MessageIdEqualsFilter(private val reference: MessageFailureResult) : (Message) -> Boolean {

    override fun invoke(message: Message): Boolean {
        return message.id == reference.message.id
    }
}
