/*
 * Gson-mapped notification for an accepted two-person invite that combines server fields with
 * flags set through setters. Time checks turn server values held in seconds into milliseconds
 * before comparing with the device clock: canDirectStart measures time elapsed since the invite
 * against the gap from GeneralConfigHelper, and isInviteAvailable checks the expiry. The two
 * global checks classify inviter and invitee by app id.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.helper.GeneralConfigHelper;

public class TwoPPairAcceptedNewEvent extends NotificationEvent {
    @SerializedName("code")
    private String code;
    @SerializedName("invited_uid")
    private int invitedId;
    @SerializedName("invited_app_id")
    private int invitedAppId;
    @SerializedName("invited_union_uid")
    private long invitedUnionUid;
    @SerializedName("invite_uid")
    private int inviterId;
    @SerializedName("invite_app_id")
    private int inviteAppId;
    @SerializedName("invite_union_uid")
    private long inviterUnionUid;
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("invite_at")
    private long inviteAt;//服务器事件推送时间
    @SerializedName("invite_user_status")
    private int inviteUserStatus;
    @SerializedName("is_quick_pair")
    private boolean isQuickPair;
    /**
     * These carry no SerializedName and hold null or false until set through the setters below.
     */
    private String responseType;
    private boolean showInviteTopTips;

    private boolean needCheckRemoteUser;
    private boolean coldStart;
    private boolean pcIng;
    private boolean isOldOneP;  // 标记是否是老的1p

    /**
     * The message type is set in the constructor, so every instance, parsed or built by hand,
     * carries it.
     */
    public TwoPPairAcceptedNewEvent() {
        super(0);
        setMsgType(131);
    }

    /**
     * 邀请是否还在允许直接开始的时间之内
     *
     * @return true: 在允许范围内; false: 不在允许范围内
     */
    public boolean canDirectStart() {
        // inviteAt is in seconds and multiplied by 1000; with inviteAt 1,000, a clock at 1,005,000
        // ms and a 10,000 ms gap, elapsed is 5,000 and the result is true. An unset inviteAt of 0
        // makes elapsed the whole clock value, so it then normally returns false.
        return System.currentTimeMillis() - inviteAt * 1000
                <= GeneralConfigHelper.getInstance().getTwoPInviteGapMillis();
    }

    public String getCode() {
        return code;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getInviteAppId() {
        return inviteAppId;
    }

    public long getInviteAt() {
        return inviteAt;
    }

    public int getInviteUserStatus() {
        return inviteUserStatus;
    }

    public int getInvitedAppId() {
        return invitedAppId;
    }

    public int getInvitedId() {
        return invitedId;
    }

    public long getInvitedUnionUid() {
        return invitedUnionUid;
    }

    public int getInviterId() {
        return inviterId;
    }

    public long getInviterUnionUid() {
        return inviterUnionUid;
    }

    public String getResponseType() {
        return responseType;
    }

    /**
     * 邀请人是国内还是国际
     *
     * @return true: 国际; false: 国内
     */
    public boolean inviteIsGlobal() {
        // Only app ids 2 and 9 return false; any other value, including an unset 0, returns true.
        return inviteAppId != 2
                && inviteAppId != 9;
    }

    /**
     * 所邀请的人是国内还是国际
     *
     * @return true: 国际; false: 国内
     */
    public boolean invitedIsGlobal() {
        // Same rule as inviteIsGlobal, applied to invitedAppId.
        return invitedAppId != 2
                && invitedAppId != 9;
    }

    public boolean isColdStart() {
        return coldStart;
    }

    public boolean isInviteAvailable() {
        // expireTime is in seconds: with expireTime 2,000 and a clock of 1,999,500 ms the
        // difference is 500 and the result is true; at the exact second or with an unset 0 it is
        // false.
        return expireTime * 1000 - System.currentTimeMillis() > 0;
    }

    public boolean isNeedCheckRemoteUser() {
        return needCheckRemoteUser;
    }

    public boolean isOldOneP() {
        return isOldOneP;
    }

    public boolean isPcIng() {
        return pcIng;
    }

    public boolean isQuickPair() {
        return isQuickPair;
    }

    public boolean isShowInviteTopTips() {
        return showInviteTopTips;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColdStart(boolean coldStart) {
        this.coldStart = coldStart;
    }

    public void setInviteAppId(int inviteAppId) {
        this.inviteAppId = inviteAppId;
    }

    public void setInviteUserStatus(int inviteUserStatus) {
        this.inviteUserStatus = inviteUserStatus;
    }

    public void setInvitedAppId(int invitedAppId) {
        this.invitedAppId = invitedAppId;
    }

    public void setInvitedId(int invitedId) {
        this.invitedId = invitedId;
    }

    public void setInvitedUnionUid(long invitedUnionUid) {
        this.invitedUnionUid = invitedUnionUid;
    }

    public void setInviterId(int inviterId) {
        this.inviterId = inviterId;
    }

    public void setInviterUnionUid(long inviterUnionUid) {
        this.inviterUnionUid = inviterUnionUid;
    }

    public void setNeedCheckRemoteUser(boolean needCheckRemoteUser) {
        this.needCheckRemoteUser = needCheckRemoteUser;
    }

    public void setOldOneP(boolean oldOneP) {
        isOldOneP = oldOneP;
    }

    public void setPcIng(boolean pcIng) {
        this.pcIng = pcIng;
    }

    public void setResponseType(String responseType) {
        this.responseType = responseType;
    }

    public void setShowInviteTopTips(boolean showInviteTopTips) {
        this.showInviteTopTips = showInviteTopTips;
    }
}
