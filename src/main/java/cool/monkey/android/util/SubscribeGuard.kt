/*
 * Decides whether the subscription prompt may appear, through a lazily built singleton reached via
 * instance. A VIP user never gets it. Everyone else needs eligible set and no HAVE_SUBSCRIBE_SHOW
 * time falling on today.
 */
package cool.monkey.android.util

import androidx.compose.runtime.internal.StabilityInferred
import cool.monkey.android.helper.CurrentUserManager

@StabilityInferred(parameters = 0)
class SubscribeGuard {
    private var eligible = false

    fun shouldShowSubscribe(): Boolean {
        if (CurrentUserManager.getInstance().isMonkeyVip) {
            return false
        }

        val shown = TimeUtils.isSameDay(
            SharedPrefs.getInstance().getLong("HAVE_SUBSCRIBE_SHOW"),
            TimeUtils.currentTimeMillis()
        )
        return eligible && !shown
    }

    companion object {
        val instance: SubscribeGuard
            get() = lazyInstance.value
        /**
         * SYNCHRONIZED makes concurrent first reads of instance build only one SubscribeGuard.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SubscribeGuard() }
    }

}
