package cool.monkey.android.event

import C1.c
import cool.monkey.android.mvp.video.model.MatchedUsers

/**
 * Joins the invite, the team and the matched users in one event; none of the three may be null.
 */
data class InviteAgreeInvitedJoinRoomEvent2(
    @c("invite_info")
    val inviteInfo: InviteInfo,
    @c("team_info")
    val teamInfo: TeamInfo,
    @c("match_info")
    val matchInfo: MatchedUsers
)
