/*
 * Drives the bottom overlay for a matched user. It binds to a layout binding and wires each
 * clickable view to a handler that forwards to a MatchUserBottomListener. As the match goes on, it
 * updates the friend-request control, chat bubbles, tips and game panels. bindMatch must run first
 * for each match: it stores the presenter and first matched user, and most other methods read
 * these or return early without them. One CountDownTimer field is shared by the ready, round-end
 * and answer countdowns, so starting one cancels whichever is running. Two game panels, a picker
 * card and a truth-game card, share the bottom area, and updateBottomLayout resizes the fading
 * message list whenever either changes visibility.
 */
package cool.monkey.android.mvp.widget;

import app.imageloading.ImageLoader;

import android.animation.Animator;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.emoji.EmojiSticker;
import chat.ChatBubbleItem;
import cool.monkey.android.util.DisplayUtil;

import cool.monkey.android.R;
import cool.monkey.android.adapter.RvcGameTitlesAdapter;
import cool.monkey.android.adapter.VideoGameAdapter;
import cool.monkey.android.data.response.RvcGame;
import cool.monkey.android.data.socket.global.MatchMessage.GameParameter;
import cool.monkey.android.databinding.ViewMatchUserBottomBinding;
import cool.monkey.android.dialog.RoomUserMiniCardDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.GameRepository;
import cool.monkey.android.helper.GameStateHelper;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.emojisticker.EmojiDataManager;
import cool.monkey.android.mvp.emojisticker.EmojiRoomDataManager;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.presenter.VideoMatchPresenter;
import cool.monkey.android.stats.AddFriendsStats;
import cool.monkey.android.stats.MatchEventTracker;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.InsetsUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewAnimationHelper;
import cool.monkey.android.util.roomchat.MessagesAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Not a View subclass: it wraps a root view that the caller has already inflated and reaches the
 * children through the generated binding.
 */
public class MatchUserBottomView {

    private static final Logger LOG = LoggerFactory.getLogger("MatchUserBottomView");
    private ViewMatchUserBottomBinding binding;
    private ViewAnimationHelper viewAnimator;
    private VideoMatchPresenter presenter;
    private MatchUserBottomListener listener;
    private MatchedUsers.MatchedUser matchedUser;
    private CountDownTimer countDownTimer;
    /**
     * Wall-clock millis when the current round began. startRound sets it, resetToIdle clears it to
     * 0, and rounds after the first use it to report how long the previous round lasted.
     */
    private long lastRoundStartTime;

    private View rootView;
    private FragmentActivity activity;
    private VideoGameAdapter gameAdapter;
    private RoomUserMiniCardDialog miniCardDialog;
    private MessagesAdapter messagesAdapter;
    /**
     * True while the message overlay is slid up. showHintTip and showNameTip return early while it
     * is set, so tips do not appear over the expanded list.
     */
    private boolean isLocked = false;
    /**
     * Copied from isDirectQuickPair in bindMatch; it decides whether showHintTip writes to
     * headerText or to nameText.
     */
    private boolean isVipMatch = false;
    /**
     * Taken from isRvcGameEnabled in bindMatch. When it is false, tapping the game invite shows a
     * toast instead of opening the picker card.
     */
    private boolean canSendRequest;
    /**
     * Sliding is allowed only when at least one chat bubble exists. Sliding up both locks the tips
     * and shows bottomPanel, whose click slides the overlay back down.
     */
    private SlideWrapperView.SlideListener slideListener = new SlideWrapperView.SlideListener() {
        @Override
        public boolean isSlideEnabled() {
            return messagesAdapter != null && messagesAdapter.getItemCount() > 0;
        }

        @Override
        public void onSlideStateChanged(boolean isSlidUp) {
            isLocked = isSlidUp;
            binding.bottomPanel.setVisibility(isSlidUp ? View.VISIBLE : View.GONE);
        }
    };
    /**
     * True during the add-friend cooldown that bindMatch sets up. It is cleared when
     * resetAddFriendRunnable fires or when onFriendRequestAccepted runs.
     */
    private boolean addFriendLimited = false;
    /**
     * Cooldown length in seconds from getLikeCountDownSecond, compared against the seconds derived
     * from the presenter's elapsed time.
     */
    private int addLimitSeconds = 0;
    /**
     * Built anew by each bindMatch that starts a cooldown. bindMatch, onFriendRequestAccepted and
     * hideAllViews remove it from handler.
     */
    private Runnable resetAddFriendRunnable;
    /**
     * Bound to the looper of the thread that builds this object and used only for the add-friend
     * cooldown; tips go through ThreadUtils' main handler instead.
     */
    private Handler handler = new Handler();
    /**
     * Posted by showNameTip to hide nameText after 3 seconds.
     */
    private Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.nameText != null) {
                binding.nameText.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Posted by showHintTip. It hides whichever of headerText and nameText is still visible, which
     * covers both branches of that method.
     */
    private Runnable hideAllTipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.headerText != null && binding.headerText.getVisibility() == View.VISIBLE) {
                binding.headerText.setVisibility(View.GONE);
            }
            if (binding.nameText != null && binding.nameText.getVisibility() == View.VISIBLE) {
                binding.nameText.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Adapter for the rotating title banner in the truth-game card, kept so that repeat calls for
     * the same game reuse it.
     */
    private RvcGameTitlesAdapter titlesAdapter;
    /**
     * Holds the game id that titlesAdapter was built for, not a position; a different id makes
     * setupGameTitles build a new adapter.
     */
    private int gameTitleIndex;

    /**
     * Builds the two-entry title banner (waiting for the other user, then get ready) once per game
     * id, and restarts its loop on every call. The banner ignores swipes and advances every 2000
     * ms with a 500 ms scroll. If the banner has no inner ViewPager2 yet, nothing is set up or
     * started.
     */
    private void setupGameTitles(int gameId) {
        if (binding.truthGameSection.titleBanner.getViewPager2() == null) {
            return;
        }
        // A second call with the same game id skips this block and only restarts the banner.
        if (titlesAdapter == null || gameTitleIndex != gameId) {
            List<String> titles = new ArrayList<>();
            titles.add(ResourceUtils.getStringById(R.string.wait_other_user_start));
            titles.add(ResourceUtils.getStringById(R.string.get_ready));
            binding.truthGameSection.gameTitleText.setText(ResourceUtils.getStringById(R.string.wait_other_user_start));
            binding.truthGameSection.titleBanner.setUserInputEnabled(false);
            binding.truthGameSection.titleBanner.setLoopTime(2000L);
            binding.truthGameSection.titleBanner.setScrollTime(500);
            if (titlesAdapter == null || gameTitleIndex != gameId) {
                titlesAdapter = new RvcGameTitlesAdapter(titles);
                gameTitleIndex = gameId;
            }
            binding.truthGameSection.titleBanner.setAdapter(titlesAdapter);
        }
        binding.truthGameSection.titleBanner.start();
    }

    /**
     * Sizes the fading message list for the visible bottom panel. With no game panel it is 180 dp
     * tall with a 4 dp bottom margin. With the picker card it is 84 dp with 280 dp, and with the
     * truth-game card 84 dp with 210 dp. The picker wins when both are visible. Visibility must
     * already be final when this runs, so callers invoke it after animations end or from posted
     * runnables.
     */
    private void updateBottomLayout() {
        int paddingTop = 180;
        int paddingBottom = 4;
        if (binding.gameSection.getRoot().getVisibility() == View.VISIBLE) {
            paddingTop = 84;
            paddingBottom = 280;
        } else if (binding.truthGameSection.getRoot().getVisibility() == View.VISIBLE) {
            paddingTop = 84;
            paddingBottom = 210;
        }
        // emptyView is shown whenever either game panel is visible and hidden otherwise.
        if (binding.gameSection.getRoot().getVisibility() == View.VISIBLE
            || binding.truthGameSection.getRoot().getVisibility() == View.VISIBLE) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
        // The cast assumes fadingEdgeLayout sits in a RelativeLayout; any other parent throws
        // ClassCastException. Both dp values are converted to pixels before they are applied.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.fadingEdgeLayout.getLayoutParams();
        params.height = DimenUtils.dpToPixel(paddingTop);
        params.bottomMargin = DimenUtils.dpToPixel(paddingBottom);
        binding.fadingEdgeLayout.setLayoutParams(params);
    }

    /**
     * Binds to the root view, applies system insets, wires every click handler and starts the
     * asynchronous game-list load. No matched user exists yet, so friend and game actions do
     * nothing useful until bindMatch runs.
     */
    public MatchUserBottomView(View rootView, FragmentActivity activity) {
        this.rootView = rootView;
        this.activity = activity;
        binding = ViewMatchUserBottomBinding.bind(rootView);
        this.viewAnimator = new ViewAnimationHelper(rootView.getContext());

        // When insets are known, the bottom inset is added to the left panel's padding and to the
        // bottom panel's margin. The status-bar height is added to the user-info header's top
        // margin, keeping these views clear of the system bars.
        if (InsetsUtils.getInsets() != null) {
            binding.leftPanel.setPadding(0, 0, 0, binding.leftPanel.getPaddingBottom() + InsetsUtils.getInsets().bottom);
            FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) binding.bottomPanel.getLayoutParams();
            bottomLayoutParams.bottomMargin += InsetsUtils.getInsets().bottom;
            FrameLayout.LayoutParams userInfoParams =
                (FrameLayout.LayoutParams) binding.userInfoTitleSection.getRoot().getLayoutParams();
            userInfoParams.topMargin += DimenUtils.getStatusBarHeight(rootView.getContext());
            binding.userInfoTitleSection.getRoot().setLayoutParams(userInfoParams);
        }


        // Chat bubbles go into a vertical list backed by messagesAdapter; slideListener and
        // hasMessages also read this adapter's item count.
        binding.giftList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        messagesAdapter = new MessagesAdapter();
        binding.giftList.setAdapter(messagesAdapter);

        // slideWrapper moves overlayLayout and reports slide permission and state changes through
        // slideListener.
        binding.slideWrapper.bind(binding.overlayLayout, slideListener);
        binding.countText.setOnClickListener(v -> onPlayClick());
        binding.giftContainer.setOnClickListener(v -> onAddFriendClick());
        binding.rightContainer.setOnClickListener(v -> onNextClick());
        binding.closeImage.setOnClickListener(v -> onBackClick());
        binding.footerPanel.setOnClickListener(v -> onGameInvite());

        binding.gameSection.gameCloseButton.setOnClickListener(v -> onGameCardCloseClick());
        binding.truthGameSection.startGameButton.setOnClickListener(v -> onStartGameClick());
        binding.truthGameSection.readyButton.setOnClickListener(v -> onReadyClick());
        binding.gameSection.gameCardOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空实现，吞掉点击事件
            }
        });
        binding.momentoSection.coinTipCloseButton.setOnClickListener(v -> hideCoinTip());
        binding.momentoSection.profileButton.setOnClickListener(v -> onProfileClick());
        binding.bottomPanel.setOnClickListener(v -> onRefreshClick());
        binding.iconImage.setOnClickListener(v -> onFollowClick());
        // Until the repository answers, gameAdapter stays null and the picker banner has no
        // adapter.
        loadGames();
        // The follow icon is shown only when there are room controls.
        boolean isFollow = !CollectionUtils2.isEmpty(EmojiDataManager.getInstance().getRoomControls());
        binding.iconImage.setVisibility(isFollow ? View.VISIBLE : View.GONE);

    }

    /**
     * Marks countText selected before notifying onLike. onPlayClick treats a selected countText as
     * already started and ignores taps.
     */
    private void onFollowClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        binding.countText.setSelected(true);
        if (listener != null) {
            listener.onLike();
        }
    }

    /**
     * Slides the message overlay back down; slideListener then hides bottomPanel and clears
     * isLocked.
     */
    private void onRefreshClick() {
        binding.slideWrapper.slide(false);
    }

    /**
     * Shows the avatar pair in the truth-game card. The caller decides which URL goes on each
     * side, and Glide loads each URL into its slot asynchronously.
     */
    private void loadAvatars(String leftUrl, String rightUrl) {
        binding.truthGameSection.avatarPanel.setVisibility(View.VISIBLE);
        Glide.with(binding.truthGameSection.rightAvatar)
             .load(rightUrl)
             .into(binding.truthGameSection.rightAvatar);

        Glide.with(binding.truthGameSection.leftAvatar)
             .load(leftUrl)
             .into(binding.truthGameSection.leftAvatar);
    }

    /**
     * Requests the game list from GameRepository. On success, a new VideoGameAdapter replaces any
     * earlier one in the picker banner. Each item tap is forwarded to onEmojiSelected and tracked
     * by its position. Errors are ignored, so the picker stays empty.
     */
    private void loadGames() {
        GameRepository.instance.loadGames(new BaseGetObjectCallback<List<RvcGame>>() {
            @Override
            public void onFetched(List<RvcGame> rvcGames) {
                gameAdapter = new VideoGameAdapter(rvcGames);

                binding.gameSection.gameBanner.setAdapter(gameAdapter);
                binding.gameSection.gameBanner.setBannerGalleryEffect(20, 10, 1f);

                gameAdapter.setListener((position, game) -> {
                    if (listener != null) {
                        listener.onEmojiSelected(position, game);
                    }
                    MatchEventTracker.trackInteractionBannerClick(position);
                });
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /** 重置游戏相关UI */
    private void resetGameView() {
        // Passing false skips the posted relayout; the explicit updateBottomLayout below handles
        // it now, and another runs once the card's slide-out animation ends.
        hideGameCard(false);
        // The truth-game card is shown before the relayout. If the picker card is still sliding
        // out, it is still VISIBLE and the picker sizes win until its animation ends.
        binding.truthGameSection.getRoot().setVisibility(View.VISIBLE);
        updateBottomLayout();
        binding.truthGameSection.questionLoading.setVisibility(View.GONE);
        binding.truthGameSection.countdownText.setVisibility(View.GONE);
        binding.truthGameSection.readyButton.setBackground(ResourceUtils.getDrawableById(R.drawable.getstart_gary_bg));
        binding.truthGameSection.statusText.setTextColor(ResourceUtils.getColorById(R.color.c_7849f0));
        // The ready button stays grey and unclickable until showQuestion's loading animation ends
        // or showRoundCountdown re-enables it.
        binding.truthGameSection.readyButton.setClickable(false);
        binding.truthGameSection.progressView.setVisibility(View.GONE);
        binding.truthGameSection.timerContainer.setVisibility(View.GONE);
    }

    /**
     * Reveals a question in two steps. First it shows the host name, a loading animation and a
     * prompt that depends on the round. When the animation ends, it shows the question title and
     * enables the ready button. The host is the current user when GameStateHelper reports isHost,
     * and the matched user otherwise, so matchedUser must be set.
     */
    private void showQuestion(GameParameter game) {
        binding.truthGameSection.avatarPanel.setVisibility(View.GONE);
        binding.truthGameSection.countdownText.setVisibility(View.GONE);
        String hostName;
        if (GameStateHelper.instance.isHost()) {
            hostName = CurrentUserManager.getInstance().getCurrentUser().getFirstName();
        } else {
            hostName = matchedUser.getFirstName();
        }
        binding.truthGameSection.hostNameText.setText(ResourceUtils.getStringById(R.string.host_user_id) + hostName);
        binding.truthGameSection.hostNameText.setVisibility(View.VISIBLE);

        binding.truthGameSection.questionContainer.setVisibility(View.GONE);
        String readyString = ResourceUtils.getStringById(R.string.click_to_ready);
        // Round 1 uses the ready prompt; any other round shows the continue-to-next-round prompt.
        if (game.getRound() == 1) {
            readyString = ResourceUtils.getStringById(R.string.click_to_ready);
        } else {
            readyString = ResourceUtils.getStringById(R.string.continue_to_next_round);
        }
        binding.truthGameSection.statusText.setText(readyString);
        binding.truthGameSection.progressView.setVisibility(View.VISIBLE);
        binding.truthGameSection.questionLoading.setAnimation("game_question_loading.json");
        binding.truthGameSection.questionLoading.setVisibility(View.VISIBLE);
        binding.truthGameSection.questionLoading.playAnimation();
        // Listeners from earlier questions are removed, so only this question's end callback fills
        // in the title and the button state.
        binding.truthGameSection.questionLoading.removeAllAnimatorListeners();
        binding.truthGameSection.questionLoading.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                binding.truthGameSection.questionLoading.setVisibility(View.GONE);
                binding.truthGameSection.questionContainer.setVisibility(View.VISIBLE);
                String gameText = "";
                if (game != null) {
                    gameText = game.getMeta().getTitle();
                }
                binding.truthGameSection.questionTitleText.setText(gameText);
                binding.truthGameSection.readyButton.setBackground(ResourceUtils.getDrawableById(R.drawable.getstart_bg));
                binding.truthGameSection.statusText.setTextColor(ResourceUtils.getColorById(R.color.white));
                binding.truthGameSection.readyButton.setClickable(true);
                String statusString = "";
                // Only the host is prompted to start; the other side is told to wait until the
                // user is ready.
                if (GameStateHelper.instance.isHost()) {
                    statusString = ResourceUtils.getStringById(R.string.click_to_start);
                } else {
                    statusString = ResourceUtils.getStringById(R.string.waiting_for_user_ready);
                }
                binding.truthGameSection.statusText.setText(statusString);
                binding.truthGameSection.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
    }

    /**
     * Switches the card's text slot from the scrolling questionText back to statusText and stops
     * the marquee.
     */
    private void showTitleText() {
        binding.truthGameSection.statusText.setVisibility(View.VISIBLE);
        binding.truthGameSection.questionText.setVisibility(View.GONE);
        binding.truthGameSection.questionText.stopMarquee();
    }

    /**
     * Opens the mini profile card for a user. It does nothing if the binding, activity or user is
     * missing, or if the activity is finishing.
     */
    private void showUserCard(MatchedUsers.MatchedUser user) {
        if (binding == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (user == null) {
            return;
        }
        RoomUserMiniCardDialog.Companion.Params params = new RoomUserMiniCardDialog.Companion.Params(
            user.getUid(), user.getProfilePicture(), user.getFirstName(), user.getAge(), user.getGender(),
            user.getCountryName(), user.getCountryCode(), user.getHashtag(), user.getRvcLikeStatus()
        );
        // The card offers its add button only when the add-friend control is at full opacity,
        // which updateAddFriendAlpha uses to mark adding as available.
        boolean showAdd = binding.giftContainer.getAlpha() == 1.0f;
        // The reference is kept so updateUserCard can refresh the card and dismissUserCard can
        // close it.
        miniCardDialog = RoomUserMiniCardDialog.Companion.newInstance(params, showAdd, false);
        // The card's friend action reuses onAddFriendClick, so the same debounce, cooldown and
        // status checks apply.
        miniCardDialog.setFriendCallback((e) -> {
            onAddFriendClick();
            return null;
        });
        miniCardDialog.showInternal(activity.getSupportFragmentManager());
    }

    /**
     * Maps the matched user's like status to the add-friend icon. Status 0 shows normal, 1
     * requested, 2 friends and also shows topDivider, and 3 added. Any other value leaves the
     * views unchanged, and nothing happens without a matched user.
     */
    private void syncLikeStates() {
        LOG.debug("syncLikeStates:" + this.matchedUser);
        if (this.matchedUser != null) {
            int friendStatus = this.matchedUser.getRvcLikeStatus();
            LOG.debug("syncLikeStates: friendStatus" + friendStatus);
            if (friendStatus == 0) {
                binding.avatarImage.setImageResource(R.drawable.friend_add_normal);
                binding.topDivider.setVisibility(View.GONE);
                binding.giftContainer.setEnabled(true);
            } else if (friendStatus == 1) {
                binding.avatarImage.setImageResource(R.drawable.friend_add_requested);
                binding.topDivider.setVisibility(View.GONE);
                binding.giftContainer.setEnabled(true);
            } else if (friendStatus == 2) {
                binding.avatarImage.setImageResource(R.drawable.friend_add_friends);
                binding.topDivider.setVisibility(View.VISIBLE);
                binding.giftContainer.setEnabled(true);
            } else if (friendStatus == 3) {
                binding.avatarImage.setImageResource(R.drawable.friend_add_added);
                binding.topDivider.setVisibility(View.GONE);
                // Status 3 is the only case that disables giftContainer, so its click listener no
                // longer fires.
                binding.giftContainer.setEnabled(false);
            }
        }
    }

    /**
     * While a game is running, the button quits it. Otherwise it reports readiness for the current
     * game session and locks the button into the grey waiting style.
     */
    private void onReadyClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (GameStateHelper.instance.isInGame()) {
            // 游戏进行中，执行退出逻辑
            resetToIdle();
            return;
        }

        GameParameter game = GameStateHelper.instance.getCurrentGame();
        if (game == null) {
            return;
        }
        // 主动控制 UI：锁定按钮，切换为“等待准备”样式
        if (listener != null) {
            listener.onGameReady(game.getGameSessionId());
        }
        binding.truthGameSection.readyButton.setClickable(false);
        binding.truthGameSection.readyButton.setBackground(
            ResourceUtils.getDrawableById(R.drawable.getstart_gary_bg));
        binding.truthGameSection.statusText.setTextColor(ResourceUtils.getColorById(R.color.c_7849f0));
        binding.truthGameSection.statusText.setText(ResourceUtils.getStringById(R.string.waiting_user_ready));
    }

    /**
     * The card is set to GONE only when its slide-out animation ends, and a relayout follows then.
     * With isHideBtmBg another relayout is posted 100 ms later and reads whatever visibility is in
     * place at that point.
     */
    private void hideGameCard(boolean isHideBtmBg) {
        // Already hidden, so there is no animation; with isHideBtmBg the layout is refreshed at
        // once.
        if (binding.gameSection.getRoot().getVisibility() == View.GONE) {
            if (isHideBtmBg) {
                updateBottomLayout();
            }
            return;
        }

        // The card stays VISIBLE while it slides out, so isGameCardVisible and updateBottomLayout
        // still count it until onAnimationEnd sets it GONE.
        Animation animation = AnimationUtils.loadAnimation(binding.gameSection.getRoot().getContext(), R.anim.bottom_up_message_out);
        binding.gameSection.getRoot().startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.gameSection.getRoot().setVisibility(View.GONE);
                updateBottomLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // If the slide-out is still running, the card is still VISIBLE here and keeps the picker
        // sizes. Even so, emptyView is hidden whenever the truth-game card is gone.
        binding.gameSection.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isHideBtmBg) {
                    updateBottomLayout();
                    if (binding.truthGameSection.getRoot().getVisibility() == View.GONE) {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }, 100);
    }

    /**
     * Passes the current matched user, which is null before the first bindMatch.
     */
    private void onProfileClick() {
        if (listener != null) {
            listener.onProfileView(matchedUser);
        }
    }

    private void hideCoinTip() {
        binding.momentoSection.getRoot().setVisibility(View.GONE);
    }

    /**
     * The tap is tracked before the state check, so taps that end a running game are counted too.
     */
    private void onStartGameClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        MatchEventTracker.trackInteractionStartClick();
        if (GameStateHelper.instance.isInGame()) {
            resetToIdle();
            return;
        }
        if (listener != null) {
            listener.onStartGame();
        }
    }

    /**
     * Two gates run in order, each with its own toast: games disabled for this match, then
     * GameStateHelper refusing a new game. A tap that passes both toggles the picker card, and
     * only such a tap is tracked.
     */
    private void onGameInvite() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (!canSendRequest) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.rvc_game_dis_btn_tips));
            return;
        }
        if (!GameStateHelper.instance.canStartGame()) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.rvc_game_existed_tips));
            return;
        }
        showGameCard();
        MatchEventTracker.trackInteractionIconClick();
    }

    /**
     * Acts only while the picker card is VISIBLE, which includes the time it spends sliding out.
     */
    private void onGameCardCloseClick() {
        if (binding.gameSection.getRoot().getVisibility() == View.VISIBLE) {
            hideGameCard(true);
        }
    }

    /**
     * Toggles the picker card. A visible card slides out. Otherwise the card becomes VISIBLE,
     * slides in, and the layout is refreshed 200 ms later.
     */
    private void showGameCard() {
        if (binding.gameSection.getRoot().getVisibility() == View.VISIBLE) {
            hideGameCard(true);
            return;
        }

        binding.gameSection.getRoot().setVisibility(View.VISIBLE);

        Animation animation = AnimationUtils.loadAnimation(binding.gameSection.getRoot().getContext(), R.anim.bottom_up_message_in);
        binding.gameSection.getRoot().startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The relayout comes from a fixed delay, because this animation's end callback does
        // nothing.
        binding.gameSection.getRoot().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateBottomLayout();
            }
        }, 200);
    }

    /**
     * Refreshes the open mini card. It does nothing if no card has been shown or after
     * dismissUserCard has cleared it.
     */
    private void updateUserCard(int uid, int status, boolean showAdd) {
        if (miniCardDialog != null) {
            miniCardDialog.updateStatus(uid, status, showAdd);
        }
    }

    /**
     * Fills the header with the user's avatar, first name, flag and country name. Its click is
     * rebound to open the mini card for the user passed in here, not for whatever the field holds
     * later.
     */
    private void bindFriendView(MatchedUsers.MatchedUser user) {
        if (user == null) {
            return;
        }
        ImageLoader.getInstance().load(binding.userInfoTitleSection.userAvatar, user.getPhotoUrl());
        binding.userInfoTitleSection.userNameText.setText(user.getFirstName());
        binding.userInfoTitleSection.countryFlag.setImageResource(ResourceUtils.getFlagResId(user.getCountryCode()));
        binding.userInfoTitleSection.countryNameText.setText(user.getCountryName());
        binding.userInfoTitleSection.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickGuard.isDoubleClick()) {
                    return;
                }
                showUserCard(user);
            }
        });
    }

    /**
     * Runs the ready phase of round 1. It hides the loaders, shows both avatars and the ready
     * prompt, then counts down the game's ready time and reveals the question at zero. The
     * countdown is 3 s when the repository does not know the game.
     */
    private void startReadyCountdown(GameParameter game, int gameId) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 就绪阶段：隐藏加载动画，展示头像与倒计时
        binding.truthGameSection.emojiLoading.setVisibility(View.GONE);
        binding.truthGameSection.avatarLoading.setVisibility(View.GONE);
        String leftAvatarUrl;
        String rightAvatarUrl;
        // Holds the current user's thumbnail avatar URL.
        String unionUserName = CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar();

        // The matched user is placed on the right exactly when their union uid equals the game's
        // inviter union uid; otherwise the current user takes the right slot.
        if (matchedUser.getUnionUid() == game.getInviterUnionUid()) {
            leftAvatarUrl = unionUserName;
            rightAvatarUrl = matchedUser.getProfilePicture();
        } else {
            leftAvatarUrl = matchedUser.getProfilePicture();
            rightAvatarUrl = unionUserName;
        }

        loadAvatars(leftAvatarUrl, rightAvatarUrl);
        binding.truthGameSection.questionContainer.setVisibility(View.GONE);
        binding.truthGameSection.statusText.setText(ResourceUtils.getStringById(R.string.click_to_ready));
        showTitleText();
        binding.truthGameSection.progressView.setVisibility(View.VISIBLE);

        int countdown = 3;
        RvcGame currentGame = GameRepository.instance.findGameById(game.getGameId());
        if (currentGame != null) {
            countdown = currentGame.getReadyCountdown();
        }
        // The countdown ticks once per second. For example, a 3 s countdown ticks with about 3000,
        // 2000 and 1000 ms left, and rounding shows 3, 2 and 1 even when the tick arrives a few ms
        // early.
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long max = Math.round((millisUntilFinished / 1000.0));
                binding.truthGameSection.countdownText.setText(ResourceUtils.getFormattedString(R.string.start_seconds, max));
                binding.truthGameSection.countdownText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                showQuestion(game);
                // 开始作答埋点
                RvcGame tracked = GameRepository.instance.findGameById(game.getGameId());
                if (tracked != null) {
                    MatchEventTracker.trackInteractionInfo(tracked.getId(), gameId);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows the follow hint for 3 s, unless the overlay is locked or no user is matched. A VIP
     * match whose user is not yet liked uses headerText; every other case uses nameText. A pending
     * hide is removed first, so each call restarts the 3 s window.
     */
    public void showHintTip() {
        if (isLocked) {
            return;
        }
        if (matchedUser != null) {
            if (isVipMatch && !matchedUser.isRvcLiked()) {
                binding.headerText.setText(ResourceUtils.getStringById(R.string.hint_follow));
                binding.headerText.setVisibility(View.VISIBLE);
            } else {
                binding.nameText.setText(ResourceUtils.getStringById(R.string.hint_follow));
                binding.nameText.setVisibility(View.VISIBLE);
            }
            ThreadUtils.getMainHandler().removeCallbacks(hideAllTipsRunnable);
            ThreadUtils.postDelayed(hideAllTipsRunnable, 3000);
        }
    }

    /**
     * Returns all game UI to idle. It cancels the shared countdown, hides both game panels and
     * every text slot, stops the banners and the marquee, clears the round clock and notifies
     * onQuit. It is also the finish action of the round-end and answer countdowns.
     */
    public void resetToIdle() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The truth-game card is hidden before hideGameCard(true), so that method's layout passes
        // see it as gone.
        binding.truthGameSection.getRoot().setVisibility(View.GONE);
        hideGameCard(true);

        binding.truthGameSection.questionContainer.setVisibility(View.GONE);
        binding.truthGameSection.timerContainer.setVisibility(View.GONE);

        binding.truthGameSection.hostNameText.setVisibility(View.GONE);
        binding.truthGameSection.progressView.setVisibility(View.GONE);
        binding.truthGameSection.countdownText.setVisibility(View.GONE);
        binding.truthGameSection.questionText.setVisibility(View.GONE);
        binding.truthGameSection.statusText.setVisibility(View.GONE);
        lastRoundStartTime = 0;
        if (listener != null) {
            listener.onQuit();
        }
        // Each banner and the marquee text is stopped only if its view exists in the binding.
        if (binding.gameSection.gameBanner != null) {
            binding.gameSection.gameBanner.stop();
        }
        if (binding.truthGameSection.titleBanner != null) {
            binding.truthGameSection.titleBanner.stop();
        }
        if (binding.truthGameSection.questionText != null) {
            binding.truthGameSection.questionText.stopMarquee();
        }
    }

    /**
     * Shows the end-of-game state. The card displays the game-end title with an enabled ready
     * button, while statusText counts down the game's ready time (3 s if the game is unknown).
     * When the countdown reaches zero, resetToIdle closes the game. Without a matched user or a
     * current game, nothing changes.
     */
    public void showRoundCountdown() {
        GameParameter game = GameStateHelper.instance.getCurrentGame();
        if (matchedUser == null || game == null) {
            return;
        }

        resetGameView();
        binding.truthGameSection.hostNameText.setVisibility(View.GONE);
        binding.truthGameSection.avatarPanel.setVisibility(View.GONE);
        binding.truthGameSection.questionTitleText.setText(ResourceUtils.getStringById(R.string.game_end));
        binding.truthGameSection.readyButton.setClickable(true);
        binding.truthGameSection.readyButton.setBackground(ResourceUtils.getDrawableById(R.drawable.getstart_bg));
        binding.truthGameSection.statusText.setTextColor(ResourceUtils.getColorById(R.color.white));

        int countdown = 3;
        RvcGame currentGame = GameRepository.instance.findGameById(game.getGameId());
        if (currentGame != null) {
            countdown = currentGame.getReadyCountdown();
            MatchEventTracker.trackInteractionOver(currentGame.getId());
        }
        // Cancels any ready or answer countdown still running, so only this timer can call
        // resetToIdle.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long max = Math.round((millisUntilFinished / 1000.0));
                binding.truthGameSection.statusText.setText(new StringBuilder(
                    ResourceUtils.getStringById(R.string.countinue_play_more_game)).append("(").append(ResourceUtils.getFormattedString(R.string.start_seconds, max)).append(")").toString());
            }

            @Override
            public void onFinish() {
                resetToIdle();
            }
        };
        countDownTimer.start();
    }

    /**
     * Shows the private-call fee tip only when isTypeFourMatch is true. The [coins] placeholder in
     * the formatted text is replaced with a coin icon 20 sp square. Any other match hides the tip.
     */
    public void updateCoinTip() {
        if (matchedUser == null) {
            return;
        }
        if (matchedUser.isTypeFourMatch()) {
            binding.momentoSection.getRoot().setVisibility(View.VISIBLE);
            binding.momentoSection.coinTipText.setText(ResourceUtils.getFormattedString(R.string.rvc_coin_private_call, matchedUser.getPrivateCallFee()));
            TextSpans.replaceWithImage(binding.momentoSection.coinTipText, "[coins]",
                R.drawable.icon_coin_16x16,
                (int) DimenUtils.spToPixel(20), (int) DimenUtils.spToPixel(20));
        } else {
            binding.momentoSection.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Reads straight from messagesAdapter, which the constructor always creates.
     */
    public List<ChatBubbleItem> getMessageList() {
        return messagesAdapter.getMessages();
    }

    public ViewGroup getGiftContainer() {
        return binding.askGiftSection.askGiftContainer;
    }

    public boolean hasMessages() {
        if (messagesAdapter != null) {
            return messagesAdapter.getItemCount() > 0;
        }
        return false;
    }

    /**
     * Starts a round of the current game. Round 1 records the start time and runs the ready
     * countdown. A later round reports the previous round's length in seconds, restarts the clock
     * and shows the question at once; a round begun at 10000 ms and followed at 25000 ms reports
     * 15.
     */
    public void startRound(int gameId) {
        GameParameter game = GameStateHelper.instance.getCurrentGame();
        if (matchedUser == null || game == null) {
            return;
        }

        resetGameView();
        setupGameTitles(game.getGameId());

        if (game.getRound() == 1) {
            lastRoundStartTime = TimeUtils.currentTimeMillis();
            startReadyCountdown(game, gameId);
        } else {
            RvcGame rvcGame = GameRepository.instance.findGameById(game.getGameId());
            if (rvcGame != null) {
                int time = (int) (TimeUtils.currentTimeMillis() - lastRoundStartTime) / 1000;
                MatchEventTracker.trackInteractionTopicTime(rvcGame.getId(), time);
            }
            lastRoundStartTime = TimeUtils.currentTimeMillis();
            showQuestion(game);
        }
    }

    /**
     * Shows the preparing state: emoji and avatar loading animations, a loading message fitted by
     * fitQuestionText, and the title banner for gameId. Here the matched user is on the left and
     * the current user on the right.
     */
    public void showPreparing(int gameId) {
        if (matchedUser == null) {
            return;
        }

        resetGameView();

        binding.truthGameSection.emojiLoading.setAnimation("game_emoji_loading.json");
        binding.truthGameSection.emojiLoading.setVisibility(View.VISIBLE);
        binding.truthGameSection.emojiLoading.playAnimation();
        binding.truthGameSection.questionText.setText(ResourceUtils.getStringById(R.string.rvc_game_loading_tips));
        fitQuestionText();
        loadAvatars(this.matchedUser.getProfilePicture(),
            CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar()
        );
        binding.truthGameSection.avatarLoading.setAnimation("game_avatar_loading.json");
        binding.truthGameSection.avatarLoading.setVisibility(View.VISIBLE);
        binding.truthGameSection.avatarLoading.playAnimation();
        setupGameTitles(gameId);
    }

    /**
     * The field is cleared even when no card was shown, so updateUserCard does nothing afterwards.
     */
    private void dismissUserCard() {
        if (miniCardDialog != null) {
            miniCardDialog.dismissInternal();
        }
        miniCardDialog = null;
    }


    /**
     * Runs questionText as a marquee only when its text, measured with its own paint, is wider
     * than the screen width minus 20 dp. It then makes questionText the visible slot in place of
     * statusText and hides the progress view.
     */
    private void fitQuestionText() {
        Paint paint = binding.truthGameSection.questionText.getTextPaint();
        int maxWidth = DisplayUtil.getScreenWidth() - DimenUtils.dpToPixel(20.0F);
        if (paint.measureText(binding.truthGameSection.questionText.getText().toString()) > maxWidth) {
            binding.truthGameSection.questionText.startMarquee();
        } else {
            binding.truthGameSection.questionText.stopMarquee();
        }
        binding.truthGameSection.statusText.setVisibility(View.GONE);
        binding.truthGameSection.questionText.setVisibility(View.VISIBLE);
        binding.truthGameSection.progressView.setVisibility(View.GONE);
    }

    /**
     * Tears the view down after a match. It hides the root and its sections, resets the game UI
     * and GameStateHelper, removes all three pending runnables and closes the mini card.
     * resetToIdle also fires onQuit on the listener.
     */
    public void hideAllViews() {
        setViewPadding(0);
        binding.countText.setSelected(false);
        this.rootView.setVisibility(View.GONE);
        binding.giftDisplay.setVisibility(View.GONE);
        binding.topDivider.setVisibility(View.GONE);
        binding.bottomDivider.setVisibility(View.GONE);
        binding.nameText.setVisibility(View.GONE);
        binding.momentoSection.getRoot().setVisibility(View.GONE);
        binding.bottomPanel.setVisibility(View.GONE);

        resetToIdle();
        GameStateHelper.instance.reset();
        ThreadUtils.getMainHandler().removeCallbacks(hideTipRunnable);
        ThreadUtils.getMainHandler().removeCallbacks(hideAllTipsRunnable);
        handler.removeCallbacks(resetAddFriendRunnable);
        dismissUserCard();
    }

    public void hideAddFriendButton() {
        if (binding.giftContainer == null) {
            return;
        }
        binding.giftContainer.setVisibility(View.GONE);
    }

    public void hideAvatarAnim() {
        binding.bottomDivider.setVisibility(View.GONE);
    }

    public void hideQuitButton() {
        if (binding.rightContainer == null) {
            return;
        }
        binding.rightContainer.setVisibility(View.GONE);
    }


    public void hideSearchBubble() {
        binding.footerPanel.setVisibility(View.GONE);
    }

    /**
     * Slides out the picker card and refreshes the layout even when the card is already hidden.
     */
    public void hideBottomCardAndBg() {
        hideGameCard(true);
    }

    /**
     * Counts a picker card that is still sliding out, since it stays VISIBLE until its animation
     * ends.
     */
    public boolean isGameCardVisible() {
        return binding.truthGameSection.getRoot().getVisibility() == View.VISIBLE
            || binding.gameSection.getRoot().getVisibility() == View.VISIBLE;
    }


    /**
     * Handles an add-friend tap in order: debounce, then a bound presenter, then a matched user.
     * Disabled friend requests at status 0 give a toast and a failure report. An active cooldown
     * shows the seconds left, and status 1 reports that the request was already sent. Otherwise
     * status 0 is reported as a request and status 2 as an agreement before onAddFriend runs.
     */
    public void onAddFriendClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (presenter == null) {
            return;
        }
        if (matchedUser != null) {
            if (matchedUser.isDisableFriendRequest() && matchedUser.getRvcLikeStatus() == 0) {
                ToastUtils2.showCenterToast(R.string.please_interact_other_party);
                AddFriendsStats.reportAddFriendsRequestDetailed("failed", "rvc_match",
                    matchedUser.getAge(), matchedUser.getCountry(), matchedUser.getAppType(),
                    matchedUser.getGender(), matchedUser.getPlatform(), matchedUser.getUid(),
                    "disable_friend_request");
                return;
            }
            if (this.addFriendLimited) {
                // The remainder shown is addLimitSeconds minus the elapsed seconds, floored at 0;
                // for example, a 30 s limit after 12 s shows 18.
                int elapsedTime = (int) (TimeUtils.currentTimeSeconds() - presenter.getElapsedTime() / 1000);
                ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.rvc_friend_add_limit_tips,
                    Math.max(addLimitSeconds - elapsedTime, 0)));
                AddFriendsStats.reportAddFriendsRequestDetailed("failed", "rvc_match", matchedUser.getAge(),
                    matchedUser.getCountry(), matchedUser.getAppType(), matchedUser.getGender(), matchedUser.getPlatform(), matchedUser.getUid(), "add_limit");
                return;
            }
            if (1 == matchedUser.getRvcLikeStatus()) {
                ToastUtils2.showCenterToast(R.string.friend_request_has_send_out);
                return;
            }
            if (matchedUser.getRvcLikeStatus() == 0) {
                AddFriendsStats.reportAddFriendsRequest("success", "rvc_match",
                    matchedUser.getAge(), matchedUser.getCountry(), matchedUser.getAppType(),
                    matchedUser.getGender(), matchedUser.getPlatform(), matchedUser.getUid());
            } else if (2 == matchedUser.getRvcLikeStatus()) {
                AddFriendsStats.reportAddFriendsAgreed("rvc_match",
                    matchedUser.getAge(), matchedUser.getCountry(), matchedUser.getAppType(),
                    matchedUser.getGender(), matchedUser.getPlatform(), matchedUser.getUid());
            }
            // When the presenter rejects the first user's gender, the status is set to 1 locally
            // before the listener runs, so later taps hit the already-sent branch.
            if (!presenter.isGenderAllowed(presenter.getFirstUserGender())) {
                matchedUser.setRvcLikeStatus(1);
            }
            if (listener != null) {
                listener.onAddFriend();
            }
        }
    }

    /**
     * Hides the name tip before asking the listener for the next match.
     */
    public void onNextClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        binding.nameText.setVisibility(View.GONE);
        if (listener != null) {
            listener.onNext();
        }
    }

    /**
     * Adds a sticker bubble from the matched user; ids of 0 or below are ignored. If the sticker
     * is unknown or has no animation URL, it falls back to a plain text bubble with the emoji
     * string.
     */
    public void showEmojiSticker(int emojiId, String emoji) {
        if (matchedUser == null) {
            return;
        }
        if (emojiId <= 0) {
            return;
        }
        EmojiSticker sticker = EmojiRoomDataManager.getInstance().getStickerById(emojiId);
        if (sticker == null || TextUtils.isEmpty(sticker.getAnimationUrl())) {
            showMessage(emoji, null);
            return;
        }
        ChatBubbleItem chatMessage = new ChatBubbleItem(matchedUser.getProfilePicture(), sticker.getSymbol(), null, false);
        chatMessage.setIconUrl(sticker.getIconUrl());
        messagesAdapter.addItem(chatMessage, binding.giftList, false);
        // Each new bubble resets the slide wrapper's content translation and hides bottomPanel if
        // it is showing.
        binding.slideWrapper.resetContentTranslation();
        if (binding.bottomPanel.getVisibility() == View.VISIBLE) {
            binding.bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * The avatar slot gets the sticker_other_avatar resource id as a decimal string, not a URL.
     * Unlike showMessage, this works before bindMatch.
     */
    public void showStickerMessage(String content) {
        ChatBubbleItem msg = new ChatBubbleItem(String.valueOf(R.drawable.sticker_other_avatar), content, null, true);
        msg.setStickerMessage(true);
        messagesAdapter.addItem(msg, binding.giftList, false);
        binding.slideWrapper.resetContentTranslation();
        if (binding.bottomPanel.getVisibility() == View.VISIBLE) {
            binding.bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Same as showStickerMessage, except the bubble is flagged as a gift message and bottomPanel
     * is left as it is.
     */
    public void showSendGiftMessage(String content) {
        ChatBubbleItem msg = new ChatBubbleItem(String.valueOf(R.drawable.sticker_other_avatar), content, null, true);
        msg.setGiftMessage(true);
        messagesAdapter.addItem(msg, binding.giftList, false);
        binding.slideWrapper.resetContentTranslation();
    }

    /**
     * Text bubble from the matched user with profileUrl passed through; it does nothing before
     * bindMatch.
     */
    public void showMessage(String content, String profileUrl) {
        if (matchedUser == null) {
            return;
        }
        ChatBubbleItem msg = new ChatBubbleItem(matchedUser.getProfilePicture(), content, profileUrl, false);
        messagesAdapter.addItem(msg, binding.giftList, false);
        binding.slideWrapper.resetContentTranslation();
        if (binding.bottomPanel.getVisibility() == View.VISIBLE) {
            binding.bottomPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Bubble carrying the sticker's animation URL and the current user's thumbnail, with isSelf
     * passed through. Unlike showEmojiSticker, it needs no matched user.
     */
    public void showEmojiAnimation(EmojiSticker sticker, boolean isSelf) {
        if (sticker == null) {
            return;
        }
        ChatBubbleItem chatMessage = new ChatBubbleItem(CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar(), sticker.getSymbol(), true, isSelf);
        chatMessage.setAnimationUrl(sticker.getAnimationUrl());
        messagesAdapter.addItem(chatMessage, binding.giftList, false);
        binding.slideWrapper.resetContentTranslation();
    }

    public void onBackClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onLeave();
        }
    }

    /**
     * onStart fires only while countText is not selected. bindMatch and setLikeSelected(false)
     * clear the selection so another start is possible.
     */
    public void onPlayClick() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (binding.countText.isSelected()) {
            return;
        }
        binding.countText.setSelected(true);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void showSystemMessage(String content, boolean isSelf) {
        ChatBubbleItem msg = new ChatBubbleItem(CurrentUserManager.getInstance().getCurrentUser().getThumbAvatar(), content, true, isSelf);
        messagesAdapter.addItem(msg, binding.giftList, false);
        binding.slideWrapper.resetContentTranslation();
    }

    /**
     * The gift and lifecycle owner are handed to giftDisplay, which plays the gift.
     */
    public void showGift(Gift gift, LifecycleOwner lifecycleOwner) {
        if (binding.giftDisplay == null) {
            return;
        }
        binding.giftDisplay.playGift(gift, lifecycleOwner);
    }

    /**
     * Refreshes the add-friend control. It first syncs the icon from the like status. Then, unless
     * a subscribe update arrives during the cooldown, it sets the opacity, shows the control with
     * its entry animation and updates the mini card. With isSubscribe false, full opacity appears
     * only for status 2 or 3 and half opacity otherwise; with isSubscribe true, opacity is always
     * full.
     */
    public void updateAddFriendAlpha(boolean isSubscribe) {
        LOG.debug("setAddFriendAlpha:" + isSubscribe + addFriendLimited);
        if (matchedUser != null) {
            syncLikeStates();
            // During the cooldown, a subscribe update changes only the icon and keeps the half
            // opacity that bindMatch set.
            if (isSubscribe && addFriendLimited) {
                return;
            }
            if (!isSubscribe) {
                int rvcLikeStatus = matchedUser != null ? matchedUser.getRvcLikeStatus() : 0;
                if (rvcLikeStatus == 3 || rvcLikeStatus == 2) {
                    binding.giftContainer.setAlpha(1.0f);
                } else {
                    binding.giftContainer.setAlpha(0.5f);
                }
                binding.topDivider.setVisibility(View.GONE);
            } else {
                binding.giftContainer.setAlpha(1.0f);
            }
            binding.giftContainer.setVisibility(View.VISIBLE);
            viewAnimator.startViewAnimation(binding.giftContainer, R.anim.gift_in);
            // The mini card offers adding exactly when the control ended at full opacity.
            updateUserCard(matchedUser.getUid(), matchedUser.getRvcLikeStatus(), binding.giftContainer.getAlpha() == 1.0f);
        }
    }

    /**
     * Marks the pair as friends with status 2, ends the cooldown, refreshes the control and
     * cancels the pending cooldown reset. A matched user must be bound.
     */
    public void onFriendRequestAccepted() {
        binding.topDivider.setVisibility(View.VISIBLE);
        matchedUser.setRvcLikeStatus(2);
        addFriendLimited = false;
        updateAddFriendAlpha(!matchedUser.isDisableFriendRequest());
        handler.removeCallbacks(resetAddFriendRunnable);
    }

    public void setInfoVisible(Boolean isVisible) {
        if (binding.overlayLayout == null) {
            return;
        }
        binding.overlayLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setViewPadding(int paddingBottom) {
        this.rootView.setPadding(0, 0, 0, paddingBottom);
    }


    /**
     * Half opacity marks the disabled state; the button is made visible in both cases.
     */
    public void setQuitEnabled(boolean isEnabled) {
        if (isEnabled) {
            binding.rightContainer.setEnabled(true);
            binding.rightContainer.setAlpha(1.0f);
        } else {
            binding.rightContainer.setEnabled(false);
            binding.rightContainer.setAlpha(0.5f);
        }
        binding.rightContainer.setVisibility(View.VISIBLE);
    }

    public void showQuitButton() {
        binding.bottomDivider.setVisibility(View.VISIBLE);
        setQuitEnabled(true);
    }


    public void setListener(MatchUserBottomListener listener) {
        this.listener = listener;
    }


    public void setLikeSelected(boolean isSelected) {
        if (binding.countText == null) {
            return;
        }
        binding.countText.setSelected(isSelected);
    }

    /**
     * Changes clickability of countText, footerPanel, rightContainer and closeImage only;
     * giftContainer and iconImage keep their state.
     */
    public void setActionsClickable(boolean isClickable) {
        binding.countText.setClickable(isClickable);
        binding.footerPanel.setClickable(isClickable);
        binding.rightContainer.setClickable(isClickable);
        binding.closeImage.setClickable(isClickable);
    }

    /**
     * Prepares the view for a new match and must come before the other match methods. It takes the
     * first matched user, clears the old chat bubbles and fades the root in. It hides every game
     * panel and the coin tip and decides whether the game invite entry shows. It sets up the
     * add-friend cooldown before laying out and binding the header.
     */
    public void bindMatch(VideoMatchPresenter presenter) {
        this.presenter = presenter;
        MatchedUsers users = presenter.getMatchedUsers();
        this.matchedUser = users.getFirstUser();
        LOG.debug("MatchUserBottomView");
        this.isVipMatch = users.isDirectQuickPair();
        binding.slideWrapper.resetContentTranslation();
        messagesAdapter.clear();
        rootView.setVisibility(View.VISIBLE);
        viewAnimator.startViewAnimation(rootView, R.anim.fade_in);
        setLikeSelected(false);
        binding.countText.setVisibility(View.VISIBLE);
        binding.countText.setSelected(false);
        setInfoVisible(true);
        binding.gameSection.getRoot().setVisibility(View.GONE);
        binding.truthGameSection.getRoot().setVisibility(View.GONE);
        binding.momentoSection.getRoot().setVisibility(View.GONE);
        if (users.hasRvcGame()) {
            binding.footerPanel.setVisibility(View.VISIBLE);
        } else {
            binding.footerPanel.setVisibility(View.GONE);
        }
        this.canSendRequest = users.isRvcGameEnabled();
        handler.removeCallbacks(resetAddFriendRunnable);
        addLimitSeconds = users.getLikeCountDownSecond();
        // Any countdown above 0 starts the match with adding a friend limited, unless the user is
        // already liked.
        addFriendLimited = users.getLikeCountDownSecond() > 0 && !matchedUser.isRvcLiked();

        // Seconds already elapsed, compared with addLimitSeconds. For example, a 30 s limit with
        // 12 s elapsed posts the reset after 18000 ms. If the time is already up, the flag is
        // cleared without posting.
        int elapsedTime = (int) (TimeUtils.currentTimeSeconds() - presenter.getElapsedTime() / 1000);
        // Users already liked keep addFriendLimited false from the line above and skip this block.
        if (!matchedUser.isRvcLiked()) {
            if (addFriendLimited && addLimitSeconds > elapsedTime) {
                updateAddFriendAlpha(false);
                // The runnable reads matchedUser when it fires and passes the inverse of
                // isDisableFriendRequest as the subscribe flag; bindMatch removes any earlier
                // runnable first.
                resetAddFriendRunnable = new Runnable() {
                    @Override
                    public void run() {
                        addFriendLimited = false;
                        updateAddFriendAlpha(!matchedUser.isDisableFriendRequest());
                    }
                };
                handler.postDelayed(resetAddFriendRunnable, Math.max(addLimitSeconds - elapsedTime, 0) * 1000L);
            } else {
                addFriendLimited = false;
            }
        }
        updateBottomLayout();
        bindFriendView(matchedUser);
        // Closes any mini card left from the previous match.
        dismissUserCard();
    }

    /**
     * Shows a wait-for-follow tip naming the matched user for 3 s, restarting the timer on each
     * call. It is skipped while the overlay is slid up.
     */
    public void showNameTip() {
        if (isLocked) {
            return;
        }
        binding.nameText.setText(ResourceUtils.getFormattedString(R.string.wait_for_follow, matchedUser.getFirstName()));
        binding.nameText.setVisibility(View.VISIBLE);
        ThreadUtils.getMainHandler().removeCallbacks(hideTipRunnable);
        ThreadUtils.postDelayed(hideTipRunnable, 3000);
    }

    /**
     * Returns the message list's y position in its parent.
     */
    public double getMiniCardY() {
        return binding.fadingEdgeLayout.getY();
    }

    /**
     * Shows the truth-game card with a fixed 3 s countdown in statusText: the prompt followed by
     * the formatted seconds in parentheses. When it ends, resetToIdle returns everything to idle.
     */
    public void startAnswerCountdown() {
        hideGameCard(false);
        showTitleText();
        binding.truthGameSection.getRoot().setVisibility(View.VISIBLE);
        updateBottomLayout();
        binding.truthGameSection.emojiLoading.setVisibility(View.GONE);
        binding.truthGameSection.timerContainer.setVisibility(View.VISIBLE);


        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long max = Math.round((millisUntilFinished / 1000.0));
                binding.truthGameSection.statusText.setText(new StringBuilder(
                    ResourceUtils.getStringById(R.string.onetime_one_game_to_be_started)).append("(").append(ResourceUtils.getFormattedString(R.string.start_seconds, max)).append(")").toString());
                binding.truthGameSection.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                resetToIdle();
            }
        };
        countDownTimer.start();
    }

    /**
     * Callbacks raised by this view. onQuit also fires from resetToIdle when countdowns end and
     * from hideAllViews, not only from taps.
     */
    public interface MatchUserBottomListener {

        void onLike();

        void onNext();

        void onAddFriend();

        void onStartGame();

        void onLeave();

        void onStart();

        void onQuit();

        void onProfileView(MatchedUsers.MatchedUser user);

        /**
         * Receives the position and the value that VideoGameAdapter reports for the tapped item.
         */
        void onEmojiSelected(int position, String game);

        /**
         * Called with the current game's getGameSessionId value.
         */
        void onGameReady(String gameId);

    }
}
