/*
 * Gson maps a friend record holding the other user's details; status is the only property that can
 * be changed after decoding.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.enums.LikeState

data class FriendInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("from_user_id")
    val fromUserId: Long,
    @SerializedName("type")
    val type: Int,
    @SerializedName("status")
    var status: LikeState,
    @SerializedName("created_at")
    val createAt: Long,
    @SerializedName("target_user_info")
    val friendUserInfo: FriendListUserInfo
) {
    /**
     * Returns true only when type equals 3; every other type value gives false.
     */
    fun isDuoFriendMessage(): Boolean {
        return type == 3
    }

}
