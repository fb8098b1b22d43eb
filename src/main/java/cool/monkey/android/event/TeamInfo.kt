package cool.monkey.android.event

import C1.c
import cool.monkey.android.data.response.UserProfile

/**
 * usersInfo holds cool.monkey.android.data.response.UserProfile, a different type from the
 * cool.monkey.android.data.UserProfile used by PcRalteToEvent.
 */
data class TeamInfo(
    @c("channel_key")
    val channelKey: String,
    @c("channel_name")
    val channelName: String,
    @c("create_timestamp")
    val createTimestamp: Long,
    @c("room_id")
    val roomId: String,
    @c("team_id")
    val teamId: String,
    @c("users_info")
    val usersInfo: List<UserProfile>,
    @c("status")
    val status: Int,
)
