/*
 * Gson target for a socket payload: the annotation maps the JSON key friendConversationResource
 * onto the conversation field, so a payload without that key leaves conversation null.
 */
package cool.monkey.android.data;

import cool.monkey.android.data.im.Conversation;
import com.google.gson.annotations.SerializedName;

public class SocketMessage {
    @SerializedName("friendConversationResource")
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public String toString() {
        return "KncokSocketMessage{" +
                "conversation=" + conversation +
                '}';
    }
}
