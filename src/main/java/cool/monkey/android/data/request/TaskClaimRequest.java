/*
 * Request body listing the task ids to claim under task_ids. The constructor and setter keep the
 * caller's array itself, so later changes to that array show up in the request.
 */
package cool.monkey.android.data.request;

import com.google.gson.annotations.SerializedName;
import java.util.Arrays;

public class TaskClaimRequest {
  @SerializedName("task_ids")
  private int[] taskIds;

  public TaskClaimRequest(int[] taskIds) {
    this.taskIds = taskIds;
  }

  public int[] getTaskIds() {
    return taskIds;
  }

  public void setTaskIds(int[] taskIds) {
    this.taskIds = taskIds;
  }

  @Override public String toString() {
    return "TaskClaimRequest{" +
        "taskIds=" + Arrays.toString(taskIds) +
        '}';
  }
}
