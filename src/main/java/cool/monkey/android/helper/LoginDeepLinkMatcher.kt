/*
 * Classifies an incoming intent whose data path starts with LOGIN_PATH as a login callback, split
 * by whether CurrentUserManager already holds a user. The two checks never both return true, since
 * one needs a user and the other needs none. A null intent gives false from both, and so does
 * missing data, which leaves an empty path that cannot match.
 */
package cool.monkey.android.helper

import android.content.Intent
import android.net.Uri

object LoginDeepLinkMatcher {

    private const val LOGIN_PATH = "/ytsI/ttlogin"
    private const val LOGIN_GRANT = "logged"

    /**
     * 是否为：已登录态下的 TikTok 登录回调
     * ✅ 条件：user != null 且 path 以 "/ytsI/ttlogin" 开头 且 (state=logged 或 存在 errCode)
     */
    fun isLoginCallbackWithUser(intent: Intent?): Boolean {
        if (intent == null) return false

        val data: Uri? = intent.data
        val path = data?.path ?: ""
        val state = data?.getQueryParameter("state")
        val errCode = data?.getQueryParameter("errCode")

        val user = CurrentUserManager.getInstance().currentUser
        return user != null &&
                path.startsWith(LOGIN_PATH) &&
                (LOGIN_GRANT == state || errCode != null)
    }

    /**
     * 是否为：未登录态下的 TikTok 登录跳转
     * ❌ 排除 state=logged
     */
    fun isLoginCallbackWithoutUser(intent: Intent?): Boolean {
        if (intent == null) return false

        val data: Uri? = intent.data
        val path = data?.path ?: ""
        val state = data?.getQueryParameter("state")

        val user = CurrentUserManager.getInstance().currentUser
        // A missing state still matches, because null differs from LOGIN_GRANT; for example, a
        // LOGIN_PATH link with no query and no current user returns true.
        return user == null &&
                path.startsWith(LOGIN_PATH) &&
                LOGIN_GRANT != state
    }
}
