// Stand-in for the TikTok Open SDK's auth API (AuthApi): there is no TikTok app here, so authorize
// starts nothing and answers false; a returning intent is read the way the SDK reads it (the
// _bytedance_params_* extras), and one without them gives null.
package tiktok.auth

import android.app.Activity
import android.content.Intent

class TikTokAuthClient(private val activity: Activity) {

    enum class AuthTarget { TikTokApp, WebView }

    fun authorize(request: AuthRequest, target: AuthTarget): Boolean {
        return false
    }

    fun parseAuthResult(intent: Intent, redirectUri: String): AuthResponse? {
        val extras = intent.extras ?: return null
        if (!extras.containsKey("_bytedance_params_error_code") && !extras.containsKey("_bytedance_params_authcode")) {
            return null
        }
        return extras.fromBundle()
    }
}
