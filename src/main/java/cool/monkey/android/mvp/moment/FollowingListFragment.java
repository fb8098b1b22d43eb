/*
 * Shows the following feed as a two-column staggered grid of stories or, when the presenter
 * delivers suggested users instead, a vertical list of users with a follow-all button. The two
 * modes swap visibility through onSuggestedUsersLoaded and onFollowingRefreshed. The presenter
 * loads data and calls back through the view interface, while scroll callbacks drive paging, the
 * back-to-top button and exposure tracking. Exposure tracking keeps per-story start times while
 * items are on screen and folds them into summed durations as they leave; flushExposure reports
 * and resets that state when scrolling stops or the fragment is hidden. View fields are bound in
 * onCreateView and nulled in onDestroyView, so callbacks check views for null.
 */
package cool.monkey.android.mvp.moment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.data.User;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.mvp.moment.playback.MomentPlay.Anchor;
import cool.monkey.android.mvp.widget.TwinklingRefreshLayoutHeader;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.TrendAnalytics;
import config.ExperimentConfig;
import momentplay.MomentPlayer;
import momentplay.ScrollAnchorEvent;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

/**
 * Serves as both the presenter's view and the story adapter's click listener. The presenter is
 * created lazily by getPresenter, so methods that read the presenter field directly do nothing
 * until loadFirstPage or a refresh has created it.
 */
public class FollowingListFragment extends BaseFragment implements FollowingView, FollowMomentListAdapter.MomentActionListener {
    private FollowingPresenter presenter;
    private FollowMomentListAdapter momentAdapter;
    private MomentNoneListAdapter noneAdapter;
    @BindView(R.id.following_moment)
    RecyclerView momentList;
    @BindView(R.id.none_moment)
    RecyclerView noneList;
    @BindView(R.id.user_refresh_view)
    TwinklingRefreshLayout userRefreshLayout;
    @BindView(R.id.refresh_view)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.back_top)
    View back_top;
    private StaggeredGridLayoutManager momentLayoutManager;
    private boolean initialized;
    private SmartRecyclerAdapter momentSmartAdapter;
    private SmartRecyclerAdapter noneSmartAdapter;
    private View rootView;
    private Unbinder unbinder;
    private View footerView;
    private View loadingView;
    private RecyclerView.OnScrollListener momentScrollListener;
    /**
     * Story id to the time in ms it was first seen in the current visible range; trackExposure
     * rebuilds it each time the range changes.
     */
    HashMap<Long, Long> exposureStartTimes = new HashMap<>();
    /**
     * Story id to total ms on screen, summed over each stretch that has ended; flushExposure hands
     * it to analytics and then replaces it with a new map.
     */
    HashMap<Long, Long> exposureDurations = new HashMap<>();
    /**
     * Last range seen by trackExposure, used to skip work when a scroll step does not change the
     * visible rows; flushExposure resets both to 0.
     */
    int firstVisiblePosition;
    int lastVisiblePosition;
    /**
     * Makes setUserVisibleHint send its change notification for row 0 only on the first visible
     * call.
     */
    boolean visibleNotified;

    // follow all

    @BindView(R.id.follow_all_btn)
    View mFollowAllBtn;

    @BindView(R.id.follow_all_text)
    View mFollowAllText;

    @BindView(R.id.following_suggest_group)
    View mFollowAllGroup;

    @BindView(R.id.lottie_view)
    LottieAnimationView mLottieView;

    /**
     * Half of 304 dp in pixels, set in onCreateView; the next page is requested once the last
     * visible row's bottom is less than this far below the screen height.
     */
    private int threshold;
    private int screenHeight;
    /**
     * Earliest time in ms at which the back-to-top button may be faded again; each fade sets it
     * 200 ms ahead, the fade's length, so a fade is not reversed partway through.
     */
    long lastBackTopToggleTime;
    /**
     * Set before the super call in setUserVisibleHint, so reportVisibleStories sees the new state.
     */
    boolean userVisible;
    /**
     * Set when a story opens playback and cleared in onResume; it blocks a second open and holds
     * off paging until then.
     */
    boolean itemClicking;

    /**
     * Passes the last completely visible position of each of the two grid spans and the current
     * story list to analytics. Does nothing while the fragment is not visible to the user, and any
     * exception is dropped so scroll handling goes on.
     */
    private void reportVisibleStories(boolean isScrollIdle, boolean force) {
        try {
            if (!userVisible) return;
            if (momentLayoutManager == null || momentAdapter == null) return;
            int[] spanIndices = new int[2];
            momentLayoutManager.findLastCompletelyVisibleItemPositions(spanIndices);
            List<Story> items = momentAdapter.getData();
            TrendAnalytics.getInstance().trackVisibleItems(spanIndices, items, isScrollIdle, force);
        } catch (Exception e) {
        }
    }

    /**
     * Width step of the follow-all shrink animation: writes the animated int into the shared
     * layout params and requests layout, and skips once the views are unbound.
     */
    private void updateFollowBtnWidth(ViewGroup.LayoutParams layoutParams, ValueAnimator animation) {
        if (mFollowAllBtn == null || layoutParams == null) {
            return;
        }
        layoutParams.width = (int) animation.getAnimatedValue();
        mFollowAllBtn.requestLayout();
    }

    /**
     * Scales the follow-all button equally on both axes by the animated float.
     */
    private void updateFollowBtnScale(ValueAnimator animation) {
        if (mFollowAllBtn == null) {
            return;
        }
        Float value = (Float) animation.getAnimatedValue();
        mFollowAllBtn.setScaleX(value);
        mFollowAllBtn.setScaleY(value);
    }

    /**
     * Second stage of the follow-all sequence. It scales the button from 1 to 0 over 195 ms, then
     * shows the text and plays the Lottie animation, and the end of that animation triggers a
     * presenter refresh that reloads the feed.
     */
    private void playFollowSuccessAnimation() {
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeOutAnimator.setDuration(195);
        fadeOutAnimator.addUpdateListener(this::updateFollowBtnScale);
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mFollowAllText != null) {
                    mFollowAllText.setVisibility(View.VISIBLE);
                }
                // play lottie
                if (mLottieView == null) {
                    return;
                }
                mLottieView.setVisibility(View.VISIBLE);
                mLottieView.setAnimation("set_password.json");
                mLottieView.playAnimation();
                // Old listeners are cleared first, so repeated follow-all runs do not stack
                // listeners and refresh more than once.
                mLottieView.removeAllAnimatorListeners();
                mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (presenter != null) {
                            presenter.refresh();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeOutAnimator.start();
    }

    /**
     * Runs on every scroll step: updates exposure, fades the back-to-top button and handles
     * paging. Exceptions thrown here, for example when no view is found for the last visible row,
     * are caught by the onScrolled caller.
     */
    private void updateBackTopVisibility(int dy) {
        trackExposure();

        int[] lastVisibleItemArray = new int[2];
        momentLayoutManager.findLastVisibleItemPositions(lastVisibleItemArray);
        // The two spans report separately, so the larger index is the lowest row on screen.
        int lastVisibleItem = Math.max(lastVisibleItemArray[0], lastVisibleItemArray[1]);
        // Skips toggling until the previous 200 ms fade has finished.
        if (System.currentTimeMillis() >= lastBackTopToggleTime) {
            // near the top: hide the back-to-top button
            if (lastVisibleItem <= 8) {
                if (back_top.getAlpha() != 0) {
                    back_top.animate().alpha(0).setDuration(200).start();
                    back_top.setClickable(false);
                    lastBackTopToggleTime = System.currentTimeMillis() + 200;
                }
            } else if (Math.abs(dy) > 4) {
                if (dy < 0) {
                    if (back_top.getAlpha() != 1) {
                        back_top.animate().alpha(1).setDuration(200).start();
                        back_top.setClickable(true);
                        lastBackTopToggleTime = System.currentTimeMillis() + 200;
                    }
                } else {
                    if (back_top.getAlpha() != 0) {
                        back_top.animate().alpha(0).setDuration(200).start();
                        back_top.setClickable(false);
                        lastBackTopToggleTime = System.currentTimeMillis() + 200;
                    }
                }
            }
        }
        // While more pages exist the loading footer stays attached and paging is checked; once the
        // presenter has no more, the footer is removed.
        if (presenter.hasMore()) {
            if (lastVisibleItem + 5 >= getStoryCount()
                    || lastVisibleItem + 6 >= getStoryCount()) {
                View lastVisibleView = momentLayoutManager.findViewByPosition(lastVisibleItem);

                // How far the last visible row's bottom reaches below the screen height. With a
                // threshold of 456 px (304 dp at 3x density, halved), a bottom at 2200 on a 2000
                // px screen gives 200, which is under the threshold, so the next page is
                // requested.
                int endVisible = lastVisibleView.getBottom() - screenHeight;

                boolean closeToLast = endVisible < threshold;
                // No paging while a story click is opening playback.
                if (closeToLast && !itemClicking) {
                    presenter.loadMore();
                }
            }
            if (!momentSmartAdapter.hasFooter()) {
                momentSmartAdapter.addFooterView(footerView);
            }
        } else {
            if (momentSmartAdapter.hasFooter()) {
                momentSmartAdapter.removeFooterView();
            }
        }
    }

    /**
     * Handles a playback position event. If the story's row is fully visible, its view becomes the
     * anchor passed to MomentPlayer.play. Otherwise the list jumps to the row and tries once more
     * after layout, with scrolled set so the retry gives up instead of looping if the row is still
     * not fully visible.
     */
    private void scrollToMoment(ScrollAnchorEvent event, boolean scrolled) {
        if (momentList == null || momentAdapter == null) {
            return;
        }
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) this.momentList.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int[] arr1 = new int[2];
        int[] arr2 = new int[2];
        layoutManager.findFirstCompletelyVisibleItemPositions(arr1);
        layoutManager.findLastCompletelyVisibleItemPositions(arr2);
        // The smallest first index and the largest last index over both spans give the range of
        // rows fully on screen.
        int firstVisibleItem = Math.min(arr1[0], arr1[1]);
        int lastVisibleItem = Math.max(arr2[0], arr2[1]);
        // With the header enabled a placeholder story sits at index 0, so event position 3 becomes
        // row 4.
        int scrollTo = ExperimentConfig.getInstance().isHeaderEnabled() ? event.position + 1 : event.position;
        int adapterPos = momentAdapter.findPositionByStoryId(scrollTo, (int) event.storyId);
        if (adapterPos < firstVisibleItem || adapterPos > lastVisibleItem) {
            if (scrolled) return;
            this.momentList.scrollToPosition(adapterPos);
            // Posting waits until the jump has been laid out, so the retry sees the new visible
            // range.
            this.momentList.post(() -> scrollToMomentDelayed(event));
        } else {
            View view = layoutManager.findViewByPosition(adapterPos);
            if (view != null) {
                Anchor anchor = new Anchor(view);
                MomentPlayer.play(event.getStories(), event.storyId, anchor);
            }
        }
    }

    private void scrollToMomentDelayed(ScrollAnchorEvent event) {
        scrollToMoment(event, true);
    }

    /**
     * Posted after a refresh so the report reads positions from the new layout, with both idle and
     * force set.
     */
    private void reportAllVisibleStories() {
        reportVisibleStories(true, true);
    }

    private void loadFirstPage() {
        getPresenter().refresh();
    }

    /**
     * Sets up both pull-to-refresh layouts and the grid. The adapter, footer and layout manager
     * are created only once; because onCreateView reuses rootView, later calls keep the same
     * adapter and only replace the scroll listener.
     */
    private void initViews() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(new TwinklingRefreshLayoutHeader(getContext()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPresenter().refresh();
            }
        });
        userRefreshLayout.setEnableLoadmore(false);
        userRefreshLayout.setHeaderView(new TwinklingRefreshLayoutHeader(getContext()));
        userRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPresenter().refresh();
            }
        });
        if (momentAdapter == null) {
            momentLayoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
            momentList.setLayoutManager(momentLayoutManager);
            momentAdapter = new FollowMomentListAdapter(this, this);
            SimpleItemAnimator s = (SimpleItemAnimator) momentList.getItemAnimator();
            if (s != null) {
                s.setSupportsChangeAnimations(false);
            }
            momentSmartAdapter = new SmartRecyclerAdapter(momentAdapter);
            footerView = View.inflate(getContext(), R.layout.smart_adapter_footer_loading, null);
            loadingView = footerView.findViewById(R.id.simple_progress_view);
            momentSmartAdapter.addFooterView(footerView);
            momentList.setAdapter(momentSmartAdapter);
            updatePreloadCount();
        }
        // Removes the listener left from an earlier call, so each scroll event is handled once.
        if (momentScrollListener != null) {
            momentList.removeOnScrollListener(momentScrollListener);
        }
        momentScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (momentLayoutManager == null) return;
                try {
                    // Errors from paging or exposure tracking are dropped so scrolling keeps
                    // working.
                    updateBackTopVisibility(dy);
                    reportVisibleStories(false, false);
                } catch (Exception e) {
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the visible stories are reported with force set and the
                // summed exposure durations are sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (momentAdapter != null) {
                        reportVisibleStories(false, true);
                        flushExposure(true);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    TrendAnalytics.getInstance().logEvent("feed_swipe");
                }
            }
        };
        momentList.addOnScrollListener(momentScrollListener);
    }


    /**
     * Sets the analytics preload count to the number of rows visible in the first span, but never
     * less than 4. First row 2 and last row 7 give 6, while rows 0 to 1 give 2, raised to 4.
     */
    public void updatePreloadCount() {
        if (momentLayoutManager == null) return;
        try {
            int[] itemPositions = new int[2];
            int[] itemPosition1 = new int[2];
            // Index 0 of each result refers to the first span only.
            int itemCount = momentLayoutManager.findLastVisibleItemPositions(itemPositions)[0]
                    - momentLayoutManager.findFirstVisibleItemPositions(itemPosition1)[0]
                    + 1;
            TrendAnalytics.getInstance().preloadCount = Math.max(itemCount, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on each scroll step and when the fragment becomes visible. Stories still in the
     * visible range keep their start time, stories seen for the first time get the current time,
     * and stories that left the range add their elapsed time to exposureDurations. For example,
     * story 7 seen from 1000 ms and gone by a call at 4000 ms adds 3000 ms to any total it already
     * had.
     */
    public void trackExposure() {
        if (momentLayoutManager == null || momentAdapter == null) return;
        int[] arr1 = new int[2];
        momentLayoutManager.findFirstVisibleItemPositions(arr1);
        int firstVisibleItem = Math.min(arr1[0], arr1[1]);
        int[] arr2 = new int[2];
        momentLayoutManager.findLastVisibleItemPositions(arr2);
        int lastVisibleItem = Math.max(arr2[0], arr2[1]);
        // if visible is identical to previous, just return
        if (lastVisiblePosition == lastVisibleItem && firstVisiblePosition == firstVisibleItem) return;

        lastVisiblePosition = lastVisibleItem;
        firstVisiblePosition = firstVisibleItem;
        // The range is recorded even while hidden, but timing only changes when the user can see
        // the list.
        if (!getUserVisibleHint()) return;
        List<Story> current = momentAdapter.getData();
        HashMap<Long, Long> newMax = new HashMap<>();
        for (int i = firstVisibleItem, size = current.size(); i <= lastVisibleItem; i++) {
            // Positions outside the data list are skipped, and stories with id 0, which
            // onStoryClicked treats as the header placeholder, are not tracked.
            if (i < 0 || i >= size) continue;
            long storyId = current.get(i).getStoryId();
            if (storyId != 0) {
                if (exposureStartTimes.get(storyId) == null) {
                    newMax.put(current.get(i).getStoryId(), System.currentTimeMillis());
                } else {
                    // Removing the entry here leaves only the stories that left the range in
                    // exposureStartTimes for the loop below.
                    Long aLong = exposureStartTimes.remove(storyId);
                    newMax.put(current.get(i).getStoryId(), aLong);
                }
            }
        }
        // Each remaining entry is a story no longer visible; its elapsed time is added to its
        // stored total, or starts a new total if none exists.
        Set<Long> longs = exposureStartTimes.keySet();
        for (Long aLong : longs) {
            Long startTs = exposureStartTimes.get(aLong);
            Long maxDuration = exposureDurations.get(aLong);
            if (maxDuration == null) {
                maxDuration = startTs != null ? System.currentTimeMillis() - startTs : null;
            } else {
                maxDuration = startTs != null ? maxDuration + (System.currentTimeMillis() - startTs) : maxDuration;
            }
            exposureDurations.put(aLong, maxDuration);
        }
        // The stories now visible, with their start times, become the new set of open exposures.
        exposureStartTimes.clear();
        exposureStartTimes.putAll(newMax);
    }

    @Override
    public void finishUserRefresh() {
        if (userRefreshLayout == null) {
            return;
        }
        userRefreshLayout.finishRefreshing();
    }

    /**
     * Reports exposure and resets tracking, and is skipped entirely while the feed layout is gone,
     * that is while suggested users are shown. With trackBatch true the summed durations are
     * reported (on scroll idle); with false the open start times are reported and cleared (when
     * the fragment is hidden).
     */
    public void flushExposure(boolean trackBatch) {
        if (refreshLayout != null) {
            if (refreshLayout.getVisibility() == View.GONE) return;
        }
        if (trackBatch) {
            TrendAnalytics.getInstance().reportDurations("following", exposureDurations);
        } else {
            HashMap<Long, Long> starts = new HashMap<>(exposureStartTimes);
            exposureStartTimes.clear();
            TrendAnalytics.getInstance().reportStartTimes("following", starts, false);
        }
        // Zeroing the stored range makes the next trackExposure call run instead of returning
        // early, and a new map replaces the durations rather than clearing the one just passed to
        // analytics.
        firstVisiblePosition = lastVisiblePosition = 0;
        exposureDurations = new HashMap<>();
    }

    public void reloadMoments() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * Counts through the inner adapter, so the header placeholder is included; needs initViews to
     * have created the adapter.
     */
    public int getStoryCount() {
        return momentAdapter.getItemCount();
    }

    /**
     * Creates the presenter on the first call; other methods read the field directly, so they do
     * nothing until this has run.
     */
    @Override
    public FollowingPresenter getPresenter() {
        if (presenter == null) {
            presenter = new FollowingPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void notifyNoneListChanged() {
        if (noneAdapter != null) {
            noneAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMfClicked() {
        ActivityNavigator.openTrending(this, "trending_all");
    }

    /**
     * setData replaces the list, and the header placeholder is re-inserted. When the list grows,
     * only positions from oldCount onward are notified as inserted. For example, going from 20 to 30
     * items notifies 20–29, and the earlier rows are not rebound. Otherwise the whole list is
     * notified.
     */
    @Override
    public void onMomentsLoaded(List<Story> stories, boolean more) {
        // Returns early until initViews has created the adapter and the footer.
        if (momentAdapter == null) return;
        if (loadingView == null) return;
        if (momentSmartAdapter == null) return;
        if (footerView == null) return;
        int oldCount = momentAdapter.getItemCount();
        momentAdapter.setData(stories);
        if (ExperimentConfig.getInstance().isHeaderEnabled()) {
            momentAdapter.addData(0, new Story());
        }
        int newCount = momentAdapter.getItemCount();
        if (newCount > oldCount) {
            momentAdapter.notifyItemRangeInserted(oldCount, newCount - oldCount);
        } else {
            momentAdapter.notifyDataSetChanged();
        }
        // The footer shows only while the presenter says more pages follow.
        if (more) {
            if (!momentSmartAdapter.hasFooter()) {
                momentSmartAdapter.addFooterView(footerView);
            }
        } else {
            if (momentSmartAdapter.hasFooter()) {
                momentSmartAdapter.removeFooterView();
            }
        }
    }

    /**
     * Switches to suggested-users mode. It shows the user list and the follow-all group, hides the
     * feed, and restores the follow-all button to full width (-1 is MATCH_PARENT) and scale 1,
     * which undoes any earlier shrink animation. A new adapter with header and footer views is
     * built on every call.
     */
    @Override
    public void onSuggestedUsersLoaded(List<User> users) {
        if (userRefreshLayout == null) {
            return;
        }
        userRefreshLayout.finishRefreshing();
        userRefreshLayout.setVisibility(View.VISIBLE);
        mFollowAllGroup.setVisibility(View.VISIBLE);
        mFollowAllBtn.setVisibility(View.VISIBLE);
        mLottieView.setVisibility(View.GONE);
        mFollowAllText.setVisibility(View.VISIBLE);
        mFollowAllBtn.getLayoutParams().width = -1;
        mFollowAllBtn.requestLayout();
        mFollowAllBtn.setScaleX(1f);
        mFollowAllBtn.setScaleY(1f);
        refreshLayout.setVisibility(View.GONE);
        noneAdapter = new MomentNoneListAdapter(this, new MomentNoneListAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, User user, int pos) {
                ActivityNavigator.openUserProfile(getActivity(), user, "following_feed_suggestion");
            }

            @Override
            public void onFollowToggle(boolean follow, User user, int pos) {
                if (presenter != null) {
                    presenter.toggleFollow(follow, user);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        noneList.setLayoutManager(layoutManager);
        noneSmartAdapter = new SmartRecyclerAdapter(noneAdapter);
        noneAdapter.setItems(users);
        noneSmartAdapter.addHeaderView(View.inflate(getActivity(), R.layout.none_moment_header, null));
        noneSmartAdapter.addFooterView(View.inflate(getActivity(), R.layout.none_moment_footer, null));
        noneList.setAdapter(noneSmartAdapter);
    }

    /**
     * Switches back to feed mode, replaces the stories and jumps to the top; the visible-story
     * report is posted so it runs after the new layout.
     */
    @Override
    public void onFollowingRefreshed(List<Story> stories) {
        if (momentAdapter == null) return;
        if (refreshLayout == null) return;
        userRefreshLayout.setVisibility(View.GONE);
        mFollowAllGroup.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        momentAdapter.setData(stories);
        if (ExperimentConfig.getInstance().isHeaderEnabled()) {
            momentAdapter.addData(0, new Story());
        }
        momentAdapter.notifyDataSetChanged();
        if (momentList != null) {
            momentList.scrollToPosition(0);
            momentList.post(this::reportAllVisibleStories);
        }
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefreshing();
    }

    /**
     * Opens playback for the tapped story. A leading story with id 0 is the header placeholder: it
     * is removed from the data and the position moved down by one, so position 5 becomes 4 and
     * counts only real stories.
     */
    @Override
    public void onStoryClicked(View view, Story story, int position) {
        if (itemClicking) return;
        itemClicking = true;
        List<Story> data = momentAdapter.getData();
        if (data.size() > 0 && data.get(0).getStoryId() == 0L) {
            data.remove(0);
            momentAdapter.notifyItemRemoved(0);
            position--;
        }
        // Playback is given where paging continues: the next cursor, or END_OF_DATA when nothing
        // is left.
        String pageInfo = presenter.hasMore() ? String.valueOf(presenter.getNextCursor()) : "END_OF_DATA";
        AnalyticsHelper.getInstance().setPlaybackData(presenter.getPlaybackData());
        ActivityNavigator.openMomentPlayback(null, this, view, null, position, 2, 0, pageInfo, 123);
    }

    /**
     * The initialized flag limits the first load to once per fragment instance, even if the
     * activity is created again.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (initialized) {
            return;
        }
        loadFirstPage();
        initialized = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The root view is inflated once and reused, but binding, event bus registration and initViews
     * run on every call; threshold and screenHeight are set here for paging.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.moment_following_list_fragment, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // EventBus throws when a subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        initExtras();
        threshold = DimenUtils.dpToPixel(304.0F) / 2;
        screenHeight = DisplayUtil.getScreenHeight();
        return rootView;
    }

    /**
     * After unbind every bound view field is null, which is why the callbacks above check them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    @OnClick(R.id.follow_all_btn)
    public void onFollowViewClicked() {
        if (presenter != null) {
            presenter.followAll();
        }
    }

    /**
     * Handles only events whose sourceHash equals this fragment's hashCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListLoc(ScrollAnchorEvent event) {
        if (event.sourceHash == hashCode()) {
            scrollToMoment(event, false);
        }
    }

    /**
     * Clears itemClicking on return, for example from playback, so stories can be opened again and
     * paging resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        final FollowingPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onResume();
        }
        itemClicking = false;
    }

    /**
     * Jumps to the top and reports the depth in groups of four rows, rounded up: a last row of 13
     * gives 13 / 4 = 3.25, sent as 4.
     */
    @OnClick(R.id.back_top)
    public void onViewClicked() {
        if (momentList != null) {
            momentList.scrollToPosition(0);
            if (momentLayoutManager != null) {
                int[] itemPositions = new int[2];
                momentLayoutManager.findLastVisibleItemPositions(itemPositions);
                double count = ((double) Math.max(itemPositions[0], itemPositions[1])) / 4.0;
                int i = (int) Math.ceil(count);
                TrendAnalytics.getInstance().trackBackTop(String.valueOf(i), "following");
            }
        }
    }

    /**
     * On showing, it updates the preload count, the visible-story report and exposure, sends the
     * one-time change for row 0 with a new Story payload, refreshes the user list if it is
     * showing, and notifies the presenter. On hiding, it reports the open exposures.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            updatePreloadCount();
            reportVisibleStories(false, true);
            trackExposure();
            if (momentAdapter != null && !visibleNotified) {
                momentAdapter.notifyItemChanged(0, new Story());
                visibleNotified = true;
            } else if (momentAdapter == null) {
                visibleNotified = true;
            }
            if (noneList != null && noneList.getVisibility() == View.VISIBLE) {
                if (noneAdapter != null) {
                    noneAdapter.notifyDataSetChanged();
                }
            }
            if (presenter != null) {
                presenter.onVisible();
            }
        } else {
            flushExposure(false);
        }
    }

    public boolean isUserListHidden() {
        return userRefreshLayout != null && userRefreshLayout.getVisibility() == View.GONE;
    }

    /**
     * First stage of the follow-all sequence: hides the label and shrinks the button from its
     * current width to 52 dp over 255 ms, then starts playFollowSuccessAnimation.
     */
    @Override
    public void animateFollowBtnShrink() {
        // The same params object is changed on every frame by updateFollowBtnWidth.
        final ViewGroup.LayoutParams layoutParams = mFollowAllBtn.getLayoutParams();
        mFollowAllText.setVisibility(View.INVISIBLE);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(mFollowAllBtn.getWidth(), DimenUtils.dpToPixel(52.0F));
        widthAnimator.setDuration(255);
        widthAnimator.addUpdateListener(animation -> updateFollowBtnWidth(layoutParams, animation));
        widthAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playFollowSuccessAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        widthAnimator.start();
    }

    private void initExtras() {
    }
}
