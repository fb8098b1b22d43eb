/*
 * Holds an immutable header state together with the handler for menu-item clicks, assembled
 * through the nested Builder. A rendering is read-only, so to change it a caller calls toBuilder,
 * adjusts the state or the handler, and builds a new rendering.
 */
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

import debug.Logger2

class ConversationExtensionHeaderRendering(
    builder: Builder
) {

    val state: ConversationExtensionHeaderState
    val onMenuItemClicked: (ConversationExtensionHeaderState.MenuItem) -> Unit

    /**
     * Uses the Builder defaults: an all-transparent state and a handler that only logs.
     */
    constructor() : this(Builder())

    init {
        state = builder.state
        onMenuItemClicked = builder.onMenuItemClicked
    }

    fun toBuilder() = Builder(this)

    class Builder {
        var state: ConversationExtensionHeaderState = ConversationExtensionHeaderState()
            private set

        // Fallback used when no click handler has been set
        var onMenuItemClicked: (ConversationExtensionHeaderState.MenuItem) -> Unit = {
            Logger2.log(TAG, "onMenuItemClicked == null")
        }
            private set

        constructor()

        constructor(rendering: ConversationExtensionHeaderRendering) : this() {
            onMenuItemClicked = rendering.onMenuItemClicked
            state = rendering.state
        }

        // Transforms the current state instead of replacing it, so passing { it.copy(title =
        // "Help") } changes the title and keeps every other field.
        fun updateState(stateUpdate: (ConversationExtensionHeaderState) -> ConversationExtensionHeaderState) = apply {
            state = stateUpdate(state)
        }

        fun setOnMenuItemClicked(onMenuItemClicked: (ConversationExtensionHeaderState.MenuItem) -> Unit) = apply {
            this.onMenuItemClicked = onMenuItemClicked
        }

        fun build() = ConversationExtensionHeaderRendering(this)
    }

    private companion object {
        private const val TAG = "ConversationExtensionHeaderRendering"
    }
}
