package cool.monkey.android.mvp.moment.playback;

import android.view.View;

import cool.monkey.android.base.ResultCallback;

/**
 * Runs the story guide shown over the player: the guide view is placed level with the anchor,
 * and a tap on it ends the guide. A missing anchor or guide view is reported as an error.
 */
public class StoryGuidePresenter {
    private final View anchorView;
    private final View guideView;
    private final ResultCallback<String> callback;

    public StoryGuidePresenter(View anchorView, View guideView, ResultCallback<String> callback) {
        this.anchorView = anchorView;
        this.guideView = guideView;
        this.callback = callback;
    }

    public StoryGuidePresenter prepare() {
        if (anchorView != null && guideView != null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            guideView.setPadding(guideView.getPaddingLeft(), location[1],
                    guideView.getPaddingRight(), guideView.getPaddingBottom());
        }
        return this;
    }

    public void start() {
        if (anchorView == null || guideView == null) {
            callback.onError(new NullPointerException("anchor"));
            return;
        }
        guideView.setOnClickListener(v -> callback.onResult("click"));
    }
}
