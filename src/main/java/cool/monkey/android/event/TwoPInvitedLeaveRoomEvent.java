/*
 * Gson-mapped notification describing an invited user leaving, with ids and push time, that posts
 * itself on the default EventBus.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import org.greenrobot.eventbus.EventBus;

public class TwoPInvitedLeaveRoomEvent extends NotificationEvent {

    @SerializedName("invited_uid")
    private int invitedId;
    @SerializedName("invited_app_id")
    private int invitedAppId;
    @SerializedName("invited_union_uid")
    private int invitedUnionUid;
    @SerializedName("invite_at")
    private long inviteAt; // 事件推送时间

    public TwoPInvitedLeaveRoomEvent() {
        super(0);
        setMsgType(132);
    }

    public long getInviteAt() {
        return inviteAt;
    }

    public int getInvitedAppId() {
        return invitedAppId;
    }

    public int getInvitedId() {
        return invitedId;
    }

    public int getInvitedUnionUid() {
        return invitedUnionUid;
    }

    /**
     * 所邀请的人是国内还是国际
     *
     * @return true: 国际; false: 国内
     */
    public boolean invitedIsGlobal() {
        // Any app id other than 2 or 9 counts as global, including 0 when invited_app_id is
        // absent.
        return invitedAppId != 2
                && invitedAppId != 9;
    }

    /**
     * Posts this same instance, so subscribers see the fields exactly as parsed.
     */
    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
