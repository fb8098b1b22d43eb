/*
 * Shows a paged, vertical list of the users followed by either the signed-in user or a user passed
 * in the intent, and lets the viewer unfollow, follow, open a profile or start a chat with a
 * mutual follow. parseIntentUser fixes the target id and the self-profile flag; loadFollowingList
 * then fetches the first page, and loadMoreFollowing fetches later pages using the cursor returned
 * by the previous page. showFollowingList is the one place that pushes a list into the adapter or
 * switches to the empty text, and it builds the layout manager, spacing decoration and adapter on
 * its first non-empty call. Local follow changes are pushed out through UserService, and EventBus
 * events from other screens patch rows here. Swiping right, the back button and system back all
 * close the page through onBackPressed.
 */
package cool.monkey.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

import cool.monkey.android.R;
import cool.monkey.android.adapter.FollowingAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.PageCallback;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.databinding.ActivityFollowingBinding;
import cool.monkey.android.dialog.UnFollowDialog;
import cool.monkey.android.event.RelationChangedEvent;
import cool.monkey.android.event.UserUpdatedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.manager.FollowManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.service.UserService;
import cool.monkey.android.service.chat.ConversationService;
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
public class FollowingActivity extends BaseInviteCallActivity implements UnFollowDialog.OnUnFollowListener, FollowingAdapter.FollowingAdapterListener {

    /**
     * Intent extra key for the user whose following list is shown; if it is absent, the list
     * belongs to the signed-in user.
     */
    public static final String IUSER = "IUSER";
    /**
     * Source label passed to the profile screen when a row's avatar is tapped.
     */
    public static final String FOLLOWING_PAGE = "followinglist";

    private FollowingAdapter adapter;
    private int targetUserId;
    private SpaceItemDecoration spaceDecoration;
    private final int loadingSpanCount = 2;
    private final int defaultSpanCount = 1;
    private CurrentUser currentUser;
    private CustomLinearLayoutManager layoutManager;
    private Dialog loadingDialog;
    /**
     * Cursor for the next page; null means the server reported no further page, and
     * loadMoreFollowing then stops and disables load-more.
     */
    private String nextCursor;
    /**
     * Guards loadMoreFollowing so a second scroll-to-bottom cannot start another request while one
     * is still pending.
     */
    private boolean loadingMore;
    private GestureDetector gestureDetector;
    /**
     * List most recently shown; loadMoreFollowing appends each new page to it, so it must hold the
     * full list shown so far.
     */
    private List<IUser> followingUsers = new ArrayList<>();
    private UnFollowDialog unFollowDialog;
    private IUser selectedUser;
    //是否是自己的主页
    private boolean isSelfProfile;
    /**
     * Adapter index of the row last tapped, set together with selectedUser; -1 means no row has
     * been chosen yet, and the unfollow paths then skip the local row update.
     */
    private int selectedPosition = -1;
    // 查看关注列表的 用户
    private IUser targetUser;

    private ActivityFollowingBinding binding;

    public FollowingActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation begin and end calls bracket the whole method, so new code should
        // stay between them.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityFollowingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must run before loadFollowingList, because it sets targetUserId and currentUser, which
        // the request and the adapter read.
        parseIntentUser();
        loadFollowingList();
        initRefreshLayout();
        initGestureDetector();
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void bindClickListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        finishActivity();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // Returning null means this screen supplies no lifecycle listener to its base class.
        return null;
    }

    @Override
    public void onAvatarClick(IUser user, int position) {
        selectedPosition = position;
        selectedUser = user;
        ActivityNavigator.openUserProfile(this, user, FOLLOWING_PAGE,"", null, -1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActionClick(IUser user, int position) {
        // Without a signed-in user nothing happens, and the selection is left unchanged.
        if (currentUser == null) {
            return;
        }
        selectedPosition = position;
        selectedUser = user;
        // For example, a status of 1 opens the unfollow confirmation, a status of 3 opens a chat,
        // and any other value only records the selection.
        int followStatus = user.getFollowStatus();
        // 1: following, 3: mutual follow
        if (followStatus == 1) {
            showUnfollowDialog(user);
        } else if (followStatus == 3) {
            //互相关注
            Conversation conversation = ConversationService.getInstance().getCachedConversationByUid(user.getUserId());
            if (conversation != null) {
                RichConversation richConversation = new RichConversation();
                richConversation.setConversation(conversation);
                richConversation.setUser(user);
                Intent intent = new Intent(this, TextChatActivity.class);
                intent.putExtra("FROM", "following");
                intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", richConversation);
                intent.putExtra("source", "mutual_follow_chat");
                startActivity(intent);
            } else {
                // The server reply opens the chat only when it is non-null, its result code is 1
                // and it carries data; any other reply or a network failure is silently dropped.
                ApiEndpointClient.getApiService().getConversationDM(selectedUser.getUserId())
                    .enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>>() {
                        @Override
                        public void onResponseSuccess(Call<ApiResponse2<Conversation>> call, ApiResponse2<Conversation> response) {
                            if (response == null || response.getResult() != 1 || response.getData() == null) {
                                return;
                            }

                            RichConversation richConversation = new RichConversation();
                            richConversation.setConversation(response.getData());
                            richConversation.setUser(user);
                            Intent intent = new Intent(FollowingActivity.this, TextChatActivity.class);
                            intent.putExtra("FROM", "following");
                            intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", richConversation);
                            intent.putExtra("source", "mutual_follow_chat");
                            startActivity(intent);
                        }

                        @Override
                        public void onResponseFail(Call<ApiResponse2<Conversation>> call, Throwable t) {
                        }
                    });
            }

            // Runs whether or not the chat actually opens, including while the server request is
            // still pending.
            CurrentUser cu = CurrentUserManager.getInstance().getCurrentUser();
            if (cu != null) {
                FollowStats.trackMutualFollowChat(String.valueOf(cu.getUserId()), String.valueOf(user.getUserId()));
            }
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Skips the dismiss while the activity is finishing, so a late callback does not touch
            // a dialog whose window is being torn down.
            if (!isFinishing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onUnfollowConfirmed() {
        // The dialog is closed first, so it closes even when one of the early returns below is
        // taken.
        dismissUnfollowDialog();
        if (selectedUser == null) {
            return;
        }
        if (currentUser == null) {
            return;
        }

        // Global users are updated locally right away and then unfollowed through FollowManager;
        // other users are unfollowed by an API call, and the row is updated only after it
        // succeeds.
        if (selectedUser.isGlobal()) {
            if (adapter == null) {
                return;
            }
            // Skips the update if the stored current user is no longer the one CurrentUserManager
            // reports.
            if (currentUser.getUserId() != CurrentUserManager.getInstance().getUserId()) {
                return;
            }
            if (selectedPosition > -1 && adapter != null && adapter.getItemCount() > selectedPosition) {
                List<IUser> data = adapter.getItems();
                if (data == null) {
                    return;
                }
                IUser user = data.get(selectedPosition);
                if (user != null) {
                    // Decrements in place on the adapter's own item, e.g. a status of 1 becomes 0
                    // and a status of 3 becomes 2, and follower count 10 becomes 9; the current
                    // user's following count is not changed on this path.
                    user.setFollowerCount(user.getFollowerCount() - 1);
                    user.setFollowStatus(user.getFollowStatus() - 1);
                    // The activity's hashCode is sent as the sender id so that receiveUserUpdate
                    // drops the echo of this change.
                    UserService.getInstance().updateUser(user, hashCode());
                    showFollowingList(data);
                    this.followingUsers = data;
                }
            }
            FollowManager.unfollowGlobalUser(selectedUser.getUserId());
            // This return means the follow-tracking call at the end of the method runs only for
            // non-global users.
            return;
        } else {
            ApiEndpointClient.getApiService().unfollowUser(selectedUser.getUserId())
                .enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                    @Override
                    public void onResponseSuccess(Call<FollowResponse> call, final FollowResponse response) {
                        if (adapter == null) {
                            return;
                        }
                        // The check runs inside the callback because the account could change
                        // while the request is pending.
                        if (currentUser.getUserId() != CurrentUserManager.getInstance().getUserId()) {
                            return;
                        }
                        // Only on this server-confirmed path does the signed-in user's following
                        // count drop by one and get saved.
                        currentUser.setFollowingCount(currentUser.getFollowingCount() - 1);
                        CurrentUserManager.getInstance().saveUser(currentUser);
                        // The same row update as the global branch, done only after the server
                        // reply; a failed request leaves the row and counts unchanged.
                        if (selectedPosition > -1 && adapter != null && adapter.getItemCount() > selectedPosition) {
                            List<IUser> data = adapter.getItems();
                            if (data != null) {
                                IUser user = data.get(selectedPosition);
                                if (user != null) {
                                    user.setFollowerCount(user.getFollowerCount() - 1);
                                    user.setFollowStatus(user.getFollowStatus() - 1);
                                    UserService.getInstance().updateUser(user, FollowingActivity.this.hashCode());
                                    showFollowingList(data);
                                    FollowingActivity.this.followingUsers = data;
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFail(Call<FollowResponse> call, Throwable t) {
                    }
                });
        }

        FollowStats.trackFollow(false, isSelfProfile ? "editprofile_followinglist" : "otherprofile_followinglist", -1L, targetUser == null ? -1 : targetUser.getUserId());
    }

    @Override
    public void onFollowed(IUser user, int position) {
        if (currentUser == null) {
            return;
        }
        // Raises the signed-in user's following count and saves it, then redraws the adapter's
        // current items; the row's own status is not changed here.
        currentUser.setFollowingCount(currentUser.getFollowingCount() + 1);
        CurrentUserManager.getInstance().saveUser(currentUser);
        CurrentUserManager.getInstance().saveUser(currentUser);
        if (adapter != null) {
            List<IUser> data = adapter.getItems();
            showFollowingList(data);
            FollowingActivity.this.followingUsers = data;
        }

        FollowStats.trackFollow(true, isSelfProfile ? "editprofile_followinglist" : "otherprofile_followinglist", -1L, targetUser == null ? -1 : targetUser.getUserId());

    }

    public void loadFollowingList() {
        // nextCursor is still null on the first call, so the first page is requested.
        showLoadingDialog();
        FollowManager.loadFollowing(hashCode(), targetUserId, nextCursor, new PageCallback<List<IUser>, String>() {
            @Override
            public void onSuccess(List<IUser> result, String cursor) {
                // The returned cursor drives loadMoreFollowing; a null cursor ends paging.
                nextCursor = cursor;
                showFollowingList(result);
                dismissLoadingDialog();
                binding.refreshLayout.setEnableLoadmore(true);
                // The decoration is turned off while more pages may follow; loadMoreFollowing
                // turns it back on once paging ends.
                setDecorationEnabled(false);
                FollowingActivity.this.followingUsers = result;
            }

            @Override
            public void onError(Throwable error) {
                dismissLoadingDialog();
                // On error the empty-state text is shown rather than the list.
                showFollowingList(null);
            }
        });
    }

    public void dismissUnfollowDialog() {
        if (unFollowDialog != null) {
            unFollowDialog.dismissInternal();
        }
    }

    public void initRefreshLayout() {
        // Pull-to-refresh is off and load-more runs only when the footer is pulled, not
        // automatically on reaching the end.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setAutoLoadMore(false);
        binding.refreshLayout.setBottomView(new RefreshFooterView(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadMoreFollowing();
                // The footer is released right away, without waiting for the request; results
                // arrive later through loadMoreFollowing's callback.
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every exit path (back button, swipe, finishActivity) ends here, so they all share this
        // slide-out animation.
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (loadingDialog != null) {
            loadingDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
        if (adapter != null) {
            // Rebinds every row each time the activity comes to the foreground.
            adapter.notifyDataSetChanged();
        }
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

    public void setDecorationEnabled(boolean enabled) {
        // The decoration is created only on the first non-empty showFollowingList call, so before
        // that this does nothing.
        if (spaceDecoration == null) {
            return;
        }
        spaceDecoration.setEnabled(enabled);
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float x1 = e1.getX();
                float x2 = e2.getX();
                float y1 = e1.getY();
                float y2 = e2.getY();

                // Flings slower than 80 pixels per second horizontally are ignored.
                if (Math.abs(velocityX) < 80) {
                    return false;
                }

                // A mostly vertical gesture, such as a scroll of the list, does not count as a
                // swipe.
                if (Math.abs(y1 - y2) > Math.abs(x1 - x2)) {
                    return false;
                }

                // swipe right closes the page
                if (x2 - x1 > 20) {
                    onBackPressed();
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    public void parseIntentUser() {
        Intent intent = getIntent();
        if (intent != null) {
            targetUser = ActivityNavigator.getParcelableExtra(intent, IUSER, IUser.class);
            currentUser = CurrentUserManager.getInstance().getCurrentUser();
            // Without the IUSER extra the list is the viewer's own; with no signed-in user either,
            // there is no id to load, so the page closes.
            if (targetUser == null) {
                isSelfProfile = true;
                if (currentUser != null) {
                    this.targetUserId = currentUser.getUserId();
                } else {
                    onBackPressed();
                }
            } else {
                isSelfProfile = false;
                this.targetUserId = targetUser.getUserId();
            }
        } else {
            onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRelationChangedEvent(RelationChangedEvent event) {
        // Patches only the first row with the same user id whose follow status differs from the
        // event's, replacing that row with the event's user object.
        if (adapter == null || event == null) {
            return;
        }
        List<IUser> data = adapter.getItems();
        IUser userChanged = (IUser) event.getUser();
        if (userChanged == null) {
            return;
        }
        if (data == null) {
            return;
        }
        // An empty list has nothing to patch.
        if (data.size() <= 0) {
            return;
        }
        int indexTemp = -1;
        for (int i = 0; i < data.size(); i++) {
            IUser user = data.get(i);
            if (user == null) {
                continue;
            }

            if (userChanged.getUserId() == user.getUserId()) {
                if (user.getFollowStatus() != userChanged.getFollowStatus()) {
                    indexTemp = i;
                    break;
                }
            }
        }
        if (indexTemp > -1) {
            // Removing and re-inserting at the same index keeps the row's position while swapping
            // in the event's object.
            data.remove(indexTemp);
            data.add(indexTemp, userChanged);
            adapter.replaceAll(data);
            adapter.notifyItemChanged(indexTemp);
            this.followingUsers = data;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserUpdate(UserUpdatedEvent event) {
        // Ignores updates this activity sent itself; see the hashCode passed in onUnfollowConfirmed.
        if (event.senderId == hashCode()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        IUser iUser = (IUser) event.user;
        if (iUser == null) {
            return;
        }
        // Changes made by other screens are merged into the matching row by the adapter.
        adapter.updateUser(iUser);
    }

    public void loadMoreFollowing() {
        // Reaching the end of paging disables load-more and turns the spacing decoration on.
        if (nextCursor == null) {
            binding.refreshLayout.setEnableLoadmore(false);
            setDecorationEnabled(true);
            return;
        }
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        FollowManager.loadFollowing(hashCode(), targetUserId, nextCursor, new PageCallback<List<IUser>, String>() {
            @Override
            public void onSuccess(List<IUser> result, String cursor) {
                loadingMore = false;
                // An empty page is treated the same as the end of paging, and the cursor is left
                // unchanged.
                if (result != null && result.size() > 0) {
                    nextCursor = cursor;
                    // Appends to the list held in the field, then hands the whole combined list
                    // back to the adapter.
                    followingUsers.addAll(result);
                    showFollowingList(followingUsers);
                    binding.refreshLayout.setEnableLoadmore(true);
                    setDecorationEnabled(false);
                } else {
                    binding.refreshLayout.setEnableLoadmore(false);
                    setDecorationEnabled(true);
                }
            }

            @Override
            public void onError(Throwable error) {
                // On error load-more stays enabled and the cursor is kept, so pulling the footer
                // again retries the same page.
                loadingMore = false;
            }
        });
    }

    public void finishActivity() {
        FollowingActivity.this.onBackPressed();
    }

    public void showFollowingList(List<IUser> data) {
        // With null or empty data, the list is hidden and a message suited to the viewer's own
        // page or another user's page is shown.
        if (binding.recyclerView == null) {
            return;
        }
        if (data == null || data.size() <= 0) {
            binding.recyclerView.setVisibility(View.GONE);
            if (isSelfProfile) {
                binding.emptyText.setText(ResourceUtils.getStringById(R.string.nofollowercount_normal_tips));
            } else {
                // When isSelfProfile is false, parseIntentUser has already set targetUser from the
                // intent.
                binding.emptyText.setText(ResourceUtils.getFormattedString(R.string.other_profile_no_follower_tips, targetUser.getFirstName()));
            }
            binding.emptyText.setVisibility(View.VISIBLE);
            return;
        }
        binding.emptyText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // The layout manager and a 40 dp spacing decoration are added only once; adding the
        // decoration on every call would stack the spacing.
        if (layoutManager == null) {
            layoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
            spaceDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40.0F));
            binding.recyclerView.addItemDecoration(spaceDecoration);
        }
        if (adapter == null) {
            // The adapter is built with the signed-in user and this activity as its listener, so
            // row taps come back to onAvatarClick, onActionClick and onFollowed.
            adapter = new FollowingAdapter(this, currentUser);
            adapter.setListener(this);
            adapter.replaceAll(data);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceAll(data);
        }
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showUnfollowDialog(IUser user) {
        // One dialog instance is reused; its data and listener are reset on every call to match
        // the tapped user.
        if (unFollowDialog == null) {
            unFollowDialog = new UnFollowDialog();
        }
        unFollowDialog.setData(user, null);
        unFollowDialog.setOnUnFollowListener(this);
        // The dialog is shown only while the activity is active, so a tap that arrives during
        // teardown does not show it.
        if (ActivityNavigator.isActive(this)) {
            unFollowDialog.showInternal(getSupportFragmentManager());
        }
    }
}
