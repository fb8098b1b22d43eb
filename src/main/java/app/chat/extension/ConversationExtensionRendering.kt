/*
 * Holds the callbacks and display state used to render a conversation extension web screen, as an
 * immutable value built through the nested Builder. A Builder starts with default handlers that
 * only log a warning, and its setters swap in real callbacks. updateState transforms the current
 * state, and build copies everything into a new rendering. toBuilder carries over only the state,
 * so every callback must be set again on the returned builder.
 */
package app.chat.extension

import debug.Logger2

/**
 * Each property is read from the builder once, at construction, so later changes to that builder
 * never reach an already built instance.
 */
internal class ConversationExtensionRendering(builder: Builder) {
    val onRetryButtonClicked: () -> Unit = builder.onRetryButtonClicked
    val onCloseButtonClicked: () -> Unit = builder.onCloseButtonClicked
    val onWebSdkClose: () -> Unit = builder.onWebSdkClose
    val onWebViewError: () -> Unit = builder.onWebViewError
    val onWebSdkUpdateTitle: (String?) -> Unit = builder.onWebSdkUpdateTitle
    val onUrlUpdated: (String) -> Unit = builder.onUrlUpdated
    val onPageLoadingComplete: () -> Unit = builder.onPageLoadingComplete
    val onBackButtonClicked: () -> Unit = builder.onBackButtonClicked
    val state: ConversationExtensionState = builder.state

    // secondary constructor using defaults
    constructor() : this(Builder())

    /**
     * Every property has a private setter, so it changes only through the set methods and
     * updateState. Each of these returns the same builder, which allows chaining.
     */
    class Builder {
        var onRetryButtonClicked: () -> Unit = DefaultRetryButtonHandler
            private set

        var onCloseButtonClicked: () -> Unit = DefaultCloseButtonHandler
            private set

        var onWebSdkClose: () -> Unit = DefaultWebSdkCloseHandler
            private set

        var onWebViewError: () -> Unit = DefaultWebViewErrorHandler
            private set

        var onWebSdkUpdateTitle: (String?) -> Unit = DefaultWebSdkTitleHandler
            private set

        var onUrlUpdated: (String) -> Unit = DefaultUrlUpdateHandler
            private set

        var onPageLoadingComplete: () -> Unit = DefaultPageLoadingHandler
            private set

        var onBackButtonClicked: () -> Unit = DefaultBackButtonHandler
            private set

        // Starts from ConversationExtensionState with all of its defaults, so contentState is
        // LoadState.IDLE until updateState changes it.
        var state: ConversationExtensionState = ConversationExtensionState()
            private set

        constructor()

        // Copies only state from the given rendering. All eight callbacks keep their logging
        // defaults here.
        constructor(rendering: ConversationExtensionRendering) : this() {
            this.state = rendering.state
        }

        fun setOnRetryButtonClicked(onRetryButtonClicked: () -> Unit): Builder =
            apply { this.onRetryButtonClicked = onRetryButtonClicked }

        fun setOnCloseButtonClicked(onCloseButtonClicked: () -> Unit): Builder =
            apply { this.onCloseButtonClicked = onCloseButtonClicked }

        fun setOnWebSdkClose(onWebSdkClose: () -> Unit): Builder =
            apply { this.onWebSdkClose = onWebSdkClose }

        fun setOnWebViewError(onWebViewError: () -> Unit): Builder =
            apply { this.onWebViewError = onWebViewError }

        fun setOnWebSdkUpdateTitle(onWebSdkUpdateTitle: (String?) -> Unit): Builder =
            apply { this.onWebSdkUpdateTitle = onWebSdkUpdateTitle }

        fun setOnUrlUpdated(onUrlUpdated: (String) -> Unit): Builder =
            apply { this.onUrlUpdated = onUrlUpdated }

        fun setOnPageLoadingComplete(onPageLoadingComplete: () -> Unit): Builder =
            apply { this.onPageLoadingComplete = onPageLoadingComplete }

        fun setOnBackButtonClicked(onBackButtonClicked: () -> Unit): Builder =
            apply { this.onBackButtonClicked = onBackButtonClicked }

        // Passes the current state to stateUpdate and stores whatever it returns. For example,
        // updateState { it.copy(contentState = LoadState.LOADING) } changes only contentState.
        // Successive calls build on each other in call order.
        fun updateState(
            stateUpdate: (ConversationExtensionState) -> ConversationExtensionState,
        ): Builder = apply {
            val newState = stateUpdate(this.state)
            this.state = newState
        }

        fun build(): ConversationExtensionRendering = ConversationExtensionRendering(this)

        // Defaults
        private object DefaultRetryButtonHandler : () -> Unit {
            // Each default handler writes a warning under TAG that names the callback that was
            // never set, then returns. An unset callback therefore does nothing beyond logging.
            override fun invoke() {
                Logger2.warn(TAG, "onRetryButtonClicked == null")
            }
        }

        private object DefaultCloseButtonHandler : () -> Unit {
            override fun invoke() {
                Logger2.warn(TAG, "onCloseButtonClicked == null")
            }
        }

        private object DefaultWebSdkCloseHandler : () -> Unit {
            override fun invoke() {
                Logger2.warn(TAG, "onWebSdkClose == null")
            }
        }

        private object DefaultWebViewErrorHandler : () -> Unit {
            override fun invoke() {
                Logger2.warn(TAG, "onWebViewError == null")
            }
        }

        private object DefaultWebSdkTitleHandler : (String?) -> Unit {
            /**
             * The incoming title is ignored; only the warning is logged.
             */
            override fun invoke(title: String?) {
                Logger2.warn(TAG, "onWebSdkUpdateTitle == null")
            }
        }

        private object DefaultUrlUpdateHandler : (String) -> Unit {
            override fun invoke(url: String) {
                Logger2.warn(TAG, "onUrlUpdated == null")
            }
        }

        private object DefaultPageLoadingHandler : () -> Unit {
            override fun invoke() {
                Logger2.warn(TAG, "onPageLoadingComplete == null")
            }
        }

        private object DefaultBackButtonHandler : () -> Unit {
            override fun invoke() {
                Logger2.warn(TAG, "onBackButtonClicked == null")
            }
        }
    }

    /**
     * The returned builder has this state but default callbacks, because Builder(rendering) copies
     * nothing else.
     */
    fun toBuilder(): Builder = Builder(this)

    private companion object {
        // A private companion member is still visible to the nested Builder and its default
        // handler objects, which use it as their log tag.
        private const val TAG = "ConversationExtensionRendering"
    }
}
