/*
 * Bundles an ArticleHeaderState with a menu click callback into an immutable rendering. The
 * builder holds both as mutable fields until build reads them into vals. toBuilder seeds a new
 * builder with the same callback and state, so one can change while the other carries over.
 * Without setOnMenuItemClicked, the callback only logs through Logger2.
 */
package zendesk.ui.android.conversation.braleza.articleheader

import debug.Logger2

public class ArticleHeaderRendering internal constructor(
    builder: ArticleHeaderRenderingBuilder
) {
    /**
     * Read from the builder once at construction, so later builder changes do not reach this
     * rendering.
     */
    public val onMenuItemClicked: (ArticleHeaderState.ArticleHeaderMenuItem) -> (Unit) =
        builder.getOnMenuItemClicked()
    public val state: ArticleHeaderState = builder.getState()

    public fun toBuilder(): ArticleHeaderRenderingBuilder =
        ArticleHeaderRenderingBuilder(rendering = this)

    public constructor() : this(ArticleHeaderRenderingBuilder())

    public class ArticleHeaderRenderingBuilder() {
        // Default listener only logs that no click handler was set
        private var onMenuItemClicked: (ArticleHeaderState.ArticleHeaderMenuItem) -> (Unit) = {
            Logger2.log(
                "ArticleHeaderRendering",
                "onMenuItemClicked == null"
            )
        }
        private var state: ArticleHeaderState = ArticleHeaderState()

        public fun build(): ArticleHeaderRendering = ArticleHeaderRendering(builder = this)

        internal fun getOnMenuItemClicked(): (ArticleHeaderState.ArticleHeaderMenuItem) -> (Unit) =
            this.onMenuItemClicked

        internal fun getState(): ArticleHeaderState = this.state

        public fun setOnMenuItemClicked(
            onMenuItemClicked: (ArticleHeaderState.ArticleHeaderMenuItem) -> (Unit)
        ): ArticleHeaderRenderingBuilder {
            this.onMenuItemClicked = onMenuItemClicked
            return this
        }

        public fun updateState(
            stateUpdate: (current: ArticleHeaderState) -> ArticleHeaderState
        ): ArticleHeaderRenderingBuilder {
            // The lambda gets the builder's current state, so calls chain: one setting
            // showBackButton = true and another setting showShareButton = true leave both true.
            this.state = stateUpdate(this.state)
            return this
        }

        internal constructor(
            rendering: ArticleHeaderRendering
        ) : this() {
            // Shares the same callback reference and state instance; the state's fields are vals,
            // so the builder can only replace it, never alter it.
            this.onMenuItemClicked = rendering.onMenuItemClicked
            this.state = rendering.state
        }
    }

    private companion object ArticleHeaderDefaults
}
