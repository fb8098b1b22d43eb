/*
 * Display values for the bottom sheet; by default the texts are empty, the duration is 5000, the
 * sheet is hidden and no ColorInt colors are set.
 */
package app.bottomsheet

import androidx.annotation.ColorInt

data class BottomSheetState(
    val messageText: String = "",
    val actionText: String = "",
    val duration: Long = 5000L,
    val showBottomSheet: Boolean = false,
    @param:ColorInt val backgroundColor: Int? = null,
    @param:ColorInt val messageTextColor: Int? = null,
    @param:ColorInt val actionTextColor: Int? = null
)
