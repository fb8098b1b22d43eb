/*
 * Generic response envelope that carries either parsed JSON, meaning the code, message, result
 * numbers, analytics and a typed data payload, or a local error with its code set through the
 * two-argument constructor. isSuccess reads the numeric fields according to result_type.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

public class HttpResponse<T> {

  /**
   * Has no JSON key and is set only by the constructor or setError.
   */
  private Throwable error;

  @SerializedName("code")
  private int code;

  @SerializedName("message")
  private String message;

  @SerializedName("result")
  private int result;

  @SerializedName("result_type")
  private int resultType;

  @SerializedName("analytics")
  private AnalyticsResponse analyticsResponse;

  public HttpResponse(T data) {
    this.data = data;
  }

  /**
   * Records a code and a cause, while result and resultType stay 0.
   */
  public HttpResponse(int code, @NotNull Throwable throwable) {
    this.code = code;
    this.error = throwable;
  }

  public HttpResponse() {
  }

  @SerializedName("data")
  public T data;

  // result_type 1 means result 0 is success; otherwise code 1 or result 1 is success
  public boolean isSuccess() {
    // Example: with result_type absent (0), code 0 and result 1, the second branch gives true;
    // with result_type 1 and result 1, it gives false.
    if (resultType == 1) {
      return result == 0;
    } else {
      return code == 1 || result == 1;
    }
  }

  public String getMessage() {
    return message;
  }

  public Throwable getError() {
    return error;
  }

  public void setError(Throwable error) {
    this.error = error;
  }

  /**
   * Returns the code field, not result.
   */
  public int getResultCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public int getResult() {
    return result;
  }


  public AnalyticsResponse getAnalyticsResponse() {
    return analyticsResponse;
  }

  public void setData(T data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "HttpResponse{"
        + "data=" + data
        + ", result=" + result
        + ", code=" + code
        + ", message='" + message + '\''
        + '}';
  }
}
