/*
 * Reply to an ad query holding only the ad type code, which four predicates read for the codes 1
 * to 4.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class AdQueryResponse {

  @SerializedName("ad_type")
  private int adQueryType;

  public int getAdQueryType() {
    return adQueryType;
  }

  public boolean isNoticeAd() {
    return 4 == getAdQueryType();
  }

  public boolean isRequestFreeCoinsRewardAd() {
    return 2 == getAdQueryType();
  }

  public boolean isRequestInterstitialAd() {
    return 1 == getAdQueryType();
  }

  public boolean isRequestUnlimitRewardAd() {
    return 3 == getAdQueryType();
  }

  /**
   * True only for codes 1 through 4, so 0, the value when ad_type is absent, counts as invalid.
   */
  public boolean isValidAdQuery() {
    return isRequestInterstitialAd() || isRequestFreeCoinsRewardAd() || isRequestUnlimitRewardAd()
        || isNoticeAd();
  }
}
