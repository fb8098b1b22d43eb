/*
 * Reply wrapping the config_list array of RegionConfig entries; the getter hands out the stored
 * list itself.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class RegionSelectResponse {

  @SerializedName("config_list")
  private ArrayList<RegionConfig> regionSelectConfigs;

  public ArrayList<RegionConfig> getRegionSelectConfigs() {
    return regionSelectConfigs;
  }
}
