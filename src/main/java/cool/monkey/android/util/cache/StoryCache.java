package cool.monkey.android.util.cache;

import android.util.SparseArray;

import cool.monkey.android.data.OpenedMoment;

/**
 * The current run's read state of each user's moments (OpenedMoment, keyed by uid). find and load
 * answer the same stored state; save and update replace it; flush has nothing pending to write.
 */
public class StoryCache {
    private final SparseArray<OpenedMoment> states = new SparseArray<>();

    public static StoryCache getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized OpenedMoment find(int uid) {
        return states.get(uid);
    }

    public OpenedMoment load(int uid) {
        return find(uid);
    }

    public synchronized void save(OpenedMoment state) {
        if (state != null) {
            states.put(state.getUid(), state);
        }
    }

    public void update(OpenedMoment state) {
        save(state);
    }

    public void flush() {
    }

    private static class Holder {
        private static final StoryCache INSTANCE = new StoryCache();
    }
}
