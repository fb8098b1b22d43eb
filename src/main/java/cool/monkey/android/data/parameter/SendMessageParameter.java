/*
 * Gson reads a conversation id and the sending user's id from conv_id and user_id; only getters
 * are offered.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class SendMessageParameter {
    @SerializedName("conv_id")
    private String convId;

    @SerializedName("user_id")
    private long sendUserId;

    public String getConvId() {
        return convId;
    }

    public long getSendUserId() {
        return sendUserId;
    }
}
