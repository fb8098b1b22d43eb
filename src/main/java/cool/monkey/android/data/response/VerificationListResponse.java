/*
 * Gson reads the "data" array into UserVerification objects beside the ResultResponse fields.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

import cool.monkey.android.data.UserVerification;

/**
 * The current user's verifications.
 */
public class VerificationListResponse extends ResultResponse {

    @SerializedName("data")
    private UserVerification[] data;

    /**
     * Null, not empty, when data is missing.
     */
    public UserVerification[] getData() {
        return data;
    }
}
