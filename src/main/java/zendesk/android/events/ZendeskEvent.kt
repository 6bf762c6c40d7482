/*
 * Closed set of events: an unread-count change or an authentication failure carrying its error.
 */
package zendesk.android.events

public sealed class ZendeskEvent {
    data class UnreadMessageCountChanged(
        val currentUnreadCount: Int
    ) : ZendeskEvent()

    data class AuthenticationFailed(val error: Throwable) : ZendeskEvent()
}
