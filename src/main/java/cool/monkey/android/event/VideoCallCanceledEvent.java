/*
 * PushMessage subtype mapping chat_id and friend_id from JSON; friendId is a long, and both fields
 * keep their defaults, null and 0, when absent.
 */
package cool.monkey.android.event;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.socket.PushMessage;

public class VideoCallCanceledEvent extends PushMessage {
    @SerializedName("chat_id")
    private String chatId;
    @SerializedName("friend_id")
    private long friendId;

    public String getChatId() {
        return chatId;
    }

    public long getFriendId() {
        return friendId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setFriendId(long friendId) {
        this.friendId = friendId;
    }
}
