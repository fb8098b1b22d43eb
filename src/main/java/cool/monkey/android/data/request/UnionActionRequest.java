/*
 * Request body for an action code together with the acting and target union ids, sent as
 * union_uid, action and target_union_uid along with the BaseRequest fields; it has setters only.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UnionActionRequest extends BaseRequest {

  @SerializedName("union_uid")
  private long unionUid;

  @SerializedName("action")
  private int  action;

  @SerializedName("target_union_uid")
  private long targetUid;

  public void setAction(int action) {
    this.action = action;
  }

  public void setTargetUid(long targetUid) {
    this.targetUid = targetUid;
  }

  public void setUnionUid(long unionUid) {
    this.unionUid = unionUid;
  }
}
