package app.textcell

import app.chat.model.BubbleSize
import debug.Logger2

/**
 * TextCellRendering
 *
 * Rendering object for a text cell. Contains all the data and handlers
 * necessary to render the UI and respond to user actions.
 *
 * @property onCellTextClicked              Function invoked when the user clicks cell text
 * @property onCellClicked                  Function invoked when the user clicks on a cell
 * @property onActionButtonClicked          Function invoked when the user clicks an action button in the cell
 * @property onPostbackButtonClicked        Function invoked when the user clicks the postback action button
 * @property onCopyTextMenuItemClicked      Function invoked when the user clicks in the copy text menu item
 * @property onWebViewMenuItemClicked      Function invoked when the user clicks in the webview menu item
 * @property state                          The [TextCellState] to render
 */
internal class TextCellRendering(builder: Builder = Builder()) {
    /**
     * Values are copied from the builder once. Changing the builder later does not affect this
     * rendering.
     */
    val onCellTextClicked = builder.onCellTextClicked
    val onCellClicked = builder.onCellClicked
    val onActionButtonClicked = builder.onActionButtonClicked
    val onPostbackButtonClicked = builder.onPostbackButtonClicked
    val onCopyTextMenuItemClicked = builder.onCopyTextMenuItemClicked
    val onWebViewMenuItemClicked = builder.onWebViewMenuItemClicked
    val state = builder.state

    /**
     * All handlers and state carry over to the new builder.
     */
    fun toBuilder() = Builder(this)

    /**
     * Builds a [TextCellRendering]
     */
    class Builder internal constructor() {
        // Null means no text click handler, so callers must check before invoking. The other
        // handlers default to lambdas that log a warning.
        var onCellTextClicked: ((String) -> Unit)? = null
            private set
        var onCellClicked: (String) -> Unit = {
            Logger2.warn(LOG_TAG, "TextCellRendering#onCellClicked == null")
        }
            private set
        var onActionButtonClicked: (String, String) -> Unit = { _, _ ->
            Logger2.warn(LOG_TAG, "TextCellRendering#onActionButtonClicked == null")
        }
            private set

        // Unlike the other defaults, this one does nothing and logs nothing.
        var onPostbackButtonClicked: (postbackId: String, actionId: String) -> Unit = { _, _ -> Unit }
            private set
        var onCopyTextMenuItemClicked: (String) -> Unit = {
            Logger2.warn(LOG_TAG, "TextCellRendering#onCopyTextMenuItemClicked == null")
        }
            private set

        var onWebViewMenuItemClicked: (String, BubbleSize, String) -> Unit = { _,_,_ ->
            Logger2.warn(LOG_TAG, "TextCellRendering#onWebViewActionButtonClicked == null")
        }
            private set

        var state: TextCellState = TextCellState()
            private set

        /**
         * Creates a [Builder] by copying an existing [TextCellRendering].
         *
         * @param rendering The text cell rendering to copy.
         */
        internal constructor(rendering: TextCellRendering) : this() {
            // All handlers and state are copied from the rendering.
            onCellTextClicked = rendering.onCellTextClicked
            onCellClicked = rendering.onCellClicked
            onActionButtonClicked = rendering.onActionButtonClicked
            onPostbackButtonClicked = rendering.onPostbackButtonClicked
            onCopyTextMenuItemClicked = rendering.onCopyTextMenuItemClicked
            onWebViewMenuItemClicked = rendering.onWebViewMenuItemClicked
            state = rendering.state
        }

        fun setOnCellTextClicked(onCellTextClicked: (String) -> Unit) = apply {
            this.onCellTextClicked = onCellTextClicked
        }

        fun setOnCellClicked(onCellClicked: (String) -> Unit) = apply {
            this.onCellClicked = onCellClicked
        }

        fun setOnActionButtonClicked(onActionButtonClicked: (String, String) -> Unit) = apply {
            this.onActionButtonClicked = onActionButtonClicked
        }

        fun setOnPostbackButtonClicked(onPostbackButtonClicked: (postbackId: String, actionId: String) -> Unit) = apply {
            this.onPostbackButtonClicked = onPostbackButtonClicked
        }

        fun setOnCopyTextMenuItemClicked(onCopyTextMenuItemClicked: (String) -> Unit) = apply {
            this.onCopyTextMenuItemClicked = onCopyTextMenuItemClicked
        }

        // The transform is applied to the current state, so successive calls compose in order. A
        // second update sees the result of the first.
        fun updateState(stateUpdate: TextCellState.() -> TextCellState) = apply {
            state = state.stateUpdate()
        }

        fun setOnWebViewMenuItemClicked(onWebViewMenuItemClicked: (String, BubbleSize, String) -> Unit) = apply {
            this.onWebViewMenuItemClicked = onWebViewMenuItemClicked
        }

        /**
         * Builds a [TextCellRendering] from the [Builder]
         */
        fun build() = TextCellRendering(this)
    }

    private companion object {
        const val LOG_TAG = "TextCellRendering"
    }
}
