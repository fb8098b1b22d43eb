/*
 * Measures the soft keyboard height for one activity using two full-height popups anchored at the
 * bottom-end of its decor view. setAttached shows the frame popup, which resizes with the soft
 * input, and each layout of its content re-shows the text popup. The text popup's one-shot layout
 * listener compares the two popups' visible bottoms and reports the difference to registered
 * listeners. dispose dismisses both popups and unhooks their listeners, so setAttached must run
 * again to resume measuring. The activity is held weakly, so nothing is shown once it is
 * collected.
 */
package keyboard

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.max

/**
 * The keyboard height provider, this class uses PopupWindows to calculate the soft keyboard height when it is opened and closed.
 */
class KeyboardHeightProvider private constructor(activity: Activity, private val debug: Boolean) {

    /**
     * the density of the activity used for debug
     */
    private val density = activity.resources.displayMetrics.density

    /**
     * Converts dp to pixels, truncating: at density 2.625, dp(1) is 2 and dp(80) is 210.
     */
    private fun dp(value: Number): Int {
        return (value.toFloat() * density).toInt()
    }

    /**
     * the activity to attach to
     */
    private val activityRef = WeakReference(activity)

    /**
     * the popup for getting measurements
     */
    private val textPopup = lazy { createTextPopupWindow(activity) }

    private fun requireTextPopup() = textPopup.value

    /**
     * the popup for attaching to main window
     */
    private val framePopup = lazy { createFramePopupWindow(activity) }

    private fun requireFramePopup() = framePopup.value

    /**
     * the rect used for retrieving the content view dimensions
     */
    private val contentRect = Rect()

    /**
     * the rect used for retrieving the frame popup's content view dimensions
     */
    private val rootRect = Rect()

    /**
     * registered listeners for the keyboard height changes
     */
    private val listeners = LinkedList<HeightListener>()

    /**
     * 添加监听器
     */
    fun addListener(callback: HeightListener) {
        // Ignores duplicates, so a listener added twice is notified once per change.
        listeners.run {
            if (!contains(callback)) {
                add(callback)
            }
        }
    }

    /**
     * 移除监听器
     */
    fun removeListener(callback: HeightListener) {
        listeners.remove(callback)
    }

    /**
     * whether a measurement has been taken since the last dispose
     */
    var isKeyboardOpen = false
        private set

    /**
     * is the keyboard attached to the activity view
     */
    private var attached = false

    /**
     * 设置是否绑定到 activity
     */
    fun setAttached(attached: Boolean) {
        this.attached = attached
        val activity = activityRef.get()
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        val decorView = activity?.window?.decorView
        // Shows the frame popup only once per attach: while it is already showing, repeated calls
        // just update the flag and add no second layout listener.
        if (decorView != null && decorView.isAttachedToWindow && !requireFramePopup().isShowing) {
            requireFramePopup().showAtLocation(decorView, Gravity.BOTTOM or Gravity.END, 0, 0)
            // Each later layout of this popup's content, such as a resize for the keyboard,
            // re-shows the text popup through showPopup.
            requireFramePopup().contentView.addOnLayoutChangeListener(popupLayoutListener)
        }
    }

    private fun createTextPopupWindow(activity: Activity) = PopupWindow(activity).apply {
        contentView = if (debug) {
            TextView(activity).apply {
                background = GradientDrawable().apply { setStroke(dp(1), Color.LTGRAY) }
                gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                setTextColor(Color.RED)
            }
        } else View(activity)
        setBackgroundDrawable(null)
        // The popup is only 1 pixel wide outside debug, and its full height lets its visible
        // bottom serve as the reference bottom in the measurement.
        width = if (debug) dp(80) else 1
        height = WindowManager.LayoutParams.MATCH_PARENT
        elevation = 0f
        setFocusable(false)
        setTouchable(false)
        isOutsideTouchable = false
    }


    private fun createFramePopupWindow(activity: Activity) = PopupWindow(activity).apply {
        contentView = if (debug) {
            FrameLayout(activity).apply {
                addView(
                    View(activity).apply {
                        background = ColorDrawable(Color.RED)
                    },
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        dp(1),
                        Gravity.BOTTOM
                    )
                )
            }
        } else View(activity)
        setBackgroundDrawable(null)
        width = if (debug) dp(80) else 1
        height = WindowManager.LayoutParams.MATCH_PARENT
        elevation = 0f
        // Unlike the text popup, this one asks to be resized for the soft input and needs the
        // input method, so its bottom moves up when the keyboard opens.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        setFocusable(false)
        setTouchable(false)
        isOutsideTouchable = false
    }

    /**
     * the listener for the popup height changes
     */
    private val contentLayoutListener = object : View.OnLayoutChangeListener {

        // Holds the last height reported to listeners, or the baseline recorded without reporting
        // on the first measurement while unattached.
        private var lastHeight = 0

        private fun onHeightChanged(height: Int) {
            if (listeners.isNotEmpty()) {
                val listenersCopy = ArrayList(listeners)
                listenersCopy.forEachIndexed { _, listener -> listener.onHeightChanged(height) }
                listenersCopy.clear()
            }
            lastHeight = height
        }

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Runs once per show: showPopup adds this listener again each time it re-shows the
            // text popup.
            requireTextPopup().contentView.removeOnLayoutChangeListener(this)
            val wasOpen = isKeyboardOpen
            if (!wasOpen) isKeyboardOpen = true
            // Height is the text popup's visible bottom minus the frame popup's. With bottoms at
            // 2000 and 1200 the height is 800, and equal bottoms give 0.
            requireTextPopup().contentView.getGlobalVisibleRect(contentRect)
            requireFramePopup().contentView.getGlobalVisibleRect(rootRect)
            var height = contentRect.bottom - rootRect.bottom
            // The first measurement after dispose is reported only when attached; when unattached
            // it just becomes the baseline. Later measurements are reported only when they differ
            // from the last height.
            if (attached) {
                if (wasOpen) {
                    if (height != lastHeight) onHeightChanged(height)
                }
                else onHeightChanged(height)
            } else {
                if (wasOpen) {
                    if (height != lastHeight) onHeightChanged(height)
                } else lastHeight = height
            }
            // dispatch whenever the height differs from the last one
            if (height != lastHeight) onHeightChanged(height)
            // 显示
            if (debug) {
                (v as TextView).let {
                    it.text = height.toString()
                    // Bottom padding puts the text's top at the measured height above the popup
                    // bottom; max keeps the padding from going negative, e.g. a height of 0 with a
                    // 40 px line gives 0.
                    it.setPadding(0, 0, 0, max(height - it.lineHeight, 0))
                }
            }
        }
    }


    /**
     * the listener for the popup to attach to the main window
     */
    private val popupLayoutListener =
        View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            showPopup(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }

    /**
     * 显示
     */
    private fun showPopup(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        // Dismisses first so every frame layout leads to a fresh show, giving
        // contentLayoutListener a new layout pass to measure.
        if (requireTextPopup().isShowing) requireTextPopup().dismiss()
        val activity = activityRef.get()
        // If the activity is finishing, destroyed or already collected, the text popup stays
        // dismissed.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) return
        val decorView = activity?.window?.decorView
        if (decorView != null && decorView.isAttachedToWindow) {
            requireTextPopup().showAtLocation(decorView, Gravity.BOTTOM or Gravity.END, 0, 0)
            requireTextPopup().contentView.addOnLayoutChangeListener(contentLayoutListener)
        }
    }

    /**
     * 释放
     */
    fun dispose() {
        // Removes the layout hooks before dismissing, then resets both flags so the next
        // measurement counts as the first again.
        requireFramePopup().contentView.removeOnLayoutChangeListener(popupLayoutListener)
        if (requireFramePopup().isShowing) requireFramePopup().dismiss()
        requireTextPopup().contentView.removeOnLayoutChangeListener(contentLayoutListener)
        if (requireTextPopup().isShowing) requireTextPopup().dismiss()
        attached = false
        isKeyboardOpen = false
    }

    /**
     * the keyboard height listener
     */
    interface HeightListener {
        fun onHeightChanged(height: Int)
    }

    /**
     * This is the only way to build a provider, since the constructor is private.
     */
    companion object {
        /**
         * 创建
         */
        fun create(activity: Activity, debug: Boolean) = KeyboardHeightProvider(activity, debug)
    }
}
