/*
 * Gson-mapped notification for an accepted pair invite, holding channel credentials, ids and an
 * expiry, plus two derived checks. isInviteAvailable compares the expiry with the clock, and
 * isRequestback tells from the channel fields whether the accept arrived without credentials.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

public class TwoPPairAcceptedEvent extends NotificationEvent {
    @SerializedName("pair_id")
    private String pairId;
    @SerializedName("friend_id")
    private int friendId;
    @SerializedName("channel_name")
    private String channelName;
    @SerializedName("channel_key")
    private String channelKey;
    @SerializedName("friendship_id")
    private String friendshipId;
    @SerializedName("expire_time")
    private long expireTime;
    @SerializedName("inviter_id")
    private int inviterId;

    public TwoPPairAcceptedEvent() {
        super(0);
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public int getFriendId() {
        return friendId;
    }

    public String getFriendshipId() {
        return friendshipId;
    }

    public int getInviterId() {
        return inviterId;
    }

    public String getPairId() {
        return pairId;
    }

    public boolean isInviteAvailable() {
        // expireTime is compared directly with System.currentTimeMillis, so it is read as epoch
        // milliseconds here; for example 1,000 ms left gives true, while 0 or an equal time gives
        // false.
        return expireTime - System.currentTimeMillis() > 0;
    }

    /**
     * 是否是回拨
     *
     * @return true: 回拨; false: 非回拨
     */
    public boolean isRequestback() {
        // TextUtils.isEmpty treats null and empty alike, so a missing channel_name or channel_key
        // alone is enough to mark the event as a call-back.
        return TextUtils.isEmpty(channelName) || TextUtils.isEmpty(channelKey);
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

    public void setFriendId(int friendId) {
        this.friendId = friendId;
    }

    public void setFriendshipId(String friendshipId) {
        this.friendshipId = friendshipId;
    }

    public void setInviterId(int inviterId) {
        this.inviterId = inviterId;
    }

    public void setPairId(String pairId) {
        this.pairId = pairId;
    }
}
