/*
 * Gson fills the invite and reason fields from JSON; the two checks classify the message, and post
 * sends it on the default EventBus.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

public class InviteRejectJoinRoomEvent {
    @SerializedName("invite_uid")
    private int inviteUid;
    @SerializedName("invite_union_uid")
    private int inviteUnionUid;
    @SerializedName("invite_app_id")
    private int inviteAppId;
    @SerializedName("reason")
    private int reason;

    public int getInviteUid() {
        return inviteUid;
    }

    public int getInviteUnionUid() {
        return inviteUnionUid;
    }

    /**
     * Any other id counts as global, including 0 when invite_app_id is missing from the JSON.
     */
    public boolean isGlobal() {
        // app ids 2 and 9 are not treated as global
        return inviteAppId != 2 && inviteAppId != 9;
    }

    /**
     * Only reason 3 matches; any other value, including a missing reason that stays 0, returns
     * false.
     */
    public boolean isRejectJoinMessage() {
        return reason == 3;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

    public void setInviteAppId(int inviteAppId) {
        this.inviteAppId = inviteAppId;
    }
}
