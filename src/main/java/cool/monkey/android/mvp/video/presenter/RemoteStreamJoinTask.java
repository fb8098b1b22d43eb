/*
 * Runs on the UI thread when a remote user's video is ready. It refreshes the match info and the
 * remote user, then acts on the current chat state. States 15 to 17 render the remote view, and 16
 * or 17 first reset the remote state and resume. State 14 enters leaving when getMatchCount is 1
 * or checkUserCount(true) holds. Any other state attaches the view and stores a resume action,
 * plus, in state 11, a stream ready action that enters the matched state. RemoteStreamResumer
 * reaches the presenter through this task's callListener.
 */
package cool.monkey.android.mvp.video.presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import cool.monkey.android.service.state.chat.ChatStateMachine;
import cool.monkey.android.service.state.chat.ChatStateService;

class RemoteStreamJoinTask implements Runnable {
    final VideoCallListener callListener;
    final int uid;
    final View remoteView;
    final boolean teamMember;

    RemoteStreamJoinTask(VideoCallListener callListener, int uid, View remoteView, boolean teamMember) {
        this.callListener = callListener;
        this.uid = uid;
        this.remoteView = remoteView;
        this.teamMember = teamMember;
    }

    @Override
    public void run() {
        ChatStateMachine.ChatState matchState;
        VideoMatchPresenter.updateMatchInfo(callListener.presenter);
        VideoMatchPresenter.handleRemoteUser(callListener.presenter, uid, true, null);
        matchState = ChatStateService.getInstance().getState();
        LogUtils.d("VideoChatPresent  onePStateListener onReceivedRemoteStream(),State: " + matchState.code);
        if (matchState.matches(15) || matchState.matches(16) || matchState.matches(17)) {
            if (VideoMatchPresenter.isViewDetached(callListener.presenter)) {
                return;
            }
            int userId = uid;
            // A uid of zero or below is replaced by getFirstUserGender before rendering.
            if (userId <= 0) {
                userId = callListener.presenter.getFirstUserGender();
            }
            callListener.presenter.onDetectedFace();
            if (matchState.matches(16) || matchState.matches(17)) {
                VideoMatchPresenter.getController(callListener.presenter).resetRemoteState();
                ChatStateService.getInstance().enterResumed();
            }
            // This branch renders the view, while the other branch attaches it.
            VideoMatchPresenter.getController(callListener.presenter).renderRemoteView(remoteView, userId, teamMember);
        } else {
            if (matchState.matches(14)) {
                if (callListener.presenter.getMatchCount() == 1 || callListener.presenter.checkUserCount(true)) {
                    ChatStateService.getInstance().enterLeaving();
                }
            } else {
                if (matchState.matches(11)) {
                    // The action is only stored on the presenter, not run here.
                    VideoMatchPresenter.setStreamReadyAction(callListener.presenter, () -> {
                                LogUtils.d("VideoChatPresent  onePStateListener 状态3的时候收到了对方的流");
                                ChatStateService.getInstance().enterMatched();
                            }
                    );
                }
                // Stored in every state outside 14 and 15 to 17, including state 11, after any
                // stream ready action.
                VideoMatchPresenter.setStreamResumeAction(callListener.presenter, new RemoteStreamResumer(this));
            }
            // The state handling above still runs when the view is detached; only attaching the
            // view is skipped.
            if (VideoMatchPresenter.isViewDetached(callListener.presenter)) {
                return;
            }
            int userId = uid <= 0 ? callListener.presenter.getFirstUserGender() : uid;
            VideoMatchPresenter.getController(callListener.presenter).attachRemoteView(remoteView, userId, teamMember);
        }
    }
}
