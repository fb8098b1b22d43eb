package cool.monkey.android.event

import C1.c
import cool.monkey.android.data.enums.LikeState

/**
 * All six fields are non-null with no defaults, so a sender must fill each one, including
 * crossUid.
 */
data class FriendStatusChangeEvent(
    @c("rvc_like_status")
    val rvcLikeStatus: LikeState,
    @c("sender_uid")
    val senderUid: Long,
    @c("source")
    val source: String,
    @c("uid")
    val uid: Long,
    @c("app_id")
    val appId: Int,
    @c("cross_uid")
    val crossUid: Long
) {
    fun post() {
        org.greenrobot.eventbus.c.c().j(this)
    }
}
