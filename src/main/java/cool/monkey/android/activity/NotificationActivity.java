/*
 * Shows a paged list of add-friend notifications, and lets the user either accept a request or
 * open a chat with someone who is already a mutual friend. onCreate binds the layout and starts
 * the first load. loadSquadFriends requests a page using the stored pageToken, and
 * addDuoFriendMessages keeps only the entries flagged as duo friend messages, wraps them and
 * appends them to the adapter's items. showMessages then builds the RecyclerView or refreshes it,
 * and updateEmptyState switches the empty frame and dismisses the loading dialog. The pageToken,
 * adapter and binding are shared by these calls, so binding must be set before any load runs.
 */
package cool.monkey.android.activity;

import app.dao.HollaUserStore;

import api2.HSeriesApiEndpointClient;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.adapter.NotificationAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.FollowAndLikeNotification;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.SearchLikeRequest;
import cool.monkey.android.data.request.SquadFriendListRequest;
import cool.monkey.android.data.response.FriendInfo;
import cool.monkey.android.data.response.FriendListUserInfo;
import cool.monkey.android.data.response.SearchLikeResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.SquadFriendListResponse;
import cool.monkey.android.databinding.ActivityNotificationBinding;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.helper.ValueTracker;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.RefreshFooterView;
import cool.monkey.android.mvp.widget.SpaceItemDecoration;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.AddFriendsStats;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself with the adapter as its item-action listener, so row taps come back to
 * onAddFriendClick.
 */
@NBSInstrumented
public class NotificationActivity extends BaseInviteCallActivity implements NotificationAdapter.OnItemActionListener {

    /**
     * Created lazily by showLoadingDialog and reused afterwards; updateEmptyState dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Stays null until the first non-empty list is shown; updateEmptyState treats a null adapter
     * as an empty list.
     */
    private NotificationAdapter adapter;

    /**
     * Also marks that the one-time RecyclerView setup has run, so the spacing decoration is added
     * only once.
     */
    private CustomLinearLayoutManager layoutManager;
    /**
     * Paging cursor taken from the last successful response; null makes the next request fetch the
     * first page.
     */
    private Integer pageToken;
    /**
     * Read once in onCreate; when it is null the screen closes without loading anything.
     */
    private CurrentUser currentUser;
    /**
     * Kept so updateSpacing can switch the spacing on and off after it has been attached.
     */
    private SpaceItemDecoration spaceDecoration;
    /**
     * Assigned in onCreate before any load starts; the network callbacks and view methods all
     * dereference it.
     */
    private ActivityNotificationBinding binding;

    // Removes the item whose position is returned by the started activity
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A row is removed only for an OK result that carries a "pos" extra inside the
                // current item range; a missing extra defaults to -1 and fails the check. For
                // example, with 5 items and pos 2, the row is removed and the count drops to 4.
                // Rows 2 and 3 are then rebound, since 4 - 2 = 2, so the shifted rows pick up
                // their new positions.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        int pos = intent.getIntExtra("pos", -1);
                        if (pos >= 0 && pos < adapter.getItemCount()) {
                            adapter.removeAt(pos);
                            adapter.notifyItemRemoved(pos);
                            adapter.notifyItemRangeChanged(pos, adapter.getItemCount() - pos);
                        }
                    }
                }
            });

    /**
     * Retry action: hides the empty frame and clears the cursor, so the request starts again from
     * the first page with the loading dialog shown.
     */
    private void refreshFriendList() {
        binding.frameLayout.setVisibility(View.GONE);
        pageToken = null;
        loadSquadFriends(true);
    }

    /**
     * The dialog is dismissed only while the activity is still alive, and any exception from
     * dismiss is swallowed so a closing window cannot crash the screen. The empty frame is then
     * shown when there is no adapter or the adapter has zero items.
     */
    public void updateEmptyState() {
        if (loadingDialog != null
                && loadingDialog.isShowing()
                && !isFinishing()
                && !isDestroyed()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
            }
        }

        if (binding.frameLayout != null) {
            if (adapter == null) {
                binding.frameLayout.setVisibility(View.VISIBLE);
            } else {
                if (adapter.getItemCount() > 0) {
                    binding.frameLayout.setVisibility(View.GONE);
                } else {
                    binding.frameLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Returns false only for a non-null event whose message type is 34; every other event, null
     * included, counts as handled.
     */
    @Override
    protected boolean isEventHandled(NotificationEvent event) {
        return event == null || event.getMsgType() != 34;
    }

    /**
     * Called with true for the initial load and the retry, which show the loading dialog, and with
     * false for load-more.
     */
    public void loadSquadFriends(boolean isFirstLoad) {
        if (isFirstLoad) {
            showLoadingDialog();
        }
        SquadFriendListRequest request = new SquadFriendListRequest(pageToken);
        HSeriesApiEndpointClient.getApiService().getSquadFriendList(request).enqueue(new Callback<HttpResponse<SquadFriendListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SquadFriendListResponse>> call, Response<HttpResponse<SquadFriendListResponse>> response) {
                // Runs first on success and on failure alike, so the loading dialog is closed
                // however the request ends.
                updateEmptyState();
                if (ResponseChecks.hasData(response)) {
                    ValueTracker.getInstance().setCap(0);
                    SquadFriendListResponse data = response.body().getData();
                    boolean hasNext = data.getHasNext();
                    // Stores the cursor for the next load-more, and load-more stays enabled only
                    // while the server reports more pages.
                    pageToken = data.getPageToken();
                    binding.refreshLayout.setEnableLoadmore(hasNext);
                    ArrayList<FriendInfo> squadFriendInfo = data.getSquadFriendList();

                    // The spacing decoration is enabled only when this page came back empty.
                    updateSpacing(CollectionUtils2.isEmpty(squadFriendInfo));
                    if (!CollectionUtils2.isEmpty(squadFriendInfo)) {
                        addDuoFriendMessages(squadFriendInfo);
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SquadFriendListResponse>> call, Throwable t) {
                updateEmptyState();
            }
        });
    }

    /**
     * Pages accumulate: new entries are appended to the adapter's current items, and the combined
     * list is handed to showMessages. For example, with 4 rows shown and a page of 3 of which 2
     * are flagged, 6 items are passed on. Null entries and unflagged entries are skipped. If no
     * entry is flagged, the existing items are still passed back unchanged.
     */
    public void addDuoFriendMessages(List<FriendInfo> list) {
        if (list != null && !list.isEmpty()) {
            // Before the first display there is no adapter, so the appended items start from a
            // fresh list.
            List<FollowAndLikeNotification> currentMessages = adapter != null ? adapter.getItems() : new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                FriendInfo friendInfo = list.get(i);
                if (friendInfo != null && friendInfo.isDuoFriendMessage()) {
                    FollowAndLikeNotification likeNotification = new FollowAndLikeNotification();
                    likeNotification.setDuoAddFriendMessage(true);
                    likeNotification.setUser(friendInfo);
                    likeNotification.setCreatedAt(friendInfo.getCreateAt());
                    currentMessages.add(likeNotification);
                }
            }
            showMessages(currentMessages);
        } else {
            updateEmptyState();
        }
    }

    /**
     * A non-empty list shows the refresh layout and hides the empty frame; a null or empty list
     * does the reverse.
     */
    public void showMessages(List<FollowAndLikeNotification> list) {
        if (binding.recyclerView == null) {
            updateEmptyState();
            return;
        }
        if (list != null && !list.isEmpty()) {
            binding.frameLayout.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);

            // First-time setup only; adding the decoration on every call would stack extra spacing
            // between rows.
            if (layoutManager == null) {
                layoutManager = new CustomLinearLayoutManager(this, RecyclerView.VERTICAL, false);
                binding.recyclerView.setLayoutManager(layoutManager);
                spaceDecoration = new SpaceItemDecoration(DimenUtils.dpToPixel(40.0F));
                binding.recyclerView.addItemDecoration(spaceDecoration);
            }
            // The first list is set without notifications before the adapter is attached, because
            // attaching it already triggers a full bind. Later lists replace the adapter's items.
            if (adapter == null) {
                adapter = new NotificationAdapter(this);
                adapter.setOnItemActionListener(this);
                adapter.setItemsNoNotify(list);
                binding.recyclerView.setAdapter(adapter);
            } else {
                adapter.replaceAll(list);
            }
            updateEmptyState();
        } else {
            binding.frameLayout.setVisibility(View.VISIBLE);
            binding.refreshLayout.setVisibility(View.GONE);
            updateEmptyState();
        }
    }

    /**
     * Pull-to-refresh is disabled and only load-more at the bottom is enabled, with a custom
     * footer view.
     */
    public void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadmore(true);
        binding.refreshLayout.setBottomView(new RefreshFooterView(this));
        binding.refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                loadSquadFriends(false);
                // The footer is closed as soon as the request is queued; new rows appear later,
                // when the response arrives.
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Has no effect until showMessages has created the decoration. After toggling it, every row is
     * rebound so the spacing change is redrawn.
     */
    public void updateSpacing(boolean isEmpty) {
        if (spaceDecoration != null) {
            spaceDecoration.setEnabled(isEmpty);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onBackClicked() {
        finishSelf();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        // No lifecycle listener is supplied to the base class.
        return null;
    }

    /**
     * Creates the dialog on first use. The second null check covers the factory returning null,
     * and isShowing prevents showing it twice.
     */
    public void showLoadingDialog() {

        if (loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createCompactDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch event is passed to the instrumentation agent before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The slide transition is applied after finish, so the screen animates out to the right.
     */
    @Override
    public void finishSelf() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    /**
     * When the stored status already counts as a mutual like, this opens a text chat. Otherwise it
     * sends a like request and updates the row from the reply.
     */
    @Override
    public void onAddFriendClick(FriendInfo friendInfo, int position) {
        if (LikeState.isMultiLike(friendInfo.getStatus())) {
            // First tries to load the existing conversation with this user.
            ConversationService.getInstance().getConversationDetail((int) friendInfo.getFriendUserInfo().getUnionUid(), new ResultCallback2<RichConversation>() {
                @Override
                public void onResult(RichConversation richConversation) {
                    Intent intent = new Intent(NotificationActivity.this, TextChatActivity.class);
                    intent.putExtra("FROM", "notification");
                    intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", richConversation);
                    intent.putExtra("source", "mutual_follow_chat");
                    startActivity(intent);
                }

                @Override
                public void onError(Throwable t) {
                    // If no conversation detail is returned, a new conversation is created. It is
                    // paired with the chat user looked up in the local user store, and the chat
                    // opens with the same extras as above.
                    ConversationService.getInstance().createNormalConversation((int) friendInfo.getFriendUserInfo().getUnionUid(), new ResultCallback2<Conversation>() {
                        @Override
                        public void onResult(Conversation conversation) {

                            CrossUser matchUser = HollaUserStore.getInstance().findByUid(conversation.getChatUserId());
                            RichConversation richConversation = new RichConversation(matchUser, conversation);
                            Intent intent = new Intent(NotificationActivity.this, TextChatActivity.class);
                            intent.putExtra("FROM", "notification");
                            intent.putExtra("INTENT_TO_TEXT_CHAT_ACTIVITY_WITH_RELATION_USER", richConversation);
                            intent.putExtra("source", "mutual_follow_chat");
                            startActivity(intent);

                        }

                        // If conversation creation fails, the screen stays as it is.
                        @Override
                        public void onError(Throwable t) {
                        }
                    });

                }
            });
        } else {
            // The accept event is reported to stats only when friend details are present.
            FriendListUserInfo userInfo = friendInfo.getFriendUserInfo();
            if (userInfo != null) {
                String gender = userInfo.getGender();
                AddFriendsStats.reportAddFriendsAgreed("notification", userInfo.getAge(), userInfo.getCountry(), userInfo.getAppId(), gender, userInfo.getDeviceType(), userInfo.getUserId());
            }
            // Sends the like with the "request_list" source, using the friend's union uid.
            SearchLikeRequest request = new SearchLikeRequest("request_list", friendInfo.getFriendUserInfo().getUnionUid());
            HSeriesApiEndpointClient.getApiService().searchLike(request).enqueue(new Callback<HttpResponse<SearchLikeResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<SearchLikeResponse>> call,
                                       Response<HttpResponse<SearchLikeResponse>> response) {
                    if (ResponseChecks.hasData(response)) {
                        SearchLikeResponse searchLikeResponse = response.body().getData();
                        // Stores the status returned by the server and redraws only the tapped
                        // row.
                        friendInfo.setStatus(searchLikeResponse.getRvcLikeStatus());
                        adapter.notifyItemChanged(position);
                        // A mutual like shows a success toast with the friend's first name.
                        // Otherwise a banned or restricted target gets its own toast and stats
                        // report, and any other case shows nothing.
                        if (LikeState.isMultiLike(friendInfo.getStatus())) {
                            ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.toast_add_friend_success, friendInfo.getFriendUserInfo().getFirstName()));
                        } else {
                            if (searchLikeResponse.isBannedTarget()) {
                                ChatStats.reportTipsRestrictedShow("minor_banned", "add_friends");
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.minors_banned));
                            } else if (searchLikeResponse.isRestrictedTarget()) {
                                ChatStats.reportTipsRestrictedShow("minor_restricted", "add_friends");
                                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.minors_restricted));
                            }
                        }
                    } else {
                        // Requests without data show a toast only for the two result codes checked
                        // here; other failures stay silent.
                        if (ResponseChecks.isResult41(response)) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tips_diff_age_video_call));
                        } else if (ResponseChecks.isResult429(response)) {
                            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.too_many_requests));
                        }
                    }

                }

                @Override
                public void onFailure(Call<HttpResponse<SearchLikeResponse>> call, Throwable t) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        // The binding field is set before loadSquadFriends is called, because its callbacks and
        // updateEmptyState read it.
        ActivityNotificationBinding binding = ActivityNotificationBinding.inflate(getLayoutInflater());
        this.binding = binding;
        setContentView(binding.getRoot());
        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            finishSelf();
        } else {

            // The first page is requested before load-more is configured on the refresh layout.
            loadSquadFriends(true);
            initRefreshLayout();
            binding.imageView.setOnClickListener(v -> {
                NBSActionInstrumentation.onClickEventEnter(v);
                onBackClicked();
                NBSActionInstrumentation.onClickEventExit();
            });
            // This view acts as the retry button on the empty state.
            binding.textTwo.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                refreshFriendList();
                NBSActionInstrumentation.onClickEventExit();
            });
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);

        return super.onKeyDown(keyCode, keyEvent);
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
        // Rebinds every row when the screen returns to the foreground, for example after coming
        // back from a chat.
        if (adapter != null) {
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
        // Stop is reported to the instrumentation agent before the base class handles it.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
