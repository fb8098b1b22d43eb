/*
 * Pairs a JSON payload with an integer inner type taken from the payload's own "type" field, built
 * mainly through convertMessage.
 */
package cool.monkey.android.data.socket;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

public class InnerMessage {

    public static final int GLOBAL_ADD_FRIEND = 10001;

    @SerializedName(alternate = "data", value = "msg")
    private JsonObject msg;
    private int innerType;

    /**
     * Leaves innerType at 0.
     */
    public InnerMessage(JsonObject msg) {
        this.msg = msg;
    }

    public InnerMessage(JsonObject msg, int innerType) {
        this.msg = msg;
        this.innerType = innerType;
    }

    /**
     * Returns null instead of throwing when msg is null, has no "type" key or holds a value
     * getAsInt cannot read; e.g. {"type":10001} yields inner type 10001.
     */
    public static InnerMessage convertMessage(JsonObject msg) {
        try {
            return new InnerMessage(msg, msg.get("type").getAsInt());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getInnerType() {
        return innerType;
    }

    public JsonObject getMsg() {
        return msg;
    }

    public void setInnerType(int innerType) {
        this.innerType = innerType;
    }

    public void setMsg(JsonObject msg) {
        this.msg = msg;
    }

}
