/*
 * Holds the app-wide configuration fetched from the server's app-info endpoint in one shared
 * instance. fetchAppInfo either answers from the cached appInfo or makes one asynchronous request.
 * On a successful body it copies that response's fields into private state, which the getters then
 * read. The send-message limit is also saved to per-account preferences, so loadConvSendMsgLimit
 * can supply it before any fetch. reset drops the cache, so the next fetchAppInfo goes to the
 * network again.
 */
package cool.monkey.android.helper

import api2.HSeriesApiEndpointClient
import cool.monkey.android.util.ResponseChecks
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.response.AppInfo
import cool.monkey.android.data.response.GetAppInfoV2Response
import cool.monkey.android.data.response.HttpResponse
import cool.monkey.android.service.state.chat.ChatStateServiceManager
import cool.monkey.android.util.SharedPrefs
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppConfig {

    companion object {
        @JvmStatic
        fun getInstance(): AppConfig {
            return SingletonHolder.getInstance()
        }
    }

    /**
     * Holds the single AppConfig created when this holder is first used; the companion's
     * getInstance hands out that same object every time.
     */
    private object SingletonHolder {
        private var instance = AppConfig()

        fun getInstance(): AppConfig {
            return instance
        }
    }

    var appInfo: AppInfo? = null
    private var shootSeconds: List<Int>? = null
    /**
     * -1 marks the limit as not yet known; loadConvSendMsgLimit then falls back to preferences.
     */
    private var convSendMsgLimit: Int = -1
    /**
     * Stays UNKNOWN until a fetch reports 0 or 1, and again after reset; isTp is true only for TP.
     */
    private var userMode: UserMode = UserMode.UNKNOWN
    private var unlockConversationPrice: Int = 0
    /**
     * 50 is used until a fetched appInfo overwrites it.
     */
    private var unlockUserConvPrice: Int = 50
    var enableMatchPlus: Boolean = false
    private var phoneRebindDaysLimit: Int = 0

    private enum class UserMode {
        UNKNOWN,
        NORMAL,
        TP
    }

    fun fetchAppInfo(callback: ResultCallback2<GetAppInfoV2Response>) {
        // With a cached appInfo the callback is answered at once on the caller's thread, with a
        // new response built from that appInfo, and no request is made.
        if (appInfo != null) {
            callback.onResult(GetAppInfoV2Response(appInfo!!))
            return
        }
        HSeriesApiEndpointClient.getApiService().getAppInfo().enqueue(object : Callback<HttpResponse<GetAppInfoV2Response>> {
            override fun onFailure(call: Call<HttpResponse<GetAppInfoV2Response>>, error: Throwable) {
                callback.onError(error)
            }

            override fun onResponse(call: Call<HttpResponse<GetAppInfoV2Response>>, response: Response<HttpResponse<GetAppInfoV2Response>>) {
                // A non-success response becomes an error carrying the HTTP code, such as "HTTP
                // 500", and nothing is cached.
                if (!ResponseChecks.isSuccessful(response)) {
                    callback.onError(Exception("getAppInfo unsuccessful: HTTP " + response.code()))
                    return
                }
                // A successful response is assumed to have a body. When its appInfo is null, no
                // field changes, but the callback still receives the data below.
                val appInfo = response.body()!!.data.appInfo
                if (appInfo != null) {
                    this@AppConfig.appInfo = appInfo
                    shootSeconds = appInfo.shootSeconds
                    // apply passes the limit through unchanged while also saving it for the
                    // current account.
                    convSendMsgLimit = appInfo.convSendMsgLimit.apply {
                        SharedPrefs.getInstance().putIntForAccount("CONV_SEND_MSG_LIMIT", this)
                    }
                    // Server codes: 0 maps to NORMAL, 1 to TP, and any other value, such as 2, to
                    // UNKNOWN.
                    this@AppConfig.userMode = when (appInfo.userMode) {
                        0 -> UserMode.NORMAL
                        1 -> UserMode.TP
                        else -> UserMode.UNKNOWN
                    }
                    // The main screen's mode (its Cards and Wall tabs) follows the user mode: 1 is
                    // the two-person mode.
                    ChatStateServiceManager.getInstance().setChatMode(appInfo.userMode)
                    unlockConversationPrice = appInfo.unlockConversationPrice
                    unlockUserConvPrice = appInfo.unlockUserConvPrice
                    enableMatchPlus = appInfo.enableMatchPlus
                    phoneRebindDaysLimit = appInfo.phoneRebindDaysLimit
                }
                callback.onResult(response.body()!!.data)
            }
        })
    }

    /**
     * Example: before any fetch the field is -1, so the per-account preference is read, giving 3
     * if none was saved. A positive result stays in the field, and later calls skip the read.
     */
    fun loadConvSendMsgLimit():Int {
        if (convSendMsgLimit <= 0) {
            convSendMsgLimit = SharedPrefs.getInstance().getIntForAccountWithDefault("CONV_SEND_MSG_LIMIT", 3)
        }
        return convSendMsgLimit
    }

    fun isTp(): Boolean {
        return userMode == UserMode.TP
    }

    fun getShootSeconds(): List<Int>? = shootSeconds

    fun getUnlockConversationPrice(): Int = unlockConversationPrice

    fun getUnlockUserConvPrice(): Int = unlockUserConvPrice

    /**
     * How long the text-chat match page waits before it checks the match: the length of its
     * tips view's progress (3000 ms).
     */
    fun getMatchCheckDelay(): Long = 3000L

    fun getPhoneRebindDaysLimit() = phoneRebindDaysLimit

    /**
     * The verifications a user must pass: the general configs' verification_pass_limit (0 before
     * they are loaded).
     */
    fun getRequiredCount(): Int = CurrentUserManager.getInstance().getGeneralConfigs()?.verificationPassLimit ?: 0

    /**
     * The verifications offered in all: the general configs' verification_total (0 before they
     * are loaded).
     */
    fun getTotalCount(): Int = CurrentUserManager.getInstance().getGeneralConfigs()?.verificationTotal ?: 0

    /**
     * Only appInfo and userMode (with the screen mode that follows it) are cleared. Prices,
     * limits and shootSeconds keep their last fetched values.
     */
    fun reset() {
        appInfo = null
        userMode = UserMode.UNKNOWN
        ChatStateServiceManager.getInstance().setChatMode(-1)
    }
}
