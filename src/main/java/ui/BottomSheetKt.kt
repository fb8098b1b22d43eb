/*
 * Configures a Material BottomSheetDialog to open fully expanded, with rounded top corners and
 * dragging disabled. setupBottomSheet also attaches a global layout listener that sizes the sheet
 * from the visible window frame and caps its width. A shared previous-height holder makes it
 * change layout params only when that height changes, and dismissing the dialog removes the
 * listener. expandBottomSheet sets the same corners and behavior but fixes the height to
 * MATCH_PARENT once.
 */
package ui

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver

import androidx.annotation.Px

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Ref

fun setupBottomSheet(
    dialog: Dialog,
    @Px cornerRadius: Int = 30,
    skipCollapsed: Boolean = true,
    heightRatio: Double = 1.0
) {
    // Only BottomSheetDialog exposes behavior, so any other dialog type fails fast with
    // IllegalStateException.
    if(dialog !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }
    // 640 dp converted to pixels; for example, at density 2.0 the width cap is 1280 px.
    val maxWidthPx = (640 * Resources.getSystem().displayMetrics.density).toInt()
    // findViewById returns null if the sheet container is not found, so later steps use safe
    // calls.
    val bottomSheetBehavior = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)
    // Starts at 0, so the first layout with a nonzero visible height always triggers a resize.
    val previousHeight = Ref.IntRef()

    // Resize the bottom sheet whenever the visible window height changes
    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateSheetHeight(bottomSheetBehavior, previousHeight, heightRatio, maxWidthPx)
    }
    bottomSheetBehavior?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

    // Set the rounded corners
    bottomSheetBehavior?.apply {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline extends cornerRadius past the bottom edge, which clips away the
                // bottom rounding and leaves only the top two corners rounded.
                outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
            }
        }
    }

    // Expand the bottom sheet and disable dragging
    dialog.behavior.apply {
        state = BottomSheetBehavior.STATE_EXPANDED
        isDraggable = false
        this.skipCollapsed = skipCollapsed
    }

    // Removing the listener on dismiss stops it from resizing a sheet that is no longer shown.
    dialog.setOnDismissListener { removeLayoutListener(bottomSheetBehavior, globalLayoutListener, it) }
}

private fun updateSheetHeight(
    bottomSheetBehavior: ViewGroup?, previousHeight: Ref.IntRef, heightRatio: Double, maxWidthPx: Int
) {
    val rect = Rect().apply { bottomSheetBehavior?.rootView?.getWindowVisibleDisplayFrame(this) }
    // Visible frame height; for example, a frame from top 80 to bottom 2000 gives 1920.
    val newHeight = rect.bottom - rect.top
    if(newHeight != previousHeight.element) {
        previousHeight.element = newHeight
        if(bottomSheetBehavior != null) {
            (bottomSheetBehavior.layoutParams as ViewGroup.LayoutParams).apply {
                // With heightRatio 0.5 and 1920 px visible, the sheet becomes 960 px tall.
                height = (newHeight * heightRatio).toInt()
                // Use the full width unless the visible window width exceeds maxWidthPx
                width = if(rect.right - rect.left <= maxWidthPx) ViewGroup.LayoutParams.MATCH_PARENT else maxWidthPx
                // Reassigning layoutParams makes the view request a new layout with the changed
                // size.
                bottomSheetBehavior.layoutParams = this
            }
        }
    }
}

private fun removeLayoutListener(
    bottomSheetBehavior: ViewGroup?,
    globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener,
    it: DialogInterface
) {
    bottomSheetBehavior?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
}

fun expandBottomSheet(
    dialog: Dialog, @Px cornerRadius: Int = 30, skipCollapsed: Boolean = true
) {
    if(dialog !is BottomSheetDialog) {
        throw IllegalStateException("Dialog must be a BottomSheetDialog.")
    }
    val bottomSheetBehavior = dialog.findViewById<ViewGroup>(R.id.design_bottom_sheet)

    // Set the full height of the bottom sheet
    if(bottomSheetBehavior != null) {
        (bottomSheetBehavior.layoutParams as ViewGroup.LayoutParams).apply {
            // Fills the parent once; unlike setupBottomSheet, no listener tracks later window size
            // changes.
            this.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheetBehavior.layoutParams = this
        }
    }

    // Set the rounded corners
    bottomSheetBehavior?.apply {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height + cornerRadius, cornerRadius.toFloat())
            }
        }
    }

    // Expand the bottom sheet and disable dragging
    dialog.behavior.apply {
        state = BottomSheetBehavior.STATE_EXPANDED
        isDraggable = false
        this.skipCollapsed = skipCollapsed
    }
}
