/*
 * Shows a two-column staggered grid of stories with pull-to-refresh, presenter-driven first, next
 * and refreshed pages, a loading footer and a fading back-to-top button. Scroll callbacks drive
 * three things in turn: the back-to-top fade and near-end load-more check, per-story on-screen
 * timing kept in two maps, and visible-range reports to FeedTracker. When the header experiment is
 * on, each place that replaces the data puts a placeholder Story at index 0, so adapter positions
 * run one ahead of data positions. EventBus events carrying this instance's hash append pages or
 * ask for a story's on-screen anchor, and the play screen is opened with request code 123, which
 * onActivityResult matches.
 */
package cool.monkey.android.mvp.moment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import config.ExperimentConfig;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.data.story.Story;
import cool.monkey.android.mvp.moment.playback.MomentPlay;
import cool.monkey.android.mvp.widget.TwinklingRefreshLayoutHeader;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import moment.MomentAppendEvent;
import moment.MomentPlayer;
import moment.ScrollAnchorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import tracking.FeedTracker;

public class MomentListFragment extends BaseFragment implements MomentListView, MomentListAdapter.MomentActionListener {

    @BindView(2131363396)
    RecyclerView momentList;
    @BindView(2131361981)
    View back_top;

    private MomentListPresenter presenter;
    private Unbinder unbinder;
    /**
     * Page key passed to the presenter and the tracker; loadInitialPage skips loading when it is
     * -1.
     */
    private int pageIndex = 0;
    private int screenHeight;
    /**
     * Half of 304dp in pixels, set in onCreateView; load-more fires only when the last visible
     * item's bottom is less than this far below the screen height.
     */
    private int preloadOffset;

    private View rootView;
    private StaggeredGridLayoutManager layoutManager;
    private MomentListAdapter adapter;
    /**
     * Wall-clock ms until which back-to-top fades are suppressed; each fade sets it 200 ms ahead,
     * matching the animation length, so a fade is not reversed midway.
     */
    long lastBackTopAnimTime;
    //Exposure
    int firstVisiblePosition;
    /**
     * This and the field above hold the last range seen by trackStoryExposure, which skips its
     * work when the range is unchanged; flushStoryExposure resets both to 0.
     */
    int lastVisiblePosition;
    @BindView(2131363589)
    TwinklingRefreshLayout refreshLayout;
    private View footerView;
    private SmartRecyclerAdapter smartAdapter;
    private View footerContentView;
    /**
     * Set after the first visible-hint pass so the one-off notifyItemChanged(0) runs at most once;
     * it is also set when no adapter exists yet, which skips that notify entirely.
     */
    boolean adapterNotified;

    /**
     * Story id to the ms time it entered the visible range; only stories currently in range are
     * kept here.
     */
    HashMap<Long, Long> storyShowStartTimes = new HashMap<>();
    /**
     * Story id to ms accumulated on screen by stories that left the range since the last flush.
     */
    HashMap<Long, Long> storyDurations = new HashMap<>();
    boolean userVisible;
    /**
     * Set when a story opens the play screen and cleared in onResume; while set, taps are ignored
     * and load-more is not requested.
     */
    boolean navigating;

    /**
     * Finds the adapter position of the event's story and, if it is fully on screen, hands its
     * view as an anchor to MomentPlayer. Otherwise it jumps there once and posts a retry with
     * retry set, so a story that is still not fully visible after the jump ends the attempt
     * instead of looping.
     */
    private void scrollToAnchor(ScrollAnchorEvent event, boolean retry) {
        if (momentList == null) return;
        if (adapter == null) return;

        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) momentList.getLayoutManager();
        if (layoutManager == null) return;
        // Arrays of two because the grid has two spans; the min of the first and the max of the
        // last give the fully visible range across both columns.
        int[] firstPositions = new int[2];
        int[] lastPositions = new int[2];
        layoutManager.findFirstCompletelyVisibleItemPositions(firstPositions);
        layoutManager.findLastCompletelyVisibleItemPositions(lastPositions);

        int firstCompletelyVisible = Math.min(firstPositions[0], firstPositions[1]);
        int lastCompletelyVisible = Math.max(lastPositions[0], lastPositions[1]);
        // The placeholder at index 0 shifts every story one position when the header is on, e.g.
        // event position 4 becomes 5.
        int adjustedPosition = ExperimentConfig.getInstance().isHeaderEnabled() ? event.position + 1 : event.position;

        int talkIndex = adapter.findPositionByStoryId(adjustedPosition, (int) event.itemId);

        if (talkIndex >= firstCompletelyVisible && talkIndex <= lastCompletelyVisible) {
            View view = layoutManager.findViewByPosition(talkIndex);
            if (view != null) {
                MomentPlay.Anchor anchor = new MomentPlay.Anchor(view);
                MomentPlayer.updateAnchor(event.getSource(), event.itemId, anchor);
            }
        } else if (!retry) {
            momentList.scrollToPosition(talkIndex);
            // Posted so the retry runs after the jump has been laid out.
            momentList.post(() -> {
                retryAnchorScroll(event);
            });
        }
    }


    private void loadInitialPage() {
        if (pageIndex != -1) {
            getPresenter().loadInitialData();
        }
    }

    private void initViews() {

        // Only pull-to-refresh is used here; paging is driven from the scroll listener instead.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setHeaderView(new TwinklingRefreshLayoutHeader(getContext()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                FeedTracker.getInstance().trackRefresh(pageIndex);
                getPresenter().refresh(pageIndex);
            }

        });

        // The adapter survives view recreation along with the cached rootView, so the layout
        // manager, adapters, footer and scroll listener are set up only on the first call.
        if (null == adapter) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            momentList.setLayoutManager(layoutManager);

            // Change animations are off so payload rebinds, as in onActivityResult, update items
            // in place without a cross-fade.
            SimpleItemAnimator changeAnimation = (SimpleItemAnimator) momentList.getItemAnimator();
            //noinspection ConstantConditions
            if (changeAnimation != null)
                changeAnimation.setSupportsChangeAnimations(false);
            adapter = new MomentListAdapter(this, this);
            smartAdapter = new SmartRecyclerAdapter(adapter);

            footerView = View.inflate(this.getContext(), 2131559025, null);
            footerContentView = footerView.findViewById(R.id.tv_footer_text);
            smartAdapter.addFooterView(footerView);

            momentList.setAdapter(smartAdapter);

            updatePrefetchCount();

        momentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling settles, visible stories are reported with a flush and the banked
                // durations are sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE ){
                    if (adapter != null) {
                        reportVisibleStories(false, true);
                        flushStoryExposure(true);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    FeedTracker.getInstance().trackEvent("feed_swipe");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null == layoutManager) return;
                // Exceptions from the per-scroll work are swallowed so tracking or paging errors
                // do not propagate out of the scroll callback.
                try {
                    updateBackTopAndLoadMore(dy);
                    reportVisibleStories(false, false);

                } catch (Exception ignore) {
                }
            }

        });
        }
    }

    private void retryAnchorScroll(ScrollAnchorEvent event) {
        scrollToAnchor(event, true);
    }

    private void reportVisibleStoriesAfterLayout() {
        reportVisibleStories(true, true);
    }

    private void reportVisibleStoriesOnScroll() {
        reportVisibleStories(true, true);
    }

    /**
     * Reports the last fully visible position in each span together with the adapter's items; does
     * nothing while the fragment is hidden or before the list is set up. Both flags are passed
     * through unchanged.
     */
    private void reportVisibleStories(boolean includeAdjacent, boolean emitFlush) {
        try {
            if (!userVisible) return;
            if (layoutManager == null || adapter == null) return;

            int[] lastCompletelyVisible = new int[2];
            layoutManager.findLastCompletelyVisibleItemPositions(lastCompletelyVisible);

            List<Story> items = adapter.getItems();
            FeedTracker.getInstance().reportVisibleStories(lastCompletelyVisible, items, includeAdjacent, emitFlush);
        } catch (Exception ignore) {
        }
    }

    /**
     * Runs on every scroll: updates exposure timing, fades the back-to-top button and asks for the
     * next page when near the end.
     */
    private void updateBackTopAndLoadMore(int dy) {
        trackStoryExposure();

        int[] findLastCompletelyVisible = new int[2];
        layoutManager.findLastVisibleItemPositions(findLastCompletelyVisible);

        int lastVisible = Math.max(findLastCompletelyVisible[0], findLastCompletelyVisible[1]);

        // Fades only after any earlier fade's 200 ms window has passed.
        if (System.currentTimeMillis() >= lastBackTopAnimTime) {
            // Near the top, with the last visible position 8 or less, the button is hidden;
            // further down it appears on upward and hides on downward scrolls faster than 4 px per
            // callback, while slower scrolls leave it as it is.
            if (lastVisible <= 8) {
                if (back_top.getAlpha() != 0) {
                    back_top.animate().alpha(0f).setDuration(200).start();
                    back_top.setClickable(false);
                    lastBackTopAnimTime = System.currentTimeMillis() + 200;
                }
            } else {
                boolean overSpeed = Math.abs(dy) > 4;
                if (overSpeed) {
                    if (dy < 0) {
                        if (back_top.getAlpha() != 1) {
                            back_top.animate().alpha(1f).setDuration(200).start();
                            back_top.setClickable(true);
                            lastBackTopAnimTime = System.currentTimeMillis() + 200;
                        }
                    } else {
                        if (back_top.getAlpha() != 0) {
                            back_top.animate().alpha(0f).setDuration(200).start();
                            back_top.setClickable(false);
                            lastBackTopAnimTime = System.currentTimeMillis() + 200;
                        }
                    }
                }
            }
        }

        // Near the end means within six positions of the item count, e.g. 30 items and last
        // visible 24 gives 24 + 6 >= 30; the last view must also end less than preloadOffset below
        // the screen height.
        if (MomentRepository.getInstance().hasMore(pageIndex)) {
            if (lastVisible + 5 >= getAdapterItemCount() || lastVisible + 6 >= getAdapterItemCount()) {
                if (layoutManager.findViewByPosition(lastVisible).getBottom() - screenHeight < preloadOffset) {
                    if (!navigating) presenter.loadMore(pageIndex);
                }
            }

            // The footer follows hasMore: shown while more pages exist, removed on the last page.
            if (!smartAdapter.hasFooterView()) {
                smartAdapter.addFooterView(footerView);
            }

        } else {
            if (smartAdapter.hasFooterView()) {
                smartAdapter.removeFooterView();
            }
        }
    }

    /**
     * Rebuilds the set of on-screen stories from the visible range and banks time for those that
     * left. Example: story 7 entered at t=1000 with 2000 ms already banked and is gone when this
     * runs at t=4000, so its duration becomes 2000 + 3000 = 5000.
     */
    public void trackStoryExposure() {
        if (null == layoutManager) return;
        if (null == adapter) return;

        int[] findCompletelyVisible = new int[2];
        layoutManager.findFirstVisibleItemPositions(findCompletelyVisible);

        int firstPosition = Math.min(findCompletelyVisible[0], findCompletelyVisible[1]);

        int[] findLastCompletelyVisible = new int[2];
        layoutManager.findLastVisibleItemPositions(findLastCompletelyVisible);

        int lastPosition = Math.max(findLastCompletelyVisible[0], findLastCompletelyVisible[1]);

        // An unchanged range means no story entered or left, so timing needs no update.
        if (lastVisiblePosition == lastPosition && firstVisiblePosition == firstPosition) {
            return;
        }
        lastVisiblePosition = lastPosition;
        firstVisiblePosition = firstPosition;

        if (this.getUserVisibleHint()) {
            List<Story> items = adapter.getItems();
            int itemCount = items.size();
            HashMap<Long, Long> tempStoryShowTimes = new HashMap<>();
            for (int i = firstPosition; i <= lastPosition; i++) {
                // The bounds check skips -1 (no position) and positions past the data list; the id
                // check below skips placeholders with id 0.
                if (i >= 0 && i < itemCount) {
                    long storyId = items.get(i).getStoryId();
                    if (storyId != 0) {
                        // Stories still on screen keep their original start time; removing them
                        // leaves only stories that left in the old map.
                        if (storyShowStartTimes.get(storyId) == null) {
                            tempStoryShowTimes.put(items.get(i).getStoryId(), System.currentTimeMillis());
                        } else {
                            Long aLong = storyShowStartTimes.remove(storyId);
                            tempStoryShowTimes.put(items.get(i).getStoryId(), aLong);
                        }
                    }
                }
            }
            // Each key still here has left the range, so its elapsed time is added to any duration
            // already banked.
            Set<Long> longs = storyShowStartTimes.keySet();
            for (Long key : longs) {
                Long aLong = storyShowStartTimes.get(key);
                Long existing = storyDurations.get(key);

                if (existing != null) {
                    if (aLong != null) aLong = existing + (System.currentTimeMillis() - aLong);
                    else aLong = existing;
                } else {
                    if (aLong != null) aLong = System.currentTimeMillis() - aLong;
                }

                storyDurations.put(key, aLong);
            }
            storyShowStartTimes.clear();
            storyShowStartTimes.putAll(tempStoryShowTimes);

            FeedTracker.getInstance().updateVisibleRange(pageIndex, firstPosition, lastPosition);
        }
    }

    /**
     * With scrolling true, sends the banked durations; otherwise sends the start times of stories
     * still on screen and drops them, along with any banked durations. Both paths reset the stored
     * range to 0 so the next trackStoryExposure does not return early.
     */
    public void flushStoryExposure(boolean scrolling) {

        if (scrolling) {
            FeedTracker.getInstance().reportDurations("trending", storyDurations);
        } else {
            HashMap<Long, Long> tempStoryDurations = new HashMap<>(storyShowStartTimes);
            storyShowStartTimes.clear();
            FeedTracker.getInstance().reportShowTimes("trending", tempStoryDurations, false);
        }
        firstVisiblePosition = 0;
        lastVisiblePosition = 0;
        // A fresh map is assigned rather than clearing the one just passed to reportDurations.
        storyDurations = new HashMap<>();
    }

    /**
     * Counts the inner adapter only, so the footer is not included.
     */
    public int getAdapterItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public MomentListPresenter getPresenter() {
        if (null == presenter) {
            presenter = new MomentListPresenter(this);
        }
        return presenter;
    }

    @Override
    public void onMfClick() {
        ActivityNavigator.openMfPage(this,"trending_all");
    }

    @Override
    public void showMoreStories(List<Story> items, boolean hasMore) {
        if (adapter == null || footerContentView == null || smartAdapter == null || footerView == null)
            return;
        int oldItemCount = adapter.getItemCount();
        adapter.setData(items);
        if (ExperimentConfig.getInstance().isHeaderEnabled()) adapter.addItem(0, new Story());
        adapter.notifyItemRangeInserted(oldItemCount, adapter.getItemCount() - oldItemCount);
        if (hasMore) {
            if (!smartAdapter.hasFooterView()) {
                smartAdapter.addFooterView(footerView);
            }
        } else {
            if (smartAdapter.hasFooterView()) {
                smartAdapter.removeFooterView();
            }
        }
    }

    @Override
    public void showRefreshedStories(List<Story> items) {
        if (adapter == null || refreshLayout == null) return;

        adapter.setData(items);
        if (ExperimentConfig.getInstance().isHeaderEnabled()) adapter.addItem(0, new Story());
        adapter.notifyDataSetChanged();

        if (momentList != null) {
            momentList.scrollToPosition(0);
            momentList.post(() -> reportVisibleStoriesOnScroll());
        }
    }

    @Override
    public void finishLoading() {
        if (null == refreshLayout) return;
        refreshLayout.finishRefreshing();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void momentAppended(MomentAppendEvent event) {
        // Events for other instances are ignored by comparing the owner hash.
        if (event.ownerHash == hashCode()) {
            MomentPageData pageData = MomentRepository.getInstance().appendPage(event);
            if (pageData != null) {
                adapter.setData(pageData.getStories());
                if (ExperimentConfig.getInstance().isHeaderEnabled()) adapter.addItem(0, new Story());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMoment(MomentRefreshEvent event) {
    }

    @Override
    public void onFetchFailed(Throwable t) {
    }

    @Override
    public void onLoadMoreFailed(Throwable t) {
    }

    @Override
    public void onRefreshFailed(Throwable t) {
    }

    @Override
    public void onStoryClick(View view, Story item, int position) {
        if (navigating) return;
        navigating = true;
        List<Story> items = adapter.getItems();
        // A placeholder story with id 0 may occupy the first position
        if (items.size() > 0 && items.get(0).getStoryId() == 0) {
            // Removes the placeholder from the list returned by getItems and shifts the position
            // so it indexes that list.
            items.remove(0);
            position--;
        }
        MomentPageData pageData = MomentRepository.getInstance().getCurrentPage();
        // The next cursor, or "END_OF_DATA" on the last page, lets the play screen continue
        // paging; 123 is the request code checked in onActivityResult.
        ActivityNavigator.openMomentPlay(null, this, view, null, position, 1, 0, pageData.hasMore() ? pageData.getNextCursor() : "END_OF_DATA", 123);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadInitialPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (adapter == null) return;
                // Rebinds every item with a "payload" payload, leaving the list order unchanged.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "payload");
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused, so the adapter and layout manager carry over
        // when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_moment_list, container, false);
        }

        unbinder = ButterKnife.bind(this, rootView);

        // Guarded so repeated view creation does not register twice; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        initViews();

        // Set after initViews; only scroll callbacks, which come later, read these.
        preloadOffset = DimenUtils.dpToPixel(304f) / 2;
        screenHeight = DisplayUtil.getScreenHeight();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshListLoc(ScrollAnchorEvent event) {
        if (event.ownerHash == hashCode()) {
            scrollToAnchor(event, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        navigating = false;
    }

    @OnClick(2131361981)
    public void onViewClicked() {
        if (momentList == null) return;
        // The jump is applied on the next layout pass, so the positions read below are still those
        // from before it.
        momentList.scrollToPosition(0);
        if (layoutManager == null) return;

        int[] findLastVisible = new int[2];
        layoutManager.findLastVisibleItemPositions(findLastVisible);

        int lastVisiblePosition = Math.max(findLastVisible[0], findLastVisible[1]);
        // Counts screens at four items each, rounded up; e.g. last position 17 gives ceil(4.25) =
        // 5.
        int screenNum = (int) Math.ceil(1.0 * lastVisiblePosition / 4.0);
        FeedTracker.getInstance().trackBackTop(String.valueOf(screenNum), "trending");
    }


    @Override
    public void showTopStories(List<Story> items) {
        if (adapter == null) return;
        adapter.setData(items);
        if (ExperimentConfig.getInstance().isHeaderEnabled()) adapter.addItem(0, new Story());

        adapter.notifyDataSetChanged();
        if (momentList != null)
            momentList.post(() -> reportVisibleStoriesAfterLayout());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before super and before the reports below, which check it.
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reportVisibleStories(false, true);
            trackStoryExposure();
            updatePrefetchCount();
            // One-off rebind of position 0 with a Story payload the first time the fragment
            // becomes visible with an adapter.
            if (adapter != null && !adapterNotified) {
                adapter.notifyItemChanged(0, new Story());
                adapterNotified = true;
            } else if (adapter == null) {
                adapterNotified = true;
            }
        } else {
            // Leaving view sends the show times of stories still on screen.
            flushStoryExposure(false);
        }
    }

    public void finishRefreshing() {
        // Starts a refresh on the layout if the view is bound.
        if (refreshLayout != null)
            refreshLayout.startRefresh();
    }

    public void updatePrefetchCount() {
        if (null == layoutManager) return;
        try {
            int[] findLastVisibleItems = new int[2];
            layoutManager.findLastVisibleItemPositions(findLastVisibleItems);
            int[] findFirstVisibleItems = new int[2];
            layoutManager.findFirstVisibleItemPositions(findFirstVisibleItems);
            // Uses span 0 only: its visible count is last - first + 1, with a floor of 4; e.g.
            // first 2 and last 7 gives 6.
            int lastVisiblePosition = findLastVisibleItems[0] + 1;
            int firstVisiblePosition = findFirstVisibleItems[0];
            int count = lastVisiblePosition - firstVisiblePosition;
            FeedTracker.getInstance().prefetchCount = Math.max(count, 4);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

}
