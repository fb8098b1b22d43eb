/*
 * Request body naming a conversation by conv_id and the other party by target_union_uid, on top of
 * the BaseRequest fields; a plain Gson holder with no validation.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;

public class ConversationRequest2 extends BaseRequest {

  @SerializedName("target_union_uid")
  private int targetUnionUid;

  @SerializedName("conv_id")
  private String convId;

  public String getConvId() {
    return convId;
  }

  public int getTargetUnionUid() {
    return targetUnionUid;
  }

  public void setConvId(String convId) {
    this.convId = convId;
  }

  public void setTargetUnionUid(int targetUnionUid) {
    this.targetUnionUid = targetUnionUid;
  }
}
