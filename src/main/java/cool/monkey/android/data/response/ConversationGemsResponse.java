package cool.monkey.android.data.response;

import cool.monkey.android.data.im.Conversation;

public class ConversationGemsResponse extends ResponseConstants {
    @C1.c("conversation")
    private Conversation conversation;

    /**
     * Tagged "money" although the field and getter are named gems.
     */
    @C1.c("money")
    private int gems;

    /**
     * gemType has a getter but no setter in this class.
     */
    @C1.c("gem_type")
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
