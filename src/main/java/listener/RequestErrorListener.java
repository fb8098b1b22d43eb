package listener;

import cool.monkey.android.dialog.MatchRequestErrorDialog;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;

/**
 * The action of the match-request error dialog: ask again when the error allows it, else stop.
 */
public class RequestErrorListener implements MatchRequestErrorDialog.RequestErrorListener {

    private final VideoMatchPresenter presenter;

    public RequestErrorListener(VideoMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestErrorAction(boolean retryable) {
        if (retryable) {
            presenter.startMatch();
        } else {
            presenter.leaveMatch();
        }
    }
}
