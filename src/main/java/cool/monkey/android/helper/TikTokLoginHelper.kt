/*
 * Drives a TikTok authorization round trip. startLogin creates the auth client, makes a fresh
 * device id and sends an authorization request to the TikTok app. handleLoginResult later parses
 * the returning intent into a ThirdPartyLoginRequest for the caller. Both calls must use the same
 * instance in that order, because handleLoginResult reads the authClient and deviceId that
 * startLogin stored; without them the parse result is null and the caller gets a
 * NullPointerException error.
 */
package cool.monkey.android.helper

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import authutil.DeviceIdHolder
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.request.ThirdPartyLoginRequest
import cool.monkey.android.stats.AccountStats
import cool.monkey.android.util.SharedPrefs
import tiktok.auth.AuthRequest
import tiktok.auth.TikTokAuthClient

class TikTokLoginHelper {
    private var authClient: TikTokAuthClient? = null
    private val redirectUri = "https://login.example/ytsI/ttlogin"
    private val clientKey = "YOUR_TIKTOK_CLIENT_KEY"
    /**
     * Set by startLogin and sent again in the login request, so both steps carry the same device
     * id.
     */
    private var deviceId = ""

    fun handleLoginResult(
        mSource: String,
        intent: Intent,
        callback: ResultCallback2<ThirdPartyLoginRequest>
    ) {
        // Null when startLogin never set a client on this instance.
        val result = authClient?.parseAuthResult(intent, redirectUri)
        if (result != null) {
            if (result.authCode.isNotEmpty()) {
                AccountStats.logLoginTiktokToken("success", "", mSource)
                // The redirect URI passed here is the same one given to the authorization request
                // in startLogin.
                val request = ThirdPartyLoginRequest(
                    result.authCode,
                    6,
                    redirectUri,
                    deviceId
                )
                // A stored deep-link source is attached to the request only when it is non-empty.
                val source = SharedPrefs.getInstance().getString("DEEP_LINK_SOURCE")
                if (!TextUtils.isEmpty(source)) {
                    request.source = source
                }
                callback.onResult(request)
            } else if (result.errorCode != -3 && result.errorCode != -2) {
                AccountStats.logLoginTiktokToken("failed", "${result.errorCode}:${result.errorMsg}", mSource)
                callback.onError(IllegalArgumentException("failed ${result.errorCode}:${result.errorMsg}"))
            } else {
                AccountStats.logLoginTiktokToken("cancel", "${result.errorCode}:${result.errorMsg}", mSource)
                callback.onError(IllegalArgumentException("cancel ${result.errorCode}:${result.errorMsg}"))
            }
        } else {
            AccountStats.logLoginTiktokToken("failed", "NullPointerException", mSource)
            callback.onError(NullPointerException("failed NullPointerException"))
        }
    }

    /**
     * state goes into the authorization request unchanged; any exception while building the client
     * or the request is caught, and the method returns without starting authorization.
     */
    fun startLogin(activity: Activity, state: String) {
        try {
            authClient = TikTokAuthClient(activity)
            deviceId = DeviceIdHolder.generate()
            val authRequest = AuthRequest(
                clientKey,
                "user.info.basic",
                redirectUri,
                deviceId,
                false,
                state
            )
            authClient?.authorize(authRequest, TikTokAuthClient.AuthTarget.TikTokApp)
        } catch (e: Exception) {
        }
    }
}
