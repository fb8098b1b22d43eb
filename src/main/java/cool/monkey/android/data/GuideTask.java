/*
 * Gson-mapped guide task: its id, its text, whether it is completed and claimed, and the banana
 * and superlike counts sent with it.
 */
package cool.monkey.android.data;

import com.google.gson.annotations.SerializedName;

public class GuideTask {

  public static final int ENABLE_LOCATION = 2;
  public static final int VERIFY = 5;
  /**
   * Each SerializedName fixes the JSON key, so renaming a field does not change which key is read
   * or written.
   */
  @SerializedName("task_id")
  private int taskId;
  @SerializedName("description")
  private String description;
  @SerializedName("completed")
  private boolean completed;
  @SerializedName("claimed")
  private boolean claimed;

  @SerializedName("banana")
  private int banana;
  @SerializedName("superlike")
  private int superlike;

  public int getBanana() {
    return banana;
  }

  public String getDescription() {
    return description;
  }

  public int getSuperlike() {
    return superlike;
  }

  public int getTaskId() {
    return taskId;
  }

  public boolean isClaimed() {
    return claimed;
  }

  public boolean isCompleted() {
    return completed;
  }

  public void setBanana(int banana) {
    this.banana = banana;
  }

  public void setClaimed(boolean claimed) {
    this.claimed = claimed;
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setSuperlike(int superlike) {
    this.superlike = superlike;
  }

  /**
   * Writes taskId despite its underscore name. Gson fills fields directly, so this setter matters
   * only to code that calls it.
   */
  public void setTask_id(int task_id) {
    this.taskId = task_id;
  }

  @Override
  public String toString() {
    return "GuideTask{" +
        "taskId=" + taskId +
        ", description='" + description + '\'' +
        ", completed=" + completed +
        ", claimed=" + claimed +
        ", banana=" + banana +
        ", superlike=" + superlike +
        '}';
  }
}
