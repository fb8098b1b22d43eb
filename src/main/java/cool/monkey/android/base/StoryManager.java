/*
 * Creates one StoryRecordStore per manager on first demand and schedules a delayed trimOldRecords
 * call on it when it is built. countStory saves an entity through that store, creating it first if
 * needed.
 */
package cool.monkey.android.base;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.data.story.Story;
import cool.monkey.android.data.story.StoryEntity;
import cool.monkey.android.util.ThreadUtils;

import app.dao.StoryRecordStore;

import java.util.ArrayList;
import java.util.List;

public class StoryManager {
    private List<Long> storyIds = new ArrayList<>();
    private List<Story> stories = new ArrayList<>();
    private StoryRecordStore api;

    StoryManager() {
    }

    /**
     * Double-checked creation locked on this manager, so the store and its trim are set up once.
     */
    public StoryRecordStore getApi() {
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    api = new StoryRecordStore();
                    scheduleRefresh();
                }
            }
        }

        return api;
    }

    /**
     * Does nothing before the store exists; otherwise runs trimOldRecords once, 10000 ms (10 s)
     * later, through ThreadUtils.
     */
    public void scheduleRefresh() {
        if (api == null) {
            return;
        }

        ThreadUtils.executeDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                api.trimOldRecords();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 10000);
    }


    /**
     * Returns the int from saveEntity; the first call also creates the store and schedules its
     * trim.
     */
    public int countStory(StoryEntity storyEntity) {
        return getApi().saveEntity(storyEntity);
    }


}
