package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import analytics.AnalyticsTracker;
import chatstate.MatchStateListener;
import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.util.TimeUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.RoomRiskInfo;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.DontIngorePeopleDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.event.InnerCommonNotificationEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairApplyEvent;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.GeneralConfigHelper;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.PendingPairEvents;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.RiskInfoHelper;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.service.state.chat.ChatDebugLog;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.CancelTrackingAnimatorListener;
import cool.monkey.android.util.DateUtils;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.KeyValueStore;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ViewAnimationUtil;
import java.util.HashMap;
import java.util.List;
import app.match.VideoMatchView;
import matchdialog.MatchDialogHelper;
import org.greenrobot.eventbus.EventBus;
import render.GLPipelineView;
import seat.SeatLayoutManager;
import sticker.StickerPreviewManager;

/**
 * Video match screen. Its UI follows the chat state machine through twoPStateListener. Each
 * state's Enter callback shows views and posts delayed tasks, and the matching Exit callback or a
 * later state hides or cancels them. Keep any post and its removal in step when changing one of
 * them.
 */
@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity
        implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener,
        BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
    private TimeOutDialog timeOutDialog;
    private GLPipelineView glPipelineView;
    MatchHolderView handlerHolder;
    private CommitDialog commitDialog;
    private CountDownTimer countDownTimer;
    private MatchedUsers.MatchedUser matchedUser;
    private boolean pendingState;
    private long startTime;
    private long endTime;
    private VideoMatchPresenter presenter;
    private LinearLayout actionLayout;
    private LinearLayout tipLayout;
    private LinearLayout buttonLayout;
    private Drawable background;
    private boolean resumed;
    private Drawable foreground;
    private MatchBlurFragment matchBlurFragment;
    private RoomUserMiniCardDialog roomUserMiniCardDialog;
    private PcgGuideView pcgGuideView;
    private EmojiStickerPanel emojiStickerPanel;
    private NoFreeTimesDialog noFreeTimesDialog;
    private MsgFragment msgFragment;
    private int count;
    private RvcGameTipDialog rvcGameTipDialog;
    private DontIngorePeopleDialog dontIgnorePeopleDialog;
    private BackToStateOneDialog backToStateOneDialog;
    private ViewGroup[] containers = new ViewGroup[3];
    private boolean firstShow = true;
    SeatLayoutManager gestureHelper = new SeatLayoutManager();
    /**
     * Limits the connect retry task to one post per match. It is read in onConnectingEnter and
     * reset to 0 in onMatchReceivedExit.
     */
    public int retryCount = 0;
    private long lastTime = 0L;

    /**
     * Listener for chat state transitions. overlayView is only ever removed from rootContainer
     * here, in onConnectedExit and onMatchingEnter, and only when it is non-null.
     */
    private final MatchStateListener twoPStateListener = new MatchStateListener() {
        View overlayView;

        @Override
        public void onRestoreExit() {
            VideoChatActivity.updateMatchView(VideoChatActivity.this);
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onPausedEnter() {
            super.onPausedEnter();
        }

        @Override
        public void onAcceptBySelfEnter() {
            // The accept timeout posted in onMatchReceivedEnter no longer applies once this side
            // has accepted. It is replaced by the waiting timeout posted at the end of this
            // method.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getPendingRunnable(VideoChatActivity.this));
            ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView,
                    350L, DimenUtils.dpToPixel(80.0F));
            VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.GONE);
            VideoChatActivity.hideMatchViews(VideoChatActivity.this);
            if (VideoChatActivity.isCanShow(VideoChatActivity.this)) {
                VideoChatActivity.this.setTipText("");
            } else {
                VideoChatActivity.this.setTipText(ResourceUtils.getStringById(2131954401));
            }
            // This waiting timeout is removed again in onConnectingEnter and onMatchReceivedExit.
            // Without those removals it would fire during a later state.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .postDelayed(VideoChatActivity.getTimeoutRunnable2(VideoChatActivity.this),
                            RemoteConfigManager.getInstance().getWaitingTimeout());
        }

        @Override
        public void onAcceptBySelfExit() {
        }

        @Override
        public void onAcceptByOtherEnter() {
            LogUtils.d("VideoChatActivity  onePStateListener    onAcceptByOtherEnter()");
        }

        @Override
        public void onAcceptByOtherExit() {
            LogUtils.d("VideoChatActivity  onePStateListeonePStateListenerner    onAcceptByOtherExit()");
        }

        @Override
        public void onConnectedEnter() {
            LogUtils.d("VideoChatActivity onePStateListener  onConnectedEnter()");
            VideoChatActivity.setConnected(VideoChatActivity.this, true);
            if (VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView.setVisibility(View.GONE);
            }
            VideoChatActivity.cancelTimeouts(VideoChatActivity.this);
            int matchedCount = VideoChatActivity.getPresenter(VideoChatActivity.this).getMatchCount();
            // The single-partner layout is used only when there is exactly one matched user and
            // matching is active. Any other count, or one user while not matching, takes the
            // multi-seat branch below, which lays out matchedCount seats.
            if (matchedCount == 1 && VideoChatActivity.isMatching(VideoChatActivity.this)) {
                VideoChatActivity.onOnePConnected(VideoChatActivity.this);
                MatchedUsers matchedUsers = VideoChatActivity.getPresenter(VideoChatActivity.this).getMatchedUsers();
                // Each early return in this block also skips scheduleViewRestore, the replay of
                // pending pair events, the ad query and the review tips at the end of the method.
                if (matchedUsers == null) {
                    return;
                }
                List<MatchedUsers.MatchedUser> userList = matchedUsers.getUserList();
                if (userList == null || userList.isEmpty()) {
                    return;
                }
                MatchedUsers.MatchedUser user = userList.get(0);
                if (user == null) {
                    return;
                }
                VideoChatActivity.setMatchedUser(VideoChatActivity.this, user);

                // 使用 TipWidget 显示通话信息
                VideoChatActivity.getTipWidget(VideoChatActivity.this)
                        .bindPresenter(VideoChatActivity.getPresenter(VideoChatActivity.this));
                VideoChatActivity.updateFriendsView(VideoChatActivity.this);
                // Only one tip is shown, in this priority order: the auto-accept tip for a special
                // user, then the PCG tip when the config is enabled and the partner is a PC girl,
                // then the connected AI tip.
                if (VideoChatActivity.getPartnerUser(VideoChatActivity.this).isSpecialUser()) {
                    VideoChatActivity.showAutoAcceptTip(VideoChatActivity.this);
                } else if (GeneralConfigHelper.getInstance().isEnabled()
                        && VideoChatActivity.getPartnerUser(VideoChatActivity.this).getIsPcGirl()) {
                    VideoChatActivity.getPcgWidget(VideoChatActivity.this)
                            .show(VideoChatActivity.getPartnerUser(VideoChatActivity.this).getPcgInfo());
                    VideoChatActivity.getTipWidget(VideoChatActivity.this)
                            .showTip(ResourceUtils.getFormattedString(2131953344,
                                    GeneralConfigHelper.getInstance().getConfigValue(),
                                    VideoChatActivity.getPartnerUser(VideoChatActivity.this).getPcgInfo()));
                } else if (!MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()
                        && DateUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", "HAVE_SHOW_AI_TIPS_IN_CONNECTED")) {
                    // Writes the time and flag under the same per-account keys that checkAndMark
                    // was given, and only after the tip has been chosen.
                    KeyValueStore.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", TimeUtil.getCurrentTimeMillis());
                    KeyValueStore.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_CONNECTED", false);
                    VideoChatActivity.getTipWidget(VideoChatActivity.this).showTip(ResourceUtils.getStringById(2131953773));
                }
            } else {
                MatchedUsers matchedUsers = VideoChatActivity.getPresenter(VideoChatActivity.this).getMatchedUsers();
                if (matchedUsers == null) {
                    return;
                }
                List<MatchedUsers.MatchedUser> userList = matchedUsers.getUserList();
                if (userList == null || userList.isEmpty()) {
                    return;
                }
                VideoChatActivity.getHandlerWidget(VideoChatActivity.this).bindUsers(matchedUsers, null);
                // Seats are laid out from the same count that chose this branch, so the layout
                // matches the number of users bound just above.
                VideoChatActivity.this.gestureHelper.layoutSeats(matchedCount);
                ViewAnimationUtil animationUtil = ViewAnimationUtil.INSTANCE;
                // Fades the match container from 1 to 0 over 500 ms. onConnectedExit restores it
                // either with an alpha of 1 or with a 0 to 1 fade.
                animationUtil.fadeAlpha(VideoChatActivity.getBinding(VideoChatActivity.this).matchContainer, 500L, 1.0F, 0.0F, true);
                VideoChatActivity.getChatView(VideoChatActivity.this).setChatTypeVisibility(View.INVISIBLE);
                VideoChatActivity.getChatView(VideoChatActivity.this)
                        .updateChatInfo(null, false, false, false, -1, false, false, VideoChatActivity.isMatching(VideoChatActivity.this));
                animationUtil.slideOutAndFade(VideoChatActivity.getChatLayout(VideoChatActivity.this), 300L, DimenUtils.dpToPixel(50.0F));
                if (!MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()
                        && DateUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", "HAVE_SHOW_AI_TIPS_IN_CONNECTED")) {
                    KeyValueStore.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_CONNECTED_TIME", TimeUtil.getCurrentTimeMillis());
                    KeyValueStore.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_CONNECTED", false);
                    VideoChatActivity.getHandlerWidget(VideoChatActivity.this).showTip(ResourceUtils.getStringById(2131953773));
                }
            }
            VideoChatActivity.this.scheduleViewRestore();
            VideoChatActivity.refreshTipState(VideoChatActivity.this);
            // An apply event held while not connected is replayed once the call connects. Its
            // sender is set to the applicant first, and it is cleared after posting so it goes out
            // only once.
            TwoPPairApplyEvent applyEvent = PendingPairEvents.getInstance().getApplyEvent();
            if (applyEvent != null) {
                applyEvent.setSenderId(applyEvent.getApplyUid());
                applyEvent.post();
                PendingPairEvents.getInstance().clearApplyEvent();
            }
            // In the one-on-one case the accepted event is posted but left in PendingPairEvents.
            // In the other case it is turned into an in-app notification, handled here, and then
            // cleared.
            TwoPPairAcceptedNewEvent newEvent = PendingPairEvents.getInstance().getAcceptedEvent();
            if (newEvent != null) {
                VideoChatActivity.this.removeType131();
                VideoChatActivity.getLogger().info("Event---onConnectedEnter()  TwoPPairAcceptedNewEvent = " + newEvent.toString());
                // The accepted event stays pending in this branch, so onConnectedExit later sees
                // it non-null and skips sliding the chat view back in.
                if (VideoChatActivity.getPresenter(VideoChatActivity.this).isOneOnOne()) {
                    ChatDebugLog.log("Event---onConnectedEnter() join team->  isOldOneP  ralteto match");
                    newEvent.post();
                } else {
                    PushMessage message = new InnerCommonNotificationEvent();
                    message.setContent(ResourceUtils.getFormattedString(2131953733, newEvent.getUser().getFirstName()));
                    message.setImage(newEvent.getUser().getThumbAvatar());
                    EventBus.getDefault().post(message);
                    // The sender is set to the invited id before handlePairAccepted receives the
                    // event.
                    newEvent.setSenderId(newEvent.getInvitedId());
                    VideoChatActivity.this.handlePairAccepted(newEvent);
                    PendingPairEvents.getInstance().clearAcceptedEvent();
                }
            }
            InterstitialAdHelper.getInstance().queryMatchAdIfDue();
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onConnectedExit() {
            Log.d("videochat ", "onConnectedExit");
            // The connected flag is cleared first, so the checks further down, and callbacks they
            // trigger, see the call as ended.
            VideoChatActivity.setConnected(VideoChatActivity.this, false);
            StickerPreviewManager.removeForGroup(VideoChatActivity.getBinding(VideoChatActivity.this).getRoot());
            VideoChatActivity.this.clearPending();
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getCallRunnable(VideoChatActivity.this));
            if (overlayView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).rootContainer.removeView(overlayView);
            }
            VideoChatActivity.getBinding(VideoChatActivity.this).matchContainer.setVisibility(View.VISIBLE);
            // With isCanShow, both video layouts and both cover views are set up again. Otherwise
            // only videoLayout is resized back.
            if (VideoChatActivity.isCanShow(VideoChatActivity.this)) {
                VideoChatActivity activity1 = VideoChatActivity.this;
                VideoChatActivity.attachVideoSurface(activity1, VideoChatActivity.getBinding(activity1).primaryVideoLayout);
                VideoChatActivity activity2 = VideoChatActivity.this;
                VideoChatActivity.attachVideoSurface(activity2, VideoChatActivity.getBinding(activity2).secondaryVideoLayout);
                VideoChatActivity activity3 = VideoChatActivity.this;
                activity3.enterTwoPCoverView(VideoChatActivity.getBinding(activity3).firstCoverView);
                VideoChatActivity activity4 = VideoChatActivity.this;
                activity4.enterTwoPCoverView(VideoChatActivity.getBinding(activity4).secondCoverView);
                VideoChatActivity.getBinding(VideoChatActivity.this).matchContainer.setAlpha(1.0F);
            } else {
                // High-performance devices animate the resize and apply the final layout params
                // only when the animation ends. Other devices apply them at once. Both paths end
                // in showRank(0).
                if (DeviceInfoCollector.isHighPerformance()) {
                    VideoChatActivity.getAnimationHelper(VideoChatActivity.this)
                            .resizeView(VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout, 0, 0,
                                    VideoChatActivity.getMatchState(VideoChatActivity.this),
                                    VideoChatActivity.getCallType(VideoChatActivity.this),
                                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // 在动画结束时应用 LayoutParams
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    VideoChatActivity.getMatchState(VideoChatActivity.this),
                                    VideoChatActivity.getCallType(VideoChatActivity.this));
                            // The binding's videoLayout is checked again because the animation can
                            // end after the layout is gone.
                            if (VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout != null) {
                                VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout.setLayoutParams(layoutParams);
                            }
                            VideoChatActivity.this.showRank(0);
                        }
                    });
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            VideoChatActivity.getMatchState(VideoChatActivity.this),
                            VideoChatActivity.getCallType(VideoChatActivity.this));
                    if (VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout != null) {
                        VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout.setLayoutParams(layoutParams);
                    }
                    VideoChatActivity.this.showRank(0);
                }
                ViewAnimationUtil.INSTANCE.fadeAlpha(VideoChatActivity.getBinding(VideoChatActivity.this).matchContainer, 500L, 0.0F, 1.0F, false);
            }
            // The chat view slides back in only when no accepted pair event is still waiting. The
            // one-on-one path in onConnectedEnter leaves that event in place.
            if (PendingPairEvents.getInstance().getAcceptedEvent() == null) {
                ViewAnimationUtil.INSTANCE.slideInAndFade(VideoChatActivity.getChatView(VideoChatActivity.this), 350L, DimenUtils.dpToPixel(60.0F));
            }
            // The top bar comes back unless the previous partner was a special user. A missing
            // previous-users object or partner counts as "not special".
            if (VideoChatActivity.getPresenter(VideoChatActivity.this).getPreviousUsers() == null
                    || VideoChatActivity.getPresenter(VideoChatActivity.this).getPreviousUsers().getPartnerUser() == null
                    || !VideoChatActivity.getPresenter(VideoChatActivity.this).getPreviousUsers().getPartnerUser().isSpecialUser()) {
                ViewAnimationUtil animationUtil = ViewAnimationUtil.INSTANCE;
                animationUtil.slideIn(VideoChatActivity.getBinding(VideoChatActivity.this).topBar, 250L, -DimenUtils.dpToPixel(100.0F));
                // The match panel and bottom panel are faded back only in the layout without
                // isCanShow. The isCanShow layout already restored the match container above.
                if (!VideoChatActivity.isCanShow(VideoChatActivity.this)) {
                    animationUtil.fadeAlpha(VideoChatActivity.getBinding(VideoChatActivity.this).matchPanel, 250L, 0.0F, 1.0F, false);
                    VideoChatActivity.getBinding(VideoChatActivity.this).bottomPanel.setAlpha(1.0F);
                }
            }
            VideoChatActivity.this.cancelPendingRunnable();
            VideoChatActivity.this.showRatingDialog();
            VideoChatActivity.updateOnlineStatus(VideoChatActivity.this);
            VideoChatActivity.refreshOnlineStatus(VideoChatActivity.this);
            VideoChatActivity.setInCallState(VideoChatActivity.this, false);
            VideoChatActivity.setSwapState(VideoChatActivity.this, false);
            VideoChatActivity.getBinding(VideoChatActivity.this).likeTagButton.setVisibility(View.GONE);
            VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView.setVisibility(View.GONE);
            VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView.setVisibility(View.GONE);
            // The swipe tip flag becomes true after the first call ends. The check only avoids
            // rewriting a value that is already set.
            if (!KeyValueStore.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                KeyValueStore.getInstance().putBoolean("HAS_SHOW_SWIPE_TIP", true);
            }
            // The match is reset before onMatchClick starts the next round on matchContainer.
            // setCallFinished(true) is then set on the same presenter.
            VideoChatActivity.getPresenter(VideoChatActivity.this).resetMatch();
            VideoChatActivity activity1 = VideoChatActivity.this;
            VideoChatActivity.onMatchClick(activity1, VideoChatActivity.getBinding(activity1).matchContainer);
            if (VideoChatActivity.getPresenter(VideoChatActivity.this) != null) {
                VideoChatActivity.getPresenter(VideoChatActivity.this).setCallFinished(true);
            }
            // The hint tasks are removed so a hint from the finished call does not appear during
            // the next match.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getMatchHintRunnable(VideoChatActivity.this));
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getChatHintRunnable(VideoChatActivity.this));
            VideoChatActivity.getTipWidget(VideoChatActivity.this).hide();
            VideoChatActivity.getHandlerWidget(VideoChatActivity.this).hide();
            VideoChatActivity.getBinding(VideoChatActivity.this).callInfoLayout.tipView.setVisibility(View.GONE);
            VideoChatActivity.getPcgWidget(VideoChatActivity.this).reset();
            VideoChatActivity.this.resetInviteCall();
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            if (VideoChatActivity.getStateHelper(VideoChatActivity.this) != null) {
                VideoChatActivity.getStateHelper(VideoChatActivity.this).getChatFragment().onCallFinished();
            }
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onConnectedInviteEnter() {
            // While inviting, taps on the tip widget and on the top, bottom and middle views are
            // disabled. onConnectedInviteExit re-enables the same four.
            super.onConnectedInviteEnter();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invite_6_1_Enter()");
            VideoChatActivity.this.removeType131();
            VideoChatActivity.getTipWidget(VideoChatActivity.this).setClickEnabled(false);
            VideoChatActivity.getTopView(VideoChatActivity.this).setClickable(false);
            VideoChatActivity.getBottomView(VideoChatActivity.this).setClickable(false);
            VideoChatActivity.getMiddleView(VideoChatActivity.this).setClickable(false);
            // The retry task fires after 15 s (15000 ms) unless onConnectedInviteExit removes it
            // first.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .postDelayed(VideoChatActivity.getRetryRunnable2(VideoChatActivity.this), 15000L);
        }

        @Override
        public void onConnectedInviteExit() {
            super.onConnectedInviteExit();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invite_6_1_Exit()");
            VideoChatActivity.getTipWidget(VideoChatActivity.this).setClickEnabled(true);
            VideoChatActivity.getTopView(VideoChatActivity.this).setClickable(true);
            VideoChatActivity.getBottomView(VideoChatActivity.this).setClickable(true);
            VideoChatActivity.getMiddleView(VideoChatActivity.this).setClickable(true);
            // Must remove the same runnable instance that onConnectedInviteEnter posted, or the
            // retry still fires after leaving the state.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getRetryRunnable2(VideoChatActivity.this));
        }

        @Override
        public void onConnectedInviteeEnter() {
            super.onConnectedInviteeEnter();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invitee_6_1_Enter()");
            VideoChatActivity.this.removeType131();
            // Invitee state is set here and cleared in onConnectedInviteeExit.
            VideoChatActivity.setInviteeState(VideoChatActivity.this, true);
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getCallRunnable(VideoChatActivity.this));
            VideoChatActivity.getBinding(VideoChatActivity.this).matchContainer.setVisibility(View.VISIBLE);
            VideoChatActivity activity = VideoChatActivity.this;
            activity.enterTwoPCoverView(VideoChatActivity.getBinding(activity).firstCoverView);
            VideoChatActivity activity1 = VideoChatActivity.this;
            activity1.enterTwoPCoverView(VideoChatActivity.getBinding(activity1).secondCoverView);
            VideoChatActivity.getBinding(VideoChatActivity.this).matchContainer.setAlpha(1.0F);
            ViewAnimationUtil.INSTANCE.slideIn(VideoChatActivity.getBinding(VideoChatActivity.this).topBar, 250L, -DimenUtils.dpToPixel(100.0F));
            VideoChatActivity.updateOnlineStatus(VideoChatActivity.this);
            VideoChatActivity.refreshOnlineStatus(VideoChatActivity.this);
            VideoChatActivity.setInCallState(VideoChatActivity.this, false);
            VideoChatActivity.setSwapState(VideoChatActivity.this, false);
            VideoChatActivity.getBinding(VideoChatActivity.this).likeTagButton.setVisibility(View.GONE);
            VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView.setVisibility(View.GONE);
            VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView.setVisibility(View.GONE);
            VideoChatActivity.getTipWidget(VideoChatActivity.this).hide();
            VideoChatActivity.this.updateChatInfo(null, false, false, false, -1, false);
            VideoChatActivity.cancelMatchTask(VideoChatActivity.this);
            VideoChatActivity.toggleMatchView(VideoChatActivity.this, false);
            if (VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView.setVisibility(View.GONE);
            }
            VideoChatActivity activity2 = VideoChatActivity.this;
            // Views are enabled only when isCanShow is false, matching the same rule used in
            // onMatchingEnter.
            VideoChatActivity.setEnabled(activity2, !VideoChatActivity.isCanShow(activity2));
            VideoChatActivity.getTipWidget(VideoChatActivity.this).hide();
            VideoChatActivity activity3 = VideoChatActivity.this;
            // The primary video surface is attached before a new SurfaceView is bound to the
            // presenter. The two-seat layout is applied last.
            VideoChatActivity.attachVideoSurface(activity3, VideoChatActivity.getBinding(activity3).primaryVideoLayout);
            VideoChatActivity.getPresenter(VideoChatActivity.this).bindSurfaceView(new SurfaceView(VideoChatActivity.this));
            VideoChatActivity.this.gestureHelper.layoutDuo();
        }

        @Override
        public void onConnectedInviteeExit() {
            super.onConnectedInviteeExit();
            LogUtils.d("VideoChatActivity  onePStateListener onConnected_invitee_6_1_Exit()");
            VideoChatActivity.setInviteeState(VideoChatActivity.this, false);
        }

        @Override
        public void onConnectingEnter() {
            // Clears the waiting timeout and the accept timeout from the previous states before
            // posting the connect timeout. Without this an earlier task could fire while
            // connecting.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getTimeoutRunnable2(VideoChatActivity.this));
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getPendingRunnable(VideoChatActivity.this));
            VideoChatActivity.cancelTimeouts(VideoChatActivity.this);
            // The connect timeout fires after getRoomMaxConnectTime unless a later state cancels
            // it.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .postDelayed(VideoChatActivity.getTimeoutRunnable(VideoChatActivity.this),
                            RemoteConfigManager.getInstance().getRoomMaxConnectTime());
            // In matches that are not one-on-one, a retry task is also posted with the same delay.
            // It is posted only while retryCount is 0, which onMatchReceivedExit restores.
            if (!VideoChatActivity.getPresenter(VideoChatActivity.this).isOneOnOne()) {
                VideoChatActivity activity = VideoChatActivity.this;
                if (activity.retryCount == 0) {
                    VideoChatActivity.getPresenter(activity).getTaskHandler()
                            .postDelayed(VideoChatActivity.getRetryRunnable(VideoChatActivity.this),
                                    RemoteConfigManager.getInstance().getRoomMaxConnectTime());
                }
            }
            LogUtils.d("VideoChatActivity  onePStateListener    //双方点击Accept  开始链接  区分前置和后置   onConnectingEnter()");
            ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView,
                    350L, DimenUtils.dpToPixel(80.0F));
            VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.GONE);
            VideoChatActivity.hideMatchViews(VideoChatActivity.this);
            if (VideoChatActivity.isCanShow(VideoChatActivity.this)) {
                VideoChatActivity.this.setTipText("");
            } else {
                // Chooses between two tip texts. The connecting AI tip needs no match ban, no
                // isTp, and a true result from checkAndMark.
                String tipText = ResourceUtils.getStringById(!MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()
                        && DateUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_CONN_TIME", "HAVE_SHOW_AI_TIPS_IN_CONN") ? 2131953775
                        : 2131952242);
                VideoChatActivity.this.setTipText(tipText);
                // These keys are written on every pass through this branch, whichever text was
                // chosen. In the connected state they are written only when the tip is actually
                // shown.
                KeyValueStore.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_CONN_TIME", TimeUtil.getCurrentTimeMillis());
                KeyValueStore.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_CONN", false);
            }
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onConnectingExit() {
            LogUtils.d("VideoChatActivity  onePStateListener    //销毁Connecting  onConnectingExit()");
            VideoChatActivity.cancelTimeouts(VideoChatActivity.this);
            VideoChatActivity.this.setTipText("");
        }

        @Override
        public void onFailedEnter() {
            if (VideoChatActivity.getChatView(VideoChatActivity.this) != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getChatView(VideoChatActivity.this), 350L, DimenUtils.dpToPixel(60.0F));
                VideoChatActivity.getChatView(VideoChatActivity.this).setVisibility(View.GONE);
            }
            View view = VideoChatActivity.this.handlerHolder;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).acceptView != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView,
                        350L, DimenUtils.dpToPixel(80.0F));
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView.setVisibility(View.GONE);
            }
            // The match view is shown again only if no call had connected.
            boolean isCallConnect = VideoChatActivity.getCallConnected(VideoChatActivity.this);
            if (!isCallConnect) {
                VideoChatActivity.toggleMatchView(VideoChatActivity.this, true);
            }
            VideoChatActivity.this.removeVideoFragment();
            if (VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout != null
                    && VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout.getLayoutParams() != null) {
                ViewGroup.LayoutParams layoutParams = VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout.getLayoutParams();
                int height = layoutParams.height;
                // A width and height of -1 (MATCH_PARENT) returns at once. That also skips
                // clearing the pending apply event, the review tips and the removal of FLAG_SECURE
                // below.
                if (height == -1 && layoutParams.width == -1) {
                    return;
                }
                // The params are replaced only when they differ from the size used elsewhere for
                // videoLayout (width from getMatchState, height from getCallType). This avoids a
                // needless relayout.
                if (height != VideoChatActivity.getCallType(VideoChatActivity.this)
                        || layoutParams.width != VideoChatActivity.getMatchState(VideoChatActivity.this)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            VideoChatActivity.getMatchState(VideoChatActivity.this),
                            VideoChatActivity.getCallType(VideoChatActivity.this));
                    VideoChatActivity.getBinding(VideoChatActivity.this).videoLayout.setLayoutParams(params);
                }
            }
            // A failed match drops any apply event still waiting. Otherwise it would be replayed
            // on the next connect or matching entry.
            PendingPairEvents.getInstance().clearApplyEvent();
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
            // This is where this listener clears the FLAG_SECURE that onMatchingEnter adds for
            // banned users.
            VideoChatActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        @Override
        public void onFailedExit() {
        }

        @Override
        public void onJoinTeamWith2PEnter() {
            LogUtils.d("VideoChatActivity onePStateListener  onJoinTeamWith2PEnter()");
            // Matching is resumed and then paused again after the dialog helper is bound. Keep
            // this order if the calls in between move.
            VideoChatActivity.this.enterMatchState(false, false, true);
            VideoChatActivity.this.layoutPipViews(true);
            VideoChatActivity.this.hideMatchControlTips();
            VideoChatActivity.this.hideChatPanel();
            VideoChatActivity.this.resumeMatching();
            VideoChatActivity.this.removeDashboardFragment();
            MatchDialogHelper.bind(VideoChatActivity.this);
            VideoChatActivity.this.pauseMatching();
            // The swipe tip posts on getHandler(), not the presenter's task handler.
            // onJoinTeamWith2PExit must remove it from that same handler.
            VideoChatActivity.this.getHandler().postDelayed(VideoChatActivity.getSwipeTipRunnable(VideoChatActivity.this), 15000L);
            VideoChatActivity.this.clearNotifications();
        }

        @Override
        public void onJoinTeamWith2PExit() {
            super.onJoinTeamWith2PExit();
            LogUtils.d("VideoChatActivity onePStateListener  onJoinTeamWith2PExit()");
            VideoChatActivity.this.removeVideoFragment();
            VideoChatActivity.this.getHandler().removeCallbacks(VideoChatActivity.getSwipeTipRunnable(VideoChatActivity.this));
        }

        @Override
        public void onMatchReceivedEnter() {
            // Without matched users nothing is shown and no accept timeout is posted.
            MatchedUsers matchedUsers = VideoChatActivity.getPresenter(VideoChatActivity.this).getMatchedUsers();
            if (matchedUsers == null) {
                return;
            }
            VideoChatActivity.this.clearMatchRating(ResourceUtils.getStringById(2131952735));
            VideoChatActivity.this.hideMatchControlTips();
            // The one-page and two-page layouts set up different views. In both, the accept view
            // slides in only when the user does not auto-accept and matching is active.
            if (VideoChatActivity.this.isOnePageMatch()) {
                if (!VideoChatActivity.getCurrentUser(VideoChatActivity.this).isAutoAccept()
                        && VideoChatActivity.isMatching(VideoChatActivity.this)) {
                    ViewAnimationUtil.INSTANCE.slideInAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView,
                            350L, DimenUtils.dpToPixel(80.0F));
                }
                VideoChatActivity.getAnimationHelper(VideoChatActivity.this)
                        .playAnimation(VideoChatActivity.getBinding(VideoChatActivity.this).matchAnimationView,
                                new CancelTrackingAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                    }
                }, -1, 1000L);
                // The first user may be null. lgbtqView is shown only for a non-null user whose
                // isLgbtqVisible is true.
                MatchedUsers.MatchedUser partnerUser = matchedUsers.getUserList().get(0);
                VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView
                        .setVisibility(partnerUser != null && partnerUser.isLgbtqVisible() ? View.VISIBLE : View.GONE);
                VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.GONE);
                VideoChatActivity.getBinding(VideoChatActivity.this).filterTipView.setVisibility(View.GONE);
                ViewAnimationUtil.INSTANCE.forceSlideOut(VideoChatActivity.getBinding(VideoChatActivity.this).topBar, 250L,
                        -DimenUtils.dpToPixel(100.0F));
                VideoChatActivity.getBinding(VideoChatActivity.this).matchHintView.setVisibility(View.GONE);
                if (VideoChatActivity.getAnimationHelper(VideoChatActivity.this) != null) {
                    VideoChatActivity.getAnimationHelper(VideoChatActivity.this)
                            .stopAnimation(VideoChatActivity.getBinding(VideoChatActivity.this).matchAnimationView, true);
                }
                if (VideoChatActivity.getChatView(VideoChatActivity.this) != null) {
                    VideoChatActivity.getChatView(VideoChatActivity.this).setChatTypeVisibility(View.VISIBLE);
                }
                VideoChatActivity.getTipWidget(VideoChatActivity.this).setTipVisibility(0);
                // Risk info is stored, and the discomfort event tracked, only for a partner with a
                // non-null, non-default risk level.
                if (matchedUsers.getPartnerUser().getRiskLevel() != null
                        && !matchedUsers.getPartnerUser().getRiskLevel().isDefaultLevel()) {
                    RiskInfoHelper.getInstance().setRiskInfo(new RoomRiskInfo(
                            matchedUsers.getPartnerUser().getUnionUid(),
                            matchedUsers.getRoomId(),
                            matchedUsers.getPartnerUser().getRiskLevel(),
                            true
                    ));
                    MatchEventTracker.trackDiscomfortShow(matchedUsers.getPartnerUser().getRiskLevel(), matchedUsers);
                }
            } else if (VideoChatActivity.this.isTwoPageMatch()) {
                if (VideoChatActivity.getChatView(VideoChatActivity.this) != null) {
                    VideoChatActivity.getChatView(VideoChatActivity.this).setChatTypeVisibility(View.INVISIBLE);
                    VideoChatActivity.getChatView(VideoChatActivity.this).setChatNearby(0);
                    ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getChatView(VideoChatActivity.this), 350L, DimenUtils.dpToPixel(60.0F));
                }
                if (!VideoChatActivity.getCurrentUser(VideoChatActivity.this).isAutoAccept()
                        && VideoChatActivity.isMatching(VideoChatActivity.this)) {
                    ViewAnimationUtil.INSTANCE.slideInAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView,
                            350L, DimenUtils.dpToPixel(80.0F));
                }
                VideoChatActivity.getBinding(VideoChatActivity.this).filterTipView.setVisibility(View.GONE);
                ViewAnimationUtil.INSTANCE.forceSlideOut(VideoChatActivity.getBinding(VideoChatActivity.this).topBar, 250L,
                        -DimenUtils.dpToPixel(100.0F));
                VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.VISIBLE);
                if (VideoChatActivity.getAnimationHelper(VideoChatActivity.this) != null) {
                    VideoChatActivity.getAnimationHelper(VideoChatActivity.this)
                            .stopAnimation(VideoChatActivity.getBinding(VideoChatActivity.this).matchAnimationView, true);
                }
                VideoChatActivity.resetMatchUser(VideoChatActivity.this, null);
            }
            // The accept timeout is posted for both page layouts. It is cancelled by
            // onAcceptBySelfEnter, onConnectingEnter or onMatchReceivedExit.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .postDelayed(VideoChatActivity.getPendingRunnable(VideoChatActivity.this),
                            RemoteConfigManager.getInstance().getMatchAcceptTimeout());
            VideoChatActivity.this.hideAdView();
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onMatchReceivedExit() {
            LogUtils.d("VideoChatActivity  onePStateListener   //整个Receive 结束  onMatchReceivedExit()");
            // Removes every timeout tied to the received match, so none fires after the state is
            // left.
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getTimeoutRunnable2(VideoChatActivity.this));
            VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                    .removeCallbacks(VideoChatActivity.getPendingRunnable(VideoChatActivity.this));
            VideoChatActivity.cancelTimeouts(VideoChatActivity.this);
            VideoChatActivity activity = VideoChatActivity.this;
            // Resetting to 0 lets the next onConnectingEnter post its retry task again.
            activity.retryCount = 0;
            activity.updateChatInfo(null, false, false, false, -1, false);
            VideoChatActivity.cancelMatchTask(VideoChatActivity.this);
            VideoChatActivity.toggleMatchView(VideoChatActivity.this, false);
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onMatchingEnter() {
            VideoChatActivity.getLogger()
                    .debug("MatchRating  onePStateListener onMatchingEnter()" + VideoChatActivity.isChatting(VideoChatActivity.this));
            // Nothing runs here unless chatting. When shouldResetMatch holds, the chat state
            // service is reset and the rest is skipped.
            if (VideoChatActivity.isChatting(VideoChatActivity.this)) {
                if (VideoChatActivity.shouldResetMatch(VideoChatActivity.this)) {
                    ChatStateService.getInstance().reset();
                    return;
                }
                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                // A null current user at this point is tracked with the user id and finishing
                // flag, then the user is signed out to login. The rest of the setup is skipped.
                if (currentUser == null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("userId", String.valueOf(CurrentUserManager.getInstance().getUserId()));
                    params.put("activityFinishing", String.valueOf(VideoChatActivity.this.isFinishing()));
                    AnalyticsTracker.getInstance().track("MatchButNullUser", params);
                    ActivityNavigator.signOutToLogin(VideoChatActivity.this, "database_error", null);
                    return;
                }
                VideoChatActivity.updateMatchView(VideoChatActivity.this);
                if (VideoChatActivity.isCanShow(VideoChatActivity.this)) {
                    VideoChatActivity activity = VideoChatActivity.this;
                    FrameLayout layout = VideoChatActivity.getBinding(activity).addFriendLayout;
                    VideoChatActivity activity1 = VideoChatActivity.this;
                    activity.bindAddFriendView(layout,
                            VideoChatActivity.getAddFriendLayoutRes(activity1, VideoChatActivity.getBinding(activity1).addFriendLayout));
                }

                // The camera stays enabled unless the previous match had exactly one user and that
                // user was special.
                boolean shouldEnableCamera = true;
                if (VideoChatActivity.getPresenter(VideoChatActivity.this).getPreviousUsers() != null) {
                    List<MatchedUsers.MatchedUser> matchedUsers =
                            VideoChatActivity.getPresenter(VideoChatActivity.this).getPreviousUsers().getUserList();
                    if (matchedUsers != null && !matchedUsers.isEmpty()
                            && matchedUsers.size() == 1
                            && matchedUsers.get(0).isSpecialUser()) {
                        shouldEnableCamera = false;
                    }
                }
                // The camera decision above is read from the previous users before the current
                // match users and partner info are cleared.
                VideoChatActivity.getPresenter(VideoChatActivity.this).setCurrentMatchUsers(null);
                VideoChatActivity.clearPartnerInfo(VideoChatActivity.this);
                ViewAnimationUtil animationUtil = ViewAnimationUtil.INSTANCE;
                animationUtil.slideOutAndFade(VideoChatActivity.getChatLayout(VideoChatActivity.this), 300L, DimenUtils.dpToPixel(50.0F));
                VideoChatActivity.getLogger().debug("showRemoveTagLottieAnimation() onMatchingEnter()");
                VideoChatActivity.this.showRemoveTagAnimation(false, false);
                animationUtil.slideOutAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView, 350L, DimenUtils.dpToPixel(80.0F));
                VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.GONE);
                VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView.setVisibility(View.GONE);
                VideoChatActivity.getBinding(VideoChatActivity.this).filterTipView.setVisibility(View.GONE);
                if (VideoChatActivity.getBinding(VideoChatActivity.this).topBar != null) {
                    animationUtil.slideIn(VideoChatActivity.getBinding(VideoChatActivity.this).topBar, 250L, -DimenUtils.dpToPixel(100.0F));
                }
                if (VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView != null) {
                    VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView.setVisibility(View.GONE);
                }
                if (VideoChatActivity.getBinding(VideoChatActivity.this).onlineTipView != null) {
                    VideoChatActivity.getBinding(VideoChatActivity.this).onlineTipView.setVisibility(View.GONE);
                }
                VideoChatActivity.setMatchHintVisible(VideoChatActivity.this, false);
                if (overlayView != null) {
                    VideoChatActivity.getBinding(VideoChatActivity.this).rootContainer.removeView(overlayView);
                }
                VideoChatActivity.getAnimationHelper(VideoChatActivity.this);
                VideoChatActivity.setCameraState(VideoChatActivity.this, shouldEnableCamera);
                Log.d("onMatchingEnter", "onMatchingEnter show: " + shouldEnableCamera);
                // With the camera enabled, the views are enabled unless isCanShow. With it
                // disabled, the chat panel is hidden instead.
                if (shouldEnableCamera) {
                    VideoChatActivity activity = VideoChatActivity.this;
                    VideoChatActivity.setEnabled(activity, !VideoChatActivity.isCanShow(activity));
                    if (VideoChatActivity.isMatching(VideoChatActivity.this)) {
                        boolean matchControlRunOut = VideoChatActivity.this.checkMatchControlRunOut();
                        // The temporary chat state is set from checkAndMark only when a chat view
                        // exists, the match control has not run out, there is no match ban and
                        // isTp is false. onMatchingExit sets it back to false.
                        if (VideoChatActivity.getChatView(VideoChatActivity.this) != null && !matchControlRunOut
                                && !MatchBanHelper.INSTANCE.hasMatchBan() && !AppConfig.getInstance().isTp()) {
                            VideoChatActivity.getChatView(VideoChatActivity.this)
                                    .setTemporary(DateUtils.checkAndMark("LAST_SHOW_AI_TIPS_IN_MATCHING_TIME",
                                            "HAVE_SHOW_AI_TIPS_IN_MATCHING"));
                            // These keys are written whenever the branch runs, whether
                            // checkAndMark returned true or false.
                            KeyValueStore.getInstance().putLongForAccount("LAST_SHOW_AI_TIPS_IN_MATCHING_TIME", TimeUtil.getCurrentTimeMillis());
                            KeyValueStore.getInstance().putBooleanForAccount("HAVE_SHOW_AI_TIPS_IN_MATCHING", false);
                        }
                    }
                } else {
                    VideoChatActivity.this.hideChatPanel();
                }
                VideoChatActivity.getPresenter(VideoChatActivity.this).getTaskHandler()
                        .removeCallbacks(VideoChatActivity.getMatchHintRunnable(VideoChatActivity.this));
                VideoChatActivity.getTipWidget(VideoChatActivity.this).hide();
                VideoChatActivity.getHandlerWidget(VideoChatActivity.this).hide();
                VideoChatActivity.getBinding(VideoChatActivity.this).callInfoLayout.tipView.setVisibility(View.GONE);
                // With isCanShow, both two-player cover views are reset together. Otherwise each
                // cover view is reset on its own.
                if (VideoChatActivity.isCanShow(VideoChatActivity.this)) {
                    VideoChatActivity.resetTwoPCoverViews(VideoChatActivity.this);
                } else {
                    VideoChatActivity activity = VideoChatActivity.this;
                    activity.resetCoverView(VideoChatActivity.getBinding(activity).firstCoverView);
                    VideoChatActivity activity1 = VideoChatActivity.this;
                    activity1.resetCoverView(VideoChatActivity.getBinding(activity1).secondCoverView);
                }
                VideoChatActivity.getLogger().debug("mTwoPStateListener onMatchingEnter()");
                // An apply event held during the previous state is replayed on entering matching,
                // with the applicant as sender, and cleared so it is posted only once.
                TwoPPairApplyEvent applyEvent = PendingPairEvents.getInstance().getApplyEvent();
                if (applyEvent != null) {
                    applyEvent.setSenderId(applyEvent.getApplyUid());
                    applyEvent.post();
                    PendingPairEvents.getInstance().clearApplyEvent();
                }
                // 被封禁用户禁止截屏
                if (currentUser.isBanned()) {
                    // onFailedEnter is where this listener clears the flag again.
                    VideoChatActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        }

        @Override
        public void onMatchingExit() {
            // Matching resumes only when no call is connected. While connected, the call keeps the
            // screen.
            if (!VideoChatActivity.getCallConnected(VideoChatActivity.this)) {
                VideoChatActivity.this.resumeMatching();
            }
            VideoChatActivity.this.hideAdView();
            if (VideoChatActivity.getChatView(VideoChatActivity.this) != null) {
                // Undoes the temporary chat state that onMatchingEnter may have set.
                VideoChatActivity.getChatView(VideoChatActivity.this).setTemporary(false);
            }
            VideoChatActivity.showReviewTips(VideoChatActivity.this);
            VideoChatActivity.bindReportBackTipsAfterCall(VideoChatActivity.this);
        }

        @Override
        public void onMatchingPauseEnter() {
            LogUtils.d("VideoChatActivity  onePStateListener   //暂停 matching 状态 onMatchingPauseEnter()");
            if (VideoChatActivity.getChatView(VideoChatActivity.this) != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getChatView(VideoChatActivity.this), 350L, DimenUtils.dpToPixel(60.0F));
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).lgbtqView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).matchTipView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).acceptView != null) {
                ViewAnimationUtil.INSTANCE.slideOutAndFade(VideoChatActivity.getBinding(VideoChatActivity.this).acceptView,
                        350L, DimenUtils.dpToPixel(80.0F));
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).onlineTipView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).onlineTipView.setVisibility(View.GONE);
            }
            if (VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView != null) {
                VideoChatActivity.getBinding(VideoChatActivity.this).autoAcceptTipView.setVisibility(View.GONE);
            }
            VideoChatActivity.this.hideAdView();
        }

        @Override
        public void onMatchingPauseExit() {
        }

        @Override
        public void onRestoreEnter() {
            // The connected flag is set before the call views are restored, so the restore sees an
            // active call.
            VideoChatActivity.setConnected(VideoChatActivity.this, true);
            VideoChatActivity.restoreCallViews(VideoChatActivity.this);
        }
    };
}
