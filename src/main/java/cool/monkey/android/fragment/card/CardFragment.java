/*
 * Runs a swipe deck of user cards. It gets location permission, asks the API for card ids, loads
 * the users for those ids, prefetches them, and gives them to a CardAdapter bound to a
 * SwipeLayout. When the server returns no ids or the deck runs out, it swaps the deck for a
 * sufficient or insufficient tips panel, and countdownTask reloads cards once the server-given
 * nextUpdateTime has passed. Network callbacks, EventBus subscribers and lifecycle hooks share
 * state through fields such as cardData, nextUpdateTime, cardsLoading, swipeGuideShown and
 * isVisibleToUser. A super like plays asset animations, auto-swipes the top card, then calls
 * payToLike2 or superLike and opens a chat.
 */
package cool.monkey.android.fragment.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.GuideTask;
import cool.monkey.android.data.billing.VipPrivilegeRepo;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.CardsResponse;
import cool.monkey.android.data.response.MonkeyChatRemainderResponse;
import cool.monkey.android.data.response.SuperLikeResponse;
import cool.monkey.android.data.response.GuideTasks;
import cool.monkey.android.data.response.WhoLikeYouCountResponse;
import cool.monkey.android.data.response.WhoLikeYouCountResponse2;
import cool.monkey.android.databinding.FragmentCardBinding;
import cool.monkey.android.dialog.CardFilerDialog;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.MonkeyChatRunOutDialog;
import cool.monkey.android.dialog.NeedAvatarToMCDialog;
import cool.monkey.android.dialog.SwipeGuideDialog;
import cool.monkey.android.dialog.coinnotenough.CoinsNotEnoughDialog;
import cool.monkey.android.event.CardDotEvent;
import cool.monkey.android.event.GuideTaskChangedEvent;
import cool.monkey.android.event.KnockKnockUpdateEvent;
import cool.monkey.android.event.NoInternetEvent;
import cool.monkey.android.event.ReConnectSuccessEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.UpdateCardsEvent;
import cool.monkey.android.event.UserProfileUpdateEvent;
import cool.monkey.android.event.WhoLikeYouCountEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CardPrefetcher;
import cool.monkey.android.helper.CoinConfigManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;
import cool.monkey.android.service.UserService;
import cool.monkey.android.stats.StatsTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.NotificationUtils;
import cool.monkey.android.util.LocationHelper;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.PlanBUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.TextSpans;
import cool.monkey.android.util.ViewTracker;
import cool.monkey.android.util.ViewUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements View.OnTouchListener only so that onViewCreated can register the fragment on its own
 * root view.
 */
@NBSInstrumented
@SuppressWarnings({"unused"})
public class CardFragment extends BaseFragment implements View.OnTouchListener {
    Logger logger = LoggerFactory.getLogger(CardFragment.class);

    // Comma-separated include list passed to UserService.loadUsers along with the card ids,
    // selecting which related data comes back with each user.
    private static final String CARDS_INCLUDES = "user,userCommon,userProfile,userRelation,blockStatus" +
            ",friend,userCommon,userStory,song,userGrid,card";

    // Preference flag that showSwipeGuide sets once the swipe guide dialog is actually shown.
    // While it is false, showGuideIfNeeded and requestCards try to show the guide.
    private static final String HAVE_CLICK_CARD_TAB = "HAVE_CLICK_CARD_TAB";

    // Preference flag set after the first RC_CARD_USER_PROFILE result that has an activity and a
    // data intent, so the notification prompt is considered only once.
    private static final String CARD_NOTIFICATION_PERMISSION = "CARD_NOTIFICATION_PERMISSION";

    // Request code matched in onActivityResult to re-check location permission after returning
    // from another screen.
    private static final int RC_LOCATION = 0x79;

    // Request code matched in onActivityResult; that result's intent is read for an IUser under
    // the "data" extra.
    private static final int RC_CARD_USER_PROFILE = 0x84;

    // Last CardsData from getCards. It stays null until the first successful response, and
    // onCardsEmpty does nothing while it is null.
    CardsResponse.CardsData cardData;

    // -1 means the remainder count may be fetched. fetchMonkeyChatRemainderTimes sets it to 0
    // while a request is in flight so repeat calls skip, and resets it to -1 on failure so a later
    // call retries.
    private int knockTotalCount = -1;
    // Remaining chat attempts (total minus paired). startMonkeyChat shows the run-out dialog when
    // this is zero or less.
    private int knockRemainCount = 0;
    // Last count received through WhoLikeYouCountEvent, passed as a string when opening the
    // who-like-you page.
    private int whoLikeYouCount = 0;

    CurrentUser currentUser;

    CardAdapter swipeAdapter;
    // Server time in milliseconds at which new cards become available, built from the response's
    // seconds value times 1000. It is compared against AppManager's server clock, not the device
    // clock.
    long nextUpdateTime;
    // onPause stops the adapter when this is true and only pauses it otherwise; onResume clears
    // it.
    private boolean wasPaused;
    // Current prefetcher. It is cancelled before being replaced and dropped when the deck empties.
    private CardPrefetcher cardsPrefetcher;
    // Whether the first-swipe handling has run for this user. It is loaded from a per-user
    // preference in onCreateView, and handleFetchedUsers and pendingUser only act once it is true.
    private boolean swipeGuideShown;
    // Set when leaving for the chat screen, so onResume replays the knock animation once on return
    // and then clears it.
    private boolean pendingKnockAnimation;
    // Set when the deck empties for an unverified user who is sent to the verify page; onResume
    // performs the deferred reload and clears it.
    private boolean pendingCardsReload;
    // First fetched user saved by handleFetchedUsers while the fragment is hidden, so
    // onHiddenChanged can open the card editor with it when shown.
    private IUser pendingUser;

    // True when requestCards asked for a fresh location. receiveProfileUpdated reloads cards once
    // the user's coordinates become non-zero.
    boolean waitingForLocation;
    // Guards against overlapping getCards calls. Every completion path of requestCards resets it,
    // including the inner loadUsers callbacks.
    boolean cardsLoading;
    // Keeps refreshProfileVerify to one fetchGuideTasks call at a time; both callbacks reset it.
    boolean profileRequesting;

    // Cached negation of HAVE_CLICK_CARD_TAB, recomputed each time it is read.
    boolean shouldShowTabGuide;

    FragmentCardBinding binding;

    // Gem price of a super like. It starts at 12 until fetchGemsPrice overwrites it, and
    // playSuperLikeAnimation compares the user's gems against it.
    int superLikeGemsPrice = 12;

    // Ticks once per second, showing the time left until nextUpdateTime. When the time left
    // reaches zero or less it calls loadCards(true) and stops rescheduling. Example: 3500 ms left
    // shows the formatted 3500 ms, the next ticks show about 2500, 1500 and 500, and the tick
    // after that loads cards. It is removed in onDestroyView, on hide, and before every repost so
    // only one chain runs.
    Runnable countdownTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            // The instrumentation pre and post calls bracket the whole body; any new work belongs
            // between them.
            NBSRunnableInstrumentation.preRunMethod(this);
            // When the countdown view is absent the tick does nothing and is not rescheduled,
            // which ends the chain.
            if (binding.tipsSufficient.countdownText != null) {
                long remain = nextUpdateTime - AppManager.getInstance().getServerTimeMillis();
                if (remain > 0) {
                    binding.tipsSufficient.countdownText.setText(TimeUtils.formatElapsed(remain));
                    getHandler().postDelayed(countdownTask, 1000);
                } else {
                    loadCards(true);
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };


    // Hides the super like count shortly after the cover animation starts
    private Runnable hideSuperLikeCountRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Posted 500 ms after the super like button finishes scaling in; it hides textFourth,
            // which playSuperLikeAnimation shows for non-VIP users.
            if (binding.textFourth != null) {
                binding.textFourth.setVisibility(View.GONE);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // No presenter is used; all logic lives in the fragment.
    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }

    // Inflates the binding and reads the first-swipe flag, whose key gets the current user id
    // appended so each account keeps its own value.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = FragmentCardBinding.inflate(inflater, container, false);
        swipeGuideShown = SharedPrefs.getInstance().getBoolean(SWIPE_IS_SHOW_GUIDE + CurrentUserManager.getInstance().getUserId());

        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    // Removes the countdown so no tick touches the destroyed views, and unregisters from EventBus,
    // matching the register in onViewCreated.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getHandler().removeCallbacks(countdownTask);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Wires swipe callbacks, sets the location guide, registers for events, fetches the super like
    // price and starts the first card request with needLocation true, then attaches the click
    // handlers.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registers this fragment as the root's touch listener; onTouch returns true, so touches
        // that reach the root stop there.
        view.setOnTouchListener(this);

        binding.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onSwipeProgress(float currentPos) {
                // The super like button shows only when the swipe position is exactly 0 or 1; for
                // example, a position of 0.4 mid-swipe hides it.
                if (binding.rootContainer != null) {
                    ViewUtils.setVisible(binding.rootContainer, currentPos == 0 | currentPos == 1);
                }
            }

            @Override
            public void onPositionChanged(int adapterPosition) {
                // Rebroadcasts the adapter position as a CardDotEvent for other subscribers.
                CardDotEvent.post(adapterPosition);
            }

            // Runs when the last card is swiped. It logs whether the batch was finished or
            // insufficient and drops the prefetcher. Unverified users go to the verify page, and
            // the reload waits for onResume through pendingCardsReload. Everyone else gets a
            // reload if nextUpdateTime has passed, and the tips panel is shown at once either way.
            @Override
            public void onCardsEmpty() {
                if (cardData == null) {
                    return;
                }
                if (cardData.isSufficient()) {
                    StatsTracker.logCardsFinished();
                } else {
                    StatsTracker.logCardsInsufficient(cardData.getRemainingCard());
                }
                if (cardsPrefetcher != null) {
                    cardsPrefetcher.cancel();
                    cardsPrefetcher = null;
                }
                if (null != CardFragment.this.currentUser && !CardFragment.this.currentUser.isVerified()) {
                    pendingCardsReload = true;
                    ActivityNavigator.openVerifyPage(getActivity());
                } else {
                    if (nextUpdateTime < AppManager.getInstance().getServerTimeMillis()) {
                        loadCards(false);
                    }
                    showCardsState(cardData);
                }
            }
        });

        // Cached user used by most checks below; showCardsState later refreshes it from the
        // manager.
        currentUser = CurrentUserManager.getInstance().getCurrentUser();

        // The location guide is shown only while permission is missing; this is logged each time
        // the guide appears.
        if (binding.layoutFirst != null) {
            if (PermissionUtils2.hasLocationPermission()) {
                binding.layoutFirst.setVisibility(View.GONE);
            } else {
                binding.layoutFirst.setVisibility(View.VISIBLE);
                StatsTracker.logLocationGuideShown();
            }

            binding.textFourth.setText(String.valueOf(0));
        }

        // Guarded because the view can be created again for the same fragment instance, and a
        // second register would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fetchGemsPrice();

        // needLocation true forces a location request on this first load even when coordinates are
        // already known.
        requestCards(false, true);

        // Pushes the filter icon and the who-like-you container below the status bar.
        int height = DimenUtils.getStatusBarHeight(getContext());
        ViewUtils.setTopMargin(binding.imageSecond, height);
        ViewUtils.setTopMargin(binding.linearContainer, height);
        //noinspection Convert2MethodRef
        binding.linearContainer.setOnClickListener(view1 -> onWhoLikeYouClick(view1));

        // 成长引导按钮
        //noinspection Convert2MethodRef
        binding.imageFirst.setOnClickListener(view1 -> onGrowthIconClick(view1));

        // Profile 完成度与验证
        //noinspection Convert2MethodRef
        binding.tipsSufficient.verifyButton.setOnClickListener(view1 -> onSwipeFinishClick(view1));

        // 超喜欢按钮
        //noinspection Convert2MethodRef
        binding.rootContainer.setOnClickListener(view1 -> onSuperLikeClick(view1));

        // Filter  筛选按钮
        //noinspection Convert2MethodRef
        binding.imageSecond.setOnClickListener(view1 -> onFilterClick(view1));

        // Feature
        //noinspection Convert2MethodRef
        binding.textSecond.setOnClickListener(view1 -> onFeatureClick(view1));

        // 刷新按钮
        //noinspection Convert2MethodRef
        binding.textFirst.setOnClickListener(view1 -> onRefreshClick(view1));

        // EditProfile
        //noinspection Convert2MethodRef
        binding.tipsSufficient.profileEditButton.setOnClickListener(view1 -> onProfileEditClick(view1));

        // MonkeyChat
        //noinspection Convert2MethodRef
        binding.tipsSufficient.monkeyChatButton.setOnClickListener(view1 -> onMonkeyChatClick(view1));

        // LoadingView
        //noinspection Convert2MethodRef
        binding.loadingView.setOnClickListener(view1 -> onLoadingClick(view1));
    }

    // Each on*Click wrapper below runs its action between the click instrumentation's enter and
    // exit calls.
    private void onWhoLikeYouClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.openWhoLikeYou(view1);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGrowthIconClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.openGrowthPage();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSwipeFinishClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.openSwipeFinish();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSuperLikeClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.playSuperLikeAnimation(view1);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFilterClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.openFilter();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFeatureClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.openFeature();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRefreshClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.reloadCards();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onProfileEditClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.openProfileEditor();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onMonkeyChatClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.startMonkeyChat(view1);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onLoadingClick(View view1) {
        NBSActionInstrumentation.onClickEventEnter(view1);
        this.onLoadingTap();
        NBSActionInstrumentation.onClickEventExit();
    }

    // Set only by onHiddenChanged, so it stays false until the fragment is first shown through
    // show/hide. While false, onResume, onPause, onStop and showSwipeGuide return early.
    private boolean isVisibleToUser = false;

    // Hiding stops the countdown and the adapter. Showing refreshes the verify UI and the chat
    // remainder, loads cards or asks for location permission, replays the knock animation, and
    // opens the card editor for a saved pendingUser when allowed. It returns early before the view
    // exists.
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (binding == null) {
            return;
        }
        if (binding.layoutFirst == null) {
            return;
        }
        this.isVisibleToUser = !hidden;
        if (hidden) {
            if (countdownTask != null) {
                getHandler().removeCallbacks(countdownTask);
            }

            if (swipeAdapter != null) {
                swipeAdapter.stop();
            }
        } else {
            refreshProfileVerify();

            if (!AppConfig.getInstance().isMonkeyChatFree()) {
                fetchMonkeyChatRemainderTimes();
            }

            if (PermissionUtils2.hasLocationPermission()) {
                binding.layoutFirst.setVisibility(View.GONE);
                loadAfterPermission();
            } else {
                binding.layoutFirst.setVisibility(View.VISIBLE);
                requestLocationPermission();
                StatsTracker.logLocationGuideShown();
            }
            playKnockAnimation();

            // Opens the editor only after the first swipe was handled and only while
            // hasAuditNotFailCards() is false.
            if (pendingUser != null && swipeGuideShown) {
                if (currentUser != null && !currentUser.hasAuditNotFailCards()) {
                    ActivityNavigator.openCardEditor(this, pendingUser);
                }

            }
        }
    }


    // Replaces any running prefetcher with one for this user list. Success and error only log, so
    // a prefetch failure never affects the deck.
    final void prefetchCards(List<IUser> cardsUsers) {

        if (cardsPrefetcher != null) {
            cardsPrefetcher.cancel();
        }
        cardsPrefetcher = new CardPrefetcher(getActivity(), cardsUsers);
        cardsPrefetcher.setCallback(new ResultCallback<Void>() {
            @Override
            public void onResult(Void result) {
                Log.i("CardsPrefetch", "Prefetch finished");
            }

            @Override
            public void onError(Throwable t) {
                Log.i("CardsPrefetch", "Prefetch finished");
            }
        });
        cardsPrefetcher.start();
    }

    // Shows the deck and the super like button, fills the price label, and either builds the
    // adapter or reloads the existing one with the new users.
    final void setupSwipeAdapter(List<IUser> cardsUsers) {
        // Maybe the fragment has been destroyed.
        if (binding.imageFirst == null) {
            return;
        }

        ViewUtils.setVisible(binding.swipeLayout, true);
        binding.rootContainer.setVisibility(View.VISIBLE);

        // 设置徽章
        if (currentUser.isNewVipByPrivilege()) {
            binding.textThird.setVisibility(View.VISIBLE);
        }

        //在配置的回调中调用UI相关的代码
        CoinConfigManager.Companion.getInstance().getSuperLikePrice(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer gemsCount) {
                if (binding.textThird != null) {
                    binding.textThird.setText("[coins]" + gemsCount);
                    TextSpans.replaceWithImage(binding.textThird, "[coins]", R.drawable.icon_diamo, (int) DimenUtils.dpToPixel(16), (int) DimenUtils.dpToPixel(16));
                }
            }

            @Override
            public void onError(String error) {
            }
        });

        // requestCards clears swipeAdapter before loading users, so on that path a new adapter is
        // always built; the else branch serves callers that reach here with an adapter already in
        // place.
        if (this.swipeAdapter == null) {
            swipeAdapter = new CardAdapter(this, new CardAdapter.CardListener() {
                @Override
                public void onReported() {
                    if (binding.swipeLayout != null) {
                        binding.swipeLayout.swipeNext();
                    }
                }

                @Override
                public void onCardSwiped(IUser user) {
                    CardFragment.this.onCardSwiped(user);
                }

                // Returns the previous value and then marks the guide as shown, so only the first
                // call on a fresh fragment can return false.
                public boolean checkGuideShown(IUser user) {
                    // 是否向用户展示过左右滑动的教学
                    boolean result = swipeGuideShown;
                    swipeGuideShown = true;
                    return result;
                }

                @Override
                public void onCardChanged(IUser user) {
                    if (cardsPrefetcher != null && user != null) {
                        cardsPrefetcher.markShown(user.getUserId());
                    }
                }

                public void onShowSuperLikeGuide(IUser user) {
                    showSuperLikeGuide();
                }

                // A popular card is where the super like guide comes in.
                @Override
                public void onCardPopular(IUser user) {
                    onShowSuperLikeGuide(user);
                }

                @Override
                public boolean shouldShowMatch(IUser user) {
                    // Every user is allowed to show a match.
                    return true;
                }

                @Override
                public void onLikeFailed(IUser user) {
                }
            }, !isVisibleToUser);

            swipeAdapter.setUsers(cardsUsers);

            binding.swipeLayout.setAdapter(swipeAdapter);
            binding.imageFirst.setVisibility(View.VISIBLE);
        } else {
            swipeAdapter.setUsers(cardsUsers);

            binding.swipeLayout.reload();
        }
    }

    // After the filters are saved, cards and the who-like-you count are refetched, but only while
    // location permission is held. The dialog opens only when the activity is active.
    public void showFilterDialog() {
        CardFilerDialog dialog = new CardFilerDialog();
        dialog.setOnSavedListener(new CardFilerDialog.OnSavedListener() {
            @Override
            public void onSaved() {
                if (PermissionUtils2.hasLocationPermission()) {
                    loadCards(false);
                    fetchWhoLikeYouCount();
                }
            }
        });
        if (ActivityNavigator.isActive(getActivity())) {
            dialog.showInternal(getChildFragmentManager());
        }
    }

    // Plays the guide animation once; its end listener removes itself and hides the view, so
    // repeated calls do not stack listeners.
    public void showSuperLikeGuide() {
        if (binding.lottieSecond == null) {
            return;
        }

        binding.lottieSecond.setImageAssetsFolder("lsj/");
        binding.lottieSecond.setAnimation("super_like_guide.json");

        binding.lottieSecond.setVisibility(View.VISIBLE);
        binding.lottieSecond.playAnimation();
        binding.lottieSecond.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (binding.lottieSecond == null) {
                    return;
                }

                binding.lottieSecond.removeAnimatorListener(this);
                binding.lottieSecond.setVisibility(View.GONE);
            }
        });
    }

    // Shown only while visible. Dismissal resumes the adapter if the fragment is still visible,
    // and the shown flag is stored only when the dialog really opened.
    public void showSwipeGuide() {
        if (!isVisibleToUser) {
            return;
        }
        SwipeGuideDialog swipeGuideDialog = new SwipeGuideDialog();
        swipeGuideDialog.setDismissListener(new BaseFragmentDialog.DismissListener() {
            @Override
            public void onDialogDismissed(BaseFragmentDialog dialog) {
                if (isVisibleToUser && swipeAdapter != null) {
                    swipeAdapter.resume();
                }
            }
        });
        if (ActivityNavigator.isActive(getActivity())) {
            swipeGuideDialog.showInternal(getChildFragmentManager());
            SharedPrefs.getInstance().putBoolean(HAVE_CLICK_CARD_TAB, true);
        }
    }

    // Preference key prefix; the current user id is appended when it is read and written.
    private final String SWIPE_IS_SHOW_GUIDE = "SWIPE_IS_SHOW_GUIDE";

    // Acts only on the first swipe per account, recorded in memory and in preferences. When
    // hasAuditNotFailCards() is false the card editor opens with the swiped user; otherwise it
    // opens with no user, but only for pre-filled profiles.
    public void onCardSwiped(IUser swipedUser) {
        if (currentUser == null) {
            return;
        }
        if (swipeGuideShown) {
            return;
        }
        swipeGuideShown = true;

        SharedPrefs.getInstance().putBoolean(SWIPE_IS_SHOW_GUIDE + CurrentUserManager.getInstance().getUserId(), true);
        // 图片没有正在审核或者被拒绝
        if (!currentUser.hasAuditNotFailCards()) {
            ActivityNavigator.openCardEditor(this, swipedUser);
        } else if (currentUser.isPreFilled()) {
            ActivityNavigator.openCardEditor(this, null);
        }
    }

    // The rationale step always asks again. On denial the location guide returns and loading
    // hides. On grant, loading stays up until a location result or error arrives, and a result
    // continues through loadAfterPermission. "allow" is logged right after the location request
    // starts, not when the location arrives.
    public void requestLocationPermission() {
        if (binding.layoutFirst == null) {
            return;
        }
        PermissionUtils.permission("LOCATION").rationale(new PermissionUtils.OnRationaleListener() {
            @Override
            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                shouldRequest.again(true);
            }
        }).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                if (binding.layoutFirst != null) {
                    binding.layoutFirst.setVisibility(View.VISIBLE);

                    binding.loadingView.setVisibility(View.GONE);
                }

                StatsTracker.logLocationPermission("refuse", "swipe_page");
            }

            @Override
            public void onGranted(List<String> granted) {
                if (binding.loadingView != null) {
                    binding.loadingView.setVisibility(View.VISIBLE);
                }

                LocationHelper.requestLocation(new ResultCallback2<Object>() {
                    @Override
                    public void onError(Throwable t) {
                        if (binding.loadingView != null) {
                            binding.loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onResult(Object result) {
                        if (binding.loadingView != null) {
                            binding.loadingView.setVisibility(View.GONE);
                        }
                        loadAfterPermission();
                    }
                });


                StatsTracker.logLocationPermission("allow", "swipe_page");
            }
        }).request();
    }

    // Shows the swipe guide the first time; after that it just resumes the adapter.
    public void showGuideIfNeeded() {
        shouldShowTabGuide = !SharedPrefs.getInstance().getBoolean(HAVE_CLICK_CARD_TAB);
        if (shouldShowTabGuide) {
            showSwipeGuide();
        } else {
            if (swipeAdapter != null) {
                swipeAdapter.resume();
            }
        }
    }

    // RC_LOCATION re-checks permission and loads or shows the guide. RC_CARD_USER_PROFILE can
    // offer a notification prompt naming the returned user.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_LOCATION) {
            if (PermissionUtils2.hasLocationPermission()) {
                if (binding.layoutFirst != null) {
                    binding.layoutFirst.setVisibility(View.GONE);

                    loadAfterPermission();
                }
            } else {
                if (binding.layoutFirst != null) {
                    binding.layoutFirst.setVisibility(View.VISIBLE);
                    StatsTracker.logLocationGuideShown();
                }
            }
        } else if (requestCode == RC_CARD_USER_PROFILE) {
            FragmentActivity activity = getActivity();
            if (activity == null || data == null) {
                return;
            }
            IUser iUser = ActivityNavigator.getParcelableExtra(data, "data", IUser.class);
            boolean isShow = SharedPrefs.getInstance().getBoolean(CARD_NOTIFICATION_PERMISSION);
            boolean needOpenNotificationPermission = NotificationUtils.isNotificationEnabled(activity);
            // The prompt needs all three: not yet considered, a user in the result, and
            // isNotificationEnabled returning false.
            if (!isShow && iUser != null && !needOpenNotificationPermission) {
                CommitDialog commitDialog = new CommitDialog();

                commitDialog.setMessage(ResourceUtils.getFormattedString(R.string.turn_on_push_notification, iUser.getFirstName()));
                commitDialog.setRightButtonText(ResourceUtils.getStringById(R.string.allow));
                commitDialog.setLeftButtonText(ResourceUtils.getStringById(R.string.refuse));
                commitDialog.showInternal(getChildFragmentManager());
                commitDialog.setDismissOnTouch(true);
                commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
                    @Override
                    public boolean onRightButtonClick(CommitDialog dialog, View v) {
                        NotificationUtils.openSettings(getContext());
                        StatsTracker.logNotificationPermission("allow", "after_swipe_success");
                        return false;
                    }

                    @Override
                    public boolean onMiddleButtonClick(CommitDialog dialog, View v) {
                        return false;
                    }

                    @Override
                    public boolean onLeftButtonClick(CommitDialog dialog, View v) {
                        StatsTracker.logNotificationPermission("refuse", "after_swipe_success");
                        return false;
                    }
                });
            }
            // Stored whether or not the dialog appeared, so later results skip the prompt.
            SharedPrefs.getInstance().putBoolean(CARD_NOTIFICATION_PERMISSION, true);
        }
    }

    // Restarts the knock animation from its asset and plays it once (repeat count 0). Any
    // exception while loading or playing is swallowed, so a bad asset cannot crash the page.
    private void playKnockAnimation() {
        if (binding.tipsSufficient.knockAnimation != null) {
            try {
                if (binding.tipsSufficient.knockAnimation.isAnimating()) {
                    binding.tipsSufficient.knockAnimation.cancelAnimation();
                }
                binding.tipsSufficient.knockAnimation.setImageAssetsFolder("lsj/");
                binding.tipsSufficient.knockAnimation.setAnimation("monkeychat_knock.json");
                binding.tipsSufficient.knockAnimation.setRepeatCount(0);
                binding.tipsSufficient.knockAnimation.playAnimation();
            } catch (Exception ignored) {

            }
        }
    }

    private void showRunOutDialog() {
        BaseFragmentDialog dialog = new MonkeyChatRunOutDialog();
        if (ActivityNavigator.isActive(getActivity())) {
            dialog.showInternal(getChildFragmentManager());
        }
    }

    // Does nothing extra while hidden. Otherwise it refreshes the chat remainder, resumes the
    // deck, replays a pending knock animation and performs a reload deferred by onCardsEmpty,
    // reusing the same time check and tips display.
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        logger.debug("onResume()");
        if (!isVisibleToUser) {
            NBSFragmentSession.fragmentResumeEnd(this);
            return;
        }
        if (!AppConfig.getInstance().isMonkeyChatFree()) {
            fetchMonkeyChatRemainderTimes();
        }
        wasPaused = false;
        if (swipeAdapter != null) {
            swipeAdapter.resume();
        }
        if (pendingKnockAnimation) {
            playKnockAnimation();
            pendingKnockAnimation = false;
        }

        if (pendingCardsReload) {
            pendingCardsReload = false;
            if (nextUpdateTime < AppManager.getInstance().getServerTimeMillis()) {
                loadCards(false);
            }
            showCardsState(cardData);
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    // Stops the deck only when visible, since hidden fragments were already stopped in
    // onHiddenChanged.
    @Override
    public void onStop() {
        super.onStop();
        if (!isVisibleToUser) {
            return;
        }
        if (swipeAdapter != null) {
            swipeAdapter.stop();
        }
    }

    // A normal pause only pauses the deck, so onResume can resume it.
    @Override
    public void onPause() {
        super.onPause();
        if (!isVisibleToUser) {
            return;
        }
        if (swipeAdapter != null) {
            if (wasPaused) {
                swipeAdapter.stop();
            } else {
                swipeAdapter.pause();
            }
        }
    }

    // Any UpdateCardsEvent forces a non-auto reload.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCards(UpdateCardsEvent event) {
        loadCards(false);
    }

    // Example: a count of 0 shows the default title string, 42 shows "42", and 150 shows "99+". A
    // null response leaves the label and stored count unchanged.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhoLikeYouInfo(WhoLikeYouCountEvent event) {
        WhoLikeYouCountResponse response = event.whoLikeYouCount;
        if (response != null) {
            int count = response.getCount();
            whoLikeYouCount = count;
            String numText;
            if (count < 1) {
                numText = ResourceUtils.getStringById(R.string.status_list_who_like_you_default_title);
            } else if (count > 99) {
                numText = "99+";
            } else {
                numText = String.valueOf(count);
            }
            binding.textFifth.setText(numText);
        }
    }

    // Ignores events posted by this same instance, whose text fetchMonkeyChatRemainderTimes
    // already set; counts posted by other senders update both fields and the label.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnockKnockUpdateEvent(KnockKnockUpdateEvent event) {
        if (binding.tipsSufficient.knockCountText == null) {
            return;
        }
        if (hashCode() == event.hashCode) {
            return;
        }
        knockRemainCount = event.mMCRemainCount;
        knockTotalCount = event.mMCTotalCount;
        binding.tipsSufficient.knockCountText.setText(ResourceUtils.getStringById(R.string.mesage_card_view_current_mc_count) + " " + event.mMCRemainCount + "/" + event.mMCTotalCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoInternetEvent(NoInternetEvent event) {
        updateOfflineView(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveReConnectSuccessEvent(ReConnectSuccessEvent event) {
        updateOfflineView(true);
    }

    // One of two subscribers to UserProfileUpdateEvent. This one reloads cards once a location
    // request is pending and either coordinate is non-zero.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveProfileUpdated(UserProfileUpdateEvent event) {
        if (waitingForLocation && null != currentUser && (currentUser.getLatitude() != 0 || currentUser.getLongitude() != 0)) {
            loadCards(false);
            waitingForLocation = false;
        }
    }

    // A new subscription can change privileges, so they are refetched to update the VIP badge.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSubscribedEvent(SubscribedEvent event) {
        fetchPrivileges();
    }

    // Shows the offline banner when offline and logs only when it ended up visible.
    private void updateOfflineView(boolean onlineStatue) {
        ViewUtils.setVisible(binding.layoutThird, !onlineStatue);

        if (binding.layoutThird != null && binding.layoutThird.getVisibility() == View.VISIBLE) {
            StatsTracker.logOfflineShown();
        }
    }

    // Reads the user fresh from the manager, updates the profile progress bar and text, then
    // refreshes the verify UI.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGuideTaskUpdated(final GuideTaskChangedEvent event) {
        if (binding.tipsSufficient.progressBar != null) {
            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                int profileProgress = currentUser.getProfileProgress();
                binding.tipsSufficient.progressBar.setProgress(profileProgress);
                binding.tipsSufficient.progressText.setText(AppManager.getContext().getString(R.string.progress_compose, profileProgress));
            }
            refreshProfileVerify();
        }
    }

    // Runs alongside receiveProfileUpdated for the same event and repeats the progress and verify
    // refresh of receiveGuideTaskUpdated.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileUpdateEvent(final UserProfileUpdateEvent event) {
        if (binding.tipsSufficient.progressBar != null) {
            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                int profileProgress = currentUser.getProfileProgress();
                binding.tipsSufficient.progressBar.setProgress(profileProgress);
                binding.tipsSufficient.progressText.setText(AppManager.getContext().getString(R.string.progress_compose, profileProgress));
            }
            refreshProfileVerify();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Consume all touches on the page
        return true;
    }

    // Opens the card editor with the first fetched user, but only after the first swipe was
    // handled and while hasAuditNotFailCards() is false. When the fragment is hidden the user is
    // saved in pendingUser instead. Any exception here is swallowed so it cannot break card
    // loading.
    final void handleFetchedUsers(List<IUser> fetchedUsers) {
        try {
            if (fetchedUsers == null || fetchedUsers.isEmpty()) {
                return;
            }
            if (!swipeGuideShown) {
                return;
            }
            if (null == currentUser || currentUser.hasAuditNotFailCards()) {
                return;
            }
            //当Fragment显示时触发弹框，否则设置为待处理
            if (isVisibleToUser) {
                ActivityNavigator.openCardEditor(this, fetchedUsers.get(0));
            } else {
                pendingUser = fetchedUsers.get(0);
            }
        } catch (Exception ignored) {

        }
    }

    public void openGrowthPage() {
        ActivityNavigator.openSubscribe(getContext(), "swipe");
        StatsTracker.logClick("growth_icon");
    }

    // Opens the system notification settings.
    public void openFeature() {
        NotificationUtils.openSettings(getContext());
    }

    // Example: with 5 images the user goes to add photos; with 9 or more, to the profile editor. A
    // current user is required.
    public void openProfileEditor() {
        if (currentUser.getImages().size() < 9) {
            ActivityNavigator.openAddPhotos(getActivity());
        } else {
            ActivityNavigator.openEditProfile(getActivity(), "after_last_swipe");
        }
    }

    // The double-click guard keeps a fast second tap from opening the page twice.
    public void openWhoLikeYou(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        ActivityNavigator.openWhoLikeYou(getActivity(), "swipe", String.valueOf(whoLikeYouCount));
    }

    public void openFilter() {
        showFilterDialog();
    }

    // The count is delivered through WhoLikeYouCountEvent, which this fragment's own subscriber
    // turns into the label. Failures leave the old label.
    private void fetchWhoLikeYouCount() {
        ApiEndpointClient.getApiService().getCurrentWhoLikeYouCount().enqueue(new ApiEndpointClient.MonkeyCallback<WhoLikeYouCountResponse2>() {
            @Override
            public void onResponseSuccess(Call<WhoLikeYouCountResponse2> call, WhoLikeYouCountResponse2 apiResponse) {
                if (apiResponse.isSuccess() && apiResponse.getWhoLikeYouCount() != null) {
                    WhoLikeYouCountEvent.post(apiResponse.getWhoLikeYouCount());
                }
            }

            @Override
            public void onResponseFail(Call<WhoLikeYouCountResponse2> call, Throwable t) {
            }
        });
    }

    // In free mode, male users must pass the avatar check and other users start directly. In paid
    // mode, no remaining attempts shows the run-out dialog; otherwise knockTotalCount is reset to
    // -1 so the count is refetched on return, and the avatar check gates the start.
    // pendingKnockAnimation is set only when navigation happens.
    public void startMonkeyChat(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (AppConfig.getInstance().isMonkeyChatFree()) {
            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (currentUser == null) {
                return;
            }
            if (currentUser.isMale()) {
                boolean gotoAvatarUpload = NeedAvatarToMCDialog.checkAvatar(getActivity());
                if (gotoAvatarUpload) {
                    pendingKnockAnimation = true;
                    ActivityNavigator.startMonkeyChat(getActivity(), "swipe");
                }
            } else {
                pendingKnockAnimation = true;
                ActivityNavigator.startMonkeyChat(getActivity(), "swipe");
            }
            return;
        }

        if (knockRemainCount <= 0) {
            showRunOutDialog();
        } else {
            knockTotalCount = -1;
            boolean gotoAvatarUpload = NeedAvatarToMCDialog.checkAvatar(getActivity());
            if (gotoAvatarUpload) {
                pendingKnockAnimation = true;
                ActivityNavigator.startMonkeyChat(getActivity(), "swipe");
            }
        }
    }

    // Only updates superLikeGemsPrice; on error the default stays.
    private void fetchGemsPrice() {
        CoinConfigManager.Companion.getInstance().getSuperLikePrice(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer gemsCount) {
                superLikeGemsPrice = gemsCount;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    // Uses knockTotalCount as a fetch gate. Example: total 5 and paired 2 gives remaining 3 and
    // the label "<prefix> 3/5", after which the counts are posted tagged with this instance's hash
    // so its own subscriber ignores them. A null response, null data or a failure resets the gate
    // to -1 so a later call retries.
    public void fetchMonkeyChatRemainderTimes() {
        if (knockTotalCount != -1) {
            return;
        }
        knockTotalCount = 0;
        if (binding.tipsSufficient.knockCountText == null) {
            return;
        }

        ApiEndpointClient.getApiService().getMonkeyChatRemainderTimes().enqueue(new ApiEndpointClient.MonkeyCallback<MonkeyChatRemainderResponse>() {
            @Override
            public void onResponseSuccess(Call<MonkeyChatRemainderResponse> call, MonkeyChatRemainderResponse apiResponse) {
                if (binding.tipsSufficient.knockCountText == null) {
                    return;
                }

                if (apiResponse == null) {
                    knockTotalCount = -1;
                    return;
                }
                MonkeyChatRemainderResponse.Data data = apiResponse.getData();
                if (data == null) {
                    knockTotalCount = -1;
                    return;
                }

                knockTotalCount = data.getTotal();
                knockRemainCount = data.getTotal() - data.getPairedCount();
                binding.tipsSufficient.knockCountText.setText(ResourceUtils.getStringById(R.string.mesage_card_view_current_mc_count) + " " + knockRemainCount + "/" + knockTotalCount);

                KnockKnockUpdateEvent.post(knockRemainCount, knockTotalCount, CardFragment.this.hashCode());
            }

            @Override
            public void onResponseFail(Call<MonkeyChatRemainderResponse> call, Throwable t) {
                knockTotalCount = -1;
            }
        });
    }

    public void reloadCards() {
        loadCards(false);
    }

    // Hides the super like button and plays the cover and star animations; the rest runs when the
    // star animation ends.
    public void playSuperLikeAnimation(View v) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        binding.rootContainer.setVisibility(View.GONE);
        binding.imageThird.setVisibility(View.GONE);

        binding.lottieFirst.setImageAssetsFolder("lsj/");
        binding.lottieFirst.setAnimation("super_like_cover.json");
        binding.lottieFirst.setVisibility(View.VISIBLE);

        binding.lottieThird.setImageAssetsFolder("lsj/");
        binding.lottieThird.setAnimation("super_like_star.json");
        binding.lottieThird.setVisibility(View.VISIBLE);


        binding.lottieFirst.playAnimation();
        binding.lottieThird.playAnimation();
        binding.lottieThird.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (binding.lottieThird != null) {
                    binding.lottieThird.removeAnimatorListener(this);
                }

                // Returns before the reset below when the views or the user are gone, leaving the
                // animation views as they are.
                if (binding.rootContainer == null) {
                    return;
                }

                if (currentUser == null) {
                    return;
                }
                binding.lottieFirst.setTranslationX(0);
                binding.lottieThird.setTranslationX(0);

                binding.lottieThird.setVisibility(View.GONE);
                binding.lottieFirst.setVisibility(View.GONE);

                binding.textFourth.setVisibility(View.GONE);

                binding.rootContainer.setVisibility(View.VISIBLE);
                binding.imageThird.setVisibility(View.VISIBLE);
                // Non-VIP users are sent to the subscribe page and the flow stops here.
                if (currentUser.isNewVipByPrivilege()) {
                    //vip会员处理逻辑

                } else {
                    ActivityNavigator.openSubscribe(getContext(), "swipe");
                    return;
                }

                // Check balance
                if (currentUser.getGems() < superLikeGemsPrice) {
                    CoinsNotEnoughDialog dialog = new CoinsNotEnoughDialog();
                    dialog.showInternal(getChildFragmentManager());
                    return;
                }

                if (binding.swipeLayout == null) {
                    return;
                }

                // The top card and its index are read before the auto-swipe starts; these are the
                // values later passed to the like request.
                IUser currentItem = (IUser) binding.swipeLayout.getCurrentItem();
                int adapterPosition = binding.swipeLayout.getInnerIndex();
                binding.swipeLayout.startAutoSwipe();
                // The two animation views follow the card sideways until the offset magnitude
                // reaches the cover animation's width. Example: with a 300 px wide view, offsets
                // of -120 only move them, while -310 continues. The callback then detaches itself
                // so this runs once per swipe.
                binding.swipeLayout.setSwipeProgressCallback(new SwipeLayout.SwipeProgressCallback() {
                    @Override
                    public void onSwipeOffset(int progress) {
                        binding.lottieFirst.setTranslationX(progress);
                        binding.lottieThird.setTranslationX(progress);
                        if (Math.abs(progress) < binding.lottieFirst.getWidth()) {
                            return;
                        }
                        if (null == binding.rootContainer) {
                            return;
                        }

                        if (null == currentUser) {
                            return;
                        }

                        binding.swipeLayout.setSwipeProgressCallback(null);

                        binding.textFourth.setText(String.valueOf(0));

                        binding.rootContainer.setScaleX(0);
                        binding.rootContainer.setScaleY(0);
                        if (!currentUser.isNewVipByPrivilege()) {
                            binding.textFourth.setVisibility(View.VISIBLE);
                        }
                        binding.rootContainer.setVisibility(View.VISIBLE);

                        binding.lottieFirst.setTranslationX(0);
                        binding.lottieThird.setTranslationX(0);

                        binding.lottieThird.setVisibility(View.GONE);
                        binding.lottieFirst.setVisibility(View.GONE);

                        // The button scales in from 0 to 1 over 200 ms; when that ends, the image
                        // scales in over 200 ms after a 500 ms delay.
                        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(binding.rootContainer, "scaleX", 0, 1);
                        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(binding.rootContainer, "scaleY", 0, 1);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(objectAnimator1).with(objectAnimator2);
                        animatorSet.setDuration(200);
                        animatorSet.start();

                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                if (binding.rootContainer == null) {
                                    return;
                                }
                                binding.imageThird.setScaleX(0);
                                binding.imageThird.setScaleY(0);
                                binding.imageThird.setVisibility(View.VISIBLE);

                                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(binding.imageThird, "scaleX", 0, 1);
                                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(binding.imageThird, "scaleY", 0, 1);
                                AnimatorSet animatorSet2 = new AnimatorSet();
                                animatorSet2.play(objectAnimator3).with(objectAnimator4);
                                animatorSet2.setDuration(200);
                                animatorSet2.setStartDelay(500);

                                Handler handler = getHandler();
                                if (null != handler) {
                                    // The count label is hidden 500 ms after the button's scale-in
                                    // ends, around when the second scale starts.
                                    handler.postDelayed(hideSuperLikeCountRunnable, 500);
                                }

                                animatorSet2.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        // The like request is sent when the second scale starts:
                                        // payToLike2 for VIP users, superLike otherwise.
                                        if (currentUser.isNewVipByPrivilege()) {
                                            payToLike2(currentItem, adapterPosition);
                                        } else {
                                            superLike(currentItem, adapterPosition);
                                        }
                                    }
                                });
                                animatorSet2.start();
                            }
                        });
                    }
                });
            }
        });
    }


    public void openSwipeFinish() {
        ActivityNavigator.startVerify(this, "swipe_finish");
    }

    // Intentionally empty; its click listener still makes the loading view take taps.
    public void onLoadingTap() {
    }

    // Overwrites the label with the formatted knock count text.
    public void showKnockCount(String text) {
        binding.tipsSufficient.knockCountText.setText(ResourceUtils.getFormattedString(R.string.knock_count, text));
    }

    // Sends the paid like for the given card. On success the user's gem balance is set from the
    // response, saved, and the VIP badge is made visible if needed; a returned conversation opens
    // a text chat. Failures are ignored.
    final void payToLike2(final IUser user, int adapterPosition) {
        if (user == null) {
            return;
        }
        StatsTracker.trackCardAction("super_like", user, adapterPosition, "clickswipe");
        ApiEndpointClient.getApiService().payToLike(user.getUserId(), "card").enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<SuperLikeResponse>>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse2<SuperLikeResponse>> call, ApiResponse2<SuperLikeResponse> apiResponse) {
                if (null != apiResponse && null != apiResponse.getData()) {
                    Conversation conversation = apiResponse.getData().getConvo();
                    int last = apiResponse.getData().getGems();
                    if (null != currentUser) {
                        currentUser.setGems(last);
                        CurrentUserManager.getInstance().saveUser(currentUser);
                        if (isVisible() && binding.textThird.getVisibility() != View.VISIBLE) {
                            binding.textThird.setVisibility(View.VISIBLE);
                        }
                    }
                    if (null != conversation) {
                        ActivityNavigator.openTextChatFromFragment(CardFragment.this, new RichConversation(user, conversation), "swipe");
                    }
                }
            }

            @Override
            public void onResponseFail(Call<ApiResponse2<SuperLikeResponse>> call, Throwable t) {

            }
        });
    }

    // Sends the like with an empty second argument. On success privileges are refetched, since
    // they can change after a super like, and a returned conversation opens a text chat. Failures
    // are ignored.
    final void superLike(final IUser user, int adapterPosition) {
        if (user == null) {
            return;
        }
        ViewTracker.track(this);
        StatsTracker.trackCardAction("super_like", user, adapterPosition, "clickswipe");
        ApiEndpointClient.getApiService().superlike(user.getUserId(), "").enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse2<Conversation>> call, ApiResponse2<Conversation> apiResponse) {
                if (null != currentUser) {
                    fetchPrivileges();
                }
                if (null != apiResponse && null != apiResponse.getData()) {
                    ActivityNavigator.openTextChatFromFragment(CardFragment.this, new RichConversation(user, apiResponse.getData()), "swipe");
                }
            }

            @Override
            public void onResponseFail(Call<ApiResponse2<Conversation>> call, Throwable t) {
            }

        });
    }

    // Stores the fetched privileges on the current user and saves it. The badge is only ever made
    // visible here; a null result or missing views skip everything.
    private void fetchPrivileges() {
        VipPrivilegeRepo.Companion.doRequest(new ResultCallback<List<VipPrivilege>>() {
            @Override
            public void onResult(List<VipPrivilege> result) {
                if (null == result || null == currentUser || null == binding.textThird) {
                    return;
                }
                currentUser.setPrivileges(result);
                CurrentUserManager.getInstance().saveUser(currentUser);
                if (currentUser.isNewVipByPrivilege()) {
                    binding.textThird.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    // Hides the location guide, shows the swipe guide or resumes the deck, and sets the offline
    // banner. Cards load when nextUpdateTime has passed. Otherwise a non-empty deck is resumed,
    // and an empty one shows a countdown: 65000 ms left shows the formatted 65 s and ticks each
    // second.
    private void loadAfterPermission() {
        if (binding.layoutFirst == null) {
            return;
        }
        binding.layoutFirst.setVisibility(View.GONE);

        showGuideIfNeeded();

        if (NetWorkStateManager.isConnected()) {
            binding.layoutThird.setVisibility(View.GONE);
        } else {
            binding.layoutThird.setVisibility(View.VISIBLE);
            StatsTracker.logOfflineShown();
        }

        long remaining = nextUpdateTime - AppManager.getInstance().getServerTimeMillis();
        // Exactly zero remaining takes the countdown branch, whose first tick then loads cards.
        if (remaining < 0) {
            loadCards(true);
        } else {
            if (binding.swipeLayout.getChildCount() != 0) {
                if (isVisibleToUser && null != swipeAdapter) {
                    swipeAdapter.resume();
                }
            } else {
                getHandler().removeCallbacks(countdownTask);
                binding.tipsSufficient.countdownText.setText(TimeUtils.formatElapsed(remaining));
                getHandler().postDelayed(countdownTask, 1000);
            }
        }
    }

    // Chooses between the verified icon and the verify button. Finished profiles show neither,
    // verified users show the icon, and others show the icon unless progress is exactly 90.
    // Example: progress 90 with an incomplete verify task shows the button labeled with the verify
    // text plus the task's super like count. Progress 90 with no verify task changes nothing.
    private void refreshProfileVerify() {
        if (profileRequesting) {
            return;
        }
        profileRequesting = true;
        CurrentUserManager.getInstance().fetchGuideTasks(false, false, new ResultCallback2<GuideTasks>() {
            @Override
            public void onResult(GuideTasks result) {
                profileRequesting = false;
                if (null == binding.tipsSufficient.verifyIcon || null == result) {
                    return;
                }
                CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
                if (user == null) {
                    return;
                }
                if (user.isFinishProfile()) {
                    binding.tipsSufficient.verifyIcon.setVisibility(View.GONE);
                    binding.tipsSufficient.verifyButton.setVisibility(View.GONE);
                } else if (user.isVerified()) {
                    binding.tipsSufficient.verifyIcon.setVisibility(View.VISIBLE);
                    binding.tipsSufficient.verifyButton.setVisibility(View.GONE);
                } else {
                    GuideTask verifyTask = result.getVerifyTask();
                    if (user.getProfileProgress() == 90) {
                        if (verifyTask != null && verifyTask.isCompleted()) {
                            binding.tipsSufficient.verifyIcon.setVisibility(View.GONE);
                            binding.tipsSufficient.verifyButton.setVisibility(View.GONE);
                        } else if (verifyTask != null) {
                            binding.tipsSufficient.verifyIcon.setVisibility(View.GONE);
                            binding.tipsSufficient.verifyButton.setVisibility(View.VISIBLE);
                            String btn = ResourceUtils.getStringById(R.string.verify_for) + verifyTask.getSuperlike();
                            binding.tipsSufficient.verifyText.setText(btn);
                        }
                    } else {
                        binding.tipsSufficient.verifyIcon.setVisibility(View.VISIBLE);
                        binding.tipsSufficient.verifyButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                profileRequesting = false;
            }
        });
    }

    // Reloads without forcing a location request; autoLoad true is used by the countdown and time
    // checks.
    private void loadCards(boolean autoLoad) {
        requestCards(autoLoad, false);
    }

    // Loading is shown before the permission check, so without permission it stays visible until
    // another path hides it, such as the permission denial callback.
    private void requestCards(boolean autoLoad, boolean needLocation) {
        if (binding.loadingView == null) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
        if (!PermissionUtils2.hasLocationPermission()) {
            return;
        }

        // A location request starts when the cached coordinates are both zero or the caller asks
        // for one; the card request does not wait for it.
        waitingForLocation = (null != currentUser && currentUser.getLongitude() == 0.0 && currentUser.getLatitude() == 0.0) || needLocation;
        if (waitingForLocation) {
            LocationHelper.requestLocation(null);
        }

        // A request already in flight makes this call return after the location step, so
        // fetchWhoLikeYouCount below also runs only with a new card request.
        if (cardsLoading) {
            return;
        }
        cardsLoading = true;
        ApiEndpointClient.getApiService().getCards().enqueue(new ApiEndpointClient.MonkeyCallback<CardsResponse>() {
            @Override
            public void onResponseSuccess(Call<CardsResponse> call, CardsResponse cardsResponse) {
                if (binding.loadingView == null) {
                    cardsLoading = false;
                    return;
                }

                if (cardsResponse == null) {
                    cardsLoading = false;
                    binding.loadingView.setVisibility(View.GONE);
                    return;
                }
                CardsResponse.CardsData data = cardsResponse.getData();
                final int[] cardIds = data.getIds();
                cardData = data;
                nextUpdateTime = data.getNextUpdateTime() * 1000L;
                // No ids: the insufficient case is logged, and the tips panel is shown only for a
                // non-auto load, so an automatic reload leaves the current screen in place.
                if (cardIds == null || cardIds.length == 0) {
                    cardsLoading = false;
                    if (!cardData.isSufficient()) {
                        StatsTracker.logCardsInsufficient(cardData.getRemainingCard());
                    }
                    if (!autoLoad) {
                        showCardsState(data);
                    }
                    if (binding.loadingView != null) {
                        binding.loadingView.setVisibility(View.GONE);
                    }
                    return;
                }

                binding.tipsSufficient.contentView.setVisibility(View.GONE);
                binding.tipsInsufficient.insufficientContent.setVisibility(View.GONE);

                // The old adapter is stopped and dropped before the new users arrive so
                // setupSwipeAdapter builds a fresh one.
                if (swipeAdapter != null) {
                    swipeAdapter.stop();
                }

                swipeAdapter = null;

                UserService.getInstance().loadUsers(CARDS_INCLUDES, false, new ResultCallback<List<IUser>>() {
                    @Override
                    public void onResult(final List<IUser> cardsUsers) {
                        cardsLoading = false;
                        prefetchCards(cardsUsers);

                        if (binding.loadingView != null) {
                            binding.loadingView.setVisibility(View.GONE);
                        }

                        // With users, or on an auto load even with an empty list, the deck is
                        // built; otherwise the tips panel is shown.
                        if ((cardsUsers != null && cardsUsers.size() != 0) || autoLoad) {
                            handleFetchedUsers(cardsUsers);

                            // Returns if an adapter was built since it was cleared above, so an
                            // existing deck is not replaced.
                            if (swipeAdapter != null) {
                                return;
                            }

                            setupSwipeAdapter(cardsUsers);
                            if (null != swipeAdapter) {
                                swipeAdapter.setDataListener(data);
                            }

                            shouldShowTabGuide = !SharedPrefs.getInstance().getBoolean(HAVE_CLICK_CARD_TAB);
                            if (shouldShowTabGuide) {
                                showSwipeGuide();
                            }
                            return;
                        }
                        showCardsState(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        cardsLoading = false;
                        if (binding.loadingView == null) {
                            return;
                        }
                        binding.loadingView.setVisibility(View.GONE);
                    }
                }, hashCode(), cardIds);


            }

            @Override
            public void onResponseFail(Call<CardsResponse> call, Throwable t) {
                cardsLoading = false;
                if (binding.loadingView == null) {
                    return;
                }
                binding.loadingView.setVisibility(View.GONE);
            }
        });
        // The who-like-you count is refreshed with every new card request.
        fetchWhoLikeYouCount();
    }

    // Detaches the adapter and hides the deck, then shows one of the two panels based on
    // isSufficient. The sufficient panel refreshes currentUser and the progress bar and restarts
    // the countdown unless the fragment is hidden. Callers must pass non-null data.
    final void showCardsState(CardsResponse.CardsData data) {

        if (binding.tipsSufficient.contentView == null) {
            return;
        }

        binding.swipeLayout.setAdapter(null);
        binding.swipeLayout.setVisibility(View.GONE);

        if (data.isSufficient()) {
            binding.rootContainer.setVisibility(View.GONE);
            binding.tipsSufficient.contentView.setVisibility(View.VISIBLE);
            binding.tipsSufficient.monkeyChatButton.setVisibility(PlanBUtils.isMonkeyChatEnabled(currentUser) ? View.VISIBLE : View.GONE);

            binding.tipsInsufficient.insufficientContent.setVisibility(View.GONE);

            currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (currentUser != null) {
                int progress = currentUser.getProfileProgress();
                binding.tipsSufficient.progressBar.setProgress(progress);
                binding.tipsSufficient.progressText.setText(AppManager.getContext().getString(R.string.progress_compose, progress));
            }

            if (!isHidden()) {
                getHandler().removeCallbacks(countdownTask);
                getHandler().post(countdownTask);
            }
        } else {
            binding.rootContainer.setVisibility(View.GONE);
            binding.tipsSufficient.contentView.setVisibility(View.GONE);

            binding.tipsInsufficient.insufficientContent.setVisibility(View.VISIBLE);
        }
    }

}
