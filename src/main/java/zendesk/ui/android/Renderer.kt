package zendesk.ui.android

import androidx.annotation.MainThread

/**
 * Implementations replace their current rendering with whatever the update lambda returns.
 */
interface Renderer<T> {

    /**
     * Entry point for the rendering to be changed.
     *
     * [renderingUpdate] lambda containing the new rendering for observing entity.
     */
    @MainThread
    fun render(renderingUpdate: (T) -> T)
}
