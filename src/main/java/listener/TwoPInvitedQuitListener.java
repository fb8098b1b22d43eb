/*
 * Runs the quit steps of an invited duo chat against the presenter and, unless the screen was
 * idle, the view. It uses the values captured when the dialog was set up.
 */
package listener;

import app.match.VideoMatchView;

import cool.monkey.android.dialog.TwoPInvitedQuitDialog;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;

/**
 * Quitting an invited duo chat leaves the squad and goes back.
 */
public class TwoPInvitedQuitListener implements TwoPInvitedQuitDialog.QuitListener {

    private final VideoMatchView view;
    private final VideoMatchPresenter presenter;
    private final boolean idle;
    private final long timeMillis;

    public TwoPInvitedQuitListener(VideoMatchView view, VideoMatchPresenter presenter, boolean idle, long timeMillis) {
        this.view = view;
        this.presenter = presenter;
        this.idle = idle;
        this.timeMillis = timeMillis;
    }

    @Override
    public void onQuit() {
        // The leave notice with the captured time goes out before the squad is left; when idle,
        // the screen is not sent back.
        presenter.notifyInvitedLeave(timeMillis);
        presenter.leaveSquad();
        if (!idle) {
            view.onBackConfirmed();
        }
    }
}
