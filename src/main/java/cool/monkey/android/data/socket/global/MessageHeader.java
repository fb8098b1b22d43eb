/*
 * Captures only the type and id keys of a JSON message; Gson ignores any other keys in the input.
 */
package cool.monkey.android.data.socket.global;

import com.google.gson.annotations.SerializedName;

public class MessageHeader {
    @SerializedName("type") public String type;

    @SerializedName("id") public String id;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
