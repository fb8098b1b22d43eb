/*
 * Gson model that pairs a Conversation with a gem count and a gem type from one reply, on top of
 * ResponseConstants.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.data.im.Conversation;
import com.google.gson.annotations.SerializedName;

public class ConversationGemsResponse extends ResponseConstants {
    @SerializedName("conversation")
    private Conversation conversation;

    /**
     * The JSON key is "money" while the Java name is gems, so only this annotation ties the two
     * together.
     */
    @SerializedName("money")
    private int gems;

    /**
     * Has a getter but no setter, so only deserialization fills it.
     */
    @SerializedName("gem_type")
    private String gemType;

    public Conversation getConversation() {
        return conversation;
    }

    public String getGemType() {
        return gemType;
    }

    public int getGems() {
        return gems;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setGems(int gems) {
        this.gems = gems;
    }
}
