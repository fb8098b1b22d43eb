/*
 * Turns the confirm action of a launch notice dialog into a call on the video match view with the
 * notice's link.
 */
package listener;

import app.match.VideoMatchView;
import app.model.launchnotice.LaunchNoticeResponse;

import cool.monkey.android.dialog.LaunchNoticeDialog;

/**
 * Confirming a launch notice opens its link.
 */
public class LaunchNoticeListener implements LaunchNoticeDialog.NoticeActionListener {

    private final VideoMatchView view;

    public LaunchNoticeListener(VideoMatchView view) {
        this.view = view;
    }

    @Override
    public void onNoticeAction(LaunchNoticeResponse notice, boolean isConfirm) {
        // A notice closed without confirming, or a null notice, does nothing.
        if (isConfirm && notice != null) {
            view.onLaunchNoticeClicked(notice.getLink(), true);
        }
    }
}
