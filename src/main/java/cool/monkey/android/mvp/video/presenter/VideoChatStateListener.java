/*
 * Turns the chat state machine's enter and exit hooks into actions on one VideoMatchPresenter:
 * joining and leaving rooms, muting and unmuting video, cancelling queued handler tasks, filling
 * the match UI and tracking analytics. Per-match flags on this listener (acceptedByOther,
 * autoAccept, connecting, connected, socketAccepted) are set by the enter hooks. exitCancelled
 * reads them through reportSkip and then clears them, with many presenter flags, in resetState.
 * The hooks reach presenter state mostly through static VideoMatchPresenter accessors.
 * Join-success replies go to JoinCallback and risk-info fetches to RiskInfoCallback.
 */
package cool.monkey.android.mvp.video.presenter;

import app.ralteto.ScreenshotAltRunnable;
import app.ralteto.ScreenshotRunnable;
import app.video.room.DuoManager;
import app.video.room.DuoSession;
import api2.HSeriesApiEndpointClient;
import chat.state.TransitionHandler;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import cool.monkey.android.R;
import cool.monkey.android.data.PhaseTracker;
import cool.monkey.android.data.request.JoinSuccessRequest;
import cool.monkey.android.data.response.RoomRiskInfo;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.InnerCommonNotificationEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.UnlimitedRvcFinishShowEvent;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.MatchRequestManager;
import cool.monkey.android.helper.PendingPairEvents;
import cool.monkey.android.helper.RiskInfoHelper;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.MatchEventStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Date;

class VideoChatStateListener extends TransitionHandler {
    /**
     * Every hook reads and changes this presenter; JoinCallback reads it back through its outer
     * field to check whether it was destroyed.
     */
    final VideoMatchPresenter presenter;

    VideoChatStateListener(VideoMatchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Read by reportAccept and reportSkip to pick the "socket_accept" label over the room-vendor
     * label; resetState clears it.
     */
    public boolean socketAccepted = false;
    /**
     * Set in enterPending; when true, reportSkip fills sessionStatus with an accept label whether
     * or not the match was skipped.
     */
    private boolean acceptedByOther = false;
    /**
     * Set only by the delayed task in enterCancelled; turns the reported entry type from "accept"
     * into "auto_accept".
     */
    private boolean autoAccept = false;
    /**
     * Set in enterWaiting; while true, reportSkip tracks nothing and exitCancelled keeps the call
     * resources.
     */
    private boolean connecting = false;
    /**
     * Set in enterClosed; in reportSkip it switches a skipped match from the skip labels to the
     * room-leave labels.
     */
    private boolean connected = false;
    /**
     * Captured in enterClosed and handed back to the presenter in exitClosed, which then drops it.
     */
    private WeakReference<PhaseTracker> pendingRef;
    /**
     * Advanced by resetState; a delayed auto-accept task only runs for the match it was posted for.
     */
    private int autoAcceptToken = 0;

    /**
     * Runs last in exitCancelled, after reportSkip has read the flags, so the next match starts
     * with every flag false, every time zero and the pending translation null. Bumping
     * autoAcceptToken makes an auto-accept task still queued for the old match do nothing.
     */
    private void resetState() {
        acceptedByOther = false;
        VideoMatchPresenter.setMatchDeclined(presenter, false);
        connecting = false;
        autoAccept = false;
        autoAcceptToken++;
        VideoMatchPresenter.setSkipPending(presenter, false);
        socketAccepted = false;
        VideoMatchPresenter.setAcceptPending(presenter, false);
        VideoMatchPresenter.setMatchUserReady(presenter, false);
        VideoMatchPresenter.setRoundFinished(presenter, false);
        VideoMatchPresenter.setRemoteVideoReady(presenter, false);
        VideoMatchPresenter.setPendingTranslation(presenter, null);
        VideoMatchPresenter.setMatchStarted(presenter, false);
        connected = false;
        VideoMatchPresenter.setLogEnabled(presenter, false);
        VideoMatchPresenter.setLastTimeMillis(presenter, 0);
        VideoMatchPresenter.setStartTime(presenter, 0);
        VideoMatchPresenter.setEndTimeMillis(presenter, 0);
        VideoMatchPresenter.setPeerConnected(presenter, false);
        VideoMatchPresenter.setMatchReported(presenter, false);
        VideoMatchPresenter.setRoomReported(presenter, false);
        VideoMatchPresenter.setRecordingFlag(presenter, false);

    }

    /**
     * Tracks the "stage2" event when the match-received state is left. It returns without tracking
     * while connecting, because enterWaiting already reported through reportAccept, or when there
     * are no matched users. hasConnection is the video service's connection state, read by
     * exitCancelled.
     */
    private void reportSkip(boolean hasConnection) {
        if (connecting) {
            return;
        }

        MatchedUsers matchedUsers = presenter.getMatchedUsers();
        if (matchedUsers == null) {
            return;
        }

        String entryType;
        String entryContext;
        String peerSessionOutcome;
        String sessionStatus;
        String moderation = null;
        String connectRequest = null;

        String inviteType = null;

        // Precedence is self-skip or block, then skipped by the peer, then waiting. Blocked gives
        // "auto_skip" and self-skipped gives "skip". Neither skipped nor waiting also falls back
        // to "auto_skip".
        if (VideoMatchPresenter.isSelfSkipped(presenter) || VideoMatchPresenter.isBlocked(presenter)) {
            String action = VideoMatchPresenter.isBlocked(presenter) ? "auto_skip" : "skip";
            entryType = action.equals("auto_skip") ? "auto_skip" : "skip";
        } else if (VideoMatchPresenter.isSkipped(presenter)) {
            entryType = "be_skipped";
        } else if (VideoMatchPresenter.isWaitingForPeer(presenter)) {
            entryType = autoAccept ? "auto_accept" : "accept";
        } else {
            entryType = "auto_skip";
        }

        // Only waiting changes the context; every other combination yields "accept_skip".
        if (VideoMatchPresenter.isWaitingForPeer(presenter)) {
            entryContext = "waiting";
        } else if (VideoMatchPresenter.isSelfSkipped(presenter) || VideoMatchPresenter.isBlocked(presenter) ||
                !VideoMatchPresenter.isSkipped(presenter)) {
            entryContext = "accept_skip";
        } else {
            entryContext = "accept_skip";
        }

        // "skipped" only when the presenter reports a skip and neither self-skipped nor blocked
        // holds.
        if (VideoMatchPresenter.isSelfSkipped(presenter) || VideoMatchPresenter.isBlocked(presenter) ||
                !VideoMatchPresenter.isSkipped(presenter)) {
            peerSessionOutcome = "none";
        } else {
            peerSessionOutcome = "skipped";
        }

        // Moderation is filled only when the match had no notify-accept and the video service was
        // connected at exit.
        boolean openChatRequested = !matchedUsers.isNotifyAccept() && hasConnection;
        if (openChatRequested) {
            if (VideoMatchPresenter.isAwaitingAnswer(presenter)) {
                moderation = "waiting";
            } else {
                moderation = "accept_skip";
            }
        }

        // Boxed so the tracker receives null when not waiting; when waiting, it is true unless the
        // user skipped.
        Boolean relationshipInitiated = null;
        if (VideoMatchPresenter.isWaitingForPeer(presenter)) {
            relationshipInitiated = VideoMatchPresenter.isSelfSkipped(presenter) == false;
        }

        // Same choice as in reportAccept, but only filled while waiting for the peer.
        if (VideoMatchPresenter.isWaitingForPeer(presenter)) {
            if (socketAccepted) {
                connectRequest = "socket_accept";
            } else if (matchedUsers.isAgora()) {
                connectRequest = "agora_room_accept";
            } else {
                connectRequest = "opentok_room_accept";
            }
        }

        // Left null unless the user skipped; leaving takes precedence over the room vendor.
        if (VideoMatchPresenter.isSelfSkipped(presenter)) {
            if (VideoMatchPresenter.isLeaving(presenter)) {
                inviteType = "socket_skip";
            } else if (matchedUsers.isAgora()) {
                inviteType = "agora_room_skip";
            } else {
                inviteType = "opentok_room_skip";
            }
        }

        // Accepted by the other side takes precedence over any skip. Otherwise an unskipped match
        // gives "none". A skipped one picks a leave label when connected, keyed on whether a
        // request was sent. Example: skipped, never connected, no request sent, Agora match gives
        // "agora_room_skip".
        if (acceptedByOther) {
            if (VideoMatchPresenter.isRemoteVideoReady(presenter)) {
                sessionStatus = "socket_accept";
            } else if (matchedUsers.isAgora()) {
                sessionStatus = "agora_room_accept";
            } else {
                sessionStatus = "opentok_room_accept";
            }
        } else if (!VideoMatchPresenter.isSkipped(presenter)) {
            sessionStatus = "none";
        } else {
            if (connected) {
                if (VideoMatchPresenter.isRequestSent(presenter)) {
                    sessionStatus = "socket_room_leave";
                } else {
                    sessionStatus = "agora_room_leave";
                }
            } else if (VideoMatchPresenter.isRequestSent(presenter)) {
                sessionStatus = "socket_skip";
            } else if (matchedUsers.isAgora()) {
                sessionStatus = "agora_room_skip";
            } else {
                sessionStatus = "opentok_room_skip";
            }
        }

        // The stage label "stage2" separates this exit report from reportAccept's "stage31"; the
        // two null slots are never filled here.
        MatchEventStats.trackAgoraAfterAccept(
                presenter.getMatchedUsers(),
                entryType,
                entryContext,
                "stage2",
                peerSessionOutcome,
                moderation,
                null,
                null,
                relationshipInitiated,
                connectRequest,
                inviteType,
                sessionStatus,
                matchedUsers.getMatchAppType(),
                matchedUsers.getMatchWithAppName(),
                presenter.getMatchId(),
                presenter.faceCheckNeeded
        );
    }

    /**
     * Called from enterWaiting. connectRequest and sessionStatus always get a label here, while
     * inviteType stays null unless the user skipped. Example: no socket accept, Agora match,
     * remote video not ready gives "agora_room_accept" for both.
     */
    private void reportAccept(MatchedUsers matchedUsers) {
        String entryType = autoAccept ? "auto_accept" : "accept";
        String entryContext = VideoMatchPresenter.isWaitingForPeer(presenter) ? "waiting" : "accept_skip";
        String connectRequest = null;
        String inviteType = null;
        String sessionStatus = null;
        if (socketAccepted) {
            connectRequest = "socket_accept";
        } else {
            if (matchedUsers.isAgora()) {
                connectRequest = "agora_room_accept";
            } else {
                connectRequest = "opentok_room_accept";
            }
        }
        if (VideoMatchPresenter.isSelfSkipped(presenter)) {
            if (VideoMatchPresenter.isLeaving(presenter)) {
                inviteType = "socket_skip";
            } else {
                if (matchedUsers.isAgora()) {
                    inviteType = "agora_room_skip";
                } else {
                    inviteType = "opentok_room_skip";
                }
            }
        }
        if (VideoMatchPresenter.isRemoteVideoReady(presenter)) {
            sessionStatus = "socket_accept";
        } else {
            if (matchedUsers.isAgora()) {
                sessionStatus = "agora_room_accept";
            } else {
                sessionStatus = "opentok_room_accept";
            }
        }
        MatchEventStats.trackAgoraAfterAccept(
                presenter.getMatchedUsers(),
                entryType,
                entryContext,
                "stage31",
                null,
                null,
                null,
                null,
                null,
                connectRequest,
                inviteType,
                sessionStatus,
                matchedUsers.getMatchAppType(),
                matchedUsers.getMatchWithAppName(),
                presenter.getMatchId(),
                presenter.faceCheckNeeded
        );
    }

    @Override
    public void exitStopped() {
        LogUtils.d("VideoChatPresent  onePStateListener onPreMatchingWith2PExit()");
    }

    /**
     * With matched users present, the match is first skipped with reason "ready" and marked
     * declined. Either the first user's auto-accept or a valid match then moves the chat state
     * straight to matched. A first user that needs a refresh triggers a risk-info fetch, tracked
     * on arrival by RiskInfoCallback.
     */
    @Override
    public void enterCompleted() {
        LogUtils.d("VideoChatPresent  onePStateListener onAcceptByMyselfEnter()");
        MatchedUsers matchedUsers = presenter.getMatchedUsers();
        if (matchedUsers != null) {
            presenter.skipWithReason("ready");
            VideoMatchPresenter.setMatchDeclined(presenter, true);
            if (matchedUsers.isFirstUserAutoAccept() || matchedUsers.valid) {
                LogUtils.d("VideoChatPresent  onePStateListener 状态4,对方是自动连接");
                ChatStateService.getInstance().enterMatched();
            }

            if (matchedUsers.getFirstUser() != null) {
                if (matchedUsers.getFirstUser().needsRefresh()) {
                    RiskInfoHelper.getInstance().fetchRiskInfo(matchedUsers,
                            new RiskInfoCallback(this, matchedUsers));
                }
            }
        }
    }

    @Override
    public void exitCompleted() {
        LogUtils.d("VideoChatPresent  onePStateListener onAcceptByMyselfExit()");
        // A skip is recorded only when both conditions hold: the user was waiting for the peer and
        // the match ended skipped.
        if (VideoMatchPresenter.isWaitingForPeer(presenter) && VideoMatchPresenter.isSkipped(presenter)) {
            MatchRequestManager.INSTANCE.recordMatchSkip();
        }
    }

    @Override
    public void enterPending() {
        LogUtils.d("VideoChatPresent  onePStateListener onAcceptByOtherEnter()");
        // Stays true until resetState at the end of exitCancelled.
        acceptedByOther = true;
    }

    @Override
    public void exitPending() {
        LogUtils.d("VideoChatPresent  onePStateListener onAcceptByOtherExit()");
    }


    /**
     * Runs once the call connects. Video is paused and the presenter's self reference is captured
     * for exitClosed to hand back. Face detection and the call timer are reset before the connect
     * state is pushed and local video starts.
     */
    @Override
    public void enterClosed() {
        LogUtils.d("VideoChatPresent  onePStateListener onConnectedEnter()");
        presenter.pauseVideo();
        connected = true;
        VideoMatchPresenter.setPeerReady(presenter, false);
        pendingRef = VideoMatchPresenter.getSelfReference(presenter);
        VideoMatchPresenter.onPeerConnected(presenter);
        presenter.resetFaceDetection();

        VideoMatchPresenter.resetCallTimer(presenter);
        // Connect state goes true with code 4 when rematch is allowed and 0 otherwise; exitClosed
        // later sends false with 1.
        VideoMatchPresenter.updateConnectState(presenter, true, VideoMatchPresenter.isRematchAllowed(presenter) ? 4 : 0);
        VideoMatchPresenter.setRequestPending(presenter, false);

        presenter.startLocalVideo();
        // Counts connected calls across sessions; enterFailed compares this count with the
        // new-user discount threshold to decide whether to load billing data.
        long onepRvcMatchCount = SharedPrefs.getInstance().getLong("ONEP_RVC_MATCH_COUNT");
        SharedPrefs.getInstance().putLong("ONEP_RVC_MATCH_COUNT", onepRvcMatchCount + 1);

        if (VideoMatchPresenter.getCurrentUser(presenter) != null
                && VideoMatchPresenter.getCurrentUser(presenter).isSelectBoth()) {
            // The key is the formatted current date joined to the user id with "_", giving a
            // separate counter per formatted date and user.
            int matchCountBoth = SharedPrefs.getInstance().getInt(TimeUtils.formatDate(new Date().getTime()) + "_" + CurrentUserManager.getInstance().getUserId());
            SharedPrefs.getInstance().putInt(TimeUtils.formatDate(new Date().getTime()) + "_" + CurrentUserManager.getInstance().getUserId(), matchCountBoth + 1);
        }

        // Cached risk info is applied only if it belongs to the current room and to the current
        // first user's union uid. exitClosed clears the cache, so info from an earlier match does
        // not carry over.
        RoomRiskInfo riskInfo = RiskInfoHelper.getInstance().getRiskInfo();
        if (riskInfo != null && riskInfo.getRiskInfo() != null) {
            if (presenter.isViewAttached() && VideoMatchPresenter.getCurrentMatch(presenter) != null &&
                    VideoMatchPresenter.getCurrentMatch(presenter).getRoomId().equals(riskInfo.getRoomId())) {
                if (VideoMatchPresenter.getCurrentMatch(presenter).getFirstUser() != null && VideoMatchPresenter.getCurrentMatch(presenter).getFirstUser().getUnionUid() == riskInfo.getTargetUnionUid()) {
                    presenter.handleRiskLevel(riskInfo.getRiskInfo(), riskInfo.getFirst());
                }
            }
        }

    }

    @Override
    public void exitClosed() {
        LogUtils.d("VideoChatPresent  onePStateListener onConnectedExit()");
        DuoManager duo = DuoManager.INSTANCE;

        // The DuoManager join-pending flag is moved into the presenter's recording flag and then
        // cleared, so it applies to one call only.
        if (duo.getJoinPending()) {
            VideoMatchPresenter.setRecordingFlag(presenter, duo.getJoinPending());
            duo.setJoinPendingFlag(false);
        }

        presenter.matchConfig.setRemoteUser(null);
        if (VideoMatchPresenter.getVideoService(presenter) != null) {
            // Undoes the remote-audio mute on uid 0 that enterWaiting and enterCancelled apply.
            VideoMatchPresenter.getVideoService(presenter).muteRemoteAudio(0, false);
        }

        presenter.requestSwapCamera();

        // PC link calls end and refresh the match; other calls update match info, push connect
        // state false with 1 and release call resources.
        if (VideoMatchPresenter.isPcLinkCall(presenter)) {
            // Handle call finish
            VideoMatchPresenter.onCallEnd(presenter);
            VideoMatchPresenter.trackCallEvent(presenter, "PC_LINK_VIDEO_CHAT_FINISH");
            VideoMatchPresenter.refreshMatch(presenter);
        } else {
            VideoMatchPresenter.updateMatchInfo(presenter);
            VideoMatchPresenter.updateConnectState(presenter, false, 1);
            VideoMatchPresenter.releaseCallResources(presenter);
        }
        // Hands back the reference captured in enterClosed, then clears the field so it cannot be
        // handed back twice.
        VideoMatchPresenter.handleCallbackRef(presenter, pendingRef);
        pendingRef = null;

        // Queued skip and call runnables and the call timer are stopped so none of them fire after
        // the call has ended.
        if (VideoMatchPresenter.getHandler(presenter) != null && VideoMatchPresenter.getSkipRunnable(presenter) != null) {
            VideoMatchPresenter.getHandler(presenter).removeCallbacks(VideoMatchPresenter.getSkipRunnable(presenter));
        }

        if (VideoMatchPresenter.getHandler(presenter) != null && VideoMatchPresenter.getCallRunnable(presenter) != null) {
            VideoMatchPresenter.getHandler(presenter).removeCallbacks(VideoMatchPresenter.getCallRunnable(presenter));
        }
        if (VideoMatchPresenter.getCallTimer(presenter) != null) {
            VideoMatchPresenter.getCallTimer(presenter).stop();
        }

        VideoMatchPresenter.setRetryCount(presenter, 0);
        VideoMatchPresenter.stopCallMonitor(presenter);

        // Queued screenshot tasks of both kinds are removed from the same handler for the same
        // reason.
        if (!CollectionUtils2.isEmpty(VideoMatchPresenter.getScreenshotAltTasks(presenter))) {
            for (ScreenshotAltRunnable runnable : VideoMatchPresenter.getScreenshotAltTasks(presenter)) {
                VideoMatchPresenter.getHandler(presenter).removeCallbacks(runnable);
            }
        }

        if (!CollectionUtils2.isEmpty(VideoMatchPresenter.getBlockedList(presenter))) {
            for (ScreenshotRunnable runnable2 : VideoMatchPresenter.getBlockedList(presenter)) {
                VideoMatchPresenter.getHandler(presenter).removeCallbacks(runnable2);
            }
        }

        presenter.onDetectedFace();
        // Clearing here keeps enterClosed for the next match from applying this match's risk
        // level.
        RiskInfoHelper.getInstance().clearRiskInfo();
    }

    @Override
    public void enterReady() {
        super.enterReady();
        // The current match must be non-null here, since its channel name is read for the log.
        LogUtils.d("VideoChatPresent  onePStateListener onConnected_invite_6_1_Enter()：" + VideoMatchPresenter.getCurrentMatch(presenter).getDisplayChannelName());

    }

    @Override
    public void exitReady() {
        super.exitReady();
        LogUtils.d("VideoChatPresent  onePStateListener onConnected_invite_6_1_Exit()");
    }

    @Override
    public void enterDone() {
        super.enterDone();
        LogUtils.d("VideoChatPresent  onePStateListener onConnected_invitee_6_1_Enter(): " + VideoMatchPresenter.getCurrentMatch(presenter).getDisplayChannelName());
        // Only a DuoSession video config is bound to DuoManager; other config types skip the
        // binding.
        if (VideoMatchPresenter.getVideoConfig(presenter) instanceof DuoSession) {
            DuoManager.INSTANCE.bindVideoService(((DuoSession) VideoMatchPresenter.getVideoConfig(presenter)));
        }

        if (VideoMatchPresenter.getVideoService(presenter) != null) {
            VideoMatchPresenter.getVideoService(presenter).reset();
        }

        JoinSuccessRequest request = new JoinSuccessRequest(presenter.matchConfig.getRoomId());
        // JoinCallback moves the chat state to resumed when the server replies.
        HSeriesApiEndpointClient.getApiService().joinSuccess(request).enqueue(new JoinCallback(this));
    }

    @Override
    public void exitDone() {
        super.exitDone();
        LogUtils.d("VideoChatPresent  onePStateListener onConnected_invitee_6_1_Exit()");
    }

    @Override
    public void enterWaiting() {
        // Set before the null checks below, so even an early return still stops reportSkip and the
        // resource release in exitCancelled for this match.
        connecting = true;
        VideoMatchPresenter.setLastConnectTime(presenter, System.currentTimeMillis());
        LogUtils.d("VideoChatPresent  onePStateListener onConnectingEnter()");

        cool.monkey.android.service.video.VideoService videoService = VideoMatchPresenter.getVideoService(presenter);
        MatchedUsers matchedUsers = VideoMatchPresenter.getCurrentMatch(presenter);
        // Without a video service or current match, neither reportAccept nor onConnectingStarted
        // runs.
        if (videoService == null || matchedUsers == null) {
            return;
        }

        // A two-user match unmutes local video and runs the pending runnable once, clearing it.
        // Other matches first pass the channel name, key and join mode to the presenter, then
        // unmute local video and mute remote audio on uid 0.
        if (matchedUsers.getUserCount() == 2) {
            videoService.muteLocalVideo(false);

            if (VideoMatchPresenter.getPendingRunnable(presenter) != null) {
                VideoMatchPresenter.getPendingRunnable(presenter).run();
                VideoMatchPresenter.setPendingRunnable(presenter, null);
            }
        } else {
            // First, initialize the service properly with match info
            String chName = matchedUsers.getDisplayChannelName();
            String chKey = matchedUsers.getChannelKey();
            int userToken = matchedUsers.getJoinMode();

            VideoMatchPresenter.setChannelInfo(presenter, chName, chKey, userToken);
            videoService.muteLocalVideo(false);
            videoService.muteRemoteAudio(0, true);
        }
        // Finally report the state
        reportAccept(matchedUsers);
        VideoMatchPresenter.onConnectingStarted(presenter);
    }

    @Override
    public void exitWaiting() {
        LogUtils.d("VideoChatPresent  onePStateListener onConnectingExit()");
        // In a call, the other users are released; otherwise the match stats are reported instead.
        if (presenter.isInCall()) {
            presenter.releaseOtherUsers(true);
        } else {
            presenter.reportMatchStats();
        }
    }

    @Override
    public void enterInitial() {
        LogUtils.d("VideoChatPresent  onePStateListener  onUnFriendChatExit()");

        // Peer action 1 here; enterRetry reports 2.
        presenter.reportPeerAction(1);

        VideoMatchPresenter.setPeerReady(presenter, false);
        // The match config is released and reset only when a video service exists as well as the
        // config.
        if (VideoMatchPresenter.getVideoService(presenter) != null && presenter.matchConfig != null) {
            presenter.matchConfig.release();
            presenter.matchConfig.reset();
        }

        InterstitialAdHelper.getInstance().checkMatchSceneShow("match_1");

        // Drops the pending match-timeout task; the handler must be non-null here.
        VideoMatchPresenter.getHandler(presenter).removeCallbacks(VideoMatchPresenter.getMatchTimeoutRunnable(presenter));
    }

    @Override
    public void exitInitial() {
        LogUtils.d("VideoChatPresent  onePStateListener onIdleExit()");
    }

    @Override
    public void enterRunning() {
        // Pending is set before joining and cleared again in enterClosed once connected.
        VideoMatchPresenter.setRequestPending(presenter, true);
        LogUtils.d("VideoChatPresent  onePStateListener onJoinTeamWith2PEnter()");

        VideoMatchPresenter.setRtcVendor(presenter, "agora");
        // The room listener is attached before joinRoom so it is in place when the join starts.
        presenter.matchConfig.attachListener(VideoMatchPresenter.getRoomListener(presenter));

        presenter.matchConfig.joinRoom();
        VideoMatchPresenter.getVideoService(presenter).muteLocalVideo(false);
        VideoMatchPresenter.getVideoService(presenter).muteLocalVideo(false);

        // The inviter posts an in-app notice with the remote_ready text, first name and thumb
        // avatar, but only once the pair state is ready. The invitee instead reports join success
        // and ignores the reply.
        if (presenter.matchConfig.isInviter()) {
            if (presenter.matchConfig.getPairState() == null || !presenter.matchConfig.getPairState().getReady()) {
                return;
            }
            PushMessage message = new InnerCommonNotificationEvent();
            message.setContent(ResourceUtils.getFormattedString(R.string.remote_ready,
                    presenter.matchConfig.getCurrentUser().getFirstName()));
            message.setImage(presenter.matchConfig.getCurrentUser().getThumbAvatar());
            EventBus.getDefault().post(message);
        } else {
            JoinSuccessRequest request = new JoinSuccessRequest(presenter.matchConfig.getRoomId());
            HSeriesApiEndpointClient.getApiService().joinSuccess(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }

    }

    @Override
    public void exitRunning() {
        LogUtils.d("VideoChatPresent  onePStateListener onJoinTeamWith2PExit()");
    }

    @Override
    public void enterCancelled() {
        // Runs when a match arrives. Flags and the timeout task are reset before the destroyed
        // check, so they change even for a destroyed presenter.
        LogUtils.d("VideoChatPresent  onePStateListener onMatchReceivedEnter()");

        VideoMatchPresenter.setSessionEnded(presenter, false);
        VideoMatchPresenter.setWaitingFlag(presenter, false);
        VideoMatchPresenter.setPeerReady(presenter, true);
        VideoMatchPresenter.getHandler(presenter).removeCallbacks(VideoMatchPresenter.getMatchTimeoutRunnable(presenter));

        if (VideoMatchPresenter.checkDestroyed(presenter)) {
            return;
        }

        MatchedUsers matchedUsers = presenter.getMatchedUsers();
        if (matchedUsers == null) {
            return;
        }
        matchedUsers.refreshSupportFlag();
        // The presenter's first-user gender value is what gets passed to setMyUid.
        DuoManager.INSTANCE.setMyUid(presenter.getFirstUserGender());

        // For two users, the first user's auto-accept moves the state straight to matched. Channel
        // info is then set and remote audio on uid 0 muted. Local video is muted only when the
        // config has no user.
        if (matchedUsers.getUserCount() == 2) {

            if (matchedUsers.isFirstUserAutoAccept()) {
                // 第一个用户选择自动连接
                ChatStateService.getInstance().enterMatched();
            }
            String chName = matchedUsers.getDisplayChannelName();
            String chKey = matchedUsers.getChannelKey();
            int userToken = matchedUsers.getJoinMode();

            if (VideoMatchPresenter.getVideoService(presenter) != null) {
                VideoMatchPresenter.setChannelInfo(presenter, chName, chKey, userToken);
                if (!presenter.matchConfig.getHasUser()) {
                    VideoMatchPresenter.getVideoService(presenter).muteLocalVideo(true);
                }
                VideoMatchPresenter.getVideoService(presenter).muteRemoteAudio(0, true);
            }
        }

        // Either condition schedules the auto-accept; otherwise autoAccept stays false and both
        // reports use plain "accept".
        if (VideoMatchPresenter.hasMatchAccess(presenter) || presenter.matchConfig.getHasUser()) {
            VideoChatStateListener listener = this;
            final int token = autoAcceptToken;
            // Runs after 500 ms. Pausing and setting autoAccept are delayed together, so an exit
            // within that window reports a manual choice and skips both.
            ThreadUtils.runDelayed(() -> {
                if (listener.autoAcceptToken == token) {
                    listener.presenter.pauseMatch();
                    listener.autoAccept = true;
                }
            }, 500);
        }

        // Get the distance and format accordingly
        int dist = 0;
        // Distances strictly between 0 and 1 become -1, and those above 1 are rounded by
        // DecimalFormat's default half-even mode, so 2.5 gives 2 and 3.7 gives 4. Exactly 1, zero
        // or negative stay 0, and a disabled nearby setting forces 0.
        if (matchedUsers.getDistance() > 0 && matchedUsers.getDistance() < 1) {
            dist = -1;
        } else if (matchedUsers.getDistance() > 1) {
            dist = Integer.parseInt(new DecimalFormat("0").format(matchedUsers.getDistance()));
        }

        if (!CurrentUserManager.getInstance().isNearByEnabled()) {
            dist = 0;
        }

        // Any exception while building the matched-user info is printed and swallowed, so the
        // chat-info update and gift panel below still run.
        try {

            MatchedUsers.MatchedUser selectedUserInfo = presenter.getMatchedUsers().getUsers().get(0);
            String address = "";

            // For a PC girl in the current user's country, the address is "city, state" in the
            // United States when both are non-empty, else empty. In other countries it is the city
            // alone. A different or empty country shows the country. Example: both in "United
            // States" with city "Austin" and state "Texas" gives "Austin, Texas".
            if(selectedUserInfo.getIsPcGirl()){
                String city = selectedUserInfo.getCity();
                String state = presenter.getMatchedUsers().getUsers().get(0).getState();
                String country = presenter.getMatchedUsers().getUsers().get(0).getCountry();

                if (!TextUtils.isEmpty(country) && VideoMatchPresenter.getCurrentUser(presenter) != null && country.equals(VideoMatchPresenter.getCurrentUser(presenter).getCountry())) {
                    if ("United States".equals(country)) {
                        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(state)) {
                            address = city + ", " + state;
                        }
                    } else {
                        address = city;
                    }
                } else {
                    address = country;
                }
            }else{
                address =  presenter.getCurrentUser().getCountryCityName(selectedUserInfo);
            }

            // Mode 3 together with the event_mode preference selects match type 3 and the
            // match_invite text; anything else uses type 1 and incoming_call_said, with all other
            // arguments the same.
            if (matchedUsers.getMatchMode() == 3 && SharedPrefs.getInstance().getBooleanWithDefault("event_mode", false)) {
                presenter.setMatchType(3);
                VideoMatchPresenter.getController(presenter).updateMatchedUserInfo(
                        presenter.getMatchedUsers().getFact(),
                        VideoMatchPresenter.getController(presenter).getOwnerActivity().getResources().getString(R.string.match_invite),
                        dist,
                        presenter.getMatchedUsers().getUsers().get(0).getFirstName(),
                        presenter.getMatchedUsers().getUsers().get(0).getAge(),
                        address,
                        presenter.getMatchedUsers().getUsers().get(0).isMale(),
                        presenter.getMatchedUsers().getUsers().get(0).getHashtag()
                );
            } else {
                presenter.setMatchType(1);
                VideoMatchPresenter.getController(presenter).updateMatchedUserInfo(
                        presenter.getMatchedUsers().getFact(),
                        VideoMatchPresenter.getController(presenter).getOwnerActivity().getResources().getString(R.string.incoming_call_said),
                        dist,
                        presenter.getMatchedUsers().getUsers().get(0).getFirstName(),
                        presenter.getMatchedUsers().getUsers().get(0).getAge(),
                        address,
                        presenter.getMatchedUsers().getUsers().get(0).isMale(),
                        presenter.getMatchedUsers().getUsers().get(0).getHashtag()
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One user fills the chat info from that user. Two users show the paired profiles only
        // when the match is not valid, with type 1 for text mode, 2 for video chat mode and 0
        // otherwise.
        if (matchedUsers.getUserCount() == 1) {
            MatchedUsers.MatchedUser user = matchedUsers.getUsers().get(0);

            if (user != null) {
                VideoMatchPresenter.getController(presenter)
                        .updateChatInfo(
                                user.getProfilePicture(),
                                true,
                                matchedUsers.isFirstUserMale(),
                                user.isLgbtqVisible(),
                                user.getCharacter(),
                                matchedUsers.isNonGlobalMatch()
                        );
            }
        } else if (matchedUsers.getUserCount() == 2) {
            if (!matchedUsers.valid) {

                int type = 0;
                if (presenter.isTextMatchMode()) {
                    type = 1;
                } else if (presenter.isVideoChatMode()) {
                    type = 2;
                }

                VideoMatchPresenter.getController(presenter).showPairedUsers(matchedUsers.buildFirstUserProfile(),
                        matchedUsers.buildSecondUserProfile(), presenter.isTextMatchMode(), type);
            }

        }

        presenter.initGiftPanel();
    }

    @Override
    public void exitCancelled() {
        LogUtils.d("VideoChatPresent  onePStateListener onMatchReceivedExit()");
        cool.monkey.android.service.video.VideoService videoService = VideoMatchPresenter.getVideoService(presenter);
        // The connection state is read before ensureStarted so reportSkip sees the state at exit.
        boolean hasConnection = videoService == null ? false : videoService.isConnected();

        presenter.ensureStarted();
        // Must run before both resets below, because it reads the flags they clear.
        reportSkip(hasConnection);

        // Only a match that did not move on to connecting gets its time stamped and its call
        // resources released.
        if (!connecting) {
            VideoMatchPresenter.setLastTimeMillis(presenter, TimeUtils.currentTimeMillis());
            VideoMatchPresenter.releaseCallResources(presenter);
        }
        presenter.resetState();
        resetState();
    }

    @Override
    public void enterFailed() {
        LogUtils.d("VideoChatPresent  onePStateListener onMatchingEnter()");
        // With no attached view or an unready controller, the match is left and none of the setup
        // below runs.
        if (!presenter.isViewAttached() || !VideoMatchPresenter.getController(presenter).isControllerReady()) {
            presenter.leaveMatch();
            return;
        }

        presenter.matchConfig.attachListener(VideoMatchPresenter.getRoomListener(presenter));
        VideoMatchPresenter.setRtcVendor(presenter, "agora");
        VideoMatchPresenter.getVideoService(presenter).leaveChannel();
        presenter.resetState();

        presenter.isConnected = false;

        if (presenter.matchConfig.getHasUser()) {
            VideoMatchPresenter.onSessionReset(presenter);
            VideoMatchPresenter.setCallActive(presenter, false);
        } else {
            int newUserDiscountShow = GeneralConfigHelper.getInstance().getNewUserDiscountShow();
            VideoMatchPresenter.getLogger().log("MatchRating  newUserDiscountShow " + " " + newUserDiscountShow);
            boolean newUserShowDialog = SharedPrefs.getInstance().getBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG");
            long onepRvcMatchCount = SharedPrefs.getInstance().getLong("ONEP_RVC_MATCH_COUNT");

            // Example: threshold 3, three connected calls counted, dialog not yet shown gives
            // true; a count of 4 or a zero threshold gives false.
            boolean hadShownStore = newUserDiscountShow > 0 && newUserDiscountShow == onepRvcMatchCount && !newUserShowDialog;

            CurrentUserManager.getInstance().refreshCurrentUser(null);

            AdConfigManager.getInstance().updateMatchRequestCount();
            VideoMatchPresenter.getLogger().log("onMatchingEnter isPre : ," + presenter.isInteractionEnabled() + " pause" + (!ChatStateService.getInstance().isCode9()) + "  showAd:" + false);

            // While interaction is enabled and the chat state is not code 9, at most one branch
            // runs, in this order. First an expired unlimited reward for a non-VIP with the finish
            // flag set. Then a type-four first user. Then the store threshold. Finally a session
            // reset, when the call is not ready and no match_2 interstitial showed.
            if (presenter.isInteractionEnabled() && !ChatStateService.getInstance().isCode9()) {

                boolean viewUnlimitedAdReward = false;
                viewUnlimitedAdReward = SharedPrefs.getInstance().getBooleanForAccountWithDefault("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", false);

                boolean interval = VideoMatchPresenter.getMatchedUsers(presenter) != null && VideoMatchPresenter.getMatchedUsers(presenter).getFirstUser() != null
                        && VideoMatchPresenter.getMatchedUsers(presenter).getFirstUser().isTypeFourMatch();
                if (AdNoticeManager.getInstance().isUnlimitedExpired() && !presenter.getCurrentUser().isMonkeyVip() && viewUnlimitedAdReward) {

                    // Show preferences are widened to "both"/"all" before the finish event, unless
                    // the current user already shows "both".
                    if (VideoMatchPresenter.getCurrentUser(presenter) != null && !TextUtils.equals(VideoMatchPresenter.getCurrentUser(presenter).getShowGender(), "both")) {
                        presenter.updateShowPreferences("both", "all");
                    }
                    EventBus.getDefault().post(new UnlimitedRvcFinishShowEvent());
                } else if (interval) {
                    presenter.leaveMatch();

                    VideoMatchPresenter.getController(presenter).showUnlimitedTip(VideoMatchPresenter.getMatchedUsers(presenter).getFirstUser());
                } else if (hadShownStore) {
                    presenter.loadBillingData();
                } else if (!VideoMatchPresenter.isCallReady(presenter) && !InterstitialAdHelper.getInstance().checkMatchSceneShow("match_2")) {
                    VideoMatchPresenter.onSessionReset(presenter);
                }
            } else if (VideoMatchPresenter.isPairInvitePending(presenter) && !ChatStateService.getInstance().isCode9()) {
                TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent = PendingPairEvents.getInstance().getAcceptedEvent();

                LogUtils.e("Event---onMatchingEnter:" + twoPPairAcceptedNewEvent);
                if (twoPPairAcceptedNewEvent != null) {
                    twoPPairAcceptedNewEvent.setSenderId(twoPPairAcceptedNewEvent.getInvitedId());
                    VideoMatchPresenter.getController(presenter).clearPending();
                    VideoMatchPresenter.getController(presenter).handleAcceptedEvent(twoPPairAcceptedNewEvent);
                    PendingPairEvents.getInstance().clearAcceptedEvent();
                } else {
                    VideoMatchPresenter.refreshMatchState(presenter, false, hadShownStore);
                }

                VideoMatchPresenter.setPeerReady(presenter, false);
            } else {
                VideoMatchPresenter.refreshMatchState(presenter, false, hadShownStore);
            }
            VideoMatchPresenter.setCallActive(presenter, false);
            VideoMatchPresenter.setWaitingFlag(presenter, false);
            if (presenter.matchConfig.getHasUser()) {
                VideoMatchPresenter.getVideoService(presenter).muteLocalVideo(false);
            } else {
                VideoMatchPresenter.getVideoService(presenter).muteLocalVideo(true);
            }
        }
    }

    @Override
    public void exitFailed() {
        LogUtils.d("VideoChatPresent  onePStateListener onMatchingExit()");
        // Ends the match forwarder when the state left is this one.
        VideoMatchPresenter.finishMatchForwarder(presenter);
    }

    @Override
    public void enterRetry() {
        LogUtils.d("VideoChatPresent  onePStateListener onMatchingPauseEnter()");

        // Marks the call active, ends the forwarder and reports peer action 2. A pending match is
        // cleared only when there is no current match.
        VideoMatchPresenter.setCallActive(presenter, true);
        VideoMatchPresenter.finishMatchForwarder(presenter);

        presenter.reportPeerAction(2);

        if (VideoMatchPresenter.getCurrentMatch(presenter) == null) {
            VideoMatchPresenter.clearPendingMatch(presenter);
        }
        VideoMatchPresenter.getHandler(presenter).removeCallbacks(VideoMatchPresenter.getMatchTimeoutRunnable(presenter));

        if (VideoMatchPresenter.checkDestroyed(presenter)) {
            return;
        }
    }

    @Override
    public void exitRetry() {
        LogUtils.d("VideoChatPresent  onePStateListener onMatchingPauseExit()");
    }

    @Override
    public void enterStopped() {
        LogUtils.d("VideoChatPresent  onePStateListener onPreMatchingWith2PEnter()");
        // Moves the chat state to idle only when the match config holds a pending match.
        if (presenter.matchConfig != null && presenter.matchConfig.getPendingMatch() != null) {
            ChatStateService.getInstance().enterIdle();
        }
    }

}
