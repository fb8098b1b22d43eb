/*
 * Holds one ObjectBox chat message for a local user, built either from a received ProtoMessage or
 * locally through the text and notification factories. Until a stored id is set, getId turns
 * currentUid and messageId into a stable, non-negative key. equals and hashCode compare every
 * content field, including isLocal, but not id. compareTo sorts the newest createdAt first.
 */
package world.holla.lib.model;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.objectbox.annotation.Entity;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import world.holla.im.model.protobuf.ProtoMessage;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.util.StringUtils;

@Entity
public class Message implements Comparable<Message>, IModel {
    private long id;
    /**
     * Jackson leaves this flag out of JSON, but equals and hashCode still compare it.
     */
    @JsonIgnore
    boolean isLocal;
    String messageId;
    /**
     * A numeric link to a conversation, kept apart from the conversationId string; the
     * four-argument text factory fills it, while create leaves it at 0.
     */
    long localConversationId;
    String conversationId;
    MessageType type;
    String senderUid;
    String content;
    String extras;
    Date createdAt;
    String currentUid;

    /**
     * Copies the wire fields one to one, and createdAt becomes a Date from the message's
     * millisecond value. currentUid and localConversationId stay unset, so until currentUid is set
     * getId keys on the text null:<messageId>.
     */
    public static Message create(ProtoMessage message) {
        Message entity = new Message();
        entity.setMessageId(message.getMessageId());
        entity.setConversationId(message.getConversationId());
        entity.setType(MessageType.of(message.getType()));
        entity.setSenderUid(message.getSenderUid());
        entity.setContent(message.getContent());
        entity.setExtras(message.getExtras());
        entity.setCreatedAt(new Date(message.getCreatedAt()));
        return entity;
    }

    /**
     * Fills only the message id, content, extras and type; the caller must supply sender,
     * createdAt and currentUid.
     */
    public static Message createTextMessage(String content, String extras) {
        Message message = new Message();
        message.setMessageId(StringUtils.generateId());
        message.setContent(content);
        message.setExtras(extras);
        message.setType(MessageType.TextMessage);
        return message;
    }

    /**
     * Works like the two-argument text factory but sets no content, so content stays null.
     */
    public static Message createNotificationMessage(String extras) {
        Message message = new Message();
        message.setMessageId(StringUtils.generateId());
        message.setExtras(extras);
        message.setType(MessageType.NotificationMessage);
        return message;
    }

    /**
     * The sender is also the current user. The long conversationId argument goes into
     * localConversationId, not into the string conversationId. extras is set to an empty string
     * rather than left null, so equals treats the result differently from a message whose extras
     * is null.
     */
    public static Message createTextMessage(User sender, long conversationId, String content, Date createdAt) {
        Message message = new Message();
        message.setMessageId(StringUtils.generateId());
        message.setCurrentUid(sender.getUid());
        message.setLocalConversationId(conversationId);
        message.setSenderUid(sender.getUid());
        message.setContent(content);
        message.setCreatedAt(createdAt);
        message.setExtras("");
        message.setType(MessageType.TextMessage);
        return message;
    }

    /**
     * Skips id, so a stored message and a fresh copy with the same fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        if (localConversationId != message.localConversationId) return false;
        if (isLocal != message.isLocal) return false;
        if (messageId != null ? !messageId.equals(message.messageId) : message.messageId != null) return false;
        if (conversationId != null ? !conversationId.equals(message.conversationId) : message.conversationId != null)
            return false;
        if (type != message.type) return false;
        if (senderUid != null ? !senderUid.equals(message.senderUid) : message.senderUid != null) return false;
        if (content != null ? !content.equals(message.content) : message.content != null) return false;
        if (extras != null ? !extras.equals(message.extras) : message.extras != null) return false;
        if (createdAt != null ? !createdAt.equals(message.createdAt) : message.createdAt != null) return false;
        return currentUid != null ? currentUid.equals(message.currentUid) : message.currentUid == null;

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

    /**
     * Key is "currentUid:messageId", so the same message stored for two users gets two ids. The id
     * is the first half of the key's name-based UUID with the sign bit cleared, never negative.
     * With a null or empty messageId an unsaved message reports 0.
     */
    @Override
    public long getId() {
        // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the same currentUid and
        // messageId give the same key on every run and on every device.
        if (id == 0 && StringUtils.isNotEmpty(messageId)) {
            return UUID.nameUUIDFromBytes(String.format("%s:%s", currentUid, messageId).getBytes(StandardCharsets.UTF_8))
                    .getMostSignificantBits() & Long.MAX_VALUE;
        }

        return id;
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

    public MessageType getType() {
        return type;
    }

    /**
     * Uses the same fields as equals. The long localConversationId is folded into an int by
     * XOR-ing its high and low halves, as Long.hashCode does.
     */
    @Override
    public int hashCode() {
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
     * Once this is non-zero, getId returns it instead of the derived key.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setLocalConversationId(long topicId) {
        this.localConversationId = topicId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderUid(String senderUid) {
        this.senderUid = senderUid;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    /**
     * Prints getId(), so an unsaved message shows its derived key.
     */
    @Override
    public String toString() {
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

    /**
     * Sorts newest first, because the argument's createdAt is compared to this one's. A message
     * without createdAt sorts after every dated one, and two undated ones compare equal. The
     * two-argument and one-argument factories leave createdAt null.
     */
    @Override
    public int compareTo(@NonNull Message message) {
        if ((message != null && message.createdAt != null)
                || this.createdAt != null) {
            if (message.createdAt == null) {
                return -1;
            }

            if (this.createdAt == null) {
                return 1;
            }

            return message.createdAt.compareTo(this.createdAt);
        } else {
            return 0;
        }
    }
}
