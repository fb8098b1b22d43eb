/*
 * Wraps a RoomMessage for sending to a room. Gson serializes it as content, together with room_id
 * and a list of target union ids.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import cool.monkey.android.data.socket.global.RoomMessage;

public class ChannelMessageRequest {
    @SerializedName("content")
    private RoomMessage content;
    /**
     * The Java field is named channelName, but it goes out under the key room_id.
     */
    @SerializedName("room_id")
    private String channelName;
    /**
     * Under Gson defaults a null list is left out of the JSON, while an empty list is sent as [].
     */
    @SerializedName("target_union_uids")
    private List<Long> targetUnionUids;

    public String getChannelName() {
        return channelName;
    }

    public RoomMessage getContent() {
        return content;
    }

    public List<Long> getTargetUnionUids() {
        return targetUnionUids;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContent(RoomMessage content) {
        this.content = content;
    }

    public void setTargetUnionUids(List<Long> targetUnionUids) {
        this.targetUnionUids = targetUnionUids;
    }
}
