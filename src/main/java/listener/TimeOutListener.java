package listener;

import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;

/**
 * After the timeout dialog, matching goes on unless the screen was idle.
 */
public class TimeOutListener implements TimeOutDialog.TimeOutListener {

    private final VideoMatchPresenter presenter;
    private final boolean idle;

    public TimeOutListener(VideoMatchPresenter presenter, boolean idle) {
        this.presenter = presenter;
        this.idle = idle;
    }

    @Override
    public void onTimeOut() {
        if (!idle) {
            presenter.startMatch();
        }
    }
}
