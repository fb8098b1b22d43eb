/*
 * Gson-mapped room grant carrying team, channel name and key, creation timestamp, member profiles,
 * room id and an integer status.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AllowRoomResponse(
    @SerializedName("team_id")
    var teamId: String,
    @SerializedName("channel_name")
    var channelName: String,
    @SerializedName("channel_key")
    var channelKey: String,
    @SerializedName("create_timestamp")
    var createTimestamp: Long,
    @SerializedName("users_info")
    var usersInfo: List<UserProfile>,
    @SerializedName("room_id")
    var roomId: String,
    @SerializedName("status")
    var status: Int,
    @SerializedName("is_tp") var isTp: Int
) {
    /**
     * True only when is_tp equals 1; any other value, including 0, yields false.
     */
    val isPgcLimit get() = isTp == 1
}
