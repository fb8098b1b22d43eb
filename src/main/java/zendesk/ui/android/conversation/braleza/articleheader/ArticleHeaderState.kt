/*
 * Describes the article header's colors and button visibility. Colors default to 0 and both
 * buttons start hidden. ArticleHeaderMenuItem names the items passed to the rendering's click
 * callback.
 */
package zendesk.ui.android.conversation.braleza.articleheader

import androidx.annotation.ColorInt

public data class ArticleHeaderState(
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val buttonBackgroundColor: Int = 0,
    @ColorInt val iconColor: Int = 0,
    @ColorInt val focusedBorderColor: Int = 0,
    val showShareButton: Boolean = false,
    val showBackButton: Boolean = false,
) {
    public enum class ArticleHeaderMenuItem {
        BACK,
        SHARE,
        CLOSE,
    }
}
