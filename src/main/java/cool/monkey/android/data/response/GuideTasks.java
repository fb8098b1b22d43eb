/*
 * Wraps a titled list of guide tasks and answers questions about the whole list by scanning it in
 * order. Each check treats a null list as empty. An empty list counts as finished, completed and
 * profile-completed, has no verify task and gives a super-like total of 0. Task id 5 is special:
 * getVerifyTask returns it and isProfileCompleted skips it.
 */
package cool.monkey.android.data.response;

import com.google.gson.annotations.SerializedName;
import cool.monkey.android.data.GuideTask;

import java.util.List;

public class GuideTasks {
    @SerializedName("title")
    private String title;

    @SerializedName("tasks")
    private List<GuideTask> taskList;

    public String getTitle() {
        return title;
    }

    public List<GuideTask> getTaskList() {
        return taskList;
    }

    /**
     * True only when every task reports isClaimed. The scan stops at the first unclaimed task.
     */
    public boolean isFinished() {
        int size = taskList != null ? taskList.size() : 0;
        for (int i = 0; i < size; i++) {
            GuideTask task = taskList.get(i);
            if (!task.isClaimed()) {
                return false;
            }
        }
        return true;
    }

    public boolean isCompleted() {
        int size = taskList != null ? taskList.size() : 0;
        for (int i = 0; i < size; i++) {
            GuideTask task = taskList.get(i);
            if (!task.isCompleted()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Works like isCompleted but ignores tasks with id 5. A list whose only unfinished task has id
     * 5 still returns true.
     */
    public boolean isProfileCompleted() {
        int size = taskList != null ? taskList.size() : 0;
        for (int i = 0; i < size; i++) {
            GuideTask task = taskList.get(i);
            if (task.getTaskId() != 5) {
                if (!task.isCompleted()) {
                    return false;
                }
            }
        }
        return true;
    }


    public void setTaskList(List<GuideTask> taskList) {
        this.taskList = taskList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GuideTasks{" +
                "title='" + title + '\'' +
                ", taskList=" + taskList +
                '}';
    }

    /**
     * Returns the first task with id 5 in list order, or null when none exists.
     */
    public GuideTask getVerifyTask() {
        int size = taskList != null ? taskList.size() : 0;
        for (int i = 0; i < size; i++) {
            GuideTask task = taskList.get(i);
            if (task.getTaskId() == 5) {
                return task;
            }
        }
        return null;
    }

    /**
     * Adds up each task's getSuperlike value. For tasks worth 2 and 3, the result is 5.
     */
    public int getAllTaskSuperLikeCount() {
        int allTaskSuperLikeCount = 0;
        int size = taskList != null ? taskList.size() : 0;
        for (int i = 0; i < size; i++) {
            GuideTask task = taskList.get(i);
            allTaskSuperLikeCount += task.getSuperlike();
        }
        return allTaskSuperLikeCount;
    }
}
