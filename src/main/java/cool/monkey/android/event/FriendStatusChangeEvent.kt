/*
 * Gson-mapped friend status message that, once parsed, can be broadcast to EventBus subscribers
 * through post.
 */
package cool.monkey.android.event

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.enums.LikeState

data class FriendStatusChangeEvent(
    @SerializedName("rvc_like_status")
    val rvcLikeStatus: LikeState,
    @SerializedName("sender_uid")
    val senderUid: Long,
    @SerializedName("source")
    val source: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("app_id")
    val appId: Int,
    @SerializedName("cross_uid")
    val crossUid: Long
) {
    /**
     * Sends this instance on the shared default EventBus, so subscribers registered for this event
     * type receive it.
     */
    fun post() {
        org.greenrobot.eventbus.EventBus.getDefault().post(this)
    }
}
