/*
 * Pairs a user id with a conversation id, both filled by Gson from user_id and conv_id.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class UserConversationParameter {
    @SerializedName("user_id")
    long userId;

    @SerializedName("conv_id")
    private String convId;

    public String getConvId() {
        return convId;
    }

    public long getUserId() {
        return userId;
    }
}
