/*
 * Gson-mapped pair invite notification carrying room, channel, friend and invite details. The
 * expiry is stored as received in seconds and exposed in milliseconds by getExpireTime, which
 * inviteRemainderTime and isInviteAvailable build on. isOnline asks OnlineStatusManager about the
 * IM id of the inherited user.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.util.OnlineStatusManager;

public class TwoPPairEvent extends NotificationEvent {
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("friend_id")
    private long friendId;
    @SerializedName("friend_first_name")
    private String friendFirstName;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("channel_key")
    private String channelKey;
    @SerializedName("friendship_id")
    private String friendshipId;
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("code")
    private String code;
    @SerializedName("invite_at")
    private long inviteAt;
    @SerializedName("invite_union_uid")
    private long inviteUnionUid;
    @SerializedName("message_id")
    private long messageId;
    @SerializedName("app_type")
    private int appType;
    private String txUserId;

    public TwoPPairEvent() {
        super(0, 5000);
    }

    private String getTxUserId() {
        // Reads the IM id from the inherited user on each call, falling back to an empty string
        // when no user is attached, and isOnline passes that value to OnlineStatusManager.
        return getUser() != null ? getUser().getTxImId() : "";
    }

    public int getAppType() {
        return appType;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCode() {
        return code;
    }

    public long getExpireTime() {
        // Converts the stored seconds to milliseconds; setExpireTime stores seconds, so this
        // result must not be passed back into it.
        return expireTime * 1000;
    }

    public String getFriendFirstName() {
        return friendFirstName;
    }

    public long getFriendId() {
        return friendId;
    }

    public String getFriendshipId() {
        return friendshipId;
    }

    public long getInviteAt() {
        return inviteAt;
    }

    public long getInviteUnionUid() {
        return inviteUnionUid;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getRoomId() {
        return roomId;
    }

    public long inviteRemainderTime() {
        // Goes negative once the invite has expired; for expireTime 100 and a clock of 99,000 ms
        // it returns 1,000.
        return getExpireTime() - System.currentTimeMillis();
    }

    public boolean isGlobal() {
        // Only appType 2 and 9 return false; an unset 0 returns true.
        return appType != 2
                && appType != 9;
    }

    public boolean isInviteAvailable() {
        // Equivalent to inviteRemainderTime() > 0, so zero remaining time already counts as
        // unavailable.
        return getExpireTime() - System.currentTimeMillis() > 0;
    }

    public boolean isOnline() {
        return OnlineStatusManager.getInstance().isUserOnlineById(getTxUserId());
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
