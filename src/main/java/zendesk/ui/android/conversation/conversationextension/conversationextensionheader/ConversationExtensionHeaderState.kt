/*
 * Describes the header's look: colors start transparent, the back button is hidden and there is no
 * title until a caller sets them.
 */
package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

import android.graphics.Color
import androidx.annotation.ColorInt

data class ConversationExtensionHeaderState(
    @ColorInt val backgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val buttonBackgroundColor: Int = Color.TRANSPARENT,
    @ColorInt val iconColor: Int = Color.TRANSPARENT,
    @ColorInt val focusedBorderColor: Int = Color.TRANSPARENT,
    val showBackButton: Boolean = false,
    val title: String? = null,
    @ColorInt val titleColor: Int = Color.TRANSPARENT,
) {

    /**
     * Passed to the rendering's click handler to tell which header control was tapped.
     */
    enum class MenuItem {
        BACK, CLOSE
    }
}
