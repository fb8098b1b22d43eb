/*
 * Holds an integer result and a GuideTasks object read from the data key, both settable, and
 * toString prints both.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;

public class GuideTasksResponse {

  @SerializedName("result")
  private int result;

  /**
   * The JSON key is data, but the value is exposed under the guideTasks name.
   */
  @SerializedName("data")
  private GuideTasks guideTasks;


  public GuideTasks getGuideTasks() {
    return guideTasks;
  }

  public int getResult() {
    return result;
  }

  public void setGuideTasks(GuideTasks guideTasks) {
    this.guideTasks = guideTasks;
  }

  public void setResult(int result) {
    this.result = result;
  }

  @Override
  public String toString() {
    return "GuideTasksResponse{"
        + "result=" + result
        + ", guideTasks=" + guideTasks
        + '}';
  }
}
