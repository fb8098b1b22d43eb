package cool.monkey.android.mvp.video.view;

import invite.AppsFlyerHelper;

import app.video.room.DuoManager;
import app.video.room.VideoLayoutHelper;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import analytics.AnalyticsTracker;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import app.match.VideoMatchView;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.DefaultNotificationEvent;
import cool.monkey.android.data.response.FreeUnlimitedMatchInfo;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.GetAppInfoV2Response;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.databinding.LayoutMatchBannerAdBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.NewUserStoreDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.event.AdRewardNotificationEvent;
import cool.monkey.android.event.ChangeSelectGirlEvent;
import cool.monkey.android.event.FreeCoinsCompletedEvent;
import cool.monkey.android.event.FreeCoinsNotificationEvent;
import cool.monkey.android.event.MatchLimitAdRewardCommonEvent;
import cool.monkey.android.event.ModeTypeChangeEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.fragment.MeFragment;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.RecommendationCache;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.AdIntervalTimer;
import cool.monkey.android.module.ads.MatchBannerAd;
import cool.monkey.android.module.ads.dialog.UnlimitedRvcAdCompleteDialog;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.hashtag.TopicDialog;
import cool.monkey.android.mvp.hashtag.TopicViewModel;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.UserFeatureTracker;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.service.state.chat.ChatPauseCounter;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.PhotoReviewGate;
import cool.monkey.android.util.TokenHandler;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.ViewAnimationUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import app.matchdialog.MatchDialogHolder;
import java.util.List;

import keyboard.KeyboardHeightDispatcher;
import logging.Logger;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import status.StatusEvent;
import sticker.StickerPreviewManager;
import storage.DatabaseException;

/**
 * 视频通话
 */
@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
    private static final Logger logger = new Logger(VideoChatActivity.class.getSimpleName());
    private ActivityVideochatBinding binding;
    private VideoMatchPresenter presenter;

    private BlankFragment blankFragment;
    private MsgFragment msgFragment;
    private MeFragment meFragment;
    private DashboardFragment dashboardFragment;

    private ChatPauseCounter chatState;

    private NoFreeTimesDialog noFreeTimesDialog;

    private long firstStartTime;
    private MatchDialogHolder dialogFactory;

    private CameraCapturer homeRefresher;
    private CommitDialog commitDialog;

    MatchTaskController matchTaskController;

    /**
     * Tabs are keyed by these strings, not by resource ids. This start value is replaced in
     * onCreate by getInitialTabId.
     */
    private String currentTabId = "R.id.rbt_home_video_chat_activity";

    VideoLayoutHelper gestureHelper = new VideoLayoutHelper();
    public int retryCount = 0;
    private CallStateListener callStateListener;
    private VideoCallEvent videoCallEvent;

    boolean shouldRestartMatch;

    private MatchInfoView chatBar;

    private EmojiStickerPanel emojiStickerView;
    private NewUserStoreDialog newUserStoreDialog;
    private RvcGameTipDialog rvcGameTipDialog;
    private GeneralConfigs generalConfigs;
    private PcgGuideView pcgGuideView;
    private AppsFlyerHelper inviteListener;
    private TopicViewModel topicViewModel;
    private EmojiDataManager.EmojiDataCallback emojiListener;

    private boolean awaitingSettingsResult;
    private Runnable pendingRunnable;
    private MatchBannerAd adController;
    private View popupView;
    private int tabIndex;

    /**
     * The dispatcher is a process-wide singleton, so callbacks can arrive after this activity is
     * gone. They are ignored then, and the listener is removed in onDestroy.
     */
    private KeyboardHeightDispatcher.HeightListener networkListener = new KeyboardHeightDispatcher.HeightListener() {
        @Override
        public void onHeightChanged(int height) {
            if (ActivityNavigator.isActivityGone(VideoChatActivity.this)) return;
            VideoChatActivity.this.onKeyboardHeightChanged(height);
        }

        @Override
        public void onKeyboardShown(int height) {
        }

        @Override
        public void onClose() {

        }
    };

    /**
     * Notifies the presenter, then slides the chat bar out over 350 ms by a 60 dp offset.
     */
    public void dismissChatPanel() {
        if (this.presenter != null) {
            this.presenter.onChatPanelDismissed();
        }

        if (this.chatBar != null) {
            ViewAnimationUtil.INSTANCE.slideOutAndFade(this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
        }

    }


    public void showMatchBannerAd() {
        // The stub is inflated and the bottom inset added to its margin only on the first call,
        // since adController is non-null afterwards. Later calls only show the banner again.
        if (adController == null) {
            if (InsetsUtils.getInsets() != null){
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.popupStub.getLayoutParams();
                lp.bottomMargin += InsetsUtils.getInsets().bottom;
            }

            LayoutMatchBannerAdBinding adBinding = LayoutMatchBannerAdBinding.bind(binding.popupStub.inflate());
            adController = new MatchBannerAd(adBinding.getRoot());
            adController.setListener(new MatchBannerAd.CloseListener() {
                // Closing the banner restarts matching only while the activity is not finishing
                // and a presenter exists. The ad view is hidden in either case.
                @Override
                public void onClose() {
                    if (!VideoChatActivity.this.isFinishing() && VideoChatActivity.getPresenter(VideoChatActivity.this) != null) {
                        VideoChatActivity.getPresenter(VideoChatActivity.this).tryStartMatch();
                    }
                    VideoChatActivity.this.hideAdView();
                }
            });
        }
        adController.showBanner();
    }

    public void showNewUserStoreDialog(BillingProduct product) {
        if (this.newUserStoreDialog == null) {
            this.newUserStoreDialog = new NewUserStoreDialog();
        }

        this.newUserStoreDialog.setProduct(product);
        if (ActivityNavigator.isActive(this)) {
            this.newUserStoreDialog.showInternal(this.getSupportFragmentManager());
            // The "shown" flag is stored only when the dialog is actually shown, so an inactive
            // activity leaves it unset.
            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG", true);
        }

        this.newUserStoreDialog.setPurchaseListener(new NewUserStoreDialog.PurchaseListener() {
            @Override
            public void onPurchase(BillingProduct result) {
                if (VideoChatActivity.getPresenter(VideoChatActivity.this) != null) {
                    VideoChatActivity.getPresenter(VideoChatActivity.this).buyProduct(result, "new_discount", true);
                }
            }
        });
    }

    @Override
    public void showProducts(List<BillingProduct> products) {
        // The first non-null new-user product opens the store dialog and returns, and matching
        // does not start here. With no such product, or a null or empty list, the dialog is marked
        // as shown and matching starts at once.
        if (products != null && !products.isEmpty()) {
            for(BillingProduct item : products) {
                if (item != null && item.isNewUser()) {
                    this.showNewUserStoreDialog(item);
                    return;
                }
            }

            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG", true);
            if (this.presenter != null) {
                this.presenter.tryStartMatch();
            }

        } else {
            SharedPrefs.getInstance().putBoolean("HAVE_SHOW_NEW_USER_STORE_DIALOG", true);
            if (this.presenter != null) {
                this.presenter.tryStartMatch();
            }

        }
    }

    @Override
    public void onPurchaseComplete() {
        // The banner is shown only while the activity is alive and not finishing.
        if (!this.isFinishing() && this.isActivityAlive()) {
            this.showMatchBannerAd();
        }

    }

    public void dismissNoFreeTimesDialog() {
        BaseFragmentDialog dialog = this.noFreeTimesDialog;
        if (dialog != null) {
            dialog.dismissInternal();
        }

    }

    public void exitMatch(boolean shouldCacheAsNext) {
        this.exitTwoP(true, shouldCacheAsNext);
        if (this.presenter != null) {
            AnalyticsTracker.getInstance().trackEvent("entrance_2p_click", "type", "out");
        }

        // A positive firstStartTime goes to onLastSeen instead of showMatchControl.
        // checkMatchControlRunOut runs in both cases.
        if (this.firstStartTime > 0L) {
            this.onLastSeen(this.firstStartTime);
        } else {
            this.showMatchControl(shouldCacheAsNext);
        }

        this.checkMatchControlRunOut();
    }

    public void onVideoStateChanged(int state) {
        if (pcgGuideView != null) {
            pcgGuideView.dismissInternal();
        }
        // The chat bar is shown for every state except 5. State 5 leaves its visibility unchanged.
        if (this.chatBar != null && state != 5) {
            this.chatBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dereferences presenter directly, so it must only be called once the presenter is created.
     * With setCallback, a remaining count of 2 keeps the team layout, while a count of 1 goes back
     * to single-video views. Counts other than 1 or 2 only hide the mask.
     */
    public void onDuoUserLeft(int leftUserId, boolean setCallback) {
        this.presenter.removeBlockedUid(leftUserId);
        this.updateDuoSlot(leftUserId);
        if (setCallback) {
            int matchedUserCount = this.presenter.getMatchCount();
            if (matchedUserCount == 2) {
                this.gestureHelper.layoutTeam();
                this.getSquadView().setSession(this.presenter.getMatchedUsers(), null);
                this.showRatingPrompt2();
            } else if (matchedUserCount == 1) {
                // Returns before hiding the mask and before updateSecureFlag when there are no
                // matched users.
                if (this.presenter.getMatchedUsers() == null) {
                    return;
                }

                this.cancelRaltetoProgress();
                this.binding.closeIcon.setVisibility(View.GONE);
                this.showVideoViews();
                this.getSquadView().clear();
                this.getTeamVideoController().bindPresenter(this.presenter);
                this.showRatingPrompt2();
            }

            this.binding.maskView.setVisibility(View.GONE);
        } else {
            if (this.presenter.getMatchedUsers() == null) {
                return;
            }
            MatchedUsers.MatchedUser oldUser = this.presenter.getMatchedUsers().getUserById(leftUserId);
            this.presenter.getMatchedUsers().removeUser(oldUser);
            logger.debug("duo liveUser:" + this.presenter.getMatchedUsers().getUsers().get(0).getFirstName());
            int matchedUserCount = this.presenter.getMatchCount();
            logger.info("duo onSomeOneLeft matchedUserCount = " + matchedUserCount + ",mVideoChatPresenter.mTeamProxy.isOneDuo() = " + this.presenter.matchConfig.isOneDuo() + ",video2.tag=" + this.binding.bottomFrame.getTag() + ",video3.tag=" + this.binding.leftFrame.getTag());
            if (matchedUserCount == 1) {
                DuoManager.instance.setMyUid(this.presenter.getFirstUserGender());
                // With one user left, isOneDuo switches back to single-video views. Otherwise the
                // team layout is kept.
                if (this.presenter.matchConfig.isOneDuo()) {
                    this.cancelRaltetoProgress();
                    this.binding.closeIcon.setVisibility(View.GONE);
                    this.showVideoViews();
                    this.getSquadView().clear();
                    this.getTeamVideoController().bindPresenter(this.presenter);
                    this.showRatingPrompt2();
                } else {
                    this.showRatingPrompt2();
                    this.gestureHelper.layoutTeam();
                }
            } else {
                this.showRatingPrompt2();
            }

            this.binding.maskView.setVisibility(View.GONE);
        }

        // Runs on every path that does not return early above.
        this.updateSecureFlag(true);
    }

    @Override
    public void showUserDetails(OnlineOption markers, DiscoverFilterResponse filter) {
        this.updateGenderFilterView();
    }

    public void showRvcTopicDialog() {
        // Ignores a rapid second tap, so only one topic dialog is opened.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        TopicDialog.Companion.newInstance("rvc").showInternal(this.getSupportFragmentManager());
    }



    /**
     * timeRemaining is in milliseconds. For example, 125000 gives minutes 125 / 60 = 2 and seconds
     * 125 % 60 = 5, shown as "2:5", because seconds are not zero-padded.
     */
    public void updateCountdown(boolean shouldShowRefreshing, long timeRemaining) {
        if (this.binding.followLayout != null) {
            this.binding.followLayout.setVisibility(shouldShowRefreshing ? View.VISIBLE : View.GONE);
            if (shouldShowRefreshing) {
                this.binding.followLayout.setVisibility(View.VISIBLE);
                this.binding.timeText.setText(ResourceUtils.getFormattedString(R.string.refresh_in_minutes_seconds, new Object[]{timeRemaining / 1000L / 60L + ":" + timeRemaining / 1000L % 60L}));
            } else {
                this.binding.followLayout.setVisibility(View.GONE);
                this.cancelRatingTimer();
            }
        }
    }

    @Override
    public void resetTeamVideo() {
        this.getTeamVideoController().reset();
        this.getTeamVideoController().refreshLayout();
    }

    @Override
    public void setTimerSeconds(int seconds) {
        if (this.binding.countText != null) {
            // Zero hides the counter, but the text is still set to "0".
            this.binding.countText.setVisibility(seconds == 0 ? View.GONE : View.VISIBLE);
            this.binding.countText.setText(String.valueOf(seconds));
        }
    }

    @Override
    public void showMatchCount(int matchCount) {
        // The count is stored only while a presenter exists, and any pending joinTeamTask on the
        // presenter's handler is then cancelled.
        if (this.presenter != null) {
            this.retryCount = matchCount;
            this.presenter.getTaskHandler().removeCallbacks(joinTeamTask);
        }
    }



    public void hideChatPanel() {
        // The chat bar is set to GONE before the slide-out animation starts, so it disappears
        // immediately.
        this.binding.closeButton.setVisibility(View.GONE);
        if (this.chatBar != null) {
            this.chatBar.setChatTypeVisibility(View.INVISIBLE);
            this.chatBar.setChatNearby(0);
            this.chatBar.setVisibility(View.GONE);
            ViewAnimationUtil.INSTANCE.slideOutAndFade(this.chatBar, 350L, DimenUtils.dpToPixel(60.0F));
        }

    }

    public void cancelMatchTask() {
        if (this.matchTaskController != null) {
            this.matchTaskController.cancel();
        }

    }

    @Override
    public void showSendGiftPanel() {
        // Null after onDestroy, or when onCreate stopped at the database error.
        if (this.dialogFactory == null) {
            return;
        }
        this.dialogFactory.provideSecurityDialog().showInternal(this.getSupportFragmentManager());
    }

    public void hideVideoOverlay() {
        // The match timer is cancelled only when the overlay is currently shown, so repeated calls
        // do nothing.
        if (this.binding.cardView != null && this.binding.cardView.getVisibility() != View.GONE) {
            this.cancelMatchTimer();
            this.binding.cardView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 99 with result 98 or 100 opens the message tab without the initial-switch flag.
        if (requestCode == 99 && resultCode == 98) {
            this.switchTab("R.id.rbt_msg_video_chat_activity", false);
        } else if (requestCode == 99 && resultCode == 100) {
            this.switchTab("R.id.rbt_msg_video_chat_activity", false);
        } else if (resultCode != 0) {
            if (requestCode == 101 && this.homeRefresher != null && !this.homeRefresher.isPreviewing()) {
                this.homeRefresher.onCameraOpened();
                this.showTopBottomBars(false, "R.id.rbt_home_video_chat_activity");
            }

        } else if (requestCode == 129 && this.awaitingSettingsResult) {
            this.awaitingSettingsResult = false;
        }

    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onChildrenBanUpdate(DefaultNotificationEvent result) {
        if (result != null) {
            // Any non-null notification shows the ban with an empty argument and refreshes the
            // match entry.
            this.showChildrenBan("");
            this.refreshMatchEntry();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        this.setVolumeControlStream(3);
        // Passing null instead of savedInstanceState makes the framework restore no saved fragment
        // or view state, so after recreation the tab fragments come only from initTabFragments
        // below.
        super.onCreate(null);
        this.binding = ActivityVideochatBinding.inflate(this.getLayoutInflater());
        this.gestureHelper.binding = this.binding;
        this.getWindow().setSoftInputMode(48);
        this.setContentView(this.binding.getRoot());
        this.applyWindowInsets();
        this.initClickListeners();

        // If any of these setup steps throws DatabaseException, the user is signed out and
        // onCreate returns early, so nothing after this block (listeners, EventBus registration,
        // presenter init) runs for this instance.
        try {
            this.topicViewModel = new ViewModelProvider(this).get(TopicViewModel.class);
            this.presenter = new VideoMatchPresenter();
            this.gestureHelper.setTeam(this.presenter.matchConfig);
            this.inviteListener = new AppsFlyerHelper(this);
            this.setRefreshCallback(this.inviteListener);
            this.dialogFactory = new MatchDialogHolder(this.presenter, this);
        } catch (DatabaseException e) {
            e.printStackTrace();
            ActivityNavigator.signOutToLogin(this, "database_error", null);
            // The instrumentation end call must run on the early return too, to pair with
            // activityCreateBeginIns at the top.
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        this.handler = new TokenHandler();
        // Waits for the first layout with a non-zero right edge to learn the real overlay size,
        // then removes itself so the size is recorded only once. Later size changes are not
        // tracked.
        this.binding.overlayLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right > 0) {
                    VideoChatActivity.setScreenWidth(VideoChatActivity.this, right - left);
                    VideoChatActivity.setScreenHeight(VideoChatActivity.this, bottom - top);
                    VideoChatActivity activity = VideoChatActivity.this;
                    activity.gestureHelper.setSize(VideoChatActivity.getMatchState(activity), VideoChatActivity.getCallType(VideoChatActivity.this));
                    VideoChatActivity.getBinding(VideoChatActivity.this).overlayLayout.removeOnLayoutChangeListener(this);
                }
            }
        });
        this.initHelper();
        this.initViewListeners();
        this.generalConfigs = CurrentUserManager.getInstance().getGeneralConfigs2();
        this.initTabFragments();
        this.currentTabId = this.getInitialTabId();
        this.switchTab(this.currentTabId, true);
        this.initPresenter2();
        this.registerStateListener();
        this.updateBottomViewsVisibility();
        this.restoreChatView(this.currentTabId, true);
        this.handleNotificationIntent(this.getIntent());
        this.chatState = new ChatPauseCounter("ChatStateService");
        ValueTracker.getInstance().setListener(this);
        this.reportChatStats();
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DeviceInfoCollector.reportDeviceInfoAsync(true);
        this.observeRvcState();
        this.observeRvcGameTip();
        DuoManager.instance.getSquadState().start();
        KeyboardHeightDispatcher.INSTANCE.addCallback(this.networkListener);
        this.resetVideoViews();
        this.initAdObservers();
        this.checkPendingDialogs();
        RecommendationCache.getInstance().preload();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Only tasks posted by this activity's TokenHandler are removed here. All remaining
        // callbacks and messages are cleared at the end.
        if (this.handler instanceof TokenHandler) {
            ((TokenHandler)this.handler).removeOwnTasks();
        }
        AdIntervalTimer.AD_TIME.stopTimer();
        StickerPreviewManager.removeForGroup(this.binding.getRoot());
        super.onDestroy();
        if (this.networkListener != null) {
            KeyboardHeightDispatcher.INSTANCE.removeCallback(this.networkListener);
        }

        if (this.emojiListener != null) {
            EmojiDataManager.getInstance().removeCallback(this.emojiListener);
            this.emojiListener = null;
        }

        if (this.emojiStickerView != null) {
            this.emojiStickerView.destroy();
            this.emojiStickerView = null;
        }

        this.onPause2Dismiss(this.currentTabId, false);
        this.releaseSession();
        this.stopChatService();
        if (this.callStateListener != null) {
            this.callStateListener.onDestroy();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        this.cancelRaltetoProgress();
        this.cancelMatchTimer();
        this.cancelRatingTimer();
        PhotoReviewGate.getInstance().reset();
        // Guarded because onCreate may have returned before the presenter was created.
        if (this.presenter != null) {
            this.presenter.setRunning(false);
        }

        // Cleared so that showSendGiftPanel does nothing after destruction.
        this.dialogFactory = null;
        if (this.pendingRunnable != null) {
            this.getHandler().removeCallbacks(this.pendingRunnable);
        }

        this.getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onLQUserFeature(UserFeatureTracker.UserFeatureEvent event) {
        if (event == null) {
            return;
        }
        binding.shareText.setText(event.toString());
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onMatchLimitAdRewardCommonEvent(MatchLimitAdRewardCommonEvent event) {
        // Sticky events are removed once handled, so a later registration does not receive the
        // same reward again.
        EventBus.getDefault().removeStickyEvent(event);
        this.dismissNoFreeTimesDialog();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onModeTypeChange(ModeTypeChangeEvent event) {
        // The config is reset before refetching, so bottom views are updated from the reset state
        // first. onDisconnected runs only if the activity still exists when the fetch returns, and
        // its exceptions are swallowed.
        AppConfig.getInstance().reset();
        this.updateBottomViewsVisibility();
        AppConfig.getInstance().fetchAppInfo(new ResultCallback<GetAppInfoV2Response>() {
            @Override
            public void onResult(GetAppInfoV2Response response) {
                AnalyticsReporter.getInstance().setProperty("model_type", AppConfig.getInstance().isTp() ? "TP" : "normal");
                if (!ActivityNavigator.isActivityGone(VideoChatActivity.this)) {
                    try {
                        VideoChatActivity.this.onDisconnected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A duo intent is checked before a restore intent, so an intent matching both is treated
        // as duo.
        if (DuoManager.instance.isDuoIntent(intent)) {
            blankFragment.setRvcFinishEnabled(false);
            this.switchTab("R.id.rbt_home_video_chat_activity", false);
        } else if (RestoreIntentManager.getInstance().isRestoreIntent(intent)) {
            this.restorePageFromIntent(intent);
        } else {
            this.handleNotificationIntent(intent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        this.onPause2("Activity pause");
        if (this.homeRefresher != null) {
            this.homeRefresher.stopRendering();
        }

        // Rendering stops and the review gate is deactivated on every pause.
        PhotoReviewGate.getInstance().deactivate();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onReceivedAdReward(AdRewardNotificationEvent event) {
        if (event == null) {
            return;
        }
        // Removed before branching, so a sticky reward is handled once whichever branch runs.
        // Fetch errors in the branches below are ignored.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isUnlimitedRvcReward()) {
            AdConfigManager.getInstance().fetchUnlimitedMatchRvcAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean amount) {
                    FreeUnlimitedMatchInfo freeUnlimitedMatchInfo = new FreeUnlimitedMatchInfo();
                    freeUnlimitedMatchInfo.setFreeUnlimitedMatchEndAt(event.getFreeUnlimitedMatchEndAt());
                    AdNoticeManager.getInstance().onUnlimitedInfoFetched(freeUnlimitedMatchInfo, null);
                    SharedPrefs.getInstance().putBooleanForAccount("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", true);
                    UserProfileUpdateEvent.post();
                    // The completion dialog is shown only while resumed and active. Otherwise only
                    // the stored state above (unlimited info, the finish flag, the profile update)
                    // takes effect.
                    if (VideoChatActivity.getResumed(VideoChatActivity.this) && ActivityNavigator.isActive(VideoChatActivity.this)) {
                        VideoChatActivity.getBinding(VideoChatActivity.this).muteText.setVisibility(View.VISIBLE);
                        if (VideoChatActivity.getStateHelper(VideoChatActivity.this) != null) {
                            UnlimitedRvcAdCompleteDialog dialog = VideoChatActivity.getStateHelper(VideoChatActivity.this).provideUnlimitedRvcAdCompleteDialog();
                            dialog.setData(event.getAmount(), new UnlimitedRvcAdCompleteDialog.CompleteListener() {
                                @Override
                                public void onComplete() {
                                    VideoChatActivity.this.onMatchRequest("ad_complete", MatchFragmentController.MatchFilterType.GENDER);
                                    EventBus.getDefault().post(new ChangeSelectGirlEvent());
                                }
                            });
                            dialog.showInternal(VideoChatActivity.this.getSupportFragmentManager());
                        }
                    }

                }

                @Override
                public void onError(String msg) {
                }
            });
        } else if (event.isFreeCoinsReward()) {
            AdConfigManager.getInstance().fetchFreeCoinsRewardAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean result) {
                    // An incomplete free-coins reward shows the remaining count and score instead
                    // of refreshing the user. FreeCoinsCompletedEvent is posted in both cases.
                    if (event.isComplete()) {
                        CurrentUserManager.getInstance().refreshCurrentUser(new EmptyResultCallback<>());
                        FreeCoinsNotificationEvent coinsEvent = new FreeCoinsNotificationEvent();
                        coinsEvent.setAmount(event.getRewardScore());
                        EventBus.getDefault().post(coinsEvent);
                    } else {
                        StatusEvent.show(ResourceUtils.getFormattedString(R.string.ads_coins_complete_toast, new Object[]{AdConfigManager.getInstance().getFreeCoinsRemainCount(), AdConfigManager.getInstance().getFreeCoinsRewardScore()}), R.drawable.bg_status_event);
                    }

                    EventBus.getDefault().post(new FreeCoinsCompletedEvent());
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else if (event.isNoticeReward()) {
            // The flag is stored before the fetch, so it is set even if the notice ad fetch fails.
            SharedPrefs.getInstance().putBooleanForAccount("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", true);
            AdConfigManager.getInstance().fetchNotifyRvAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean result) {
                    CurrentUserManager.getInstance().refreshCurrentUser(null);
                    AdNoticeManager.getInstance().scheduleInviteDialog(event.getRewardScore());
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else {
            StatusEvent.show(ResourceUtils.getStringById(R.string.ads_coins_un_complete_toast), R.drawable.bg_warn_event);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart() {
        // Restart instrumentation brackets the superclass call.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}
