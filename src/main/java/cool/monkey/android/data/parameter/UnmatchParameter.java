/*
 * Gson reads an unmatch event: the conversation id from conv_unmatched_id and the unmatched user's
 * id from user_unmatched_id.
 */
package cool.monkey.android.data.parameter;

import com.google.gson.annotations.SerializedName;

public class UnmatchParameter {
    @SerializedName("conv_unmatched_id")
    private String removeConvId;

    @SerializedName("user_unmatched_id")
    private long unmatchedUserId;

    public String getRemoveConvId() {
        return removeConvId;
    }

    public long getUnmatchedUserId() {
        return unmatchedUserId;
    }
}
