/*
 * Error body parsed from a server reply string by valueOf, exposing the code, message, status,
 * type, timestamp, union uid, a middle_result number and nested analytics. Two predicates compare
 * the code against fixed values for security errors and expired sessions.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.util.JsonUtils;

public class ErrorResponse extends ResponseConstants {
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Read-only from Java: no setter exists, so only parsing fills it.
     */
    @SerializedName("union_uid")
    private long unionUid;

    /**
     * Gson reads either error_message or errorMessage and writes error_message; error_code below
     * works the same way with errorCode.
     */
    @SerializedName(value = "error_message", alternate = {"errorMessage"})
    private String errorMessage;

    @SerializedName("status")
    private String status;

    /**
     * Stays 0 when the reply has neither key, which matches neither predicate.
     */
    @SerializedName(value = "error_code", alternate = {"errorCode"})
    private int errorCode;

    @SerializedName("error_type")
    private String errorType;

    @SerializedName("middle_result")
    private int middleResult;

    @SerializedName("analytics")
    private AnalyticsResponse analytics;

    /**
     * Parsing is handed to JsonUtils.fromJson, so how bad or empty input is treated depends on
     * that helper.
     */
    public static ErrorResponse valueOf(String message) {
        return JsonUtils.fromJson(message, ErrorResponse.class);
    }

    public AnalyticsResponse getAnalytics() {
        return analytics;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getMiddleResult() {
        return middleResult;
    }

    public String getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public boolean isSecurityError() {
        return errorCode == 104103;
    }

    public boolean isSessionExpired() {
        return errorCode == 101102;
    }

    public void setAnalytics(AnalyticsResponse analytics) {
        this.analytics = analytics;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setMiddleResult(int middleResult) {
        this.middleResult = middleResult;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // toString leaves out unionUid and analytics.
        return "ErrorResponse{" +
                "timestamp=" + timestamp +
                ", errorMessage='" + errorMessage + '\'' +
                ", status='" + status + '\'' +
                ", errorCode=" + errorCode +
                ", errorType='" + errorType + '\'' +
                ", middleResult=" + middleResult +
                '}';
    }
}
