/*
 * Gson maps the app_info JSON field here; it is null when missing.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class GetAppInfoV2Response(
    @SerializedName("app_info")
    val appInfo: AppInfo?
)
