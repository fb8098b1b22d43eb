/*
 * Extends the result code with send and pass flags and the target's underage restriction status.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class SendResultResponse extends ResultResponse {
    @SerializedName("send")
    private boolean send;
    @SerializedName("pass")
    private boolean pass;

    @SerializedName("underage_restriction_status")
    private String underageRestrictionStatus;

    public boolean isSend() {
        return send;
    }

    public boolean isPass() {
        return pass;
    }

    public String getUnderageRestrictionStatus() {
        return underageRestrictionStatus;
    }

    /**
     * Both status checks ignore case and return false for a null status, since equalsIgnoreCase is
     * called on the literal. Any other value is neither restricted nor banned.
     */
    public boolean isRestrictedTarget() {
        return "restricted".equalsIgnoreCase(underageRestrictionStatus);
    }

    public boolean isBannedTarget() {
        return "banned".equalsIgnoreCase(underageRestrictionStatus);
    }
}
