/*
 * Carries a failed server reply as an IOException, holding a numeric error code plus, when built
 * from a parsed ErrorResponse, its type, middle result, union uid and analytics. valueOf turns a
 * Retrofit error response into one of these, preferring the parsed error body and falling back to
 * the HTTP status code.
 */
package cool.monkey.android.data.response;

import java.io.IOException;

import cool.monkey.android.util.JsonUtils;
import retrofit2.Response;

public class ResponseException extends IOException {
    private static final long serialVersionUID = -1290469364088059886L;
    private int errorCode;
    private String errorType;
    private int middleResult;
    private long unionUid;
    private AnalyticsResponse analytics;

    private int costType;

    public ResponseException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public ResponseException(String detailMessage, int errorCode, int costType) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.costType = costType;
    }

    /**
     * Delegates the message first, then copies the remaining error fields; costType stays 0 on
     * this path.
     */
    public ResponseException(ErrorResponse errorResponse) {
        this(errorResponse.getErrorMessage());
        errorCode = errorResponse.getErrorCode();
        errorType = errorResponse.getErrorType();
        middleResult = errorResponse.getMiddleResult();
        unionUid = errorResponse.getUnionUid();
        analytics = errorResponse.getAnalytics();
    }

    public ResponseException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Reading errorBody().string() consumes the body, so it can't be read again afterwards; any
     * exception thrown while reading or parsing, such as from a null errorBody, is printed and
     * caught. Example: a 502 whose body isn't error JSON yields message Invalid response with
     * errorCode 502.
     */
    public static ResponseException valueOf(Response<?> response) {
        try {
            ErrorResponse errorResponse =
                    JsonUtils.fromJson(response.errorBody().string(), ErrorResponse.class);
            return new ResponseException(errorResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ResponseException("Invalid response", response.code());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getMiddleResult() {
        return middleResult;
    }

    public long getUnionUid() {
        return unionUid;
    }

    public AnalyticsResponse getAnalytics() {
        return analytics;
    }

    @Override
    public String toString() {
        return "ResponseException{" +
                "errorCode=" + errorCode +
                ", errorType='" + errorType + '\'' +
                ", middleResult=" + middleResult +
                '}';
    }

    public int getCostType() {
        return costType;
    }

    public void setCostType(int costType) {
        this.costType = costType;
    }
}
