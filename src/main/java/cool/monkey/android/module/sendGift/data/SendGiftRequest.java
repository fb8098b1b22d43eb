/*
 * Holds the body for a send-gift request, which Gson turns into JSON under snake_case keys. It has
 * setters only, so callers fill it field by field before sending. Unset fields go out as their
 * defaults: 0 for numbers and null for room and source.
 */
package cool.monkey.android.module.sendGift.data;

import com.google.gson.annotations.SerializedName;

/**
 * 发送礼物请求封装
 */
public class SendGiftRequest {
    @SerializedName("gift_id")
    private int giftId;

    @SerializedName("room_id")
    private String roomId;
    @SerializedName("source")
    private String source;
    @SerializedName("target_app_type")
    private int targetAppType;
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("target_union_uid")
    private long targetUnionUid;
    @SerializedName("union_uid")
    private long unionUid;

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTargetAppType(int targetAppType) {
        this.targetAppType = targetAppType;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }

    public void setUnionUid(long unionUid) {
        this.unionUid = unionUid;
    }
}
