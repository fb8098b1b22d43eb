/*
 * Shows a notification bar over each subclass screen and reacts to the user's clicks, accepts and
 * rejects on it. The bar is a RecyclerView fed by one static AppBarAdapter. EventBus subscribers
 * filter incoming call, pair, DM and status events by lifecycle and chat state, and often fetch
 * the sender's profile first. They then hand the event to the adapter and call refreshList, which
 * starts or stops a shared looping ringtone to match the list. onResume binds the static adapter
 * to this activity's list and onPause unbinds it, so the bar follows whichever subclass is in
 * front.
 */
package cool.monkey.android.base;

import appbar.DialogHelper;
import appbar.EditProfileFailEvent;
import appbar.EditProfileSuccessEvent;
import appbar.LoadingDialog;
import appbar.PCMoneyNotEnoughEvent;
import appbar.ProfileUpdateEvent;
import appbar.StatusEvent;
import appbar.TitleEvent;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

import cool.monkey.android.R;
import cool.monkey.android.activity.PreVideoCallActivity;
import cool.monkey.android.activity.PreVideoReceiveActivity;
import cool.monkey.android.activity.TextChatActivity;
import cool.monkey.android.adapter.AppBarAdapter;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.TypedSocketMessage;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.InviteSourceRequest;
import cool.monkey.android.data.request.MessageCodeRequest;
import cool.monkey.android.data.request.RoomJoinRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.TwoPCancelCallResponse;
import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.AcceptPairInviteFailEvent;
import cool.monkey.android.event.AcceptPairInviteOKEvent;
import cool.monkey.android.event.DMMomentEvent;
import cool.monkey.android.event.DMQuestionStickerEvent;
import cool.monkey.android.event.DMRecentMatchEvent;
import cool.monkey.android.event.DMUserEvent;
import cool.monkey.android.event.FollowEvent;
import cool.monkey.android.event.FreeCoinsNotificationEvent;
import cool.monkey.android.event.FriendAddedEvent;
import cool.monkey.android.event.InnerCommonNotificationEvent;
import cool.monkey.android.event.InviteAgreeInvitedJoinRoomEvent2;
import cool.monkey.android.event.LikeMomentEvent;
import cool.monkey.android.event.MCExpireEvent;
import cool.monkey.android.event.MCPairEvent;
import cool.monkey.android.event.MutualFollowEvent;
import cool.monkey.android.event.NoInternetEvent;
import cool.monkey.android.event.NotificationEvent;
import cool.monkey.android.event.NotifyAdRefreshNotificationEvent;
import cool.monkey.android.event.ProgressBarDisMissEvent;
import cool.monkey.android.event.ReConnectSuccessEvent;
import cool.monkey.android.event.ReceiveMessageEvent;
import cool.monkey.android.event.RejectJoinRoomEvent;
import cool.monkey.android.event.SessionConnectingEvent;
import cool.monkey.android.event.StartUploadShotVideoEvent;
import cool.monkey.android.event.SuperDMEvent;
import cool.monkey.android.event.SuperLikeAwardEvent;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairApplyEvent;
import cool.monkey.android.event.TwoPPairCancelEvent;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.event.UploadShotVideoFailedEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.event.VerificationStatusUpdateEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
import cool.monkey.android.event.VideoCallCancelEvent;
import cool.monkey.android.event.VideoCallCanceledEvent;
import cool.monkey.android.event.VideoCallConnectSuccessEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.event.VideoCallTimeOutEvent;
import cool.monkey.android.event.VideoChatAcceptEvent;
import cool.monkey.android.event.VideoChatApplyJoinEvent;
import cool.monkey.android.event.WaitingAllowNotificationEvent;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.AdNoticeManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.PendingPairEvents;
import cool.monkey.android.helper.RestoreIntentManager;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.manager.StoryUploader;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.mvp.video.view.VideoChatActivity;
import cool.monkey.android.mvp.widget.CustomLinearLayoutManager;
import cool.monkey.android.mvp.widget.CustomToast;
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.state.chat.ChatStateLogger;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.stats.ScheduledStats;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DimenUtils;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.FeatureCheck;
import cool.monkey.android.util.OnlineStatusManager;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.ViewUtils;

import api2.HSeriesApiEndpointClient;
import app.constants.AppConstants;
import app.video.room.DuoManager;
import analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseInviteCallActivity extends BaseActivity implements AppBarAdapter.AppBarListener {
    private ViewGroup contentContainer;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private TextView titleView;

    /**
     * One adapter for the whole process. Because it is static, its items survive moves between
     * subclass activities; each activity binds it in onResume and unbinds it in onPause. It is
     * created lazily by ensureAdapter in onCreate, so every instance method that touches it
     * assumes onCreate has already run.
     */
    private static AppBarAdapter adapter = null;
    /**
     * Static so that at most one ringtone loops at a time across all activities. playRingtone
     * checks it before creating another player, and stopRingtone releases it and sets it back to
     * null.
     */
    private static MediaPlayer ringtonePlayer = null;
    /**
     * True between onResume and onPause. Most subscribers drop events while it is false, so an
     * activity in the background does not add items to the shared bar.
     */
    private boolean isResumed;
    /**
     * Milliseconds used for both the add and the remove animation of bar items in onCreate.
     */
    private long animDuration = 350L;
    private RefreshCallback refreshCallback;

    /**
     * Set only in onCreate, and only on API 31 or later while BLUETOOTH_CONNECT is not yet
     * granted. Used to open and later close the headset profile proxy.
     */
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Filled asynchronously by serviceListener once the headset proxy connects, and cleared when
     * it disconnects. requestBluetoothPermission returns false at once while this is null.
     */
    private BluetoothHeadset bluetoothHeadset;

    /**
     * Called from onResume. If the subclass reports isEventHandled(null) as true, abnormal events
     * are removed before the shared adapter is bound to this recycler and listener. Subclasses
     * that override isEventHandled must therefore accept a null argument.
     */
    protected void setupRecycler(RecyclerView rv, AppBarAdapter.AppBarListener listener) {
        if (isEventHandled(null)) {
            clearAdapter();
        }
        adapter.bind(rv, listener);
    }

    /**
     * Called from onPause so that the shared adapter stops driving this activity's list; the next
     * activity to resume binds it again.
     */
    protected void releaseAdapter() {
        adapter.unbind();
    }

    /**
     * Hook that is false in the base class. When a subclass returns true, bar clicks that would
     * open the message list are suppressed (see onEventClick and handleNotificationFromBar).
     */
    protected boolean isInCall() {
        return false;
    }

    public boolean hasItems() {
        return adapter != null && adapter.getItemCount() > 0;
    }

    /**
     * Starts the looping ringtone only when the shared list has items and no call is in progress;
     * otherwise it stops any ringtone that is playing. Returning early when the player is already
     * playing keeps a second incoming event from restarting the sound.
     */
    public void playRingtone() {
        if (ringtonePlayer != null && ringtonePlayer.isPlaying()) {
            return;
        }
        if (adapter != null && adapter.getItemCount() > 0 && !isCallInProgress()) {
            ringtonePlayer = MediaPlayer.create(this, R.raw.ringtone);
            ringtonePlayer.setLooping(true);
            ringtonePlayer.start();
        } else {
            stopRingtone();
            return;
        }
        // The completion listener reads the static fields when it fires, so it sees removals made
        // after the ringtone started and stops the sound once the player is gone or the list is
        // empty.
        ringtonePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (ringtonePlayer == null || adapter.getItemCount() <= 0) {
                    stopRingtone();
                }
            }
        });
    }

    /**
     * Stops, releases and nulls the static player. Once the player is null a further call does
     * nothing, which lets lifecycle methods and list refreshes call it repeatedly.
     */
    public void stopRingtone() {
        if (ringtonePlayer != null) {
            ringtonePlayer.stop();
            ringtonePlayer.release();
            ringtonePlayer = null;
        }
    }

    /**
     * Keeps the ringtone in step with the list after each change. With a bound list, items present
     * and no call running, it calls cancelCheck on the adapter and rings only when notification is
     * true. Only the video-call and pair-invite subscribers pass true, so other events update the
     * bar silently. An empty list or a running call stops the ringtone, and a null recyclerView
     * falls through to refreshEmptyState.
     */
    private void refreshList(boolean notification) {
        if (recyclerView != null) {
            if (adapter.getItemCount() > 0 && !isCallInProgress()) {
                adapter.cancelCheck();
                if (notification) {
                    playRingtone();
                }
            } else {
                stopRingtone();
            }
        } else {
            refreshEmptyState();
        }
    }

    private void refreshEmptyState() {
        // Returns early only when the list exists and either has items or no call is running. From
        // refreshList this method is reached only with recyclerView null, so on that path the
        // ringtone is always stopped.
        if (recyclerView != null && (adapter.getItemCount() > 0 || !isCallInProgress())) {
            return;
        }
        stopRingtone();
    }

    /**
     * Removes the first video-call entry (type 2001) whose user id or union id equals the given
     * id, animating the removal. Nothing happens when no entry matches.
     */
    public void removeVideoCallOf(long userId) {
        int i = findUserIndex(userId);
        if (i >= 0) {
            adapter.removeItemAt(i, true);
        }
    }

    /**
     * Lets another component learn when the Bluetooth permission dialog has been answered; it is
     * called from onRequestPermissionsResult.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * Returns true only when a BLUETOOTH_CONNECT request dialog is actually launched. That needs a
     * connected headset proxy, API 31 or later and the permission still missing. It asks at most
     * once per calendar day, using the last request time kept in SharedPrefs and checked with
     * TimeUtils.isToday, and never again once the never-ask flag is stored. onCreate requests the
     * proxy only when the permission is missing, so an activity created with the permission
     * granted always gets false here.
     */
    public boolean requestBluetoothPermission() {
        if (bluetoothHeadset == null) {
            return false;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !PermissionUtils2.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            long time = SharedPrefs.getInstance().getLong("LAST_REQUEST_BLUETOOTH_PERMISSION");
            if (TimeUtils.isToday(time)) {
                return false;
            }
            if (SharedPrefs.getInstance().getBoolean("BLUETOOTH_CONNECT_NEVER_ASK")) {
                return false;
            }
            // Request code 8 is the value onRequestPermissionsResult checks to recognise the
            // answer to this request.
            ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.BLUETOOTH_CONNECT }, 8);
            // Stored right after the dialog is launched, so a second call later the same day
            // returns false without asking.
            SharedPrefs.getInstance().putLong("LAST_REQUEST_BLUETOOTH_PERMISSION", TimeUtils.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Guards the callback in onRequestPermissionsResult: it runs only when one is registered and
     * ActivityNavigator does not report this activity as gone.
     */
    private boolean shouldNotifyListener() {
        return refreshCallback != null && !ActivityNavigator.isActivityGone(this);
    }

    /**
     * Re-reads the connection state directly, for cases where no reconnect or no-internet event
     * has arrived since the activity was created.
     */
    private void syncTitleVisibility() {
        setTitleVisible(NetWorkStateManager.isConnected());
    }

    /**
     * titleView is shown only when the flag is false, that is, when NetWorkStateManager reports no
     * connection or NoInternetEvent has arrived. A reconnect passes true and hides it.
     */
    private void setTitleVisible(boolean visible) {
        ViewUtils.setVisible(titleView, !visible);
    }

    /**
     * Pushes the view below the status bar by setting its top margin to the status-bar height. The
     * cast requires the view's parent to use FrameLayout.LayoutParams. A view without layout
     * params is left as it is.
     */
    public void fitsBar(View view) {
        if (view != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            if (params != null) {
                params.topMargin = DimenUtils.getStatusBarHeight(this);
                view.requestLayout();
            }
        }
    }

    /**
     * emptyView acts here as the story-upload indicator. It is shown while StoryUploader reports
     * an upload and hidden when the upload succeeds or fails (see the three upload subscribers and
     * onStart/onStop).
     */
    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public boolean isBarEnabled() {
        return true;
    }

    /**
     * Hook read by onNotifyAdRefreshEvent; a subclass returns false to keep ad-refresh items out
     * of its bar.
     */
    public boolean allowAdRefresh() {
        return true;
    }

    /**
     * Runs only when DisplayUtil reports the custom height as below the screen's. It waits for the
     * first layout pass in which contentContainer has a non-zero height, records that height with
     * DisplayUtil.setCustomHeight, and then removes itself so the work happens once. Passes that
     * see height 0, before measuring, leave the listener in place.
     */
    private void ensureLayoutListener() {
        if (contentContainer != null && DisplayUtil.isCustomHeightBelowScreen()) {
            contentContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (contentContainer != null && contentContainer.getHeight() != 0) {
                        DisplayUtil.setCustomHeight(contentContainer.getHeight());
                        contentContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeated on every start, so a screen coming back to the front shows the current
        // connection state. If an upload is still running, its indicator is shown again.
        syncTitleVisibility();
        if (StoryUploader.getInstance().isUploading()) {
            showEmptyView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the upload indicator while the activity is stopped; onStart shows it again if the
        // upload has not finished.
        if (StoryUploader.getInstance().isUploading()) {
            hideEmptyView();
        }
    }

    /**
     * The three upload subscribers toggle the indicator whatever the value of isResumed, since
     * they do not check it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseReceiveStartUploadShotVideoEvent(StartUploadShotVideoEvent e) {
        showEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseReceiveUploadVideoSuccessEvent(UploadShotVideoSuccessEvent e) {
        hideEmptyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseReceiveUploadVideoFailedEvent(UploadShotVideoFailedEvent e) {
        hideEmptyView();
    }

    /**
     * Removes the video-call entry whose chat id matches a socket message with action "skip", the
     * action that sendSkipSignal puts in the messages it sends. Other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVideoCallAction(TypedSocketMessage message) {
        LogUtils.i("video---base---receiveVideoCallAction");
        if ("skip".equals(message.getAction())) {
            int i = findChatIndex(message.getChatId());
            if (i >= 0) {
                adapter.removeItemAt(i, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the base class version directly, because this class's setContentView(int) override
        // inflates into a stub that exists only after this base layout is set. Subclasses call
        // setContentView after super.onCreate to place their own layout.
        super.setContentView(2131558439);
        recyclerView = findView(R.id.rv_invite_call_base);
        contentContainer = findViewById(R.id.content_container);
        // The custom manager is vertical, with both stackFromEnd and reverseLayout set; together
        // these two flags decide at which edge the list is anchored and in which direction new bar
        // items stack.
        LinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);

        // Slide-in animations for added and removed items, both lasting animDuration.
        RecyclerView.ItemAnimator itemAnimator = new SlideInDownAnimator();
        itemAnimator.setRemoveDuration(animDuration);
        itemAnimator.setAddDuration(animDuration);
        recyclerView.setItemAnimator(itemAnimator);
        // Creates the shared adapter on first use. setupRecycler in onResume binds it, so this
        // call must run before the first resume.
        ensureAdapter(this);
        ensureLayoutListener();
        // fitsBar needs the parent of recyclerView to use FrameLayout.LayoutParams.
        fitsBar(recyclerView);

        emptyView = findView(R.id.empty_view);
        titleView = findView(R.id.title);
        fitsBar(titleView);

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded. It is undone in onDestroy rather than onPause, which is why the handlers test
        // isResumed themselves.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Opens the Bluetooth headset profile proxy only on API 31 or later while
        // BLUETOOTH_CONNECT is missing. The proxy arrives asynchronously in serviceListener, and
        // onDestroy closes it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S && !PermissionUtils2.hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            bluetoothAdapter = bluetoothManager.getAdapter();
            bluetoothAdapter.getProfileProxy(this, serviceListener, BluetoothProfile.HEADSET);
        }
    }

    protected void removeAllAbnormal() {
        // Removes quick-pair items from the shared bar, for subclasses that need to clear them.
        adapter.removeQuickPairEvents();
    }

    /**
     * ProfileUpdateEvent and EditProfileSuccessEvent share this method name. EventBus routes by
     * parameter type, so each overload receives only its own event. Only the second one also posts
     * ProgressBarDisMissEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileSuccessEvent(ProfileUpdateEvent e) {
        if (isResumed) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileSuccessEvent(EditProfileSuccessEvent e) {
        if (isResumed) {
            adapter.addBarEvent(e);
            refreshList(false);
            ProgressBarDisMissEvent.post();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        // Inflates the subclass layout into the stub of the base layout and applies window insets
        // to it. A ViewStub can be inflated once and then leaves the view hierarchy, so this
        // override supports a single call per activity.
        ViewStub stub = findView(R.id.app_bar_base_stub);
        stub.setLayoutResource(layoutResId);
        applyWindowInsets(stub.inflate());
    }

    @Override
    public void setContentView(View view) {
        // Adds the view at index 0 of contentContainer, ahead of the children the base layout
        // already holds, so those children are drawn above it. Before contentContainer is found,
        // the base implementation is used instead.
        if (contentContainer != null) {
            contentContainer.addView(view, 0);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * Creates the static adapter the first time any subclass is created; later activities reuse
     * the same instance.
     */
    private static void ensureAdapter(BaseInviteCallActivity activity) {
        if (adapter == null) {
            adapter = new AppBarAdapter();
        }
    }

    protected void clearAdapter() {
        // Reached from setupRecycler when isEventHandled(null) returns true.
        adapter.removeAbnormalEvents();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is static, so this also stops a ringtone that another activity started. The
        // method then unregisters from EventBus and closes the headset proxy if one was opened.
        stopRingtone();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bluetoothAdapter != null) {
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
        }
    }

    /**
     * Tells the other user's app to drop a call entry. After fetching that user's profile, it
     * continues only if ChatMessageManager accepts the user's IM id, device type and app version;
     * otherwise it falls into onError, which does nothing. It then sends a type-4 CommandMessage
     * wrapping a TypedSocketMessage with the given action and chat id, addressed to both IM ids,
     * without a result callback.
     */
    public void sendSkipSignal(String action, String chatId, int unionUid) {
        OtherUserManager.getInstance().fetchUser(unionUid, true, new ResultCallback2<UserProfile>() {
            @Override
            public void onResult(UserProfile user) {
                if (!ChatMessageManager.isSupportedVersion(user.getTxImId(), user.getDeviceType(), user.getAppVersion())) {
                    onError(null);
                    return;
                }
                CommandMessage message = new CommandMessage();
                message.setType(4);
                TypedSocketMessage socketMessage = new TypedSocketMessage();
                socketMessage.setAction(action);
                socketMessage.setChatId(chatId);
                message.setMsgObj(socketMessage);
                message.setReceiver(user.getImId());
                message.setTxReceiver(user.getTxImId());
                ChatMessageManager.getInstance().sendSocketCommand(message, null);
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Rejects a ringing video call from the bar. It posts VideoCallCancelEvent for the chat id and
     * sends "skip" to the caller, with the channel name in the chat-id field. It then asks the
     * server to cancel with app type, friend id and room id. On success a local push message with
     * payload {"status":false} is added to the conversation; failures and exceptions there are
     * ignored. The reject statistic is sent at once, before the network calls finish.
     */
    @Override
    public void onVideoCallRemind(VideoCallEvent event) {
        EventBus.getDefault().post(new VideoCallCancelEvent(event.getChatId()));
        sendSkipSignal("skip", event.getChannelName(), event.getUnionUid());
        RoomJoinRequest request = new RoomJoinRequest();
        request.setAppType(event.getAppType());
        request.setTargetId(event.getFriendId());
        request.setRoomId(event.getChannelName());
        ApiEndpointClient.getApiService().twoPCancelVideoCall(request, ApiEndpointClient.getAuthorizationHeader()).enqueue(new ApiEndpointClient.MonkeyCallback<TwoPCancelCallResponse>() {
            @Override
            public void onResponseSuccess(Call<TwoPCancelCallResponse> call, TwoPCancelCallResponse data) {
                try {
                    ConversationService.getInstance().getConversationDetail(event.getUnionUid(), new ResultCallback2<RichConversation>() {
                        @Override
                        public void onResult(RichConversation data) {
                            ChatMessageManager.getInstance().handlePushMessage(ResourceUtils.getStringById(2131954370), data.getConversationId(), data.getUser().getUnionUid(), "{\"status\":false}", 7, "", data.getUser().getSupportNewMessage());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void onResponseFail(Call<TwoPCancelCallResponse> call, Throwable throwable) {

            }
        });

        if (event.getUser() != null) {
            VideoChatStats.trackVideoChatReceivedClick(event.getUser(), event.getChannelName(), "reject");
        }
    }

    /**
     * Linear scan of the shared list for type 2001 entries. Each such entry must carry a user,
     * which onReceiveTwoPVideoCallEvent sets before adding it. A match on either the user id or
     * the union id counts, and -1 means no match.
     */
    public int findUserIndex(long unionUid) {
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            NotificationEvent event = adapter.getItem(i);
            if (event.getMsgType() == 2001) {
                if (unionUid == event.getUser().getUserId() || unionUid == event.getUser().getUnionUid()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 for a null chat id. Entries of type 2001 are cast to VideoCallEvent, so the
     * adapter must hold only that class under this type.
     */
    public int findChatIndex(String chatId) {
        if (chatId != null) {
            int size = adapter.getItemCount();
            for (int i = 0; i < size; i++) {
                PushMessage event = adapter.getItem(i);
                if (event.getMsgType() == 2001) {
                    if (chatId.equals(((VideoCallEvent) event).getChatId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Finds the first type 3 entry from the given sender; receiveFriendPairCancelEvent uses it to
     * remove a canceled invite.
     */
    public int findFriendIndex(int senderId) {
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            PushMessage event = adapter.getItem(i);
            if (event.getMsgType() == 3) {
                if (senderId == event.getSenderId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Finds the first type 131 entry from the given sender; receiveInvitedLeaveRoom uses it to
     * replace that entry with the leave event.
     */
    public int findType131Index(int senderId) {
        int size = adapter.getItemCount();
        for (int i = 0; i < size; i++) {
            PushMessage event = adapter.getItem(i);
            if (event.getMsgType() == 131) {
                if (senderId == event.getSenderId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Shows an incoming request to join the user's team. Events are dropped while paused or while
     * MatchBanHelper reports a ban. Quick-pair requests are dropped unless ChatStateService is in
     * the RVC state, which is what the empty branch does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplyJoinTeamEvent(TwoPPairApplyEvent event) {
        if (event == null) {
            return;
        }
        if (isResumed) {
            if (!isInCallOrWaiting()) {
                if (event.isQuickPair() && !ChatStateService.getInstance().isRvcState()) {
                } else {
                    // The reference is built from this and read at once, so it is never null here.
                    // The block only stops the event on PreVideoCallActivity and
                    // PreVideoReceiveActivity screens.
                    WeakReference<BaseInviteCallActivity> weakRef = new WeakReference<>(this);
                    BaseInviteCallActivity activity = weakRef.get();
                    if (activity != null) {
                        if (activity instanceof PreVideoCallActivity || activity instanceof PreVideoReceiveActivity) {
                            return;
                        }
                    }
                    OtherUserManager.getInstance().fetchUser(event.getApplyUnionUid(), true, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile user) {
                            event.setUser(user);
                            LogUtils.e("states: isIdle? " + ChatStateService.getInstance().isCode0() + ",isMatching? " + ChatStateService.getInstance().isCode10());
                            ChatStateLogger.log("onInviteAcceptNewEvent " + ChatStateService.getInstance().getState().name);
                            ChatStateLogger.log("onInviteAcceptNewEvent " + ChatStateService.getInstance().isPastRinging() + " " + ChatStateService.getInstance().isBelowTalking());
                            // Runs after the profile arrives, without checking isResumed again. A
                            // state past ringing but below talking parks the request in
                            // PendingPairEvents instead of showing it; otherwise it goes into the
                            // bar.
                            if (ChatStateService.getInstance().isPastRinging() && ChatStateService.getInstance().isBelowTalking()) {
                                ChatStateLogger.log("matchIsOldJoinMode updateWaitEvent");
                                PendingPairEvents.getInstance().setApplyEvent(event);
                                return;
                            }
                            ChatStateLogger.log("onInviteAcceptNewEvent " + ChatStateService.getInstance().getState().name);
                            adapter.addBarEvent(event);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAllowRoomEvent(InviteAgreeInvitedJoinRoomEvent2 event) {
        // When the invited-join-room agreement arrives, all bar items of type -108 are cleared.
        removeTypeMinus108();
    }

    /**
     * Shows or auto-accepts a friend's acceptance of a pair invite. It uses the same pause, ban,
     * quick-pair and screen filters as onApplyJoinTeamEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteAcceptNewEvent(TwoPPairAcceptedNewEvent event) {
        if (event == null) {
            return;
        }
        if (isResumed) {
            if (!isInCallOrWaiting()) {
                if (event.isQuickPair() && !ChatStateService.getInstance().isRvcState()) {
                } else {
                    ChatStateLogger.log("onInviteAcceptNewEvent 111    " + ChatStateService.getInstance().getState().name);
                    WeakReference<BaseInviteCallActivity> weakRef = new WeakReference<>(this);
                    BaseInviteCallActivity activity = weakRef.get();
                    if (activity != null) {
                        if (activity instanceof PreVideoCallActivity || activity instanceof PreVideoReceiveActivity) {
                            return;
                        }
                    }
                    // Seconds since the invite was sent; an inviteAt of 0 is reported as 0.
                    // Example: now 1000 and inviteAt 970 give 30.
                    int duration = (int) (TimeUtils.currentTimeSeconds() - event.getInviteAt());
                    SquadStats.trackDuoGroupReceived(event.getInviteAt() == 0 ? 0 : duration, event.getInvitedId(), event.isPcIng());
                    // A quick pair in the RVC state goes straight to DuoManager.onSwiftDuo and
                    // never reaches the bar.
                    if (event.isQuickPair() && ChatStateService.getInstance().isRvcState()) {
                        DuoManager.INSTANCE.onSwiftDuo(event);
                        return;
                    }
                    OtherUserManager.getInstance().fetchUser(event.getInvitedUnionUid(), true, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile user) {
                            event.setUser(user);
                            LogUtils.e("states: isIdle? " + ChatStateService.getInstance().isCode0() + ",isMatching? " + ChatStateService.getInstance().isCode10() + ",isPcIng? " + !event.isPcIng() + ",canDirectStart? " + event.canDirectStart() + ",isColdStart? " + event.isColdStart());
                            ChatStateLogger.log("onInviteAcceptNewEvent " + ChatStateService.getInstance().getState().name);
                            ChatStateLogger.log("onInviteAcceptNewEvent " + ChatStateService.getInstance().isPastRinging() + " " + ChatStateService.getInstance().isBelowTalking());
                            // Parks the event only when isTeamJoinMode is also true. The base
                            // class never returns true, so only subclasses can take this path.
                            if (ChatStateService.getInstance().isPastRinging() && ChatStateService.getInstance().isBelowTalking() && isTeamJoinMode()) {
                                ChatStateLogger.log("matchIsOldJoinMode updateWaitEvent");
                                PendingPairEvents.getInstance().setAcceptedEvent(event);
                            } else {
                                ChatStateLogger.log("onInviteAcceptNewEvent " + ChatStateService.getInstance().getState().name);
                                // Busy and not PC: the invite is auto-joined when canDirectStart,
                                // isCode9 or isCode10 holds and it is not a cold start. In that
                                // case it records auto_join statistics with the elapsed seconds,
                                // turns on top tips, marks the response AUTO and posts
                                // VideoChatAcceptEvent. Otherwise it is shown in the bar with a
                                // show duration of 5000.
                                if (ChatStateService.getInstance().isBusy() && !event.isPcIng()) {
                                    if ((event.canDirectStart() || ChatStateService.getInstance().isCode9() || ChatStateService.getInstance().isCode10()) && !event.isColdStart()) {
                                        Map<String, String> data = new HashMap<>();
                                        data.put("invitee_id", String.valueOf(event.getInvitedId()));
                                        data.put("sponsor_response_result", "auto_join");
                                        data.put("sponsor_status", "free");
                                        data.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - event.getInviteAt()));
                                        SquadStats.trackDuoGroupResponse(data);
                                        event.setShowInviteTopTips(true);
                                        event.setResponseType(AppConstants.AcceptMode.AUTO);
                                        VideoChatAcceptEvent.post(event);
                                    } else {
                                        event.setShowDuration(5000);
                                        adapter.addBarEvent(event);
                                    }
                                } else {
                                    // Not busy, or a PC invite: always shown in the bar, carrying
                                    // the isOldOneP flag and a show duration of 5000.
                                    LogUtils.d("isConnected:" + ChatStateService.getInstance().isRvcState() + ",isTwoDuo: " + DuoManager.INSTANCE.isInSquad());
                                    event.setOldOneP(isOldOneP());
                                    event.setShowDuration(5000);
                                    adapter.addBarEvent(event);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Hook read by onInviteAcceptNewEvent. Returning true lets an acceptance that arrives between
     * ringing and talking be parked in PendingPairEvents.
     */
    protected boolean isTeamJoinMode() {
        ChatStateLogger.log("matchIsOldJoinMode Base ()");
        return false;
    }

    /**
     * Copied onto acceptance events that go to the bar when the user is not busy or the invite is
     * PC.
     */
    protected boolean isOldOneP() {
        return false;
    }

    public boolean isRvcState() {
        return ChatStateService.getInstance().isRvcState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPCMoneyNotEnoughEvent(PCMoneyNotEnoughEvent e) {
        // Shows the not-enough-money item only while resumed; a call in progress does not block
        // it.
        if (isResumed) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
    }

    /**
     * The eight subscribers from here to onReceiveTextMessageEvent all go through handleDmEvent,
     * so they share its resume, handled and screen filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMutualFollowEvent(MutualFollowEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLikeMomentEvent(LikeMomentEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFollowEvent(FollowEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDMUserEvent(DMUserEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDMRecentMatchEvent(DMRecentMatchEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDMQuestionStickertEvent(DMQuestionStickerEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDMMomentEvent(DMMomentEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTextMessageEvent(ReceiveMessageEvent e) {
        handleDmEvent(e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveVerificationStatusUpdateEvent(VerificationStatusUpdateEvent e) {
        // Shows the item only while resumed, not calling and not in the RVC state. The request to
        // CurrentUserManager to refresh the current user is made every time, even when the item is
        // dropped.
        if (isResumed && !isCallInProgress() && !isRvcState()) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
        CurrentUserManager.getInstance().refreshCurrentUser(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfileFailEvent(EditProfileFailEvent e) {
        if (isResumed) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
    }

    /**
     * Hook that is true in the base class. When it returns false, click, shown and accept actions
     * are handed to deferEvent instead of running. deferEvent is empty here, so a subclass that
     * returns false must also override deferEvent or those actions never run.
     */
    protected boolean shouldHandleNow(NotificationEvent e) {
        return true;
    }

    /**
     * Adds a DM-style event while resumed, unless isEventHandled claims it. An event without a
     * user first fetches the profile without forcing a reload; a null profile or an error drops
     * the event.
     */
    private void handleDmEvent(NotificationEvent e) {
        if (isResumed && !isEventHandled(e)) {
            if (e.getUser() == null) {
                // Captured before the asynchronous fetch so that the callback can tell whether
                // this activity still exists when the profile arrives.
                WeakReference<BaseInviteCallActivity> weakRef = new WeakReference<>(this);
                OtherUserManager.getInstance().fetchUser(e.getUnionUid(), false, new ResultCallback2<UserProfile>() {
                    @Override
                    public void onResult(UserProfile user) {
                        if (user != null) {
                            e.setUser(user);
                            BaseInviteCallActivity activity = weakRef.get();
                            if (activity != null) {
                                if (activity instanceof PreVideoCallActivity || activity instanceof PreVideoReceiveActivity) {
                                    return;
                                }
                            }
                            if (activity == null) {
                                // The activity is gone: post the event again for whoever shows the bar now.
                                e.post();
                            } else if (!activity.isEventHandled(e)) {
                                adapter.addBarEvent(e);
                                activity.refreshList(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
            } else {
                adapter.addBarEvent(e);
                refreshList(false);
            }
        }
    }

    /**
     * Hook that is false in the base class. It is called with real events and, from setupRecycler,
     * with null.
     */
    protected boolean isEventHandled(NotificationEvent e) {
        return false;
    }

    /**
     * Receives an event and the action that should run for it later; the base class drops both.
     */
    protected void deferEvent(NotificationEvent e, Runnable r) {

    }

    /**
     * Incoming video call. It is dropped while paused or calling. After the conversation detail
     * loads, a TextChatActivity opens the pre-video receive screen directly instead of using the
     * bar. Any other screen attaches the user, adds the call and passes true to refreshList so the
     * ringtone plays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveTwoPVideoCallEvent(VideoCallEvent event) {
        LogUtils.i("video---base---接收到视频邀请" + event);
        if (event == null) {
        } else {
            if (isResumed) {
                if (!isCallInProgress()) {
                    int unionUid = event.getUnionUid();
                    ConversationService.getInstance().getConversationDetail(unionUid, new ResultCallback2<RichConversation>() {
                        @Override
                        public void onResult(final RichConversation data) {
                            if (BaseInviteCallActivity.this instanceof TextChatActivity) {
                                VideoChatStats.trackVideoChatReceived(data.getUser(), event.getChannelName());
                                ActivityNavigator.openPreVideoReceive(BaseActivity.getCurrentActivity(), data, true, false);
                            } else {
                                event.setUser(data.getUser());
                                adapter.addBarEvent(event);
                                refreshList(true);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSuperLikeAwardEvent(SuperLikeAwardEvent e) {
        // Super-like awards are shown only while resumed and no call is running.
        if (isResumed && !isCallInProgress()) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFriendAddedEvent(FriendAddedEvent e) {
        if (isResumed && !isCallInProgress()) {
            // Fetches with a forced reload. The result is added without checking resume or call
            // state again, and an error drops the event.
            OtherUserManager.getInstance().fetchUser(e.getUnionUid(), true, new ResultCallback2<UserProfile>() {
                @Override
                public void onResult(UserProfile user) {
                    e.setUser(user);
                    adapter.addBarEvent(e);
                    refreshList(false);
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }

    protected void clearPending() {
        // Removes pending team-apply items from the bar, for subclasses to call.
        adapter.removeTwoPApplyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearVideoCall(VideoCallConnectSuccessEvent event) {
        LogUtils.i("video---base---连接视频成功");
        // A connected video call clears the whole bar, and through resetList this also stops the
        // ringtone.
        resetList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFriendPairCancelEvent(TwoPPairCancelEvent event) {
        // A friend id of 0 or less is ignored; otherwise the first type 3 entry from that friend
        // is removed.
        if (event.getFriendId() <= 0) {
        } else {
            int i = findFriendIndex(event.getFriendId());
            if (i >= 0) {
                adapter.removeItemAt(i, true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveInvitedLeaveRoom(final TwoPInvitedLeaveRoomEvent event) {
        if (isResumed) {
            if (event == null) {
            } else {
                // Removes the invitee's type 131 entry first, then adds the leave event once the
                // profile fetch ends. The error callback adds it without a user, so the event is
                // shown either way.
                int i = findType131Index(event.getInvitedId());
                if (i >= 0) {
                    adapter.removeItemAt(i, true);
                }
                OtherUserManager.getInstance().fetchUser(event.getInvitedUnionUid(), false, new ResultCallback2<UserProfile>() {
                    @Override
                    public void onResult(UserProfile user) {
                        event.setUser(user);
                        adapter.addBarEvent(event);
                        refreshList(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        adapter.addBarEvent(event);
                        refreshList(false);
                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        // The flag is set before the adapter is bound and before super.onResume, so anything
        // running during the resume already sees the activity as resumed.
        isResumed = true;
        setupRecycler(recyclerView, this);
        super.onResume();
    }

    /**
     * Hook called after ReConnectSuccessEvent, once the offline title has been hidden.
     */
    protected void onReconnectSuccess() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveReConnectSuccessEvent(ReConnectSuccessEvent e) {
        // true means the network is back, which hides titleView.
        setTitleVisible(true);
        onReconnectSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveNoInternetEvent(NoInternetEvent e) {
        setTitleVisible(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSessionConnectingEvent(SessionConnectingEvent e) {
        // A session that starts connecting clears the bar the same way a connected call does.
        resetList();
    }

    /**
     * Empties the shared adapter, which affects every activity since it is static, and redraws the
     * list. The refreshList call then stops the ringtone, because the list is now empty.
     */
    public void resetList() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        refreshList(false);
    }

    @Override
    protected void onPause() {
        // Cleared first, so events delivered while pausing are dropped. The adapter is unbound
        // only after super.onPause has run.
        isResumed = false;
        super.onPause();
        releaseAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveInviteSentEvent(final TwoPPairEvent event) {
        LogUtils.i("video---base---onReceiveInviteSentEvent");
        if (event == null) {
        } else {
            // Pairing and ban state are checked both before and after the profile fetch, because
            // either can change while the request is in flight. A shown invite rings and logs
            // "notification_pair_show".
            if (isResumed && !isPairing() && !isInCallOrWaiting()) {
                OtherUserManager.getInstance().fetchUser(event.getUnionUid(), true, new ResultCallback2<UserProfile>() {
                    @Override
                    public void onResult(UserProfile user) {
                        if (!isPairing() && !isInCallOrWaiting()) {
                            event.setUser(user);
                            adapter.addBarEvent(event);
                            refreshList(true);
                            AnalyticsTracker.getInstance().trackEvent("notification_pair_show", "status", "online");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSuperDMEvent(final SuperDMEvent event) {
        if (isResumed && !isCallInProgress() && !isRvcState()) {
            if (!isEventHandled(event)) {
                // adapter.shouldShowSuperDm filters before any network call. After the fetch, the
                // resume, call, RVC and handled checks are repeated, and a null profile drops the
                // event.
                if (adapter.shouldShowSuperDm(event)) {
                    OtherUserManager.getInstance().fetchUser(event.getUnionUid(), false, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile user) {
                            if (!isResumed || isCallInProgress() || isRvcState()) {
                            } else {
                                if (!isEventHandled(event)) {
                                    if (user == null) {
                                    } else {
                                        event.setUser(user);
                                        adapter.addBarEvent(event);
                                        refreshList(false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMonkeyChatPairEvent(final MCPairEvent event) {
        if (event == null) {
        } else {
            if (isResumed) {
                if (!isCallInProgress()) {
                    OtherUserManager.getInstance().fetchUser(event.getUnionUid(), false, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile user) {
                            // Calling state and a null profile are checked again after the fetch.
                            // A shown pair item also triggers the onMonkeyPairRefresh hook.
                            if (isCallInProgress() || user == null) {
                            } else {
                                event.setUser(user);
                                adapter.addBarEvent(event);
                                refreshList(false);
                                BaseInviteCallActivity.this.onMonkeyPairRefresh();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Hook run after a pair event has been added to the bar; empty in the base class.
     */
    protected void onMonkeyPairRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMonkeyChatExpireEvent(final MCExpireEvent event) {
        if (event == null) {
        } else {
            if (isResumed) {
                if (!isCallInProgress()) {
                    OtherUserManager.getInstance().fetchUser(event.getUnionUid(), true, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile user) {
                            // Same checks as the pair event, but the profile fetch here forces a
                            // reload.
                            if (isCallInProgress() || user == null) {
                            } else {
                                event.setUser(user);
                                adapter.addBarEvent(event);
                                refreshList(false);
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCommonNotification(InnerCommonNotificationEvent e) {
        // Null events are ignored. Others are shown while resumed and no call is running.
        if (e == null) {
        } else {
            if (isResumed && !isCallInProgress()) {
                adapter.addBarEvent(e);
                refreshList(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePurchaseFailEvent(LoadingDialog event) {
        if (isResumed) {
            adapter.addBarEvent(event);
            refreshList(false);
        }
    }

    /**
     * Both purchase results go straight into the bar while resumed. The success case also asks
     * AdConfigManager to refresh its max config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePurchaseSuccessEvent(DialogHelper event) {
        if (isResumed) {
            adapter.addBarEvent(event);
            refreshList(false);
            AdConfigManager.getInstance().refreshAdMaxConfig(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTwoPVideoCallCancelEvent(VideoCallCanceledEvent event) {
        LogUtils.i("video---base---多人视频邀请取消" + event);
        if (event == null) {
        } else {
            // A canceled call is removed through findUserIndex, matching the friend id against
            // user id or union id.
            removeVideoCallOf(event.getFriendId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyAdRefreshEvent(final NotifyAdRefreshNotificationEvent e) {
        // Shown only while resumed and when the subclass allows ad refresh.
        if (isResumed && allowAdRefresh()) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeCoinsEvent(FreeCoinsNotificationEvent event) {
        if (isResumed) {
            adapter.addBarEvent(event);
            refreshList(false);
        }
    }

    /**
     * Both outcomes of accepting a pair invite, failure and success, clear the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAcceptPairInviteFailEvent(AcceptPairInviteFailEvent event) {
        resetList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAcceptPairInviteOKEvent(AcceptPairInviteOKEvent event) {
        resetList();
    }

    @Override
    public void onVideoCallEvent(VideoCallEvent e) {
        // A timed-out call item is turned into VideoCallTimeOutEvent for its chat id.
        EventBus.getDefault().post(new VideoCallTimeOutEvent(e.getChatId()));
    }

    @Override
    public void onVideoCallChanged(VideoCallEvent event) {
        // Accepts now, or hands the accept to deferEvent when shouldHandleNow says to wait.
        if (shouldHandleNow(event)) {
            acceptVideoCall(event);
        } else {
            deferEvent(event, new Runnable() {
                @Override
                public void run() {
                    acceptVideoCall(event);
                }
            });
        }
    }

    /**
     * Stops the ringtone and clears the bar before loading the conversation, so nothing keeps
     * ringing while the next screen opens. ScheduledStats.stop and the accept statistic run right
     * away, before that load finishes.
     */
    protected void acceptVideoCall(VideoCallEvent event) {
        LogUtils.i("video---base---点击接受视频邀请---" + event);
        stopRingtone();
        resetList();
        int unionUid = event.getUnionUid();
        ConversationService.getInstance().getConversationDetail(unionUid, new ResultCallback2<RichConversation>() {
            @Override
            public void onResult(final RichConversation data) {
                // For a PC peer, a current user is required. The accept event is posted only if
                // gems cover the fee, and both screen flags are true when they do not. Example:
                // gems 30 and fee 50 give no event and flags true/true; gems 60 posts the event
                // and passes false/false.
                if (data.getUser().getIsPcGirl()) {
                    CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        if (currentUser.getGems() >= data.getUser().getPcFee()) {
                            NotificationEvent notificationEvent = event.getAcceptEvent();
                            notificationEvent.setUser(data.getUser());
                            // Sticky, so the pre-video screen opened next still receives the event
                            // when it registers, even though the event is posted before that
                            // screen exists.
                            EventBus.getDefault().postSticky(notificationEvent);
                        }
                        ActivityNavigator.openPreVideoReceive(BaseActivity.getCurrentActivity(), data, currentUser.getGems() < data.getUser().getPcFee(), currentUser.getGems() < data.getUser().getPcFee());
                    }
                } else {
                    VideoCallAcceptEvent acceptEvent = event.getAcceptEvent();
                    EventBus.getDefault().postSticky(acceptEvent);
                    ActivityNavigator.openPreVideoReceive(BaseActivity.getCurrentActivity(), data, false, false);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });

        ScheduledStats.stop();

        if (event.getUser() != null) {
            VideoChatStats.trackVideoChatReceivedClick(event.getUser(), event.getChannelName(), "accept");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWaitingAllowEvent(WaitingAllowNotificationEvent e) {
        if (isResumed) {
            adapter.addBarEvent(e);
            refreshList(false);
        }
    }

    @Override
    public void onTwoPAccepted(TwoPPairAcceptedNewEvent event) {
        // An invite acceptance the bar reports as timed out is accepted automatically with mode
        // AUTO_ACCEPT.
        ChatStateLogger.log("onInviteJoinRoomTimeOut");
        event.setResponseType(AppConstants.AcceptMode.AUTO_ACCEPT);
        VideoChatAcceptEvent.post(event);
    }

    @Override
    public void onTwoPJoinAccepted(TwoPPairApplyEvent event, String source) {
        // Forwards a non-null team-apply acceptance as VideoChatApplyJoinEvent; the source string
        // is not passed on.
        if (event != null) {
            VideoChatApplyJoinEvent.post(event);
        }
    }

    /**
     * Records a manual refusal with squad size and squad id, when present, then tells the server
     * with source 1. event.getUser() must be non-null.
     */
    @Override
    public void onTwoPAcceptedTaken(TwoPPairAcceptedNewEvent event) {
        Map<String, String> data = new HashMap<>();
        data.put("result", "failed");
        data.put("failed_reason", AppConstants.RefuseReason.REFUSE);
        data.put("response_type", AppConstants.AcceptMode.MANUAL);
        data.put("invitee_id", String.valueOf(event.getUser().getUserId()));
        DuoManager duoManager = DuoManager.INSTANCE;
        data.put("squad_size", String.valueOf(duoManager.getSquadState().getRoomMode()));
        String squadId = duoManager.getSquadState().getTeamId();
        if (!TextUtils.isEmpty(squadId)) {
            data.put("squad_id", squadId);
        }
        SquadStats.trackSquadJoinResponse(data);
        InviteSourceRequest request = new InviteSourceRequest();
        request.setInvitedUnionUid(event.getInvitedUnionUid());
        request.setSource(1);
        HSeriesApiEndpointClient.getApiService().twoPInviteReject(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDataChanged() {
        // The adapter reports list changes here so that the ringtone follows additions and
        // removals made inside it.
        refreshList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInAppbarSimpleEvent(StatusEvent event) {
        // Status and title items are added while resumed, with no call-state check.
        if (isResumed) {
            adapter.addBarEvent(event);
            refreshList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInAppbarSimpleTitleEvent(TitleEvent event) {
        if (isResumed) {
            adapter.addBarEvent(event);
            refreshList(false);
        }
    }

    /**
     * These three helpers remove every bar item of one message type (235, 131 or -108);
     * removeTypeMinus108 is also used by receiveAllowRoomEvent.
     */
    protected void removeType235() {
        adapter.removeEventsByType(235);
    }

    protected void removeType131() {
        adapter.removeEventsByType(131);
    }

    protected void removeTypeMinus108() {
        adapter.removeEventsByType(-108);
    }

    protected void setBarSuspended(boolean suspended) {
        // Forwards the suspended flag to the shared adapter, so it affects the bar in every
        // activity.
        adapter.setSuspended(suspended);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 8 matches the request from requestBluetoothPermission. An empty result,
        // such as an interrupted request, is ignored.
        if (requestCode == 8) {
            if (grantResults.length > 0) {
                boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT);
                // A denial with no rationale to show is taken as "don't ask again". The stored
                // flag then stops requestBluetoothPermission for good.
                if (!granted && !showRationale) {
                    SharedPrefs.getInstance().putBoolean("BLUETOOTH_CONNECT_NEVER_ASK", true);
                }
                if (shouldNotifyListener()) {
                    refreshCallback.onRefresh();
                }
            }
        }
    }

    public void handleIntent() {
        // Saves this screen's intent with RestoreIntentManager before pair handling; subclasses
        // can supply a different intent through getExtraIntent.
        RestoreIntentManager.getInstance().saveRestoreIntent(this, getExtraIntent());
    }

    public Intent getExtraIntent() {
        return getIntent();
    }

    /**
     * Answers from MatchBanHelper's match-ban state alone.
     */
    public boolean isInCallOrWaiting() {
        return MatchBanHelper.INSTANCE.hasMatchBan();
    }

    public boolean isPairing() {
        return ChatStateService.getInstance().isPairingState();
    }

    public boolean isCallInProgress() {
        return ChatStateService.getInstance().isCalling();
    }

    @Override
    public void onEventDefault(NotificationEvent e) {
    }

    /**
     * Routes a bar click by message type. Types -100 and 28 or 30 to 33 open the message list
     * unless isInCall. Types 23, 34 and 42 open the sender's chat through
     * handleNotificationFromBar, and types 29 and 35 open notifications. Any other type does
     * nothing.
     */
    @Override
    public void onEventClick(NotificationEvent e) {
        boolean immediate = shouldHandleNow(e);
        Runnable action = null;
        switch (e.getMsgType()) {
            case -100: {
                if (immediate) {
                    if (!isInCall()) {
                        ActivityNavigator.openMessageListVideoChat(BaseInviteCallActivity.this);
                    }
                } else {
                    action = new Runnable() {
                        @Override
                        public void run() {
                            if (!isInCall()) {
                                ActivityNavigator.openMessageListVideoChat(BaseInviteCallActivity.this);
                            }
                        }
                    };
                }
                // The click statistic is reported whether the action runs now or is deferred.
                ChatStats.reportBarClick("type1_combine");
                break;
            }
            case 28:
            case 30:
            case 31:
            case 32:
            case 33: {
                if (immediate) {
                    if (!isInCall()) {
                        ActivityNavigator.openMessageListVideoChat(BaseInviteCallActivity.this);
                    }
                } else {
                    action = new Runnable() {
                        @Override
                        public void run() {
                            if (!isInCall()) {
                                ActivityNavigator.openMessageListVideoChat(BaseInviteCallActivity.this);
                            }
                        }
                    };
                }
                // A mock group is reported as the combined kind.
                ChatStats.reportBarClick(!e.isMockGroup() ? "type1_notcombine" : "type1_combine");
                break;
            }
            case 23:
            case 34: {
                if (immediate) {
                    handleNotificationFromBar(e);
                } else {
                    action = new Runnable() {
                        @Override
                        public void run() {
                            handleNotificationFromBar(e);
                        }
                    };
                }
                ChatStats.reportBarClick(!e.isMockGroup() ? "type2" : "type1_combine");
                break;
            }
            case 42: {
                if (immediate) {
                    handleNotificationFromBar(e);
                } else {
                    action = new Runnable() {
                        @Override
                        public void run() {
                            handleNotificationFromBar(e);
                        }
                    };
                }
                break;
            }
            case 29:
            case 35: {
                if (immediate) {
                    ActivityNavigator.openNotifications(this);
                } else {
                    action = new Runnable() {
                        @Override
                        public void run() {
                            ActivityNavigator.openNotifications(BaseInviteCallActivity.this);
                        }
                    };
                }
                break;
            }
        }
        // Only cases that built an action reach deferEvent, so unknown types are never deferred.
        if (!immediate && action != null) {
            deferEvent(e, action);
        }
    }

    @Override
    public void onEventShown(NotificationEvent e) {
        // Unlike onEventClick, it applies handleNotificationFromBar to every type, either now or
        // through deferEvent.
        boolean immediate = shouldHandleNow(e);
        Runnable action = null;
        if (immediate) {
            handleNotificationFromBar(e);
        } else {
            action = new Runnable() {
                @Override
                public void run() {
                    handleNotificationFromBar(e);
                }
            };
            deferEvent(e, action);
        }
    }

    @Override
    public void onTwoPPairEvent(TwoPPairEvent event) {
        // Auto-refuses a pair invite through the server and records the refusal as coming from the
        // bar.
        MessageCodeRequest request = new MessageCodeRequest();
        request.setCode(event.getCode());
        Callback<HttpResponse<ResponseConstants>> callback = new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
            }
        };
        if (!TextUtils.isEmpty(event.getRoomId())) {
            request.setRoomId(event.getRoomId());
            // A room id also triggers RejectJoinRoomEvent, so listeners can leave the pending
            // room.
            EventBus.getDefault().post(new RejectJoinRoomEvent());
        }
        // The server is sent -1 when there is no message id. Example: 0 becomes -1, and 42 stays
        // 42.
        request.setMessageId(event.getMessageId() != 0 ? event.getMessageId() : -1);
        HSeriesApiEndpointClient.getApiService().twoPReject(request).enqueue(callback);

        Map<String, String> data = new HashMap<>();
        data.put("squad_status", ChatStateService.getInstance().getStateLabel());
        data.put("result", "failed");
        data.put("inviter_id", String.valueOf(event.getFriendId()));
        data.put("response_source", "bar");
        data.put("failed_reason", AppConstants.RefuseReason.AUTO_REFUSE);
        SquadStats.trackSquadInviteResponse(data);
    }

    @Override
    public void onTwoPAcceptedEvent(final TwoPPairAcceptedNewEvent event) {
        // Manual accept. It subscribes to the inviter's online status, posts the accept if the
        // user is online, and otherwise records an offline refusal and shows a toast with the
        // user's first name.
        event.setResponseType(AppConstants.AcceptMode.MANUAL);
        OnlineStatusManager.getInstance().subscribeSingleStatus(event.getUser().getTxImId(), new EmptyResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                super.onResult(data);
                if (OnlineStatusManager.getInstance().isUserOnlineById(event.getUser().getTxImId())) {
                    VideoChatAcceptEvent.post(event);
                } else {
                    Map<String, String> rejectData = new HashMap<>();
                    rejectData.put("result", "failed");
                    rejectData.put("failed_reason", AppConstants.RefuseReason.OFFLINE);
                    rejectData.put("response_type", AppConstants.AcceptMode.MANUAL);
                    rejectData.put("invitee_id", String.valueOf(event.getUser().getUserId()));
                    String squadId = DuoManager.INSTANCE.getSquadState().getTeamId();
                    if (!TextUtils.isEmpty(squadId)) {
                        rejectData.put("squad_id", squadId);
                    }
                    rejectData.put("squad_size", String.valueOf(DuoManager.INSTANCE.getSquadState().getRoomMode()));
                    SquadStats.trackSquadJoinResponse(rejectData);
                    ToastUtils2.showCenterText(ResourceUtils.getFormattedString(2131954138, event.getUser().getFirstName()));
                }
            }
        });
    }

    @Override
    public void onTwoPPairGone(final TwoPPairEvent event) {
        // Handles the pair item at once or hands it to deferEvent when shouldHandleNow says to
        // wait.
        boolean immediate = shouldHandleNow(event);
        Runnable action = null;
        if (immediate) {
            handleTwoPPairFromBar(event);
        } else {
            action = new Runnable() {
                @Override
                public void run() {
                    handleTwoPPairFromBar(event);
                }
            };
            deferEvent(event, action);
        }
    }

    @Override
    public void onBarShown(String from) {
        // Opens the currency page, passing on the bar's source string.
        ActivityNavigator.openCurrencyPage(this, from);
    }

    @Override
    public void onListEmpty() {
        // Opens the rewarded ad only when its video is ready; otherwise it shows a toast and
        // returns.
        if (!AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getNoticeAdId())) {
            CustomToast.showResourceToast(2131951662);
            return;
        }
        ActivityNavigator.openRewardedAds(this, AdConfigManager.getInstance().getNoticeAdId(), "notify_rv_ad");
    }

    /**
     * Auto-refuses a team apply. It records statistics with elapsed seconds, posts
     * RejectJoinRoomEvent for quick pairs, and tells the server with source 2. onTwoPApplyReceived
     * does the same but records REFUSE instead of AUTO_REFUSE.
     */
    @Override
    public void onTwoPApplyEvent(final TwoPPairApplyEvent event) {
        if (event == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("applicant_id", String.valueOf(event.getApplyUid()));
        String squadId = DuoManager.INSTANCE.getSquadState().getTeamId();
        if (!TextUtils.isEmpty(squadId)) {
            data.put("squad_id", squadId);
        }
        data.put("result", "failed");
        data.put("failed_reason", AppConstants.RefuseReason.AUTO_REFUSE);
        data.put("squad_status", ChatStateService.getInstance().getRvcLabel());
        data.put("response_source", "bar");
        data.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - event.getApplyAt()));
        SquadStats.trackSquadApplyResponse(data);

        if (event.isQuickPair()) {
            EventBus.getDefault().post(new RejectJoinRoomEvent());
        }
        Callback<HttpResponse<ResponseConstants>> callback = new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
            }
        };
        InviteSourceRequest request = new InviteSourceRequest();
        request.setInvitedUnionUid(event.getApplyUnionUid());
        request.setSource(2);
        HSeriesApiEndpointClient.getApiService().twoPInviteReject(request).enqueue(callback);
    }

    @Override
    public void onTwoPApplyReceived(TwoPPairApplyEvent event) {
        if (event == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("applicant_id", String.valueOf(event.getApplyUid()));
        String squadId = DuoManager.INSTANCE.getSquadState().getTeamId();
        if (!TextUtils.isEmpty(squadId)) {
            data.put("squad_id", squadId);
        }
        data.put("result", "failed");
        data.put("failed_reason", AppConstants.RefuseReason.REFUSE);
        data.put("squad_status", ChatStateService.getInstance().getRvcLabel());
        data.put("response_source", "bar");
        data.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - event.getApplyAt()));
        SquadStats.trackSquadApplyResponse(data);
        if (event.isQuickPair()) {
            EventBus.getDefault().post(new RejectJoinRoomEvent());
        }
        Callback<HttpResponse<ResponseConstants>> callback = new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
            }
        };
        InviteSourceRequest request = new InviteSourceRequest();
        request.setInvitedUnionUid(event.getApplyUnionUid());
        request.setSource(2);
        HSeriesApiEndpointClient.getApiService().twoPInviteReject(request).enqueue(callback);
    }

    /**
     * Manual refusal of a pair invite. It matches onTwoPPairEvent except that it records REFUSE
     * and the response duration in seconds.
     */
    @Override
    public void onTwoPPairReceivedEvent(TwoPPairEvent event) {
        MessageCodeRequest request = new MessageCodeRequest();
        request.setCode(event.getCode());
        Callback<HttpResponse<ResponseConstants>> callback = new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
            }
        };
        if (!TextUtils.isEmpty(event.getRoomId())) {
            request.setRoomId(event.getRoomId());
            EventBus.getDefault().post(new RejectJoinRoomEvent());
        }
        request.setMessageId(event.getMessageId() != 0 ? event.getMessageId() : -1);
        HSeriesApiEndpointClient.getApiService().twoPReject(request).enqueue(callback);
        Map<String, String> data = new HashMap<>();
        data.put("squad_status", ChatStateService.getInstance().getStateLabel());
        data.put("response_source", "bar");
        data.put("result", "failed");
        data.put("inviter_id", String.valueOf(event.getFriendId()));
        data.put("failed_reason", AppConstants.RefuseReason.REFUSE);
        data.put("response_duration", String.valueOf(TimeUtils.currentTimeSeconds() - event.getInviteAt()));
        SquadStats.trackSquadInviteResponse(data);
    }

    @Override
    public void onMcPair(MCPairEvent event) {
    }

    /**
     * Accepts a pair invite from the bar. When FeatureCheck allows the current user, the bar is
     * cleared first, and the intent is saved before leaving. A missing room id becomes "" and a
     * message id of 0 becomes -1. After the online-status subscription answers, DuoManager sends
     * the join response with the seconds elapsed since the invite.
     */
    private void handleTwoPPairFromBar(TwoPPairEvent e) {
        if (FeatureCheck.isAllowed(CurrentUserManager.getInstance().getCurrentUser())) {
            resetList();
        }
        handleIntent();
        final String channelName = TextUtils.isEmpty(e.getRoomId()) ? "" : e.getRoomId();
        final long messageId = e.getMessageId() != 0 ? e.getMessageId() : -1;
        OnlineStatusManager.getInstance().subscribeSingleStatus(e.getUser().getTxImId(), new EmptyResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                super.onResult(data);
                DuoManager.INSTANCE.sendSquadJoinResponse(BaseInviteCallActivity.this, e.getCode(), "bar", (int) e.getFriendId(), e.isOnline(), channelName, messageId,
                        e.getUser(), TimeUtils.currentTimeSeconds() - e.getInviteAt());
            }
        });
    }

    /**
     * Does nothing without a user. With a cached conversation it opens the text chat with source
     * "appbar"; otherwise it opens the message list unless isInCall.
     */
    private void handleNotificationFromBar(NotificationEvent e) {
        UserProfile user = e.getUser();
        if (user != null) {
            Conversation conversation = ConversationService.getInstance().getCachedConversationByUid((int) user.getUnionUid());
            if (conversation != null) {
                ActivityNavigator.openTextChat(this, new RichConversation(user, conversation), 1, "appbar");
            } else {
                if (!isInCall()) {
                    ActivityNavigator.openMessageListVideoChat(BaseInviteCallActivity.this);
                }
            }
        }
    }

    /**
     * Tracks the headset proxy opened in onCreate. Only the HEADSET profile is stored or cleared,
     * and the check for VideoChatActivity or TextChatActivity only writes a log line.
     */
    private BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {
                bluetoothHeadset = (BluetoothHeadset) proxy;
                if (BaseInviteCallActivity.this instanceof VideoChatActivity || BaseInviteCallActivity.this instanceof TextChatActivity) {
                    LogUtils.i("蓝牙：base");
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                bluetoothHeadset = null;
            }
        }
    };
}
