/*
 * Compares messages by createdAt in ascending order, and compareValues places nulls first.
 */
package zendesk.conversationkit.android.internal.user

import zendesk.conversationkit.android.model.Message

internal class MessageSortComparator : Comparator<Message> {

    override fun compare(o1: Message, o2: Message): Int {
        return compareValues(o1.createdAt, o2.createdAt)
    }
}
