package cool.monkey.android.data.socket.global;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of a message relayed to the others in a video room: a unique id, the envelope type
 * ("VideoRoomMessage") and the match message it carries.
 */
public class RoomMessage {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private MatchMessage data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MatchMessage getData() {
        return data;
    }

    public void setData(MatchMessage data) {
        this.data = data;
    }
}
