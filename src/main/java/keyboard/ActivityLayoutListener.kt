/*
 * Waits for the first layout of a resumed activity's decor view, then removes itself and asks the
 * tracked provider to show its measuring popup, skipping finishing or destroyed activities.
 */
package keyboard

import android.app.Activity
import android.view.View

/**
 * the listener for the layout change after the activity is resumed
 */
class ActivityLayoutListener(
    private val activity: Activity,
    private val tracker: ActivityTracker
) : View.OnLayoutChangeListener {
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
        v?.removeOnLayoutChangeListener(this)
        if (activity.isFinishing || activity.isDestroyed) return
        tracker.requireActivityMap()[activity]?.setAttached(false)
    }
}
