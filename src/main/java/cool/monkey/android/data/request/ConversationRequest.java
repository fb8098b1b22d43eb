/*
 * Sends a single conversation id under the key conv_id. If the id is null, Gson's default settings
 * omit it.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ConversationRequest extends BaseRequest {
    @SerializedName("conv_id")
    private String convId;

    public void setConvId(String convId) {
        this.convId = convId;
    }
}
