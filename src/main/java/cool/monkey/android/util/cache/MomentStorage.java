/*
 * Holds one NewMoment per uid in memory for the life of the process, behind a singleton whose
 * methods synchronize on it, so threads can save and load at once.
 */
package cool.monkey.android.util.cache;

import android.util.SparseArray;

import cool.monkey.android.data.NewMoment;

/**
 * The current run's saved NewMoment of each user, keyed by uid.
 */
public class MomentStorage {
    private final SparseArray<NewMoment> moments = new SparseArray<>();

    public static MomentStorage getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized NewMoment load(int uid) {
        // Null for a uid that was never saved.
        return moments.get(uid);
    }

    public synchronized void save(NewMoment moment) {
        // A null moment is dropped; a later save for the same uid replaces the earlier one.
        if (moment != null) {
            moments.put(moment.getUid(), moment);
        }
    }

    private static class Holder {
        private static final MomentStorage INSTANCE = new MomentStorage();
    }
}
