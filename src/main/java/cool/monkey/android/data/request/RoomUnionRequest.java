/*
 * Sends a room id and a long target union id under room_id and target_union_uid. RoomTargetRequest
 * has exactly the same shape.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RoomUnionRequest {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("target_union_uid")
    private long targetUnionUid;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTargetUnionUid(long targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
