package app.braleza

import app.attachment.AttachmentFile
import app.feedback.FeedbackBannerOption
import debug.Logger2
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState

/**
 * Immutable bundle of callbacks and state; to change it, go through toBuilder(), the setters and
 * build().
 */
internal class BraleZaRendering
constructor(builder: Builder) {

    val onAttachmentItemClicked: (AttachmentFile) -> Unit =
        builder.onAttachmentItemClicked
    val onFeedbackBannerOptionClicked: (FeedbackBannerOption) -> Unit =
        builder.onFeedbackBannerOptionClicked
    val onMenuItemClicked: (ArticleHeaderState.ArticleHeaderMenuItem) -> Unit =
        builder.onMenuItemClicked
    val onRetryButtonClicked: () -> Unit = builder.onRetryButtonClicked
    val shouldOverrideUrl: (String) -> Boolean = builder.shouldOverrideUrl
    val state: BraleZaState = builder.state

    // With no builder, every callback only logs a warning and state keeps its defaults.
    constructor() : this(Builder())

    fun toBuilder(): Builder = Builder(this)

    class Builder {

        // Each default callback only logs a warning, so an unset handler shows up in the logs
        // instead of crashing.
        var onAttachmentItemClicked: (AttachmentFile) -> Unit = {
            Logger2.warn(LOG_TAG, "onAttachmentItemClicked == null")
        }
            // Setters are private so changes go through the fluent set methods, which return the
            // builder for chaining.
            private set
        var onFeedbackBannerOptionClicked: (FeedbackBannerOption) -> Unit = {
            Logger2.warn(
                LOG_TAG,
                "FeedbackBannerOptionClicked == null",
            )
        }
            private set
        var onMenuItemClicked: (ArticleHeaderState.ArticleHeaderMenuItem) -> Unit = {
            Logger2.warn(LOG_TAG, "onMenuItemClicked == null")
        }
            private set

        var onRetryButtonClicked: () -> Unit = {
            Logger2.warn(LOG_TAG, "onRetryButtonClicked == null")
        }
            private set
        // Unless replaced, no URL is overridden: this default always answers false.
        var shouldOverrideUrl: (String) -> Boolean = {
            Logger2.warn(LOG_TAG, "shouldOverrideUrl == null")
            false
        }
            private set
        // updateState receives this value, so the first update starts from an all-default
        // BraleZaState.
        var state: BraleZaState = BraleZaState()
            private set

        constructor()

        // Starts from an existing rendering, so updateState builds on its current state.
        constructor(rendering: BraleZaRendering) {
            onAttachmentItemClicked = rendering.onAttachmentItemClicked
            onFeedbackBannerOptionClicked =
                rendering.onFeedbackBannerOptionClicked
            onMenuItemClicked = rendering.onMenuItemClicked
            onRetryButtonClicked = rendering.onRetryButtonClicked
            shouldOverrideUrl = rendering.shouldOverrideUrl
            state = rendering.state
        }

        /**
         * Sets a callback that is called when an attachment item is clicked on the article viewer.
         */
        fun setOnAttachmentItemClicked(onAttachmentItemClicked: (AttachmentFile) -> Unit): Builder =
            apply { this.onAttachmentItemClicked = onAttachmentItemClicked }

        /**
         * Sets a callback that is called when a feedback banner option is clicked.
         */
        fun setOnFeedbackBannerOptionClicked(onFeedbackBannerOptionClicked: (FeedbackBannerOption) -> Unit): Builder =
            apply { this.onFeedbackBannerOptionClicked = onFeedbackBannerOptionClicked }

        /**
         * Sets a callback that is called when an menu item is clicked on the article viewer menu.
         */
        fun setOnMenuItemClicked(onMenuItemClicked: (ArticleHeaderState.ArticleHeaderMenuItem) -> Unit): Builder =
            apply { this.onMenuItemClicked = onMenuItemClicked }

        /**
         * Sets a callback that is called when the Retry Button is clicked on the BraleZa for
         * when a load fails.
         */
        fun setOnRetryButtonClicked(onRetryButtonClicked: () -> Unit): Builder =
            apply { this.onRetryButtonClicked = onRetryButtonClicked }

        /**
         * Sets a callback that is called when a URL is clicked.
         */
        fun setShouldOverrideUrl(shouldOverrideUrl: (String) -> Boolean): Builder =
            apply { this.shouldOverrideUrl = shouldOverrideUrl }

        /**
         * Updates the current state of the BraleZa.
         */
        fun updateState(stateUpdate: (BraleZaState) -> BraleZaState): Builder =
            apply { this.state = stateUpdate(this.state) }

        fun build(): BraleZaRendering = BraleZaRendering(this)
    }

    // The default callbacks tag their warnings with this name.
    private companion object {
        private const val LOG_TAG = "BraleZaRendering"
    }
}
