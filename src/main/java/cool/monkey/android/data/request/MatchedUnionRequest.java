/*
 * Request body carrying one user id: the Java field targetUnionUid is sent under the matched_id
 * key, together with the BaseRequest fields.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class MatchedUnionRequest extends BaseRequest {

  @SerializedName("matched_id")
  private int targetUnionUid;

  public int getTargetUnionUid() {
    return targetUnionUid;
  }

  public void setTargetUnionUid(int targetUnionUid) {
    this.targetUnionUid = targetUnionUid;
  }
}
