/*
 * Gson maps one friend-list entry from JSON onto these properties by their SerializedName keys;
 * isGlobal is the only logic.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class FriendListUserInfo(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("union_uid") val unionUid: Long,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("icon_mini") val avatar: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("mbx_uid") val imUid: String,
    @SerializedName("last_active_time")       val lastActiveTime: Long,
    @SerializedName("manage_app_id")
    val appId: Int,
    @SerializedName("age")val age: Int,
    @SerializedName("nation")val country: String,
    @SerializedName("device_type")val deviceType: String,
) {
    /**
     * Returns false only when appId is 2 or 9; any other value, such as 1, gives true.
     */
    fun isGlobal(): Boolean {
        return !(appId == 2 || appId == 9)
    }
}
