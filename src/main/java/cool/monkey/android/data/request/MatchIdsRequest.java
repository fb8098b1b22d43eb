/*
 * Request body wrapping a list of string ids, sent under the ids key and filled through
 * setMatchBeginTimes.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MatchIdsRequest {

  @SerializedName("ids")
  private List<String> ids;

  public void setMatchBeginTimes(List<String> ids) {
    this.ids = ids;
  }
}
