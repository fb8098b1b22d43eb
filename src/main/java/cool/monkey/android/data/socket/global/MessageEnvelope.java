package cool.monkey.android.data.socket.global;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the message type and puts the rest of the fields into 'data'
 */
public class MessageEnvelope {

    /**
     * type is a String here, while the ConversationMessage in data carries its own int msgType.
     */
    @SerializedName("type")
    public String type;

    @SerializedName("data")
    private ConversationMessage data;

    public ConversationMessage getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(ConversationMessage data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }
}
