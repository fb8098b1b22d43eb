/*
 * Lists the followers of one user page by page: the current user when the intent has no "IUSER"
 * extra, otherwise the user in that extra. onCreate reads the extras, fetches the first page
 * through FollowManager and sets up manual load-more, a swipe-right-to-go-back gesture and
 * EventBus subscriptions. Each page is kept in `followers` and passed to showFollowers, which on
 * the first non-empty list creates the layout manager, the spacing decoration and the adapter.
 * Adapter callbacks open a profile, open a chat when the follow status is 3, or ask to unfollow
 * when it is 1. A confirmed unfollow lowers the counts on both the current user and the clicked
 * row. EventBus events keep rows in step with changes made elsewhere.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.adapter.FollowersAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.PageCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.databinding.ActivityFollowersBinding;
import cool.monkey.android.dialog.UnFollowDialog;
import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.event.UserUpdatedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.manager.FollowManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.UserService;
import cool.monkey.android.stats.FollowStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

@NBSInstrumented
public class FollowersActivity extends BaseInviteCallActivity implements UnFollowDialog.OnUnFollowListener, FollowersAdapter.ActionListener {
    /**
     * Maps a user id to the user object. It is filled by cacheUsers after each loaded page and by
     * cacheUser on relation changes, so a later entry with the same id replaces an earlier one.
     * clearRingStatus reads it, and onDestroy clears it.
     */
    SparseArray<IUser> userCache = new SparseArray<>();
    private ActivityFollowersBinding binding;

    private FollowersAdapter adapter;

    private Dialog loadingDialog;

    private UnFollowDialog unfollowDialog;

    /**
     * -1 means no row has been clicked. onUserClick and onFollowClick set it. The unfollow success
     * path uses it as an index into the adapter items, after checking that it is above -1 and
     * below the item count.
     */
    private int clickedPosition = -1;


    /**
     * The row the unfollow request and the chat lookup act on, set together with clickedPosition.
     */
    private IUser selectedUser;

    /**
     * Snapshot of the current user read in readIntentExtras. Its following count is changed and
     * saved again after follow and unfollow.
     */
    private CurrentUser selfUser;
    private IUser targetUser;
    /**
     * True when the list belongs to the current user. It selects the stats source string and the
     * empty-state text.
     */
    private boolean isSelf;
    private int userId;
    /**
     * Next-page token from the last successful fetch. It is null before the first page and
     * whenever the server returns none, and a null token makes loadMoreFollowers switch load-more
     * off.
     */
    private String cursor;
    /**
     * Prevents a second load-more request while one is in flight. It is cleared on both success
     * and error.
     */
    private boolean loadingMore;
    /**
     * The list last passed to showFollowers. Load-more appends to it, so each path that shows a
     * new full list also reassigns it.
     */
    private List<IUser> followers = new ArrayList<>();
    private SpaceItemDecoration spaceDecoration;

    /**
     * Does nothing before the adapter exists or for ids never cached. Otherwise it clears the ring
     * status on the cached object without asking the adapter to redraw.
     */
    private void clearRingStatus(int userId) {
        if (adapter != null) {
            IUser user = userCache.get(userId);
            if (user != null) {
                user.setRingStatus(null);
            }
        }
    }

    private void cacheUser(IUser user) {
        if (user != null) {
            userCache.put(user.getUserId(), user);
        }
    }

    /**
     * Expects non-null elements, because each element's getUserId is called without a check.
     */
    private void cacheUsers(List<IUser> users) {
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                IUser user = users.get(i);
                userCache.put(user.getUserId(), user);
            }
        }
    }

    private void setupBackButton() {
        binding.backButton.setOnClickListener(this::onBackButtonClick);
    }

    /**
     * True only when a target user exists, is global and has a follow status above 0. The list of
     * the current user, where targetUser is null, therefore always passes false to the fetch.
     */
    private boolean isGlobalFollowed() {
        return this.targetUser != null && this.targetUser.isGlobal() && this.targetUser.getFollowStatus() > 0;
    }

    private void onBackButtonClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The dialog is created once and then reused. show() is skipped while it is already showing.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }

        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * Dismissal is skipped while the activity is finishing.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * A single dialog instance is reused, with its data and listener reset on each call. When the
     * activity is not active, the data is set but nothing is shown.
     */
    public void showUnfollowDialog(final IUser fans) {
        if (unfollowDialog == null) {
            unfollowDialog = new UnFollowDialog();
        }
        unfollowDialog.setData(fans, null);
        unfollowDialog.setOnUnFollowListener(this);
        if (ActivityNavigator.isActive(this)) {
            unfollowDialog.showInternal(getSupportFragmentManager());
        }
    }

    public void dismissUnfollowDialog() {
        if (unfollowDialog != null) {
            unfollowDialog.dismissInternal();
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onUserClick(IUser fans, int position) {
        clickedPosition = position;
        selectedUser = fans;
        ActivityNavigator.openUserProfile(this, fans, "followerlist", "", null, -1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Status 3 opens a chat with the follower and status 1 asks to unfollow. Any other status only
     * records the clicked position and user.
     */
    @Override
    public void onFollowClick(IUser fans, int position) {
        clickedPosition = position;
        selectedUser = fans;

        switch (fans.getFollowStatus()) {
            case 3:
                // A locally cached conversation is used first. Otherwise the conversation is
                // requested from the server, and the chat opens only when the result is 1 and data
                // is present. Failures are ignored without feedback.
                final Conversation conversation = ConversationService.getInstance().getCachedConversationByUid(fans.getUserId());
                if (conversation != null) {
                    final RichConversation richConversation = new RichConversation();
                    richConversation.setConversation(conversation);
                    richConversation.setUser(fans);

                    final Intent intent = new Intent(this, TextChatActivity.class);
                    intent.putExtra("FROM", "followers");
                    intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER",
                            richConversation);
                    intent.putExtra("source", "mutual_follow_chat");
                    startActivity(intent);
                } else {
                    ApiEndpointClient.getApiService().getConversationDM(selectedUser.getUserId())
                            .enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>>() {
                                @Override
                                public void onResponseSuccess(Call<ApiResponse2<Conversation>> call,
                                                              ApiResponse2<Conversation> response) {
                                    if (response != null && response.getResult() == 1) {
                                        if (response.getData() != null) {
                                            final RichConversation richConversation = new RichConversation();
                                            richConversation.setConversation(response.getData());
                                            richConversation.setUser(fans);

                                            final Intent intent = new Intent(FollowersActivity.this, TextChatActivity.class);
                                            intent.putExtra("FROM", "followers");
                                            intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER",
                                                    richConversation);
                                            intent.putExtra("source", "mutual_follow_chat");
                                            FollowersActivity.this.startActivity(intent);
                                        }
                                    }
                                }

                                @Override
                                public void onResponseFail(Call<ApiResponse2<Conversation>> call,
                                                           Throwable t) {
                                }
                            });
                }

                // The stat is recorded as soon as the chat is started or requested, before any
                // server response arrives.
                CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                if (currentUser != null) {
                    FollowStats.trackMutualFollowChat(String.valueOf(currentUser.getUserId()),
                            String.valueOf(fans.getUserId()));
                }

                break;
            case 1:
                showUnfollowDialog(fans);
                break;
        }
    }

    @Override
    public void onUnfollowConfirmed() {
        dismissUnfollowDialog();

        if (selectedUser == null) return;
        if (selfUser == null) return;

        ApiEndpointClient.getApiService().unfollowUser(selectedUser.getUserId()).enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
            @Override
            public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                if (adapter == null) return;
                final int currentUserId = CurrentUserManager.getInstance().getUserId();
                // Local updates are skipped when the logged-in user is no longer the one captured
                // in selfUser.
                if (selfUser.getUserId() != currentUserId) return;

                // update self
                final long followingCount = selfUser.getFollowingCount() - 1;
                selfUser.setFollowingCount(followingCount);
                CurrentUserManager.getInstance().saveUser(selfUser);

                // Only the current user's count changes when no row was clicked.
                if (clickedPosition <= -1) return;
                if (adapter != null && adapter.getItemCount() > clickedPosition) {
                    final List<IUser> fansRanks = adapter.getItems();
                    if (fansRanks == null) return;

                    final IUser fansRank = fansRanks.get(clickedPosition);
                    if (fansRank != null) {
                        // update target user
                        fansRank.setFollowerCount(fansRank.getFollowerCount() - 1);
                        final int followStatus = fansRank.getFollowStatus();
                        fansRank.setFollowStatus(followStatus - 1);

                        // The update carries this activity's hashCode, the same value
                        // receiveUserUpdate compares senderId against.
                        UserService.getInstance().updateUser(fansRank, FollowersActivity.this.hashCode());

                        // The adapter's own list is shown again and becomes `followers`, so later
                        // load-more pages append to the changed list.
                        showFollowers(fansRanks);
                        followers = fansRanks;
                    }
                }
            }

            @Override
            public void onResponseFail(Call<FollowResponse> call, Throwable t) {
            }
        });

        String source = isSelf ? "editprofile_followerlist" : "otherprofile_followerlist";
        FollowStats.trackFollow(false, source, -1L,
                targetUser == null ? -1 : targetUser.getUserId());
    }

    @Override
    public void onFollowSuccess(IUser curUser, int position) {
        if (selfUser == null) return;
        final long followingCount = selfUser.getFollowingCount() + 1;
        selfUser.setFollowingCount(followingCount);
        CurrentUserManager.getInstance().saveUser(selfUser);

        if (adapter != null) {
            final List<IUser> fansList = adapter.getItems();
            showFollowers(fansList);
            followers = fansList;
        }


        String source = isSelf ? "editprofile_followerlist" : "otherprofile_followerlist";
        FollowStats.trackFollow(true, source, -1L,
                targetUser == null ? -1 : targetUser.getUserId());
    }


    /**
     * Sends the current cursor, which is still null on the first call from onCreate. On success it
     * stores the next cursor and replaces the whole list. On error it shows the empty state.
     */
    public void loadFollowers() {
        showLoading();
        FollowManager.fetchFollowers(this.hashCode(), userId, cursor,
                isGlobalFollowed(), new PageCallback<List<IUser>, String>() {
                    @Override
                    public void onSuccess(List<IUser> data, String next) {
                        cursor = next;
                        showFollowers(data);
                        dismissLoading();
                        // Load-more is switched back on and extra bottom spacing off, because
                        // further pages may exist.
                        binding.refreshLayout.setEnableLoadmore(true);

                        updateItemSpacing(false);
                        followers = data;
                        cacheUsers(data);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        dismissLoading();
                        showFollowers(null);
                    }
                });
    }

    /**
     * The base implementation is not called. The screen just finishes with the slide-out
     * animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityFollowersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before loadFollowers, because userId and targetUser are set here.
        readIntentExtras();
        loadFollowers();
        initRefreshLayout();
        initGestureDetector();

        // The isRegistered check keeps the activity from registering with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setupBackButton();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed and nulled before dismissLoading runs below.
        if (loadingDialog != null) {
            // Only the local reference is cleared here.
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        userCache.clear();
        dismissLoading();
        dismissUnfollowDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        // Every row is redrawn so that changes made to the list's user objects while the screen
        // was away are shown.
        if (adapter != null) adapter.notifyDataSetChanged();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Pull-to-refresh is off and load-more runs only on an explicit pull. onLoadMore starts the
     * request and ends the footer animation straight away, without waiting for the response.
     */
    public void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setAutoLoadMore(false);
        binding.refreshLayout.setBottomView(new RefreshFooterView(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreFollowers();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRelationChangedEvent(final RelationChangedEvent event) {
        if (adapter != null && event != null) {
            final List<IUser> fansList = adapter.getItems();
            final IUser relationChangedUser = (IUser) event.getUser();
            if (relationChangedUser != null && fansList != null && fansList.size() > 0) {
                int position = -1;
                IUser changed;

                for (int i = 0; i < fansList.size(); i++) {
                    changed = fansList.get(i);
                    if (changed != null
                            && relationChangedUser.getUserId() == changed.getUserId()
                            && changed.getFollowStatus() != relationChangedUser.getFollowStatus()) {
                        position = i;
                        break;
                    }
                }

                if (position > -1) {
                    cacheUser(relationChangedUser);
                    fansList.remove(position);
                    fansList.add(position, relationChangedUser);

                    adapter.replaceAll(fansList);
                    adapter.notifyItemChanged(position);
                    followers = fansList;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserReportedEvent(final UserReportedEvent event) {
        // Any exception is swallowed, including one from a null event.
        try {
            clearRingStatus(event.userId);
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserUpdate(final UserUpdatedEvent event) {
        // Events whose senderId equals this activity's hashCode are ignored.
        if (event.senderId != this.hashCode()) {
            if (adapter == null) {
                return;
            }
            if (event.user == null) {
                return;
            }

            adapter.updateUser((IUser) event.user);
        }
    }

    /**
     * Has no effect until showFollowers has created the decoration. It is enabled only once there
     * is nothing more to load.
     */
    public void updateItemSpacing(boolean shouldAddAdditionalSpace) {
        if (spaceDecoration == null) return;
        spaceDecoration.setEnabled(shouldAddAdditionalSpace);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private final int spanCount = 2;
    private final int orientation = RecyclerView.VERTICAL;
    private GestureDetector gestureDetector;
    private CustomLinearLayoutManager layoutManager;

    /**
     * A fling counts as going back only if the horizontal speed is at least 80 px/s, the
     * horizontal travel exceeds the vertical travel, and the finger moves right by more than 20
     * px. For example, velocityX 300 with x going from 100 to 250 and y from 400 to 420 goes back.
     * The same fling from 250 to 100 does not.
     */
    public void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float x1 = e1.getX();
                float x2 = e2.getX();

                float y1 = e1.getY();
                float y2 = e2.getY();
                if (Math.abs(velocityX) < 80) {
                    return false;
                }

                if (Math.abs(y1 - y2) > Math.abs(x1 - x2)) {
                    return false;
                }
                if (x2 - x1 > 20) {
                    onBackPressed();
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }


    /**
     * When the extra is missing, the list is the current user's own. When there is no current
     * user, or no intent at all, onBackPressed finishes the screen.
     */
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.targetUser = ActivityNavigator.getParcelableExtra(intent,
                    "IUSER",
                    IUser.class);
            selfUser = CurrentUserManager.getInstance().getCurrentUser();

            if (this.targetUser == null) {
                this.isSelf = true;

                if (selfUser != null) {
                    this.userId = selfUser.getUserId();
                } else {
                    onBackPressed();
                }
            } else {
                this.isSelf = false;
                this.userId = targetUser.getUserId();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * Runs only with a cursor, and only one request at a time. A non-empty page appends to
     * `followers` and advances the cursor. An empty page keeps the cursor, switches load-more off
     * and turns the bottom spacing on.
     */
    public void loadMoreFollowers() {
        if (this.cursor != null) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            FollowManager.fetchFollowers(this.hashCode(), userId, cursor,
                    isGlobalFollowed(), new PageCallback<List<IUser>, String>() {
                        @Override
                        public void onSuccess(List<IUser> data, String next) {
                            loadingMore = false;
                            if (data != null && data.size() > 0) {
                                cursor = next;
                                followers.addAll(data);
                                showFollowers(followers);
                                binding.refreshLayout.setEnableLoadmore(true);

                                updateItemSpacing(false);
                                cacheUsers(data);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(false);
                                updateItemSpacing(true);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            loadingMore = false;
                        }
                    });
        } else {
            binding.refreshLayout.setEnableLoadmore(false);
            updateItemSpacing(true);
        }
    }


    public void goBack() {
        onBackPressed();
    }

    /**
     * A non-empty list hides the empty view and shows the list. On first use it creates the layout
     * manager together with a 40dp spacing decoration, then the adapter. A null or empty list
     * hides the list and shows empty-state text, with the target user's first name filled in when
     * the list is not the current user's own.
     */
    public void showFollowers(List<IUser> fansList) {
        if (fansList != null && fansList.size() > 0 && binding.recyclerView != null) {
            binding.emptyView.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            if (layoutManager == null) {
                layoutManager =
                        new CustomLinearLayoutManager(this, orientation, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                spaceDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40f));
                binding.recyclerView.addItemDecoration(spaceDecoration);
            }

            if (adapter == null) {
                adapter = new FollowersAdapter(this, selfUser);
                adapter.setListener(this);
                adapter.replaceAll(fansList);
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.replaceAll(fansList);
            }
        } else {
            if (binding.recyclerView != null) {
                binding.recyclerView.setVisibility(View.GONE);

                if (isSelf) {
                    binding.emptyView.setText(ResourceUtils.getStringById(cool.monkey.android.R.string.birthday_notice_ok));
                } else {
                    binding.emptyView.setText(ResourceUtils.getFormattedString(cool.monkey.android.R.string.followers_empty_other, targetUser.getFirstName()));
                }
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
