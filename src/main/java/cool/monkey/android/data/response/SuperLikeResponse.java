package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.im.Conversation;

/**
 * Reply to a paid like: the conversation it opened and the gems left.
 */
public class SuperLikeResponse {

    @SerializedName("convo")
    private Conversation convo;

    @SerializedName("gems")
    private int gems;

    public Conversation getConvo() {
        return convo;
    }

    public int getGems() {
        return gems;
    }
}
