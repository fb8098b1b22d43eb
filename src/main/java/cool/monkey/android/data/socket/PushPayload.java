/*
 * Holds a push payload read from JSON: a message id, a type code, a sender id, a union uid and a
 * content string that may itself contain JSON, which getContentAs parses into a class the caller
 * chooses.
 */
package cool.monkey.android.data.socket;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.JsonUtils;

/** @noinspection CanBeFinal*/
public class PushPayload {

    /**
     * rvc匹配成功
     */
    public static final int RVC_MATCHED_USER = 38;

    private String content;
    @SerializedName("msg_id")
    private String msgId;
    /**
     * 参考PushMessage
     */
    @SerializedName("msg_type")
    private int msgType;
    @SerializedName("sender_id")
    private int senderId;

    @SerializedName("union_uid")
    private int unionUid;
    
    public String getContent() {
        return content;
    }

    /**
     * Returns null without parsing when content is null; the class parameter is raw and the cast
     * to T unchecked, so a type mismatch surfaces only where the caller uses the result.
     */
    public <T> T getContentAs(Class aClass) {
        if (content == null) {
            return null;
        }

        return (T) JsonUtils.fromJson(content, aClass);
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getSenderId() {
        return senderId;
    }

    public int getUnionUid() {
        return unionUid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

}
