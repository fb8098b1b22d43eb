/*
 * Maps the single action of the match-received error dialog to the presenter, with the choice
 * fixed when the listener is built.
 */
package listener;

import cool.monkey.android.dialog.MatchReceiveErrorDialog;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;

/**
 * The action of the match-received error dialog: match again, or stop matching.
 */
public class ReceiveErrorListener implements MatchReceiveErrorDialog.ErrorActionListener {

    private final VideoMatchPresenter presenter;
    /**
     * Fixed per dialog: true starts matching again on the action, false leaves the match.
     */
    private final boolean retry;

    public ReceiveErrorListener(VideoMatchPresenter presenter, boolean retry) {
        this.presenter = presenter;
        this.retry = retry;
    }

    @Override
    public void onErrorAction() {
        if (retry) {
            presenter.startMatch();
        } else {
            presenter.leaveMatch();
        }
    }
}
