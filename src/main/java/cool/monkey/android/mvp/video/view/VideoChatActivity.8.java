package cool.monkey.android.mvp.video.view;

import analytics.AnalyticsTracker;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentTransaction;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import config.AppConstants;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.AppUpdateConfigResponse;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.LaunchNoticeDialog;
import cool.monkey.android.dialog.NewUserStoreDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.CallStateManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.ads.MatchBannerAd;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.SectorProgressView;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.state.chat.ChatPauseCounter;
import cool.monkey.android.service.state.chat.ChatStateMachine;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.service.state.chat.DuoLogger;
import cool.monkey.android.stats.GrowthStats;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.NumberUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewAnimationUtil;
import feature.MatchGuideConfig;
import fullscreen.FullscreenClient;
import java.util.List;
import app.model.launchnotice.LaunchNoticeResponse;
import log.Logger;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import message.ChatMessage;
import app.ralteto.RaltetoProgressRunnable;
import app.model.topics.Hashtag;

@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView, RestoreIntentManager.Listener,
        ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
    private static final Logger logger = new Logger(VideoChatActivity.class.getSimpleName());
    private long endTimestamp;
    private long endMillis;
    private CountDownTimer countDownTimer;
    private VideoMatchPresenter presenter;
    private boolean isLaunchNoticeShowing;
    private LinearLayout leftPanel;
    private LinearLayout rightPanel;
    private String chatTitle;
    private LinearLayout bottomContainer;
    private CountDownTimer backToStateTimer;
    private VideoMachineStatusView chatLayout;
    private GeneralConfigs generalConfigs;
    private MatchBannerAd adController;
    private Drawable backgroundDrawable;
    private boolean matchInProgress;
    private Drawable drawableSecond;
    private GestureDetector gestureDetector;
    private MatchInfoView chatBar;
    private MatchBlurFragment matchBlurFragment;
    private NewUserStoreDialog newUserStoreDialog;
    private RoomUserMiniCardDialog miniCardDialog;
    private Runnable pendingRunnable;
    private EmojiStickerPanel emojiStickerView;
    private boolean longPressBlocked;
    private CelebrateAnimationHelper animationHelper;
    private WallFragment wallFragment;
    private MatchDialogHolder dialogFactory;
    private ActivityVideochatBinding binding;
    private int tabPage;
    private RvcGameTipDialog rvcGameTipDialog;
    private MatchedUserGuide sessionHelper;
    private DashboardFragment dashboardFragment;
    private ChatPauseCounter chatState;
    private LaunchNoticeDialog launchNoticeDialog;
    private int feedbackShownCount;
    private View clickView;
    private RaltetoProgressRunnable bottomHelper;
    private BackToStateOneDialog backToStateOneDialog;
    private boolean isIdle = true;
    private long createdMillis = System.currentTimeMillis();
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
    private boolean isBonusClicked = false;
    private Runnable hideRunnable;
    private AdNoticeManager.Listener listener;
    boolean pageHidden;

    @Override
    public void playCelebrateAnimation() {
        // The pending hideRunnable is cancelled before the helper null check, so it is cancelled
        // even when no animation plays.
        presenter.getTaskHandler().removeCallbacks(hideRunnable);
        CelebrateAnimationHelper helper = animationHelper;
        if (helper == null) {
            return;
        }
        helper.play(binding.likeAnimation, "celebrate_video.json", new EmptyResultCallback<Animator>() {
            @Override
            public void onResult(Animator animator) {
                super.onResult(animator);
                // Rewinds the animation to frame 0 once playback reports its result, so the next
                // play starts from the beginning.
                VideoChatActivity.getBinding(VideoChatActivity.this).likeAnimation.setFrame(0);
                VideoChatActivity.getBinding(VideoChatActivity.this).likeAnimation.f();
            }
        });
    }

    @Override
    public void onRecapRequested(String source) {
        // Opens the same recap popup as showRecapPopup; the source string is passed through
        // unchanged.
        ActivityNavigator.openRecapPopup(this, source);
    }

    @Override
    public void onInviteStateChanged(boolean enabled) {
        updateInviteState(enabled);
    }

    protected void restorePage2(int pageType) {
        // pageType is only logged; the outcome depends only on isIdle.
        logger.debug("mTwoPStateListener  restorePage()  pageType = " + pageType);
        // While idle nothing is restored; otherwise the page always returns to the one-person
        // match state, whatever pageType was.
        if (isIdle) {
            return;
        }
        enterMatchState(false, true, false);
    }

    public void clearBackground() {
        View modeGroup = binding.modeGroup;
        if (modeGroup == null) {
            return;
        }
        modeGroup.setBackground(null);
    }

    @Override
    public void onChatPanelHidden() {}

    @Override
    public void showMsg(String message) {
        // In debug mode the message always shows. Otherwise it shows only while the chat state is
        // at least 10 and at most 15.
        if (!AppConstants.debugMode) {
            ChatStateMachine.State state = ChatStateService.getInstance()
                    .getState();
            if (!state.isAtLeast(10) || !state.isAtMost(15)) {
                return;
            }
        }
        binding.reportResultText.setVisibility(View.VISIBLE);
        binding.reportResultText.setText(message);
        ViewAnimationUtil.INSTANCE.slideInAndFade(chatLayout, 300L, DimenUtils.dpToPx(50.0F));
        VideoChatActivity activity = this;
        // The report text hides itself after 1500 ms. showTip hides it earlier if a tip arrives
        // first.
        handler.postDelayed(() -> activity.binding.reportResultText.setVisibility(View.GONE), 1500L);
    }

    @Override
    public void onChatMessage(ChatMessage message, boolean isSelf) {
        if (message != null) {
            // A coupling match with exactly one partner shows messages in the friends view; every
            // other case uses the bottom widget.
            if (presenter.matchConfig.isCoupling() && isSingleMatch()) {
                getFriendsView().showMessage(message, isSelf);
            } else {
                getBottomWidget().showMessage(message, isSelf);
            }
            // The fullscreen client only opens for messages that carry a non-empty URL.
            if (!TextUtils.isEmpty(message.getFullscreenClientUrl())) {
                FullscreenClient.show(binding.getRoot(), message.getFullscreenClientUrl());
            }
        }
    }

    @Override
    protected boolean onOpenMessages() {
        onLaunchNoticeClicked("monkey://message_list", false);
        return true;
    }

    public boolean canShowDialog() {
        // Dialogs are held back while a match is in progress.
        return !matchInProgress;
    }

    public void restorePageFromIntent(Intent intent) {
        // A missing "index" extra defaults to 0.
        restorePage2(intent.getIntExtra("index", 0));
    }

    @Override
    public void updateMatchedUserInfo(String matchId, String chatType, int nearby, String name, int age,
            String country, boolean online, List<Hashtag> hashtags) {
        VideoChatActivity activity = this;
        // Posted to the UI thread because this view callback may arrive from another thread. The
        // update is skipped if chatBar has not been set.
        runOnUiThread(() -> {
            MatchInfoView infoView = activity.chatBar;
            if (infoView != null) {
                infoView.updateUserInfo(name, age, country, online);
                activity.chatBar.setChatType(chatType);
                activity.chatBar.setChatNearby(nearby);
                activity.chatBar.setHashtag(hashtags);
            }
        });
    }

    @Override
    public void addSubscriberView(View view, int uid, boolean isDuo) {
        // A duo subscriber always goes into the duo container. It also moves the chat state into
        // duo chat or plain chat, depending on the match config.
        if (isDuo) {
            addVideoView(uid, binding.duoVideoContainer, view);
            DuoLogger.log("duo addSubscriberView:" + ChatStateService.getInstance().getState().code);
            if (presenter.matchConfig.isDuo()) {
                ChatStateService.getInstance().enterDuoChat();
            } else {
                ChatStateService.getInstance().enterChat();
            }
            // Only the duo path sets the secure flag here.
            updateSecureFlag(true);
            return;
        }
        int matchCount = presenter.getMatchCount();
        logger.info("addSubscriberView uid = " + uid + ",matchedUserCount = " + matchCount + ",video2 tag:"
                + binding.firstVideoContainer.getTag());
        // With one matched user the view always fills the first container.
        if (matchCount == 1) {
            addVideoView(uid, binding.firstVideoContainer, view);
            return;
        }
        if (matchCount == 2) {
            // With two matched users, a first container tagged "0" takes this view; any other tag
            // sends it to the second container.
            if ("0".equals(binding.firstVideoContainer.getTag())) {
                addVideoView(uid, binding.firstVideoContainer, view);
                return;
            }
            // A match count other than 1 or 2 adds no view.
            addVideoView(uid, binding.secondVideoContainer, view);
        }
    }

    public boolean isStateOne() {
        return chatState.isPaused();
    }

    public void showProgressView() {
        View clickView = this.clickView;
        // If the click view is already visible, progress is not restarted and a second
        // RaltetoProgressRunnable is not created.
        if (clickView != null && clickView.getVisibility() == View.VISIBLE) {
            return;
        }
        setProgressVisible(true);
        SectorProgressView view = (SectorProgressView) this.clickView.findViewById(2131363770);
        bottomHelper = new RaltetoProgressRunnable(view, handler, this.clickView);
        // The click view stays unclickable while the progress runs.
        this.clickView.setClickable(false);
        bottomHelper.scheduleRaltetoProgress();
    }

    @Override
    public void onReportRequested(long uid, boolean canReport) {
        // A report opens only if every check passes. The activity must still be running and the
        // presenter set. The chat must be active and neither shut down nor already reporting. The
        // user must be a matched user who has not been reported yet.
        if (!isFinishing() && presenter != null && canReport && !ChatStateService.getInstance().isShutdown()
                && !ChatStateService.getInstance().isReporting() && ChatStateService.getInstance().isChatting()
                && !presenter.isReported(uid) && presenter.isMatchedUser(uid)) {
            openReport("report");
        }
    }

    @Override
    public void showErrorToast() {
        ToastUtils2.showToast(ResourceUtils.getStringById(2131953132));
    }

    @Override
    public void showLaunchNotice(LaunchNoticeResponse notice) {
        MatchDialogHolder holder = this.dialogFactory;
        if (holder == null) {
            return;
        }
        // The flag is set before the activity-alive check, so it is true even when the dialog is
        // not shown.
        isLaunchNoticeShowing = true;
        launchNoticeDialog = holder.createLaunchNoticeDialog(notice);
        if (ActivityNavigator.isAlive(this)) {
            launchNoticeDialog.show(getSupportFragmentManager());
        }
        VideoChatActivity activity = this;
        // The flag is cleared only through this dismiss listener.
        launchNoticeDialog.setOnDismissListener(dialog -> activity.isLaunchNoticeShowing = false);
    }

    public void openConversation(int uid, UserProfile user, ResultCallback2<Conversation> callback) {
        ConversationService.getInstance()
                .getOrFetchConversationByUid(uid, new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation conversation) {
                // When a callback is supplied it receives the result and showConversation is not
                // called; without one, the conversation is shown directly.
                ResultCallback2<Conversation> target = callback;
                if (target != null) {
                    target.onResult(conversation);
                    return;
                }
                VideoChatActivity.this.showConversation(conversation, user);
            }

            @Override
            public void onError(Throwable throwable) {
                ResultCallback2<Conversation> target = callback;
                if (target != null) {
                    // The original error is replaced by a generic "no conv" Throwable before it
                    // reaches the caller.
                    target.onError(new Throwable("no conv"));
                    return;
                }
                // Without a callback, a failed lookup still calls showConversation, with a null
                // conversation.
                VideoChatActivity.this.showConversation(null, user);
            }
        });
    }

    public void showTip(String tip) {
        VideoMachineStatusView statusView = chatLayout;
        if (statusView != null) {
            statusView.setTipText(tip);
            // Slides the status view out and hides the report text, reversing what showMsg put on
            // screen.
            ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300L, DimenUtils.dpToPx(50.0F));
            binding.reportResultText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackConfirmed() {
        onBack();
    }

    // Counts down the time left until the given server timestamp.
    @Override
    public void startFreeTimeCountdown(long endTime) {
        // The end timestamp is stored even when it is not positive or the page is idle; in those
        // cases nothing else happens.
        endTimestamp = endTime;
        if (endTime > 0L && !isIdle) {
            // Remaining time is measured against server time, not the device clock, so a skewed
            // local clock does not change the countdown.
            long now = AppManager.getInstance().getServerTime();
            long remaining = endTimestamp - now;
            if (remaining > 0L) {
                CountDownTimer timer = countDownTimer;
                // Any running countdown is cancelled first so that only one timer updates the
                // display.
                if (timer != null) {
                    timer.cancel();
                }
                dismissChatPanel();
                updateCountdown(true, remaining);
                endMillis = remaining;
                countDownTimer = new CountDownTimer(remaining, 1000L) {
                    @Override
                    public void onFinish() {
                        VideoChatActivity.this.updateCountdown(false, 0L);
                        VideoChatActivity.this.showMatchControl(false);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        VideoChatActivity activity = VideoChatActivity.this;
                        // Each tick subtracts a fixed 1000 ms from endMillis rather than using
                        // millisUntilFinished. For example, 3500 ms remaining reads 2500, 1500 and
                        // 500 on successive ticks; if another tick comes, it drops to -500 and
                        // calls onFinish directly.
                        VideoChatActivity.setEndMillis(activity, VideoChatActivity.getEndMillis(activity) - 1000L);
                        if (VideoChatActivity.getEndMillis(VideoChatActivity.this) > 0L) {
                            VideoChatActivity current = VideoChatActivity.this;
                            current.updateCountdown(true, VideoChatActivity.getEndMillis(current));
                            return;
                        }
                        onFinish();
                    }
                }.start();
                return;
            }
            // An end time that has already passed shows the match control at once, without
            // starting a timer.
            showMatchControl(false);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {}

    @Override
    public void dismissMatchLimitDialog() {
        MatchDialogHolder holder = this.dialogFactory;
        if (holder == null) {
            return;
        }
        holder.getMatchLimitDialog().dismiss();
    }

    @Override
    public void dismissRvcGameTip() {
        BaseFragmentDialog dialog = this.rvcGameTipDialog;
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    public boolean isSingleMatch() {
        return presenter.getMatchCount() == 1;
    }

    @Override
    public void showShop() {
        ActivityNavigator.openShop(this);
    }

    @Override
    public void showFreeTimesDialog() {
        // The free-times dialog shows only on the home tab, and never while the unlimited RVC ad
        // dialog is visible.
        if (dialogFactory != null && isHomeTab() && !AdNoticeManager.getInstance().getUnlimitedRvcAdDialog().isVisible()) {
            dialogFactory.getFreeTimesDialog().show(getSupportFragmentManager());
        }
    }

    public boolean isDoubleMatch() {
        return presenter.getMatchCount() == 2;
    }

    @Override
    public void showUpdateDialog(AppUpdateConfigResponse config, boolean force) {
        // A null config shows no dialog.
        if (config == null) {
            return;
        }
        ActivityNavigator.showUpdateDialog(this, config.getUpdateDescription(), force, 129);
    }

    @Override
    public void showUserCard(String name, boolean showAdd, boolean showFollow, boolean showGift, int level,
            boolean fromMatch) {
        MatchInfoView infoView = chatBar;
        if (infoView != null) {
            // The fromMatch argument is not forwarded; the info view is always bound with false
            // and true in those two slots.
            infoView.bindUser(name, showAdd, showFollow, showGift, level, false, true, canShowFriendStatus());
        }
    }

    @Override
    public void onUploadShotVideoFailed(UploadShotVideoFailedEvent event) {
        showUploadFailedDialog(event);
    }

    // Routes a monkey:// link or a web link to the screen it names.
    @Override
    public void onLaunchNoticeClicked(String link, boolean fromLaunchNotice) {
        logger.debug("onLaunchNoticeClicked()  mLink = " + link);
        // Every link needs a non-empty string, a presenter and a current user. If any is missing,
        // the link is ignored, including plain web links.
        if (!TextUtils.isEmpty(link)) {
            VideoMatchPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                CurrentUser user = currentPresenter.getCurrentUser();
                if (user != null) {
                    Uri uri = Uri.parse(link);
                    if (uri != null) {
                        String authority = uri.getAuthority();
                        String path = uri.getPath();
                        if ("message_list".equals(authority)) {
                            // The top and bottom bars are animated back in only when the page is
                            // not idle; the tab switch happens either way.
                            if (!isIdle) {
                                showTopBottomBars(true, "R.id.rbt_msg_video_chat_activity");
                            }
                            switchToTab("R.id.rbt_msg_video_chat_activity");
                            // Only the path "/chat" with a non-empty user_id opens a conversation.
                            // Any other path just switches to the message tab.
                            if (!"/search_user".equals(path) && "/chat".equals(path)) {
                                String queryParameter = uri.getQueryParameter("user_id");
                                uri.getBooleanQueryParameter("global", false);
                                uri.getQueryParameter("conversation_id");
                                if (!TextUtils.isEmpty(queryParameter)) {
                                    // user_id must parse as an int here. Unlike the "pc" branch,
                                    // it is not checked with NumberUtils.isInteger first.
                                    int userId = Integer.parseInt(queryParameter);
                                    UserProfile cachedUser = OtherUserManager.getInstance().getCachedUser(userId);
                                    // A cached profile opens the conversation at once. Otherwise
                                    // the profile is fetched, and the conversation opens only if
                                    // it arrives while the activity is not finishing.
                                    if (cachedUser == null) {
                                        OtherUserManager.getInstance().fetchUser(userId, true, new ResultCallback2<UserProfile>() {
                                            @Override
                                            public void onResult(UserProfile fetchedUser) {
                                                if (fetchedUser != null && !VideoChatActivity.this.isFinishing()) {
                                                    VideoChatActivity.this.openConversation(userId, fetchedUser, null);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable throwable) {}
                                        });
                                        return;
                                    }
                                    openConversation(userId, cachedUser, null);
                                    return;
                                }
                            }
                        } else if ("me".equals(authority)) {
                            if (!isIdle) {
                                showTopBottomBars(true, "R.id.rbt_me_video_chat_activity");
                            }
                            if (binding.modeGroup != null) {
                                switchToTab("R.id.rbt_me_video_chat_activity");
                            }
                            if ("/edit_profile".equals(path)) {
                                ActivityNavigator.openEditProfile(this, "");
                                return;
                            }
                        } else if ("discovery".equals(authority)) {
                            // "/1p" enters the one-person match state. "/1p/match_control" does
                            // the same and then resumes matching. "/2p" enters the two-person
                            // match state. Other discovery paths do nothing.
                            if ("/1p".equals(path)) {
                                enterMatchState(false, true, false);
                                return;
                            }
                            if ("/1p/match_control".equals(path)) {
                                enterMatchState(false, true, false);
                                resumeMatching3();
                                return;
                            }
                            if ("/2p".equals(path)) {
                                enterMatchState(true, true, false);
                                return;
                            }
                        } else if ("merch_store".equals(authority)) {
                            // Without general configs the merch store link does nothing.
                            if (generalConfigs != null) {
                                // The store URL gets the user's token as a "token" query
                                // parameter.
                                ActivityNavigator.openWebView(this, generalConfigs.getMerchStoreUrl() + "?token=" + user.getToken(), true);
                                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                                String defaultSource = "push";
                                tracker.logEvent("MERCH_STORE_ENTER", "source", fromLaunchNotice ? "launch_notice" : "push");
                                StatsUtil.logEvent("MERCH_STORE_ENTER", "source", fromLaunchNotice ? "launch_notice" : "push");
                                // Users created today are tagged "sign_up" = "d1" in the warehouse
                                // event. Everyone else gets only the source.
                                if (user.isNewUserCreateAtToday()) {
                                    DataWarehouseTracker.getInstance().trackEvent("MERCH_STORE_ENTER", "source",
                                            fromLaunchNotice ? "launch_notice" : "push", "sign_up", "d1");
                                    return;
                                }
                                DataWarehouseTracker.getInstance().trackEvent("MERCH_STORE_ENTER", "source",
                                        fromLaunchNotice ? "launch_notice" : defaultSource);
                                return;
                            }
                        } else {
                            if ("banana_recap_popup".equals(authority)) {
                                if (!isIdle) {
                                    showTopBottomBars(true, "R.id.rbt_home_video_chat_activity");
                                }
                                showRecapPopup("match");
                                return;
                            }
                            // The "famous", "verification" and "wholikeyou_list" authorities reach
                            // no action.
                            if (!"famous".equals(authority)) {
                                if ("swipe".equals(authority)) {
                                    if (binding.modeGroup != null) {
                                        switchToTab("R.id.rbt_card_video_chat_activity");
                                        return;
                                    }
                                } else if (!"verification".equals(authority)) {
                                    if ("growth".equals(authority)) {
                                        GrowthStats.trackEntrance("in_app_bar");
                                        return;
                                    }
                                    if (!link.startsWith("http://") && !link.startsWith("https://")) {
                                        if ("subscription".equals(authority)) {
                                            onCountryChanged("others");
                                            return;
                                        }
                                        if (!"wholikeyou_list".equals(authority)) {
                                            if ("notifications".equals(authority)) {
                                                ActivityNavigator.openNotifications(this);
                                                return;
                                            }
                                            if ("pc".equals(authority)) {
                                                String queryParameter = uri.getQueryParameter("user_id");
                                                boolean isGlobal = uri.getBooleanQueryParameter("global",
                                                        false);
                                                if (NumberUtils.isInteger(queryParameter)) {
                                                    int userId = Integer.parseInt(queryParameter);
                                                    UserProfile cachedUser = OtherUserManager.getInstance()
                                                            .getCachedUser(isGlobal ? -userId : userId);
                                                    if (cachedUser == null) {
                                                        OtherUserManager.getInstance().fetchUser(userId, true, new ResultCallback2<UserProfile>() {
                                                            @Override
                                                            public void onResult(UserProfile fetchedUser) {
                                                                if (fetchedUser != null && !VideoChatActivity.this.isFinishing()) {
                                                                    VideoChatActivity.this.openConversation(userId, fetchedUser,
                                                                            new ResultCallback2<Conversation>() {
                                                                        @Override
                                                                        public void onResult(Conversation conversation) {
                                                                            // After the conversation opens, it is marked
                                                                            // video-replaced with the same profile that opened
                                                                            // it.
                                                                            VideoChatActivity.this.markVideoReplaced(conversation, fetchedUser);
                                                                        }

                                                                        @Override
                                                                        public void onError(Throwable throwable) {}
                                                                    });
                                                                }
                                                            }

                                                            @Override
                                                            public void onError(Throwable throwable) {}
                                                        });
                                                        return;
                                                    }
                                                    openConversation(userId, cachedUser, new ResultCallback2<Conversation>() {
                                                        @Override
                                                        public void onResult(Conversation conversation) {
                                                            VideoChatActivity.this.markVideoReplaced(conversation, cachedUser);
                                                        }

                                                        @Override
                                                        public void onError(Throwable throwable) {}
                                                    });
                                                    return;
                                                }
                                            }
                                        }
                                    } else {
                                        ActivityNavigator.openWebView(this, link, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void showRecapPopup(String source) {
        ActivityNavigator.openRecapPopup(this, source);
    }

    @Override
    public void refreshMessagePanel() {
        getFriendsView().refresh();
    }

    public void showTopBottomBars(boolean show, String tab) {
        ActivityVideochatBinding binding = this.binding;
        // Without a bottom panel nothing is made visible or animated, and restoreChatView is not
        // called.
        if (binding.bottomPanel == null) {
            return;
        }
        binding.topFrame.setVisibility(View.VISIBLE);
        this.binding.bottomFrame.setVisibility(View.VISIBLE);
        this.binding.bottomPanel.setVisibility(View.VISIBLE);
        ObjectAnimator topMaskAnimator = ObjectAnimator.ofFloat(this.binding.topMask, "alpha", new float[]{0.0F, 1.0F});
        ObjectAnimator topFrameAnimator = ObjectAnimator.ofFloat(this.binding.topFrame, "translationY",
                new float[]{-DimenUtils.dpToPx(100.0F), 0.0F});
        ObjectAnimator bottomFrameAnimator = ObjectAnimator.ofFloat(this.binding.bottomFrame, "translationY",
                new float[]{-DimenUtils.dpToPx(100.0F), 0.0F});
        ObjectAnimator bottomMaskAnimator = ObjectAnimator.ofFloat(this.binding.bottomMask, "alpha", new float[]{0.0F, 1.0F});
        View bottomPanel = this.binding.bottomPanel;
        // The bottom panel and navigation bar slide from their current y to a translation of 0.
        // The top and bottom frames start 100 dp above their place.
        ObjectAnimator bottomPanelAnimator = ObjectAnimator.ofFloat(bottomPanel, "translationY", new float[]{bottomPanel.getY(), 0.0F});
        View navigationBar = this.binding.navigationBar;
        ObjectAnimator navigationBarAnimator = ObjectAnimator.ofFloat(navigationBar, "translationY", new float[]{navigationBar.getY(), 0.0F});
        AnimatorSet set = new AnimatorSet();
        set.play(bottomPanelAnimator).with(topFrameAnimator).with(bottomFrameAnimator).with(topMaskAnimator)
                .with(navigationBarAnimator).with(bottomMaskAnimator);
        set.setDuration(250L);
        set.start();
        // The listener is attached after start(). It still fires because the animation ends on a
        // later frame; restoreChatView then runs with the requested tab.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                VideoChatActivity.this.restoreChatView(tab, false);
            }
        });
    }

    @Override
    public void onChatMessageReceived(String text, String type, long senderUid) {
        // For a coupling match with one partner, the message goes to the friends view without any
        // avatar lookup.
        if (presenter.matchConfig.isCoupling() && isSingleMatch()) {
            getFriendsView().showChatMessage(text, type);
            return;
        }
        String avatar;
        // A sender is treated as self when the uid equals either the own uid or the own union uid;
        // self messages use the thumbnail avatar.
        if (senderUid != presenter.matchConfig.getSelfUid() && senderUid != presenter.matchConfig.getSelfUnionUid()) {
            if (presenter.getMatchCount() == 1) {
                // A partner is recognised by the matched uid or by the union uid. A sender that
                // matches no known user gets an empty avatar.
                if (presenter.getMatchedUsers() != null && presenter.getMatchedUsers().getFirstUser() != null
                        && (senderUid == presenter.getMatchedUid()
                        || senderUid == presenter.getMatchedUsers().getFirstUser().getUnionUid())) {
                    avatar = presenter.getMatchedUsers().getFirstUser().getAvatarUrl();
                } else {
                    avatar = "";
                }
            } else if (presenter.getMatchCount() == 2 && presenter.getMatchedUsers() != null) {
                if (presenter.getMatchedUsers().getFirstUser() != null && (senderUid == presenter.getMatchedUid()
                        || senderUid == presenter.getMatchedUsers().getFirstUser().getUnionUid())) {
                    avatar = presenter.getMatchedUsers().getFirstUser().getAvatarUrl();
                } else if (presenter.getMatchedUsers().getSecondUser() != null
                        && (senderUid == presenter.getMatchedUsers().getSecondUser().getUid()
                        || senderUid == presenter.getMatchedUsers().getSecondUser().getUnionUid())) {
                    avatar = presenter.getMatchedUsers().getSecondUser().getAvatarUrl();
                } else {
                    avatar = "";
                }
            } else {
                avatar = "";
            }
        } else if (presenter.matchConfig.getSelfUser() != null) {
            avatar = presenter.matchConfig.getSelfUser().getThumbAvatar();
        } else {
            avatar = "";
        }
        getBottomWidget().showChatMessage(text, type, avatar);
    }

    public void openDashboard() {
        // The dashboard entrance is skipped entirely while "squad_entrance" is hidden by the
        // reviewing restriction.
        if (!ReviewingRestrictionManager.isHidden("squad_entrance")) {
            // During a call the dashboard does not open, and the user sees a toast.
            if (CallStateManager.getInstance().isInCall()) {
                ToastUtils2.showToast(2131954146);
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(2131362690, dashboardFragment = new DashboardFragment());
            // The back-stack name lets the back button pop the dashboard off again.
            transaction.addToBackStack("DashboardFragment");
            // The commit allows state loss, so it still goes through after the activity state has
            // been saved; the dashboard may then be missing after a restore.
            transaction.commitAllowingStateLoss();
            VideoMatchPresenter currentPresenter = presenter;
            if (currentPresenter != null) {
                currentPresenter.onDashboardOpened();
            }
        }
    }

    public void showBackToStateOneDialog() {
        // Only shown when not idle. The control layout slides up 100 dp before the dialog appears.
        if (!isIdle) {
            ViewAnimationUtil.INSTANCE.slideUp(binding.controlLayout, 250L, -DimenUtils.dpToPx(100.0F));
            // One dialog instance is reused across calls; its listener is reset each time.
            if (backToStateOneDialog == null) {
                backToStateOneDialog = new BackToStateOneDialog();
            }
            backToStateOneDialog.setListener(this);
            if (ActivityNavigator.isAlive(this)) {
                backToStateOneDialog.show(getSupportFragmentManager());
            }
            clearMatchRating(ResourceUtils.getStringById(2131952735));
        }
    }

    @Override
    public void resetFeedbackCount() {
        feedbackShownCount = 0;
    }

    @Override
    public void showMessageGuide() {
        // The message guide shows at most until it is marked as shown, and only in a single match.
        if (!MatchGuideConfig.INSTANCE.isGuideShown() && presenter.getMatchCount() == 1) {
            getFriendsView().showGuide();
        }
    }
}
