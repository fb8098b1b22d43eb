/*
 * Reply whose list of UserResponse entries is turned into new CrossUser results on each
 * getWallInfos call, on top of the ResultResponse fields.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.util.CollectionUtils2;
import java.util.ArrayList;
import java.util.List;

public class WallInfoResponse extends ResultResponse {

  @SerializedName("list")
  private List<UserResponse> wallInfos;

  public List<CrossUser> getWallInfos() {
    List<CrossUser> infos = new ArrayList<>();
    // When CollectionUtils2.isEmpty holds, an empty list is returned rather than null.
    if (!CollectionUtils2.isEmpty(wallInfos)) {
      for (UserResponse info : wallInfos) {
        infos.add(info.toHollaUser());
      }
    }
    return infos;
  }
}
