package visibility

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.abs

/** Tracks when a View becomes visible or hidden for a view.  */
@StabilityInferred(parameters = 0)
class ViewVisibilityTracker(private val view: View) :
  ViewTreeObserver.OnPreDrawListener {
  /**
   * Share of width and height that must be visible. At 0, onPreDraw skips the size comparison.
   */
  private var minVisibleFraction = 0f

  /** Minimum amount of time (ms) that must pass between View becoming visible and hidden.  */
  private var minDurationMillis = 0

  /**
   * Whether this view should receive visibility calls. Only when this view tracker is started will
   * visibility events be sent to the callback.
   */
  private var started = false

  /** View visibility, computed from the view properties, parent, and window hierarchy.  */
  private var visible = false
  /**
   * Wall-clock time when visible last became true; markHidden measures the elapsed time from it.
   */
  private var visibleSinceMillis: Long = 0

  /** Callback for when the view visibility changes.  */
  private var callback: VisibilityCallback? = null

  /** Whether the window is visible.  */
  private var windowVisible = true
  private var parentVisible = true
  /**
   * Reused on every pre-draw pass instead of being allocated each frame.
   */
  private var visibleRect = Rect()

  /**
   * Acts only on a not-visible to visible change. Repeated calls while visible neither reset
   * visibleSinceMillis nor run the callback again.
   */
  private fun markVisible() {
    if (started && windowVisible && parentVisible && !visible) {
      visible = true
      visibleSinceMillis = System.currentTimeMillis()
      if (minDurationMillis == 0) {
        callback?.show()
      }
    }
  }

  /**
   * Acts only on a visible to not-visible change, and only once tracking is stopped or the window
   * or parent is hidden.
   */
  private fun markHidden() {
    if ((!started || !windowVisible || !parentVisible) && visible) {
      visible = false
      if (minDurationMillis > 0) {
        // Example: visible at 1000 ms and hidden at 1600 ms with a 500 ms minimum gives 600 > 500,
        // so the callback runs. Exactly 500 does not.
        val duration = System.currentTimeMillis() - visibleSinceMillis
        if (duration > minDurationMillis) {
          callback?.show()
        }
      }
    }
  }

  /**
   * Start tracking this view for visibility changes on each pre-draw pass.
   */
  fun start() {
    started = true
    // Registers this tracker itself, so every pre-draw pass calls onPreDraw.
    view.viewTreeObserver.addOnPreDrawListener(this)
  }

  fun setParentVisible(parentVisible: Boolean) {
    this.parentVisible = parentVisible
    if (parentVisible) markVisible() else markHidden()
  }

  /**
   * Indicate that the window visibility changed. This results in marking visible if all
   * conditions for visibility are met, or hidden once the window is hidden.
   */
  fun setWindowVisible(visible: Boolean) {
    windowVisible = visible
    if (visible) markVisible() else markHidden()
  }

  fun setCallback(callback: VisibilityCallback) {
    this.callback = callback
  }

  /**
   * Set minimum amount of view that must be visible to dispatch `visible` events.
   */
  fun setMinVisibleFraction(minVisibleFraction: Float) {
    this.minVisibleFraction = minVisibleFraction
  }

  /**
   * Set minimum duration (ms) that must elapse between a `visible` and `hidden` event before
   * a `hidden` event is dispatched.
   */
  fun setMinDurationMillis(minDurationMillis: Int) {
    this.minDurationMillis = minDurationMillis
  }

  override fun onPreDraw(): Boolean {
    if (!view.getLocalVisibleRect(visibleRect) || !view.isShown) {
      markHidden()
    } else if (minVisibleFraction > 0f) {
      // Compares the visible rect's side lengths with the view size times the fraction. For height
      // 200 at 0.5, more than 100 pixels must show, and the width must pass too.
      if (abs(visibleRect.bottom - visibleRect.top) > view.height * minVisibleFraction
        && abs(visibleRect.right - visibleRect.left) > view.width * minVisibleFraction
      ) {
        markVisible()
      } else {
        markHidden()
      }
    } else {
      markVisible()
    }
    // Returning true lets the current draw pass go ahead.
    return true
  }
}
