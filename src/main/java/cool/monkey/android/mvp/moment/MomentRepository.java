package cool.monkey.android.mvp.moment;

import android.util.SparseArray;

import cool.monkey.android.data.NewMoment;

/**
 * Shared store of the moments being shown: each user's newest moment by uid.
 */
public class MomentRepository {
    public final SparseArray<NewMoment> cache = new SparseArray<>();

    public static MomentRepository getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final MomentRepository INSTANCE = new MomentRepository();
    }
}
