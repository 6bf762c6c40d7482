/*
 * Predicate that matches any conversation whose id equals the id of the reference conversation
 * given at construction.
 */
package zendesk.conversationkit.android.internal.user

import zendesk.conversationkit.android.model.Conversation

internal class ConversationIdEqualsPredicate(private val reference: Conversation) : (Conversation) -> Boolean {

    override fun invoke(conversation: Conversation): Boolean {
        return conversation.id == reference.id
    }
}
