package cool.monkey.android.data;

/**
 * Guide task with a description, completion and claim flags, and reward amounts for banana and
 * superlike.
 */
public class GuideTask {

  public static final int ENABLE_LOCATION = 2;
  public static final int VERIFY = 5;
  @C1.c("task_id")
  private int taskId;
  @C1.c("description")
  private String description;
  @C1.c("completed")
  private boolean completed;
  @C1.c("claimed")
  private boolean claimed;

  @C1.c("banana")
  private int banana;
  @C1.c("superlike")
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
   * The setter name differs from the property name taskId.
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
