/*
 * Gson model for the reply that sets up a two-person video call, on top of ResultResponse. It
 * carries the friend's id, chat id, channel key and name, video service, a notify flag, an
 * underage status string, a free flag and a room uid. Four more fields have no annotation:
 * conversationId, fee, user and appType. isGlobal and isRestrictedTarget derive booleans from
 * appType and the status string.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.data.UserProfile;
import com.google.gson.annotations.SerializedName;

public class TwoPVideoCallResponse extends ResultResponse {

    @SerializedName("friend_id")
    private int friend_id;
    @SerializedName("chat_id")
    private String chat_id;
    @SerializedName("channel_key")
    private String channel_key;
    @SerializedName("channel_name")
    private String channel_name;
    @SerializedName("video_service")
    private String video_service;
    @SerializedName("notify_accept")
    private boolean notify_accept;
    /**
     * Has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("underage_restriction_status")
    private String underageRestrictionStatus;
    @SerializedName("is_free")
    private boolean isFree;
    /**
     * An int, so it defaults to 0 when the key is missing.
     */
    @SerializedName("join_room_uid")
    private int joinRoomUid;

    private String conversationId;
    private int fee;
    private UserProfile user;
    private int appType;

    public int getAppType() {
        return appType;
    }

    public boolean isGlobal() {
        // False only when appType is 2 or 9; the default 0 and every other value give true.
        return appType != 2 && appType != 9;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public UserProfile getUser() {
        return user;
    }

    public void setUser(UserProfile user) {
        this.user = user;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        this.isFree = free;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(int friend_id) {
        this.friend_id = friend_id;
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getVideo_service() {
        return video_service;
    }

    public void setVideo_service(String video_service) {
        this.video_service = video_service;
    }

    public boolean isNotify_accept() {
        return notify_accept;
    }

    public void setNotify_accept(boolean notify_accept) {
        this.notify_accept = notify_accept;
    }

    public String getUnderageRestrictionStatus() {
        return underageRestrictionStatus;
    }

    public boolean isRestrictedTarget() {
        // Case-insensitive match against "restricted". Because the method is called on the
        // literal, a null status just gives false.
        return "restricted".equalsIgnoreCase(underageRestrictionStatus);
    }

    public int getJoinRoomUid() {
        return joinRoomUid;
    }

    public void setJoinRoomUid(int joinRoomUid) {
        this.joinRoomUid = joinRoomUid;
    }

    @Override
    public String toString() {
        // Leaves out isFree, joinRoomUid, user and appType, so log lines built from it don't show
        // them.
        return "TwoPVideoCallResponse{" +
                "friend_id=" + friend_id +
                ", chat_id='" + chat_id + '\'' +
                ", channel_key='" + channel_key + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", video_service='" + video_service + '\'' +
                ", notify_accept=" + notify_accept +
                ", underageRestrictionStatus='" + underageRestrictionStatus + '\'' +
                ", conversationId='" + conversationId + '\'' +
                ", fee='" + fee + '\'' +
                '}';
    }
}
