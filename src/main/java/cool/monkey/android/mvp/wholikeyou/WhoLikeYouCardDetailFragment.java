/*
 * Shows a single liked-you card full screen and runs the super-like flow for it. The target user
 * and its list index come from the hosting activity's intent. Once the view exists, the fragment
 * wires a swipe layout with a one-card adapter, fetches the gem price and closes on dislike
 * events. Tapping the button plays overlay animations whose listener chain reads and updates
 * binding, currentUser, superLikeCost and hideHintRunnable here, and finally calls payToLike or
 * superLike. Swiping the card out posts a delete event carrying the index.
 */
package cool.monkey.android.mvp.wholikeyou;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.VipPrivilegeRepo;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.SuperLikeResponse;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.databinding.FragmentWholikeyouCarddetailBinding;
import cool.monkey.android.event.UpdateCardsEvent;
import cool.monkey.android.event.WhoLikeYouCardDeleteEvent;
import cool.monkey.android.event.WhoLikeYouCardDisLikeEvent;
import cool.monkey.android.helper.CardPrefetcher;
import cool.monkey.android.helper.CoinConfigManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.swipe.SwipeLayout;
import cool.monkey.android.fragment.card.CardAdapter;
import cool.monkey.android.stats.StatsTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.ViewTracker;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.TextSpans;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@NBSInstrumented
public class WhoLikeYouCardDetailFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Assigned in onCreateView; onDestroyView does not clear it.
     */
    FragmentWholikeyouCarddetailBinding binding;
    CurrentUser currentUser;
    private IUser targetUser;
    /**
     * Set to -1 when the intent carries no "index" extra.
     */
    private int cardIndex;
    private CardPrefetcher cardPrefetcher;
    private CardAdapter cardAdapter;
    // Default price until the configured one is fetched
    int superLikeCost = 12;
    /**
     * ScaleInAnimationListener posts this 500 ms after the button's scale-in ends; it hides the
     * count hint.
     */
    Runnable hideHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.superLikeCountText != null) binding.superLikeCountText.setVisibility(View.GONE);
        }
    };

    /**
     * Asks the coin config for the current super-like price. On success it replaces superLikeCost,
     * which SuperLikeAnimationListener compares with the gem balance, and shows the price. On
     * error the cost keeps its previous value, which is 12 if nothing was fetched.
     */
    private void fetchSuperLikePrice() {
        CoinConfigManager.Companion.getInstance().getSuperLikePrice(new BaseGetObjectCallback<Integer>() {

            @Override
            public void onError(String code) {
            }

            @Override
            public void onFetched(Integer integer) {
                superLikeCost = integer;
                if (binding.coinPriceText != null) {
                    // For example, a price of 15 gives "[coins]15", whose placeholder then becomes
                    // a 16 by 16 dp gem image.
                    binding.coinPriceText.setText("[coins]" + integer);
                    // Replace the "[coins]" placeholder with the coin drawable
                    TextSpans.replaceWithImage(binding.coinPriceText, "[coins]",
                            R.drawable.ic_gem_16,
                            DimenUtils.dpToPixel(16),
                            DimenUtils.dpToPixel(16));
                }

            }

        });

    }

    /**
     * Prefetches the single target card and builds the adapter only on the first call. The loading
     * view is hidden right after the prefetcher is started, not when it reports back.
     */
    private void initCards() {
        if (binding.loadingView == null) return;
        binding.loadingView.setVisibility(View.VISIBLE);
        startPrefetch(Collections.singletonList(targetUser));
        if (binding.loadingView != null) binding.loadingView.setVisibility(View.GONE);
        if (cardAdapter == null) {
            setupCardAdapter(Collections.singletonList(targetUser));
        }
    }

    /**
     * On the first call it creates the adapter with a listener that ignores most card events, sets
     * the cards and attaches the adapter to the swipe layout. On later calls it swaps the cards
     * and reloads instead.
     */
    private void setupCardAdapter(List<IUser> cards) {
        ViewUtils.setVisible(binding.swipeLayout, true);
        binding.superLikeButton.setVisibility(View.VISIBLE);
        if (null == cardAdapter) {
            cardAdapter = new CardAdapter(this, new CardAdapter.CardListener() {
                public void onDataChanged() {
                    if (binding.swipeLayout != null) binding.swipeLayout.reload();
                }

                public void onCardClick(IUser user) {

                }

                public boolean onCardLongClick(IUser user) {
                    return false;
                }

                @Override
                public void onCardChanged(IUser user) {
                    // Records the shown user with the prefetcher; this is skipped when prefetching
                    // was cancelled or no user is given.
                    if (null != cardPrefetcher && null != user) cardPrefetcher.markShown(user.getUserId());
                }

                public void onCardDismissed(IUser user) {

                }

                @Override
                public boolean shouldShowMatch(IUser user) {
                    return true;
                }

                @Override
                public void onCardPopular(IUser user) {
                }

                @Override
                public void onLikeFailed(IUser user) {
                }

                @Override
                public void onReported() {
                }

                @Override
                public void onCardSwiped(IUser user) {
                }
            }, false);
            cardAdapter.setUsers(cards);
            binding.swipeLayout.setAdapter(cardAdapter);
        } else {
            cardAdapter.setUsers(cards);
            binding.swipeLayout.reload();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWholikeyouCarddetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER createPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != cardPrefetcher) {
            cardPrefetcher.cancel();
            cardPrefetcher = null;
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisLike(WhoLikeYouCardDisLikeEvent event) {
        requireActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUser = ActivityNavigator.getParcelableExtra(requireActivity().getIntent(), "IUSER", IUser.class);
        cardIndex = requireActivity().getIntent().getIntExtra("index", -1);
        view.setOnTouchListener(this);
        binding.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onSwipeProgress(float progress) {
                if (binding.superLikeButton == null) {
                    return;
                }
                // A progress of exactly 0 or exactly 1 shows the button, and any value between,
                // such as 0.4, hides it.
                boolean force = progress == 0f | progress == 1f;
                ViewUtils.setVisible(binding.superLikeButton, force);
            }

            @Override
            public void onSwipeStateChanged(int swipeDirection) {
            }

            @Override
            public void onCardSwipedOut() {
                WhoLikeYouCardDeleteEvent.post(cardIndex);
            }
        });
        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // The guard is needed because EventBus throws when an already registered subscriber is
        // registered again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        fetchSuperLikePrice();
        initCards();
        // The count hint starts at 0; SwipeProgressListener later sets it to -1 after a
        // super-like.
        binding.superLikeCountText.setText(String.valueOf(0));
        // Only privileged users see the gem price, since only their path checks and spends gems.
        if (currentUser.isNewVipByPrivilege()) binding.coinPriceText.setVisibility(View.VISIBLE);
        binding.superLikeButton.setOnClickListener(this::onSuperLikeClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    public void closeFragment(View v) {
        requireActivity().finish();
    }

    private void onSuperLikeClick(View v) {
        playSuperLikeAnimation(v);
    }

    private void onCloseClick(View v) {
        closeFragment(v);
    }

    /**
     * Hides the button and icon, loads and plays the cover and star animations from assets, and
     * attaches SuperLikeAnimationListener so the rest of the sequence runs when the star animation
     * ends. Taps that ClickGuard reports as double clicks start nothing.
     */
    public void playSuperLikeAnimation(View v) {
        if (ClickGuard.isDoubleClick()) return;
        binding.superLikeButton.setVisibility(View.GONE);
        binding.superLikeIcon.setVisibility(View.GONE);
        binding.superLikeCoverView.setImageAssetsFolder("lsj/");
        binding.superLikeCoverView.setAnimation("super_like_cover.json");
        binding.superLikeCoverView.setVisibility(View.VISIBLE);
        binding.superLikeStarView.setImageAssetsFolder("lsj/");
        binding.superLikeStarView.setAnimation("super_like_star.json");
        binding.superLikeStarView.setVisibility(View.VISIBLE);
        binding.superLikeCoverView.playAnimation();
        binding.superLikeStarView.playAnimation();
        // The listener is added after playAnimation starts and removes itself when it fires.
        binding.superLikeStarView.addAnimatorListener(new SuperLikeAnimationListener(this));
    }

    /**
     * Consumes every touch on the root view set in onViewCreated, so the touch is not handled
     * further up the view hierarchy.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Gem-paid super-like chosen for privileged users. It logs the action and calls the server. On
     * success it stores the returned gem balance on the saved current user, shows the price text
     * if the fragment is visible, and opens a chat when a conversation comes back. Failures and
     * empty responses change nothing.
     */
    final void payToLike(IUser user, int index) {
        if (null == user) return;
        StatsTracker.trackCardAction("super_like", user, index, "clickswipe");
        ApiEndpointClient.getApiService().payToLike(user.getUserId(), "whoLikeYou").enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<SuperLikeResponse>>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse2<SuperLikeResponse>> call, ApiResponse2<SuperLikeResponse> response) {
                if (response != null && null != response.getData()) {
                    Conversation conversation = response.getData().getConvo();
                    int gems = response.getData().getGems();
                    if (currentUser != null) {
                        currentUser.setGems(gems);
                        CurrentUserManager.getInstance().saveUser(currentUser);
                        if (isVisible()) {
                            if (binding.coinPriceText.getVisibility() != View.VISIBLE) {
                                binding.coinPriceText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (conversation != null) {
                        ActivityNavigator.openTextChatFromFragment(WhoLikeYouCardDetailFragment.this, new RichConversation(user, conversation), "whoLikeYou");
                    }
                }

            }

            @Override
            public void onResponseFail(Call<ApiResponse2<SuperLikeResponse>> call, Throwable t) {

            }
        });
    }

    /**
     * Cancels any earlier prefetcher before replacing it; both outcomes only write a log line.
     */
    private void startPrefetch(List<IUser> cards) {
        if (null != cardPrefetcher) cardPrefetcher.cancel();
        cardPrefetcher = new CardPrefetcher(getActivity(), cards);
        cardPrefetcher.setCallback(new ResultCallback<Void>() {
            @Override
            public void onResult(Void result) {
                Log.i("CardsPrefetch", "Prefetch finished");
            }

            @Override
            public void onError(Throwable error) {
                Log.i("CardsPrefetch", "Prefetch finished");
            }
        });
        cardPrefetcher.start();
    }

    /**
     * Plain super-like for users without the privilege. It logs the view and the action, calls the
     * server, and refreshes privileges on any successful response, even one without data. When the
     * response carries a conversation, it posts an update-cards event and opens the chat with that
     * user.
     */
    final void superLike(IUser user, int index) {
        if (null == user) return;
        ViewTracker.track(WhoLikeYouCardDetailFragment.this);
        StatsTracker.trackCardAction("super_like", user, index, "clickswipe");
        ApiEndpointClient.getApiService().superlike(user.getUserId(), "whoLikeYou").enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>>() {
            @Override
            public void onResponseSuccess(Call<ApiResponse2<Conversation>> call, ApiResponse2<Conversation> response) {
                if (currentUser != null) {
                    refreshPrivileges();
                }
                if (response == null || null == response.getData()) {
                    return;
                }
                UpdateCardsEvent.post();
                ActivityNavigator.openTextChatFromFragment(WhoLikeYouCardDetailFragment.this, new RichConversation(user, response.getData()), "whoLikeYou");

            }

            @Override
            public void onResponseFail(Call<ApiResponse2<Conversation>> call, Throwable t) {

            }
        });
    }

    /**
     * Reloads VIP privileges, saves them on the current user and shows the gem price once the user
     * counts as privileged. A null list, missing user or missing price view leaves everything
     * unchanged, and errors are ignored.
     */
    private void refreshPrivileges() {
        VipPrivilegeRepo.Companion.doRequest(new ResultCallback<List<VipPrivilege>>() {
            @Override
            public void onResult(List<VipPrivilege> privileges) {
                if (privileges != null && currentUser != null && binding.coinPriceText != null) {
                    currentUser.setPrivileges(privileges);
                    CurrentUserManager.getInstance().saveUser(currentUser);
                    if (currentUser.isNewVipByPrivilege()) {
                        binding.coinPriceText.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

}
