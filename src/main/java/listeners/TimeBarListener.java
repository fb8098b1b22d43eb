package listeners;

import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.MatchTimeBarController;

/**
 * The paid-call time bar: a tap opens the gift panel, the end of the time ends the call.
 */
public class TimeBarListener implements MatchTimeBarController.TimeBarListener {

    private final VideoMatchPresenter presenter;
    private final VideoChatActivity activity;

    public TimeBarListener(VideoMatchPresenter presenter, VideoChatActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onBarClick() {
        activity.showSendGiftPanel();
    }

    @Override
    public void onTimeUp() {
        presenter.endCall();
    }
}
