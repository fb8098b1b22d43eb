/*
 * Translates the chat state machine's callbacks into matching-step callbacks. Each final
 * ChatStateListener method forwards to one overridable step method, enter to enter and exit to
 * exit. A subclass overrides only the steps it needs, and because the forwarding methods are
 * final, no subclass can change the pairing. The pairing goes by the step list rather than by the
 * state names; for example, entering the hangup state calls onMatchingEnter.
 */
package chatstate;

import cool.monkey.android.service.state.chat.ChatStateApi;

/**
 * Listener of the global chat state under the names of a match: each state of the machine is one
 * step of matching (0 idle, reported as Failed; 6 join team with 2P; 7 paused; 8 restore; 9
 * matching paused; 10 matching; 11 match received; 12 accepted by self; 13 accepted by the other;
 * 14 connecting; 15 connected; 16 connected as inviter; 17 connected as invitee). Every callback
 * does nothing unless overridden.
 */
public abstract class MatchStateListener implements ChatStateApi.ChatStateListener {

    public void onFailedEnter() {
    }

    public void onFailedExit() {
    }

    public void onJoinTeamWith2PEnter() {
    }

    public void onJoinTeamWith2PExit() {
    }

    public void onPausedEnter() {
    }

    public void onPausedExit() {
    }

    public void onRestoreEnter() {
    }

    public void onRestoreExit() {
    }

    public void onMatchingPauseEnter() {
    }

    public void onMatchingPauseExit() {
    }

    public void onMatchingEnter() {
    }

    public void onMatchingExit() {
    }

    public void onMatchReceivedEnter() {
    }

    public void onMatchReceivedExit() {
    }

    public void onAcceptBySelfEnter() {
    }

    public void onAcceptBySelfExit() {
    }

    public void onAcceptByOtherEnter() {
    }

    public void onAcceptByOtherExit() {
    }

    public void onConnectingEnter() {
    }

    public void onConnectingExit() {
    }

    public void onConnectedEnter() {
    }

    public void onConnectedExit() {
    }

    public void onConnectedInviteEnter() {
    }

    public void onConnectedInviteExit() {
    }

    public void onConnectedInviteeEnter() {
    }

    public void onConnectedInviteeExit() {
    }

    /**
     * The initial state is reported as a failure, so a subclass sees a return to idle through
     * onFailedEnter.
     */
    @Override
    public final void onEnterInitial() {
        onFailedEnter();
    }

    @Override
    public final void onExitInitial() {
        onFailedExit();
    }

    /**
     * The real-connect state is the step of joining the team with a two-person partner.
     */
    @Override
    public final void onEnterRealConnect() {
        onJoinTeamWith2PEnter();
    }

    @Override
    public final void onExitRealConnect() {
        onJoinTeamWith2PExit();
    }

    /**
     * The queue states map to the paused step when active and to the restore step when waiting.
     */
    @Override
    public final void onEnterQueueActive() {
        onPausedEnter();
    }

    @Override
    public final void onExitQueueActive() {
        onPausedExit();
    }

    @Override
    public final void onEnterQueueWaiting() {
        onRestoreEnter();
    }

    @Override
    public final void onExitQueueWaiting() {
        onRestoreExit();
    }

    /**
     * Near-hangup is the matching-paused step, and hangup itself is the matching step.
     */
    @Override
    public final void onEnterHangupNear() {
        onMatchingPauseEnter();
    }

    @Override
    public final void onExitHangupNear() {
        onMatchingPauseExit();
    }

    @Override
    public final void onEnterHangup() {
        onMatchingEnter();
    }

    @Override
    public final void onExitHangup() {
        onMatchingExit();
    }

    @Override
    public final void onEnterMatchSuccess() {
        onMatchReceivedEnter();
    }

    @Override
    public final void onExitMatchSuccess() {
        onMatchReceivedExit();
    }

    /**
     * The camera-blocked state stands for the user's own accept, and camera-pending stands for the
     * partner's accept.
     */
    @Override
    public final void onEnterCameraBlocked() {
        onAcceptBySelfEnter();
    }

    @Override
    public final void onExitCameraBlocked() {
        onAcceptBySelfExit();
    }

    @Override
    public final void onEnterCameraPending() {
        onAcceptByOtherEnter();
    }

    @Override
    public final void onExitCameraPending() {
        onAcceptByOtherExit();
    }

    @Override
    public final void onEnterVideoReady() {
        onConnectingEnter();
    }

    @Override
    public final void onExitVideoReady() {
        onConnectingExit();
    }

    /**
     * Rotating, streaming and preview are the three connected steps: plain connected, connected as
     * inviter and connected as invitee.
     */
    @Override
    public final void onEnterRotating() {
        onConnectedEnter();
    }

    @Override
    public final void onExitRotating() {
        onConnectedExit();
    }

    @Override
    public final void onEnterStreaming() {
        onConnectedInviteEnter();
    }

    @Override
    public final void onExitStreaming() {
        onConnectedInviteExit();
    }

    @Override
    public final void onEnterPreview() {
        onConnectedInviteeEnter();
    }

    @Override
    public final void onExitPreview() {
        onConnectedInviteeExit();
    }
}
