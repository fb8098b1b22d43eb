/*
 * Supplies the dashboard with the current user, the friend list, team status, the message box and
 * pair invites. loadFriendList fetches friends, keeps those that support two-person invites, marks
 * them online, sorts them, shows them and stores them in friendList. That stored list then drives
 * loadTeamStatus, which queries status for online friends and hands it to the TeamListener.
 * onStart binds the user and starts a 300 ms loop in refreshTask, which reports RefreshState to
 * the view until loading is cleared or the state is marked refreshed. Invites pass through
 * SendInviteCallback and InviteResponseCallback, which use the package-level accessors here; the
 * presenter stays registered on the default EventBus until onDestroy.
 */
package cool.monkey.android.mvp.twop.dashboard;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import api2.HSeriesApiEndpointClient;
import app.constants.AppConstants;
import cool.monkey.android.R;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.request.MsgBoxRequest;
import cool.monkey.android.data.request.TeamStatusRequest;
import cool.monkey.android.data.response.BoxItem;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.InviteInfo2;
import cool.monkey.android.data.response.MsgBoxResponse;
import cool.monkey.android.data.response.TeamStatus;
import cool.monkey.android.data.response.TeamStatusResponse;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.helper.FriendListWorker;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.ShareLinkCache;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;

import sorting.FriendComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardPresenter extends BaseLifecyclePresenter implements LifecycleListener {

    private int currentUserId;
    /**
     * Set and cleared under synchronized(this) in startRefresh and stopRefresh; refreshTask reads
     * it to decide whether to post itself again.
     */
    private boolean loading = false;
    private CurrentUser userInfo;
    private DashboardView view;
    private List<CrossUser> friendList;
    private final RefreshState refreshState;
    /**
     * A reused snapshot of friendList, cleared and refilled by updateFriendList.
     */
    private ArrayList<CrossUser> pendingList;

    private TeamListener teamListener;

    private Runnable refreshTask = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Copies friendList into pendingList, or clears needRefresh when no friends are loaded
            // yet.
            updateFriendList();
            // Read after updateFriendList, so an empty friend list ends the loop on this same
            // pass.
            final boolean needRefresh = refreshState.needRefresh;
            runOnUi(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (isActivityAlive()) {
                        // Passes the shared RefreshState object, so the view sees its value as of
                        // the moment the posted runnable runs.
                        view.showRefresh(refreshState);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            // Reschedules every 300 ms while both conditions hold. For example, if friendList is
            // still empty on the first pass, needRefresh becomes false, stopRefresh clears loading
            // and the loop ends.
            if (needRefresh && loading) {
                postDelayedRefresh();
            } else {
                stopRefresh();
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public DashboardPresenter(DashboardView view) {
        this.view = view;
        this.refreshState = new RefreshState();

        this.currentUserId = CurrentUserManager.getInstance().getUserId();

        this.pendingList = new ArrayList<>();

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Entry points used by the invite callbacks
    static DashboardView getViewFrom(DashboardPresenter presenter) {
        // Package-level access for InviteResponseCallback, which checks isActivityAlive before
        // using the result, since release sets view to null.
        return presenter.view;
    }

    static void reportInviteError(DashboardPresenter presenter, Response<HttpResponse<InviteInfo2>> response, String match, String type, String nonceKey) {
        presenter.handleInviteError(response, match, type, nonceKey);
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    protected void release() {
        view = null;
    }

    public void refresh() {
        loadFriendList();
    }

    public void loadMessageBox() {
        // Only the first page is requested.
        MsgBoxRequest request = new MsgBoxRequest();
        request.setPage(0);
        HSeriesApiEndpointClient.getApiService().getMsgBoxList(request).enqueue(new Callback<HttpResponse<MsgBoxResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<MsgBoxResponse>> call, Response<HttpResponse<MsgBoxResponse>> response) {
                // Replies that arrive after the activity is gone, or that carry no data, are
                // dropped; failures are ignored.
                if (!isActivityAlive()) {
                    return;
                }
                if (!ResponseChecks.hasData(response)) {
                    return;
                }
                List<BoxItem> list = response.body().getData().getList();
                for (BoxItem boxItem : list) {
                    // Online state comes from OnlineStatusManager, looked up by each item's target
                    // mbx uid at the time of the reply.
                    boxItem.setOnline(OnlineStatusManager.getInstance().isUserOnlineById(boxItem.getTargetUserInfo().getMbxUid()));
                }
                view.showMessageBox(list);
            }

            @Override
            public void onFailure(Call<HttpResponse<MsgBoxResponse>> call, Throwable t) {

            }
        });
    }

    public void loadTeamStatus() {
        // Acts only once loadFriendList has stored a non-empty list; with no friends, or none
        // online, no request is made and the TeamListener is not called.
        if (CollectionUtils2.isEmpty(friendList)) {
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (CrossUser user : friendList) {
            // Online state is looked up by getTxImId here, while loadFriendList uses getMbxUid.
            if (OnlineStatusManager.getInstance().isUserOnlineById(user.getTxImId())) {
                uids.add(Long.valueOf(user.getUnionUid()));
            }
        }
        if (CollectionUtils2.isEmpty(uids)) {
            return;
        }
        TeamStatusRequest request = new TeamStatusRequest(uids);
        HSeriesApiEndpointClient.getApiService().getTeamStatus(request).enqueue(new Callback<HttpResponse<TeamStatusResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<TeamStatusResponse>> call, Response<HttpResponse<TeamStatusResponse>> response) {
                // This reply does not check the activity, and results go only to the TeamListener;
                // a reply with no data or an empty list is dropped without calling it.
                if (!ResponseChecks.hasData(response)) {
                    return;
                }
                ArrayList<TeamStatus> statusList = response.body().getData().getList();
                if (CollectionUtils2.isEmpty(statusList)) {
                    return;
                }
                if (teamListener != null) {
                    teamListener.onTeamStatus(statusList);
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<TeamStatusResponse>> call, Throwable t) {
                // A transport failure is signalled with null, so listeners must handle a null
                // list.
                if (teamListener != null) {
                    teamListener.onTeamStatus(null);
                }
            }
        });
    }

    public void sendPairInvite(final long userId, final long target, final boolean fromInviteCard, final String pageId, final String nonceKey) {
        // Stops here when ReviewingRestrictionManager shows its dialog for the squad_invite key.
        if (ReviewingRestrictionManager.showDialogIfReviewing("squad_invite")) {
            return;
        }

        // The invite is sent only after the share link cache supplies a code, but the stats event
        // is recorded at once, whether or not the invite later succeeds.
        ShareLinkCache.getInstance().getShareLink(new SendInviteCallback(this, userId, pageId, target, fromInviteCard, nonceKey));
        SquadStats.trackPairRequest("request_btn", null);
    }


    private void handleInviteError(Response<HttpResponse<InviteInfo2>> response, String match, String type, String nonceKey) {
        // Each branch shows at most one message, and only some of them change the reason from
        // OTHER. For example, isResult144 with a PGC InviteInfo2 gives PGC_LIMIT, and without one
        // it gives BE_BANNED. The failure is tracked at the end even when no branch matched.
        String reason = AppConstants.RefuseReason.OTHER;
        if (ResponseChecks.isResult178(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.str_cannot_invite_msg));
        } else if (ResponseChecks.isResult41(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.str_cannot_invite_3));
            reason = AppConstants.RefuseReason.BLOCK;
        } else if (ResponseChecks.isResult79(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.str_cannot_invite_4));
        } else if (ResponseChecks.isResult144(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.str_cannot_invite_4));

            InviteInfo2 info = response.body().data;
            if (info != null && info.isPGC()) {
                reason = AppConstants.RefuseReason.PGC_LIMIT;
            } else {
                reason = AppConstants.RefuseReason.BE_BANNED;
            }
        } else if (ResponseChecks.isResult175(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.str_cannot_invite_6));
        } else if (ResponseChecks.isResult179(response)) {
            // nonceKey is formatted into the message here and in the next two branches.
            ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.is_verification, nonceKey));
        } else if (ResponseChecks.isResult141(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.report_detail_success, nonceKey));
        } else if (ResponseChecks.isResult185(response)) {
            ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.is_verification, nonceKey));
            reason = AppConstants.RefuseReason.PC;
        } else if (response.body() != null && response.body().getResult() == 192) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.minor_banned_tips));
            ChatStats.reportTipsRestrictedShow("minor_banned", "rvc");
            reason = AppConstants.RefuseReason.BE_BANNED;
        } else if (response.body() != null && response.body().getResult() == 193) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.minor_restricted_tips));
            ChatStats.reportTipsRestrictedShow("minor_restricted", "rvc");
        } else if (response.body() != null && response.body().getResult() == 194) {
            // The value 194 is passed as the key to ReviewingRestrictionManager instead of showing
            // a message.
            ReviewingRestrictionManager.showDialogIfReviewing(String.valueOf(194));
        }

        SquadStats.trackSquadFailed(match, type, reason);
    }

    public void updateFriendList() {
        // With no friends loaded, clearing needRefresh tells the refresh loop to stop.
        if (friendList == null || friendList.isEmpty()) {
            refreshState.markRefreshed();
            return;
        }
        pendingList.clear();
        pendingList.addAll(friendList);
    }

    public void bindUserInfo() {
        // Reads the current user afresh on each onStart and hands it to the view.
        userInfo = CurrentUserManager.getInstance().getCurrentUser();
        view.showUserInfo(userInfo);
    }

    protected void loadFriendList() {
        // Runs the fetch through post. The result drops friends without two-invite support, sets
        // online as 1 or 0, and sorts with FriendComparator.
        post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                FriendListWorker.getInstance().getTotalFriendList(new BaseGetObjectCallback<List<CrossUser>>() {
                    @Override
                    public void onFetched(List<CrossUser> list) {
                        // A null or empty result returns early, leaving friendList and the view as
                        // they were.
                        if (CollectionUtils2.isEmpty(list)) {
                            return;
                        }
                        Iterator<CrossUser> iterator = list.iterator();
                        // Removal goes through the iterator, so the list can be filtered while it
                        // is walked.
                        while (iterator.hasNext()) {
                            CrossUser next = iterator.next();
                            if (next.getSupportTwoInvite()) {
                                next.setOnline(OnlineStatusManager.getInstance().isUserOnlineById(next.getMbxUid()) ? 1 : 0);
                            } else {
                                iterator.remove();
                            }
                        }

                        Collections.sort(list, new FriendComparator());

                        if (isActivityAlive()) {
                            view.showFriendList(list, false);
                        }
                        // Stored even when the activity is gone, and before loadTeamStatus runs,
                        // because that method reads it.
                        friendList = list;

                        loadTeamStatus();
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

    }

    public void startRefresh() {
        synchronized (this) {
            // Only one refresh chain is started; a second call while loading returns without
            // posting.
            if (loading) {
                return;
            } else {
                loading = true;
            }
        }
        postDelayedRefresh();
    }

    public void setTeamListener(TeamListener teamListener) {
        this.teamListener = teamListener;
    }

    public void stopRefresh() {
        synchronized (this) {
            if (!loading) {
                return;
            } else {
                loading = false;
            }
        }
    }

    private void postDelayedRefresh() {
        // Schedules refreshTask after 300 ms through ThreadUtils; each pass may post it again.
        ThreadUtils.postDelayed(refreshTask, 300L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        // Binds the user before starting the refresh loop on each start.
        super.onStart();
        bindUserInfo();
        startRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedPairRequest(TwoPPairEvent event) {
        loadFriendList();
    }

    public interface TeamListener {
        /**
         * Receives the online friends' team statuses, or null when the request fails.
         */
        void onTeamStatus(List<TeamStatus> statuses);
    }
}
