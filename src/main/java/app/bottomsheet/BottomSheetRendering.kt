/*
 * Holds the bottom sheet's two callbacks and its display state as read-only values, which are
 * assembled through the nested builder. The init block copies all three values out of the builder.
 * toBuilder feeds them back into a new builder, so a caller can change one piece and call build to
 * get a fresh rendering. Callbacks left unset fall back to handlers that only write a log line.
 */
package app.bottomsheet

import debug.Logger2

class BottomSheetRendering(builder: BottomSheetRenderingBuilder)
{
    val onBottomSheetActionClicked: () -> Unit
    val onBottomSheetDismissed: () -> Unit
    val state: BottomSheetState

    /**
     * Builds a rendering from a fresh builder: both callbacks are the logging fallbacks and the
     * state is BottomSheetState with its defaults, so the sheet starts hidden.
     */
    constructor() : this(BottomSheetRenderingBuilder())

    init {
        onBottomSheetActionClicked = builder.getOnBottomSheetActionClicked()
        onBottomSheetDismissed = builder.getOnBottomSheetDismissed()
        state = builder.getState()
    }

    fun toBuilder(): BottomSheetRenderingBuilder
    {
        return BottomSheetRenderingBuilder(this)
    }

    class BottomSheetRenderingBuilder
    {
        private var onBottomSheetActionClicked: () -> Unit = DefaultActionClickedHandler
        private var onBottomSheetDismissed: () -> Unit = DefaultDismissedHandler
        private var state: BottomSheetState = BottomSheetState()

        constructor()

        // Runs the no-argument constructor first so every field starts at its default, then
        // overwrites all three fields with the rendering's values.
        constructor(rendering: BottomSheetRendering) : this()
        {
            onBottomSheetActionClicked = rendering.onBottomSheetActionClicked
            onBottomSheetDismissed = rendering.onBottomSheetDismissed
            state = rendering.state
        }

        fun build(): BottomSheetRendering
        {
            return BottomSheetRendering(this)
        }

        fun getOnBottomSheetActionClicked(): () -> Unit
        {
            return onBottomSheetActionClicked
        }

        fun getOnBottomSheetDismissed(): () -> Unit
        {
            return onBottomSheetDismissed
        }

        fun getState(): BottomSheetState
        {
            return state
        }

        fun setOnBottomSheetActionClicked(onBottomSheetActionClicked: () -> Unit): BottomSheetRenderingBuilder
        {
            this.onBottomSheetActionClicked = onBottomSheetActionClicked
            return this
        }

        fun setOnBottomSheetDismissed(onBottomSheetDismissed: () -> Unit): BottomSheetRenderingBuilder
        {
            this.onBottomSheetDismissed = onBottomSheetDismissed
            return this
        }

        // Replaces the state with the function's result. For example, a function returning a copy
        // with showBottomSheet set to true keeps the 5000 duration and every other field
        // unchanged.
        fun updateState(stateUpdate: (BottomSheetState) -> BottomSheetState): BottomSheetRenderingBuilder
        {
            state = stateUpdate(state)
            return this
        }

        // Fallback used when no click handler has been set
        private object DefaultActionClickedHandler : () -> Unit
        {
            override fun invoke()
            {
                Logger2.log("BottomSheetRendering", "BottomSheetRendering#onBottomSheetActionClicked == null")
            }
        }

        // Fallback used when no dismiss handler has been set
        private object DefaultDismissedHandler : () -> Unit
        {
            override fun invoke()
            {
                Logger2.log("BottomSheetRendering", "BottomSheetRendering#onBottomSheetDismissed == null")
            }
        }
    }

    private companion object
}
