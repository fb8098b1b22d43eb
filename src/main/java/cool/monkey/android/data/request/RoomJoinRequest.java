/*
 * Names a room to join, together with a target id and an app type, for Gson to serialize. The
 * getters read back whatever the setters stored.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RoomJoinRequest extends BaseRequest {
    @SerializedName("room_id")
    private String roomId;
    /**
     * Held as an int, unlike the long union ids used by several of the other request bodies.
     */
    @SerializedName("target_id")
    private int targetId;
    @SerializedName("app_type")
    private int appType;

    public int getAppType() {
        return appType;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }
}
