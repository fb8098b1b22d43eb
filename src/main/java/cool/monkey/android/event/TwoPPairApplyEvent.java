/*
 * Read-only notification of a pair application, filled only by Gson since it has no setters, with
 * a helper classifying the applicant by app id.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class TwoPPairApplyEvent extends NotificationEvent {
    @SerializedName("apply_uid")
    private int applyUid;
    @SerializedName("apply_app_id")
    private int applyAppId;
    @SerializedName("apply_union_uid")
    private long applyUnionUid;
    @SerializedName("apply_at")
    private long applyAt; // 事件推送时间
    @SerializedName("apply_tx_im_user_id")
    private String applyTxImUserId;
    @SerializedName("is_quick_pair")
    private boolean isQuickPair;

    public TwoPPairApplyEvent() {
        // These constructor values and the message type come from code rather than JSON, so every
        // parsed instance carries them.
        super(0, 5000);
        setMsgType(235);
    }

    /**
     * 申请人是国内还是国际
     *
     * @return true: 国际; false: 国内
     */
    public boolean applyIsGlobal() {
        // Any app id other than 2 or 9 returns true, so an absent apply_app_id reads as global.
        return applyAppId != 2
                && applyAppId != 9;
    }

    public int getApplyAppId() {
        return applyAppId;
    }

    public long getApplyAt() {
        return applyAt;
    }

    public String getApplyTxImUserId() {
        return applyTxImUserId;
    }

    public int getApplyUid() {
        return applyUid;
    }

    public long getApplyUnionUid() {
        return applyUnionUid;
    }

    public boolean isQuickPair() {
        return isQuickPair;
    }
}
