/*
 * A push message that describes a pending friend invitation: channel name and key, friendship and
 * friend ids, an expiry time and the inviter's profile. inviteRemainderTime and isInviteAvailable
 * compare the expiry with the device clock on each call, so their answers change as time passes
 * even though no field changes.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.socket.PushMessage;

public class FriendInviteEvent extends PushMessage {
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("channel_key")
    private String channelKey;
    @SerializedName("friendship_id")
    private String friendshipId;
    @SerializedName("friend_id")
    private long friendId;
    /**
     * Compared directly with System.currentTimeMillis, so it must be in epoch milliseconds; if the
     * JSON leaves it out it stays 0, and the invite reads as already expired.
     */
    @SerializedName("expire_time")
    private long expireTime;

    private UserProfile userInfo;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getFriendId() {
        return friendId;
    }

    public String getFriendshipId() {
        return friendshipId;
    }

    public UserProfile getUserInfo() {
        return userInfo;
    }

    /**
     * For example, with expireTime = now + 30000 this returns 30000; once the clock passes the
     * expiry it goes negative.
     */
    public long inviteRemainderTime() {
        return getExpireTime() - System.currentTimeMillis();
    }

    public boolean isInviteAvailable() {
        return inviteRemainderTime() > 0;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }

    public void setFriendshipId(String friendshipId) {
        this.friendshipId = friendshipId;
    }

    public void setUserInfo(UserProfile userInfo) {
        this.userInfo = userInfo;
    }
}
