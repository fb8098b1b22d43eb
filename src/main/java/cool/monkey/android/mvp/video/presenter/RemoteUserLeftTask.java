/*
 * Runs on the UI thread when a remote user goes offline outside states 16 and 17, and compares the
 * uid with the match config's current user. Both branches show the other-side-left message when
 * the state is above 10 and below 15, a match exists and the view is attached, then resume the
 * chat state when nothing is pending. The other-user branch also removes the uid from the blocked
 * uids, still resumes with one pending entry if a blocked uid remains, and tells the controller
 * the user left.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.R;
import cool.monkey.android.service.state.chat.ChatStateMachine;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.util.ResourceUtils;

class RemoteUserLeftTask implements Runnable {
    final VideoCallListener callListener;
    final int uid;

    RemoteUserLeftTask(VideoCallListener callListener, int uid) {
        this.callListener = callListener;
        this.uid = uid;
    }

    @Override
    public void run() {
        // A null current user always takes the else branch.
        if (callListener.presenter.matchConfig.getCurrentUser() != null && uid == callListener.presenter.matchConfig.getCurrentUser().getUserId()) {
            ChatStateMachine.ChatState matchState = ChatStateService.getInstance().getState();
            if (matchState.isAbove(10) && matchState.isBelow(15) && VideoMatchPresenter.getCurrentMatch(callListener.presenter) != null && !VideoMatchPresenter.isViewDetached(callListener.presenter)) {
                VideoMatchPresenter.getController(callListener.presenter).showMessage(ResourceUtils.getStringById(R.string.other_side_left));
            }
            if (callListener.presenter.getPendingCount() == 0) {
                ChatStateService.getInstance().enterResumed();
            }
        } else {
            // Removed before the pending check, so hasBlockedUid below no longer counts this uid.
            callListener.presenter.removeBlockedUid(uid);
            ChatStateMachine.ChatState matchState = ChatStateService.getInstance().getState();
            if (matchState.isAbove(10) && matchState.isBelow(15) && VideoMatchPresenter.getCurrentMatch(callListener.presenter) != null && !VideoMatchPresenter.isViewDetached(callListener.presenter)) {
                VideoMatchPresenter.getController(callListener.presenter).showMessage(ResourceUtils.getStringById(R.string.other_side_left));
            }
            // Example: a pending count of 1 with a blocked uid still present resumes, while a
            // pending count of 1 without one does not.
            if ((callListener.presenter.getPendingCount() == 0) || (callListener.presenter.getPendingCount() == 1 && callListener.presenter.hasBlockedUid())) {
                ChatStateService.getInstance().enterResumed();
            }
            // The resume above happens even with a detached view; only onUserLeft is skipped.
            if (VideoMatchPresenter.isViewDetached(callListener.presenter)) return;
            VideoMatchPresenter.getController(callListener.presenter).onUserLeft();
        }
    }
}
