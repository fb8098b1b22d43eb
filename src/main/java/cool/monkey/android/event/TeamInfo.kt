package cool.monkey.android.event

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.response.UserProfile

/**
 * usersInfo holds cool.monkey.android.data.response.UserProfile, a different type from the
 * cool.monkey.android.data.UserProfile used by PcRalteToEvent.
 */
data class TeamInfo(
    @SerializedName("channel_key")
    val channelKey: String,
    @SerializedName("channel_name")
    val channelName: String,
    @SerializedName("create_timestamp")
    val createTimestamp: Long,
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("team_id")
    val teamId: String,
    @SerializedName("users_info")
    val usersInfo: List<UserProfile>,
    @SerializedName("status")
    val status: Int,
)
