/*
 * Abstract, package-private notification describing a video call invitation, with fields Gson
 * fills from the snake_case keys in each @SerializedName and matching getters and setters. Three
 * methods derive values. isInviteAvailable compares expireTime with the server clock from
 * AppManager. isGlobal excludes app types 2 and 9. getOtherId uses CurrentUserManager to pick
 * whichever of friendId and inviterId is not the current user.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.helper.CurrentUserManager;

abstract class BaseVideoCallEvent extends NotificationEvent {
    @SerializedName("app_type")
    private int appType;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("channel_key")
    private String channelKey;

    @SerializedName("chat_id")
    private String chatId;

    @SerializedName("inviter_id")
    private int inviterId;

    @SerializedName("friend_id")
    private int friendId;

    @SerializedName("expire_time")
    private long expireTime;

    @SerializedName("friendship_id")
    private String friendshipId;

    @SerializedName("video_service")
    private String videoService;

    @SerializedName("join_room_uid")
    private int joinRoomUid;

    @SerializedName("is_talent")
    private boolean isTalent;

    @SerializedName("notify_accept")
    private boolean notifyAccept;

    @SerializedName("online")
    private boolean online;

    @SerializedName("pair_id")
    private String pairId;

    public BaseVideoCallEvent(int unionUid, long timestamp) {
        super(unionUid, timestamp);
    }

    public BaseVideoCallEvent(int unionUid) {
        super(unionUid);
    }


    /**
     * Returns the value read from the is_talent key.
     */
    public boolean getIsPcg() {
        return isTalent;
    }

    public int getAppType() {
        return appType;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChatId() {
        return chatId;
    }

    public int getInviterId() {
        return inviterId;
    }

    public int getFriendId() {
        return friendId;
    }

    public String getFriendshipId() {
        return friendshipId;
    }

    public String getVideoService() {
        return videoService;
    }

    public int getJoinRoomUid() {
        return joinRoomUid;
    }

    public boolean isNotifyAccept() {
        return notifyAccept;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setInviterId(int inviterId) {
        this.inviterId = inviterId;
    }

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setFriendshipId(String friendshipId) {
        this.friendshipId = friendshipId;
    }

    public void setVideoService(String videoService) {
        this.videoService = videoService;
    }

    public void setJoinRoomUid(int joinRoomUid) {
        this.joinRoomUid = joinRoomUid;
    }

    public void setNotifyAccept(boolean notifyAccept) {
        this.notifyAccept = notifyAccept;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * True only while expireTime is strictly greater than server time; an expireTime of 5000
     * against a server time of 5000 gives 0, which counts as unavailable.
     */
    public boolean isInviteAvailable() {
        return expireTime - AppManager.getInstance().getServerTimeMillis() > 0;
    }

    /**
     * Any app type other than 2 or 9 counts as global, including 0 when the key is absent from the
     * JSON.
     */
    public boolean isGlobal() {
        return appType != 2 && appType != 9;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getPairId() {
        return pairId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }

    /**
     * Tries friendId first, then inviterId; each must be positive and differ from the current
     * user. With my id 7, friend 7 and inviter 3 the result is 3.
     */
    public int getOtherId() {
        int myId = CurrentUserManager.getInstance().getUserId();
        if (friendId > 0 && myId != friendId) {
            return friendId;
        }
        if (inviterId > 0 && inviterId != myId) {
            return inviterId;
        }

        // Reached when neither id qualifies, for example both are 0 or both equal the current
        // user's id; callers get an IllegalStateException instead of an id.
        throw new IllegalStateException("Invalid other id"
                 + ", my id=" + myId
                 + "   inviter id="+inviterId
                 + "  friend id="+friendId);
    }

    /**
     * Returns the unionUid field inherited from NotificationEvent unchanged.
     */
    @Override
    public int getUnionUid() {
        return unionUid;
    }
}
