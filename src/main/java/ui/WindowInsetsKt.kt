package ui

import android.os.Build
import android.view.View
import android.view.WindowInsets

/** Apply proper [insetType]s to the [view] for better drawing with the status bar and button navigation. */
fun applyInsetsPadding(view: View, vararg insetType: InsetEdge) {
    // Below API 35, no listener is installed and the view keeps its existing padding.
    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        return
    }
    // This replaces any insets listener already on the view. Each edge overwrites only its own
    // sides of the padding.
    view.setOnApplyWindowInsetsListener { _, windowInsets ->
        val imeIsVisible = windowInsets.isVisible(WindowInsets.Type.ime())
        insetType.forEach {
            when(it) {
                InsetEdge.TOP               -> {
                    val insetsCompat = windowInsets.getInsets(WindowInsets.Type.statusBars())
                    // Any padding set on the top side is replaced by the status bar height.
                    view.setPadding(view.paddingLeft, insetsCompat.top, view.paddingRight, view.paddingBottom)
                }
                InsetEdge.BOTTOM            -> {
                    // Use the keyboard insets while it is shown, otherwise the system bar insets
                    val insetsCompat =
                        if(imeIsVisible) windowInsets.getInsets(WindowInsets.Type.ime()) else windowInsets.getInsets(
                            WindowInsets.Type.systemBars()
                        )
                    // The keyboard inset replaces the system bar inset rather than being added to
                    // it.
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insetsCompat.bottom)
                }
                InsetEdge.HORIZONTAL        -> {
                    val systemBarInsets = windowInsets.getInsets(WindowInsets.Type.systemBars())
                    val cutoutInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout())
                    // The same value goes on both sides, so the padding stays symmetric even
                    // when only one side has a bar or cutout.
                    val horizontalInset = maxOf(
                        systemBarInsets.right,
                        cutoutInsets.right,
                        systemBarInsets.left,
                        cutoutInsets.left,
                    )
                    view.setPaddingRelative(
                        horizontalInset, view.paddingTop, horizontalInset, view.paddingBottom
                    )
                }
            }
        }
        // The insets are returned unchanged, so they are not consumed here.
        windowInsets
    }
}
