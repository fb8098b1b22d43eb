package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

/**
 * Chat message model filled from JSON by Gson, with plain getters and setters and no logic. Fields
 * annotated with SerializedName map to the key given there. Fields without the annotation use
 * their own names as keys.
 */
public class ChatMessage {
    private String id;

    /**
     * Gson reads conversation_id and also accepts conv_id on input. On output it writes
     * conversation_id only.
     */
    @SerializedName(alternate = "conv_id", value = "conversation_id")
    private String conversationId;// 聊天id
    /**
     * This is a boxed Boolean, so it stays null when the key is absent, unlike the primitive
     * fields, which default to false or 0.
     */
    private Boolean global;
    @SerializedName("sender_id")
    private long senderId;

    /**
     * This is a primitive read from the key created_at, so it is 0 when that key is missing.
     */
    private long created_at;   // 消息创建时间

    @SerializedName("temp_message")
    private boolean tempMessage;

    private String content;
    @SerializedName("code")
    private String code;
    @SerializedName("status")
    private int status;
    private int type;

    @SerializedName("uid")
    private long uid;

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * The primitive is autoboxed on return, so this getter never returns null.
     */
    public Long getCreated_at() {
        return created_at;
    }

    public Boolean getGlobal() {
        return global;
    }

    public String getId() {
        return id;
    }

    public long getSenderId() {
        return senderId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isTempMessage() {
        return tempMessage;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * The argument is unboxed on assignment, so passing null throws NullPointerException.
     */
    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public void setGlobal(Boolean global) {
        this.global = global;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTempMessage(boolean tempMessage) {
        this.tempMessage = tempMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
