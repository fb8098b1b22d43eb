/*
 * Carries a sender id, a receiver id and a chat id for JSON. The numeric ids are stored as decimal
 * strings, so they serialize as quoted text under fromId and toId.
 */
package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

public class ChatKey {
    @SerializedName("fromId")
    private String fromId;

    @SerializedName("toId")
    private String toId;

    @SerializedName("chatId")
    private String chatId;

    public ChatKey(long fromId, long toId, String chatId) {
        this.fromId = String.valueOf(fromId);
        this.toId = String.valueOf(toId);
        this.chatId = chatId;
    }
}
