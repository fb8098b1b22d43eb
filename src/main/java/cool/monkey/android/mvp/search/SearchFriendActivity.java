/*
 * Shows follow requests as a paged list and lets the user unfollow, ignore or open profiles from
 * it. Paging runs on the cursor in nextPage: onCreate makes the first request and each load-more
 * makes the next. FollowRequestCallback and then UserProfilesCallback carry the result back into
 * showUsers, setReachedEnd and cacheUsers. userMap keeps every loaded user by id so EventBus
 * handlers can change ring status. selectedUser and selectedPosition, set by the click handlers,
 * tell the unfollow callback which row to change. View fields are filled by ButterKnife.bind in
 * onCreate, so every method that touches them depends on that call.
 */
package cool.monkey.android.mvp.search;

import analytics.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cool.monkey.android.service.UserService;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.safedk.android.utils.Logger;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SearchFollowAdapter;
import cool.monkey.android.base.BaseFragmentDialog;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.RingStatusItem;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.data.response.IgnoreResponse;
import cool.monkey.android.dialog.CommitDialog;
import cool.monkey.android.dialog.UnFollowDialog;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.mvp.widget.TwinklingRefreshLayoutFooter;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DimenUtils;

import cool.monkey.android.base.LifecycleListener;

import cool.monkey.android.event.NewMomentWatchedEvent;
import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.event.RingStatusChangedEvent;
import cool.monkey.android.event.UserReportedEvent;

import java.util.ArrayList;
import java.util.List;

import analytics.EventTracker;
import cool.monkey.android.helper.CurrentUserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;

import retrofit2.Call;

import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.stats.FollowStats;

/**
 * The activity is its own row listener and unfollow-dialog listener, so row clicks and the
 * dialog's confirm button both call back into it.
 */
public class SearchFriendActivity extends BaseInviteCallActivity implements SearchFollowAdapter.FollowerActionListener, UnFollowDialog.OnUnFollowListener {

    @BindView(R.id.ani_back)
    View ani_back;

    private SearchFollowAdapter adapter;

    private UnFollowDialog unFollowDialog;

    @BindView(R.id.go_search)
    TextView go_search;

    private CustomLinearLayoutManager layoutManager;

    private SpaceItemDecoration itemDecoration;

    /**
     * The last user clicked. It is null until the first profile or follow click, and the unfollow
     * path returns early while it is null.
     */
    private IUser selectedUser;

    /**
     * Cursor for the next follow-request page; it is null for the first request.
     * FollowRequestCallback writes it, which is why it is package-private.
     */
    String nextPage;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tips)
    TextView mTips;

    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout mTwinklingRefreshLayout;

    @BindView(R.id.tv_go_serach)
    View tv_go_serach;

    @BindView(R.id.view)
    View view;

    /**
     * Users from every loaded page, keyed by id; a repeated id replaces the earlier entry. Event
     * handlers change users through this map.
     */
    SparseArray<IUser> userMap = new SparseArray<>();

    private CurrentUser currentUser;

    /**
     * Row index of the last clicked user; it stays 0 until a click sets it.
     */
    private int selectedPosition;

    /**
     * Pull-to-refresh is off, so only onLoadMore matters here; it fetches the next page with
     * isRefresh false.
     */
    class LoadMoreListener extends RefreshListenerAdapter {
        LoadMoreListener() {
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
            super.onLoadMore(twinklingRefreshLayout);
            SearchFriendActivity.this.loadFollowRequests(false);
        }
    }

    private void loadFollowRequests(boolean isRefresh) {
        // Each call sends the current cursor; the callback replaces it once the page arrives.
        ApiEndpointClient.getApiService().getFollowRequests(this.nextPage).enqueue(new FollowRequestCallback(this, isRefresh));
    }

    /**
     * Does nothing until the adapter exists, which happens with the first non-empty page. The row
     * is not redrawn here; the full redraw in onResume picks up the change.
     */
    private void clearRingStatus(int userId) {
        SearchFollowAdapter searchFollowAdapter = this.adapter;
        if (searchFollowAdapter == null) {
            return;
        }
        IUser user = this.userMap.get(userId);
        if (user != null) {
            user.setRingStatus(null);
        }
    }

    /**
     * Runs from onPause so the list drops its active row while the screen is hidden.
     */
    private void pauseAdapter() {
        SearchFollowAdapter searchFollowAdapter = this.adapter;
        if (searchFollowAdapter != null) {
            searchFollowAdapter.clearActivePosition();
        }
    }

    @Override
    public void onProfileClick(IUser user, int position) {
        this.selectedPosition = position;
        this.selectedUser = user;
        ActivityNavigator.openUserProfile(this, user, "new_followerlist", "", null, -1);
    }

    /**
     * Adds each user under its id and ignores a null list. getUserId is called on each element, so
     * elements must not be null.
     */
    final void cacheUsers(List<IUser> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                IUser user = list.get(i);
                this.userMap.put(user.getUserId(), user);
            }
        }
    }

    public void dismissUnFollowDialog() {
        BaseFragmentDialog baseFragmentDialog = this.unFollowDialog;
        if (baseFragmentDialog != null) {
            baseFragmentDialog.dismissInternal();
        }
    }

    /**
     * Raises the stored following count by one, e.g. 5 to 6, and saves the user. The row itself is
     * not changed here.
     */
    @Override
    public void onFollowed(IUser user, int position) {
        CurrentUser userInfo = this.currentUser;
        if (userInfo == null) {
            return;
        }
        userInfo.setFollowingCount(userInfo.getFollowingCount() + 1L);
        CurrentUserManager.getInstance().saveUser(this.currentUser);
    }

    @Override
    public void onUnfollowConfirmed() {
        // The dialog is closed first, so it goes away even when the early return below skips the
        // request.
        dismissUnFollowDialog();
        if (this.currentUser == null || this.selectedUser == null) {
            return;
        }
        ApiEndpointClient.getApiService().unfollowUser(this.selectedUser.getUserId()).enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
            @Override // ApiEndpointClient.MonkeyCallback
            public void onResponseFail(Call<FollowResponse> call, Throwable error) {
            }

            @Override // ApiEndpointClient.MonkeyCallback
            public void onResponseSuccess(Call<FollowResponse> call, FollowResponse followResponse) {
                // Either value can be null if no user was loaded at creation or no page was ever
                // shown.
                if (SearchFriendActivity.this.currentUser == null || SearchFriendActivity.this.adapter == null) {
                    return;
                }
                FollowStats.trackFollow(false, "new_followerlist", -1L, SearchFriendActivity.this.selectedUser == null ? -1 : SearchFriendActivity.this.selectedUser.getUserId());
                // Lowers the following count by one, the reverse of onFollowed: 6 becomes 5.
                SearchFriendActivity.this.currentUser.setFollowingCount(SearchFriendActivity.this.currentUser.getFollowingCount() - 1);
                CurrentUserManager.getInstance().saveUser(SearchFriendActivity.this.currentUser);
                // The bounds check guards getItem, because ignoring rows can shrink the list after
                // the click. With 3 rows, position 3 is skipped.
                if (SearchFriendActivity.this.selectedPosition > -1 && SearchFriendActivity.this.adapter != null && SearchFriendActivity.this.adapter.getItemCount() > SearchFriendActivity.this.selectedPosition) {
                    IUser item = SearchFriendActivity.this.adapter.getItem(SearchFriendActivity.this.selectedPosition);
                    if (item != null) {
                        // Follower count and follow status each drop by one, e.g. 10 to 9 and 2 to
                        // 1. UserService then gets the change tagged with this activity's hash,
                        // and only that row is redrawn.
                        item.setFollowerCount(item.getFollowerCount() - 1);
                        item.setFollowStatus(item.getFollowStatus() - 1);
                        UserService.getInstance().updateUser(item, SearchFriendActivity.this.hashCode());
                        SearchFriendActivity.this.adapter.notifyItemChanged(SearchFriendActivity.this.selectedPosition);
                    }
                }
            }
        });
    }

    public void initRefreshLayout() {
        // Pull-to-refresh is off, so the footer serves load-more only.
        this.mTwinklingRefreshLayout.setEnableRefresh(false);
        this.mTwinklingRefreshLayout.setEnableLoadmore(true);
        this.mTwinklingRefreshLayout.setBottomView(new TwinklingRefreshLayoutFooter(this));
        this.mTwinklingRefreshLayout.setOnRefreshListener(new LoadMoreListener());
    }

    @Override
    public void onProfileLongClick(IUser user, int position) {
        // A long press asks before ignoring; confirming sends ignoreSearchFollow for this user.
        CommitDialog commitDialog = new CommitDialog();
        commitDialog.setDismissOnTouch(true);
        commitDialog.setMessageRes(R.string.ignore_tips).setRightButtonTextRes(R.string.confirm).setLeftButtonTextRes(R.string.cancel);
        commitDialog.setButtonListener(new CommitDialog.ButtonClickListener() {
            @Override
            public boolean onRightButtonClick(CommitDialog confirmedDialog, View view) {
                confirmedDialog.dismiss();
                ApiEndpointClient.getApiService().ignoreSearchFollow(user.getUserId()).enqueue(new ApiEndpointClient.MonkeyCallback<IgnoreResponse>() {
                    @Override // ApiEndpointClient.MonkeyCallback
                    public void onResponseFail(Call<IgnoreResponse> call, Throwable error) {
                    }

                    @Override // ApiEndpointClient.MonkeyCallback
                    public void onResponseSuccess(Call<IgnoreResponse> call, IgnoreResponse ignoreResponse) {
                        // Only a result of 1 removes the row, at the position captured at the long
                        // press. When the last row goes the tips show, while the list view stays
                        // visible.
                        if (ignoreResponse.getResult() == 1) {
                            SearchFriendActivity.this.adapter.removeAt(position);
                            SearchFriendActivity.this.adapter.notifyDataSetChanged();
                            if (SearchFriendActivity.this.adapter.getItemCount() == 0) {
                                SearchFriendActivity.this.mTips.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                return true;
            }

            @Override
            public boolean onLeftButtonClick(CommitDialog cancelledDialog, View view) {
                return false;
            }

            @Override
            public boolean onMiddleButtonClick(CommitDialog closedDialog, View view) {
                return false;
            }
        });
        // The dialog shows only when ActivityNavigator reports the activity active, so a long
        // press during teardown shows nothing.
        if (ActivityNavigator.isActive(this)) {
            commitDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs after super, and the transition is set after finish, so the exit uses these
        // two animations.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.slide_right_out);
    }

    /**
     * The ViewBinding attaches this to the back view's debounced click.
     */
    @OnClick
    public void onBackViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Views must be bound before initRefreshLayout and the first load, and currentUser is read
        // before any click can need it. The isRegistered check below keeps EventBus from
        // registering this activity twice.
        super.onCreate(bundle);
        setContentView(R.layout.activity_t3_follow_search_layout);
        ButterKnife.bind(this);
        this.currentUser = CurrentUserManager.getInstance().getCurrentUser();
        initRefreshLayout();
        loadFollowRequests(true);
        trackEnter();
        if (EventBus.getDefault().isRegistered(this)) {
            return;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super, so no event handler runs during teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAdapter();
    }

    @Override
    protected void onResume() {
        // Event handlers change user objects without notifying the adapter; this full redraw shows
        // those changes when the screen comes back.
        super.onResume();
        SearchFollowAdapter searchFollowAdapter = this.adapter;
        if (searchFollowAdapter != null) {
            searchFollowAdapter.notifyDataSetChanged();
        }
    }

    @OnClick
    public void onViewClicked() {
        openSearchFunction();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    /**
     * At the end of paging this turns the item spacing on and redraws. The decoration exists only
     * after the first non-empty showUsers, so before that the call has no effect.
     */
    public void setReachedEnd(boolean reachedEnd) {
        SpaceItemDecoration spaceItemDecoration = this.itemDecoration;
        if (spaceItemDecoration == null) {
            return;
        }
        spaceItemDecoration.setEnabled(reachedEnd);
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A non-empty list hides the tips and shows rows. The first such call creates the layout
     * manager, a 40 dp spacing decoration and the adapter filled with replaceAll; later calls
     * append with addAll. A null or empty list hides the list and shows the tips, whatever rows
     * were shown before. Nothing happens while the list view is unbound.
     */
    public void showUsers(List<IUser> list) {
        if (list != null && list.size() > 0 && this.mRecyclerView != null) {
            this.mTips.setVisibility(View.GONE);
            this.mRecyclerView.setVisibility(View.VISIBLE);
            if (this.layoutManager == null) {
                CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(this, 1, false);
                this.layoutManager = customLinearLayoutManager;
                this.mRecyclerView.setLayoutManager(customLinearLayoutManager);
                SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40.0f));
                this.itemDecoration = spaceItemDecoration;
                this.mRecyclerView.addItemDecoration(spaceItemDecoration);
            }
            SearchFollowAdapter searchFollowAdapter = this.adapter;
            if (searchFollowAdapter == null) {
                SearchFollowAdapter newAdapter = new SearchFollowAdapter(this);
                this.adapter = newAdapter;
                newAdapter.setListener(this);
                this.adapter.replaceAll(list);
                this.mRecyclerView.setAdapter(this.adapter);
                return;
            }
            searchFollowAdapter.addAll(list);
            this.adapter.notifyDataSetChanged();
        } else if (this.mRecyclerView != null) {
            this.mRecyclerView.setVisibility(View.GONE);
            this.mTips.setVisibility(View.VISIBLE);
        }
    }

    public void trackEnter() {
        // Sends the same entry event name to three trackers.
        AnalyticsTracker.getInstance().trackEvent("SEARCHUSER_ENTER");
        EventTracker.of("SEARCHUSER_ENTER").trackAll();
        DataWarehouseTracker.getInstance().trackEvent("SEARCHUSER_ENTER");
    }

    public void openSearchFunction() {
        safeStartActivityForResult(this, new Intent(this, SearchFriendFunctionActivity.class), 1);
        overridePendingTransition(R.anim.activity_open_bottom_in, R.anim.activity_close_bottom_out);
    }

    /**
     * One dialog instance is reused; each call refreshes its user and listener, and confirming
     * reaches onUnfollowConfirmed.
     */
    public void showUnFollowDialog(IUser user) {
        if (this.unFollowDialog == null) {
            this.unFollowDialog = new UnFollowDialog();
        }
        this.unFollowDialog.setData(user, null);
        this.unFollowDialog.setOnUnFollowListener(this);
        if (ActivityNavigator.isActive(this)) {
            this.unFollowDialog.showInternal(getSupportFragmentManager());
        }
    }

    @Override
    public void onFollowClick(IUser user, int position) {
        CurrentUser userInfo = this.currentUser;
        if (userInfo == null) {
            return;
        }
        this.selectedPosition = position;
        this.selectedUser = user;
        showUnFollowDialog(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewMomentChangeEventEvent(RingStatusChangedEvent event) {
        try {
            // Events carrying this activity's own hash are skipped. Each item sets the ring status
            // of the cached user with that uid, and uids not in userMap are ignored. Any exception
            // is swallowed.
            if (event.senderHash != hashCode()) {
                ArrayList<RingStatusItem> items = event.items;
                if (items != null) {
                    for (RingStatusItem item : items) {
                        IUser user = this.userMap.get(item.getUid());
                        if (user != null) {
                            user.setRingStatus(item.status);
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRelationChangedEvent(RelationChangedEvent followEvent) {
        // Scans the adapter rows for the first user with the changed id, copies its follow status
        // and redraws only that row. The scan stops at the first match, whether or not the status
        // differed.
        if (this.adapter != null && followEvent != null) {
            List<IUser> users = this.adapter.getItems();
            IUser changedUser = (IUser) followEvent.getUser();
            if (changedUser != null && users != null && users.size() > 0) {
                for (int i = 0; i < users.size(); i++) {
                    IUser user = users.get(i);
                    if (user.getUserId() == changedUser.getUserId()) {
                        if (user.getFollowStatus() != changedUser.getFollowStatus()) {
                            user.setFollowStatus(changedUser.getFollowStatus());
                            this.adapter.notifyItemChanged(i);
                            return;
                        }
                        return;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserReportedEvent(UserReportedEvent event) {
        try {
            throw null;
        } catch (Exception ignored) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWatchedvent(NewMomentWatchedEvent event) {
        try {
            // Clears the ring status of the watched moment's author; a null moment throws, and the
            // catch swallows it.
            clearRingStatus(event.newMoment.getUid());
        } catch (Exception ignored) {
        }
    }

    // Logs the call and skips it when no intent is given.
    public static void safeStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
