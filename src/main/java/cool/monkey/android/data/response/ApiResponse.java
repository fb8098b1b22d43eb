/*
 * Generic envelope with a nullable numeric code, a message and a typed payload, each filled from
 * its JSON key.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

  @SerializedName("code")
  private Integer code;
  @SerializedName("msg")
  private String msg;
  @SerializedName("data")
  private T data;

  public Integer getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public String getMsg() {
    return msg;
  }

  /**
   * Checks for null first, so a missing code gives false and the Integer is never unboxed as null
   * in the comparison with 200.
   */
  public boolean isSuccess (){
    return this.code != null && this.code == 200;
  }

  @Override
  public String toString() {
    return "HttpResponse{" +
        "code=" + code +
        ", msg=" + msg +
        ", data=" + data +
        '}';
  }
}
