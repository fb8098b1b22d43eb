/*
 * Data holder filled from the JSON keys friend_id, friendship_id and source, with plain getters
 * and setters. Unlike the notification classes, it carries no level or timing.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class FriendDeletedEvent {
    @SerializedName("friend_id")
    private int friendId;
    /**
     * Kept as text while friendId is an int, so Gson fails on a friend_id that is not a number but
     * accepts any friendship_id.
     */
    @SerializedName("friendship_id")
    private String friendShipId;
    @SerializedName("source")
    private String source;
    public int getFriendId() {
        return friendId;
    }

    public String getFriendShipId() {
        return friendShipId;
    }

    public String getSource() {
        return source;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setFriendShipId(String friendShipId) {
        this.friendShipId = friendShipId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "NewDeleteFriendEvent{" +
                "friendId=" + friendId +
                ", friendShipId='" + friendShipId + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
