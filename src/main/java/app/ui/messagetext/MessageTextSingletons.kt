package app.ui.messagetext

import androidx.compose.runtime.Composable

/**
 * Holds the composable lambdas shared by the message text previews.
 */
object MessageTextSingletons {
    /**
     * Mutable so callers can replace a preview lambda; Java reaches it through a getter and
     * setter.
     */
    var emptyPreviewOne: @Composable () -> Unit = EmptyPreviewOne

    var emptyPreviewTwo: @Composable () -> Unit = EmptyPreviewTwo

    @JvmField
    var bubbleSurfacePreview: @Composable () -> Unit = BubbleSurfacePreview

    @JvmField
    var aiDisclaimerSurfacePreview: @Composable () -> Unit = AiDisclaimerSurfacePreview
}
