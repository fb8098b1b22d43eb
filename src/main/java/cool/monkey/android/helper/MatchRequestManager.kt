/*
 * Keeps daily counts of match requests and of skipped matched users for the current account in
 * preferences, and compares them with limits set by callers. recordMatchRequest and
 * recordMatchSkip increase the stored count and stamp the time, restarting at 1 when the date has
 * changed since the last record. The is...LimitReached checks read the same keys and treat a
 * changed date as a count of 0. Limits live only in memory. The object also decides whether to
 * show the auto-accept guide and sends the auto-accept profile update.
 */
package cool.monkey.android.helper

import com.blankj.utilcode.util.LogUtils
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback
import com.lanrario.datawarehouse.util.TimeUtil
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.User
import cool.monkey.android.data.request.UpdateProfileRequest
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.SharedPrefs
import cool.monkey.android.util.TimeUtils
import retrofit2.Call

/**
 * 匹配请求控制管理
 */
object MatchRequestManager {

    /**
     * 0 means no limit: the matching check then returns false without touching preferences.
     */
    private var skipLimit: Int = 0
    private var requestLimit: Int = 0

    fun isSkipLimitReached(): Boolean {
        if (skipLimit == 0)
            return false
        var lastSkippedTime = SharedPrefs.getInstance().getLongForAccount("LAST_MATCH_USER_SKIPPED_TIME")
        var todaySkipped = SharedPrefs.getInstance().getIntForAccount("TODAY_MATCH_USER_SKIPPED_COUNT")
        // Only the count is zeroed and written back; the timestamp keeps its old value until
        // recordMatchSkip runs.
        if (TimeUtils.isDateChangedFrom(lastSkippedTime)) {
            todaySkipped = 0
        }
        SharedPrefs.getInstance().putIntForAccount("TODAY_MATCH_USER_SKIPPED_COUNT", todaySkipped)
        LogUtils.d("enableSkipCondition api:{}, local:{}", skipLimit, todaySkipped)
        // Example: with a limit of 5 and four skips recorded today, 4 >= 5 is false. After the
        // fifth skip it is true until the date changes.
        return todaySkipped >= skipLimit
    }

    fun setSkipLimit(limit: Int) {
        skipLimit = limit
    }

    fun isRequestLimitReached(): Boolean {
        if (requestLimit == 0)
            return false
        var lastRequestTime = SharedPrefs.getInstance().getLongForAccount("LAST_MATCH_REQUEST_TIME")
        // Request counts are stored as Long, unlike the Int skip count, so these keys go through
        // the Long accessors everywhere.
        var todayRequests = SharedPrefs.getInstance().getLongForAccount("TODAY_MATCH_REQUEST_COUNT")
        if (TimeUtils.isDateChangedFrom(lastRequestTime)) {
            todayRequests = 0
        }
        SharedPrefs.getInstance().putLongForAccount("TODAY_MATCH_REQUEST_COUNT", todayRequests)
        LogUtils.d("enableRequestCondition api:{}, local:{}", requestLimit, todayRequests)
        return todayRequests >= requestLimit
    }

    fun setRequestLimit(limit: Int) {
        requestLimit = limit
    }

    fun shouldShowAutoAcceptGuide(): Boolean {
        val lastShowGuideTime = SharedPrefs.getInstance().getLongForAccount("LAST_SHOW_AUTO_ACCEPT_GUIDE_TIME")
        // A new date turns the stored flag back on; otherwise the saved flag is returned.
        val todayNeedShow = if (TimeUtils.isDateChangedFrom(lastShowGuideTime)) {
            SharedPrefs.getInstance().putBooleanForAccount("ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME", true)
            true
        } else {
            SharedPrefs.getInstance().getBooleanForAccount("ENABLE_SHOW_AUTO_ACCEPT_GUIDE_TIME")
        }
        LogUtils.d("todayNeedShow api:{}, local:{}", lastShowGuideTime, todayNeedShow)
        return todayNeedShow!!
    }

    fun updateAutoAccept(autoAccept: Boolean, callback: BaseGetObjectCallback<CurrentUser>) {
        val updateParam = UpdateProfileRequest().apply { this.autoAccept = autoAccept }
        // Only autoAccept is set on the request, and UpdateProfileCallback handles the result.
        ApiEndpointClient.getApiService().updateProfile(updateParam).enqueue(UpdateProfileCallback(callback))
    }

    fun recordMatchRequest() {
        val lastRequestTime = SharedPrefs.getInstance().getLongForAccount("LAST_MATCH_REQUEST_TIME")
        var todayRequests = SharedPrefs.getInstance().getLongForAccount("TODAY_MATCH_REQUEST_COUNT")
        // Example: if the last request was yesterday with a count of 7, the count becomes 1. If it
        // was earlier today with 7, the count becomes 8. The time is then stamped as now.
        todayRequests = if (!TimeUtils.isDateChangedFrom(lastRequestTime)) {
            todayRequests + 1
        } else {
            1
        }
        SharedPrefs.getInstance().putLongForAccount("TODAY_MATCH_REQUEST_COUNT", todayRequests)
        SharedPrefs.getInstance().putLongForAccount("LAST_MATCH_REQUEST_TIME", TimeUtil.getCurrentTimeMillis())
    }

    fun recordMatchSkip() {
        val lastSkippedTime = SharedPrefs.getInstance().getLongForAccount("LAST_MATCH_USER_SKIPPED_TIME")
        var todaySkipped = SharedPrefs.getInstance().getIntForAccount("TODAY_MATCH_USER_SKIPPED_COUNT")
        todaySkipped = if (!TimeUtils.isDateChangedFrom(lastSkippedTime)) {
            todaySkipped + 1
        } else {
            1
        }
        SharedPrefs.getInstance().putIntForAccount("TODAY_MATCH_USER_SKIPPED_COUNT", todaySkipped)
        SharedPrefs.getInstance().putLongForAccount("LAST_MATCH_USER_SKIPPED_TIME", TimeUtil.getCurrentTimeMillis())
    }

    class UpdateProfileCallback(private val callback: BaseGetObjectCallback<CurrentUser>) : ApiEndpointClient.MonkeyCallback<User>() {

        override fun onResponseSuccess(call: Call<User>, response: User?) {
            // The callback gets the current user only if the local profile update succeeds;
            // otherwise it receives an error message.
            if (CurrentUserManager.getInstance().updateCurrentProfile(response)) {
                callback.onFetched(CurrentUserManager.getInstance().currentUser)
            } else {
                callback.onError("updateProfile fail")
            }
        }

        override fun onResponseFail(call: Call<User>, throwable: Throwable) {
            callback.onError(throwable.toString())
        }
    }
}
