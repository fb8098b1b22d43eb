/*
 * Gson-mapped home page summary that holds three counts stored as strings and a list of image
 * URLs.
 */
package cool.monkey.android.data;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class HomePage {

  /**
   * The SerializedName keys decide the JSON names. A key missing from the response leaves its
   * field null, imgUrls included, so callers must handle null before reading sizes or counts.
   */
  @SerializedName("rvc_nm")
  private String rvcNm;

  @SerializedName("swipe_num")
  private String swipeNum;

  @SerializedName("knock_num")
  private String knockNum;

  @SerializedName("img_urls")
  private List<String> imgUrls;

  public HomePage() {
  }

  public List<String> getImgUrls() {
    return imgUrls;
  }

  public String getKnockNum() {
    return knockNum;
  }

  public String getRvcNm() {
    return rvcNm;
  }

  public String getSwipeNum() {
    return swipeNum;
  }

  public void setImgUrls(List<String> imgUrls) {
    this.imgUrls = imgUrls;
  }

  public void setKnockNum(String knockNum) {
    this.knockNum = knockNum;
  }

  public void setRvcNm(String rvcNm) {
    this.rvcNm = rvcNm;
  }

  public void setSwipeNum(String swipeNum) {
    this.swipeNum = swipeNum;
  }

  @Override
  public String toString() {
    return "HomePage{" +
        "rvcNm='" + rvcNm + '\'' +
        ", swipeNum='" + swipeNum + '\'' +
        ", knockNum='" + knockNum + '\'' +
        ", imgUrls=" + imgUrls +
        '}';
  }
}
