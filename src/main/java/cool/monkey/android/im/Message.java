/*
 * Holds one chat message as a plain mutable record: server and local identifiers, conversation
 * links, type, sender, text, extras, timestamp and send state. Equality and hashing cover the
 * content and identity fields but not id, status, code, txMessageId or isNewMessage, so two copies
 * that differ only in send state compare equal. When no explicit id is set, getId derives one from
 * currentUid and messageId. compareTo orders messages newest first, with undated ones last.
 */
package cool.monkey.android.im;

import androidx.annotation.NonNull;

import cool.monkey.android.util.IdGenerator;

import java.util.Date;

public class Message implements Comparable<Message>, IModel {
    /**
     * Explicit local id; 0 means unset and lets getId derive a value instead.
     */
    private long id;

    // 匹配远端 Message#messageId
    String messageId;

    // 本地 Conversation#id
    long localConversationId;

    // 服务端中的会话 ID
    String conversationId;

    // 类型
    MessageType type;

    // 发表消息的 UID
    String senderUid;

    /**
     * Compared in equals but left out of hashCode and toString.
     */
    String uId;

    // 消息内容
    String content;

    // 消息扩展（如果有，通常是 JSON 字符串）
    String extras;

    // 消息创建时间
    Date createdAt;

    /**
     * Combined with messageId to derive the id when id is 0; a null value is formatted as the text
     * null.
     */
    String currentUid;

    // 是否本地消息
    boolean isLocal;

    //发送消息状态
    int status;

    //定制的消息类别
    String code;

    /**
     * Only reachable through its accessors; equals, hashCode and toString all ignore it.
     */
    String txMessageId;

    boolean isNewMessage; //是否是全新的消息

    /**
     * Fills every field except isLocal, which stays false until setLocal is called; the Date is
     * stored by reference, so later changes to the passed object show through here.
     */
    public Message(long id, String messageId, long localConversationId, String conversationId
            , MessageType type, String senderUid, String uId, String content, String extras
            , Date createdAt, String currentUid, boolean isNewMessage,String txMessageId,int status,String code) {
        this.id = id;
        this.messageId = messageId;
        this.localConversationId = localConversationId;
        this.conversationId = conversationId;
        this.type = type;
        this.senderUid = senderUid;
        this.uId = uId;
        this.content = content;
        this.extras = extras;
        this.createdAt = createdAt;
        this.currentUid = currentUid;
        this.isNewMessage= isNewMessage;
        this.txMessageId = txMessageId;
        this.status=status;
        this.code =code;
    }

    /**
     * Leaves every field at its default: id 0, type null, isLocal false, status 0.
     */
    public Message() {
    }

    @Override
    public boolean equals(Object o) {
        // The class check that follows needs an exact class match, so an instance of a subclass
        // never equals a plain Message.
        if (this == o) return true;
        //noinspection SimplifiableIfStatement
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        // The two primitives are compared first, then each reference field with null-safe
        // equality, where two nulls count as a match.
        if (localConversationId != message.localConversationId) return false;
        //noinspection SimplifiableIfStatement
        if (isLocal != message.isLocal) return false;
        if (messageId != null ? !messageId.equals(message.messageId) : message.messageId != null)
            return false;
        if (conversationId != null ? !conversationId.equals(message.conversationId) : message.conversationId != null)
            return false;
        if (type != message.type) return false;
        if (senderUid != null ? !senderUid.equals(message.senderUid) : message.senderUid != null)
            return false;
        if (uId != null ? !uId.equals(message.uId) : message.uId != null)
            return false;
        if (content != null ? !content.equals(message.content) : message.content != null)
            return false;
        if (extras != null ? !extras.equals(message.extras) : message.extras != null) return false;
        if (createdAt != null ? !createdAt.equals(message.createdAt) : message.createdAt != null)
            return false;
        return currentUid != null ? currentUid.equals(message.currentUid) : message.currentUid == null;
    }

    /**
     * 获取自定义消息code
     */
    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getConversationId() {
        return conversationId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public String getExtras() {
        return extras;
    }

    @Override
    public long getId() {
        // id 为 0 时由 currentUid 与 messageId 生成
        if (id == 0 && IdGenerator.isValid(messageId)) {
            // Example: with currentUid "7" and messageId "42", and when the validity check passes,
            // the key "7:42" hashes to 1695905; the int result is widened to long, so a derived id
            // can be negative and can collide with another message's.
            return String.format("%s:%s", currentUid, messageId).hashCode();
        }
        // A nonzero id is returned unchanged, even when messageId is set.
        return id;
    }

    /**
     * @return 是否新消息
     */
    public boolean getIsNewMessage(){
        return isNewMessage;
    }


    public long getLocalConversationId() {
        return localConversationId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderUid() {
        return senderUid;
    }

    /**
     * @return 获取消息发送状态
     */
    public int getStatus() {
        return status;
    }

    public String getTxMessageId() {
        return txMessageId;
    }

    public MessageType getType() {
        return type;
    }

    public String getUId() {
        return uId;
    }

    @Override
    public int hashCode() {
        // Mixes the fields that equals checks except uId; since equals compares a superset of
        // these, equal messages still share a hash.
        int result = messageId != null ? messageId.hashCode() : 0;
        result = 31 * result + (int) (localConversationId ^ (localConversationId >>> 32));
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (senderUid != null ? senderUid.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (isLocal ? 1 : 0);
        return result;
    }

    public boolean isLocal() {
        return isLocal;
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

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    /**
     * Any nonzero value overrides the derived id in getId; setting 0 brings the derivation back.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setIsNewMessage(boolean isNewMessage){
        this.isNewMessage=(isNewMessage);
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLocalConversationId(long localConversationId) {
        this.localConversationId = localConversationId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTxMessageId(String txMessageId) {
        this.txMessageId = txMessageId;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    @Override
    public String toString() {
        // Prints getId(), so a derived id appears rather than the raw 0; uId, status, code,
        // txMessageId and isNewMessage are not shown.
        return "Message{" +
                "id=" + getId() +
                ", messageId='" + messageId + '\'' +
                ", localConversationId=" + localConversationId +
                ", conversationId='" + conversationId + '\'' +
                ", type=" + type +
                ", senderUid='" + senderUid + '\'' +
                ", content='" + content + '\'' +
                ", extras='" + extras + '\'' +
                ", createdAt=" + createdAt +
                ", currentUid='" + currentUid + '\'' +
                ", isLocal=" + isLocal +
                '}';
    }

    @Override
    public int compareTo(@NonNull Message o) {
        // 按 createdAt 倒序排列，createdAt 为空的排在后面
        if ((o == null || o.createdAt == null) && this.createdAt == null) {
            return 0;
        }
        // Only the other lacks a date, so this one sorts first.
        if (o.createdAt == null) {
            return -1;
        }
        // Only this one lacks a date, so it sorts after the other.
        if (this.createdAt == null) {
            return 1;
        }
        // Arguments are reversed for descending order: this at 1000 ms and o at 2000 ms gives a
        // positive result, so o comes first.
        return o.createdAt.compareTo(this.createdAt);
    }
}
