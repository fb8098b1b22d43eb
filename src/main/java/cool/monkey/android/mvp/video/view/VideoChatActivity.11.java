package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import analytics.AnalyticsTracker;
import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.parameter.LeaveTeamParameter;
import cool.monkey.android.data.request.MessageCodeRequest;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.MatchReceiveErrorDialog;
import cool.monkey.android.dialog.NewCommitDialog;
import cool.monkey.android.dialog.NewUserStoreDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.event.InvitedLeaveRoomEvent;
import cool.monkey.android.event.SomeOneLeaveTeamEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.SwitchToHomeTabEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.event.UnlimitedRvcFinishShowEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
import cool.monkey.android.event.VideoChatAcceptEvent;
import cool.monkey.android.event.VideoChatApplyJoinEvent;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.LaunchTimeTracker;
import cool.monkey.android.helper.PendingPairEvent;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.RvcGameHelper;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.ads.AdScheduler;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.mvp.widget.TipToast;
import cool.monkey.android.service.state.chat.ChatDebugLogger;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.StatsTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ActivityStartTracker;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.PhotoReviewGate;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewAnimationUtil;
import debug.Logger2;
import app.video.room.DuoManager;
import app.video.room.TeamRoom;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import render.GLPipelineView;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen for random video matching and duo/team rooms. Many EventBus handlers here run on the
 * main thread and read shared ChatStateService and DuoManager state, so the order of leave/reset
 * calls inside them matters.
 */
@NBSInstrumented
public class VideoChatActivity
  extends BaseInviteCallActivity
  implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
  private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());
  private TimeOutDialog timeOutDialog;
  private GLPipelineView glPipelineView;
  private CommitDialog commitDialog;
  private MatchedUsers.MatchedUser matchedUser;
  private boolean chatPaused;
  private long firstStartTime;
  private VideoMatchPresenter presenter;
  private LinearLayout linearLayout;
  private int layoutMode;
  private LinearLayout extraLinearLayout;
  private Drawable drawableSecond;
  private ChatBarView chatBar;
  private NewUserStoreDialog newUserStoreDialog;
  private boolean matchAnimationStarted;
  private NoFreeTimesDialog noFreeTimesDialog;
  private BannerHolder bannerHolder;
  private MatchTimeBarController matchTimeBarController;
  private WallFragment wallFragment;
  private View clickView;
  private MatchDialogHolder dialogFactory;
  private ActivityVideochatBinding binding;
  private int coverWidth;
  private RvcGameTipDialog rvcGameTipDialog;
  private int coverHeight;
  private RvcGameTipDialog rvcGameTipDialog2;
  private CameraCapturer cameraCapturer;
  private int selectedPosition;
  private View overlayView;
  private View guideView;
  private Runnable pendingRunnable;
  private MatchReceiveErrorDialog matchReceiveErrorDialog;
  private boolean isIdle = true;
  private String currentTabId = "R.id.rbt_home_video_chat_activity";
  private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser3();
  private boolean stateSaved = false;
  private long lastActionTime = 0L;
  private AdNoticeManager.Listener listener;

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this);
    // If the superclass resume throws, the activity finishes, but the instrumentation end call
    // must still run before returning so the begin/end calls stay paired.
    try {
      super.onResume();
    } catch (Exception e) {
      finish();
      NBSAppInstrumentation.activityResumeEndIns();
      return;
    }
    // Cleared on every resume and set again in onSaveInstanceState, so it is true only between a
    // save and the next resume.
    this.stateSaved = false;

    if (CurrentUserManager.getInstance().isMonkeyVip()) {
      dismissNoFreeTimesDialog();
    }
    onResume2();
    CameraCapturer capturer = this.cameraCapturer;
    if (capturer != null) {
      capturer.onCameraOpened();
    }
    stopPresenter();
    PhotoReviewGate.getInstance().activate(this);

    // A pair invite stored while the activity was away is answered once here and then cleared, so
    // later resumes do not send it again.
    if (PendingPairEvent.getInstance().getEvent() != null) {
      TwoPPairEvent pairEvent = PendingPairEvent.getInstance().getEvent();
      new MessageCodeRequest().setCode(pairEvent.getCode());
      DuoManager.instance.sendSquadJoinResponse(this, pairEvent.getCode(), "push",
        (int) pairEvent.getFriendId(), pairEvent.isOnline(), "", -1L, pairEvent.getUser(), TimeUtils.currentTimeSeconds() - pairEvent.getInviteAt()
      );
      PendingPairEvent.getInstance().clearEvent();
    }

    AdScheduler.INSTANCE.startTimer();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  public void onReviewingTipClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view);
    ReviewingRestrictionManager.tryShowReviewingDialog("banner");
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    stateSaved = true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSomeOneLeave(SomeOneLeaveTeamEvent event) {
    // An event without a parameter carries nothing to act on.
    if (event == null || event.getParameter() == null) {
      return;
    }
    LeaveTeamParameter parameter = event.getParameter();
    if (parameter.getLeaveUser() != null) {
      presenter.removeLockedFlag(parameter.getLeaveUser().getUserId());
      presenter.removeMutedFlag(parameter.getLeaveUser().getUserId());
    }
    boolean isTeamMember = parameter.isTeamMember();
    logger.info("isTeamMember = " + isTeamMember + ",state: " + ChatStateService.getInstance().getState().value);
    // A team member leaving after the session started but before talking ends the session and
    // resets the squad. In RVC, only a team member triggers leaveTeam, but any known leaving user
    // is passed on.
    if (isTeamMember && ChatStateService.getInstance().isSessionStarted() && ChatStateService.getInstance().isBelowTalking()) {
      onBack();
      DuoManager.instance.getSquadState().reset();
      ToastUtils2.showCenterToast(2131954217);
    } else if (ChatStateService.getInstance().isRvcState()) {
      if (isTeamMember) {
        DuoManager.instance.getSquadState().leaveTeam();
      }
      if (parameter.getLeaveUser() != null) {
        onDuoUserLeft(parameter.getLeaveUser().getUserId(), isTeamMember);
      }
    }
  }

  @Override
  public void onStart() {
    NBSAppInstrumentation.activityStartBeginIns(this);
    super.onStart();
    ActivityStartTracker.track();
    updateUnreadCount(ValueTracker.getInstance().getTotal());

    // The ad listener is registered only for non-VIP users. onStop and the subscribe handler
    // remove it whether or not it was added.
    if (this.currentUser != null && !this.currentUser.isMonkeyVip()) {
      AdNoticeManager.getInstance().addListener(this.listener);
    }
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSAppInstrumentation.activityStop(this);
    super.onStop();
    ChatStateService.getInstance().resume();
    ChatStateService.getInstance().pause();
    AdNoticeManager.getInstance().removeListener(listener);
  }

  public void onSubscribeClicked(View view) {
    if (!ClickGuard.isFastClick()) {
      CurrentUser user = this.currentUser;
      if (user != null) {
        ActivityNavigator.openSubscription(this, "home_page", user.isSVip());
        return;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSwitchToHome(SwitchToHomeTabEvent event) {
    // While a match is active, the tab is not switched; only the top and bottom bars are shown.
    if (!isIdle) {
      showTopBottomBars(true, "R.id.rbt_home_video_chat_activity");
      return;
    }
    switchToTab("R.id.rbt_home_video_chat_activity");
  }

  public void onUnBanTipClick(View view) {
    DataWarehouseTracker.getInstance().trackEvent("UNBAN_HOME_CLICK");
    showUnbanDialog();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoCallAccept(VideoCallAcceptEvent event) {
    if (!isIdle) {
      leaveCurrentMatch("");
      onBack();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoChatAccept(VideoChatAcceptEvent event) {
    ChatDebugLogger.log("VideoChatAcceptEvent");
    // A one-on-one RVC match is left before the accept is handed to DuoManager.
    if (ChatStateService.getInstance().isRvcState() && presenter.isOneOnOne()) {
      leaveCurrentMatch("");
      ChatStateService.getInstance().leaveRvc();
    }
    // The accept is handled 60 ms later on the UI thread, after the leave calls above have been
    // issued. The null check runs inside the delayed task.
    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoChatAcceptEvent acceptEvent = event;
        if (acceptEvent != null) {
          DuoManager.instance.handleVideoChatAccept(acceptEvent.getData());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
      }
    }, 60L);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onVideoChatApplyJoin(VideoChatApplyJoinEvent event) {
    if (ChatStateService.getInstance().isRvcState() && presenter.isOneOnOne()) {
      leaveCurrentMatch("");
      ChatStateService.getInstance().leaveRvc();
    }
    TeamRoom teamRoom = presenter.teamRoom;
    // && binds tighter than ||, so there are two cases: the inviter has joined and is below
    // talking, or the invitee has started and is below talking. Either case leaves the session.
    if (teamRoom.isInviter() && ChatStateService.getInstance().isSessionJoined()
        && ChatStateService.getInstance().isBelowTalking() || teamRoom.isInvitee()
        && ChatStateService.getInstance().isSessionStarted() && ChatStateService.getInstance().isBelowTalking()) {
      ChatStateService.getInstance().leaveSession();
    }
    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        VideoChatApplyJoinEvent applyEvent = event;
        if (applyEvent != null) {
          DuoManager.instance.handleApplyJoin(applyEvent.getData());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
      }
    }, 60L);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      LaunchTimeTracker.Companion tracker = LaunchTimeTracker.Companion;
      long hotStartTime = tracker.getElapsed("hot_start");
      // a cold start time is added to the hot start time when both are known
      if (tracker.getColdStartTime() > 0L && hotStartTime > 0L) {
        StatsTracker.trackValue("HOMEPAGE_LOADTIME", String.valueOf((tracker.getColdStartTime() + hotStartTime) / 1000.0F));
        return;
      }
      if (hotStartTime > 0L) {
        StatsTracker.trackValue("HOMEPAGE_LOADTIME", String.valueOf(hotStartTime / 1000.0F));
      }
    }
  }

  @Override
  public void onUploadShotVideoSuccess(UploadShotVideoSuccessEvent event) {
    if (event != null && !event.isPushNotificationMessage()) {
      TipToast.show(ResourceUtils.getStringById(2131953831));
    }
  }

  @Override
  public boolean shouldInterceptBack() {
    // Back is intercepted only while matching is in progress.
    return isMatchingInProgress();
  }

  public void dismissCommitDialog() {
    BaseFragmentDialog dialog = commitDialog;
    if (dialog != null) {
      dialog.dismissInternal();
    }
  }

  public void showRvcUpGuide() {
    BannerHolder holder = bannerHolder;
    if (holder != null) {
      holder.playLottieRepeat(binding.effectAnimation, "rvc_up_guide.json", 3);
    }
  }

  @Override
  public void onRvcGameCanceled() {
    getFriendsView().showGameCanceled();
  }

  public void showRvcEntrance(boolean animate) {
    updateRvcEntrance(true, animate);
  }

  @Override
  public void onRvcGameInviteResult(Boolean accepted) {
    // With no presenter, neither the accepted nor the rejected path runs.
    if (presenter == null) {
      return;
    }
    // accepted is a Boolean and is unboxed here, so a null value throws.
    if (accepted) {
      RvcGameHelper gameHelper = RvcGameHelper.INSTANCE;
      String gameId = gameHelper.getGameId();
      int gameType = gameHelper.getGameType();
      VideoMatchPresenter matchPresenter = presenter;
      if (matchPresenter != null) {
        matchPresenter.startRvcGame(gameId, gameType);
      }
      gameHelper.setState(5);
      ToastUtils2.showToast(ResourceUtils.getStringById(2131953130));
      getFriendsView().showGameStarted();
      return;
    }
    (rvcGameTipDialog2 = new RvcGameTipDialog().setup(false, new RvcGameTipDialog.Callback() {
      @Override
      public void onConfirm() {
        RvcGameHelper gameHelper = RvcGameHelper.INSTANCE;
        gameHelper.setState(5);
        String gameId = gameHelper.getGameId();
        int gameType = gameHelper.getGameType();
        if (presenter != null) {
          presenter.startRvcGame(gameId, gameType);
        }
        getFriendsView().showGameStarted();
        ToastUtils2.showToast(ResourceUtils.getStringById(2131953130));
      }

      @Override
      public void onChoice(boolean accept) {}
    })).showInternal(getSupportFragmentManager());
  }

  @Override
  public void onRvcGameInvited(String inviteId) {
    getFriendsView().showGameInvited();
    (rvcGameTipDialog = new RvcGameTipDialog().setup(true, new RvcGameTipDialog.Callback() {
      @Override
      public void onConfirm() {}

      // The invite id from the invitation is what is accepted or rejected.
      @Override
      public void onChoice(boolean accept) {
        if (accept) {
          presenter.acceptRvcGame(inviteId);
          return;
        }
        presenter.rejectRvcGame(inviteId);
      }
    })).showInternal(getSupportFragmentManager());
  }

  @Override
  public boolean isOneOnOneMatching() {
    // True only in RVC state with a one-on-one presenter.
    if (ChatStateService.getInstance().isRvcState()) {
      VideoMatchPresenter matchPresenter = presenter;
      if (matchPresenter != null && matchPresenter.isOneOnOne()) {
        return true;
      }
    }
    return false;
  }

  public boolean isHomeTab() {
    // This is a reference comparison. It matches only while currentTabId holds the same string
    // literal, not an equal string built at runtime.
    return currentTabId == "R.id.rbt_home_video_chat_activity";
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveInvitedLeaveRoomEvent(InvitedLeaveRoomEvent event) {
    if (!isInChat() && event != null) {
      new NewCommitDialog().setIcon(2131232418).setTitle(ResourceUtils.getFormattedString(2131953218, event.getUserName()))
        .setMessage(ResourceUtils.getStringById(2131953217))
        .setConfirmText(ResourceUtils.getStringById(2131952065)).showInternal(getSupportFragmentManager());
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveSubscribedEvent(SubscribedEvent event) {
    if (event != null && event.isSubscribed()) {
      dismissNoFreeTimesDialog();
      SharedPrefs.getInstance().putBoolean("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", false);
      AdNoticeManager.getInstance().removeListener(listener);
      CurrentUser user = presenter.getCurrentUser();
      LogUtils.e(new StringBuilder().append("isVip: ").append(user != null && user.isMonkeyVip())
        .append("  ,isUnlimitedEnd:").append(AdNoticeManager.getInstance().isUnlimitedEnd()).toString());
      if (binding != null && (user != null && user.isMonkeyVip() || AdNoticeManager.getInstance().isUnlimitedEnd())) {
        binding.unlimitedEntrance.setVisibility(View.GONE);
      }
    }
  }

  public void resetCoverView(View view) {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
    // A cover size of zero means no size has been recorded, so the layout is left unchanged.
    if (params != null && this.coverWidth != 0 && this.coverHeight != 0) {
      params.width = this.coverWidth;
      params.height = this.coverHeight;
      params.addRule(6);
      view.setLayoutParams(params);
      view.setVisibility(0);
    }
  }

  @Override
  public void showRank(int rank) {
    logger.info("duo onRemoveSubscriberView:" + rank);
    // A positive rank hides only the container tagged with that rank and shows the mask. Zero or a
    // negative rank hides every container.
    if (rank > 0) {
      ViewGroup container = findContainerByTag(rank);
      if (container != null)
        hideVideoContainer(container);
      this.binding.maskView.setVisibility(View.VISIBLE);
      return;
    }
    hideAllVideoContainers();
  }

  @Override
  public void clearMatches() {
    try {
      // The newUserStoreDialog dismiss and animation setup are wrapped so that any exception from
      // them is dropped.
      if (newUserStoreDialog != null)
        newUserStoreDialog.dismissInternal();
      bannerHolder.playLottie(binding.matchAnimation, "pay_banana.json", new EmptyResultCallback<Animator>() {

        @Override
        public void onResult(Animator result) {
          super.onResult(result);

          if (binding.matchAnimation == null)
            return;

          binding.matchAnimation.setVisibility(View.GONE);
        }
      });
    } catch (Exception exception) {}
  }

  public void adjustBottomLayouts() {
    int tag = getContainerTag(binding.bottomFrame);
    bindAddFriendView(binding.bottomFrame, tag);

    FrameLayout frameLayout = binding.leftFrame;
    tag = getContainerTag(frameLayout);
    bindAddFriendView(binding.leftFrame, tag);
  }

  public void playMatchStartAnimation(boolean isMatch) {

    // The reviewing dialog takes priority over starting a match.
    if (ReviewingRestrictionManager.showDialogIfReviewing("start_match")) {
      return;
    }

    if (this.binding.bottomPanel == null) {
      return;
    }
    // The flag is set before the Bluetooth permission check, so it stays true even when the
    // permission request returns early.
    VideoChatActivity.this.matchAnimationStarted = true;

    if (requestBluetoothPermission()) {
      return;
    }

    if (this.chatBar != null)
      this.chatBar.getMatchTips();

    View view = this.binding.bottomPanel;
    // The panel moves down by 100 dp; at 3x density that is 300 px.
    ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationY", new float[] {
          view.getY(), this.binding.bottomPanel.getY() + DimenUtils.dpToPixel(100.0F) });
    ObjectAnimator panelAlpha = ObjectAnimator.ofFloat(this.binding.giftAnimation, "alpha", new float[] {
      1.0F, 0.0F
    });
    ObjectAnimator muteAnim = ObjectAnimator.ofFloat(this.binding.muteLayout, "translationY", new float[] {
      0.0F, -DimenUtils.dpToPixel(100.0F)
    });
    ObjectAnimator reportAnim = ObjectAnimator.ofFloat(this.binding.reportLayout, "translationY", new float[] {
      0.0F, -DimenUtils.dpToPixel(100.0F)
    });
    ObjectAnimator endAlpha = ObjectAnimator.ofFloat(this.binding.endLayout, "alpha", new float[] {
      1.0F, 0.0F
    });
    ObjectAnimator closeButtonAnim = ObjectAnimator.ofFloat(this.binding.profileLayout, "translationY", new float[] {
          this.binding.profileLayout.getY(),
          this.binding.profileLayout.getY() + DimenUtils.dpToPixel(184.0F) });
    // All six animators run together for 250 ms.
    AnimatorSet set = new AnimatorSet();
    set.play(slideOut)
      .with(panelAlpha)
      .with(closeButtonAnim)
      .with(endAlpha)
      .with(reportAnim)
      .with(muteAnim);
    set.setDuration(250L);
    set.start();

    // isMatch is passed as the third argument to enterMatchState once the animation ends.
    final boolean offline = isMatch;
    // The listener is added right after start() on the same thread; with a 250 ms duration, the
    // end callback comes later and is still delivered.
    set.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          VideoChatActivity.this.enterMatchState(false, true, offline);
          }
        });
  }

  @Override
  public void hideRank() {
    if (this.presenter == null)
      return;
    CurrentUser currentUser = this.presenter.getCurrentUser();
    // LGBTQ users take their own path, and no error dialog is shown.
    if (currentUser != null && currentUser.isLgbtqStatus()) {
      handleLgbtqUser();
      return;
    }
    if (this.dialogFactory != null) {
      // The dialog is built from the idle flag and saved-state status, but it is shown only while
      // the activity is active.
      this.matchReceiveErrorDialog = this.dialogFactory.configureMatchReceiveErrorDialog(this.isIdle, isStateSaved());
      if (ActivityNavigator.isActive(this))
        this.matchReceiveErrorDialog.showInternal(getSupportFragmentManager());
    }
  }

  @Override
  public void showLiveIndicator() {
    ActivityNavigator.openVerificationFailed(this);
  }

  @Override
  public void hideLiveIndicator() {
    getGiftWidget().showCoinsHint();
    if (matchedUser != null) {
      getFriendsView().showFeeTip(ResourceUtils.getFormattedString(2131953875, matchedUser.getRvcToPcFee()));
    }
  }

  @Override
  protected boolean isOldJoinMode() {
    boolean closed;
    ChatDebugLogger.log("matchIsOldJoinMode Override ()" + this.presenter.isOneOnOne());

    // In one-on-one, the call is ended and the state service goes to standby, and true is
    // returned. Otherwise nothing changes and false is returned.
    if (!this.presenter.isOneOnOne()) { // 判断是否一对一聊天
      closed = false;
    } else {
      this.presenter.endCall();
      ChatStateService.getInstance().enterStandby();
      closed = true;
    }
    return closed;
  }

  public void adjustTopLayouts() {
    int tag = getContainerTag(binding.topFrame);
    bindAddFriendView(binding.topFrame, tag);

    FrameLayout frameLayout = binding.bottomFrame;
    tag = getContainerTag(frameLayout);
    bindAddFriendView(binding.bottomFrame, tag);
  }

  public void restoreChatView(String tabID, boolean assessment) {
    if (this.binding.rightFrame == null)
      return;
    // isIdle is set before the photo review gate reads it, so review is enabled on return to idle.
    this.isIdle = true;
    if (this.presenter != null)
      this.presenter.setCanMatch(false);

    PhotoReviewGate.getInstance().setPhotoReviewEnabled(this.isIdle);
    AudioFocusManager.getInstance().abandonFocus(4);
    setListFlag(false);

    resumeMatching2();

    ViewAnimationUtil.INSTANCE.fadeAlpha(binding.shadowView, 300L, 0.6f, 0f, false);
    resetCoverView(binding.shadowView);
    resetCoverView(binding.dividerView);

    binding.levelText.setVisibility(View.VISIBLE);
    binding.bottomPanel.setVisibility(View.VISIBLE);
    binding.endLayout.setVisibility(View.VISIBLE);
    binding.profileLayout.setVisibility(View.VISIBLE);
    binding.giftAnimation.setVisibility(View.VISIBLE);
    binding.reportLayout.setVisibility(View.VISIBLE);

    if (Objects.equals(currentTabId, "R.id.rbt_home_video_chat_activity")) {
      binding.nicknameText.setVisibility(View.GONE);
    } else {
      binding.nicknameText.setVisibility(View.GONE);
    }
    ViewAnimationUtil.INSTANCE.forceSlideOut(binding.closeButton, 250L, -DimenUtils.dpToPixel(100.0F));
    binding.muteLayout.setVisibility(View.VISIBLE);

    showMatchCount(ResourceUtils.getStringById(2131952735));
    updateCountdown(false, 0L);
    if (this.chatBar != null) {
      this.chatBar.setChatTypeVisibility(View.INVISIBLE);
      this.chatBar.setChatNearby(0);
      this.chatBar.setVisibility(View.GONE);
    }
    checkMatchControlRunOut();
    resumeMatching3();
    removeDashboardFragment();
    chatPaused = false;
    hideVideoOverlay();
    updateUnreadCount(ValueTracker.getInstance().getTotal());

    this.presenter.leaveMatch();
    VideoChatActivity activity = this;
    runOnUiThread(() -> activity.presenter.leaveMatch());
    switchToTab(tabID);
    AnalyticsTracker.getInstance().trackEvent("entrance_2p_click", "type", "out");
    setDebugViewVisible(true);
    VideoChatActivity.this.updateVideoBanner(true);
    // The action bar is visible only while reviewing and gone otherwise.
    this.binding.actionBar.setVisibility(ReviewingRestrictionManager.isReviewing() ? 0 : 8);
    hideAdView();
    refreshLayouts();
    // Without an assessment, the presenter stops and the unlimited-RVC finish event is posted.
    // With one, the mode switch styles are applied instead.
    if (!assessment)
      stopPresenter();
    if (!assessment)
      EventBus.getDefault().j(new UnlimitedRvcFinishShowEvent());
    if (assessment)
      applyModeSwitchStyles();
  }

}
