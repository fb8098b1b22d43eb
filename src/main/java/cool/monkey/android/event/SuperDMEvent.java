/*
 * Gson-mapped notification holding a friend id and a cover thumbnail URL, with the sender id
 * redirected to the friend.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

public class SuperDMEvent extends NotificationEvent {
    private static final long serialVersionUID = -4476818553557120606L;
    @SerializedName("friend_id")
    private int friendId;
    @SerializedName("cover_thumb_url")
    private String coverThumbUrl;

    /**
     * Fixes the message type at construction, so instances built by Gson through this constructor
     * carry it without any JSON field.
     */
    public SuperDMEvent() {
        super(3);
        setMsgType(42);
    }

    public String getCoverThumbUrl() {
        return coverThumbUrl;
    }

    public int getFriendId() {
        return friendId;
    }

    /**
     * Anything reading the sender through NotificationEvent gets friendId, which stays 0 until
     * friend_id is parsed or set.
     */
    @Override
    public int getSenderId() {
        return friendId;
    }

    public void setCoverThumbUrl(String coverThumbUrl) {
        this.coverThumbUrl = coverThumbUrl;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    @Override
    public String toString() {
        return "SuperDMEvent{" +
                "friendId=" + friendId +
                ", coverThumbUrl='" + coverThumbUrl + '\'' +
                '}';
    }
}
