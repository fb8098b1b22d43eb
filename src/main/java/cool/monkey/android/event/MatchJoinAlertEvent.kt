package cool.monkey.android.event

import C1.c
import cool.monkey.android.mvp.video.model.MatchedUsers

/**
 * User is a var, so the joining user can be replaced after the event is built.
 */
data class MatchJoinAlertEvent(
    @c("join_user")
    var User: MatchedUsers.MatchedUser,
) {
    fun post() {
        org.greenrobot.eventbus.c.c().j(this)
    }
}
