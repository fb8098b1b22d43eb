/*
 * Adds story updating on top of MomentPlayContract: updateStory is answered by onStoryUpdated or
 * onUpdateStoryFailed for that MomentItem.
 */
package cool.monkey.android.mvp.moment.playback;

public interface MomentSetPlayContract {
    interface Presenter extends MomentPlayContract.Presenter {
        void updateStory(MomentItem momentItem);
    }

    interface View extends MomentPlayContract.View {
        void onStoryUpdated(MomentItem momentItem);
        void onUpdateStoryFailed(MomentItem momentItem, Throwable t);
    }
}
