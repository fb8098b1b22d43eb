/*
 * Gson model for a Conversation returned with two flags, is_new_conv and has_pc_change; as
 * primitives, both read false when the key is absent.
 */
package cool.monkey.android.data.response;

import cool.monkey.android.data.im.Conversation;
import com.google.gson.annotations.SerializedName;

public class ConversationResponse2 {
    @SerializedName("is_new_conv")
    private boolean isNewConv;
    @SerializedName("has_pc_change")
    private boolean hasPcChange;
    @SerializedName("conversation")
    private Conversation conversation;

    public Conversation getConversation() {
        return conversation;
    }

    public boolean isHasPcChange() {
        return hasPcChange;
    }

    public boolean isNewConv() {
        return isNewConv;
    }

    /**
     * Gson writes fields directly by reflection, so these setter names play no part in parsing.
     */
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setHasPcChange(boolean hasPcChange) {
        this.hasPcChange = hasPcChange;
    }

    public void setNewConv(boolean newConv) {
        isNewConv = newConv;
    }
}
