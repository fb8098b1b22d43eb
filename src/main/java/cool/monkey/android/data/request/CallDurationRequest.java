/*
 * Carries one call's duration report as a Gson body: a target, an app type, a pc type, a room id
 * and a duration, each filled by its own setter.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class CallDurationRequest {
    @SerializedName("target_id")
    private int targetId;
    @SerializedName("app_type")
    private int appType;
    /**
     * This is the only field without a getter. It is still serialized, because Gson reads fields
     * directly rather than going through getters.
     */
    @SerializedName("pc_type")
    private int pcType;
    @SerializedName("room_id")
    private String roomId;
    /**
     * Held as a long rather than an int, so large duration values do not overflow.
     */
    @SerializedName("duration")
    private long duration;

    public int getAppType() {
        return appType;
    }

    public long getDuration() {
        return duration;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPcType(int pcType) {
        this.pcType = pcType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
