/*
 * Gson-mapped profile of one user returned by search, read from snake_case JSON keys;
 * isDisableFriendRequest gives the friend-request flag with false as the fallback.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.enums.LikeState

data class SearchUserInfo(
    @SerializedName("user_id")
    val userId: Long,
    @SerializedName("union_uid")
    val unionUid: Long,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("icon_mini")
    val avatar: String,
    @SerializedName("rvc_like_status")
    val rvcLikeStatus: LikeState,
    @SerializedName("mbx_uid")
    val imUid: String,
    @SerializedName("last_active_time")
    val lastActiveTime: Long,
    @SerializedName("age")
    val age: Int,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("nation")
    val country: String,
    @SerializedName("manage_app_id")
    val appId: Int,
    @SerializedName("device_type")
    val osName: String,
    @SerializedName("disable_friend_request")
    val disableFriendRequest: Boolean? = false,
    var status: Int
) {

    /**
     * Not every parameter has a default, so Gson creates this object without the constructor, and
     * a missing key leaves the field null instead of false; the elvis turns that null into false.
     */
    fun isDisableFriendRequest(): Boolean {
        return disableFriendRequest ?: false
    }
}
