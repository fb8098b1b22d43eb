package cool.monkey.android.util

import android.os.SystemClock
import android.view.View

/**
 * Click and visibility helpers for views. A debounced listener drops a tap that comes within
 * 500 ms of the last tap it let through.
 */
object ViewClickUtils {
    private const val CLICK_INTERVAL_MS = 500L

    @JvmStatic
    fun setDebouncedClickListener(view: View, action: (View) -> Unit) {
        var lastClickTime = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            if (lastClickTime == 0L || now - lastClickTime >= CLICK_INTERVAL_MS) {
                lastClickTime = now
                action(v)
            }
        }
    }

    @JvmStatic
    fun setOnSingleClickListener(view: View, action: (View) -> Unit) {
        setDebouncedClickListener(view, action)
    }

    // A null view is skipped.
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // True while the view runs an animation that has started and not ended.
    @JvmStatic
    fun isAnimating(view: View?): Boolean {
        val animation = view?.animation ?: return false
        return animation.hasStarted() && !animation.hasEnded()
    }
}

fun View.setDebouncedClickListener(action: (View) -> Unit) {
    ViewClickUtils.setDebouncedClickListener(this, action)
}

fun View.setVisible(visible: Boolean) {
    ViewClickUtils.setVisible(this, visible)
}
