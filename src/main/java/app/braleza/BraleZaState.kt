/*
 * Holds an immutable snapshot of what the article viewer shows: article data, load status, colors,
 * button visibility, attachments and feedback banner. BraleZaRendering.Builder starts from the
 * all-default instance and swaps it in updateState for whatever new instance the given lambda
 * returns.
 */
package app.braleza

import androidx.annotation.ColorInt
import app.attachment.AttachmentFile
import app.feedback.FeedbackBannerOption
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState

/**
 * Every parameter has a default, so BraleZaState() gives the idle, empty state; only articleData
 * and feedBackBannerOptions accept null.
 */
internal data class BraleZaState(
    val articleData: ArticleContentState.ArticleData? = null,
    val contentState: ArticleContentState.ContentState = ArticleContentState.ContentState.IDLE,
    @ColorInt val iconColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val buttonBackgroundColor: Int = 0,
    @ColorInt val textColor: Int = 0,
    @ColorInt val buttonColor: Int = 0,
    @ColorInt val indicatorColor: Int = 0,
    val showBackButton: Boolean = false,
    val showShareButton: Boolean = false,
    val attachmentList: List<AttachmentFile> = emptyList(),
    @ColorInt val attachmentListTextColor: Int = 0,
    @ColorInt val navigationButtonBackgroundColor: Int = 0,
    @ColorInt val focusedStateBorderColor: Int = 0,
    val feedBackBannerOptions: List<FeedbackBannerOption>? = null,
    val shouldShowFeedbackBanner : Boolean = false,
)
