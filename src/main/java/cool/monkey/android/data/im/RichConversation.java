/*
 * Holds one row of a conversation list as an optional profile of the other user, an optional
 * latest stored message and an optional conversation, any of which may be null. Getters fall back
 * from the profile to the conversation and then to 0, null or an empty string. compareTo orders
 * rows newest first by message time, else conversation sort time. Equality and hashing use only
 * the user id, and the three parts cross a Parcel in a fixed order.
 */
package cool.monkey.android.data.im;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import cool.monkey.android.data.User;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.helper.CurrentUserManager;

import java.util.List;
import java.util.Objects;

/**
 * 封装了聊天用户和用户对话的对象
 */

public class RichConversation implements Parcelable,Comparable<RichConversation> {
    /**
     * Profile of the other user; when set, it is consulted before the conversation for user ids.
     */
    private UserProfile user;

    /**
     * When set, its creation time drives sorting instead of the conversation's sort time.
     */
    private DbMessage message;

    private Conversation conversation;

    public RichConversation() {
    }

    public RichConversation(UserProfile user, Conversation conversation) {
        this.user = user;
        this.conversation = conversation;
    }

    public RichConversation(Conversation conversation) {
        this(null, conversation);
    }

    /**
     * A conversation known only by its id and the other user's id, as a match reports it.
     */
    public RichConversation(String conversationId, int userId) {
        // Starts from an empty Conversation so the two setters below have an object to write to;
        // the profile stays null until setUser is called.
        this(null, new Conversation());
        conversation.setConversationId(conversationId);
        conversation.setChatUserId(userId);
    }

    /**
     * Reads in the order user, message, conversation, which must match writeToParcel or the parts
     * would land in the wrong fields.
     */
    protected RichConversation(Parcel in) {
        user = in.readParcelable(UserProfile.class.getClassLoader());
        message = in.readParcelable(DbMessage.class.getClassLoader());
        conversation = in.readParcelable(Conversation.class.getClassLoader());
    }

    public static final Creator<RichConversation> CREATOR = new Creator<RichConversation>() {
        @Override
        public RichConversation createFromParcel(Parcel in) {
            return new RichConversation(in);
        }

        @Override
        public RichConversation[] newArray(int size) {
            return new RichConversation[size];
        }
    };

    /**
     * Prefers the profile's union uid, narrowed to int, then the conversation's chat user id, else
     * 0.
     */
    public int getChatUserId() {
        if (user != null) {
            return (int) user.getUnionUid();
        }
        if (conversation != null) {
            return conversation.getChatUserId();
        }
        return 0;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public String getConversationId() {
        if (conversation != null) {
            return conversation.getConversationId();
        }
        return null;
    }

    public long getCreateTime() {
        if (conversation != null) {
            return conversation.getCreatedAt();
        }
        return 0;
    }

    public DbMessage getDbMessage() {
        return message;
    }

    public String getImId() {
        if (user != null) {
            return user.getImId();
        }
        return null;
    }

    public String getSnapchatUserName() {
        if (user != null) {
            return user.getSnapchatUserName();
        }
        return null;
    }

    /**
     * Returns an empty string rather than null when there is no conversation, unlike the other
     * string getters here.
     */
    public String getTxImId() {
        if (conversation != null) {
            return conversation.getMbxUid();
        }
        return "";
    }

    public long getHmuExpirationTime() {
        return conversation != null ? conversation.getHmuExpirationTime() : 0;
    }

    /**
     * An entry row of the list that stands for no conversation of its own.
     */
    public boolean isDmEntry() {
        return conversation == null;
    }

    public UserProfile getUser() {
        return user;
    }

    /**
     * Differs from getChatUserId only in its first choice: it takes the profile's user id rather
     * than its union uid.
     */
    public int getUserId() {
        if (user != null) {
            return user.getUserId();
        }
        if (conversation != null) {
            return conversation.getChatUserId();
        }
        return 0;
    }

    /**
     * True only when the conversation, the profile and the match-plus request collection are all
     * present and that collection contains the profile's union uid.
     */
    public boolean hasReceiveMatchPlusRequest() {
        if(getConversation() != null && getUser() != null && getConversation().getMatchPlusRequest() != null && getConversation().getMatchPlusRequest().contains(getUser().getUnionUid())){
            return true;
        }
        return false;
    }

    /**
     * Same check as above, but it looks for the signed-in user's union uid from CurrentUserManager
     * and needs no profile.
     */
    public boolean hasRequestMatchPlusRequest() {
        if(getConversation() != null && getConversation().getMatchPlusRequest() != null && getConversation().getMatchPlusRequest().contains(CurrentUserManager.getInstance().getUnionUid())){
            return true;
        }
        return false;
    }

    public boolean isFriend() {
        return User.isFriend(user);
    }

    public boolean isFromChat() {
        return User.isFromRVC(user);
    }

    public boolean isFromSwipe() {
        return User.isFromSwipe(user);
    }

    public boolean isGlobal() {
        return conversation != null && conversation.isGlobal();
    }

    public boolean isMale() {
        if (user != null) {
            return user.isMale();
        }
        return false;
    }

    public boolean isMonkeyKing() {
        if (user != null) {
            return user.isMonkeyKing();
        }
        return false;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setDbMessage(DbMessage message) {
        this.message = message;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "RichConversation{" +
                "user=" + user +
                ", message=" + message +
                ", conversation=" + conversation +
                '}';
    }

    /**
     * Takes each side's time as message creation time, else conversation sort time, else 0; this
     * at 100 against other at 50 gives 3.
     */
    public int calcSortFactor(RichConversation other) {
        Conversation otherConversation = other.conversation;
        DbMessage otherMessage = other.message;
        long time1 = message == null ? (conversation == null ? 0 : conversation.getSortTime()) :
                message.getCreatedAt();
        long time2 = otherMessage == null ? (otherConversation == null ? 0 : otherConversation.getSortTime()) :
                otherMessage.getCreatedAt();
        return convertFactor(time1, time2);
    }

    /**
     * Returns 3 when the first time is later, 1 when earlier and 2 when equal, so two results can
     * be subtracted.
     */
    public static int convertFactor(long time1, long time2) {
        if (time1 > time2) {
            return 3;
        }
        if (time1 < time2) {
            return 1;
        }
        return 2;
    }

    /**
     * Keeps the conversation with the smallest last-active time, or null for a null or empty list.
     * While nothing non-null is kept, any entry replaces it; after that, null conversations are
     * skipped.
     */
    public static Conversation findEldestConversation(List<RichConversation> list) {
        int listSize = list != null ? list.size() : 0;
        Conversation eldest = null;
        for (int i = 0; i < listSize; i++) {
            RichConversation c = list.get(i);
            Conversation conversation = c.getConversation();
            if (eldest == null || (conversation != null
                    && conversation.getLastActiveAtMill() < eldest.getLastActiveAtMill())) {
                eldest = conversation;
            }
        }
        return eldest;
    }

    @Override
    public int compareTo(@NonNull RichConversation richConversation) {
        // At times 100 for this and 50 for the other, this gives 1 - 3 = -2, so this newer row
        // sorts first; equal times give 0.
        return richConversation.calcSortFactor(RichConversation.this) - calcSortFactor(richConversation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeParcelable(message, flags);
        dest.writeParcelable(conversation, flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || (getClass() != obj.getClass())) {
            return false;
        }

        RichConversation c = (RichConversation) obj;
        // Two rows are equal when getUserId matches, even if their conversations or messages
        // differ.
        return Integer.valueOf(getUserId()).equals(c.getUserId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getUserId());
    }
}
