/*
 * Holds one ObjectBox conversation row for a given local user. A row is either private, with one
 * other user, or a group keyed by a conversation id string. The two factories fill the fields each
 * kind needs. Until a stored id is set, getId derives a stable key from currentUid, the type code
 * and either targetUid or conversationId. ConversationCursor writes that key on put and stores the
 * returned id back through setId. equals and hashCode compare content fields only, not id or
 * latestMessage, and compareTo sorts the newest updatedAt first.
 */
package world.holla.lib.model;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;

import io.objectbox.annotation.Entity;

import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.ConversationType;
import world.holla.lib.util.StringUtils;

@Entity
public class Conversation implements Comparable<Conversation>, IModel {
    /**
     * Stays 0 until setId stores a value; while it is 0, getId substitutes a key derived from the
     * user ids and type.
     */
    private long id;
    String conversationId;
    String currentUid;
    String targetUid;
    ConversationType type;
    List<String> users;
    Date lastReadAt;
    int unread;
    String latestMessageId;
    Date createdAt;
    Date updatedAt;

    /**
     * ConversationCursor.put does not write this field, and equals and hashCode ignore it; it
     * carries the loaded message object alongside latestMessageId.
     */
    Message latestMessage;

    /**
     * A group conversation gets no targetUid or users list here. Its key in getId comes from
     * currentUid plus conversationId, so both must be non-empty for a non-zero key.
     */
    public static Conversation createGroupConversation(User user, String conversationId) {
        Date now = new Date();
        Conversation conversation = new Conversation();
        conversation.setCurrentUid(user.getUid());
        conversation.setConversationId(conversationId);
        conversation.setType(ConversationType.GroupConversation);
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        // Set to the start of the epoch, so any real timestamp compares after this last-read mark.
        conversation.setLastReadAt(new Date(0));
        return conversation;
    }

    public static Conversation createPrivateConversation(User user, String targetUid) {
        Date now = new Date();
        Conversation conversation = new Conversation();
        conversation.setTargetUid(targetUid);
        conversation.setCurrentUid(user.getUid());
        // Puts the current user first and the target second; equals compares the list in order, so
        // the same pair in the other order would not match.
        conversation.setUsers(Lists.newArrayList(user.getUid(), targetUid));
        conversation.setType(ConversationType.PrivateConversation);
        conversation.setCreatedAt(now);
        conversation.setUpdatedAt(now);
        conversation.setLastReadAt(new Date(0));
        return conversation;
    }

    /**
     * Compares every persisted content field but skips id and latestMessage, so a saved copy and
     * an unsaved copy with equal fields are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Conversation that = (Conversation) o;

        if (unread != that.unread) return false;
        if (conversationId != null ? !conversationId.equals(that.conversationId) : that.conversationId != null)
            return false;
        if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null)
            return false;
        if (targetUid != null ? !targetUid.equals(that.targetUid) : that.targetUid != null)
            return false;
        if (latestMessageId != null ? !latestMessageId.equals(that.latestMessageId) : that.latestMessageId != null)
            return false;
        if (type != that.type) return false;
        if (users != null ? !users.equals(that.users) : that.users != null) return false;
        if (lastReadAt != null ? !lastReadAt.equals(that.lastReadAt) : that.lastReadAt != null)
            return false;
        if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
            return false;
        return updatedAt != null ? updatedAt.equals(that.updatedAt) : that.updatedAt == null;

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

    /**
     * A row that is not yet saved gets a key from its type and user ids. For example, a private
     * chat from currentUid a to targetUid b hashes the text a:<private type code>:b.
     * String.hashCode yields an int that is widened to long, so the key can be negative. Several
     * cases fall through to the stored id, which is 0 when unsaved: a null type, an empty
     * currentUid, or an empty targetUid or conversationId for the chosen type.
     */
    @Override
    public long getId() {
        if (id == 0
                && type != null
                && StringUtils.isNotEmpty(currentUid)) {
            if (type == ConversationType.PrivateConversation
                    && StringUtils.isNotEmpty(targetUid)) {
                return String.format("%s:%s:%s", currentUid, ConversationType.PrivateConversation.getCode(), targetUid).hashCode();
            } else if (type == ConversationType.GroupConversation
                    && StringUtils.isNotEmpty(conversationId)) {
                return String.format("%s:%s:%s", currentUid, ConversationType.GroupConversation.getCode(), conversationId).hashCode();
            }
        }

        return id;
    }

    public Date getLastReadAt() {
        return lastReadAt;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }

    public String getLatestMessageId() {
        return latestMessageId;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public ConversationType getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<String> getUsers() {
        return users;
    }

    /**
     * Covers the same fields as equals, so objects that are equal there hash alike; id and
     * latestMessage stay out.
     */
    @Override
    public int hashCode() {
        int result = conversationId != null ? conversationId.hashCode() : 0;
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (targetUid != null ? targetUid.hashCode() : 0);
        result = 31 * result + (latestMessageId != null ? latestMessageId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (users != null ? users.hashCode() : 0);
        result = 31 * result + (lastReadAt != null ? lastReadAt.hashCode() : 0);
        result = 31 * result + unread;
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setLastReadAt(Date lastReadAt) {
        this.lastReadAt = lastReadAt;
    }

    public void setLatestMessage(Message latestMessage) {
        this.latestMessage = latestMessage;
    }

    public void setLatestMessageId(String latestMessageId) {
        this.latestMessageId = latestMessageId;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setType(ConversationType type) {
        this.type = type;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsers(List<String> users) {
        this.users = users;
    }

    /**
     * Prints getId() rather than the raw field, so an unsaved conversation shows its derived key.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Conversation{");
        sb.append("id=").append(getId());
        sb.append(", conversationId='").append(conversationId).append('\'');
        sb.append(", currentUid='").append(currentUid).append('\'');
        sb.append(", targetUid='").append(targetUid).append('\'');
        sb.append(", type=").append(type);
        sb.append(", users=").append(users);
        sb.append(", lastReadAt=").append(lastReadAt);
        sb.append(", unread=").append(unread);
        sb.append(", latestMessageId=").append(latestMessageId);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", updatedAt=").append(updatedAt);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Orders by updatedAt, descending. The argument's date is compared to this one's, so a later
     * this.updatedAt gives a negative result and sorts first. A null updatedAt sorts after any
     * dated conversation, and two nulls compare equal.
     */
    @Override
    public int compareTo(@NonNull Conversation conversation) {
        if ((conversation != null && conversation.updatedAt != null)
                || this.updatedAt != null) {
            if (conversation.updatedAt == null) {
                return -1;
            }

            if (this.updatedAt == null) {
                return 1;
            }

            return conversation.updatedAt.compareTo(this.updatedAt);
        } else {
            return 0;
        }
    }
}
