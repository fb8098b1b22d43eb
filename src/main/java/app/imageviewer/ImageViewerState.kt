/*
 * Holds the viewer's display data; every field is optional, and title defaults to an empty string
 * rather than null.
 */
package app.imageviewer

import android.net.Uri
import androidx.annotation.ColorInt

data class ImageViewerState(
    val uri: String? = null,
    val title: String? = "",
    val description: String? = null,
    val logo: Uri? = null,
    @ColorInt val toolbarColor: Int? = null,
    @ColorInt val statusBarColor: Int? = null
)
