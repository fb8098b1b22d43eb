/*
 * Searches users by name and lists the results page by page. Submitting from the editor resets the
 * paging cursor and the list, then searchUsers sends the request. Its callback drops responses
 * from superseded requests using searchSeq, caches the users by id, and passes each non-empty page
 * to showSearchResults, which creates or appends to the adapter. Load-more on the refresh layout
 * repeats the last keyword with the stored cursor. Unfollow goes through one reused dialog and the
 * remembered clicked position, and EventBus handlers keep the listed users' ring status and follow
 * status in step with events posted elsewhere.
 */
package cool.monkey.android.mvp.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.SearchAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.BaseRVAdapter;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.RingStatusItem;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.data.response.SearchUserResponse;
import cool.monkey.android.databinding.ActivitySearchFriendFunctionBinding;
import cool.monkey.android.dialog.UnFollowDialog;
import cool.monkey.android.event.NewMomentWatchedEvent;
import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.event.RingStatusChangedEvent;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.helper.KeyboardDetectHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.moment.MomentCacheManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.service.UserService;
import cool.monkey.android.stats.StatsUtil;
import cool.monkey.android.stats.FollowStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ViewUtils;
import cool.monkey.android.util.DimenUtils;

import java.util.HashMap;
import java.util.List;

import analytics.AnalyticsTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@NBSInstrumented
public class SearchFriendFunctionActivity extends BaseInviteCallActivity implements SearchAdapter.SearchActionListener, UnFollowDialog.OnUnFollowListener {
    private CustomLinearLayoutManager layoutManager;
    private SearchAdapter adapter;
    private UnFollowDialog unfollowDialog;
    private CurrentUser currentUser;
    /**
     * Paging cursor sent with each search; null requests the first page, and it is updated only
     * when a page comes back with data.
     */
    private String nextPage;
    /**
     * Row index saved by avatar and follow clicks; the unfollow success callback updates the item
     * at this index after checking it is still within the list.
     */
    private int clickedPosition;
    private IUser selectedUser;
    int highlightPosition;
    private SpaceItemDecoration spaceDecoration;
    /**
     * A deadline in epoch milliseconds, not the time of the last search; a submit before it is
     * ignored.
     */
    public long lastSearchTime;
    private ActivitySearchFriendFunctionBinding binding;
    /**
     * Keyword of the latest request, reused by load-more so further pages match the original
     * query.
     */
    String lastKeyword;
    /**
     * Incremented by every request; a callback whose captured id no longer matches belongs to an
     * older request and is ignored.
     */
    private int searchSeq;
    /**
     * Maps user id to the same user objects that the adapter holds, so ring status events can
     * update rows without scanning the list; it is cleared together with the adapter.
     */
    SparseArray<IUser> userCache = new SparseArray<>();
    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            // An emptied field removes the results, the cache and the clear icon, and shows the
            // empty hint in place of the list.
            if (TextUtils.isEmpty(editable.toString())) {
                SearchFriendFunctionActivity.this.binding.searchImage.setVisibility(View.GONE);
                SearchFriendFunctionActivity.this.binding.refreshLayout.setVisibility(View.GONE);
                SearchFriendFunctionActivity.this.binding.secondContainer.setVisibility(View.GONE);
                if (SearchFriendFunctionActivity.this.adapter != null) {
                    SearchFriendFunctionActivity.this.adapter.clear();
                    SearchFriendFunctionActivity.this.userCache.clear();
                    SearchFriendFunctionActivity.this.adapter.notifyDataSetChanged();
                }
                SearchFriendFunctionActivity.this.binding.resultsTitle.setVisibility(View.VISIBLE);
                SearchFriendFunctionActivity.this.binding.resultsTitle.setText(R.string.empty_hint);
            } else {
                // Typing only reveals the clear icon and the results area; no search starts until
                // the editor action fires.
                SearchFriendFunctionActivity.this.binding.searchImage.setVisibility(View.VISIBLE);
                SearchFriendFunctionActivity.this.binding.refreshLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    private void clearRingStatus(int userId) {
        // Nothing is cleared before the first results create the adapter; a cached user's status
        // is reset, and the row shows it on its next bind.
        if (this.adapter != null) {
            IUser user = this.userCache.get(userId);
            if (user != null) {
                user.setRingStatus(null);
            }
        }
    }

    private void searchUsers(String keyword) {
        this.lastKeyword = keyword;
        // For example, if a load-more is still pending as id 3 and a new submit makes searchSeq 4,
        // the id 3 response returns early in both callbacks.
        final int searchId = ++this.searchSeq;
        HashMap params = new HashMap<>();
        // The cursor is sent along with the name, so the same method serves both the first page
        // and load-more.
        params.put("name", keyword);
        ApiEndpointClient.getApiService().searchUser(params, this.nextPage).enqueue(new ApiEndpointClient.MonkeyCallback<SearchUserResponse>() {
            @Override
            public void onResponseSuccess(Call<SearchUserResponse> call, SearchUserResponse response) {
                if (searchId != SearchFriendFunctionActivity.this.searchSeq) {
                    return;
                }
                if (SearchFriendFunctionActivity.this.binding.refreshLayout != null && SearchFriendFunctionActivity.this.binding.secondContainer != null) {
                    List<User> data = response.getData();
                    String nextPage = response.getNext_page();
                    // Every returned user is cached before display, including pages that load-more
                    // appends.
                    cacheUsers((List) response.getData());
                    MomentCacheManager.getInstance().fetchMomentStatus((List) response.getData(), SearchFriendFunctionActivity.this);
                    SearchFriendFunctionActivity.this.binding.secondContainer.setVisibility(View.GONE);
                    // Load-more stays enabled only while the server returns a non-empty next page
                    // cursor.
                    SearchFriendFunctionActivity.this.binding.refreshLayout.setEnableLoadmore(!TextUtils.isEmpty(nextPage));
                    if (data != null && data.size() != 0) {
                        // The cursor advances only with a page that has data; an empty page leaves
                        // the previous cursor in place.
                        SearchFriendFunctionActivity.this.nextPage = nextPage;
                        SearchFriendFunctionActivity.this.binding.secondContainer.setVisibility(View.GONE);
                        SearchFriendFunctionActivity.this.binding.refreshLayout.setVisibility(View.VISIBLE);
                        SearchFriendFunctionActivity.this.showSearchResults(data);
                        SearchFriendFunctionActivity.this.binding.refreshLayout.finishLoadmore();
                        return;
                    }
                    // An empty page while no cursor is held means the very first page was empty,
                    // so the no-results text is shown; an empty later page leaves the list as it
                    // is.
                    if (TextUtils.isEmpty(SearchFriendFunctionActivity.this.nextPage)) {
                        SearchFriendFunctionActivity.this.binding.secondContainer.setVisibility(View.GONE);
                        SearchFriendFunctionActivity.this.binding.refreshLayout.setVisibility(View.GONE);
                        SearchFriendFunctionActivity.this.binding.resultsTitle.setVisibility(View.VISIBLE);
                        SearchFriendFunctionActivity.this.binding.resultsTitle.setText(R.string.profile_no_moment);
                    }
                    // Ends any load-more animation so the footer does not stay stuck in its
                    // loading state.
                    SearchFriendFunctionActivity.this.binding.refreshLayout.finishLoadmore();
                    SearchFriendFunctionActivity.this.setSpaceEnabled(true);
                }
            }

            @Override
            public void onResponseFail(Call<SearchUserResponse> call, Throwable throwable) {
                if (searchId != SearchFriendFunctionActivity.this.searchSeq) {
                    return;
                }
                if (SearchFriendFunctionActivity.this.binding.refreshLayout != null) {
                    SearchFriendFunctionActivity.this.binding.refreshLayout.finishLoadmore();
                    SearchFriendFunctionActivity.this.setSpaceEnabled(true);
                }
                if (SearchFriendFunctionActivity.this.binding.secondContainer != null) {
                    SearchFriendFunctionActivity.this.binding.secondContainer.setVisibility(View.GONE);
                }
                // The failure text appears only when nothing is listed yet; a failed load-more
                // keeps the results already shown.
                if ((SearchFriendFunctionActivity.this.adapter == null || SearchFriendFunctionActivity.this.adapter.getItemCount() == 0) && SearchFriendFunctionActivity.this.binding.resultsTitle != null) {
                    SearchFriendFunctionActivity.this.binding.resultsTitle.setVisibility(View.VISIBLE);
                    SearchFriendFunctionActivity.this.binding.resultsTitle.setText(R.string.profile_no_moment);
                }
                if (throwable != null) {
                    SearchFriendFunctionActivity.this.reportSearchError(throwable.getMessage());
                }
            }
        });
    }

    private void cacheUsers(List<IUser> users) {
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                IUser user = users.get(i);
                // A user id seen again overwrites the earlier entry, so the cache points at the
                // newest object for that id.
                this.userCache.put(user.getUserId(), user);
            }
        }
    }

    private void resetSelection() {
        // -1 means no row is highlighted; onResume resets it the same way.
        this.highlightPosition = -1;
        SearchAdapter searchAdapter = this.adapter;
        if (searchAdapter != null) {
            searchAdapter.clearSelection();
        }
    }

    private void setupListeners() {
        this.binding.searchEdit.addTextChangedListener(this.searchTextWatcher);
        this.binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Returning false for a missing view or empty text lets the default editor action
                // run instead of consuming it.
                if (SearchFriendFunctionActivity.this.binding.searchEdit == null) {
                    return false;
                }
                String keyword = SearchFriendFunctionActivity.this.binding.searchEdit.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    return false;
                }
                // Ignore repeated submits within 500 ms
                if (SearchFriendFunctionActivity.this.lastSearchTime > System.currentTimeMillis()) {
                    return true;
                }
                // With the deadline set 500 ms ahead, for example a submit at time 1000 blocks any
                // further submit until time 1500.
                SearchFriendFunctionActivity.this.lastSearchTime = System.currentTimeMillis() + 500;
                // Clearing the cursor and the adapter before the request makes the new query start
                // from page one with an empty list, so showSearchResults appends to nothing.
                SearchFriendFunctionActivity.this.nextPage = null;
                // The keyword is wrapped in double quotes before being formatted into the count
                // text.
                SearchFriendFunctionActivity.this.binding.resultsCount.setText(SearchFriendFunctionActivity.this.getString(R.string.search_count, "\"" + keyword + "\""));
                // secondContainer stays visible until a response for this request arrives, and
                // both callbacks hide it.
                SearchFriendFunctionActivity.this.binding.secondContainer.setVisibility(View.VISIBLE);
                SearchFriendFunctionActivity.this.binding.resultsTitle.setVisibility(View.GONE);
                SearchFriendFunctionActivity.this.binding.refreshLayout.setVisibility(View.GONE);
                if (SearchFriendFunctionActivity.this.adapter != null) {
                    SearchFriendFunctionActivity.this.adapter.clear();
                    SearchFriendFunctionActivity.this.userCache.clear();
                    SearchFriendFunctionActivity.this.adapter.notifyDataSetChanged();
                }
                SearchFriendFunctionActivity.this.searchUsers(keyword);
                KeyboardDetectHelper.hideKeyboard(SearchFriendFunctionActivity.this, SearchFriendFunctionActivity.this.binding.searchEdit);
                return true;
            }
        });
        this.binding.searchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The search icon clears the field, which in turn makes the text watcher empty the
                // results.
                SearchFriendFunctionActivity.this.onClearClick(view);
            }
        });
        this.binding.clearImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The clear icon navigates back, going through onBackPressed and its slide
                // animation.
                SearchFriendFunctionActivity.this.onBackClick(view);
            }
        });
    }

    private void onClearClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        this.binding.searchEdit.setText("");
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        onBackPressed();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void showKeyboard() {
        EditText editText = this.binding.searchEdit;
        if (editText != null) {
            KeyboardUtils.showSoftInput(editText);
        }
    }

    public void showUnfollowDialog(IUser user) {
        // One dialog instance is created lazily and reused; each call rebinds it to the given user
        // and to this activity as the listener.
        if (this.unfollowDialog == null) {
            this.unfollowDialog = new UnFollowDialog();
        }
        this.unfollowDialog.setData(user, null);
        this.unfollowDialog.setOnUnFollowListener(this);
        // The dialog is shown only while the activity counts as active, so a call during teardown
        // just updates the dialog's data.
        if (ActivityNavigator.isActive(this)) {
            this.unfollowDialog.showInternal(getSupportFragmentManager());
        }
    }

    public void reportSearchError(String error) {
        // The same event name and error text go to two tracking channels.
        AnalyticsTracker.getInstance().trackEvent("SEARCHUSER_ERROR", "error", error);
        StatsUtil.logEvent("SEARCHUSER_ERROR", "error", error);
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onFollowSuccess(IUser user, int position) {
        if (this.currentUser == null) {
            return;
        }
        // Only the local count is raised and saved; the clicked row is not changed here.
        this.currentUser.setFollowingCount(this.currentUser.getFollowingCount() + 1);
        CurrentUserManager.getInstance().saveUser(this.currentUser);
    }

    @Override
    public void onAvatarClick(IUser user, int position) {
        this.clickedPosition = position;
        // The position and user are saved even though the profile opens right away, so later
        // callbacks that read them see this click.
        this.selectedUser = user;
        if (this.binding.searchEdit != null) {
            this.binding.searchEdit.clearFocus();
        }
        // The source tag marks the profile as opened from the search results.
        ActivityNavigator.openUserProfile(this, user, "search_result", "", null, -1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onFollowClick(IUser user, int position) {
        if (this.currentUser == null) {
            return;
        }
        // The follow button's action here is to open the unfollow dialog; the position and user
        // are kept for onUnfollowConfirmed.
        this.clickedPosition = position;
        this.selectedUser = user;
        showUnfollowDialog(user);
    }

    @Override
    public void onUnfollowConfirmed() {
        // The dialog is dismissed before the request, so it closes whether the call succeeds or
        // fails.
        dismissUnfollowDialog();
        if (this.currentUser != null && this.selectedUser != null) {
            // selectedUser is read again when the response arrives, so a later click that changes
            // it before then changes which user is tracked.
            ApiEndpointClient.getApiService().unfollowUser(this.selectedUser.getUserId()).enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                @Override
                public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                    if (SearchFriendFunctionActivity.this.currentUser != null && SearchFriendFunctionActivity.this.adapter != null) {
                        FollowStats.trackFollow(false, "search_result", -1L, SearchFriendFunctionActivity.this.selectedUser == null ? -1L : SearchFriendFunctionActivity.this.selectedUser.getUserId());
                        SearchFriendFunctionActivity.this.currentUser.setFollowingCount(SearchFriendFunctionActivity.this.currentUser.getFollowingCount() - 1);
                        CurrentUserManager.getInstance().saveUser(SearchFriendFunctionActivity.this.currentUser);
                        // The bounds check protects against a list that shrank or was cleared
                        // while the request was in flight.
                        if (SearchFriendFunctionActivity.this.clickedPosition > -1 && SearchFriendFunctionActivity.this.adapter != null && SearchFriendFunctionActivity.this.adapter.getItemCount() > SearchFriendFunctionActivity.this.clickedPosition) {
                            IUser item = (IUser) SearchFriendFunctionActivity.this.adapter.getItem(SearchFriendFunctionActivity.this.clickedPosition);
                            if (item != null) {
                                // Follower count and follow status are both decremented by one,
                                // and the change is broadcast with this activity's hash code as
                                // sender before the row is rebound.
                                item.setFollowerCount(item.getFollowerCount() - 1);
                                item.setFollowStatus(item.getFollowStatus() - 1);
                                UserService.getInstance().notifyUserChanged(item, SearchFriendFunctionActivity.this.hashCode());
                                SearchFriendFunctionActivity.this.adapter.notifyItemChanged(SearchFriendFunctionActivity.this.clickedPosition);
                            }
                        }
                    }
                }

                @Override
                public void onResponseFail(Call<FollowResponse> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super so the slide transition replaces the default exit animation.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // The binding must exist before setupListeners and initRefreshLayout, since both reach
        // views through it.
        this.binding = ActivitySearchFriendFunctionBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        this.currentUser = CurrentUserManager.getInstance().getCurrentUser();
        setupListeners();
        initRefreshLayout();
        // The isRegistered check keeps a second register call from being made for the same
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super ends event delivery to this instance's handlers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops the highlight and the adapter's selection and hides the
        // keyboard.
        resetSelection();
        if (this.binding.searchEdit != null) {
            KeyboardDetectHelper.hideKeyboard(this, this.binding.searchEdit);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        View view = this.binding.searchEdit;
        if (view != null) {
            // Focus is cleared after a 200 ms delay, before the 500 ms keyboard call that onResume
            // posts when it runs next.
            view.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (SearchFriendFunctionActivity.this.binding.searchEdit != null) {
                        SearchFriendFunctionActivity.this.binding.searchEdit.clearFocus();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 200L);
        }
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Every return to the screen resets the highlight and rebinds all rows, so changes made to
        // cached user objects while away show up.
        this.highlightPosition = -1;
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        // The keyboard opens 500 ms after resume; the null check inside showKeyboard skips it if
        // the field is gone.
        this.binding.searchEdit.postDelayed(new Runnable() {
            @Override
            public final void run() {
                SearchFriendFunctionActivity.this.showKeyboard();
            }
        }, 500L);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        if (this.binding.searchEdit != null) {
            // Hides the soft input again when stopping, in addition to the hide done in onPause.
            KeyboardUtils.hideSoftInput(this.binding.searchEdit);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNewMomentChangeEventEvent(RingStatusChangedEvent event) {
        List<RingStatusItem> list;
        try {
            // Events sent by this activity are skipped by comparing the sender hash with this
            // activity's hash code.
            if (event.senderHash == hashCode() || (list = event.items) == null) {
                return;
            }
            for (RingStatusItem userRingStatus : list) {
                // Only users present in the cache are updated; ids that are not listed are
                // ignored.
                IUser user = this.userCache.get(userRingStatus.getUid());
                if (user != null) {
                    user.setRingStatus(userRingStatus.status);
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRelationChangedEvent(RelationChangedEvent event) {
        BaseRVAdapter adapter = this.adapter;
        if (adapter == null || event == null) {
            return;
        }
        List items = adapter.getItems();
        IUser targetUser = (IUser) event.getUser();
        if (targetUser == null || items == null || items.size() <= 0) {
            return;
        }
        // Scans for the first row with the same user id; only that row is rebound, and only when
        // the follow status actually differs.
        int index = 0;
        while (true) {
            if (index >= items.size()) {
                break;
            }
            // Every listed item is cast to User, so the adapter list is expected to hold User
            // objects.
            User item = (User) items.get(index);
            if (item.getUserId() != targetUser.getUserId()) {
                index++;
            } else {
                if (item.getFollowStatus() != targetUser.getFollowStatus()) {
                    item.setFollowStatus(targetUser.getFollowStatus());
                    this.adapter.notifyItemChanged(index);
                }
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserReportedEvent(UserReportedEvent event) {
        try {
            // Clears the reported user's ring status in the cache; exceptions, for example from a
            // null event, are swallowed.
            clearRingStatus(event.userId);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveWatchedEvent(NewMomentWatchedEvent event) {
        try {
            // A watched moment clears its author's ring status; a null moment throws inside the
            // try and is ignored.
            clearRingStatus(event.newMoment.getUid());
        } catch (Exception e) {
        }
    }

    public void dismissUnfollowDialog() {
        UnFollowDialog unFollowDialog = this.unfollowDialog;
        // Does nothing until the dialog has been created by showUnfollowDialog.
        if (unFollowDialog != null) {
            unFollowDialog.dismissInternal();
        }
    }

    public void initRefreshLayout() {
        // Pull-to-refresh is turned off; the layout is used only for loading further pages.
        this.binding.refreshLayout.setEnableRefresh(false);
        this.binding.refreshLayout.setEnableLoadmore(true);
        this.binding.refreshLayout.setBottomView(new RefreshFooterView(this));
        this.binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more repeats lastKeyword with the stored cursor, and its response appends
                // to the existing list.
                SearchFriendFunctionActivity.this.searchUsers(SearchFriendFunctionActivity.this.lastKeyword);
            }
        });
    }

    public void setSpaceEnabled(boolean enabled) {
        SpaceItemDecoration spaceItemDecoration = this.spaceDecoration;
        // Does nothing until showSearchResults has created the decoration.
        if (spaceItemDecoration == null) {
            return;
        }
        spaceItemDecoration.setEnabled(enabled);
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            // All rows are rebound so the spacing change is applied to items already on screen.
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    public void showSearchResults(List<User> list) {
        // An empty or null list shows the empty hint only when the recycler view exists; otherwise
        // the method returns without changes.
        if (list == null || list.size() <= 0 || this.binding.resultsRecyclerView == null) {
            if (this.binding.resultsRecyclerView != null) {
                this.binding.refreshLayout.setVisibility(View.GONE);
                this.binding.resultsTitle.setVisibility(View.VISIBLE);
                this.binding.resultsTitle.setText(R.string.empty_hint);
                return;
            }
            return;
        }
        this.binding.resultsTitle.setVisibility(View.GONE);
        this.binding.refreshLayout.setVisibility(View.VISIBLE);
        // The layout manager and the 40 dp spacing decoration are added once, on the first
        // non-empty result, and kept for later searches.
        if (this.layoutManager == null) {
            this.layoutManager = new CustomLinearLayoutManager(this, 1, false);
            this.binding.resultsRecyclerView.setLayoutManager(this.layoutManager);
            this.spaceDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40.0f));
            this.binding.resultsRecyclerView.addItemDecoration(this.spaceDecoration);
        }
        // The first non-empty page creates the adapter with replaceAll; every later page,
        // including the first page of a new query after the list was cleared, is appended with
        // addAll.
        if (this.adapter == null) {
            this.adapter = new SearchAdapter(this);
            this.adapter.setListener(this);
            this.adapter.replaceAll(list);
            this.binding.resultsRecyclerView.setAdapter(this.adapter);
            return;
        }
        this.adapter.addAll(list);
        this.adapter.notifyDataSetChanged();
    }
}
