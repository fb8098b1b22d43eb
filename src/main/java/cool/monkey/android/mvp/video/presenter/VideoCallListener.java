/*
 * Receives the video service's callbacks for a match and turns them into presenter and chat-state
 * changes. Events that touch views or match state are wrapped in tasks or lambdas and posted
 * through presenter.runOnUiThread. Logging and some chat-state moves run on the calling thread.
 * Every task reaches the presenter through this listener's presenter field. In state 16 or 17
 * onUserOffline posts nothing, and in state 16 onLocalState posts only the video removal.
 */
package cool.monkey.android.mvp.video.presenter;

import android.opengl.GLSurfaceView;
import android.view.SurfaceView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import cool.monkey.android.R;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.model.VideoMessage;
import cool.monkey.android.service.state.chat.ChatStateLogger;
import cool.monkey.android.service.state.chat.ChatStateMachine;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.service.video.VideoServiceCallback;
import cool.monkey.android.util.ResourceUtils;

import io.agora.rtc2.IRtcEngineEventHandler;

class VideoCallListener implements VideoServiceCallback {
    final VideoMatchPresenter presenter;

    VideoCallListener(VideoMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMessageReceived(VideoMessage videoMessage) {
        // Auto-matched sessions ignore incoming messages entirely.
        if (!presenter.isAutoMatched()) {
            // Messages without a sender are stamped with the current match data
            if (videoMessage.getSender() <= 0) {
                MatchedUsers matchedUsers = presenter.getMatchedUsers();
                // A message without a sender is dropped when there is no current match data.
                if (matchedUsers == null) return;
                videoMessage.setTime(System.currentTimeMillis());
                videoMessage.setMatchId(matchedUsers.getMatchId());
                videoMessage.setSender(presenter.getFirstUserGender());
            }

            // Dispatch happens on the UI thread, after any stamping above.
            presenter.runOnUiThread(new MessageSendTask(this, videoMessage));
        }
    }

    @Override
    public View getLocalView() {
        // Returns null while the view is detached, so the caller gets no surface.
        if (VideoMatchPresenter.isViewDetached(presenter)) return null;
        // Builds a new SurfaceView on each call, tied to the controller's owner activity.
        return new SurfaceView(VideoMatchPresenter.getController(presenter).getOwnerActivity());
    }

    @Override
    public GLSurfaceView getRenderView() {
        if (VideoMatchPresenter.isViewDetached(presenter)) return null;
        return new GLSurfaceView(VideoMatchPresenter.getController(presenter).getOwnerActivity());
    }

    @Override
    public void onRequestToken() {

    }

    @Override
    public void onRemoteState(int uid) {
        ChatStateLogger.log("duo onTeamMemberLeftTeam: uid = " + uid);
    }

    @Override
    public void onRemoteVideoReady(int uid, View remoteView, boolean teamMember) {
        presenter.runOnUiThread(new RemoteStreamJoinTask(this, uid, remoteView, teamMember));
    }

    @Override
    public void onUserOffline(int uid) {
        ChatStateLogger.log("duo onRemoteUserLeft: uid = " + uid + ",Code:" + ChatStateService.getInstance().getState().code);
        // In state 17 the chat state resumes at once, and in state 16 the event is only logged.
        // Any other state posts a RemoteUserLeftTask.
        if (ChatStateService.getInstance().getState().matches(16) || ChatStateService.getInstance().getState().matches(17)) {
            if (ChatStateService.getInstance().getState().matches(17)) {
                ChatStateService.getInstance().enterResumed();
            }
        } else {
            presenter.runOnUiThread(new RemoteUserLeftTask(this, uid));
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        VideoMatchPresenter.applyAudioVolume(presenter, speakers, totalVolume);
    }

    /**
     * The other side joined the match's channel (the video service's remote join). Nothing more to
     * do: its first video frame (onRemoteVideoReady) moves the call on.
     */
    @Override
    public void onUserJoined(int uid) {
        ChatStateLogger.log("onUserJoined: uid = " + uid + ",Code:" + ChatStateService.getInstance().getState().code);
    }

    @Override
    public void onJoinSuccess() {
        // Hands the presenter's pending join to its join-success handler.
        VideoMatchPresenter.handleJoinSuccess(presenter, VideoMatchPresenter.getPendingJoin(presenter));
    }

    @Override
    public void onNetworkQuality(int quality) {
        // The network quality value is passed to applyCountdownTick unchanged.
        VideoMatchPresenter.applyCountdownTick(presenter, quality);
    }

    @Override
    public void onLeaveChannel() {
        // ensureStarted runs before the plain string event is posted on the default EventBus.
        presenter.ensureStarted();
        EventBus.getDefault().post("agora_leavel_channel");
    }

    /**
     * A user of the team room's channel who is not the teammate joined it (TeamRoom's
     * onRemoteUserJoined): a matched user came into my team.
     */
    @Override
    public void onLocalNetwork(int uid) {
        ChatStateLogger.log("duo onMatchedUserJoinedMyTeam: uid = " + uid);
    }

    @Override
    public void onError() {
        // Any engine error locks the presenter and moves the chat state to standby.
        presenter.setLocked(true);
        ChatStateService.getInstance().enterStandby();
    }

    /**
     * A user of the team room's channel who is not the teammate left it (TeamRoom's
     * onRemoteUserLeft): its video goes, and the matched user has left my team.
     */
    @Override
    public void onLocalState(int uid) {
        // Posted before the state check, so the video is removed even in state 16.
        presenter.runOnUiThread(new RemoteUserRemoveTask(this, uid));
        ChatStateLogger.log("duo onMatchedUserLeftMyTeam: uid = " + uid);
        // In state 16 nothing further runs: no message, no onUserLeft and no state change.
        if (ChatStateService.getInstance().getState().matches(16)) {
            return;
        }
        presenter.runOnUiThread(() -> {
                    presenter.removeBlockedUid(uid);
                    ChatStateMachine.ChatState matchState = ChatStateService.getInstance().getState();
                    if (matchState.isAbove(10) && matchState.isBelow(15) && VideoMatchPresenter.getCurrentMatch(presenter) != null && !VideoMatchPresenter.isViewDetached(presenter)) {
                        VideoMatchPresenter.getController(presenter).showMessage(ResourceUtils.getStringById(R.string.other_side_left));
                    }
                    // A detached view stops here, so neither onUserLeft nor the pending check
                    // runs. RemoteUserLeftTask instead resumes before its view check.
                    if (VideoMatchPresenter.isViewDetached(presenter)) {
                        return;
                    }
                    VideoMatchPresenter.getController(presenter).onUserLeft();
                    if ((presenter.getPendingCount() == 0)) {
                        ChatStateLogger.log("getWaitingQuickPairAccept: " + presenter.matchConfig.isQuickPair() + ", state: " + ChatStateService.getInstance().getState().code);
                        // With nothing pending, a quick pair in rvc state calls clearSexyShot.
                        // Otherwise an enabled pay-unban prompt is shown once, with its flag
                        // cleared first. Only when neither applies does the chat state resume.
                        if (presenter.matchConfig.isQuickPair() && ChatStateService.getInstance().isRvcState()) {
                            VideoMatchPresenter.clearSexyShot(presenter);
                        } else if (MatchBanHelper.INSTANCE.isPayUnbanEnabled()) {
                            MatchBanHelper.INSTANCE.setPayUnbanEnabled(false);
                            VideoMatchPresenter.getController(presenter).showPayUnbanPrompt();
                        } else {
                            ChatStateService.getInstance().enterResumed();
                        }
                    }
                }
        );
    }
}
