/*
 * Request body pairing a source string with a target_union_uid, sent with the BaseRequest fields.
 * Unlike UnionActionRequest, it holds the target id as an int rather than a long.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class UnionSourceRequest extends BaseRequest {

  @SerializedName("source")
  private String source;

  @SerializedName("target_union_uid")
  private int targetUnionUid;

  public String getSource() {
    return source;
  }

  public int getTargetUnionUid() {
    return targetUnionUid;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setTargetUnionUid(int targetUnionUid) {
    this.targetUnionUid = targetUnionUid;
  }
}
