/*
 * Gson-mapped bundle combining invite details, team room details and matched users, each parsed
 * from its own nested JSON object.
 */
package cool.monkey.android.event

import com.google.gson.annotations.SerializedName
import cool.monkey.android.mvp.video.model.MatchedUsers

data class InviteAgreeInvitedJoinRoomEvent2(
    @SerializedName("invite_info")
    val inviteInfo: InviteInfo,
    @SerializedName("team_info")
    val teamInfo: TeamInfo,
    @SerializedName("match_info")
    val matchInfo: MatchedUsers
)
