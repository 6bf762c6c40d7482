/*
 * Keeps a set of event listeners and delivers each event to all of them on the injected main
 * dispatcher.
 */
package zendesk.android.config

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import zendesk.android.events.EventListener
import zendesk.android.events.ZendeskEvent

internal class ZendeskEventDispatcher(private val mainDispatcher: CoroutineDispatcher) {

    /**
     * Being a set, adding the same listener twice still delivers each event to it once.
     */
    private val listeners: MutableSet<EventListener> = mutableSetOf()

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    suspend fun notifyEventListeners(event: ZendeskEvent) {
        withContext(mainDispatcher) {
            for (listener in listeners) {
                listener.onEvent(event)
            }
        }
    }
}
