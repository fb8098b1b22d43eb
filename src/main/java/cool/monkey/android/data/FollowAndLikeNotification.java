/*
 * Plain holder pairing a FriendInfo user with a creation time and an isDuoAddFriendMessage flag,
 * with getters and setters and no logic.
 */
package cool.monkey.android.data;

public class FollowAndLikeNotification {

    private cool.monkey.android.data.response.FriendInfo user;
    private long createdAt;
    private boolean isDuoAddFriendMessage;

    public long getCreatedAt() {
        return createdAt;
    }

    public cool.monkey.android.data.response.FriendInfo getUser() {
        return user;
    }

    public boolean isDuoAddFriendMessage() {
        return isDuoAddFriendMessage;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDuoAddFriendMessage(boolean twop) {
        isDuoAddFriendMessage = twop;
    }

    public void setUser(cool.monkey.android.data.response.FriendInfo user) {
        this.user = user;
    }

    /**
     * The string leaves out isDuoAddFriendMessage and uses the type label
     * NotificationFollowAndLike.
     */
    @java.lang.Override
    public String toString() {
        return "NotificationFollowAndLike{" + "user=" + user + ", createdAt=" + createdAt + '}';
    }
}
