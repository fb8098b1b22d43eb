/*
 * Pairs an integer result with one string value from the data key, both readable and writable, and
 * toString prints both.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class AvatarUploadLink {

  @SerializedName("result")
  private int result;

  /**
   * Kept as a plain string and null when the key is absent.
   */
  @SerializedName("data")
  private String data;

  public int getResult() {
    return result;
  }

  public String getData() {
    return data;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public void setData(String data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "AvatarUploadLink{" +
        "result=" + result +
        ", data='" + data + '\'' +
        '}';
  }
}
