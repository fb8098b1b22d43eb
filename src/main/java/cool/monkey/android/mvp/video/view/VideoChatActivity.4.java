package cool.monkey.android.mvp.video.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import constants.AppConstants;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.DontIngorePeopleDialog;
import cool.monkey.android.dialog.NewCommitDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.PermanentlyBannedDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.ReviewingState;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.BottomWidgetView;
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ViewUtils;
import app.video.room.DuoManager;
import env.Env;
import listeners.BottomWidgetListener;
import listeners.MatchUserCardListener;
import listeners.TimeBarListener;
import logging.Logger;
import app.dao.LogDataStore;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import org.greenrobot.eventbus.EventBus;
import java.util.HashMap;
import java.util.Map;

/**
 * Video match screen. It places friend and stranger cards, timers, banners and dialogs around the
 * call, and reacts to ban and reviewing state.
 */
@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView, RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener, BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {

    private static final Logger logger = new Logger(VideoChatActivity.class.getSimpleName());
    TwoPPairUserWaitingView chatFragment;
    private MatchedUsers.MatchUser matchedUser;
    private VideoMatchPresenter presenter;
    private LinearLayout leftPanel;
    private int topOffset;
    private LinearLayout rightPanel;
    private LinearLayout bottomContainer;
    private GiftOverlay callStateListener;
    private Drawable backgroundDrawable;
    private MatchBlurFragment matchBlurFragment;
    private EmojiStickerPanel emojiStickerPanel;
    private NoFreeTimesDialog noFreeTimesDialog;
    private MatchUserBottomView coverView;
    private BottomWidgetView bottomWidget;
    private BlankFragment blankFragment;
    private MatchTimeBarController controlView;
    private MatchDialogHolder matchDialogHolderBuilder;
    private VideoCallEvent videoCallEvent;
    private ActivityVideochatBinding binding;
    private int screenHeight;
    private RvcGameTipDialog rvcGameTipDialog;
    private int screenWidth;
    private int notificationType;
    private TwoPPairAcceptedNewEvent pairAcceptedEvent;
    private PermanentlyBannedDialog permanentlyBannedDialog;
    private int pageType;
    private View bottomView;
    private View clickView;
    private DontIngorePeopleDialog dontIgnorePeopleDialog;
    private BackToStateOneDialog backToStateOneDialog;
    private boolean isIdle = true;
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser3();
    private final Map<String, Integer> tabButtonIds = new HashMap<>();
    private Runnable hideRunnable;
    private Runnable cancelCallRunnable;

    private void applyWindowInsets() {
        // topOffset is kept because every dp-based top margin in the friend-status layouts is
        // measured from below the status bar. This must run before those layouts are built, or
        // they are placed as if the offset were 0.
        int statusBarHeight = topOffset = DimenUtils.getStatusBarHeight(this);
        addTopMargin(binding.topBarLayout, statusBarHeight);
        addTopMargin(binding.topLeftLayout, topOffset);
        addTopMargin(binding.topRightLayout, topOffset);
        addTopMargin(binding.topCenterLayout, topOffset);
        addTopMargin(binding.topActionLayout, topOffset);
        addTopMargin(binding.statusLabel, topOffset);
        // The bottom margins below are incremented, not assigned, so each call adds the bottom
        // inset again. The status-bar margins above depend on addTopMargin.
        if (InsetsUtils.getSystemInsets() != null) {
            binding.bottomLayout.setPadding(0, 0, 0, InsetsUtils.getSystemInsets().bottom);
            ((RelativeLayout.LayoutParams) binding.bottomLeftButton.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
            ((RelativeLayout.LayoutParams) binding.bottomRightButton.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
            ((RelativeLayout.LayoutParams) binding.bottomCenterButton.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
            ((RelativeLayout.LayoutParams) binding.bottomBar.getLayoutParams()).bottomMargin += InsetsUtils.getSystemInsets().bottom;
        }
    }

    private void updateVideoBanner(boolean isFreeTrail) {
        CurrentUser currentUser1 = CurrentUserManager.getInstance().getCurrentUser3();
        // With no current user the banner is always hidden.
        if (currentUser1 == null) {
            this.binding.banBanner.setVisibility(8);
            return;
        }
        // The banner needs both an active match ban and the free-trial flag.
        if (MatchBanHelper.INSTANCE.hasMatchBan() && isFreeTrail) {
            this.binding.banBanner.setVisibility(0);
            return;
        }
        this.binding.banBanner.setVisibility(8);
    }

    /**
     * These static helpers give code outside the instance access to private members. Each returns
     * or calls exactly the member shown, whatever the helper is named.
     */
    static Runnable getRetryRunnable(VideoChatActivity activity) {
        return activity.stateTask;
    }

    static void updateOnlineStatus(VideoChatActivity activity) {
        activity.refreshOnlineStatus();
    }

    private void handleNotificationIntent(Intent intent) {
        if (intent.getExtras() != null) {
            // -1 is the value when the key is absent. It matches no case, so it falls to the
            // default branch and only a notification link is acted on.
            notificationType = intent.getIntExtra("TWOP_INVITE_INTENT_MAIN_KEY", -1);
            logger.info("fromNotification mIntenKey: " + notificationType);
            // Each case reads a different extra holding a JSON event. Case 13 accepts a pair
            // invite, 15 accepts a video call, and 18 reports that the invited user left the room.
            switch (notificationType) {
                case 13:
                    // The match timer is turned off before the accepted invite is processed, so it
                    // does not run during the pair flow.
                    setMatchTimerEnabled(false);
                    pairAcceptedEvent = JsonUtils.fromJson(intent.getExtras().getString("ACCEPT_TWOP_INVITE_EVENT_KEY"), TwoPPairAcceptedNewEvent.class);
                    OtherUserManager.getInstance().fetchUser(pairAcceptedEvent.getInvitedUnionUid(), false, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile userProfile) {
                            // The user fetch is asynchronous. If the activity is finishing by
                            // then, the accepted invite is dropped.
                            if (isFinishing()) {
                                return;
                            }
                            pairAcceptedEvent.setUser(userProfile);
                            // Posting through a view runs the accept on the main thread, with the
                            // response type set to AUTO before DuoManager sees the event.
                            binding.sidePanel.post(new Runnable() {
                                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                @Override
                                public void run() {
                                    NBSRunnableInstrumentation.preRunMethod(this);
                                    pairAcceptedEvent.setResponseType(AppConstants.AcceptMode.AUTO);
                                    DuoManager.instance.onInvitationAccepted(pairAcceptedEvent);
                                    NBSRunnableInstrumentation.sufRunMethod(this);
                                }
                            });
                        }

                        // On a fetch error the accepted invite is not delivered anywhere.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                    break;
                case 15:
                    videoCallEvent = JsonUtils.fromJson(intent.getStringExtra("ACCEPT_TWO_P_NOTIFICATION_VIDEO_CALL_KEY"), VideoCallEvent.class);
                    // When the extra is missing or unparsable, nothing is fetched.
                    if (videoCallEvent == null) break;
                    int unionUid = videoCallEvent.getUnionUid();
                    ConversationService.getInstance().getConversationDetail(unionUid, new ResultCallback2<RichConversation>() {
                        @Override
                        public void onResult(RichConversation richConversation) {
                            videoCallEvent.setUser(richConversation.getUser());
                            VideoCallAcceptEvent acceptEvent = videoCallEvent.getAcceptEvent();
                            // The accept event is posted before the receive screen opens.
                            // clearAdapter runs on both success and error, so the adapter is
                            // cleared either way.
                            EventBus.getDefault().post(acceptEvent);
                            ActivityNavigator.openPreVideoReceive(VideoChatActivity.this, richConversation, false, false);
                            clearAdapter();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            clearAdapter();
                        }
                    });
                    break;
                case 18:
                    TwoPInvitedLeaveRoomEvent twoPInvitedLeaveRoomEvent = JsonUtils.fromJson(intent.getStringExtra("INVITED_LEAVE_ROOM_KEY"), TwoPInvitedLeaveRoomEvent.class);
                    // return and break have the same effect here, because the switch is the
                    // method's last statement.
                    if (twoPInvitedLeaveRoomEvent == null) return;
                    OtherUserManager.getInstance().fetchUser(twoPInvitedLeaveRoomEvent.getInvitedUnionUid(), false, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile userProfile) {
                            // The dialog title uses the fetched user's first name. On error, no
                            // dialog is shown.
                            String title = ResourceUtils.getFormattedString(R.string.des_chat_rooms_call_invitation_cancel_title, userProfile.getFirstName());
                            new NewCommitDialog().setIcon(R.drawable.ico_no_contacts).setTitle(title).setSubtitle(ResourceUtils.getStringById(R.string.des_chat_rooms_call_invitation_cancel_content)).setSecondaryText(ResourceUtils.getStringById(R.string.network_error_button)).showInternal(getSupportFragmentManager());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                    break;
                default:
                    String link = intent.getStringExtra("FROM_NOTIFICATION_LINK");
                    // Null and empty links are ignored.
                    if (!TextUtils.isEmpty(link)) {
                        showPrompt(link, false);
                    }
                    break;
            }
        }
    }

    private void showDontIgnoreDialog() {
        // This dialog exists only for page type 5, and is shown only while the activity is active.
        if (pageType != 5) {
            return;
        }
        if (matchDialogHolderBuilder != null) {
            // isStateSaved() is passed so the holder can configure the dialog for a state-saved
            // activity.
            dontIgnorePeopleDialog = matchDialogHolderBuilder.configureDontIngorePeopleDialog(isStateSaved());
            if (ActivityNavigator.isActive(this)) {
                dontIgnorePeopleDialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    static View getBottomView(VideoChatActivity activity) {
        return activity.bottomView;
    }

    static void resetMatchView(VideoChatActivity activity) {
        activity.resetVideoState();
    }

    private void stopPresenter() {
        if (presenter != null) {
            presenter.checkGenderCertification();
        }
    }

    static View getTopView(VideoChatActivity activity) {
        return activity.clickView;
    }

    static void toggleMatchView(VideoChatActivity activity, boolean enabled) {
        activity.setMatchViewEnabled(enabled);
    }

    private boolean isInChat() {
        return DuoManager.instance.isInSquad();
    }

    static int getMatchState(VideoChatActivity activity) {
        return activity.screenWidth;
    }

    static void showPairBanner(VideoChatActivity activity) {
        activity.resetMatchView();
    }

    private String getViewIdName(int id) {
        if (!tabButtonIds.isEmpty()) {
            for (Map.Entry<String, Integer> entry : tabButtonIds.entrySet()) {
                // The Integer value unboxes, so this compares ids by value. If two keys share an
                // id, HashMap iteration order picks which name is returned.
                if (entry.getValue() == id) {
                    return entry.getKey();
                }
            }
        }
        // The fallback name is used both when the map is empty and when no entry matches.
        return "R.id.rbt_home_video_chat_activity";
    }

    private void logSurfaceAdded(String flag) {
        // The log entry is written only in the sandbox environment, stamped with the current time.
        if (Env.Sandbox) {
            String message = "Add Video Surface To Container" + flag;
            LogDataStore.getInstance().saveLog(new TitledValue(System.currentTimeMillis(), message, message, 4));
        }
    }

    private void refreshFriendsStatus() {
        // presenter must be set before this runs. The match count decides between the 1P and 2P
        // layouts.
        setUpFriendsStatus2(presenter.getMatchCount());
    }

    static int getCallType(VideoChatActivity activity) {
        return activity.screenHeight;
    }

    static void resetUiState(VideoChatActivity activity) {
        activity.cancelPendingTasks();
    }

    /**
     * Inflated once and cached. After inflate() the ViewStub leaves the hierarchy, so a second
     * findViewById(R.id.vs_cover_header) would return null. Every caller must go through this
     * getter.
     */
    private BottomWidgetView getBottomWidget() {
        if (bottomWidget == null) {
            View coverHeaderLayout = ((ViewStub) findViewById(R.id.vs_cover_header)).inflate();
            // The header takes half the effective screen height less 40dp. For example, an
            // effective height of 2000px with 40dp at 110px gives 1000 - 110 = 890px.
            RelativeLayout.LayoutParams coverHeaderParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getEffectiveHeight() / 2 - DimenUtils.dpToPixel(40.0F));
            coverHeaderParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            coverHeaderLayout.setLayoutParams(coverHeaderParams);
            this.bottomWidget = new BottomWidgetView(coverHeaderLayout);
            this.bottomWidget.setListener(new BottomWidgetListener(presenter, this));
        }
        return this.bottomWidget;
    }

    private void setUpFriendsStatus2(int userSize) {
        logger.info("setUpFriendsStatus(), userSize = " + userSize);
        // The 1P layout is used when friend status can be shown. Otherwise the 2P layout is used.
        if (canShowFriendStatus()) {
            setUpFriendsStatus1P(userSize);
        } else {
            setUpFriendsStatus2P(userSize);
        }
    }

    static Runnable getPairHintRunnable(VideoChatActivity activity) {
        return activity.hideRunnable;
    }

    static void hideFriendStatus(VideoChatActivity activity) {
        activity.removeFriendsView2P();
    }

    /**
     * Inflated once from its ViewStub and cached, for the same reason as getBottomWidget.
     */
    private MatchUserBottomView getFriendsView() {
        if (coverView == null) {
            View coverLayout = ((ViewStub) findViewById(R.id.vs_card)).inflate();
            this.coverView = new MatchUserBottomView(coverLayout, this);
            this.coverView.setListener(new MatchUserCardListener(presenter, this));
        }
        return this.coverView;
    }

    /**
     * @param userSize 1: 1P
     */
    private void setUpFriendsStatus1P(int userSize) {
        LogUtils.e("setUpFriendsStatus1P, is AllFriend?:" + presenter.canUseSpecialFeature());
        // Layout depends on two things: whether the special feature is available, and whether one
        // or two users are matched. Sizes other than 1 or 2 change nothing.
        if (presenter.canUseSpecialFeature()) {
            if (userSize == 1) {
                // The flag is only ever set to true here. Its earlier value is read but not
                // otherwise used.
                boolean hasShowRating = SharedPrefs.getInstance().getBooleanWithDefault("hasShowRating", false);
                if (!hasShowRating) {
                    SharedPrefs.getInstance().putBoolean("hasShowRating", true);
                }
                setCoverVisible(true);
                leftPanel.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_onefirend_card));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(40.0F), DimenUtils.dpToPixel(36.0F));
                // Margins are dp values plus topOffset. For example, 209dp at 3x density is 627px,
                // plus a 72px status bar gives 699px.
                layoutParams.topMargin = DimenUtils.dpToPixel(209.0F) + topOffset;
                layoutParams.leftMargin = DimenUtils.dpToPixel(72.0F);
                leftPanel.setLayoutParams(layoutParams);
                ViewUtils.addToParent(leftPanel, binding.oneFriendContainer);
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(253.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(16.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                ViewUtils.addToParent(bottomContainer, binding.oneFriendContainer);
                getFriendsView().showFriendState();
                // Any pending cancel-call task is removed first, so only one is posted at a time.
                getHandler().removeCallbacks(cancelCallRunnable);
                if (canShowFriendStatus()) {
                    MatchedUsers matchedUsers = presenter.getMatchedUsers();
                    if (matchedUsers.isFriendCall()) {
                        setCallTimerEnabled(true);
                        SquadStats.trackCallStart(matchedUsers.getRoomId(), String.valueOf(presenter.getMatchId()));
                        if (matchedUser != null && !matchedUser.getIsPcGirl()) {
                            // The cancel-call task fires after 3 seconds. It is not scheduled when
                            // the matched user is a PC girl.
                            presenter.getHandler().postDelayed(cancelCallRunnable, 3000L);
                        }
                    }
                }
                // The swipe tip appears while HAS_SHOW_SWIPE_TIP is unset. This method never sets
                // it, so it shows on every qualifying 1P layout.
                if (matchedUser != null && !matchedUser.getIsPcGirl() && !SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                    binding.swipeTip.setVisibility(View.VISIBLE);
                    showRvcUpGuide();
                }
            } else if (userSize == 2) {
                removeFriendsView2P();
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.gravity = Gravity.START | Gravity.TOP;
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(8.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                ViewUtils.addToParent(bottomContainer, binding.twoFriendContainer);
                binding.statusLabel.setVisibility(View.VISIBLE);
                adjustBottomLayouts();
            }
        } else {
            if (userSize == 1) {
                // The end timer runs when there is no match yet or the current match is not
                // finished. For a finished match it is turned off.
                if (presenter.getMatchedUsers() == null || (!presenter.isMatchFinished(presenter.getMatchId()))) {
                    setEndTimerEnabled(true);
                    if (matchedUser != null && presenter.shouldClearChat(matchedUser.getUserId())) {
                        clearChat();
                    }
                } else {
                    setEndTimerEnabled(false);
                }
                MatchedUsers matchedUsers = presenter.getMatchedUsers();
                if (matchedUsers.isStrangerCall()) {
                    setCallTimerEnabled(true);
                    SquadStats.trackCallStart(matchedUsers.getRoomId(), String.valueOf(presenter.getMatchId()));
                    if (matchedUser != null && !matchedUser.getIsPcGirl()) {
                        presenter.getHandler().postDelayed(cancelCallRunnable, 3000L);
                    }
                } else {
                    getFriendsView().showStrangerState();
                }
                RelativeLayout.LayoutParams coverIconParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(96.0F), DimenUtils.dpToPixel(36.0F));
                coverIconParams.topMargin = DimenUtils.dpToPixel(253.0F) + topOffset;
                coverIconParams.leftMargin = DimenUtils.dpToPixel(16.0F);
                RelativeLayout.LayoutParams inviteBtnParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(24.0F), DimenUtils.dpToPixel(24.0F));
                inviteBtnParams.topMargin = DimenUtils.dpToPixel(192.0F) + topOffset;
                inviteBtnParams.leftMargin = DimenUtils.dpToPixel(100.0F);
                RelativeLayout.LayoutParams skipButtonParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(32.0F), DimenUtils.dpToPixel(32.0F));
                skipButtonParams.topMargin = DimenUtils.dpToPixel(271.0F) + topOffset;
                skipButtonParams.leftMargin = DimenUtils.dpToPixel(113.0F);
                leftPanel.setBackground(ResourceUtils.getDrawableById(R.drawable.bg_onefirend_card));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils.dpToPixel(40.0F), DimenUtils.dpToPixel(36.0F));
                layoutParams.topMargin = DimenUtils.dpToPixel(209.0F) + topOffset;
                layoutParams.leftMargin = DimenUtils.dpToPixel(72.0F);
                leftPanel.setLayoutParams(layoutParams);
                ViewUtils.addToParent(leftPanel, binding.oneFriendContainer);
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(253.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(16.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                ViewUtils.addToParent(bottomContainer, binding.oneFriendContainer);

                // Both delayed tasks are removed before reposting, so repeated layout calls do not
                // stack them.
                presenter.getHandler().removeCallbacks(hideRunnable);
                presenter.getHandler().removeCallbacks(showOverlayRunnable);
                if (canShowFriendStatus()) {
                    showProgressView();
                    if (matchedUser != null && !matchedUser.getIsPcGirl() && !SharedPrefs.getInstance().getBoolean("HAS_SHOW_SWIPE_TIP")) {
                        // The overlay is delayed 5 seconds and is skipped for PC-girl matches or
                        // once the swipe tip has been shown.
                        presenter.getHandler().postDelayed(showOverlayRunnable, 5000L);
                    }
                }
            } else if (userSize == 2) {
                binding.statusLabel.setVisibility(View.VISIBLE);
                adjustBottomLayouts();
                removeFriendsView2P();
                FrameLayout.LayoutParams bottomContainerLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomContainerLayout.gravity = Gravity.START | Gravity.TOP;
                bottomContainerLayout.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
                bottomContainerLayout.leftMargin = DimenUtils.dpToPixel(8.0F);
                bottomContainer.setLayoutParams(bottomContainerLayout);
                ViewUtils.addToParent(bottomContainer, binding.twoFriendContainer);
            }
        }
    }

    static Runnable getMatchHintRunnable(VideoChatActivity activity) {
        return activity.cancelCallRunnable;
    }

    static void attachVideoSurface(VideoChatActivity activity, ViewGroup target) {
        activity.hideVideoContainer(target);
    }

    /**
     * Inflated once from its ViewStub and cached. A second inflate of the same stub is not
     * possible.
     */
    private MatchTimeBarController getGiftWidget() {
        if (controlView == null) {
            View giftLayout = ((ViewStub) findViewById(R.id.vs_gift_panel)).inflate();
            this.controlView = new MatchTimeBarController(giftLayout);
            this.controlView.setListener(new TimeBarListener(presenter, this));
        }
        return this.controlView;
    }

    private void observeRvcState() {
        // The observer is bound to this activity's lifecycle. A non-null state means a ban is
        // active. Null means it was lifted, so the banner is hidden and any banned dialog
        // dismissed.
        MatchBanHelper.INSTANCE.getBanState().observe(VideoChatActivity.this, state -> {
            if (state != null) {
                // Ongoing-session handling runs only when not idle. In RVC state, pay-to-unban is
                // enabled and the tag result shown. Otherwise the squad is left, or the page
                // refreshes when not in one.
                if (!isIdle) {
                    if (ChatStateService.getInstance().isRvcState()) {
                        MatchBanHelper.INSTANCE.setPayUnbanEnabled(true);
                        MatchRiskInfo riskInfo = MatchRiskInfo.constructBanInfo(state.getBanDetail());
                        if (presenter != null) {
                            MatchEventTracker.trackDiscomfortShow(riskInfo, presenter.getMatchedUsers());
                        }
                        showTagResult(riskInfo, false);
                    } else {
                        if (ChatStateService.getInstance().isLegacyDenied()) {
                            if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().timerView != null) {
                                presenter.notifyInvitedLeave(chatFragment.getBinding().timerView.getStartSecond());
                            }
                        }
                        if (isInChat()) {
                            presenter.leaveSquad();
                        } else {
                            showRefreshing();
                        }
                        // The match state is refreshed only for states not already marked handled,
                        // so the same ban is not applied twice.
                        if (!state.isHandled()) {
                            updateMatchState();
                        }
                    }
                }
                removeDashboardFragment();
                presenter.updateOnlineOption();
                binding.restrictedTitle.setText(ResourceUtils.getStringById(R.string.restricted_functions_title));
                binding.statusIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.btn_lock));
                boolean canRequest = MatchBanHelper.INSTANCE.isMatchBanEnabled();
                // The match-ban flag is one-shot. When set, it is cleared and the banner step is
                // skipped for this emission. The next non-null state then reaches the banner
                // check.
                if (canRequest) {
                    MatchBanHelper.INSTANCE.setMatchBanEnabled(false);
                    return;
                }
                // The ban banner is shown only while idle. During a session the branch above
                // handles the ban.
                if (isIdle) {
                    binding.banBanner.setVisibility(View.VISIBLE);
                }
            } else {
                binding.banBanner.setVisibility(View.GONE);
                if (permanentlyBannedDialog != null) {
                    permanentlyBannedDialog.dismiss();
                }
            }
        });
    }

    private void setUpFriendsStatus2P(int userSize) {
        LogUtils.e("setUpFriendsStatus2P");
        removeFriendsView2P();
        FrameLayout.LayoutParams childFrameLayout2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childFrameLayout2.gravity = Gravity.START | Gravity.TOP;
        childFrameLayout2.topMargin = DimenUtils.dpToPixel(8.0F) + topOffset;
        childFrameLayout2.leftMargin = DimenUtils.dpToPixel(8.0F);
        bottomContainer.setLayoutParams(childFrameLayout2);
        ViewUtils.addToParent(bottomContainer, binding.twoFriendContainer);
        binding.statusLabel.setVisibility(View.VISIBLE);
        // After the shared 2P container setup, one user adjusts the top layouts and two users add
        // user-info views. Other sizes stop at the container setup.
        if (userSize == 1) {
            adjustTopLayouts();
        } else if (userSize == 2) {
            addUserInfoViews();
        }
    }

    static Runnable getRetryRunnable2(VideoChatActivity activity) {
        return activity.connectTask;
    }

    static void updateFriendsView(VideoChatActivity activity) {
        activity.applyAppLayout();
    }

    /**
     * Built on the friend card's gift container, so the first call also inflates that card.
     */
    private GiftOverlay getPairPanel() {
        if (callStateListener == null) {
            callStateListener = new GiftOverlay(getFriendsView().getGiftContainer());
        }
        return this.callStateListener;
    }

    private void observeRvcGameTip() {
        ReviewingRestrictionManager.getReviewingState().observe(VideoChatActivity.this, new Observer<ReviewingState>() {
            @Override
            public void onChanged(ReviewingState revState) {
                // Emissions can arrive after the binding is gone. They are ignored then.
                if (binding == null) return;
                if (revState != null) {
                    // Restriction handling runs only when getResumed reports false. The dashboard
                    // fragment is removed for any non-null state.
                    if (!getResumed(VideoChatActivity.this)) {
                        if (ChatStateService.getInstance().isRvcState()) {
                            showRefreshing();
                            ReviewingRestrictionManager.tryToShowRvcGuidePage("rvc");
                        } else {
                            if (ChatStateService.getInstance().isLegacyDenied()) {
                                if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().timerView != null) {
                                    presenter.notifyInvitedLeave(chatFragment.getBinding().timerView.getStartSecond());
                                }
                            }
                            if (invokeCanShow(VideoChatActivity.this)) {
                                presenter.leaveSquad();
                            } else {
                                showRefreshing();
                            }
                        }
                    }
                    removeDashboardFragment();
                }
                // The action bar shows only when getResumed reports true and a reviewing state
                // exists.
                binding.actionBar.setVisibility(getResumed(VideoChatActivity.this) && revState != null ? View.VISIBLE : View.GONE);
            }
        });
    }

    static Runnable getCallRunnable(VideoChatActivity activity) {
        return activity.showOverlayRunnable;
    }

}
