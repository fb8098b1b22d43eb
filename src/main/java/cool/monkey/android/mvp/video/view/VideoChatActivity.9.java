package cool.monkey.android.mvp.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.billing.GenderMatchTimesRepo;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.AddFirstNameDialog;
import cool.monkey.android.dialog.AutoAcceptGuideDialog;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.DontIngorePeopleDialog;
import cool.monkey.android.dialog.LaunchNoticeDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.dialog.TimeOutDialog;
import cool.monkey.android.event.RejectJoinRoomEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.ads.MatchBannerAd;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.state.chat.ChatPauseCounter;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.GiftStats;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewAnimationUtil;
import cool.monkey.android.util.ViewUtil;
import debug.Logger2;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import room.DuoRoomTracker;
import app.video.room.VideoLayoutHelper;

@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements
    VideoMatchView, RestoreIntentManager.ExtraIntentProvider,
    ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {

  private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());

  enum TabType {
    HOME_TAB(1, "R.id.rbt_home_video_chat_activity"),
    CARD_TAB(2, "R.id.rbt_card_video_chat_activity"),
    MOMENT_TAG(4, "R.id.rbt_moment_video_chat_activity"),
    MESSAGE_TAB(5, "R.id.rbt_msg_video_chat_activity"),
    ME_TAB(0, "R.id.rbt_me_video_chat_activity");

    final int tabId;
    final String tabId2;

    TabType(int tabId, String tabId2) {
      this.tabId = tabId;
      this.tabId2 = tabId2;
    }

    // Falls back to the home tab for unknown indexes
    public static TabType getTabForIndex(int index) {
      // Tab ids are 0, 1, 2, 4 and 5, so index 3 or any other value matches nothing and falls
      // through to the home tab.
      for (TabType value : TabType.values()) {
        if (value.tabId == index) {
          return value;
        }
      }
      return HOME_TAB;
    }

  }

  private TimeOutDialog timeOutDialog;
  private CommitDialog commitDialog;
  private MatchedUsers.MatchedUser matchedUser;
  private long firstStartTime;
  private VideoMatchPresenter presenter;
  private boolean statusFlag;
  private LinearLayout rightPanel;
  private String chatTitle;
  private LinearLayout bottomContainer;
  private MatchBannerAd adController;
  private Drawable backgroundDrawable;
  private boolean matchInProgress;
  private Drawable drawableSecond;
  private GestureDetector gestureDetector;
  private MatchInfoView chatBar;
  private EmojiStickerPanel emojiStickerView;
  private boolean inputFocusRequested;
  private boolean shouldStartMatch;
  private AddFirstNameDialog addFirstNameDialog;
  private MsgFragment msgFragment;
  private MatchTimeBarController controlView;
  private WallFragment wallFragment;
  private View overlayView;
  private MatchDialogHolder dialogFactory;
  private VideoCallEvent videoCallEvent;
  private ActivityVideochatBinding binding;
  private int screenWidth;
  private RvcGameTipDialog rvcGameTipDialog;
  private int screenHeight;
  private RvcGameTipDialog rvcGameTipDialog2;
  private MatchFragmentController matchFragment;
  private DashboardFragment dashboardFragment;
  private ChatPauseCounter chatState;
  private LaunchNoticeDialog launchNoticeDialog;
  private DontIngorePeopleDialog dontIgnorePeopleDialog;
  private BackToStateOneDialog backToStateOneDialog;
  private long lastBackPressTime = -1;
  private boolean isIdle = true;
  private String currentTabId = "R.id.rbt_home_video_chat_activity";
  VideoLayoutHelper gestureHelper = new VideoLayoutHelper();
  private long lastActionTime = 0;
  private Runnable hideRunnable;
  private Runnable cancelCallRunnable;
  boolean mediumRiskMatch;

  public boolean onEditorSubmit(TextView textView, int actionId, KeyEvent event) {
    // Sends on the IME send action, or on a hardware Enter key-down. The event is null for soft
    // keyboard actions, and key-up is ignored so one press sends once.
    if (actionId == EditorInfo.IME_ACTION_SEND
        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      return presenter.sendMessage();
    }
    return false;
  }

  @Override
  public void showNetworkError() {
    removeType131();
  }

  @Override
  public void setMaxUsers(int maxUsers) {
    if (dialogFactory == null) {
      return;
    }
    AutoAcceptGuideDialog dialog = dialogFactory.provideAutoAcceptGuideDialog();
    dialog.setType(maxUsers);
    dialog.showInternal(getSupportFragmentManager());
  }

  @Override
  public void onCallStarted(long timeLeft) {
    if (timeLeft <= 0) {// 不需要展示剩余时间toast
      return ;
    }
    String timeText = String.valueOf(timeLeft);
    String text = ResourceUtils.getFormattedString(R.string.Text_RemainsxSeconds_ToastX, timeText);
    ToastUtils2.showCenterText(text);
  }

  public void hideAdView() {
    // Nothing is hidden while the activity is finishing.
    if (!isFinishing() && adController != null) {
      adController.hideBanner(false);
    }
  }

  @Override
  public void showCelebration() {
    // The duo layout is applied before the first user's gender, which is read from the presenter.
    gestureHelper.layoutDuo();
    applyFirstUserGender(presenter.getFirstUserGender());
  }

  @Override
  public void hideCelebration() {
    hideCelebrationView();
  }

  public void slideOutMatchPanel() {
    ViewAnimationUtil.INSTANCE.slideIn(binding.closeButton, 250,
        -DimenUtils.dpToPixel(100));
    if (backToStateOneDialog != null) {
      backToStateOneDialog.dismissInternal();
    }
  }

  public void updateMatchInfo(CurrentUser user) {
    if (user == null || binding.rechargeLayout == null) {
      return;
    }
    // During an active chat the layout is hidden at once and nothing is posted.
    if (this.isInChat() && !isIdle) {
      binding.rechargeLayout.setVisibility(View.GONE);
      binding.muteText.setAlpha(0);
      return;
    }

    // Posted so it runs after the current layout pass. Binding and presenter are checked again
    // because they may be gone by then.
    binding.rechargeLayout.post(() -> {
      if (binding.rechargeLayout != null && presenter != null) {
        // Fades in only when the layout is not already visible, so repeated updates do not restart
        // the animation.
        if (binding.rechargeLayout.getVisibility() != View.VISIBLE) {
          ViewAnimationUtil.INSTANCE.fadeAlpha(binding.rechargeLayout, 250, 0, 1, false);
          binding.muteText.setAlpha(1);
        }
        updateGenderFilterView();
        updateProgress(GenderMatchTimesRepo.Companion.getMGenderMatchTotalTimes(),
            GenderMatchTimesRepo.Companion.getMGenderMatchUsedTimes());
      }
    });
  }

  @Override
  public void showGift(Gift gift) {
    getFriendsView().showGift(gift, this);
  }

  @Override
  public boolean canSkip() {
    // Skipping is allowed only while the activity is finishing.
    return isFinishing();
  }

  public void removeDashboardFragment() {
    if (dashboardFragment != null) {
      // commitAllowingStateLoss lets this removal happen after state is saved without throwing.
      getSupportFragmentManager().beginTransaction().remove(dashboardFragment)
          .commitAllowingStateLoss();
    }
  }

  public void toggleSoftKeyboard(EditText editText, boolean toShow) {
    InputMethodManager imm = (InputMethodManager) getSystemService(
        Context.INPUT_METHOD_SERVICE);

    if (toShow) {
      prepareInput();
      // Showing always targets the chat input field. Hiding uses the window token of the given
      // editText.
      imm.showSoftInput(binding.inputLayout.inputField, InputMethodManager.SHOW_FORCED);
    } else {
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
  }

  public void startMatching(String trackingId, MatchFragmentController.MatchFilterType type) {
    // The matchInProgress guard keeps the panel from opening twice. The controller is built once
    // and reused on later calls.
    if (presenter == null || presenter.getCurrentUser() == null || matchInProgress) {
      return;
    }
    chatTitle = trackingId;
    if (matchFragment == null) {
      matchFragment = new MatchFragmentController(presenter, chatBar,
          new MatchFragmentController.MatchCallback() {
            @Override
            public void onDismissed() {
              VideoChatActivity.onMatchPanelDismissed(VideoChatActivity.this);
            }

            @Override
            public void onMatchSelected(OnlineOption option, boolean infoChanged) {
              if (option != null) {
                VideoChatActivity.getPresenter(VideoChatActivity.this).setFilterOptions(option);
              }
              VideoChatActivity.onMatchOptionApplied(VideoChatActivity.this);
              VideoChatActivity.this.onMatchFinished(infoChanged);
              // Showing the panel for the "first" match resets the AI-tips timestamp to 0.
              if ("first".equals(VideoChatActivity.getCurrentMatchId(VideoChatActivity.this))) {
                SharedPrefs.getInstance().putLong("LAST_SHOW_AI_TIPS_IN_MATCHING_TIME", 0L);
              }
            }
          });
    }

    matchFragment.showFragment(getSupportFragmentManager(), trackingId, type);
    // The flag is set only after the panel is shown. onMatchFinished and resumeMatching3 clear it
    // when they hide the panel.
    matchInProgress = true;

    // The current match is left while the panel is open. A match restarts when the panel is
    // dismissed or applied.
    presenter.leaveMatch();
    SharedPrefs.getInstance().putBoolean("NEW_MATCH_CONTROL_GUIDE_SHOE", true);

    // The countdown display is zeroed first, then the countdown itself is cancelled.
    updateCountdown(false, 0L);
    cancelCountdown();
  }

  @Override
  public void showMatchedUser(MatchedUsers.MatchedUser matchedUser) {
    if (matchedUser == null || presenter == null) {
      return;
    }

    // Current match users are cleared before the kick. When not idle, the notice is emptied and
    // the chat backs out first.
    presenter.setCurrentMatchUsers(null);

    if (!isIdle) {
      updateNotice("");
      onBack();
    }
    // The signature tags where this user came from. In updateMatchedUser, a non-empty signature
    // replaces the default click source when matchServer is 5.
    matchedUser.setSignature("momento_tips_pc");
    presenter.kickUser(matchedUser);
  }

  @Override
  public void showSwipeHint() {

    if (dialogFactory == null) {
      return;
    }

    // The dialog is configured even when it cannot be shown. It is displayed only while the
    // activity is active.
    timeOutDialog = dialogFactory.configureTimeOutDialog(isIdle, isStateSaved());

    if (ActivityNavigator.isActive(this)) {
      timeOutDialog.showInternal(getSupportFragmentManager());
    }
  }

  @Override
  public void onCountryChanged(String countryCode) {
    ActivityNavigator.openSubscribe(this, countryCode);
  }

  public void hideGenderSelector() {
    logger.info("hideGenderSelectorAnimation()");
    if (binding.rechargeLayout == null) {
      return;
    }
    ViewAnimationUtil.INSTANCE.fadeAlpha(binding.rechargeLayout, 250, 1, 0, true);
    binding.muteText.setAlpha(0);
  }

  public void onKeyboardHeightChanged(int height) {

    // Keyboard changes are ignored outside the RVC chat state, and when the input or friends view
    // is absent.
    if (!ChatStateService.getInstance().isRvcState()) {
      return;
    }

    if (binding.inputLayout.inputContainer == null) {
      return;
    }
    if (getFriendsView() == null) {
      return ;
    }
    // The input counts as open while the sticker panel shows or the keyboard has any height. Only
    // this value and the pending focus request decide whether sending is enabled below.
    boolean open = (emojiStickerView != null && emojiStickerView.isStickerVisible()) || height > 0;
    if (height > 0) {
      // The keyboard is now up, so the pending focus request is satisfied. Clearing it lets a
      // later close hide the input again.
      inputFocusRequested = false;
      prepareInput();
      if (InsetsUtils.getInsets() != null) {
        ViewUtil.setBottomPadding(
            binding.inputLayout.inputToolbar,
            InsetsUtils.getInsets().bottom + height);
      }

      binding.inputLayout.inputContainer.setVisibility(View.VISIBLE);
      binding.inputLayout.sendButton.setVisibility(View.VISIBLE);

      getFriendsView().setSwipeEnabled(true);
      getBottomWidget().setInputEnabled(true);
      binding.profileLayout.setVisibility(View.GONE);
    } else  {
      ViewUtil.setBottomPadding(binding.inputLayout.inputToolbar, 0);
      // Reads as (sticker visible AND shown) OR focus requested. A pending focus request alone
      // keeps the input visible after the keyboard closes.
      if (emojiStickerView != null && emojiStickerView.isStickerVisible() || inputFocusRequested) {
        binding.inputLayout.inputContainer.setVisibility(View.VISIBLE);
        binding.inputLayout.sendButton.setVisibility(View.VISIBLE);

        getFriendsView().setSwipeEnabled(true);
        getBottomWidget().setInputEnabled(true);
        binding.profileLayout.setVisibility(View.GONE);
      } else {
        // The input is fully closed: its text is cleared and it stops taking focus until
        // requestInputFocus makes it focusable again.
        binding.inputLayout.inputContainer.setVisibility(View.GONE);
        binding.inputLayout.inputField.setText("");
        binding.inputLayout.inputField.setFocusableInTouchMode(false);
        binding.inputLayout.inputField.setFocusable(false);

        getFriendsView().setSwipeEnabled(false);
        getBottomWidget().setInputEnabled(false);

        // The profile layout returns only for a matched user who is not a PC girl, and only until
        // the swipe tip has been shown.
        if (matchedUser != null && !matchedUser.getIsPcGirl()
            && !SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
          binding.profileLayout.setVisibility(View.VISIBLE);
        }
      }
    }

    // Send is enabled only with no keyboard, no sticker panel and no pending focus. Which widget
    // gets the flag depends on one-page match mode.
    if (presenter.matchConfig.isEnabled() && isOnePageMatch()) {
      getFriendsView().setSendEnabled(!open && !inputFocusRequested);
    } else {
      getBottomWidget().setSendEnabled(!open && !inputFocusRequested);
    }
  }

  public void showRemoveTagAnimation(boolean enterStateTwo, boolean isFirstMonkeyVipMatch) {
    logger.info("showRemoveTagLottieAnimation() showMatchControlLottieAnimation()  isEnterStateTwo \uff1a "
        + enterStateTwo);
    if (binding.nameText == null || !enterStateTwo) {
      return;
    }

    if (presenter != null) {
      presenter.handleStartMatch(isFirstMonkeyVipMatch);
    }
  }

  @Override
  public void removeMatchedUser(MatchedUsers.MatchedUser user) {
    if (user == null) {
      return;
    }
    hideChatPanel();
    getMatchedUserGuide().show(user,
        new MatchedUserGuide.MatchedUserCallback() {
          @Override
          public void onCall(MatchedUsers.MatchedUser user) {
            // Calling from the guide restores the recharge layout, then tags the user with the
            // end-of-guide signature before the kick.
            ViewAnimationUtil.INSTANCE
                .fadeAlpha(VideoChatActivity.getBinding(VideoChatActivity.this).rechargeLayout,
                    250, 0, 1, false);
            VideoChatActivity.getBinding(VideoChatActivity.this).muteText.setAlpha(1);
            user.setSignature("momento_end_pc");
            VideoChatActivity.getPresenter(VideoChatActivity.this).kickUser(user);
            if (!VideoChatActivity.isIdleState(VideoChatActivity.this)) {
              VideoChatActivity.triggerAction(VideoChatActivity.this, "");
              VideoChatActivity.this.onBack();
            }
          }

          @Override
          public void onCancel() {
            if (VideoChatActivity.getPresenter(VideoChatActivity.this) != null) {
              // Cancelling the guide starts a normal match, without the first-VIP flag.
              VideoChatActivity.getPresenter(VideoChatActivity.this).handleStartMatch(false);
            }
          }
        });
  }

  @Override
  public void onPause2(String pauseReason) {
    if (chatState != null) {
      chatState.onPause2(pauseReason);
    }
    if (presenter != null) {
      presenter.setCanMatch(false);
    }
  }

  public void resumeMatching3() {
    if (matchFragment != null && matchInProgress) {
      matchFragment.hideFragment(getSupportFragmentManager());
      matchInProgress = false;

      // Same restart rule as onMatchFinished, but without the idle check. A positive
      // firstStartTime resumes, otherwise a fresh match starts.
      if (firstStartTime > 0) {
        onLastSeen(firstStartTime);
      } else {
        presenter.handleStartMatch(false);
      }
    }
  }

  public void setDebugViewVisible(boolean visible) {
    // The drag button shows only when requested and logging is enabled. Otherwise it is always
    // hidden.
    if (!visible || !Logger2.isEnabled()) {
      binding.dragButton.setVisibility(View.GONE);
    } else {
      binding.dragButton.setVisibility(View.VISIBLE);
    }
  }

  public boolean checkMatchControlRunOut() {
    if (presenter == null) {
      return false;
    }
    CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
    if (currentUser == null) {
      return false;
    }
    updateMatchInfo(currentUser);
    VipPrivilege vipPrivilege = currentUser.getMonkeyVipPrivilege();
    // This runs once. The flag defaults to true, so the subscribe page opens only if the flag was
    // stored as false. It is then set back to true. A null VIP privilege never triggers it.
    if (vipPrivilege != null && !vipPrivilege.isMonkeyVipValid()
        && !SharedPrefs.getInstance()
        .getBooleanWithDefault("MATCH_CONTROL_RUN_OUT", true)) {
      onCountryChanged("others");
      SharedPrefs.getInstance()
          .putBoolean("MATCH_CONTROL_RUN_OUT", true);
      return true;
    }
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The detector sees every event before normal dispatch. Its result is ignored, so child views
    // still receive the event.
    NBSGestureInstrument.dispatchTouchEvent(event);
    if (gestureDetector != null) {
      gestureDetector.onTouchEvent(event);
    }
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void updateMatchedUser(MatchedUsers.MatchedUser user, int matchServer) {
    if (user == null) {
      return;
    }
    user.isAppTypeSupported();
    user.getUid();
    String unionId = user.getUnionUid();
    OtherUserManager
        .getInstance()
        .fetchUser(
            unionId,
            false,
            new ResultCallback<UserProfile>() {
              @Override
              public void onResult(UserProfile userProfile) {
                if (userProfile == null) {
                  return;
                }
                // The profile can arrive after the activity has gone, so navigation happens only
                // while it is still alive.
                if (!ActivityNavigator.isActivityGone(VideoChatActivity.this)) {
                  VideoChatActivity.this.onVideoStateChanged(matchServer);
                  String btnClickSource = "match_pc_guide_page";
                  // The click source defaults to the guide page. Only matchServer 5 with a
                  // non-empty signature overrides it.
                  if (matchServer == 5 && user.getSignature() != null && !TextUtils.isEmpty(user.getSignature())) {
                    btnClickSource = user.getSignature();
                  }
                  ActivityNavigator.openPreVideoCall(VideoChatActivity.this, userProfile,
                      btnClickSource, false);
                }

              }

              @Override
              public void onError(Throwable throwable) {

              }
            });

  }

  @Override
  public void onMatchTimeout() {
    getFriendsView().reset();
  }

  @Override
  public void setVideoEnabled(boolean isVisible) {
    if (binding.blockText != null) {
      binding.blockText.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
  }

  public void onMatchFinished(boolean infoChanged) {
    if (matchFragment == null || !matchInProgress) {
      return;
    }

    matchFragment.hideFragment(getSupportFragmentManager());
    matchInProgress = false;

    // When idle, nothing restarts. The start animation replays only if the filter info changed.
    // When not idle, a stored start time resumes through onLastSeen, and otherwise a fresh match
    // starts.
    if (isIdle) {
      if (infoChanged) {
        playMatchStartAnimation(false);
      }
    } else if (firstStartTime > 0) {
      onLastSeen(firstStartTime);
    } else {
      presenter.handleStartMatch(false);
    }
  }

  public void onMatchRequest(String trackingId, MatchFragmentController.MatchFilterType type) {
    // Repeated taps are dropped. A match-banned user under review gets the reviewing dialog
    // instead of the panel.
    if (ClickGuard.isDoubleClick()) {
      return;
    }
    if (MatchBanHelper.INSTANCE.hasMatchBan() && ReviewingRestrictionManager.isReviewing()) {
      ReviewingRestrictionManager.tryShowReviewingDialog("match_preference");
      return;
    }
    startMatching(trackingId, type);
    MatchEventTracker.trackControlPanel("manual");
  }

  public void enterTwoPCoverView(View overView) {
    RelativeLayout.LayoutParams relativeLayoutParams =
        (RelativeLayout.LayoutParams) overView.getLayoutParams();
    // Skipped until the screen size is known. The overlay then takes the full width and the top
    // half, so 1080x2340 gives 1080x1170. The cast requires a RelativeLayout parent.
    if (relativeLayoutParams != null && screenWidth != 0
        && screenHeight != 0) {
      relativeLayoutParams.width = screenWidth;
      relativeLayoutParams.height = screenHeight / 2;
      relativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP);
      overView.setLayoutParams(relativeLayoutParams);
      overView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public boolean onSwipe(int startX, int startY, int endX, int endY, boolean finished) {
    return false;
  }

  @Override
  public boolean hasStatusFlag() {
    return statusFlag;
  }

  @Override
  public void requestInputFocus() {
    prepareInput();
    // Set before the field takes focus, so the keyboard-closed branch of onKeyboardHeightChanged
    // keeps the input visible.
    inputFocusRequested = true;
    binding.inputLayout.inputField.setFocusable(true);
    binding.inputLayout.inputField.setFocusableInTouchMode(true);
    binding.inputLayout.inputField.requestFocus();
  }

  @Override
  public void showMessage(String message, boolean fromSelf) {
    if (presenter.matchConfig.isEnabled() && isOnePageMatch()) {
      getFriendsView().showMessage(message, fromSelf);
      return;
    }
    getBottomWidget().showMessage(message, fromSelf);
  }

  // Not available while the message tab is selected
  @Override
  public boolean canShowInvite() {
    return !currentTabId.equals("R.id.rbt_msg_video_chat_activity")
        && ChatStateService.getInstance().isChatActive();
  }

  public void hideMatchControlTips() {
    cancelCountdown();
    hideGenderSelector();
    logger.info("hideMatchControlTips");
  }

  @Override
  public void showGiftPanel(Gift gift, String source) {
    GiftStats.trackGiftShow(gift, source);
    getGiftPanel().show(gift, new GiftPanel.Listener() {
      @Override
      public void onSend() {
        VideoChatActivity.getPresenter(VideoChatActivity.this).sendGift(gift);
      }

      @Override
      public void onClose() {
        GiftStats.trackGiftClose(gift, source);
      }
    });
  }

  @Override
  public void onChatClosed() {
    resetChat(false);
  }

  @Override
  public boolean isChatVisible() {
    return binding != null && ChatStateService.getInstance().isChatActive();
  }

  public void showMatchControl(boolean b) {
    if (presenter != null) {
      presenter.handleStartMatch(b);
    }
    if (chatBar != null) {
      chatBar.setVisibility(View.VISIBLE);
      ViewAnimationUtil.INSTANCE.slideInAndFade(chatBar, 350, DimenUtils.dpToPixel(60));
    }
  }

  @Override
  public void hideGiftPanel() {
    if (shouldStartMatch) {
      playMatchStartAnimation(false);
    }
  }

  @Override
  public void onMatchRiskInfoChange(MatchRiskInfo riskInfo, boolean forceShow) {
    logger.info("onMatchRiskInfoChange riskInfo:" + riskInfo);
    // The flag is recorded before the dialogFactory check, so it is set even when no dialog can be
    // shown. Only the dialog's dismiss clears it. riskInfo must be non-null.
    if (riskInfo.isMediumLevel()) {
      mediumRiskMatch = true;
    }
    if (dialogFactory == null) {
      return;
    }
    MatchRiskFragment fragment = dialogFactory.provideMatchRiskFragment();
    fragment.setRiskInfo(riskInfo, forceShow);
    fragment.setListener(new MatchRiskListener() {
      @Override
      public void onConfirm() {
        if (VideoChatActivity.getPresenter(VideoChatActivity.this) != null) {
          VideoChatActivity.getPresenter(VideoChatActivity.this).reportRisk();
        }
      }

      @Override
      public void onDismiss() {
        VideoChatActivity.this.mediumRiskMatch = false;
      }

      @Override
      public void onLeave() {
        VideoChatActivity.this.exitMatch();
      }

      @Override
      public void onContinue() {
        if (VideoChatActivity.getPresenter(VideoChatActivity.this) != null) {
          VideoChatActivity.getPresenter(VideoChatActivity.this).startMatch("");
        }
      }
    });
    fragment.showInternal(getSupportFragmentManager());
  }

  @Override
  public void updateUnreadCount(int count) {
    getFriendsView().setUnreadCount(count);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void hideDuoInviteDot(RejectJoinRoomEvent event) {
    getFriendsView().hideDuoInviteDot();
    presenter.clearDuoInvite();
    if (presenter.isDuoAvailable(presenter.getFirstUserGender())) {
      getFriendsView().setDuoInviteDotVisible(false);
    }
  }

  @Override
  public void switchTab(int index) {
    selectTab(index);
  }

  @Override
  public void addSubscriberViewTo2Duo(View view, int position, boolean teamMember) {
    clearInviteState();
    setTopBarVisible(false);
    setBottomBarVisible(false);
    logger.warn("addSubscriberViewTo2Duo teamMember: " + teamMember + ", matchedUserCount: "
        + presenter.getMatchedUserCount());
    if (teamMember) {
      // Exactly two matched users get the team layout. Any other count binds the matched-user list
      // instead.
      int count = presenter.getMatchedUserCount();
      if (count == 2) {
        addVideoView(position, binding.teamFrame, view);
        gestureHelper.setUserCount(count);
        showDuoLayout();
        getBottomWidget().showTeamLayout();
      } else {
        addVideoView(position, binding.teamFrame, view);
        gestureHelper.setUserCount(count);
        showDuoLayout();
        // Pending hide and cancel-call tasks are dropped so they cannot undo the layout just built
        // for the joined user.
        presenter.getMainHandler().removeCallbacks(hideRunnable);
        presenter.getMainHandler().removeCallbacks(cancelCallRunnable);
        getFriendsView().hideTeamBar();
        getBottomWidget().bindMatchedUsers(presenter.getMatchedUsers(), getFriendsView().getDisplayMode());
      }
    } else {
      MatchedUsers users = presenter.getMatchedUsers();
      if (users != null) {
        DuoRoomTracker.INSTANCE.onSubscriberJoined(users, position);
      }
      if (isTwoPRoom()) {
        // The right frame is taken first when it is marked free
        if ("0".equals(binding.rightFrame.getTag())) {
          addVideoView(position, binding.rightFrame, view);
        } else {
          addVideoView(position, binding.leftFrame, view);
        }
        layoutTwoP();
        setLayoutMode(2);
        presenter.getMainHandler().removeCallbacks(hideRunnable);
        presenter.getMainHandler().removeCallbacks(cancelCallRunnable);
        getFriendsView().hideTeamBar();
        getBottomWidget().bindMatchedUsers(presenter.getMatchedUsers(), getFriendsView().getDisplayMode());
      } else {
        if ("0".equals(binding.rightFrame.getTag())) {
          addVideoView(position, binding.rightFrame, view);
        } else {
          addVideoView(position, binding.leftFrame, view);
        }
        // Two quarter-screen frames side by side at the top
        RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.leftFrame.setLayoutParams(params);
        RelativeLayout.LayoutParams params1 =
            new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        params1.addRule(RelativeLayout.RIGHT_OF, 2131364721);
        params1.addRule(RelativeLayout.ALIGN_TOP, 2131364721);
        binding.rightFrame.setLayoutParams(params1);
        setLayoutMode(2);
      }
    }
    // Every branch ends here: the loading view and tips are hidden and the chat views are shown.
    hideLoadingView();
    hideMatchTips();
    setChatViewsVisible(true);
  }

  @Override
  public void showRatingPrompt() {
    // Only these three dialogs are dismissed. Each is closed only if it was created.
    if (this.addFirstNameDialog != null) {
      this.addFirstNameDialog.dismissInternal();
    }
    if (this.launchNoticeDialog != null) {
      this.launchNoticeDialog.dismissInternal();
    }
    if (this.dontIgnorePeopleDialog != null) {
      this.dontIgnorePeopleDialog.dismissInternal();
    }
  }

}
