/*
 * Wraps a command sent over the socket: a type, a message id, a JSON payload and optional
 * analytics, with receiver lists held only in memory. parse turns a JSON string into an instance
 * through JsonUtils and drops it unless the type is above zero; getMessageString turns one back
 * into JSON. getMsgAs reads the payload either as an InnerMessage, keyed by the payload's own
 * "type" field, or as any class Gson can map.
 */
package cool.monkey.android.data.socket;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

import android.text.TextUtils;

import cool.monkey.android.data.response.AnalyticsResponse;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ListUtils;

import java.util.List;

public class CommandMessage {

    public static final int CATEGORY_MATCH_MESSAGE = 1;
    public static final int CATEGORY_CHANNEL_MESSAGE = 2;
    public static final int CATEGORY_PUSH_MESSAGE = 3;
    public static final int CATEGORY_ACTION_MESSAGE = 4;
    public static final int CATEGORY_GLOBAL_ACTION_MESSAGE = 5;
    public static final int CATEGORY_ROOM_MESSAGE = 6;

    @SerializedName("analytics")
    private AnalyticsResponse analytics;
    /**
     * Transient, so Gson's default settings neither read nor write it; the same holds for
     * txReceivers.
     */
    private transient List<String> receivers;
    /**
     * Read from "msgId", "msg_id" or "id", and written back as "msgId".
     */
    @SerializedName(alternate = {"msg_id", "id"}, value = "msgId")
    private String msgId;
    /**
     * Read from "msg" or "data", and written back as "msg".
     */
    @SerializedName(alternate = "data", value = "msg")
    private JsonObject msg;
    private int type;
    private transient List<String> txReceivers;

    /**
     * Returns null for null input, for any exception while parsing, and for a parsed message whose
     * type is zero or negative; e.g. {"msg_id":"a"} has no type, so type stays 0 and the message
     * is rejected.
     */
    public static CommandMessage parse(String messageString) {
        if (messageString == null) {
            return null;
        }

        try {
            CommandMessage message = JsonUtils.fromJson(messageString, CommandMessage.class);
            if (message != null && !message.isValid()) {
                message = null;
            }

            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Skips null or empty ids and creates the list on the first one, so later calls append;
     * duplicates are kept.
     */
    public void addReceiver(String receiver) {
        if (!TextUtils.isEmpty(receiver)) {
            if (receivers == null) {
                receivers = ListUtils.newArrayList(receiver);
            } else {
                receivers.add(receiver);
            }
        }
    }

    public AnalyticsResponse getAnalytics() {
        return analytics;
    }

    public String getMessageString() {
        return JsonUtils.toJson(this);
    }

    public JsonObject getMsg() {
        return msg;
    }

    /**
     * The InnerMessage case is tested before the null check, so a null payload goes to
     * convertMessage, which catches the failure and returns null; for other classes a null payload
     * returns null directly. The cast to T is unchecked.
     */
    public <T> T getMsgAs(Class<? extends T> tClass) {
        if (tClass == InnerMessage.class) {
            return (T) InnerMessage.convertMessage(msg);
        }

        if (msg == null) {
            return null;
        }

        return JsonUtils.getGson().fromJson(msg, tClass);
    }

    public String getMsgId() {
        // A null id, for instance one absent from parsed JSON, reads as an empty string; setMsgId
        // stores the same substitute.
        return msgId != null ? msgId : "";
    }

    public List<String> getReceivers() {
        return receivers;
    }

    public List<String> getTxReceivers() {
        return txReceivers;
    }

    public int getType() {
        return type;
    }

    /**
     * Type is the only field checked; msgId, msg and analytics may all be absent.
     */
    public boolean isValid() {
        return this.type > 0;
    }

    public void setAnalytics(AnalyticsResponse analytics) {
        this.analytics = analytics;
    }

    public void setMsg(JsonObject msg) {
        this.msg = msg;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId != null ? msgId : "";
    }

    /**
     * Converts any object into a JsonObject through JsonUtils; null clears the payload.
     */
    public void setMsgObj(Object msgObj) {
        if (msgObj == null) {
            this.msg = null;
        } else {
            this.msg = JsonUtils.convertObject(msgObj, JsonObject.class);
        }
    }

    /**
     * Replaces any existing list with a one-item list, or with null for an empty id; addReceiver
     * appends instead.
     */
    public void setReceiver(String receiver) {
        if (!TextUtils.isEmpty(receiver)) {
            this.receivers = ListUtils.newArrayList(receiver);
        } else {
            this.receivers = null;
        }
    }

    public void setReceivers(List<String> receivers) {
        this.receivers = receivers;
    }

    public void setTxReceiver(String txReceiver) {
        if (!TextUtils.isEmpty(txReceiver)) {
            this.txReceivers = ListUtils.newArrayList(txReceiver);
        } else {
            this.txReceivers = null;
        }
    }

    public void setTxReceivers(List<String> txReceivers) {
        this.txReceivers = txReceivers;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out analytics and txReceivers.
     */
    @Override
    public String toString() {
        return "CommandMessage{" +
                "type=" + type +
                ", msgId=" + msgId +
                ", msg=" + msg +
                ", receivers=" + receivers +
                '}';
    }

}
