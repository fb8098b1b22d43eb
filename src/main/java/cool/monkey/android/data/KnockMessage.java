package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.im.Conversation;

/**
 * Push payload of a knock in a new chat: the conversation it opened.
 */
public class KnockMessage {
    @SerializedName("conversation")
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }
}
