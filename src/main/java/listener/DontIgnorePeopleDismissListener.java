package listener;

import app.match.VideoMatchView;

import cool.monkey.android.dialog.DontIngorePeopleDialog;

/**
 * The chat paused for the dialog goes on when it is dismissed.
 */
public class DontIgnorePeopleDismissListener implements DontIngorePeopleDialog.DismissListener {

    private final VideoMatchView view;

    public DontIgnorePeopleDismissListener(VideoMatchView view) {
        this.view = view;
    }

    @Override
    public void onDismiss() {
        view.onChatResume();
    }
}
