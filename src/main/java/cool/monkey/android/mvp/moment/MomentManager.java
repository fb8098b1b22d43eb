package cool.monkey.android.mvp.moment;

import cool.monkey.android.data.NewMoment;
import cool.monkey.android.data.OpenedMoment;

/**
 * Entry point of the moment player to the users' moment state kept by NewMomentModel: loading a
 * user's moments, the watch progress of a story, the all-read mark and a story's like count.
 */
public class MomentManager {

    public static MomentManager getInstance() {
        return Holder.INSTANCE;
    }

    public void loadMoment(NewMoment moment, MomentCallback callback) {
        NewMomentModel.getInstance().loadMoment(moment, new NewMomentModel.OpenedNewMomentDataListener() {
            @Override
            public void onSuccess(int index, OpenedMoment state) {
                if (callback != null) callback.onSuccess(index, state);
            }

            @Override
            public void onFail(Throwable throwable) {
                if (callback != null) callback.onError(throwable);
            }
        });
    }

    public void reportProgress(int uid, long storyId, long time, long duration) {
        NewMomentModel.getInstance().saveReadProgress(uid, storyId, time, duration);
    }

    public void markAllRead(int uid) {
        NewMomentModel.getInstance().markReadOver(uid);
    }

    public void onStoryLiked(int uid, long storyId, int likeCount) {
        NewMomentModel.getInstance().updateLikeCount(uid, storyId, likeCount);
    }

    /**
     * Forgets which users' moments were fetched in this run, so they are fetched again.
     */
    public void release() {
        NewMomentModel.getInstance().clearLoaded();
    }

    public interface MomentCallback {
        void onSuccess(int status, OpenedMoment user);

        void onError(Throwable throwable);
    }

    private static class Holder {
        private static final MomentManager INSTANCE = new MomentManager();
    }
}
