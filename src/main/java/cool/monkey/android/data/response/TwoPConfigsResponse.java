/*
 * Holds a result number and a nested TwoPConfigData read from the data key, which in turn holds
 * one share link string. Both levels have setters, and each toString prints its own fields.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class TwoPConfigsResponse {

  @SerializedName("result")
  private int result;

  /**
   * Null when data is absent, so check it before calling getTwoPShareLink.
   */
  @SerializedName("data")
  private TwoPConfigData data;

  public int getResult() {
    return result;
  }

  public TwoPConfigData getData() {
    return data;
  }

  public void setResult(int result) {
    this.result = result;
  }

  public void setData(TwoPConfigData data) {
    this.data = data;
  }

  @Override
  public String toString() {
    return "TwoPConfigs{" +
        "result=" + result +
        ", data=" + data +
        '}';
  }

  /**
   * Holds the two_p_share_link string, which is null when that key is missing.
   */
  public static class TwoPConfigData {

    @SerializedName("two_p_share_link")
    private String twoPShareLink;

    public String getTwoPShareLink() {
      return twoPShareLink;
    }

    public void setTwoPShareLink(String twoPShareLink) {
      this.twoPShareLink = twoPShareLink;
    }

    @Override
    public String toString() {
      return "DataBean{" +
          "twoPShareLink='" + twoPShareLink + '\'' +
          '}';
    }
  }
}
