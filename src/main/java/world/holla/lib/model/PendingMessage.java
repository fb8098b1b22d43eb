/*
 * Represents, as an ObjectBox entity, an outgoing item held for delivery. It carries either a
 * Message or a Command, the sender's uid, the recipient uids, a delivery type, a creation time and
 * a retry count. The two create factories fill it from a Message (one recipient, PrivateMessage)
 * or from a Command (a recipient list, CommandMessage), and each reuses the payload's id as its
 * own. isValid checks that the payload matching the type is set. PendingMessageCursor writes it,
 * using converters for the list, the Message, the Command and the type.
 */
package world.holla.lib.model;

import androidx.annotation.NonNull;

import b3.a_2;

import io.objectbox.annotation.Entity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import world.holla.lib.model.type.PendingMessageType;

@Entity
public class PendingMessage implements IModel, Comparable<PendingMessage> {
    /**
     * Set from the payload's id by the create methods, and overwritten by PendingMessageCursor.put
     * with the id the store returns.
     */
    private long id;
    /**
     * User who queues this pending messages
     */
    String currentUid;
    /**
     * One-to-many user relation
     */
    List<String> recipientUids;
    /**
     * What behavior this pending message wants to make when squeezing out.
     */
    PendingMessageType type;
    /**
     * Content
     */
    Message message;

    Command command;

    /**
     * When this pending messages is created
     */
    Date createdAt;

    /**
     * How many times it tried
     */
    int retries = 0;

    /**
     * A distinct method - create from a message.
     *
     * @param targetUid message's toUid
     */
    public static PendingMessage create(User user, String targetUid, Message message) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.currentUid = user.getUid();
        // Arrays.asList gives a fixed-size one-element list, so adding or removing recipients on
        // it throws UnsupportedOperationException. setRecipientUids replaces the list instead.
        pendingMessage.recipientUids = Arrays.asList(targetUid);
        pendingMessage.message = message;
        pendingMessage.createdAt = new Date();
        pendingMessage.type = PendingMessageType.PrivateMessage;
        // The pending entry takes the message's id, so a Message with id 42 yields a
        // PendingMessage with id 42.
        pendingMessage.id = message.getId();
        return pendingMessage;
    }

    /**
     * A distinct method - create from a command.
     *
     * @param targetUids command's toUid
     */
    public static PendingMessage create(User user, List<String> targetUids, Command command) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.currentUid = user.getUid();
        // The caller's list is assigned directly, so later changes the caller makes to that list
        // show through here.
        pendingMessage.recipientUids = targetUids;
        pendingMessage.command = command;
        pendingMessage.createdAt = new Date();
        pendingMessage.type = PendingMessageType.CommandMessage;
        pendingMessage.id = command.getId();
        return pendingMessage;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a subclass instance never equals a
        // PendingMessage.
        if (o == null || getClass() != o.getClass()) return false;

        PendingMessage that = (PendingMessage) o;

        if (id != that.id) return false;
        if (retries != that.retries) return false;
        // Each reference field is compared null-safely. All eight fields take part, the same set
        // that hashCode mixes in.
        if (currentUid != null ? !currentUid.equals(that.currentUid) : that.currentUid != null)
            return false;
        if (recipientUids != null ? !recipientUids.equals(that.recipientUids) : that.recipientUids != null)
            return false;
        if (type != that.type) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (command != null ? !command.equals(that.command) : that.command != null) return false;
        return createdAt != null ? createdAt.equals(that.createdAt) : that.createdAt == null;
    }

    public Command getCommand() {
        return command;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCurrentUid() {
        return currentUid;
    }

    @Override
    public long getId() {
        return id;
    }

    public Message getMessage() {
        return message;
    }

    public List<String> getRecipientUids() {
        return recipientUids;
    }

    public int getRetries() {
        return retries;
    }

    public PendingMessageType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its halves, so id 5 gives 5 and id 1L<<32
        // gives 1. Each field is then mixed in with factor 31.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (currentUid != null ? currentUid.hashCode() : 0);
        result = 31 * result + (recipientUids != null ? recipientUids.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (command != null ? command.hashCode() : 0);
        result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
        result = 31 * result + retries;
        return result;
    }

    /**
     * @return whether the payload required by the type is present
     */
    public boolean isValid() {
        // Switching on a null type throws NullPointerException, so type must be set first; both
        // create methods set it.
        switch (this.type) {
            case PrivateMessage:
            case GroupMessage:
                return this.message != null;
            case CommandMessage:
                return this.command != null;
            // Any other PendingMessageType constant counts as invalid.
            default:
                return false;
        }
    }

    public void setCommand(Command command) {
        this.command = command;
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

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setRecipientUids(List<String> recipientUids) {
        this.recipientUids = recipientUids;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setType(PendingMessageType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PendingMessage{");
        sb.append("id=").append(id);
        sb.append(", currentUid='").append(currentUid).append('\'');
        sb.append(", recipientUids=").append(recipientUids);
        sb.append(", type=").append(type);
        sb.append(", message=").append(message);
        sb.append(", command=").append(command);
        sb.append(", createdAt=").append(createdAt);
        sb.append(", retries=").append(retries);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(@NonNull PendingMessage o) {
        // Passes o's id minus this id to a_2.a; with this id 5 and o's id 3, the argument is -2.
        return a_2.a(o.getId() - this.getId());
    }
}
