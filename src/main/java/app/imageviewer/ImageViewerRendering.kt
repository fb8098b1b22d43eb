/*
 * Immutable rendering that pairs a back-button callback with an ImageViewerState, created and
 * copied through its Builder. toBuilder seeds a Builder with the current values, callers change
 * only what they need, and build passes the Builder back to the constructor, which reads its two
 * getters once.
 */
package app.imageviewer

class ImageViewerRendering(builder: Builder) {
    val onBackButtonClicked: () -> Unit = builder.getOnBackButtonClicked()
    val state: ImageViewerState = builder.getState()

    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder {
        private var onBackButtonClicked: () -> Unit = {}
        private var state: ImageViewerState = ImageViewerState()

        constructor()

        constructor(rendering: ImageViewerRendering) {
            onBackButtonClicked = rendering.onBackButtonClicked
            state = rendering.state
        }

        fun setOnBackButtonClicked(onBackButtonClicked: () -> Unit): Builder = apply {
            this.onBackButtonClicked = onBackButtonClicked
        }

        // The lambda receives the Builder's current state, so chained updateState calls apply in
        // order, each one seeing the result of the last.
        fun updateState(stateUpdate: (ImageViewerState) -> ImageViewerState): Builder = apply {
            this.state = stateUpdate(state)
        }

        fun getOnBackButtonClicked(): () -> Unit = onBackButtonClicked

        fun getState(): ImageViewerState = state

        fun build(): ImageViewerRendering = ImageViewerRendering(this)
    }
}
