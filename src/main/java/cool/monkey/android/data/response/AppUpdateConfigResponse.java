/*
 * Carries an update type number and a description text read from an update config reply. Both
 * fields can also be set directly, and toString prints both.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class AppUpdateConfigResponse {

  /**
   * Reads as 0 when update_type is missing, the same as a real 0.
   */
  @SerializedName("update_type")
  private int updateType;

  @SerializedName("update_description")
  private String updateDescription;

  public String getUpdateDescription() {
    return updateDescription;
  }

  public int getUpdateType() {
    return updateType;
  }

  public void setUpdateDescription(String updateDescription) {
    this.updateDescription = updateDescription;
  }

  public void setUpdateType(int updateType) {
    this.updateType = updateType;
  }

  @Override
  public String toString() {
    return "AppUpdateConfigResponse{" +
        "updateDescription='" + updateDescription + '\'' +
        ", updateType=" + updateType +
        '}';
  }
}
