/*
 * Immutable snapshot of what the extension screen shows: load status, colours, title, URL, user
 * agent and back-button visibility. It is changed by copy through Builder.updateState.
 */
package app.chat.extension

import androidx.annotation.ColorInt

data class ConversationExtensionState(
    val contentState: LoadState = LoadState.IDLE,
    @ColorInt val iconColor: Int = 0,
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val buttonBackgroundColor: Int = 0,
    @ColorInt val textColor: Int = 0,
    @ColorInt val buttonColor: Int = 0,
    @ColorInt val indicatorColor: Int = 0,
    @ColorInt val navigationButtonBackgroundColor: Int = 0,
    @ColorInt val focusedStateBorderColor: Int = 0,
    val title: String = "",
    val url: String = "",
    val userAgent: String = "",
    val showBackButton: Boolean = false,
)
