/*
 * Shows one sort order's wall of users in a two-column refreshable grid, asks a WallPresenter for
 * pages and renders its results through the WallView callbacks. setupViews builds the grid, the
 * refresh and load-more hooks that pass scrollPosition to the presenter, and the scroll listener.
 * onCreateView runs it before the presenter is first asked for data, and the result callbacks use
 * the binding and adapters it creates. Once scrolling settles, the mostly visible covers are
 * reported as exposure events after a short delay. Card taps open a profile, whose result can
 * remove the card, or ask the presenter to check the call fee.
 */
package cool.monkey.android.mvp.wall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SmartRecyclerAdapter;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.SortOrder;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.databinding.FragmentWallListBinding;
import cool.monkey.android.event.NewWallCountRefreshEvent;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.TalentActionSender;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.RefreshHeaderView;
import cool.monkey.android.mvp.widget.SpaceItemDecorationNew;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class WallListFragment extends BaseFragment implements WallView, WallListAdapter.ItemListener {

    /**
     * Stays POPULAR with the no-argument constructor; it picks the presenter's list, the tracking
     * labels and whether creating the view loads data at once.
     */
    private SortOrder sortType = SortOrder.POPULAR;
    private WallPresenter presenter;
    private FragmentWallListBinding binding;
    private WallListAdapter adapter;
    private SmartRecyclerAdapter smartAdapter;
    private View footerView;
    private GridLayoutManager layoutManager;
    /**
     * Pending delayed exposure report; dragging cancels it and each idle pass posts a new one.
     */
    private Runnable exposureTask;
    /**
     * Sent to the presenter on every refresh and load-more; -1 until setScrollPosition is called.
     */
    private int scrollPosition = -1;
    /**
     * True while a call-fee check is in flight, so repeated call taps start no second check.
     */
    private boolean requesting;

    /**
     * With RESULT_OK and a pos extra inside the list, the card at pos is removed. The range change
     * after the removal makes every later holder rebind, because holders keep the position from
     * their last bind; without it, taps below the removed card would report stale indices. For
     * example removing pos 3 of 10 leaves 9 items and rebinds 3 through 8.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (null != data) {
                        int pos = data.getIntExtra("pos", -1);
                        if (pos >= 0 && pos < adapter.getItemCount()) {
                            adapter.removeAt(pos);
                            adapter.notifyItemRemoved(pos);
                            adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
                        }
                    }

                }
            });

    /**
     * Indices already sent as RECOMMEND_COVER_EXPOSURE, so each index is reported at most once per
     * list shown; a refresh that replaces the list clears them.
     */
    private ArrayList<Integer> exposedPositions = new ArrayList<>();

    public WallListFragment(SortOrder sortType) {
        this.sortType = sortType;
    }

    public WallListFragment() {
    }

    private void setupViews() {
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setAutoLoadMore(true);
        binding.refreshLayout.setHeaderView(new RefreshHeaderView(getContext()));
        binding.refreshLayout.setBottomView(new RefreshFooterView(getContext()));
        // Pull-to-refresh and auto load-more both hand the presenter the current scrollPosition,
        // which may still be -1.
        binding.refreshLayout.setOnRefreshListener(new com.lcodecore.tkrefreshlayout.RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout restlerView) {
                super.onRefresh(restlerView);
                getPresenter().refreshWallsByLabel(scrollPosition);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout restlerView) {
                super.onLoadMore(restlerView);
                getPresenter().loadMoreWalls(scrollPosition);
            }
        });

        adapter = new WallListAdapter();
        // The wall adapter is wrapped so a footer view can be added below the grid and removed
        // again; the RecyclerView sees only the wrapper.
        smartAdapter = new SmartRecyclerAdapter(adapter);
        // Two columns per row, which is why the exposure trimming moves by 2 to skip a whole row.
        layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        SpaceItemDecorationNew itemDecoration = new SpaceItemDecorationNew(DimenUtils.dpToPixel(9.0F), DimenUtils.dpToPixel(12.0F));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(smartAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scheduleExposure(newState);
            }
        });

        // The no-more footer is inflated once and reused: showLoadMoreError attaches it and
        // showRefreshedWalls and showWalls remove it.
        footerView = View.inflate(getContext(), R.layout.view_no_more_wall_footer, null);
        LinearLayout.LayoutParams headerViewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(headerViewLayoutParams);

        adapter.setListener(this);

        // 只加载
        if (SortOrder.POPULAR == sortType) {
            // Only the popular tab fetches at creation; other sort orders stay empty until a
            // refresh starts, for example through setScrollPosition.
            getPresenter().refreshWalls();
            loadWalls();
        }

        binding.retryView.setOnClickListener(view -> {
            NBSActionInstrumentation.onClickEventEnter(view);
            onRefreshClick(view);
            NBSActionInstrumentation.onClickEventExit();
        });
    }

    /**
     * Reports covers from firstCover to lastCover inclusive, skipping indices at or past the item
     * count, null items and indices already in exposedPositions. Each new index sends one
     * RECOMMEND_COVER_EXPOSURE event and is then recorded. Any exception ends the loop silently,
     * so later indices stay unreported until the next idle pass.
     */
    private void reportExposure(int firstCover, int lastCover) {
        try {
            for (int i = firstCover; i <= lastCover; i += 1) {
                    if (i < adapter.getItemCount()) {
                    CrossUser crossUser = adapter.getItems().get(i);
                    if (crossUser != null) {
                        if (!exposedPositions.contains(i)) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            hashMap.put("receiver_id", String.valueOf(crossUser.getUserId()));
                            hashMap.put("receiver_app", crossUser.getAppName());
                            hashMap.put("receiver_country", crossUser.getCountry());
                            hashMap.put("receiver_app_version", crossUser.getAppVersion());
                            hashMap.put("cover_position", String.valueOf(i));
                            hashMap.put("with_dwh_app_id", String.valueOf(crossUser.getAppType()));
                            hashMap.put("level_real", String.valueOf(crossUser.getLevelReal()));
                            hashMap.put("with_agency_type", String.valueOf(crossUser.getAgencyType()));
                            hashMap.put("receiver_pcg", String.valueOf(crossUser.getIsPcGirl()));
                            DataWarehouseTracker.getInstance().trackEvent("RECOMMEND_COVER_EXPOSURE", hashMap);
                            exposedPositions.add(i);
                        }
                    }
                }
            }
        } catch (Exception e) {}
    }

    /**
     * A target at or above the first visible item is jumped to directly. A visible target is
     * scrolled by its view's top offset so it lines up with the top edge. A target below the last
     * visible item is placed at offset 0.
     */
    private void scrollToCover(RecyclerView recyclerView, GridLayoutManager layoutManager, int position) {
        if (recyclerView == null || layoutManager == null) {
            return;
        }
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();

        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            View targetView = layoutManager.findViewByPosition(position);
            int top = targetView != null ? targetView.getTop() : 0;

            recyclerView.scrollBy(0, top);
        } else {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Only DRAGGING and IDLE act; SETTLING leaves any pending task alone. On idle, half-hidden
     * edge rows are trimmed from the visible range, which is reported after 300 ms, so a drag
     * within that time cancels the report. For example, with items 4 to 11 visible, a top row less
     * than half shown and a fully shown bottom row, items 6 to 11 are reported.
     */
    private void scheduleExposure(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                ThreadUtils.removeCallbacks(exposureTask);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                int firstCover = layoutManager.findFirstVisibleItemPosition();
                int lastCover = layoutManager.findLastVisibleItemPosition();
                // With nothing laid out there are no visible items, so nothing is scheduled.
                if (firstCover == RecyclerView.NO_POSITION || lastCover == RecyclerView.NO_POSITION) {
                    return;
                }

                // skip a row (two columns) that is less than half visible
                View firstView = layoutManager.findViewByPosition(firstCover);
                Rect rect = new Rect();
                firstView.getGlobalVisibleRect(rect);
                if (rect.height() < firstView.getMeasuredHeight() * 0.5) {
                    firstCover += 2;
                }
                View lastView = layoutManager.findViewByPosition(lastCover);
                Rect lastRect = new Rect();
                lastView.getGlobalVisibleRect(lastRect);
                if (lastRect.height() < lastView.getMeasuredHeight() * 0.5) {
                    lastCover -= 2;
                }

                final int finalFirstCover = firstCover;
                final int finalLastCover = lastCover;
                exposureTask = new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        reportExposure(finalFirstCover, finalLastCover);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                };
                ThreadUtils.postDelayed(exposureTask, 300L);
                break;
        }
    }

    @Override
    public WallPresenter getPresenter() {
        // Created lazily on first use and bound to the sortType chosen by the constructor.
        if (null == presenter) {
            presenter = new WallPresenter(this, sortType);
        }
        return presenter;
    }

    @Override
    public void showWallError(Throwable throwable) {
        // When offline, the whole refresh area gives way to the retry error view; when online,
        // only the list is swapped for the placeholder.
        if (!NetWorkStateManager.isConnected()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.placeholderView.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    /**
     * Shows the loading state while walls are fetched: the error and placeholder views give way to
     * the list.
     */
    private void loadWalls() {
        binding.errorView.setVisibility(View.GONE);
        binding.placeholderView.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        showLoading();
    }

    /**
     * Also bound to the retry view: it shows the loading state and starts a refresh, whose
     * listener calls the presenter.
     */
    public void onRefreshClick(View view) {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        loadWalls();
        binding.refreshLayout.startRefresh();
    }

    @Override
    public void showLabelError(Throwable throwable) {
        // Unlike showWallError, this also stops the refresh animation and, when online, hides the
        // error view.
        binding.refreshLayout.finishRefreshing();
        hideLoading();
        if (!NetWorkStateManager.isConnected()) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        } else {
            binding.errorView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.placeholderView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the position for later presenter requests and, once the view exists, starts a refresh
     * that sends it; before onCreateView only the value is kept.
     */
    public void setScrollPosition(int position) {
        this.scrollPosition = position;
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.startRefresh();
        }
    }

    @Override
    public void showLoadMoreError(Throwable throwable) {
        // Treats a failed load-more as the end of the list: the no-more footer shows, and
        // load-more stays off until showRefreshedWalls turns it back on.
        binding.refreshLayout.finishLoadmore();
        smartAdapter.setFooter(footerView);
        binding.refreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void onProfileClick(CrossUser follow, int position) {
        // Passes the launcher and position so the profile screen can return pos and have the card
        // removed; the source label follows the sort order.
        ActivityNavigator.openUserProfile(getActivity(), follow, sortType == SortOrder.POPULAR ? "profile_recommend_popular" : "profile_recommend_new", "profile_recommend", resultLauncher, position);
        TalentActionSender.getInstance().sendTalentAction(follow.getUserId(), 17);
    }

    private boolean fetched;
    @Override
    public void onCallClick(CrossUser follow, int position) {
        VideoChatStats.trackRecommendVideoChatClick(sortType == SortOrder.POPULAR ? "popular" : "new");
        if (!requesting) {
            requesting = true;
            fetched = false;
            getPresenter().checkPcFee(follow, new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean result) {
                    requesting = false;
                    fetched = result;
                }

                @Override
                public void onError(String errorMessage) {
                    requesting = false;
                }
            });
        }
    }

    /**
     * With items on screen, position 0 is never below the first visible item, so this takes the
     * direct jump.
     */
    public void scrollToTop() {
        scrollToCover(binding.recyclerView, layoutManager, 0);
    }

    @Override
    public void showPcFeeDialog(long uid) {
        ActivityNavigator.openCurrencyPage(getActivity(), "USER_LIST");
        requesting = false;
        TalentActionSender.getInstance().sendTalentAction(uid, 3);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The binding must exist before setupViews, which wires its views and may start the first
        // load.
        binding = FragmentWallListBinding.inflate(inflater, container, false);
        setupViews();
        FrameLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void showRefreshedWalls(List<CrossUser> users) {
        // Replaces the whole list. Exposure indices are cleared because they now point at
        // different users, the footer goes and load-more is turned back on. An immediate idle pass
        // reports what is on screen.
        hideLoading();
        binding.errorView.setVisibility(View.GONE);
        binding.placeholderView.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.refreshLayout.finishRefreshing();
        adapter.clear();
        exposedPositions.clear();
        adapter.addAll(users);
        adapter.notifyDataSetChanged();
        if (smartAdapter.hasFooter()) {
            smartAdapter.removeFooter();
        }
        if (sortType == SortOrder.NEW) {
            NewWallCountRefreshEvent.post(new NewWallCountRefreshEvent(adapter.getItemCount()));
        }
        binding.refreshLayout.setEnableLoadmore(true);
        scheduleExposure(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void showMoreWalls(List<CrossUser> users, boolean haMore) {
        binding.refreshLayout.finishLoadmore();
        // The inserted range starts at the old count; for example, 20 existing users plus 10 new
        // ones notify positions 20 to 29.
        int positionStart = adapter.getItemCount();
        adapter.addAll(users);
        adapter.notifyItemRangeInserted(positionStart, users.size());
        if (sortType == SortOrder.NEW) {
            NewWallCountRefreshEvent.post(new NewWallCountRefreshEvent(adapter.getItemCount()));
        }
    }

    @Override
    public void showUserCard(UserProfile userProfile) {
        // A null profile opens nothing; the call screen gets fetched from the last fee check.
        if (userProfile != null) {
            String enterFrom = sortType == SortOrder.NEW ? "recommend_card_new" : "recommend_card_popular";
            ActivityNavigator.openPreVideoCall(getActivity(), userProfile, enterFrom, fetched);
        }
    }

    @Override
    public void showWalls(List<CrossUser> users) {
        // Appends users and ends refreshing, then schedules exposure at once as if scrolling had
        // stopped.
        adapter.addAll(users);
        adapter.notifyItemRangeInserted(0, users.size());
        binding.refreshLayout.finishRefreshing();
        if (smartAdapter.hasFooter()) {
            smartAdapter.removeFooter();
        }
        if (sortType == SortOrder.NEW) {
            NewWallCountRefreshEvent.post(new NewWallCountRefreshEvent(adapter.getItemCount()));
        }
        hideLoading();
        scheduleExposure(RecyclerView.SCROLL_STATE_IDLE);
    }
}
