package cool.monkey.android.mvp.video.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import config.AppConstants;
import cool.monkey.android.R;
import cool.monkey.android.activity.LogActivity;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.databinding.ActivityVideochatBinding;
import cool.monkey.android.dialog.AddFirstNameDialog;
import cool.monkey.android.dialog.BackToStateOneDialog;
import cool.monkey.android.dialog.NoFreeTimesDialog;
import cool.monkey.android.dialog.RvcGameTipDialog;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.fragment.MeFragment;
import cool.monkey.android.helper.AccountSwitchRepository;
import cool.monkey.android.helper.AppPrefsManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.NicknameValidator;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.TaskDispatcher;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiStickerPanel;
import cool.monkey.android.mvp.twop.dashboard.DashboardFragment;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.mvp.widget.MatchUserBottomView;
import cool.monkey.android.mvp.widget.MatchTimeBarController;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.HomeStats;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.DensityUtils;
import cool.monkey.android.util.ScreenRecordUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ViewAnimationUtil;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.StringUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ViewUtil;
import app.dao.LogDataStore;
import debug.Logger2;
import app.match.VideoMatchView;
import app.matchdialog.MatchDialogHolder;
import app.video.room.DuoManager;
import app.video.room.TeamRoom;

@NBSInstrumented
public class VideoChatActivity extends BaseInviteCallActivity implements VideoMatchView, RestoreIntentManager.Callback,
        ValueTracker.Listener, BackToStateOneDialog.Listener, NoFreeTimesDialog.Listener {
    private static final Logger2 logger = new Logger2(VideoChatActivity.class.getSimpleName());

    private ViewGroup[] videoContainers = new ViewGroup[3];

    private ActivityVideochatBinding binding;
    private MatchBlurFragment matchBlurFragment;
    private DashboardFragment dashboardFragment;
    private MeFragment meFragment;
    private MatchedUsers.User matchedUser;
    private AddFirstNameDialog addFirstNameDialog;
    private RvcGameTipDialog rvcGameTipDialog;

    TwoPPairUserWaitingView chatFragment;
    private int pageType;


    private MatchTimeBarController controlView;
    private MatchUserBottomView coverView;

    private BlankFragment blankFragment;
    private Drawable drawableFirst;
    private Drawable drawableSecond;
    private Drawable backgroundDrawable;
    private EmojiStickerPanel emojiStickerView;
    private GestureDetector gestureDetector;
    private MatchInfoView chatBar;
    private VideoMachineStatusView chatLayout;
    private VideoMatchPresenter presenter;
    private TwoPPairAcceptedNewEvent pairAcceptedEvent;
    private MatchDialogHolder dialogFactory;

    private int screenWidth;
    private int screenHeight;
    private int topOffset;

    private boolean matchInProgress;
    /**
     * Starts true and is passed to the invited-chat quit dialog.
     */
    private boolean isIdle = true;
    private long lastActionTime = 0L;
    private boolean isTwoPInvitedChat;
    private boolean isSquadChat;
    private boolean chatPaused;
    private CountDownTimer countDownTimer;
    private CountDownTimer callCountDownTimer;

    private long endMillis;
    private LinearLayout friendsView1P;
    private LinearLayout friendsView2P;

    private Runnable cancelCallRunnable;

    /**
     * Either way the bar's chat type is hidden and nearby is reset. showMargin keeps it on screen
     * with blank info, while otherwise it slides out 60 dp over 350 ms. The tag animation and the
     * run-out check follow in both cases.
     */
    private void exitTwoP(boolean showMargin, boolean remove) {
        MatchInfoView toastTipView = chatBar;
        if (toastTipView != null && showMargin) {
            toastTipView.setVisibility(View.VISIBLE);
            chatBar.setChatTypeVisibility(View.INVISIBLE);
            chatBar.setChatNearby(0);
            chatBar.bindMatchInfo(null, 0, null, false);
        } else if (toastTipView != null) {
            toastTipView.setChatTypeVisibility(View.INVISIBLE);
            chatBar.setChatNearby(0);
            ViewAnimationUtil.INSTANCE.slideOutAndFade(chatBar, 350L, DensityUtils.dpToPixel(60.0F));
        }
        logger.info("showRemoveTagLottieAnimation() disEnterTwoP()");
        showRemoveTagAnimation(false, remove);

        checkMatchControlRunOut();
    }

    private void showChatNearbyView(boolean exit) {
        // On exit the bar fills the parent, centred. Otherwise it spans the screen width and half
        // the height at the top, for example 1080 by 960 on a 1080 by 1920 screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(exit ? ViewGroup.LayoutParams.MATCH_PARENT : screenWidth, !exit ? screenHeight / 2 : ViewGroup.LayoutParams.MATCH_PARENT);
        if (exit) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP, R.id.showExitTwoP);
        }

        MatchInfoView toastTipView = chatBar;
        if (toastTipView != null) {
            chatBar.setLayoutParams(params);
            chatBar.setVisibility(View.VISIBLE);
            chatBar.setChatTypeVisibility(View.INVISIBLE);
            chatBar.setChatNearby(0);
            chatBar.bindMatchInfo(null, 0, null, false);
            // An existing bar may have been detached, so it is re-added only when it has no
            // parent. Adding a view that already has a parent would throw.
            if (chatBar != null && chatBar.getParent() == null) {
                binding.contentLayout.addView(chatBar);
            }
            ViewAnimationUtil.INSTANCE.slideInAndFade(chatBar, 350L, DensityUtils.dpToPixel(60.0F));
        } else {
            // Only a newly created bar gets the id and the topOffset padding.
            chatBar = new MatchInfoView(this);
            chatBar.setId(R.id.safe_view);
            chatBar.setLayoutParams(params);
            binding.contentLayout.addView(chatBar);
            ViewAnimationUtil.INSTANCE.slideInAndFade(chatBar, 350L, DensityUtils.dpToPixel(60.0F));
            chatBar.setPadding(0, topOffset, 0, 0);
        }

        updateEmojiSkins();

    }

    private void removeFriendsView1P() {
        ViewParent parent = friendsView1P.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(friendsView1P);
    }

    // Blocks screenshots and screen recording when the user is banned or a participant disallows recording
    private void updateSecureFlag(boolean secureForAllow) {
        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        boolean banned = currentUser != null && currentUser.isBanned();
        boolean member = secureForAllow || isInTeam();
        // Because && binds tighter than ||, a banned user always gets FLAG_SECURE. Otherwise it is
        // set only when secureForAllow or team membership holds and either the own setting or some
        // participant forbids recording. For example, not banned, in a team, own setting allowed
        // and no restriction gives a cleared flag.
        boolean need = banned || member && (!AccountSwitchRepository.getInstance().isScreenRecordingAllowed() || hasScreenRecordingRestriction());
        logger.info("needOpen:" + secureForAllow + ",inTeam:" + isInTeam() + ",self: " + AccountSwitchRepository.getInstance().isScreenRecordingAllowed() + ",other:"
                + hasScreenRecordingRestriction());
        if (need) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            return;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Empty input returns false and leaves the field alone. Non-empty input is cleared and
     * unfocused even when no presenter is there to send it.
     */
    private boolean sendChatText() {
        String text = binding.inputLayout.inputField.getText().toString();
        if (TextUtils.isEmpty(text))
            return false;
        if (this.presenter != null) {
            this.presenter.sendTextMessage(text);
        }
        binding.inputLayout.inputField.setText("");
        binding.inputLayout.inputField.clearFocus();
        return true;
    }

    private void hideVideoContainer(ViewGroup container) {
        setVideoContainerHidden(container, true);
    }

    private void updateEmojiStickerVisibility() {
        if (isFinishing() || binding.inputLayout == null)
            return;
        // The send button stays hidden unless the current room controls pass the check.
        boolean allow = NicknameValidator.isAllowed(EmojiDataManager.getInstance().getRoomControls());
        binding.inputLayout.sendButton.setVisibility(allow ? View.VISIBLE : View.GONE);
    }

    private void layoutCornerViews() {
        enterTwoPCoverView(binding.shadowView);
        enterTwoPCoverView(binding.dividerView);
        hideGenderSelector();
        // Two half-screen tiles sit side by side at the bottom. With 1080 by 1920 each is 540 by
        // 960, rightFrame on the left and topFrame on the right.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.rightFrame.setLayoutParams(params1);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.topFrame.setLayoutParams(params2);
    }

    /**
     * Hiding drops every child and retags the container "0" so position lookups skip it. It also
     * resets the size to full screen. Showing again removes only the delete_flag child and keeps
     * the others.
     */
    private void setVideoContainerHidden(ViewGroup container, boolean hide) {
        View view;
        if (hide) {
            container.removeAllViews();
            container.setTag("0");
            container.setVisibility(View.GONE);
            container.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
        } else {
            view = container.findViewById(R.id.delete_flag);
            if (view != null) {
                container.removeView(view);
            }
            container.setVisibility(View.VISIBLE);
        }

        // Container changes are logged to the store only in sandbox builds.
        if (AppConstants.sandboxDefault) {
            String log = "Reset Video Container" + describeContainer(container)
                + " Hide: " + hide;
            String logWithTime = log + "  " + TimeUtils.formatDateTimeEnglish(System.currentTimeMillis());
            LogDataStore.getInstance().saveLog(new TitledValue(System.currentTimeMillis(), log, logWithTime, 4));
        }
    }

    private void updateFriendsStatus1P(int position) {
        LogUtils.e("updateFriendsStatus1P");
        MatchedUsers user = presenter.getMatchedUsers();
        if (user != null) {
            int size = user.getUserCount();
            if (presenter.isLowLatency()) {
                // In low-latency mode, one matched user gets the single-user arrow view and two
                // users switch to the two-user view. Any other count changes nothing.
                if (size == 1) {
                    setEndTimerEnabled(false);
                    showFriendsView();
                    this.setCornerViewsVisible(true);
                    // The friends view expands 3000 ms after this call. The cancel runnable is
                    // scheduled 3000 ms after that, about 6000 ms in total, and only for a quick
                    // pair that is not direct and a matched user who is not a PC girl.
                    getHandler().postDelayed(() -> {
                        getFriendsView().expand();
                        if (user != null && user.isShowQuickPair() && !user.isDirectQuickPair()) {
                            setCallTimerEnabled(true);
                            SquadStats.trackQuickPairShown(user.getRoomId(), String.valueOf(presenter.getFirstUserGender()));
                            if (matchedUser != null && !matchedUser.getIsPcGirl()) {
                                presenter.getTaskHandler().postDelayed(cancelCallRunnable, 3000L);
                            }
                        }
                    }, 3000L);
                    friendsView1P.setBackground(ResourceUtils.getDrawableById(R.drawable.icon_arrow_sub));
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtils.dpToPixel(40.0F),
                        DensityUtils.dpToPixel(36.0F));
                    // 209 dp is measured below the top inset held in topOffset, so the arrow keeps
                    // its place under the status area.
                    params2.topMargin = DensityUtils.dpToPixel(209.0F) + topOffset;
                    params2.leftMargin = DensityUtils.dpToPixel(72.0F);
                    friendsView1P.setLayoutParams(params2);
                    ViewUtil.attachView(friendsView1P, binding.leftPanel);
                } else if (size == 2) {
                    removeFriendsView1P();
                    binding.closeIcon.setVisibility(View.VISIBLE);
                    adjustBottomLayouts();

                    FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params1.topMargin = DensityUtils.dpToPixel(8.0F) + topOffset;
                    params1.leftMargin = DensityUtils.dpToPixel(8.0F);
                    friendsView2P.setLayoutParams(params1);
                    ViewUtil.attachView(friendsView2P, binding.rightPanel);
                }
            } else {
                // Outside low-latency mode, a single user gets the progress view only when not in
                // a squad.
                if (size == 2) {
                    removeFriendsView1P();
                    adjustBottomLayouts();
                } else if (size == 1) {
                    if (canShowFriendStatus()) {
                        showProgressView();
                    }
                }
            }
        }
    }

    private void reportChatStats() {
        // Stats and the recording-permission check run off the main thread.
        ThreadUtils.runInBackground(() -> {
            HomeStats.onEnter();
            boolean b = ScreenRecordUtils.isRecordingAllowed(VideoChatActivity.this);
            HomeStats.setRecordingAllowed(b);
            if (b) HomeStats.onRecordingAllowed();
        });
    }

    private void hideAllVideoContainers() {
        for (ViewGroup container : videoContainers) {
            if (container == null) {
                break;
            }
            hideVideoContainer(container);
        }
    }

    private void updateFriendsStatus2P(int position) {
        logger.info("updateFriendsStatus2P");
        removeFriendsView1P();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.topMargin = DensityUtils.dpToPixel(8.0F) + topOffset;
        params.leftMargin = DensityUtils.dpToPixel(8.0F);
        friendsView2P.setLayoutParams(params);
        ViewUtil.attachView(friendsView2P, binding.rightPanel);

        // Only a FrameLayout container found for this position receives the add-friend view.
        ViewGroup container = findContainerByTag(position);
        if (container != null && container instanceof FrameLayout) {
            bindAddFriendView((FrameLayout) container, position);
        }
    }

    private void runStartupTasks() {
        // The three deferred steps run in this order inside one posted task.
        TaskDispatcher.post(new Runnable() {
            @Override
            public void run() {
                runDeferredSetup(VideoChatActivity.this);
                runDeferredInit(VideoChatActivity.this);
                runDeferredCheck(VideoChatActivity.this);
            }
        });
    }

    /**
     * With no presenter or no team room, this reports not in a team.
     */
    private boolean isInTeam() {
        if (presenter != null) {
            TeamRoom room = presenter.teamRoom;
            if (room != null && room.isInTeam()) {
                return true;
            }
        }
        return false;
    }

    private void removeFriendsView2P() {
        ViewParent parent = friendsView2P.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(friendsView2P);
    }

    /**
     * Re-posts itself to the UI thread when called elsewhere. A count of zero or less hides the
     * badge.
     */
    private void updateUnreadCount(int count) {
        if (!ThreadUtils.isMainThread()) {
            runOnUiThread(() -> updateUnreadCount(count));
            return;
        }
        TextView followText = binding.followText;
        if (followText == null) return;
        if (count > 0) {
            followText.setText(StringUtils.formatBadgeCount(this, count));
            binding.followText.setVisibility(View.VISIBLE);
        } else {
            followText.setVisibility(View.GONE);
        }
    }

    /**
     * Scans in array order and stops at the first unassigned slot, so it returns null before
     * initViewListeners fills the array. Position 0 matches the first hidden or untagged
     * container.
     */
    private ViewGroup findContainerByTag(int position) {
        for (ViewGroup container : videoContainers) {
            if (container == null) {
                break;
            }
            int tag = getContainerTag(container);
            if (tag == position) {
                return container;
            }
        }
        return null;
    }

    private boolean canShowFriendStatus() {
        return !DuoManager.instance.isInSquad();
    }

    /**
     * Self is matched by uid or union uid. Other users are resolved only for match counts 1 and 2.
     * An empty string means no match. presenter and its teamRoom must be non-null.
     */
    private String getAvatarUrlForUid(long uid) {
        if (uid == presenter.teamRoom.getSelfUid() || uid == presenter.teamRoom.getSelfUnionUid()) {
            if (presenter.teamRoom.getSelfUser() != null) {
                return presenter.teamRoom.getSelfUser().getThumbAvatar();
            }
        } else if (presenter.getMatchCount() == 1) {
            if (presenter.getMatchedUsers() != null && presenter.getMatchedUsers().getFirstUser() != null) {
                if (uid == presenter.getFirstUserGender() || uid == presenter.getMatchedUsers().getFirstUser().getUnionUid()) {
                    return presenter.getMatchedUsers().getFirstUser().getThumbAvatar();
                }
            }
        } else if (presenter.getMatchCount() == 2) {
            if (presenter.getMatchedUsers() != null) {
                if (presenter.getMatchedUsers().getFirstUser() != null) {
                    if (uid == presenter.getFirstUserGender() || uid == presenter.getMatchedUsers().getFirstUser().getUnionUid()) {
                        return presenter.getMatchedUsers().getFirstUser().getThumbAvatar();
                    }
                }
                if (presenter.getMatchedUsers().getSecondUser() != null) {
                    if (uid == presenter.getMatchedUsers().getSecondUser().getUid() || uid == presenter.getMatchedUsers().getSecondUser().getUnionUid()) {
                        return presenter.getMatchedUsers().getSecondUser().getThumbAvatar();
                    }
                }
            }
        }
        return "";
    }

    private void updateBottomViewsVisibility() {
        // All four views follow the 2P mode preference together.
        boolean visible = AppPrefsManager.get().isTwoPMode();

        binding.videoModeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.videoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.friendModeButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        binding.effectFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The containers must be assigned before hideAllVideoContainers runs below. Otherwise that
     * loop stops at the first null slot and nothing is reset. Lookups scan them in this order:
     * top, bottom, left.
     */
    private void initViewListeners() {

        videoContainers[0] = binding.topFrame;
        videoContainers[1] = binding.bottomFrame;
        videoContainers[2] = binding.leftFrame;

        binding.hintText.setOnClickListener(v -> {
            pageType = 0;
            if (presenter != null) {
                presenter.onShareClicked();
            }
        });

        binding.shareLayout.setOnClickListener(v -> {
            pageType = 0;
            if (presenter != null) {
                presenter.onShareClicked();
            }
        });

        binding.closeButton.setOnClickListener(v -> {
            pageType = 0;
            stopSearch();
            if (presenter != null) {
                presenter.onLikeClicked();
            }
        });

        binding.likeLayout.setOnClickListener(v -> {
            pageType = 0;
            stopSearch();
            if (presenter != null) {
                presenter.onLikeClicked();
            }
        });

        binding.cameraIcon.setOnClickListener(v -> {
            if (presenter != null) {
                presenter.onCameraClicked();
            }
        });

        binding.beautyIcon.setOnClickListener(v -> showRvcTopicDialog());

        binding.dragButton.setOnClickListener(v -> startActivity(new Intent(VideoChatActivity.this, LogActivity.class)));

        binding.closeIcon.setOnClickListener(v -> performAction("click_btn"));

        // In a chat, invited 2P chats ask through a quit dialog with the elapsed timer seconds.
        // Squad chats leave the squad before exiting. Outside a chat, the back-to-state-one dialog
        // is shown.
        binding.backButton.setOnClickListener(v -> {
            if (isInChat()) {
                if (isTwoPInvitedChat) {
                    long second = 0L;
                    if (chatFragment != null && chatFragment.getBinding() != null && chatFragment.getBinding().timer != null) {
                        second = chatFragment.getBinding().timer.getStartSecond();
                    }
                    if (dialogFactory != null) {
                        dialogFactory.configureTwoPInvitedQuitDialog(isIdle, second).showInternal(getSupportFragmentManager());
                    }
                } else if (isSquadChat) {
                    DuoManager.instance.getSquadState().leave();
                    exitChat();
                } else {
                    // In this state the chat is left with reason 1 and the state moves to RVC
                    // instead of closing the screen.
                    if (ChatStateService.getInstance().isCode10()) {
                        presenter.leaveChat(1);
                        ChatStateService.getInstance().enterRvc();
                    } else {
                        exitChat();
                    }
                }
            } else {
                showBackToStateOneDialog();
            }
        });

        binding.matchLayout.setOnClickListener(v -> {
            // While reviewing, the dialog replaces the match start and nothing else runs.
            if (ReviewingRestrictionManager.showDialogIfReviewing("start_match")) return;
            setLoading(false);
            HomeStats.onStartMatchClick("rvc");
        });

        drawableFirst = ResourceUtils.getDrawableById(R.drawable.icon_mic_on);
        drawableSecond = ResourceUtils.getDrawableById(R.drawable.icon_emoji_chat);
        backgroundDrawable = ResourceUtils.getDrawableById(R.drawable.bg_chatbottom_join);
        // setCompoundDrawables draws with the bounds already set, so each drawable is sized to 24
        // dp here first.
        int dimension = DensityUtils.dpToPixel(24.0F);
        if (drawableFirst != null) {
            drawableFirst.setBounds(0, 0, dimension, dimension);
        }
        if (drawableSecond != null) {
            drawableSecond.setBounds(0, 0, dimension, dimension);
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, dimension, dimension);
        }
        binding.hintText.setCompoundDrawables(drawableSecond, null, null, null);
        binding.closeButton.setCompoundDrawables(backgroundDrawable, null, null, null);
        initTipViews();
        initChatView();

        hideAllVideoContainers();
        setDebugViewVisible(Logger2.isDebug());

        updateSecureScreen();
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }

                float dx = e1.getX() - e2.getX();
                float dy = e1.getY() - e2.getY();

                // Only the horizontal velocity is checked, in pixels per second. A vertical fling
                // with a horizontal speed under 80 is ignored.
                if (Math.abs(velocityX) < 80) {
                    return false;
                }

                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }

                // An upward swipe skips to the next match when nothing else handles it
                if (dy > 30) {
                    if (presenter.teamRoom.isConnected() && isOnePageMatch() && !(hasItems())) {

                        if (getTopView(VideoChatActivity.this) != null && getTopView(VideoChatActivity.this).isClickable()) {
                            // While the tip widget is expanded, the swipe counts only if it
                            // started above the widget's top edge.
                            if (!getTipWidget(VideoChatActivity.this).isExpanded() || (getTipWidget(VideoChatActivity.this).isExpanded() && e1.getY() < getTipWidget(VideoChatActivity.this).getTopY())) {
                                if (!getTipWidget(VideoChatActivity.this).isAnimating() && getBinding(VideoChatActivity.this).inputLayout.getRoot().getVisibility() != View.VISIBLE) {
                                    performAction("swipe_up");
                                }
                            }
                        }
                    }
                    // The swipe_up action may already have run, but the fling is still reported
                    // through the default listener, which returns false.
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    /**
     * Returns false when there is no presenter. Otherwise teamRoom must be non-null. The own
     * setting is checked only while in a team. Any non-null matched user who disallows recording
     * makes this true, and null entries are skipped.
     */
    private boolean hasScreenRecordingRestriction() {
        if (presenter == null) return false;
        MatchedUsers matchedUsers = presenter.getMatchedUsers();
        logger.info("matchedUser: " + matchedUsers);
        boolean takeScreenshot = presenter.teamRoom.isInTeam();

        if (matchedUsers != null && matchedUsers.getUsers() != null || takeScreenshot) {
            boolean tCurrentUser = takeScreenshot && presenter.teamRoom.getSelfUser() != null
                && !presenter.teamRoom.getSelfUser().isAllowScreenRecording();

            if (tCurrentUser) {
                return tCurrentUser;
            } else {
                if (matchedUsers != null && matchedUsers.getUsers() != null) {
                    for (MatchedUsers.User user : matchedUsers.getUsers()) {
                        if (user != null) {
                            if (!user.isAllowScreenRecording()) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * A null or empty tag reads as 0, the same value a hidden container carries. A non-numeric
     * String tag makes parseInt throw, and a non-String tag fails the cast.
     */
    private int getContainerTag(View container) {
        String tag = (String) container.getTag();
        return TextUtils.isEmpty(tag) ? 0 : Integer.parseInt(tag);
    }
}
