/*
 * Gson-mapped wrapper around the matched user under join_user; post broadcasts it on the default
 * EventBus.
 */
package cool.monkey.android.event

import com.google.gson.annotations.SerializedName
import cool.monkey.android.mvp.video.model.MatchedUsers

data class MatchJoinAlertEvent(
    @SerializedName("join_user")
    var User: MatchedUsers.MatchedUser,
) {
    fun post() {
        org.greenrobot.eventbus.EventBus.getDefault().post(this)
    }
}
