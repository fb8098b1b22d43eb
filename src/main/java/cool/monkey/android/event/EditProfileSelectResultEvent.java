/*
 * Carries the result of a selection on the profile editing screen through the default EventBus: a
 * list of local images, a list of stories, a type code and an index. The static post builds the
 * event and sends it in one step, and subscribers read the fields back through the getters. The
 * setters let a holder change fields after construction.
 */
package cool.monkey.android.event;

import cool.monkey.android.data.db.StoryEntity;
import cool.monkey.android.data.LocalImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EditProfileSelectResultEvent {
    // 选择了Moment
    public static final int SELECT_MOMENT = 1;
    // 选择了图片
    public static final int SELECT_PIC = 2;
    private List<LocalImage> localImageList;
    private List<StoryEntity> storyList;
    /**
     * Expected to hold SELECT_MOMENT (1) or SELECT_PIC (2); the constructor and the setter accept
     * any int without checking it.
     */
    private int type;
    /**
     * Passed through unchanged; nothing here checks it against the size of either list.
     */
    private int index;

    public EditProfileSelectResultEvent(List<LocalImage> localImageList, List<StoryEntity> storyList, int type, int index) {
        this.localImageList = localImageList;
        this.storyList = storyList;
        this.type = type;
        this.index = index;
    }

    /**
     * Both lists are stored by reference, so a caller that keeps one and changes it later also
     * changes what subscribers see.
     */
    public static void post(List<LocalImage> localImageList, List<StoryEntity> storyList, int type, int index) {
        EventBus.getDefault().post(new EditProfileSelectResultEvent(localImageList, storyList, type, index));
    }

    public int getIndex() {
        return index;
    }

    public List<LocalImage> getLocalImageList() {
        return localImageList;
    }

    public List<StoryEntity> getStoryList() {
        return storyList;
    }

    public int getType() {
        return type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLocalImageList(List<LocalImage> localImageList) {
        this.localImageList = localImageList;
    }

    public void setStoryList(List<StoryEntity> storyList) {
        this.storyList = storyList;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EditProfileSelectResultEvent{" +
                "localImageList=" + localImageList +
                ", storyList=" + storyList +
                ", type=" + type +
                '}';
    }
}
