/*
 * Pairs a room id with a long target union id as a Gson body. It has the same keys and field types
 * as RoomUnionRequest.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class RoomTargetRequest {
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
