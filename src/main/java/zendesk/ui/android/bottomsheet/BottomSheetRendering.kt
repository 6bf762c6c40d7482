package zendesk.ui.android.bottomsheet

import logging.core.Logger

/**
 * Holds the Bottom Sheet state
 */
class BottomSheetRendering(builder: Builder) {

    /**
     * Defaults only log, so an unset callback is never null and invoking it is harmless.
     */
    val onActionClicked: () -> Unit = builder.onActionClicked
    val onDismissed: () -> Unit = builder.onDismissed
    val state: BottomSheetState = builder.state

    /**
     * Yields logging callbacks and a default BottomSheetState, which keeps the sheet hidden.
     */
    constructor() : this(Builder())

    fun toBuilder() = Builder(this)

    class Builder {

        var onActionClicked: () -> Unit = {
            Logger.log("BottomSheetRendering", "BottomSheetRendering#onBottomSheetActionClicked == null")
        }
            private set
        var onDismissed: () -> Unit = {
            Logger.log("BottomSheetRendering", "BottomSheetRendering#onBottomSheetDismissed == null")
        }
            private set
        var state: BottomSheetState = BottomSheetState()
            private set

        constructor()

        // Copies every field, so toBuilder().build() reproduces the rendering unchanged.
        constructor(rendering: BottomSheetRendering) {
            onActionClicked = rendering.onActionClicked
            onDismissed = rendering.onDismissed
            state = rendering.state
        }

        fun build(): BottomSheetRendering {
            return BottomSheetRendering(this)
        }

        /**
         * Sets a callback to be invoked when action in the Bottom Sheet is clicked
         *
         * @param onBottomSheetActionClicked The [Function0] to be invoked when action is clicked.
         * @return the [Builder] being modified.
         *
         * @see [BottomSheetRendering.onActionClicked]
         */
        fun setOnActionClicked(onBottomSheetActionClicked: () -> Unit) = apply {
            this.onActionClicked = onBottomSheetActionClicked
        }

        /**
         * Sets a callback to be invoked when cancel (swiped) or dismissed
         *
         * @param onBottomSheetDismissed The [Function0] to be invoked when cancel (swiped) or dismissed.
         * @return the [Builder] being modified.
         *
         * @see [BottomSheetRendering.onDismissed]
         */
        fun setOnDismissed(onBottomSheetDismissed: () -> Unit) = apply {
            this.onDismissed = onBottomSheetDismissed
        }

        /**
         * Applies the modifications to [BottomSheetState]
         *
         * @param stateUpdate Lambda used to modify [BottomSheetState].
         * @return the [Builder] being modified.
         *
         * @see [BottomSheetRendering.state]
         */
        fun updateState(stateUpdate: (BottomSheetState) -> BottomSheetState) = apply {
            // The lambda receives the current state, so chained calls compose, e.g. {
            // it.copy(showBottomSheet = true) }.
            this.state = stateUpdate(state)
        }
    }
}
