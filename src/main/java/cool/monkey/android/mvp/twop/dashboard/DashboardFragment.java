/*
 * Runs the squad invite dashboard. A vertical list joins a header, up to three message-box
 * invites, up to three friends with online friends first, and an empty placeholder. A horizontal
 * row of share channels sits alongside it. A presenter loads friends, the message box and team
 * status and calls back into this view, and online-status pushes re-sort friends and refresh box
 * rows. While resumed, a five-second poll on a main-looper handler asks for team status, and
 * onTeamStatus reschedules it. Tapping a channel fetches an invite link, then dispatches by
 * channel type to the clipboard, an app intent, SMS, a share dialog or the system chooser.
 */
package cool.monkey.android.mvp.twop.dashboard;

import app.constants.AppConstants;
import app.video.room.DuoManager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import cool.monkey.android.R;
import cool.monkey.android.adapter.FriendInviteAdapter;
import cool.monkey.android.adapter.ShareMediaAdapter;
import cool.monkey.android.base.BaseActivity;
import cool.monkey.android.base.BaseFragment;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.response.BoxItem;
import cool.monkey.android.data.response.InviteCodeData;
import cool.monkey.android.data.response.TeamStatus;
import cool.monkey.android.databinding.FragmentDashboardBinding;
import cool.monkey.android.dialog.TwoPInviteSuccessDialog;
import cool.monkey.android.dialog.WaitingAllowDialog;
import cool.monkey.android.event.SharedEvent;
import cool.monkey.android.helper.FlagStateCache;
import cool.monkey.android.helper.ShareLinkCache;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ClickGuard;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.ClipboardUtils;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import share.ShareMediaItem;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class DashboardFragment extends BaseFragment implements DashboardView, DashboardPresenter.TeamListener, OnlineStatusManager.OnlineStatusCallback {
    /**
     * Height of contentLayout captured by the global layout listener in onViewCreated; zero means
     * no non-zero measure has been seen yet.
     */
    private int contentHeight;

    /**
     * Spacing for the horizontal share row: every item gets a 20dp left inset and the last item
     * also gets a 40dp right inset, so the row does not end flush against the edge.
     */
    private static class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {

        /**
         * Converted once per decoration instance, so the pixel value follows the density at
         * construction time.
         */
        private int startMargin = DimenUtils.dpToPixel(20f);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            // Gán lề trái cho tất cả item
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (lm != null) {
                outRect.left = startMargin;
            }

            // Gán margin phải cho item cuối cùng
            RecyclerView.Adapter<?> adapter = parent.getAdapter();
            if (adapter != null) {
                // With nine channels, only the view at adapter position 8 matches itemCount - 1
                // and receives the extra right offset.
                int adapterPos = parent.getChildAdapterPosition(view);
                if (adapterPos == adapter.getItemCount() - 1) {
                    outRect.right = DimenUtils.dpToPixel(40f);
                }
            }
        }
    }


    private ShareMediaAdapter shareMediaAdapter;
    /**
     * Set only by shareToApp and consumed by shared(), so a SharedEvent gives success feedback
     * only after an app-targeted share.
     */
    private boolean awaitingShareResult;
    private FragmentDashboardBinding binding;
    // each type correspond to the current list index mapping
    private List<Integer> shareTypeIds = new ArrayList<>(
            Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9));
    private DashboardPresenter presenter;
    /**
     * MainThreadHandler on the main looper; the shown code posts and removes pollRunnable through
     * it.
     */
    private Handler handler;
    private Runnable pollRunnable;
    /**
     * True from the moment the poll requests team status until onTeamStatus answers; while true,
     * the poll only re-posts itself.
     */
    private boolean waitingForInvites = false;
    private Logger logger = LoggerFactory.getLogger(DashboardFragment.class);
    private InviteHeaderAdapter inviteHeaderAdapter;
    private InviteMessageBoxAdapter inviteMessageBoxAdapter;
    private EmptyAdapter emptyAdapter;
    private EdgeSpacingDecoration itemDecoration;
    private FriendInviteAdapter friendInviteAdapter;

    ConcatAdapter concatAdapter;
    List<CrossUser> allFriends = new ArrayList<>();
    /**
     * Built by showFriends from the latest non-empty list; null until then, and onTeamStatus
     * returns early while it is null or empty.
     */
    List<CrossUser> onlineFriends;
    List<CrossUser> offlineFriends;
    /**
     * At most three items, possibly a subList view of the list the presenter passed in.
     */
    private List<BoxItem> messageBoxItems = new ArrayList<>();
    private boolean initialized = false;

    /**
     * Must run after binding is inflated; it pads the top bar by the status bar height.
     */
    public void applyStatusBarInset() {
        int statusBarHeight = DimenUtils.getStatusBarHeight(getContext());
        ViewUtils.fitStatusBar(binding.rlTop, statusBarHeight);
    }

    /**
     * Does nothing until setupAdapters has created all three adapters.
     */
    private void updateEmptyState() {
        if (friendInviteAdapter != null) {
            if (inviteMessageBoxAdapter != null) {
                if (emptyAdapter != null) {
                    // The flag is true when both the friend section and the box section have zero
                    // rows, and that makes the placeholder visible.
                    boolean hasData =
                            friendInviteAdapter.getItemCount() == 0 && inviteMessageBoxAdapter.getItemCount() == 0;
                    emptyAdapter.setVisible(hasData);
                }
            }
        }
    }

    /**
     * Called from onDestroyView so the friend rows are refreshed through refreshHolders when the
     * view goes away.
     */
    private void releaseFriendInviteAdapter() {
        if (friendInviteAdapter != null) {
            friendInviteAdapter.refreshHolders();
        }
    }

    /**
     * shareType comes from shareTypeIds (1 to 9); url is the bare link used by the share dialogs,
     * content is description plus link for text channels. Any other value falls through the switch
     * and does nothing.
     */
    private void shareViaChannel(int shareType, String url, String content) {
        switch (shareType) {
            case 1:
                ClipboardUtils.setClipboardText(getContext(), content);
                // Type 2 selects the copy variant, which falls back to the link-copied toast if
                // the dialog was already shown today.
                showInviteSuccess(2);
                SquadStats.trackSquadCopyLink();
                return;
            case 2:
                // Routed through shareToApp, which arms awaitingShareResult so a later SharedEvent
                // shows success feedback.
                shareToApp("com.snapchat.android", content, ResourceUtils.getStringById(R.string.text_snapchat));
                SquadStats.trackSquadInviteSend("snapchat", "", false);
                return;
            case 3:
                shareToApp("com.instagram.android", content, ResourceUtils.getStringById(R.string.text_instagram));
                SquadStats.trackSquadInviteSend("instagram", "", false);
                return;
            case 4:
                shareToApp("com.whatsapp", content, ResourceUtils.getStringById(R.string.text_whatsapp));
                SquadStats.trackSquadInviteSend("whatsapp", "", false);
                return;
            case 5:
                // SMS, the two share dialogs and the system chooser do not arm
                // awaitingShareResult, so a SharedEvent after them shows nothing.
                shareToSms(content);
                SquadStats.trackSquadInviteSend("messages", "", false);
                return;
            case 6:
                shareToFacebook(url);
                SquadStats.trackSquadInviteSend("facebook", "", false);
                return;
            case 7:
                shareToMessenger(url);
                SquadStats.trackSquadInviteSend("messenger", "", false);
                return;
            case 8:
                shareToApp("com.twitter.android", content, ResourceUtils.getStringById(R.string.text_twitter));
                SquadStats.trackSquadInviteSend("twitter", "", false);
                return;
            case 9:
                // Unlike the other channels, the stat is recorded before the launch is attempted.
                SquadStats.trackSquadInviteSend("system", "", false);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
                try {
                    getOwnerActivity().startActivity(Intent.createChooser(sharingIntent, ""));
                } catch (ActivityNotFoundException ignore) {
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                return;
        }
    }

    /**
     * pos indexes the friend adapter's own rows. The friend is marked busy before the presenter
     * sends the pair invite, so the row can show the pending state.
     */
    private FriendInviteAdapter.InviteCallback friendActionListener = new FriendInviteAdapter.InviteCallback() {
        @Override
        public void onInvite(boolean isNewUI, int pos, boolean isSameCountry) {
            CrossUser matchUser = getFriendInviteAdapter().getItem(pos);
            matchUser.setBusyInvite(true);
            presenter.sendPairInvite(matchUser.getUnionUid(), matchUser.getCrossUid(), isSameCountry, AppConstants.MatchSource.RECOMMEND, matchUser.getFirstName());
        }

        @Override
        public void onCancel() {
            // Opens the full invite list screen.
            ActivityNavigator.openInviteList(getActivity());
        }
    };

    /**
     * Handles rows of the message box section.
     */
    InviteMessageBoxAdapter.Listener inviteMessageListener = new InviteMessageBoxAdapter.Listener() {
        @Override
        public void onAccept(@NotNull BoxItem item, int pos) {
            // A valid item joins the sender's squad once the sender profile is fetched. The last
            // argument is the invite age in seconds, for example created at 1000 and now 1030
            // gives 30.
            if (item.getValid()) {
                OtherUserManager.getInstance().fetchUser(item.getFromUserId(), false, new ResultCallback2<UserProfile>() {
                    @Override
                    public void onResult(UserProfile user) {
                        DuoManager.INSTANCE.sendSquadJoinResponse(
                                (BaseActivity) getActivity(),
                                item.getCode(),
                                AppConstants.MatchSource.SQUAD_BOX,
                                item.getTargetUserInfo().getUserId(),
                                item.getOnline(),
                                "",
                                item.getId(),
                                user,
                                TimeUtils.currentTimeSeconds() - item.getCreatedAt());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

            } else {
                // An invalid item sends a fresh pair invite back to the sender instead, marking
                // the row busy first.
                item.setBusyAccept(true);
                presenter.sendPairInvite(item.getFromUserId(), item.getUserId(), item.getOnline(), AppConstants.MatchSource.SQUAD_BOX, item.getTargetUserInfo().getFirstName());
            }
        }

        @Override
        public void onGroupClicked() {
            // Opens the full message box screen.
            ActivityNavigator.openMessageBox(getActivity());
        }
    };

    /**
     * The ConcatAdapter order fixes the section order top to bottom: header, box, friends,
     * placeholder. Isolated view types keep each child adapter's viewType values from colliding.
     * Each of the first three sections gets an 8dp margin decoration; the placeholder gets none.
     */
    private void setupAdapters() {
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .build();
        inviteHeaderAdapter = new InviteHeaderAdapter();
        inviteMessageBoxAdapter = new InviteMessageBoxAdapter();
        friendInviteAdapter = new FriendInviteAdapter();
        emptyAdapter = new EmptyAdapter();
        inviteMessageBoxAdapter.setListener(inviteMessageListener);
        friendInviteAdapter.setCallback(friendActionListener);
        concatAdapter = new ConcatAdapter(config, inviteHeaderAdapter, inviteMessageBoxAdapter, friendInviteAdapter, emptyAdapter);
        binding.list.addItemDecoration(new SectionMarginDecoration(DimenUtils.dpToPixel(8f), inviteHeaderAdapter));
        binding.list.addItemDecoration(new SectionMarginDecoration(DimenUtils.dpToPixel(8f), inviteMessageBoxAdapter));
        binding.list.addItemDecoration(new SectionMarginDecoration(DimenUtils.dpToPixel(8f), friendInviteAdapter));
        binding.list.setAdapter(concatAdapter);


    }

    private void initHandler() {
        handler = new MainThreadHandler(this, Looper.getMainLooper());
    }

    /**
     * If a team status request is still outstanding, the runnable re-posts itself in 5 s.
     * Otherwise it marks a request pending and asks the presenter, and onTeamStatus schedules the
     * next run. Example: resume at t=0, request at t=5, reply at t=6, next run at t=11.
     */
    private void initPollRunnable() {
        pollRunnable = new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // Instrumentation hooks bracket the body of every run.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (isWaitingForInvites()) {
                    getHandler().postDelayed(this, 5000);
                } else {
                    setWaitingForInvites(true);
                    refreshPresenter();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
    }

    /**
     * Builds the horizontal channel row and wires taps to link fetching.
     */
    private void setupMediaList() {
        // The share link cache is invalidated before any tap on this page can request a link.
        ShareLinkCache.getInstance().invalidate();
        binding.tvTabList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                false));

        itemDecoration = new EdgeSpacingDecoration();
        binding.tvTabList.addItemDecoration(itemDecoration);

        shareMediaAdapter = new ShareMediaAdapter(getActivity());
        // The tapped position goes to ShareLinkCallback, which maps it to a channel type once the
        // link arrives.
        shareMediaAdapter.setOnMediaClickListener(position -> {
            ShareLinkCache.getInstance().getShareLink(new ShareLinkCallback(this,position));
        });
        binding.tvTabList.setAdapter(shareMediaAdapter);

        // Two resource arrays are read in parallel by the same index; the loop runs over the URL
        // array's length, so the name array must be at least that long. Name entries are resource
        // names resolved with getStringByName.
        String[] mustMediaImgComparison = CCApplication.getInstance().getResources().getStringArray(R.array.duo_media_share_url);
        String[] mustMediaName = CCApplication.getInstance().getResources().getStringArray(R.array.duo_media_share_name);
        List<ShareMediaItem> mediaItemList = new ArrayList<>();
        for (int i = 0; i < mustMediaImgComparison.length; i++) {
            ShareMediaItem mediaItem = new ShareMediaItem();
            mediaItem.setMediaImg(mustMediaImgComparison[i]);
            mediaItem.setMediaName(ResourceUtils.getStringByName(getActivity(), mustMediaName[i]));
            mediaItemList.add(mediaItem);
        }
        shareMediaAdapter.replaceAll(mediaItemList);
    }

    /**
     * Carries the tapped position until the invite link arrives. shareTypeIds maps position i to
     * type i + 1: position 0 is clipboard, 4 is SMS, 8 is the system chooser. A position of 9 or
     * more would make get throw.
     */
    private static class ShareLinkCallback implements BaseGetObjectCallback<InviteCodeData> {

        final DashboardFragment fragment;

        final int index;

        public ShareLinkCallback(DashboardFragment outer, int index) {
            this.fragment = outer;
            this.index = index;
        }

        @Override
        public void onFetched(InviteCodeData inviteCodeData) {
            // Skips sharing if the owning activity has gone while the link was being fetched.
            if (ActivityNavigator.isActivityGone(fragment.getOwnerActivity())) {
                return;
            }
            fragment.shareViaChannel(
                    fragment.shareTypeIds.get(index),
                    inviteCodeData.getLink(),
                    inviteCodeData.getDesc() + " " + inviteCodeData.getLink()
            );
        }

        @Override
        public void onError(String s) {

        }
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Asks the presenter for team status; the reply arrives in onTeamStatus.
     */
    private void refreshPresenterData() {
        if (presenter != null) {
            presenter.loadTeamStatus();
        }
    }

    /**
     * Only redraws the friend rows from data already held; no reload is requested.
     */
    private void refreshData() {
        refreshAdapters(false);
    }

    private boolean isWaitingForInvites() {
        return waitingForInvites;
    }

    private void setWaitingForInvites(boolean isWaitingForInvites) {
        this.waitingForInvites = isWaitingForInvites;
    }

    private void refreshPresenter() {
        refreshPresenterData();
    }

    /**
     * With false, the friend adapter is redrawn; with true, the presenter is asked to reload the
     * friend list. Both paths then call notifyFriendsChanged, which also starts the presenter
     * refresh.
     */
    private void refreshAdapters(boolean initFriendsUi) {
        if (!initFriendsUi) {
            RecyclerView.Adapter friendInviteAdapter = getFriendInviteAdapter();
            if (friendInviteAdapter != null) {
                friendInviteAdapter.notifyDataSetChanged();
            }
        } else if (presenter != null) {
            presenter.loadFriendList();
        }
        notifyFriendsChanged();
    }

    /**
     * Removing before posting keeps at most one poll pending; nothing is scheduled while the
     * fragment is not added.
     */
    private void schedulePolling() {
        if (!isAdded()) return;
        getHandler().removeCallbacks(pollRunnable);
        getHandler().postDelayed(pollRunnable, 5000);
    }

    /**
     * The parameter is a URL, not text; if the share dialog cannot show link content, a no-app
     * toast names the app instead.
     */
    private void shareToMessenger(String text) {
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(text)).build();
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            MessageDialog launcher = new MessageDialog(getOwnerActivity());
            launcher.show(content);
        } else {
            String text2 = ResourceUtils.getFormattedString(R.string.no_app, ResourceUtils.getStringById(R.string.text_messenger));
            ToastUtils2.showCenterText(text2);
        }
    }

    private void shareToFacebook(String text) {
        ShareLinkContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(text)).build();
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareDialog launcher = new ShareDialog(getOwnerActivity());
            launcher.show(content);
        } else {
            String text2 = ResourceUtils.getFormattedString(R.string.no_app, ResourceUtils.getStringById(R.string.text_facebook));
            ToastUtils2.showCenterText(text2);
        }
    }

    /**
     * The flag is armed before launching so the SharedEvent that may follow triggers success
     * feedback. setPackage limits the chooser to one app, and a missing app produces a no-app
     * toast with the app name formatted into it.
     */
    private void shareToApp(String packageName, String content, String appName) {
        awaitingShareResult = true;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, content);
        sharingIntent.setPackage(packageName);
        try {
            getOwnerActivity().startActivity(Intent.createChooser(sharingIntent, ""));
        } catch (ActivityNotFoundException noApp) {
            String text = ResourceUtils.getFormattedString(R.string.no_app, appName, appName);
            ToastUtils2.showCenterText(text);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Uses the sms: scheme with the body passed in the sms_body extra.
     */
    private void shareToSms(String text) {
        Intent smsIntent = new Intent(Intent.ACTION_VIEW);
        smsIntent.setData(Uri.parse("sms:"));
        smsIntent.putExtra("sms_body", text);
        try {
            getOwnerActivity().startActivity(Intent.createChooser(smsIntent, ""));
        } catch (ActivityNotFoundException noActivityFoundException) {
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The dialog appears at most once per day, judged by TimeUtils.isToday on the stored
     * timestamp. Example: last shown yesterday, so the dialog shows and the timestamp updates; a
     * second share today gets a toast, link-copied for type 2 and request-sent otherwise.
     */
    private void showInviteSuccess(int inviteType) {
        long lastShowTime = SharedPrefs.getInstance().getLong("LAST_SHOW_INVITE_SUCCESS_TIME");
        boolean isToday = TimeUtils.isToday(lastShowTime);
        if (!isToday) {
            SharedPrefs.getInstance().putLong("LAST_SHOW_INVITE_SUCCESS_TIME", TimeUtils.currentTimeMillis());
            TwoPInviteSuccessDialog inviteSuccessDialog = new TwoPInviteSuccessDialog(inviteType);
            inviteSuccessDialog.showInternal(getChildFragmentManager());
        } else {
            if (2 == inviteType) {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.text_link_copied));
            } else {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.text_request_sent));
            }
        }
    }

    private void cancelPolling() {
        getHandler().removeCallbacks(pollRunnable);
    }

    /**
     * Friends are looked up by IM id and box items by their target's mbx uid. Only values above
     * zero change anything, so a missing or zero status leaves the user as is. Friends store the
     * raw int, while box items are online only for 1; for example, 2 sets a box item offline.
     */
    @Override
    public void onOnlineStatusChanged(HashMap<String, Integer> cache) {
        if (CollectionUtils2.isEmpty(cache)) return;
        boolean updateFree = false;
        // update online/offline friend list.
        for (CrossUser user : allFriends) {
            Integer res = cache.get(user.getTxImId());
            int status = res == null ? 0 : res;
            if (status > 0) {
                user.setOnline(status);
                updateFree = true; // need to restore sort
            }
        }
        // update invite message box list.
        boolean updateBox = false;
        for (BoxItem item : messageBoxItems) {
            Integer res = cache.get(item.getTargetUserInfo().getMbxUid());
            int status = res == null ? 0 : res;
            if (status > 0) {
                item.setOnline(status == 1);
                updateBox = true;
            }
        }
        if (updateBox) {
            if (inviteMessageBoxAdapter != null) {
                inviteMessageBoxAdapter.notifyDataSetChanged();
            }
        }
        // notify again
        if (updateFree) {
            // showFriends re-sorts online friends first, then team status is requested again to
            // match the new order.
            showFriends(allFriends);
            if (presenter != null) {
                presenter.loadTeamStatus();
            }
        }
    }

    /**
     * A true state opens the waiting dialog; false shows the request-sent toast.
     */
    @Override
    public void showApplyState(boolean appliedState) {
        refreshData();
        if (appliedState) {
            new WaitingAllowDialog().showInternal(getChildFragmentManager());
        } else {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.text_request_sent));
        }
    }

    @Override
    public void showRefresh(RefreshState state) {

    }

    /**
     * Besides redrawing, this starts the presenter refresh, which onPause stops.
     */
    protected void notifyFriendsChanged() {
        RecyclerView.Adapter friendsChangedAdapter = friendInviteAdapter;
        if (friendsChangedAdapter != null) {
            friendsChangedAdapter.notifyDataSetChanged();
            if (presenter != null) {
                presenter.startRefresh();
            }
        }
    }

    @Override
    public void showFriendList(List<CrossUser> matchUsers, boolean isFromCache) {
        showFriends(matchUsers);

    }

    protected FriendInviteAdapter getFriendInviteAdapter() {
        return friendInviteAdapter;
    }

    @Override
    public void showUserInfo(CurrentUser currentUser) {

    }

    /**
     * The pending flag is cleared first so the next poll run sends a request. An empty result
     * still reschedules, but with no online friends the method returns without rescheduling, so
     * polling pauses until the next onResume.
     */
    @Override
    public void onTeamStatus(List<TeamStatus> teamStatusList) {
        waitingForInvites = false;
        if (CollectionUtils2.isEmpty(teamStatusList)) {
            schedulePolling();
            return;
        }
        if (CollectionUtils2.isEmpty(onlineFriends)) return;
        friendInviteAdapter.setUsers(teamStatusList);
        schedulePolling();
    }

    /**
     * Static accessors used by the global layout listener in onViewCreated.
     */
    private static int getContentHeight(DashboardFragment container) {
        return container.contentHeight;
    }

    /**
     * ClickGuard drops rapid repeat taps. Checking isStateSaved avoids the IllegalStateException a
     * back-stack pop throws after state has been saved.
     */
    public void popBackStackIfVisible() {
        if (ClickGuard.isDoubleClick()) {
            return;
        }
        if (!isStateSaved() && isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }

    private static void setContentHeight(DashboardFragment container, int contentHeight) {
        container.contentHeight = contentHeight;
    }

    private static FragmentDashboardBinding getBinding(DashboardFragment container) {
        return container.binding;
    }

    /**
     * Keeps the first three items; for example, five items keep indexes 0 to 2, and two items keep
     * both. A null list would throw on size().
     */
    @Override
    public void showMessageBox(List<BoxItem> boxItems) {
        if (boxItems.size() >= 3) {
            messageBoxItems = boxItems.subList(0, 3);
        } else {
            messageBoxItems = boxItems;
        }
        inviteMessageBoxAdapter.updateUsers(false, messageBoxItems);
        updateEmptyState();
    }

    /**
     * Opens the duo search screen when the fragment is attached to an activity.
     */
    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (getActivity() != null) {
            ActivityNavigator.openDashboardSearchDuo(getActivity());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showError(String message) {
        refreshData();
    }

    /**
     * The presenter, online-status listener, handler and poll runnable are created here, before
     * any view exists, so onResume can schedule polling straight away. FlagStateCache is cleared
     * on each creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DashboardPresenter(this);
        OnlineStatusManager.getInstance().setListener(this);
        initHandler();
        initPollRunnable();
        FlagStateCache.getInstance().clear();
    }

    /**
     * Registration is guarded because the view can be recreated while the fragment lives;
     * onDestroyView unregisters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding = FragmentDashboardBinding.inflate(inflater, container, false);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseFriendInviteAdapter();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Clearing the pending flag lets the first poll after resume request immediately rather than
     * waiting on a reply that may never come back to this instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stopRefresh();
        }
        if (waitingForInvites) {
            waitingForInvites = false;
        }
        cancelPolling();
    }

    /**
     * The first poll fires 5 s after each resume.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        schedulePolling();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * setupAdapters runs before loadMessageBox, whose result showMessageBox writes into
     * inviteMessageBoxAdapter.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyStatusBarInset();
        // The tab bar's bottom padding follows the system bar inset, while its other paddings are
        // kept.
        ViewCompat.setOnApplyWindowInsetsListener(binding.tab, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(
                    v.getPaddingLeft(),
                    v.getPaddingTop(),
                    v.getPaddingRight(),
                    bars.bottom
            );
            return insets;
        });
        // Records the first non-zero height, then removes itself; zero-height layouts leave it
        // attached.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getContentHeight(DashboardFragment.this) == 0) {
                    setContentHeight(DashboardFragment.this, DashboardFragment.this.getBinding(DashboardFragment.this).contentLayout.getHeight());
                    if (getContentHeight(DashboardFragment.this) > 0) {
                        DashboardFragment.this.getBinding(DashboardFragment.this).contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        });
        binding.list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Consuming every touch on the root keeps touches from reaching views beneath this
        // fragment.
        getView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        presenter.refresh();
        setupAdapters();
        setupMediaList();
        presenter.loadMessageBox();
        binding.rlTop.setOnClickListener((v)->{
            NBSActionInstrumentation.onClickEventEnter(v);
            popBackStackIfVisible();
            NBSActionInstrumentation.onClickEventExit();
        });
        binding.searchImg.setOnClickListener(this::onCloseClick);
        presenter.setTeamListener(this);
        // The sheet starts expanded; dragging it to hidden or collapsed leaves the screen through
        // popBackStackIfVisible.
        BottomSheetBehavior<?> secondBehavior = BottomSheetBehavior.from(binding.toplist);
        secondBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        secondBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN
                        || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    popBackStackIfVisible();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        SquadStats.trackSquadPageShow();
    }

    /**
     * Unchecked cast; the caller must request a type DashboardPresenter satisfies.
     */
    @Override
    public <PRESENTER extends LifecycleListener> PRESENTER getPresenter() {
        return (PRESENTER) presenter;
    }

    /**
     * Delivered on the main thread. It acts only while an app share launched by shareToApp is
     * pending, showing type 1 feedback once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shared(SharedEvent event) {
        if (awaitingShareResult) {
            showInviteSuccess(1);
            awaitingShareResult = false;
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * A null or empty list keeps the previous friends and only updates the placeholder. Otherwise
     * online friends come first, each group in input order, and only three rows show. Example:
     * five friends with indexes 1 and 3 online give the order 1, 3, 0, 2, 4, and rows 1, 3, 0 are
     * displayed.
     */
    protected void showFriends(List<CrossUser> matchUsers) {
        if (binding.list == null) return;
        if (getActivity() == null || CollectionUtils2.isEmpty(matchUsers)) {
            updateEmptyState();
            return;
        }
        // The full list is kept so onOnlineStatusChanged can update and re-sort every friend, not
        // just the three shown.
        allFriends = matchUsers;
        binding.list.setVisibility(View.VISIBLE);
        onlineFriends = new ArrayList<>();
        offlineFriends = new ArrayList<>();
        for (int index = 0; index < matchUsers.size(); index++) {
            CrossUser matchUser = matchUsers.get(index);
            matchUser.setGroupName("");
            if (matchUser.isOnline()) {
                onlineFriends.add(matchUser);
            } else {
                offlineFriends.add(matchUser);
            }
        }
        List<CrossUser> list = new ArrayList<>();
        list.addAll(onlineFriends);
        list.addAll(offlineFriends);
        if (list.size() >= 3) {
            friendInviteAdapter.replaceAll(list.subList(0, 3));
        } else {
            friendInviteAdapter.replaceAll(list);
        }
        friendInviteAdapter.notifyDataSetChanged();
        updateEmptyState();
        notifyFriendsChanged();
    }
}
