/*
 * Parses a conversation together with three plain values, superMessage, money and gemType. Each is
 * exposed only through a getter, and there are no setters.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.im.Conversation;

public class SuperMessageResponse {

    @SerializedName("conversation")
    private Conversation conversation;

    @SerializedName("super_message")
    private int superMessage;

    @SerializedName("money")
    private int money;

    /**
     * Kept as a raw string, and no set of allowed values is checked here.
     */
    @SerializedName("gem_type")
    private String gemType;

    public Conversation getConversation() {
        return conversation;
    }

    public String getGemType() {
        return gemType;
    }

    public int getMoney() {
        return money;
    }

    public int getSuperMessage() {
        return superMessage;
    }
}
