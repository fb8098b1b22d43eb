/*
 * Gson fills the nested VerificationData from the reply's "data" object; getData is null when that
 * object is absent.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a submitted verification: its status and, when refused, the reason.
 */
public class UpdateVerificationResponse extends ResultResponse {

    @SerializedName("data")
    private VerificationData data;

    public VerificationData getData() {
        return data;
    }

    public static class VerificationData {

        /**
         * Type and status are raw integer codes kept as sent; an absent one reads as 0.
         */
        @SerializedName("verification_type")
        private int verificationType;

        @SerializedName("verification_status")
        private int verificationStatus;

        /**
         * Null unless the server sends a reason.
         */
        @SerializedName("reason")
        private String reason;

        public int getVerificationType() {
            return verificationType;
        }

        public int getVerificationStatus() {
            return verificationStatus;
        }

        public String getReason() {
            return reason;
        }
    }
}
