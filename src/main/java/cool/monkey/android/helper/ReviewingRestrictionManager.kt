/*
 * Tracks whether the current user is in the suspected-minor reviewing state and publishes it as
 * LiveData. Two entry points, app config changes and IM restriction changes, both lead into
 * enterReviewing or exitReviewing. These post a ReviewingState or null and keep one main-thread
 * timer that exits reviewing when the expiry passes. Screens can read isReviewing and call
 * showDialogIfReviewing to show a throttled notice dialog on the current activity. A pending
 * source string can be stored and taken once, apart from the state.
 */
package cool.monkey.android.helper

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cool.monkey.android.R
import cool.monkey.android.base.BaseActivity
import cool.monkey.android.data.parameter.SuspectedMinorRestrictionChangeParameter
import cool.monkey.android.data.response.AppConfigResponse
import cool.monkey.android.dialog.NewCommitDialog
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ResourceUtils
import org.slf4j.LoggerFactory
import analytics.EventTracker
import java.util.concurrent.atomic.AtomicReference

/**
 * 审核中（reviewing）限制状态管理：状态切换、本地倒计时与提示弹窗。
 */
object ReviewingRestrictionManager {

    private val logger = LoggerFactory.getLogger("ReviewingRestrictionManager")
    private val handler = Handler(Looper.getMainLooper())
    private val reviewingStateLive = MutableLiveData<ReviewingState?>()
    /**
     * Atomic so that setting and taking the source work across threads; consumePendingSource
     * returns a stored value at most once.
     */
    private val pendingSource = AtomicReference<String?>(null)
    private var commitDialog: NewCommitDialog? = null
    /**
     * Wall-clock time of the last shown dialog, used to drop calls within 500 ms of it.
     */
    private var lastShowTime = 0L

    /**
     * Caps any reviewing period, and is the default length when the server sends no expiry.
     */
    private const val MAX_REVIEWING_MS = 15 * 60 * 1000L  // 15 分钟
    /**
     * Kept as one instance so removeCallbacks cancels exactly this timer.
     */
    private val expireRunnable = Runnable { onLocalCountdownExpired() }

    /** 对外只读的审核状态。 */
    @JvmStatic
    val reviewingState: LiveData<ReviewingState?> = reviewingStateLive

    @JvmStatic
    fun onReviewingChange(underageRestrictionInfo: AppConfigResponse.UnderageRestrictionInfo?) {
        // A null info counts as not reviewing.
        if (underageRestrictionInfo != null && underageRestrictionInfo.isReviewing) {
            enterReviewing(underageRestrictionInfo.expireAt)
        } else {
            exitReviewing()
        }
    }

    /** IM 限制状态变更入口。 */
    @JvmStatic
    fun onRestrictionChange(param: SuspectedMinorRestrictionChangeParameter?) {
        if (param == null) {
            logger.info("onIMRestrictionChange: null parameter, ignored")
            return
        }
        // Only the suspected-minor reviewing type is handled; other restriction types are logged
        // and dropped.
        if (!param.isSuspectedMinorReviewing) {
            logger.warn("onIMRestrictionChange: unsupported restriction_type={}, ignored", param.restrictionType)
            return
        }

        if (param.isRestricted) {
            enterReviewing(param.getExpireAt())
        } else if (param.isNormal) {
            exitReviewing()
        } else {
            logger.warn("onIMRestrictionChange: unknown status={}, ignored", param.status)
        }
    }

    /**
     * 清除内存状态。
     */
    @JvmStatic
    fun reset() {
        pendingSource.set(null)
        cancelExpiryTimer()
        // postValue delivers asynchronously on the main thread, so value can still show the old
        // state right after this call. Posted even when value is null, so that it replaces a
        // reviewing state that is posted but not yet delivered.
        reviewingStateLive.postValue(null)
    }

    @JvmStatic
    fun setPendingSource(source: String) {
        pendingSource.set(source)
    }

    @JvmStatic
    fun consumePendingSource(): String? {
        val source = pendingSource.getAndSet(null)
        return source
    }

    @JvmStatic
    fun showDialogIfReviewing(source: String): Boolean {
        // Reads the current LiveData value, so a state that is posted but not yet delivered is not
        // seen here.
        if (!isReviewing) {
            return false
        }

        tryShowReviewingDialog(source)
        return true
    }

    @JvmStatic
    fun tryShowReviewingDialog(source: String) {
        logger.warn("tryShowReviewingDialog source={}", source)

        val now = System.currentTimeMillis()

        // Example: calls at 1000 ms and 1300 ms mean the second is ignored, while a call at 1600
        // ms proceeds.
        if (now - lastShowTime < 500) {
            return
        }

        val activity = BaseActivity.getCurrentActivity()
        if (!canShowDialog(activity)) {
            return
        }

        // The throttle time is stamped only once an activity can show the dialog.
        lastShowTime = now

        // A dialog that is already added stays as it is. Otherwise a new one is built and shown,
        // and the tracking event is sent.
        if (commitDialog?.isAdded != true) {
            commitDialog = NewCommitDialog().apply {
                setSubtitleStart(true)
                setDismissOnTouch(false)
                setIcon(R.drawable.im_icon_age_review_dialog)
                setTitle(R.string.im_suspected_minor_restricted_popup_title_text)

                setSubtitle(
                    ResourceUtils.getStringById(R.string.im_suspected_minor_restricted_popup_body_point1) + "\n\n" +
                            ResourceUtils.getStringById(R.string.im_suspected_minor_restricted_popup_body_point2) + "\n\n" +
                            ResourceUtils.getStringById(R.string.im_suspected_minor_restricted_popup_body_point4)
                )
                setSecondaryText(R.string.im_suspected_minor_restricted_popup_got_button)
                setListener(object : NewCommitDialog.SimpleActionListener() {})
            }
            commitDialog!!.showInternal(activity.supportFragmentManager)
            EventTracker.of("MINOR_RESTRICTED_POPUP_SHOW")
                .put("source", source)
                .trackAll()
        }
    }

    // ────────────────────────────────────────────────────────
    // 内部：状态切换 + 倒计时
    // ────────────────────────────────────────────────────────

    private fun enterReviewing(expireAtSec: Long) {
        val now = System.currentTimeMillis()
        // Expiry is in seconds; a non-positive value becomes now plus 15 minutes.
        val expireAt = if (expireAtSec > 0L) expireAtSec else (now + MAX_REVIEWING_MS) / 1000L
        // Example: now is 1,000,000 ms and expireAt is 2000 s, so 2,000,000 - 1,000,000 =
        // 1,000,000 ms, which is capped to 900,000. An expiry in the past gives a negative value.
        val remainingMs = (expireAt * 1000L - now).coerceAtMost(MAX_REVIEWING_MS)

        if (remainingMs <= 0L) {
            // 后端返回了已过期的时间戳，直接按非 reviewing 处理
            exitReviewing()
            return
        }

        val old = reviewingStateLive.value
        // Any earlier timer is replaced, so only the newest expiry ends reviewing.
        cancelExpiryTimer()
        handler.postDelayed(expireRunnable, remainingMs)

        // Repeated enters while already reviewing keep the first entry time; only a fresh enter
        // records now.
        val enterAt = if (old?.isReviewing == true) old.enterAtRealtimeMs else now
        reviewingStateLive.postValue(ReviewingState(true, expireAt, enterAt))
        logger.debug(
            "enter reviewing: expireAtSec={}, remainMs={}, enterAt={}",
            expireAt, remainingMs, enterAt
        )
    }

    private fun exitReviewing() {
        cancelExpiryTimer()
        // Posted even when value is already null: a reviewing state posted by enterReviewing may
        // not be delivered yet, and this null replaces it.
        reviewingStateLive.postValue(null)
        logger.info("exit reviewing -> normal")
    }

    private fun onLocalCountdownExpired() {
        logger.info("local countdown expired -> normal")
        exitReviewing()
    }

    private fun cancelExpiryTimer() {
        handler.removeCallbacks(expireRunnable)
    }

    @JvmStatic
    val isReviewing: Boolean get() = reviewingStateLive.value?.isReviewing ?: false

    private fun canShowDialog(activity: AppCompatActivity?): Boolean {
        // An activity must exist and be active according to ActivityNavigator.
        return activity != null && ActivityNavigator.isActive(activity)
    }
}
