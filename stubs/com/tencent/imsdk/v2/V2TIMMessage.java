/*
 * Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), which can't run here: the part of its API
 * the app calls, working over the backend replacement's IM relay (see V2TIMManager).
 */
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/** A C2C message. The local custom fields stay on this device (kept in the SDK's message cache). */
public class V2TIMMessage {

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;

    String msgID;
    String sender;
    String userID;
    long timestamp;
    long seq;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    String cloudCustomData;
    boolean self;
    boolean peerRead;
    int status = V2TIM_MSG_STATUS_SENDING;
    private int localCustomInt;
    private String localCustomData;

    V2TIMMessage() {
    }

    /** From the relay's message JSON (msg_id, sender, user_id, timestamp, elem_type, text, data, ...). */
    static V2TIMMessage fromJson(JsonObject o) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = str(o, "msg_id");
        m.sender = str(o, "sender");
        m.userID = str(o, "user_id");
        m.timestamp = o.has("timestamp") ? o.get("timestamp").getAsLong() : 0;
        m.seq = o.has("seq") ? o.get("seq").getAsLong() : 0;
        m.elemType = o.has("elem_type") ? o.get("elem_type").getAsInt() : V2TIM_ELEM_TYPE_TEXT;
        if (m.elemType == V2TIM_ELEM_TYPE_CUSTOM) {
            String data = str(o, "data");
            String ext = str(o, "extension");
            m.customElem = new V2TIMCustomElem(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8),
                    str(o, "description"), ext == null ? null : ext.getBytes(StandardCharsets.UTF_8));
        } else {
            m.textElem = new V2TIMTextElem(str(o, "text"));
        }
        m.cloudCustomData = str(o, "cloud_custom_data");
        m.self = o.has("is_self") && o.get("is_self").getAsBoolean();
        m.peerRead = o.has("is_peer_read") && o.get("is_peer_read").getAsBoolean();
        m.status = V2TIM_MSG_STATUS_SEND_SUCC;
        return m;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Takes the server's view of a message this device already holds, keeping the local fields. */
    void update(V2TIMMessage from) {
        this.peerRead = from.peerRead;
        this.status = from.status;
        this.seq = from.seq;
        this.timestamp = from.timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The C2C peer. */
    public String getUserID() {
        return userID;
    }

    /**
     * Always null, since this stub carries only C2C messages; the SDK returns the group id for a
     * group message.
     */
    public String getGroupID() {
        return null;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String data) {
        this.cloudCustomData = data;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The local custom int and data live only in this object in memory, unlike the SDK, which
     * saves them to its local storage so they outlast a restart of the app.
     */
    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int value) {
        this.localCustomInt = value;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String data) {
        this.localCustomData = data;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", userID=" + userID + ", elemType=" + elemType + '}';
    }
}
