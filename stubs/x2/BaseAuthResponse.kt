// Stand-in for the TikTok Open SDK: the base of the in-tree auth response (tiktok/auth/AuthResponse).
package x2

import android.os.Bundle

abstract class BaseAuthResponse {
    abstract val errorCode: Int
    abstract val errorMsg: String?
    abstract val extras: Bundle?
}
