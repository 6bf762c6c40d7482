/*
 * Predicate that is true for any message whose id equals the id of the message carried in the
 * given MessageResult.
 */
package zendesk.conversationkit.android.internal.user

import zendesk.conversationkit.android.processor.result.MessageResult
import zendesk.conversationkit.android.model.Message

internal class MessageIdEqualsPredicate(private val reference: MessageResult) : (Message) -> Boolean {

    override fun invoke(message: Message): Boolean {
        return message.id == reference.message.id
    }
}
