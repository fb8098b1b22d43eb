package cool.monkey.android.mvp.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import cool.monkey.android.R;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.response.GeneralConfigs;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.PermanentlyBannedDialog;
import cool.monkey.android.dialog.ReportDialog;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.dialog.UploadVideoFailedDialog;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.mvp.widget.SectorProgressView;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.FeatureCheck;
import cool.monkey.android.util.ViewAnimationUtil;
import cool.monkey.android.util.ViewUtil;
import cool.monkey.android.util.ViewUtils;
import app.ralteto.CountdownRunnable;
import debug.Logger2;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;

@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView,
                                                                         RestoreIntentManager.ExtraIntentProvider,
                                                                         ValueTracker.Listener,
                                                                         BackToStateOneDialog.BackListener,
                                                                         NoFreeTimesDialog.Listener {
    private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());

    private long firstStartTime;
    private long endMillis;

    private int topOffset;
    private VideoCallEvent videoCallEvent;
    private UploadVideoFailedDialog uploadVideoFailedDialog;
    private VideoMatchPresenter presenter;

    private ActivityVideochatBinding binding;
    private MatchDialogHolder dialogFactory;
    private RoomUserMiniCardDialog miniCardDialog;

    private ViewAnimator viewAnimator;
    private EmojiStickerPanel emojiStickerView;
    private VideoMachineStatusView chatLayout;
    private MatchInfoView chatBar;

    private MatchUserBottomView matchBottomView;
    private View bottomView;
    private View clickView;
    private CountdownRunnable moduleTask;
    private CountDownTimer countDownTimer;

    private View overlayView;
    private LinearLayout leftPanel;
    private LinearLayout rightPanel;

    private int screenWidth;
    private int screenHeight;

    private ReportDialog reportDialog;
    private CommitDialog commitDialog;
    private Drawable backgroundDrawable;
    private int pendingCode;

    private MatchedUsers.MatchedUser matchedUser;
    private GeneralConfigs generalConfigs;
    private MatchedUserGuide sessionHelper;
    private boolean matchFlag;
    private boolean chatPaused;
    private boolean switchFlag;
    private boolean addLimitActive;
    private boolean bannedDialogDisabled = false;
    // true while the emoji panel is hidden programmatically
    private boolean silentEmojiHide;
    private boolean inputFocused;
    private CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser3();
    private int pageType;


    private PermanentlyBannedDialog permanentlyBannedDialog;

    /**
     * The stub is inflated only on first use. A ViewStub leaves the hierarchy once inflated, so a
     * second lookup of view_actionbar_stub would fail; the null check keeps this to one inflation.
     */
    private MatchedUserGuide getSessionHelper() {
        if (sessionHelper == null) {
            View stub = ((ViewStub) findViewById(R.id.view_actionbar_stub)).inflate();
            sessionHelper = new MatchedUserGuide(stub);
        }
        return sessionHelper;
    }

    /**
     * Maps each frame to 1 for top, 2 for bottom, 3 for left and 4 for right. Any other view,
     * including null, gives 0.
     */
    private int getFrameIndex(View container) {
        return container == binding.topFrame ? 1 :
                container == binding.bottomFrame ? 2 :
                        container == binding.leftFrame ? 3 :
                                container == binding.rightFrame ? 4 : 0;
    }

    /**
     * Does nothing while bannedDialogDisabled is set. The dialog is shown only while
     * ActivityNavigator reports this activity as active.
     */
    private void showPermanentlyBannedDialog() {
        if (bannedDialogDisabled) {
            return;
        }
        permanentlyBannedDialog = new PermanentlyBannedDialog();
        if (ActivityNavigator.isActive(this)) {
            // Both actions go through the presenter and are skipped if it is already gone.
            permanentlyBannedDialog.setListener(new PermanentlyBannedDialog.BannedActionListener() {
                @Override
                public void onPrimaryAction() {
                    if (presenter != null) {
                        presenter.requestMatchAppeal();
                    }
                }

                @Override
                public void onSecondaryAction() {
                    if (presenter != null) {
                        presenter.payUnban();
                    }
                }
            });
            permanentlyBannedDialog.showInternal(getSupportFragmentManager());
        }
    }

    /**
     * Pending tasks are cancelled before the state check, so a caller that gets false has still
     * had its scheduled work cleared.
     */
    private boolean checkConnecting(String source) {
        cancelPendingTasks();
        if (!ChatStateService.getInstance().isCode14()) {
            Logger2.e("MatchStateMachine",
                    source + " ignored, not connecting");
            return false;
        }
        return true;
    }

    /**
     * The ad SDK is initialized only for EU traffic, after the consent dialog. A true result or a
     * dialog error both initialize it, and a false result leaves it off. Non-EU traffic or a
     * failed EU check does nothing.
     */
    private void checkEuAndShowGdpr() {
        SplashAdManager.getInstance().checkEuTraffic(this, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean object) {
                if (!object) {
                    return;
                }
                SplashAdManager.getInstance().showGdprConsentDialog(VideoChatActivity.this, new BaseGetObjectCallback<Boolean>() {
                    @Override
                    public void onFetched(Boolean result) {
                        if (result) {
                            SplashAdManager.getInstance().initAdSdk(VideoChatActivity.this);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        SplashAdManager.getInstance().initAdSdk(VideoChatActivity.this);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }

    /**
     * The overlay view is detached here so that showPostMatchUi can add the same instance to a
     * layout again.
     */
    private void clearOverlayAndDialogs() {
        binding.tipText.setVisibility(View.GONE);
        removeOverlayView();
        if (overlayView != null && overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        if (dialogFactory != null) {
            dialogFactory.configureNewCommitDialog().dismissInternal();
        }
    }

    /**
     * The panel is added only when it has no parent, because adding a view that already has one
     * throws. Caller params are used as given. Default params in video-chat mode are full width
     * and half the screen height from the top, e.g. 1000 px on a 2000 px screen. Otherwise they
     * wrap content at 185 dp plus topOffset. Both defaults get the same side margins.
     */
    private void addRightPanel(@Nullable RelativeLayout.LayoutParams params) {
        if (rightPanel != null && rightPanel.getParent() == null) {
            if (params == null) {
                if (presenter != null && presenter.isVideoChatMode()) {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2);
                    params.topMargin = 0;
                } else {
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = DimenUtils.dpToPixel(185) + topOffset;
                }
                params.leftMargin = params.rightMargin = getResources().getDimensionPixelSize(R.dimen.material_dimen_8);
            }
            binding.contentLayout.addView(rightPanel, params);
        }
    }

    /**
     * If the sticker panel is shown, the accept dialog opens. Otherwise hideEmojiPanel runs.
     */
    private void handleEmojiBack() {
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            showAcceptDialog();
        } else {
            hideEmojiPanel();
        }
    }

    /**
     * Returns at once when the sticker panel does not exist. Otherwise it clears focus from the
     * message input and makes it unfocusable, then hides the keyboard. It ends with the input row
     * and the sticker panel both shown.
     */
    private void hideEmojiPanel() {
        if (emojiStickerView == null) {
            return;
        }
        inputFocused = false;
        binding.inputLayout.messageInput.clearFocus();
        binding.inputLayout.messageInput.setFocusableInTouchMode(false);
        binding.inputLayout.messageInput.setFocusable(false);
        hideKeyboard(binding.inputLayout.messageInput);
        ViewUtil.setViewVisibility(binding.inputLayout.inputPanel, View.VISIBLE);
        binding.inputLayout.sendLayout.setVisibility(View.VISIBLE);
        binding.inputLayout.inputActions.setVisibility(View.VISIBLE);
        binding.inputLayout.sendLayout.bringToFront();
        binding.inputLayout.emojiIcon.setImageResource(R.drawable.icon_emoji_game_room);
        emojiStickerView.show();
        getFriendsView().setLikeSelected(true);
        getBottomWidget().setInputEnabled(true);
        // The bottom widget is hidden unless the match is both direct and one-page. In that case
        // the friends view hides its info instead.
        if (!presenter.matchConfig.isDirectMatch() || !isOnePageMatch()) {
            getBottomWidget().setVisibleFlag(Boolean.FALSE);
        } else {
            getFriendsView().setInfoVisible(Boolean.FALSE);
        }
        binding.profileLayout.setVisibility(View.GONE);
    }

    private void hideEmojiIfShown() {
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            emojiStickerView.hide();
        }
    }

    /**
     * Shrinks rightFrame to a 96x170 dp thumbnail, 16 dp from the left and 75 dp below the status
     * bar. The other frames are released and the bottom view is shown.
     */
    private void showOnePMatchLayout() {
        LogUtils.d("VideoChatActivity onePStateListener  onMatchedOneConnected()");
        int statusHeight = DimenUtils.getStatusBarHeight(this);
        int targetWidth = DimenUtils.dpToPixel(96);
        int targetHeight = DimenUtils.dpToPixel(170);

        RelativeLayout.LayoutParams targetParams = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
        targetParams.leftMargin = DimenUtils.dpToPixel(16);
        targetParams.topMargin = statusHeight + DimenUtils.dpToPixel(75);

        RelativeLayout.LayoutParams fullParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);

        // On high-memory devices the resize is animated, with the mask covering the frame until
        // the final params are applied at the end. Other devices jump straight to the final
        // layout.
        if (DeviceInfoCollector.isHighMemoryDevice()) {
            viewAnimator.resizeView(binding.rightFrame, targetParams.leftMargin, targetParams.topMargin, targetParams.width, targetParams.height,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            binding.maskView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.rightFrame.setLayoutParams(targetParams);
                            binding.maskView.setVisibility(View.GONE);
                        }
                    });
        } else {
            binding.rightFrame.setLayoutParams(targetParams);
        }

        ViewAnimationUtil.INSTANCE.fadeAlpha(binding.overlayLayout, 500, 1, 0, true);

        chatBar.setChatTypeVisibility(View.INVISIBLE);
        chatBar.setPhotoAndTreeIcon2(null, false, false, false, -1, false, false, canShowFriendStatus());

        ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300, DimenUtils.dpToPixel(50));

        logger.i("remove tag2 = " + binding.bottomFrame.getTag() + ", tag3 = " + binding.leftFrame.getTag());
        // The bottomFrame tag "0" picks leftFrame as the frame stretched to full screen. Any other
        // tag stretches bottomFrame.
        if ("0".equals(binding.bottomFrame.getTag())) {
            binding.leftFrame.setLayoutParams(fullParams);
            removeAddFriendView(binding.leftFrame);
            binding.leftFrame.setVisibility(View.VISIBLE);
        } else {
            binding.bottomFrame.setLayoutParams(fullParams);
            removeAddFriendView(binding.bottomFrame);
            binding.bottomFrame.setVisibility(View.VISIBLE);
        }

        removeChildView(binding.topFrame);
        removeChildView(binding.bottomFrame);
        removeChildView(binding.leftFrame);
        presenter.resetVideo();
        updateBottomViewVisibility(true);
        dismissMiniCard();
        dismissReportIfVisible();
    }

    /**
     * silentEmojiHide is raised only for the duration of hide(), so listeners can tell this hide
     * from a user action. The icon is reset only when the panel was not shown.
     */
    private void resetEmojiPanel() {
        if (emojiStickerView != null && emojiStickerView.isShown()) {
            silentEmojiHide = true;
            emojiStickerView.hide();
            silentEmojiHide = false;
            return;
        }
        binding.inputLayout.emojiIcon.setImageResource(2131231823);
    }

    /**
     * Lays the frames out as a grid. bottomFrame is the top-left quarter, leftFrame is the
     * top-right quarter, and rightFrame is the full-width lower half. On a 1080x2340 screen the
     * quarters are 540x1170 and rightFrame is 1080x1170, starting at y=1170.
     */
    private void showGridMatchLayout() {
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        binding.bottomFrame.setLayoutParams(bottomParams);

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        leftParams.addRule(RelativeLayout.RIGHT_OF, 2131364721);
        leftParams.addRule(RelativeLayout.ALIGN_TOP, 2131364721);
        binding.leftFrame.setLayoutParams(leftParams);

        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight / 2);
        rightParams.addRule(RelativeLayout.BELOW, 2131364721);

        if (DeviceInfoCollector.isHighMemoryDevice()) {
            ViewAnimator animator = viewAnimator;
            FrameLayout frame = binding.rightFrame;
            int height = rightParams.height;
            // Animates rightFrame from x=0, y=half height to its final size. The real params are
            // applied when the animation ends.
            animator.resizeView(frame, 0, height, rightParams.width, height,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.rightFrame.setLayoutParams(rightParams);
                            binding.maskView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            binding.maskView.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            binding.rightFrame.setLayoutParams(rightParams);
        }

        ViewAnimationUtil.INSTANCE.fadeAlpha(binding.overlayLayout, 500, 1, 0, true);

        chatBar.setChatTypeVisibility(View.INVISIBLE);
        chatBar.setPhotoAndTreeIcon2(null, false, false, false, -1, false, false, canShowFriendStatus());

        ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300, DimenUtils.dpToPixel(50));
    }

    /**
     * A countdown starts only when configs are loaded and the configured time is positive.
     * onCountUpdated is called right away so the first value shows before the first tick.
     */
    private void startMomentCountdown() {
        if (generalConfigs != null) {
            pendingCode = generalConfigs.getMomentoRvctopcTime();
            if (pendingCode > 0) {
                moduleTask = new CountdownRunnable(this, pendingCode);
                onCountUpdated(pendingCode);
            }
        }
    }

    private void pulseHintText() {
        if (viewAnimator != null) {
            viewAnimator.pulse(binding.hintText, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // viewAnimator is checked again because it may be cleared before the animation
                    // starts.
                    if (viewAnimator != null)
                        viewAnimator.setEnabledAlpha(binding.hintText, false);
                }
            });
        }
    }

    /**
     * Hides the chat layout, chat bar and close button, then shows the tip and the next-match
     * overlay icon.
     */
    private void showPostMatchUi() {
        ViewAnimationUtil.INSTANCE.slideOutAndFade(chatLayout, 300, DimenUtils.dpToPixel(50));

        if (chatBar != null) {
            ViewAnimationUtil.INSTANCE.slideOutAndFade(chatBar, 350, DimenUtils.dpToPixel(60));
        }

        ViewAnimationUtil.INSTANCE.forceSlideOut(binding.closeButton, 250, -DimenUtils.dpToPixel(100));

        binding.tipText.setVisibility(View.VISIBLE);
        binding.tipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                presenter.observeSquadState();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        layoutPipViews(false);

        // One ImageView is reused across calls. It is detached from any earlier parent first,
        // since addView rejects a view that already has one.
        if (overlayView == null) {
            overlayView = new ImageView(this);
        }
        if (overlayView.getParent() != null) {
            ((ViewGroup) overlayView.getParent()).removeView(overlayView);
        }
        int iconSize = DimenUtils.dpToPixel(36);
        RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        // The icon sits 6 dp below the vertical middle, e.g. 1170 px + 6 dp on a 2340 px screen.
        overlayParams.topMargin = screenHeight / 2 + DimenUtils.dpToPixel(6);
        overlayParams.setMarginStart(DimenUtils.dpToPixel(8));
        binding.overlayLayout.addView(overlayView, overlayParams);
        overlayView.setBackgroundResource(R.drawable.ic_next_160);
        overlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (dialogFactory != null) {
                    dialogFactory.configureNewCommitDialog().showInternal(getSupportFragmentManager());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        FrameLayout frame = binding.topFrame;
        addAddFriendView(frame, getContainerTag(frame));
    }

    /**
     * The matching layout is visible exactly when the current user can use 2P.
     */
    private void updateMatchingVisibility() {
        if (FeatureCheck.canUse2P(currentUser)) {
            ViewUtils.setVisible(binding.matchingLayout, true);
        } else {
            ViewUtils.setVisible(binding.matchingLayout, false);
        }
    }

    private void dismissReportIfVisible() {
        if (reportDialog != null && reportDialog.isVisible()) {
            reportDialog.dismissInternal();
        }
    }

    private void hideKeyboard(View editText) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void showFixedPositionRvcAd() {
        // Rapid repeated taps are dropped so only one ad request goes out.
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        AdNoticeManager.getInstance().showUnlimitedRvcAd("match_1_fixed_position", false, false);
    }

    /**
     * The tap view is created lazily and only when it is to be shown. 0 and 8 are View.VISIBLE and
     * View.GONE. The view changes only when its visibility changes; becoming visible completes the
     * progress sector and makes the view clickable again.
     */
    private void updateClickViewVisibility(boolean visible) {
        if (clickView == null) {
            if (!visible) {
                return;
            }
            initTapView();
            if (clickView == null) {
                return;
            }
        }

        SectorProgressView sectorProgressView = clickView.findViewById(R.id.sector_progress);
        int targetVisibility = visible ? 0 : 8;
        if (targetVisibility != clickView.getVisibility()) {
            if (visible) {
                sectorProgressView.completeProgress();
                clickView.setClickable(true);
            }
            clickView.setVisibility(targetVisibility);
        }
    }

    /**
     * Follows the same lazy creation as the tap view. On becoming visible the bottom view is
     * re-enabled and its activated state is cleared.
     */
    private void updateBottomViewVisibility(boolean visible) {
        if (bottomView == null) {
            if (!visible) {
                return;
            }
            initSecondaryView();
            if (bottomView == null) {
                return;
            }
        }

        int targetVisibility = visible ? 0 : 8;
        if (targetVisibility != bottomView.getVisibility()) {
            if (visible) {
                bottomView.setEnabled(true);
                bottomView.setActivated(false);
            }
            bottomView.setVisibility(targetVisibility);
        }
    }

    /**
     * The click is tracked only when matched users exist. onRalteTo runs either way.
     */
    private void onNextMatchClick(String buttonType) {
        if (presenter != null && presenter.getMatchedUsers() != null) {
            MatchEventTracker.trackMatchButtonClick("MATCH_NEXT_BTN", presenter.getMatchedUsers(), presenter.getMatchedUsers().getRequestId(), presenter.getModeName());
        }
        presenter.onRalteTo(buttonType);
    }

    private void playDiscoverLottie() {
        if (viewAnimator != null) {
            viewAnimator.playLottieRepeat(binding.giftAnimation, "discover_rvc.json", -1);
        }
    }

    /**
     * Turns the camera icon to 90 degrees, where it is edge-on. FlipImageListener takes over when
     * this step ends.
     */
    private void animateFlip(boolean fake) {
        binding.cameraIcon.animate().rotationY(90)
                .setDuration(250)
                .setListener(new FlipImageListener(VideoChatActivity.this, fake))
                .start();
    }

    private void dismissMiniCard() {
        if (miniCardDialog != null) {
            miniCardDialog.dismissInternal();
        }
        // The field is cleared so a dismissed dialog is never reused.
        miniCardDialog = null;
    }

    private void refreshFriendStatusView(UserProfile user, FrameLayout target, boolean highlight) {
        logger.f("refreshFriendsStatusView userid:" + user.getUserId() + ", likestatus: " + user.getLikeStatus().getIntValue() + ", isDisableFriendRequest: " + user.isDisableFriendRequest() + ", isTeam:" + highlight);
        // The update is ignored unless the frame's tag is this user's id, so stale profiles cannot
        // change another user's frame.
        if (getContainerTag(target) != user.getUserId()) {
            return;
        }
        LinearLayout container = target.findViewById(R.id.topContainer);
        ImageView friendIcon = container.findViewById(R.id.view_friend);
        if (friendIcon == null) {
            return;
        }

        // Under a multi-like state the icon is hidden.
        if (LikeState.isMultiLike(user.getLikeStatus())) {
            friendIcon.setVisibility(View.GONE);
            friendIcon.setAlpha(1f);
        } else {
            friendIcon.setVisibility(View.VISIBLE);
            // The icon is dimmed to half alpha only while no like state exists. For team frames
            // this happens when friend requests are disabled. For other frames it also happens
            // while the add limit is active.
            if (highlight) {
                if (user.isDisableFriendRequest() && LikeState.isEmpty(user.getLikeStatus())) {
                    friendIcon.setAlpha(0.5f);
                } else {
                    friendIcon.setAlpha(1f);
                }
            } else {
                if ((addLimitActive || user.isDisableFriendRequest()) && LikeState.isEmpty(user.getLikeStatus())) {
                    friendIcon.setAlpha(0.5f);
                } else {
                    friendIcon.setAlpha(1f);
                }
            }
            if (user.getLikeStatus() == LikeState.liked) {
                friendIcon.setImageResource(R.drawable.ic_content_x28_liked_32);
            } else if (user.getLikeStatus() == LikeState.isLiked) {
                friendIcon.setImageResource(R.drawable.ic_content_x28_isliked_32);
            } else if (user.getLikeStatus() == LikeState.multiLike) {
                friendIcon.setImageResource(R.drawable.ic_content_x28multilike_32);
            } else {
                friendIcon.setImageResource(R.drawable.ic_content_x28nothing_32);
            }
        }

        // The mini card treats the friend action as available only when the icon is fully opaque.
        updateMiniCard(user.getUserId(), user.getLikeStatus().getIntValue(), friendIcon.getAlpha() == 1f);
    }
}
