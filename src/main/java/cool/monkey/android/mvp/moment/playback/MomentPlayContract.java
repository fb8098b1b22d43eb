/*
 * Adds story loading to the moment action contract: the presenter's loadStory is answered by
 * onStoryLoaded or onLoadStoryFail for that MomentItem.
 */
package cool.monkey.android.mvp.moment.playback;

public interface MomentPlayContract {
    interface Presenter extends MomentInteractContract.Presenter {
        void loadStory(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);
    }
    interface View extends MomentInteractContract.View {
        void onStoryLoaded(cool.monkey.android.mvp.moment.playback.MomentItem momentItem);
        void onLoadStoryFail(cool.monkey.android.mvp.moment.playback.MomentItem momentItem, Throwable e);
    }
}
