/*
 * Lists the users from the launching intent's "data" extra and lets the viewer open their profiles
 * or follow and unfollow them from the list. The adapter reports row taps and follow-button taps
 * through the listener interface, and a follow-button tap opens an unfollow dialog whose
 * confirmation sends the request. selectedUser and position hold the last row acted on and are
 * shared by those callbacks. After each follow change, the current user's following count is
 * adjusted locally and saved through CurrentUserManager.
 */
package cool.monkey.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.adapter.NotificationLikeAdapter;
import cool.monkey.android.base.BaseInviteCallActivity;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.databinding.ActivityNotificationLikeBinding;
import cool.monkey.android.dialog.UnFollowDialog;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.service.UserService;
import cool.monkey.android.stats.FollowStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.List;

import retrofit2.Call;

/**
 * Notification like people list
 */
@NBSInstrumented
public class NotificationLikeActivity extends BaseInviteCallActivity implements NotificationLikeAdapter.NotificationActionListener, UnFollowDialog.OnUnFollowListener {

    private ActivityNotificationLikeBinding binding;
    private NotificationLikeAdapter adapter;
    private CurrentUser currentUser;
    /**
     * Last user whose row was tapped or whose follow button was pressed; position -1 means no row
     * has been chosen yet.
     */
    private IUser selectedUser;
    private int position = -1;

    /**
     * Created once and reused; fresh data and the listener are set on every show.
     */
    private UnFollowDialog unFollowDialog;
    private CustomLinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityNotificationLikeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        currentUser = CurrentUserManager.getInstance().getCurrentUser();
        // With no current user the screen closes at once and the list is never built.
        if (null == currentUser) {
            onBackPressed();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        List<IUser> likers = getIntent().getParcelableArrayListExtra("data");
        setupList(likers);

        binding.backButton.setOnClickListener(v -> {
            onBackClicked(v);
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onItemClick(IUser user, int position) {
        // Remembers the row before opening the profile; onResume later rebinds all rows.
        this.position = position;
        this.selectedUser = user;
        ActivityNavigator.openUserProfile(this, user, "notify_center", "profile_notification", null, -1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFollowClick(IUser user, int position) {
        this.position = position;
        this.selectedUser = user;
        // The follow button opens the unfollow confirmation; selectedUser and position are what
        // onUnfollowConfirmed later acts on.
        showUnFollowDialog(user);
    }

    @Override
    public void onUnfollowConfirmed(){
        // The dialog is dismissed first; with no selected user, nothing is sent or tracked.
        dismissUnFollowDialog();
        if (selectedUser == null) {
            return;
        }
        // The row index is read when the request is sent, not when the response arrives.
        final int rowPosition = position;
        ApiEndpointClient.getApiService().unfollowUser(selectedUser.getUserId()).enqueue(new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
            @Override
            public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
                // On success the current user's following count drops by one and is saved. If the
                // row index is still in range, that row's follower count and follow status each
                // drop by one, listeners are notified with this activity's hash, and only that row
                // is rebound. For example, row 3 in a 5-item list is updated, but in a 3-item list
                // index 3 is out of range and only the current user's count changes.
                if (currentUser != null && adapter != null) {
                    currentUser.setFollowingCount(currentUser.getFollowingCount() - 1L);
                    CurrentUserManager.getInstance().saveUser(currentUser);
                    if (rowPosition > -1) {
                        if (adapter != null && adapter.getItemCount() > rowPosition) {
                            IUser item = adapter.getItem(rowPosition);
                            if (null != item) {
                                item.setFollowerCount(item.getFollowerCount() - 1);
                                item.setFollowStatus(item.getFollowStatus() - 1);
                                UserService.getInstance().notifyUserUpdated(item, NotificationLikeActivity.this.hashCode());
                                adapter.notifyItemChanged(rowPosition);
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponseFail(Call<FollowResponse> call, Throwable throwable) {

            }
        });
        // The unfollow is tracked as soon as the request is queued, before the server answers.
        FollowStats.trackFollow(false, "notify_center", -1L, selectedUser.getUserId());
    }

    public void dismissUnFollowDialog() {
        if (unFollowDialog != null) {
            unFollowDialog.dismissInternal();
        }
    }

    @Override
    public void onFollowSuccess(IUser user, int position) {
        // Adds one to the following count, saves it and tracks the follow; no row data is changed
        // here.
        if (currentUser != null && user != null) {
            currentUser.setFollowingCount(currentUser.getFollowingCount() + 1L);
            CurrentUserManager.getInstance().saveUser(currentUser);
            FollowStats.trackFollow(true, "notify_center", -1L, user.getUserId());
        }
    }

    /**
     * The layout manager and adapter are created on the first call; later calls only replace the
     * items.
     */
    public void setupList(List<IUser> items) {
        if (binding.recyclerView == null) {
            return;
        }
        if (layoutManager == null) {
            layoutManager = new CustomLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        if (null == adapter) {
            adapter = new NotificationLikeAdapter(this, currentUser);
            adapter.setListener(this);
            adapter.replaceAll(items);
            binding.recyclerView.setAdapter(adapter);
        } else {
            adapter.replaceAll(items);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(cool.monkey.android.R.anim.activity_keep, cool.monkey.android.R.anim.slide_out_right);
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
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();

        // Rebinds every row on each resume, so the list shows the current state of its items.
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
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    private void onBackClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        goBack();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void goBack() {
        onBackPressed();
    }

    /**
     * The dialog is shown only while ActivityNavigator reports this activity as active; otherwise
     * its data and listener are set but nothing appears.
     */
    public void showUnFollowDialog(IUser user) {
        if (unFollowDialog == null) {
            unFollowDialog = new UnFollowDialog();
        }
        unFollowDialog.setData(user, null);
        unFollowDialog.setOnUnFollowListener(this);
        if (ActivityNavigator.isActive(this)) {
            unFollowDialog.showInternal(getSupportFragmentManager());
        }
    }
}
