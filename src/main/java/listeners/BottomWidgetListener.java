package listeners;

import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.BottomWidgetView;

/**
 * The video screen's bottom panel: skip ends the call and goes back to matching, report opens
 * the report dialog for the partner.
 */
public class BottomWidgetListener implements BottomWidgetView.Listener {

    private final VideoMatchPresenter presenter;
    private final VideoChatActivity activity;

    public BottomWidgetListener(VideoMatchPresenter presenter, VideoChatActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSkip() {
        presenter.skipWithReason("skip");
    }

    @Override
    public void onReport() {
        MatchedUsers.MatchedUser user = presenter.getMatchedUser();
        if (user != null) {
            activity.showReportDialog(user.getUserId());
        }
    }
}
