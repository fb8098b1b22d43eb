/*
 * Keeps one KeyboardHeightProvider per activity in a weak-keyed map and drives it from lifecycle
 * callbacks. Creation builds the provider and subscribes the dispatcher, and resume arms a
 * one-shot layout listener that shows the provider's popup. Pause disposes the popups but keeps
 * the map entry, while destroy removes and disposes it. The debug flag is read from the dispatcher
 * at creation, so a change only applies to activities created later.
 */
package keyboard

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.WeakHashMap

/**
 * the activity lifecycle tracker
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * the keyboard height providers of the registered activities
     */
    private val keyboardProviders = lazy { createActivityMap() }

    internal fun requireActivityMap() = keyboardProviders.value

    private fun createActivityMap() = WeakHashMap<Activity, KeyboardHeightProvider>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        requireActivityMap()[activity] = KeyboardHeightProvider.create(activity, KeyboardHeightDispatcher.isEnabled).apply {
            addListener(KeyboardHeightDispatcher)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // A new listener is added on every resume, since each one removes itself after a single
        // layout.
        activity.window.decorView.addOnLayoutChangeListener(ActivityLayoutListener(activity, this))
    }

    override fun onActivityPaused(activity: Activity) {
        requireActivityMap()[activity]?.dispose()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        requireActivityMap().remove(activity)?.apply {
            removeListener(KeyboardHeightDispatcher)
            dispose()
        }
    }
}
