package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentTransaction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import app.constants.AppConstants;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.databinding.LayoutRoomUserInfoTitleDuoBinding;
import cool.monkey.android.dialog.AddMatchTimesDialog;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.DontIngorePeopleDialog;
import cool.monkey.android.dialog.MatchReceiveErrorDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.NoMatchTimesDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.dialog.UploadVideoFailedDialog;
import cool.monkey.android.event.KnockConvoEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.fragment.MeFragment;
import cool.monkey.android.fragment.WallFragment;
import cool.monkey.android.fragment.match.MatchFragmentController;
import cool.monkey.android.fragment.message.MsgFragment;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.module.carddiscover.fragment.DiscoverSwipeFragment;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.PhotoReviewGate;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewAnimationUtil;
import debug.Logger2;
import app.video.room.DuoManager;
import app.imageloading.ImageLoader;
import java.util.HashMap;
import java.util.Map;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import app.ralteto.RaltetoProgressRunnable;

public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView,
        RestoreIntentManager.ExtraIntentProvider, ValueTracker.Listener,
        BackToStateOneDialog.BackListener, NoFreeTimesDialog.Listener {
    private static final long AUTO_HIDE_MESSAGE_TIP_DELAY = 3000L;
    private static final long DOUBLE_PRESS_INTERVAL = 2000L;
    /**
     * Prefs key marking that the automatic first match has already run.
     */
    private static final String MATCH_CONTROL_FRAGMENT_FIRST_SHOE = "MATCH_CONTROL_FRAGMENT_FIRST_SHOE";
    private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());
    private VideoMatchPresenter presenter;
    private ActivityVideochatBinding binding;
    /**
     * -1 marks "no earlier press". The first press then always differs from it by far more than
     * 2000 ms, so it shows the toast instead of finishing.
     */
    private long lastBackPressTime = -1;
    TwoPPairUserWaitingView chatFragment;
    MatchOverlayView handlerHolder;
    private boolean waitingViewAdded;
    private boolean matchInProgress;
    private DiscoverSwipeFragment discoverFragment;
    private MsgFragment msgFragment;
    private MeFragment meFragment;
    private WallFragment wallFragment;
    private BlankFragment blankFragment;
    private MatchFragmentController matchFragment;
    private EmojiDataManager.EmojiDataCallback emojiListener;
    private CountDownTimer countDownTimer;
    private Runnable pendingRunnable2;
    private RvcGameTipDialog rvcGameTipDialog;
    /**
     * Read once, when the activity object is created.
     */
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser3();
    private BackToStateOneDialog backToStateOneDialog;
    private MatchReceiveErrorDialog matchReceiveErrorDialog;
    private MatchDialogHolder dialogFactory;
    private DashboardFragment dashboardFragment;
    private RaltetoProgressRunnable bottomHelper;
    private RvcGameTipDialog rvcGameTipDialog2;
    private UploadVideoFailedDialog uploadVideoFailedDialog;
    private CommitDialog commitDialog;
    private LinearLayout bottomLayout;

    private final Map<String, Integer> tabButtonIds = new HashMap<>();
    private DontIngorePeopleDialog dontIgnorePeopleDialog;
    private NoFreeTimesDialog noFreeTimesDialog;
    private boolean chatPaused;
    private boolean isIdle = true;
    private boolean addLimitActive;
    /**
     * The presenter is told first, then the activity's report dialog reference is cleared.
     */
    private BaseFragmentDialog.OnDismissListener reportDialogDismissListener = new BaseFragmentDialog.OnDismissListener() {
        @Override
        public void onDismiss(BaseFragmentDialog dialog) {
            presenter.onReportDialogDismissed();
            VideoChatActivity.setReportDialog(VideoChatActivity.this, null);
        }
    };

    @Override
    public void updateLiveState(boolean isLive, int matchLimit) {
        // Dialogs appear only when live. A positive limit shows the add-times dialog with that
        // count, and zero or less shows the no-times dialog.
        if (isLive) {
            if (matchLimit > 0) {
                new AddMatchTimesDialog().setMatchTimes(matchLimit).showInternal(getSupportFragmentManager());
            } else {
                new NoMatchTimesDialog().showInternal(getSupportFragmentManager());
            }
        }
    }

    @Override
    public boolean isLive() {
        // True only while matching and while dialogs can be shown.
        return !isIdle && canShowDialog();
    }


    public void addUserInfoViews() {
        bindAddFriendView(binding.bottomFrame, getContainerTag(binding.bottomFrame));
        bindAddFriendView(binding.leftFrame, getContainerTag(binding.leftFrame));
        bindAddFriendView(binding.topFrame, getContainerTag(binding.topFrame));
    }

    /**
     * Nothing happens unless rightFrame is bound. isIdle turns false first, so isLive() reports
     * the match. Photo review stays off until onBack turns it back on.
     */
    public void enterMatchState(boolean animate, boolean updateList, boolean pearBaby) {
        if (binding.rightFrame != null) {
            isIdle = false;
            PhotoReviewGate.getInstance().setPhotoReviewEnabled(false);
            AudioFocusManager.getInstance().requestFocus(4);
            // The shadow fades from 0 to 0.6 alpha over 300 ms.
            ViewAnimationUtil.INSTANCE.fadeAlpha(binding.shadowView, 300L, 0.0f, 0.6f, false);
            binding.gradientView.setVisibility(View.GONE);
            binding.bottomPanel.setVisibility(View.GONE);
            binding.rankLayout.setVisibility(View.GONE);
            binding.giftAnimation.setVisibility(View.GONE);
            binding.reportLayout.setVisibility(View.GONE);
            binding.muteLayout.setVisibility(View.GONE);
            binding.endLayout.setVisibility(View.GONE);
            clearMatchRating(ResourceUtils.getStringById(R.string.string_quality_tip));
            // The close button slides in over 250 ms from an offset of minus 100 dp, converted to
            // pixels.
            ViewAnimationUtil.INSTANCE.slideIn(binding.closeButton, 250L, -DimenUtils.dpToPixel(100.0f));
            applyCoverState(pearBaby);
            updateVideoBanner(false);
            binding.actionBar.setVisibility(View.GONE);
            exitMatch(pearBaby);
            clearAdapter();
            setListFlag(true);
            // The prefs flag is written only after the auto-start. Matching therefore starts by
            // itself on the first call with updateList, and never again.
            if (updateList && !SharedPrefs.getInstance().getBoolean(MATCH_CONTROL_FRAGMENT_FIRST_SHOE)) {
                startMatching("first", MatchFragmentController.MatchFilterType.GENDER);
                SharedPrefs.getInstance().putBoolean(MATCH_CONTROL_FRAGMENT_FIRST_SHOE, true);
                MatchEventTracker.trackControlPanel("auto");
            }
        }

    }

    @Override
    public void setLoading(boolean show) {
        // The no-free-times dialog is dismissed on every call, but the ad view is hidden only when
        // loading is shown.
        dismissNoFreeTimesDialog();
        if (matchFragment != null) {
            matchFragment.setActive(show);
        }
        if (show) {
            hideAdView();
        }

    }

    @Override
    public void onPairAccepted(TwoPPairAcceptedNewEvent twoPPairAcceptedNewEvent) {

        // The countdown starts only in the RVC state of a one-on-one match. Acceptance is posted
        // 60 ms later with AUTO mode, and a null event is skipped there.
        if (ChatStateService.getInstance().isRvcState() && presenter.isOneOnOne()) {
            clearPrompt("");
            ChatStateService.getInstance().enterCountdown();
        }

        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (twoPPairAcceptedNewEvent != null) {
                    twoPPairAcceptedNewEvent.setResponseType(AppConstants.AcceptMode.AUTO);
                    DuoManager.INSTANCE.onInvitationAccepted(twoPPairAcceptedNewEvent);
                }
            }
        }, 60L);
    }


    @Override
    public LifecycleListener getLifecycleListener() {
        return presenter;
    }

    public void bindAddFriendView(FrameLayout v, int adapterIndex) {
        // The frame tag is compared with the current user's id, so no badge is ever built for the
        // user themselves. A frame with no matching profile is left untouched.
        if (v == null || adapterIndex == CurrentUserManager.getInstance().getUserId()) {
            return;
        }
        boolean isMaster = presenter.isSelfUser(adapterIndex);
        UserProfile defaultUserProfile = presenter.findUserById(adapterIndex);
        if (defaultUserProfile == null) {
            return;
        }
        // The R.id.add_friend id marks a frame that already has its badge. The badge is inflated
        // once per frame, and later calls only refresh it. removeAddFriendView finds the badge by
        // the same id.
        if (v.findViewById(R.id.add_friend) == null) {
            logger.info("add_friend is null");
            FrameLayout friendFrame = v;
            // -2 is WRAP_CONTENT. The badge is 36 dp high with 8 dp margins on all sides.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2,
                    DimenUtils.dpToPixel(36.0f));
            int margin = DimenUtils.dpToPixel(8.0f);
            layoutParams.setMargins(margin, margin, margin, margin);
            // The master's badge sits at the top-start corner and the others at bottom-start. Only
            // non-master badges show the report icon.
            layoutParams.gravity = isMaster ? Gravity.TOP | Gravity.START : Gravity.BOTTOM | Gravity.START;
            // Inflated without attaching, so the layout params set below take effect when addView
            // runs.
            LinearLayout addFriendLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_room_user_info_title_duo, friendFrame, false);
            LayoutRoomUserInfoTitleDuoBinding friendBinding = LayoutRoomUserInfoTitleDuoBinding.bind(addFriendLayout);
            addFriendLayout.setLayoutParams(layoutParams);
            addFriendLayout.setId(R.id.add_friend);
            friendFrame.addView(addFriendLayout);
            ImageLoader.getInstance().load(friendBinding.avatarImage, defaultUserProfile.getThumbAvatar());
            friendBinding.secondText.setText(defaultUserProfile.getFirstName());
            friendBinding.secondIcon.setImageResource(ResourceUtils.getFlagResId(defaultUserProfile.getCountryCode()));
            friendBinding.firstText.setText(defaultUserProfile.getCountry());
            friendBinding.thirdIcon.setVisibility(isMaster ? View.GONE : View.VISIBLE);
            friendBinding.getRoot().setOnClickListener(clicked -> {
                // Repeat taps caught by ClickGuard are dropped, so a double tap cannot open the
                // card, report or request twice.
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                showUserMiniCard(defaultUserProfile, friendBinding.firstIcon.getAlpha() == 1.0f, isMaster);
            });
            friendBinding.thirdIcon.setOnClickListener(clicked -> {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                showReportDialog(adapterIndex);
            });
            friendBinding.firstIcon.setOnClickListener(clicked -> {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                requestMatch(adapterIndex, isMaster, defaultUserProfile);
            });
            updateAddFriendView(defaultUserProfile, v, isMaster);
        } else {
            updateAddFriendView(defaultUserProfile, v, isMaster);
        }

    }


    public void showAutoHideTimer() {
        // Any earlier timer is cancelled, so only the most recent call hides the overlay, 3000 ms
        // later. Ticks come every second and are ignored.
        if (binding.cardView == null) {
            return;
        }
        binding.cardView.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(AUTO_HIDE_MESSAGE_TIP_DELAY, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hideVideoOverlay();
            }
        }.start();
    }


    @Override
    public void showRefreshing() {
        clearPrompt("");
        onBack();
    }

    @Override
    public void hideRefreshing() {
        getFriendsView().reset();
        if (rvcGameTipDialog != null) {
            rvcGameTipDialog.dismissInternal();
        }
    }

    @Override
    public void showConfirmDialog() {
        updateGenderFilterView();
    }

    @Override
    public void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.bg_18).navigationBarDarkIcon(false).init();
    }


    @Override
    protected void onMonkeyPairRefresh() {
        if (presenter != null) {
            presenter.playMatchedSound();
        }
    }


    public void showCommitDialog() {
        if (dialogFactory != null) {
            commitDialog = dialogFactory.configureCommitDialog();
            // The dialog is configured even when the activity is inactive, but it is shown only
            // while active.
            if (ActivityNavigator.isActive(this)) {
                commitDialog.showInternal(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void dismissConfirmDialog() {
        if (presenter != null) {
            // VIP users toggle the camera. Others are sent to the subscription page with the
            // source "rear_camera". Nothing happens without a presenter.
            if (currentUser != null && currentUser.isMonkeyVip()) {
                presenter.toggleCamera();
                return;
            }
            ActivityNavigator.openSubscribe(this, "rear_camera");
        }
    }


    @Override
    public void onCountryPicked(String country) {
        if (TextUtils.isEmpty(country)) {
            return;
        }
        // The country goes to the friends view only when match config is enabled on a one-page
        // match; otherwise it goes to the bottom widget. Null or empty input is ignored.
        if (presenter.matchConfig.isEnabled() && isOnePageMatch()) {
            getFriendsView().setCountry(country);
        } else {
            getBottomWidget().setCountry(country);
        }
    }

    public void cancelPendingRunnable() {
        // Removes the posted callback and clears the field, so calling this again does nothing.
        if (pendingRunnable2 != null) {
            getHandler().removeCallbacks(pendingRunnable2);
            pendingRunnable2 = null;
        }
    }

    /**
     * Each fragment is added at most once, guarded by its null field. The card and moment tabs
     * exist only when isTp() is true. All adds go into one transaction, and each also records its
     * radio button id under the tab's key.
     */
    public void initTabFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (msgFragment == null) {
            transaction.add(R.id.container, msgFragment = new MsgFragment(), TabType.MESSAGE_TAB.name());
            tabButtonIds.put("R.id.rbt_msg_video_chat_activity", binding.vipModeButton.getId());
        }
        if (AppConfig.getInstance().isTp() && discoverFragment == null) {
            transaction.add(R.id.container, discoverFragment = new DiscoverSwipeFragment(), TabType.CARD_TAB.name());
            tabButtonIds.put("R.id.rbt_card_video_chat_activity", binding.videoModeButton.getId());
        }
        if (blankFragment == null) {
            transaction.add(R.id.container, blankFragment = new BlankFragment(), TabType.HOME_TAB.name());
            tabButtonIds.put("R.id.rbt_home_video_chat_activity", binding.audioModeButton.getId());
        }
        if (AppConfig.getInstance().isTp() && wallFragment == null) {
            transaction.add(R.id.container, wallFragment = new WallFragment(), TabType.MOMENT_TAG.name());
            tabButtonIds.put("R.id.rbt_moment_video_chat_activity", binding.friendModeButton.getId());
        }

        if (meFragment == null) {
            transaction.add(R.id.container, meFragment = new MeFragment(), TabType.ME_TAB.name());
            tabButtonIds.put("R.id.rbt_me_video_chat_activity", binding.randomModeButton.getId());
        }
        // commit() schedules the transaction rather than running it immediately, so the fragments
        // may not be attached yet when bindEmojiTabs runs.
        transaction.commit();
        bindEmojiTabs();
    }

    public void showUploadFailedDialog(UploadShotVideoFailedEvent event) {
        if (uploadVideoFailedDialog == null) {
            uploadVideoFailedDialog = new UploadVideoFailedDialog();
        }
        if (ActivityNavigator.isActive(this)) {
            uploadVideoFailedDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void onChatEnded() {
        // Views are not touched once the activity is gone.
        if (ActivityNavigator.isActivityGone(this)) return;
        binding.maskView.setVisibility(View.GONE);
    }

    @Override
    public void onKnockReceived(KnockConvoEvent event) {
        if (event == null || binding.avatarView == null) {
            return;
        }
        UserProfile profile = event.getUser();
        if (profile == null) return;
        // The avatar grows from 0.4 scale and fades in over 300 ms after a 200 ms delay, while the
        // VIP button is hidden. At the end the avatar shrinks out and the button returns. Views
        // are rechecked in each callback, since the image and animations arrive later.
        try {
            Glide.with(this).asBitmap().load(profile.getThumbAvatar()).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (binding.avatarView == null) return;
                            binding.avatarView.setImageBitmap(resource);
                            ObjectAnimator oa1 = ObjectAnimator.ofFloat(binding.avatarView, "alpha", 0f, 1f);
                            ObjectAnimator oa2 = ObjectAnimator.ofFloat(binding.avatarView, "scaleX", 0.4f, 1f);
                            ObjectAnimator oa3 = ObjectAnimator.ofFloat(binding.avatarView, "scaleY", 0.4f, 1f);
                            AnimatorSet as1 = new AnimatorSet();
                            as1.play(oa2).with(oa3).with(oa1);
                            as1.setDuration(300);
                            as1.setStartDelay(200);
                            as1.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (binding.vipModeButton == null) return;
                                    binding.vipModeButton.setAlpha(0f);
                                    binding.vipModeButton.setScaleX(0.8f);
                                    binding.vipModeButton.setScaleY(0.8f);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    if (binding.avatarView == null) return;
                                    ObjectAnimator oa12 = ObjectAnimator.ofFloat(binding.avatarView, "alpha", 1f, 0f);
                                    ObjectAnimator oa22 = ObjectAnimator.ofFloat(binding.avatarView, "scaleX", 1f, 0.4f);
                                    ObjectAnimator oa32 = ObjectAnimator.ofFloat(binding.avatarView, "scaleY", 1f, 0.4f);
                                    ObjectAnimator oa4 = ObjectAnimator.ofFloat(binding.vipModeButton, "alpha", 0f, 1f);
                                    ObjectAnimator oa5 = ObjectAnimator.ofFloat(binding.vipModeButton, "scaleX", 0.8f, 1f);
                                    ObjectAnimator oa6 = ObjectAnimator.ofFloat(binding.vipModeButton, "scaleY", 0.8f, 1f);
                                    AnimatorSet as12 = new AnimatorSet();
                                    as12.play(oa22).with(oa32).with(oa12).with(oa4).with(oa5).with(oa6);
                                    as12.setDuration(300);
                                    as12.start();
                                    as12.setStartDelay(300);
                                }
                            });
                            as1.start();
                        }
                    });
        } catch (Exception exception) {
        }
    }


    @Override
    public void finishSelf() {
        // Back handling depends on the match state. While matching, a running match is exited.
        // Otherwise the handling goes through the chat branch below. When idle, back first returns
        // to the home tab, then needs a second press within DOUBLE_PRESS_INTERVAL to finish.
        if (!isIdle) {
            if (matchInProgress) {
                matchFragment.exitMatch();
            } else if ((!ChatStateService.getInstance().isPastRinging() || !ChatStateService.getInstance().isBelowTalking()) && !ChatStateService.getInstance().getState().hasCode(15)) {
                if (isInChat()) {
                    // removeVideoFragment clears waitingViewAdded, so once the waiting view is
                    // gone, back simply leaves the match.
                    if (!waitingViewAdded) {
                        onBack();
                        return;
                    }
                    // Stays 0 when the waiting view, its binding or its timer is absent, so the
                    // quit dialog still gets a value.
                    long startSec = 0;
                    if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().timer != null) {
                        startSec = chatFragment.getBinding().timer.getStartSecond();
                    }
                    if (dialogFactory != null) {
                        // isIdle is always false on this path, because this code sits inside the
                        // !isIdle branch.
                        dialogFactory.configureTwoPInvitedQuitDialog(isIdle, startSec).showInternal(getSupportFragmentManager());
                    }
                } else {
                    handleMatchBack();
                }
            }
        } else {
            if (binding.modeGroup != null) {
                // The home tab is keyed to audioModeButton in initTabFragments. Back from any
                // other tab switches home before it can close the activity.
                if (binding.modeGroup.getCheckedRadioButtonId() != binding.audioModeButton.getId()) {
                    switchToTab("R.id.rbt_home_video_chat_activity");
                    return;
                }

                if (ChatStateService.getInstance().getState().hasCode(15)) {
                    return;
                }
                // a second back press within the interval closes the activity
                if (System.currentTimeMillis() - lastBackPressTime < DOUBLE_PRESS_INTERVAL) {
                    finish();
                } else {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastUtils2.showRepeatableToast(R.string.tip_click_again);
                }
            }
        }

    }


    public void removeAddFriendView(FrameLayout frameView) {
        View addFriendView = frameView.findViewById(R.id.add_friend);
        if (addFriendView == null) {
            return;
        }
        // In state code 10 the badge goes at once. Otherwise it is frozen with the like icon for
        // 3000 ms, then removed, unless the activity is finishing by then.
        if (ChatStateService.getInstance().isCode10()) {
            frameView.removeView(addFriendView);
            return;
        }
        ImageView closeIcon = addFriendView.findViewById(R.id.close_icon);
        closeIcon.setEnabled(false);
        closeIcon.setClickable(false);
        addFriendView.setAlpha(1.0f);
        closeIcon.setImageResource(R.drawable.icon_video_chat_like);
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                frameView.removeView(addFriendView);
            }
        }, AUTO_HIDE_MESSAGE_TIP_DELAY);

    }


    public void removeOverlayView() {
        binding.overlayLayout.removeView(handlerHolder);
    }


    @Override
    public void onBack() {
        // isIdle is set before the photo review gate reads it, so review is re-enabled on leaving.
        // While chat is paused, the top and bottom bars stay hidden.
        isIdle = true;
        if (presenter != null) {
            presenter.leaveTeam2();
            presenter.setCanMatch(false);
        }
        PhotoReviewGate.getInstance().setPhotoReviewEnabled(isIdle);
        slideOutMatchPanel();
        binding.closeButton.setVisibility(View.GONE);
        resetMatchUi();
        if (chatPaused) {
            return;
        }
        showTopBottomBars(true, "R.id.rbt_home_video_chat_activity");
    }

    public void cancelRaltetoProgress() {
        if (bottomHelper != null) {
            bottomHelper.setMCancelRaltetoProgress(true);
        }
    }

    /**
     * The timer is stopped before the view is removed. Clearing the flag changes how finishSelf
     * handles back.
     */
    public void removeVideoFragment() {
        if (chatFragment != null) {
            chatFragment.stopTimer();
        }
        binding.overlayLayout.removeView(chatFragment);
        waitingViewAdded = false;
    }

    /**
     * tabId2 strings are the same keys used in tabButtonIds. tabId values are not in declaration
     * order, and 3 is unused.
     */
    enum TabType {
        HOME_TAB(1, "R.id.rbt_home_video_chat_activity"),
        CARD_TAB(2, "R.id.rbt_card_video_chat_activity"),
        MOMENT_TAG(4, "R.id.rbt_moment_video_chat_activity"),
        MESSAGE_TAB(5, "R.id.rbt_msg_video_chat_activity"),
        ME_TAB(0, "R.id.rbt_me_video_chat_activity");
        final int tabId;
        final String tabId2;

        TabType(int id, String rid) {
            tabId = id;
            tabId2 = rid;
        }

        public static TabType getTabForIndex(int index) {
            for (TabType type : TabType.values()) {
                if (type.tabId == index) {
                    return type;
                }
            }
            // Any index with no matching type falls back to HOME_TAB. For example,
            // getTabForIndex(3) returns HOME_TAB.
            return HOME_TAB;
        }


    }
}
