/*
 * Write-only request body for an ad query: setters fill the ad type code, scene, scene type and
 * the is_watch_rv_ad flag, and Gson serializes them alongside any fields inherited from
 * BaseRequest.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class AdQueryRequest extends BaseRequest {

  @SerializedName("ad_type")
  private int adQueryType;
  @SerializedName("ad_scene")
  private String adScene;
  @SerializedName("scene_type")
  private String sceneType;
  @SerializedName("is_watch_rv_ad")
  private boolean isWatchRvAd;

  public void setAdQueryType(int adQueryType) {
    this.adQueryType = adQueryType;
  }


  public void setAdScene(String adScene) {
    this.adScene = adScene;
  }

  public void setSceneType(String sceneType) {
    this.sceneType = sceneType;
  }

  public void setWatchRvAd(boolean isWatchRvAd) {
    this.isWatchRvAd = isWatchRvAd;
  }
}
