/*
 * Callback for receiving SDK events, marked to run on the main thread.
 */
package zendesk.android.events

import androidx.annotation.MainThread

public interface EventListener {
    @MainThread
    public fun onEvent(event: ZendeskEvent)
}
