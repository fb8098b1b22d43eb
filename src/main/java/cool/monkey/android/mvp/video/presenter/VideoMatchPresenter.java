/*
 * Runs the random video match screen between its view, the server and the global chat state
 * machine. The view starts matching, accepts and skips; requestMatch sends the request and arms
 * matchTimeoutRunnable on the main-thread handler, a match posted on the EventBus becomes
 * currentMatch and moves the state on, and command messages built by sendToPeer and read by
 * dispatchChannelMessage carry ready, skip, text and emoji between the sides. The package-level
 * static accessors let helper classes in this package, such as the conversation callbacks, read
 * and set the presenter's private fields, so these fields are state shared with those classes.
 * attachView must run before matching: it registers the billing listener, the state observer, the
 * call listener and the EventBus subscription, which release undoes, and view is null outside that
 * span.
 */
package cool.monkey.android.mvp.video.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import app.match.VideoMatchView;
import app.ralteto.ScreenshotAltRunnable;
import app.ralteto.ScreenshotRunnable;
import app.video.room.DuoManager;
import app.video.room.RoomEngine;
import app.video.room.TeamRoom;
import api2.HSeriesApiEndpointClient;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.PhaseTracker;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.billing.BillingProduct;
import android.util.SparseArray;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.event.PaySucceedEvent;
import cool.monkey.android.helper.PurchaseHelper;
import cool.monkey.android.service.BillingManager;
import cool.monkey.android.util.DialogFactory;
import cool.monkey.android.data.request.EndOfMatchRequest;
import cool.monkey.android.data.request.ExitRvcGameRequest;
import cool.monkey.android.data.request.RoomReportRequest;
import cool.monkey.android.data.request.RoomTargetRequest;
import cool.monkey.android.data.request.StartRvcGameRequest;
import cool.monkey.android.data.response.MatchRoomLikeResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.MatchRequestResponse;
import cool.monkey.android.data.response.MatchRiskInfo;
import cool.monkey.android.data.response.DiscoverFilterResponse;
import cool.monkey.android.data.response.OnlineOption;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.MatchBanHelper;
import cool.monkey.android.helper.MatchOptionsCache;
import cool.monkey.android.helper.MatchOptionsRepository;
import cool.monkey.android.helper.RemoteConfigManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.model.VideoMessage;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.state.chat.ChatStateLogger;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.service.video.VideoRecorder;
import cool.monkey.android.service.video.VideoService;
import cool.monkey.android.service.video.VideoServiceManager;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ToastUtils2;

import io.agora.rtc2.IRtcEngineEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * Presenter of the random video match screen. It asks the server for a match, takes the match the
 * server sends over IM, tells the other side its accept or skip in command messages, joins the
 * match's video channel when both accepted, and drives the global chat state on the way:
 * matching (10), match received (11), accepted by me (12), connecting (14) and connected (15).
 * VideoChatStateListener does the presenter's part of each state; the view follows the same states
 * through its own listener.
 */
public class VideoMatchPresenter extends BaseLifecyclePresenter {

    /**
     * Message types between the two sides of a match.
     */
    static final String MESSAGE_READY = "ready";
    /**
     * Skip is also the reason sent by skipRunnable, rematch, endCall and the report and button
     * actions; updateMatchInfo names it as the end reason only when this side skipped.
     */
    static final String MESSAGE_SKIP = "skip";
    /**
     * A text message carries its words in the body; the receiver shows them as the other side's
     * message.
     */
    static final String MESSAGE_TEXT = "text";
    /**
     * An emoji message carries the sticker id in its parameter, not in its body, and
     * dispatchChannelMessage parses it back to an int.
     */
    static final String MESSAGE_EMOJI = "emoji";
    /**
     * A gift message carries the gift id as text in the body; dispatchChannelMessage has no case
     * for it, so an incoming gift goes to default and changes nothing.
     */
    static final String MESSAGE_GIFT = "gift";

    /**
     * The user's team room; a duo match pairs this team with another.
     */
    public final TeamRoom matchConfig = DuoManager.INSTANCE.getSquadState();
    /**
     * Holds the same object as matchConfig, so changes made through either name are seen through
     * both; it must be declared after matchConfig, or the initializer would copy null.
     */
    public final TeamRoom teamRoom = matchConfig;
    /**
     * Set by onPeerConnected and updateConnectState, and sent to the server by updateMatchInfo as
     * whether the call connected.
     */
    public boolean isConnected;
    /**
     * Starts false; resetFaceDetection sets it and onDetectedFace clears it.
     */
    public boolean faceCheckNeeded;

    /**
     * Null before attachView and after release; the callbacks below check it because network
     * answers and EventBus events can arrive after release.
     */
    private VideoMatchView view;
    /**
     * A single main-looper handler runs the match timeout and the call runnables on the UI thread,
     * so release can drop every pending task with one removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends and withdraws the duo match request and sends user reports.
     */
    private final DuoRepository repository = new DuoRepository();
    /**
     * Handed to the team room in attachView and to joinChannel, so the channel's events reach the
     * same listener.
     */
    private final VideoCallListener callListener = new VideoCallListener(this);
    /**
     * Observes the chat state machine from attachView until release.
     */
    private final VideoChatStateListener stateListener = new VideoChatStateListener(this);
    /**
     * Fetched lazily by videoService(); leaveChannel reads this field directly, so before the
     * first fetch there is no channel to leave and nothing is done.
     */
    private VideoService videoService;
    // The screen's local camera.
    private VideoRecorder camera;
    private final CallTimer callTimer = new CallTimer();
    /**
     * The match of the call, kept by updateMatchInfo so the end of the call can still be reported
     * after currentMatch changes; releaseCallResources clears it.
     */
    private MatchedUsers callMatch;

    /**
     * The match being shown: set by onMatchedUsers and setCurrentMatchUsers, read by almost every
     * message, like and report call.
     */
    private MatchedUsers currentMatch;
    /**
     * The last ended match, saved by endMatch and by setCurrentMatchUsers(null); isMatchFinished,
     * shouldClearChat and isFriend read it.
     */
    private MatchedUsers previousUsers;
    /**
     * Only clearPendingMatch writes it, setting it to null.
     */
    private MatchedUsers pendingMatch;
    /**
     * Null until updateOnlineOption or setFilterOptions runs; requestMatch sends whatever it
     * holds.
     */
    private OnlineOption onlineOption;
    /**
     * Uids added by kickUser and removed by removeBlockedUid or removeLockedFlag;
     * releaseOtherUsers empties it.
     */
    private final Set<Integer> blockedUids = new HashSet<>();
    /**
     * Filled by submitReport and emptied by clearMatchState; updateMatchInfo reads it to tell the
     * server the first matched user was reported.
     */
    private final Set<Integer> reportedUids = new HashSet<>();
    /**
     * Each user a friend request or room like was sent to; it is kept across matches, and
     * updateMatchInfo reads it for the first matched user.
     */
    private final Set<Integer> requestedUids = new HashSet<>();
    // The users whose friend request or like is on its way.
    private final Set<Integer> pendingUids = new HashSet<>();
    /**
     * Handed to helper classes by getScreenshotAltTasks as the live list, not a copy.
     */
    private final List<ScreenshotAltRunnable> screenshotAltTasks = new ArrayList<>();
    /**
     * Handed out by getBlockedList as the live list.
     */
    private final List<ScreenshotRunnable> screenshotTasks = new ArrayList<>();

    /**
     * The gate of requestMatch: startMatch sets it, leaveMatch clears it, and setCanMatch sets it
     * either way.
     */
    private boolean canMatch;
    /**
     * setRunning(false) also calls the base presenter's onDestroy; ensureStarted sets it back.
     */
    private boolean running = true;
    /**
     * While set, startMatch and requestMatch do nothing.
     */
    private boolean locked;
    /**
     * True from release until the next attachView, which clears it.
     */
    private boolean destroyed;
    private boolean callFinished;
    /**
     * Set through markConversationSaved once a fetched conversation has been saved for a match
     * request.
     */
    private boolean conversationSaved;
    /**
     * Value 2 is text match mode; every other value counts as video.
     */
    private int matchType;
    /**
     * Counts each received match; getMatchCount does not return it but the number of users in the
     * current match.
     */
    private int matchCount;
    /**
     * The time of the last match request in milliseconds since the epoch.
     */
    private long matchStartTime;
    private int retryCount;

    // Flags of the current match, cleared by VideoChatStateListener.resetState.
    private boolean matchDeclined;
    private boolean skipPending;
    /**
     * Set by acceptMatch and read through isWaitingForPeer.
     */
    private boolean acceptPending;
    private boolean matchUserReady;
    private boolean roundFinished;
    /**
     * Set by handleRemoteUser from whether the remote user joined, so a user leaving sets it back
     * to false.
     */
    private boolean remoteVideoReady;
    private boolean matchStarted;
    private boolean logEnabled;
    private boolean peerConnected;
    private boolean peerReady;
    private boolean matchReported;
    private boolean roomReported;
    private boolean recordingFlag;
    /**
     * True from sending a match request until either callback answers it.
     */
    private boolean requestPending;
    private boolean sessionEnded;
    private boolean waitingFlag;
    private boolean callActive;
    /**
     * Set only when this side skips; skipped is set for a skip from either side, so a skip that
     * came from the other side leaves this false. resetState clears both.
     */
    private boolean selfSkipped;
    private boolean skipped;
    /**
     * The video vendor name; it starts as agora and is changed through setRtcVendor.
     */
    private String rtcVendor = "agora";
    private String pendingTranslation;
    private long lastTimeMillis;
    private long startTime;
    private long endTimeMillis;
    /**
     * Set by handleJoinSuccess when the channel is joined, and through setLastConnectTime.
     */
    private long lastConnectTime;
    private Runnable pendingRunnable;
    /**
     * Stored through setStreamReadyAction.
     */
    private Runnable streamReadyAction;
    /**
     * Stored through setStreamResumeAction and run at most once by onConnectingStarted.
     */
    private Runnable streamResumeAction;

    /**
     * Without a match within the request timeout, the request is withdrawn and the screen shows
     * its timeout dialog; matching starts again when the dialog is closed.
     */
    private final Runnable matchTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns unless the chat is still matching (state 10) with a view, so a timeout that
            // fires after a match arrived or after release changes nothing.
            if (view == null || !ChatStateService.getInstance().getState().matches(10)) {
                return;
            }
            ChatStateLogger.log("match request timed out");
            // The screen hears the timeout before the request is withdrawn, then the swipe hint is
            // shown; canMatch stays set, so a later start asks the server again.
            view.onMatchTimeout();
            cancelRequest();
            view.showSwipeHint();
        }
    };

    /**
     * The skip that ends a connected call when the other side is gone.
     */
    private final Runnable skipRunnable = () -> skipWithReason(MESSAGE_SKIP);

    /**
     * Shows whole seconds: 65 400 ms elapsed shows 65; a stopped timer shows 0. stopCallMonitor
     * removes it from the handler.
     */
    private final Runnable callRunnable = () -> {
        if (view != null) {
            view.setTimerSeconds((int) (callTimer.getElapsedTime() / 1000));
        }
    };

    /**
     * Play's purchase results for the whole app: a paid product is announced as PaySucceedEvent
     * (the store screens listen for it), listed purchases are reported to the server, and a
     * failed or cancelled flow closes the loading dialog.
     */
    private final BillingManager.BillingListener billingListener = new BillingManager.BillingListener() {
        @Override
        public void onPurchasesListed(boolean fromUpdate, List<Purchase> purchases) {
            // The manager is read again here, since it may be gone by the time the purchases are
            // listed.
            BillingManager billingManager = BillingManager.getInstance();
            // Orders are consumed only when there is at least one purchase; a null or empty list
            // does nothing.
            if (billingManager != null && purchases != null && !purchases.isEmpty()) {
                billingManager.consumeOrders(false, purchases, null);
            }
        }

        @Override
        public void onPurchaseError(BillingResult responseCode) {
            // Any purchase error only closes the loading dialog; the result code is not shown.
            DialogFactory.dismiss();
        }

        @Override
        public void onPurchaseCanceled(ProductDetails productDetails) {
            DialogFactory.dismiss();
        }

        @Override
        public void onProductPurchased(BillingProduct product, String orderId) {
            // The event is posted before the view check, so it goes out even when the screen has
            // been released.
            PaySucceedEvent.post(product, orderId);
            if (view != null) {
                view.onPurchaseComplete();
            }
        }

        @Override
        public void onOrderFinished(int productFeatureType) {
            // The wallet is read again once an order finishes, whatever the product type.
            CurrentUserManager.getInstance().refreshUserCurrency(null, hashCode());
        }
    };

    public VideoMatchPresenter() {
    }

    // ------------------------------------------------------------------ view

    public void attachView(VideoMatchView view) {
        this.view = view;
        // Cleared so a presenter attached again after release runs its match flow again.
        destroyed = false;
        // The main screen owns the app's billing connection while it lives.
        if (BillingManager.getInstance() == null) {
            // Created only when no manager exists, so attaching a second time reuses the running
            // one.
            BillingManager.createInstance();
        }
        // Replaces any listener set earlier; release sets it to null.
        BillingManager.getInstance().setListener(billingListener);
        ChatStateService.getInstance().getStateMachine().addObserver(stateListener);
        matchConfig.attachListener(callListener);
        // EventBus throws when an object that is already registered registers again, so the check
        // lets attachView run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public ActivityProvider getActivityHost() {
        // The view serves as the activity host, so this returns null after release.
        return view;
    }

    public boolean isViewAttached() {
        // False both before attachView and once release has set destroyed.
        return view != null && !destroyed;
    }

    @Override
    protected void release() {
        // Set first, so callbacks still on their way, such as MatchConversationResultCallback, see
        // the presenter as destroyed.
        destroyed = true;
        // Drops the match timeout, the call runnable and anything else posted to the main handler.
        handler.removeCallbacksAndMessages(null);
        // A released presenter no longer follows the chat state; the next screen's presenter does.
        ChatStateService.getInstance().getStateMachine().removeObserver(stateListener);
        // Nor does it stay in the server's match queue.
        cancelRequest();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The channel is left before view is cleared; leaving needs only the video service.
        leaveChannel();
        if (BillingManager.getInstance() != null) {
            BillingManager.getInstance().setListener(null);
        }
        // Cleared last, after every step that may still read the view.
        view = null;
    }

    public void setRunning(boolean running) {
        this.running = running;
        // Stopping also tears the presenter down through the base presenter's onDestroy.
        if (!running) {
            onDestroy();
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // Delegates to the base presenter's runOnUi.
        runOnUi(runnable);
    }

    /**
     * All three handler getters return the same main-thread handler, so tasks posted through any
     * of them are removed together by release.
     */
    public Handler getHandler() {
        return handler;
    }

    public Handler getTaskHandler() {
        return handler;
    }

    public Handler getMainHandler() {
        return handler;
    }

    // ------------------------------------------------------------------ user and options

    public CurrentUser getCurrentUser() {
        // May return null; callers such as updateShowPreferences and hasMatchAccess check for it.
        return CurrentUserManager.getInstance().getCurrentUser();
    }

    public OnlineOption getOnlineOption() {
        // Null until options are set or the placeholder is made by updateOnlineOption.
        return onlineOption;
    }

    public OnlineOption getUser() {
        // Returns the same match options as getOnlineOption, not a user.
        return onlineOption;
    }

    public void setFilterOptions(OnlineOption option) {
        this.onlineOption = option;
    }

    /**
     * Loads the user's match options (MatchOptions/get) and the options the panel offers
     * (MatchOptions/getAllOptions) and hands both to the screen. Until the user's options arrive,
     * the screen reads a plain option.
     */
    public void updateOnlineOption() {
        // A placeholder so the screen and requestMatch read a non-null option while the fetch is
        // running; an error in either fetch leaves it in place.
        if (onlineOption == null) {
            onlineOption = new OnlineOption();
        }
        MatchOptionsCache.INSTANCE.fetchOptions(new BaseGetObjectCallback<OnlineOption>() {
            @Override
            public void onFetched(OnlineOption option) {
                // The fetched option replaces the placeholder before the second fetch begins.
                onlineOption = option;
                // The offered options are fetched only after the user's own options arrive, so the
                // screen gets both together or nothing.
                MatchOptionsRepository.getInstance().fetchAllMatchOptions(new BaseGetObjectCallback<DiscoverFilterResponse>() {
                    @Override
                    public void onFetched(DiscoverFilterResponse filter) {
                        // The answer can arrive after release, when view is null.
                        if (view != null) {
                            view.showUserDetails(onlineOption, filter);
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void updateShowPreferences(String gender, String region) {
        CurrentUser user = getCurrentUser();
        // Only the gender is stored, on the current user when one exists.
        if (user != null) {
            user.setShowGender(gender);
        }
    }

    // ------------------------------------------------------------------ matching

    public void handleStartMatch(boolean firstVipMatch) {
        startMatch("");
    }

    public void tryStartMatch() {
        startMatch("");
    }

    /**
     * Starts matching as startMatch(String) does, but asks the server for no match while matching was stopped
     * (setCanMatch(false)) and the chat is still matching.
     */
    public void startMatch() {
        // With canMatch false during matching (state 10) nothing happens; with canMatch false
        // while idle, startMatch("") sets canMatch and leaves idle.
        if (canMatch || !ChatStateService.getInstance().isCode10()) {
            startMatch("");
        }
    }

    /**
     * Starts matching from idle or from a paused match; while matching, asks the server again.
     */
    public void startMatch(String source) {
        // Needs an attached view and an unlocked presenter.
        if (view == null || locked) {
            return;
        }
        // Set before the state change, because requestMatch refuses to ask the server while
        // canMatch is false.
        canMatch = true;
        ChatStateService state = ChatStateService.getInstance();
        // From code 0 or 9 the chat state is moved on; in state 10 the server is asked again at
        // once; in any other state nothing more happens.
        if (state.isCode0() || state.isCode9()) {
            state.enterBusy();
        } else if (state.isCode10()) {
            requestMatch();
        }
    }

    public void setCanMatch(boolean canMatch) {
        this.canMatch = canMatch;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Asks the server for a match with the chosen options; the match arrives over IM. The
     * request timeout starts over with every request.
     */
    void requestMatch() {
        // No request while matching is stopped, locked or torn down.
        if (!canMatch || locked || destroyed) {
            return;
        }
        // Removing the earlier timeout first keeps only one pending at a time, so the wait starts
        // over from this request.
        handler.removeCallbacks(matchTimeoutRunnable);
        matchStartTime = System.currentTimeMillis();
        // The user's match options and team id go with the request; its answer only clears
        // requestPending, since the match itself comes later by IM.
        repository.requestDuo(onlineOption, matchConfig.getTeamId(), 1,
                new ApiEndpointClient.MonkeyCallback<HttpResponse<MatchRequestResponse>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<MatchRequestResponse>> call,
                                                  HttpResponse<MatchRequestResponse> response) {
                        // A successful answer only means the request was taken.
                        requestPending = false;
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<MatchRequestResponse>> call, Throwable t) {
                        requestPending = false;
                        if (view != null) {
                            // A failed request offers the user a retry; the timeout stays armed.
                            view.showRetryPrompt();
                        }
                    }
                });
        // Set as soon as the request is sent; it reads true until either callback answers.
        requestPending = true;
        // The wait comes from remote config and is taken in milliseconds, as postDelayed uses.
        handler.postDelayed(matchTimeoutRunnable, RemoteConfigManager.getInstance().getMatchRequestTimeout());
    }

    private void cancelRequest() {
        // Sent with the same team id and the same third argument as the request; its answer is
        // ignored, and neither canMatch nor the chat state changes here.
        repository.cancelDuo(matchConfig.getTeamId(), "", 1, new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * Stops matching: the request is withdrawn and the chat state goes back to idle.
     */
    public void leaveMatch() {
        // Cleared first, so any requestMatch set off by the state change below refuses to run.
        canMatch = false;
        handler.removeCallbacks(matchTimeoutRunnable);
        cancelRequest();
        leaveChannel();
        ChatStateService state = ChatStateService.getInstance();
        // An idle chat (code 0) is left as it is; any other state is finished.
        if (!state.isCode0()) {
            state.enterFinished();
        }
    }

    public void pauseMatch() {
        // Only the timeout stops; the request stays with the server and canMatch is unchanged.
        handler.removeCallbacks(matchTimeoutRunnable);
    }

    /**
     * A match the server sent over IM. It is taken only while matching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchedUsers(MatchedUsers matchedUsers) {
        // A match that arrives while the chat is not matching, such as one landing during another
        // match, is dropped.
        if (matchedUsers == null || view == null || !ChatStateService.getInstance().isCode10()) {
            return;
        }
        // The match arrived in time, so the timeout must not withdraw the request.
        handler.removeCallbacks(matchTimeoutRunnable);
        // The new match replaces currentMatch without saving the old one to previousUsers;
        // endMatch and setCurrentMatchUsers(null) do that.
        currentMatch = matchedUsers;
        matchCount++;
        // The state moves on toward match received (11), the state acceptMatch checks for.
        ChatStateService.getInstance().enterRinging();
    }

    /**
     * Accepts the received match; the other side hears it in a "ready" message.
     */
    public void acceptMatch() {
        // Accepting is allowed only with a match and only in state 11; a second tap after the
        // state has moved on does nothing.
        if (currentMatch == null || !ChatStateService.getInstance().getState().matches(11)) {
            return;
        }
        // Marks that this side is waiting for the other side's ready message.
        acceptPending = true;
        ChatStateService.getInstance().enterConnecting();
    }

    /**
     * The next match: the other side hears the skip, the channel is left and matching goes on.
     */
    public void rematch() {
        skipWithReason(MESSAGE_SKIP);
    }

    public void onRalteTo(String buttonType) {
        // Every button type ends the match in the same way.
        skipWithReason(MESSAGE_SKIP);
    }

    public void reportAction(String action) {
        skipWithReason(MESSAGE_SKIP);
    }

    /**
     * Sends the message of this type to the other side of the match. "ready" accepts the match;
     * any other type ends it and goes back to matching.
     */
    public void skipWithReason(String reason) {
        // Read once into a local, so the steps below use the same match.
        MatchedUsers match = currentMatch;
        // Without a match nothing is sent and neither skip flag is set.
        if (match == null) {
            return;
        }
        // Sent before the ready check, so a ready message goes out too.
        sendToPeer(match, reason, null);
        // Ready accepts the match, so it must not end it.
        if (MESSAGE_READY.equals(reason)) {
            return;
        }
        // selfSkipped marks that this side skipped; skipped is shared with a skip from the other
        // side.
        selfSkipped = true;
        skipped = true;
        endMatch();
    }

    private void endMatch() {
        leaveChannel();
        // The match becomes previousUsers, and currentMatch is not cleared here.
        previousUsers = currentMatch;
        ChatStateService state = ChatStateService.getInstance();
        // && binds tighter than ||, so this reads (above 10 and below talking) or in the game
        // state: state 12 below talking resumes, while state 10 resumes only in the game state.
        if (state.getState().isAbove(10) && state.isBelowTalking() || state.isRvcState()) {
            state.enterResumed();
        }
    }

    /**
     * A message from the other side of the match, by IM or in the video channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoMessage(VideoMessage message) {
        // Runs on the main thread, as its subscription asks.
        dispatchChannelMessage(this, message);
    }

    static void dispatchChannelMessage(VideoMatchPresenter presenter, VideoMessage message) {
        MatchedUsers match = presenter.currentMatch;
        // A message without a match id is taken; one for a different match, such as a late message
        // from the one before, is dropped.
        if (message == null || match == null || presenter.view == null
                || (message.getMatchId() != null && !message.getMatchId().equals(match.getMatchId()))) {
            return;
        }
        ChatStateService state = ChatStateService.getInstance();
        // The message type must not be null, as a switch on a null String throws
        // NullPointerException.
        switch (message.getType()) {
            case MESSAGE_READY:
                // The other side's ready is always recorded on the match.
                match.valid = true;
                // Moves to matched only once this side has accepted (state 12); a ready that comes
                // earlier is kept only in match.valid.
                if (state.getState().matches(12)) {
                    state.enterMatched();
                }
                break;
            case MESSAGE_SKIP:
                // Only skipped is set, so updateMatchInfo sends no skip reason when the other side
                // ended the match.
                presenter.skipped = true;
                presenter.endMatch();
                break;
            case MESSAGE_TEXT:
                // False marks the text as the other side's; sendTextMessage shows its own with
                // true.
                presenter.view.showMessage(message.getBody(), false);
                break;
            case MESSAGE_EMOJI:
                // The sender may not be in the match, and then an empty name is shown.
                MatchedUsers.MatchedUser sender = match.getUserById(message.getSender());
                // The sticker id is read from the parameter, where sendEmoji puts it; a missing or
                // unreadable one becomes 0.
                presenter.view.onPairStatus(parseInt(message.getParameter()), message.getSender(),
                        sender == null ? "" : sender.getFirstName());
                break;
            default:
                break;
        }
    }

    private static int parseInt(String value) {
        try {
            // Integer.parseInt throws NumberFormatException for null too, so both null and "abc"
            // give 0.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A command message to every user of the match, addressed by IM id.
     */
    private void sendToPeer(MatchedUsers match, String type, String body) {
        // Each message names the match, the sender, the send time and every user of the match, by
        // user id and by IM id.
        VideoMessage message = new VideoMessage(type);
        message.setMatchId(match.getMatchId());
        message.setSender(CurrentUserManager.getInstance().getUserId());
        message.setTime(System.currentTimeMillis());
        message.setTarget(match.getUserIds());
        message.setTxReceivers(match.getTxImIds());
        message.setBody(body);
        // Sent with no callback, so a failed send goes unnoticed here.
        ChatMessageManager.getInstance().sendSocketCommand(message.toSocketPacket(), null);
    }

    public void sendTextMessage(String text) {
        if (currentMatch != null) {
            // The local copy is shown only after sending and only when there is a match; without
            // one, nothing is sent or shown.
            sendToPeer(currentMatch, MESSAGE_TEXT, text);
            if (view != null) {
                view.showMessage(text, true);
            }
        }
    }

    public void sendMessage() {
    }

    public void sendEmoji(app.emoji.EmojiSticker sticker) {
        if (currentMatch == null || sticker == null) {
            return;
        }
        // Built like sendToPeer, but the sticker id goes in the parameter, the field the receiver
        // reads, instead of the body.
        VideoMessage message = new VideoMessage(MESSAGE_EMOJI);
        message.setMatchId(currentMatch.getMatchId());
        message.setSender(CurrentUserManager.getInstance().getUserId());
        message.setTime(System.currentTimeMillis());
        message.setTarget(currentMatch.getUserIds());
        message.setTxReceivers(currentMatch.getTxImIds());
        message.setParameter(String.valueOf(sticker.getId()));
        ChatMessageManager.getInstance().sendSocketCommand(message.toSocketPacket(), null);
    }

    public void sendGift(Gift gift) {
        if (currentMatch != null && gift != null) {
            // Needs both a match and a gift; the id travels as text.
            sendToPeer(currentMatch, MESSAGE_GIFT, String.valueOf(gift.getId()));
        }
    }

    public void sendGiftWithCallback(MatchedUsers.MatchedUser user, int giftId, BaseGetObjectCallback callback) {
        if (currentMatch != null) {
            // The message needs a match, but the callback gets the gift id either way.
            sendToPeer(currentMatch, MESSAGE_GIFT, String.valueOf(giftId));
        }
        if (callback != null) {
            callback.onFetched(giftId);
        }
    }

    // ------------------------------------------------------------------ video channel

    private VideoService videoService() {
        // Fetched once and cached; the later calls reuse it.
        if (videoService == null) {
            videoService = VideoServiceManager.getInstance().getAgoraService();
        }
        return videoService;
    }

    /**
     * Joins the match's video channel under the user's own id.
     */
    static void setChannelInfo(VideoMatchPresenter presenter, String channelName, String channelKey, int joinMode) {
        // The view supplies the activity the channel needs, so nothing is joined without one.
        if (presenter.view == null) {
            return;
        }
        // The channel's events go to the same callListener attached to the team room.
        presenter.videoService().joinChannel(presenter.view.getOwnerActivity(), CurrentUserManager.getInstance().getUserId(),
                channelName, channelKey, presenter.callListener);
    }

    private void leaveChannel() {
        // Before the service is first fetched there is no channel, so nothing is done.
        if (videoService != null) {
            videoService.leaveChannel();
        }
    }

    public void bindSurfaceView(SurfaceView surfaceView) {
    }

    public void pauseVideo() {
        // Mutes only the local video; this and the two methods below fetch the service if needed.
        videoService().muteLocalVideo(true);
    }

    public void startLocalVideo() {
        videoService().muteLocalVideo(false);
    }

    public void resetVideo() {
        // Resets the video service.
        videoService().reset();
    }

    public void setCamera(VideoRecorder camera) {
        // Must be set before the camera methods below do anything; they ignore a null camera.
        this.camera = camera;
    }

    /**
     * Back to the front camera.
     */
    public void requestSwapCamera() {
        // Facing 1 is the one this method aims for: facing 0 is toggled to 1, and facing 1 is left
        // as it is.
        if (camera != null && camera.getCameraFacing() != 1) {
            toggleCamera();
        }
    }

    public void toggleCamera() {
        if (camera != null) {
            // Switches between facing 0 and 1: 0 becomes 1, and any other value becomes 0.
            camera.setCameraFacing(camera.getCameraFacing() == 1 ? 0 : 1);
        }
    }

    /**
     * The screen decides: a VIP flips the camera, others are offered the subscription.
     */
    public void onCameraClicked() {
        if (view != null) {
            // Here only the confirm dialog is closed.
            view.dismissConfirmDialog();
        }
    }

    public void onDetectedFace() {
        // Face detection clears the flag; resetFaceDetection sets it again.
        faceCheckNeeded = false;
    }

    public void resetFaceDetection() {
        faceCheckNeeded = true;
    }

    public void endCall() {
        // Ending the call skips the match, as rematch does.
        skipWithReason(MESSAGE_SKIP);
    }

    public boolean isInCall() {
        // Read from the global chat state, not from the presenter's own flags.
        return ChatStateService.getInstance().isCalling();
    }

    public void releaseOtherUsers(boolean keepSelf) {
        // Every blocked uid is cleared.
        blockedUids.clear();
    }

    // ------------------------------------------------------------------ match facts

    public MatchedUsers getMatchedUsers() {
        return currentMatch;
    }

    public void setCurrentMatchUsers(MatchedUsers users) {
        // Clearing the match keeps the old one as previousUsers; setting a new one does not save
        // the old.
        if (users == null && currentMatch != null) {
            previousUsers = currentMatch;
        }
        currentMatch = users;
    }

    public MatchedUsers getPreviousUsers() {
        return previousUsers;
    }

    public int getMatchCount() {
        // The number of users in the current match, 0 without one; it is not matchCount.
        return currentMatch == null ? 0 : currentMatch.getUserCount();
    }

    public int getMatchedUserCount() {
        return getMatchCount();
    }

    public String getMatchId() {
        // An empty id, not null, without a match.
        return currentMatch == null ? "" : currentMatch.getMatchId();
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public long getElapsedTime() {
        // 0 while the timer is stopped.
        return callTimer.getElapsedTime();
    }

    public MatchedUsers.MatchedUser getMatchedUser() {
        // The first user of the match, or null without one.
        return currentMatch == null ? null : currentMatch.getFirstUser();
    }

    public int getMatchedUid() {
        MatchedUsers.MatchedUser user = getMatchedUser();
        // 0 when there is no matched user.
        return user == null ? 0 : user.getUserId();
    }

    /**
     * The id of the first matched user (0 without a match).
     */
    public int getFirstUserGender() {
        return getMatchedUid();
    }

    public MatchedUsers.MatchedUser findUserById(int userId) {
        return currentMatch == null ? null : currentMatch.getUserById(userId);
    }

    public boolean isMatchedUser(int userId) {
        // Whether this user id is in the current match; false without one.
        return findUserById(userId) != null;
    }

    public boolean isSelfUser(int userId) {
        // Compared with the signed-in user's id.
        return userId == CurrentUserManager.getInstance().getUserId();
    }

    /**
     * A matched user by id (the screen's friend badges and mini cards name the user), or else by
     * position in the match (the card names the first user as 0).
     */
    private MatchedUsers.MatchedUser userFor(int id) {
        if (currentMatch == null) {
            return null;
        }
        MatchedUsers.MatchedUser user = currentMatch.getUserById(id);
        // The id lookup comes first: userFor(0) finds the first user by position unless some user
        // has id 0.
        return user != null ? user : currentMatch.getUserAt(id);
    }

    public boolean hasUserAt(int position) {
        // Goes through userFor, so a user id counts as well as a position; hasPartnerAt takes only
        // positions.
        return userFor(position) != null;
    }

    public boolean hasPartnerAt(int position) {
        return currentMatch != null && currentMatch.getUserAt(position) != null;
    }

    public int getCurrentPosition() {
        // The position is always 0.
        return 0;
    }

    public boolean isOneOnOne() {
        // True for 0 or 1 users, so also true without a match.
        return getMatchCount() <= 1;
    }

    public boolean isLowLatency() {
        return false;
    }

    public boolean isAutoMatched() {
        return false;
    }

    public boolean isBlockedUser(int uid) {
        // Filled by kickUser.
        return blockedUids.contains(uid);
    }

    public boolean hasBlockedUid() {
        return !blockedUids.isEmpty();
    }

    public void removeBlockedUid(int uid) {
        blockedUids.remove(uid);
    }

    public void removeLockedFlag(int uid) {
        // Removes the uid from the blocked set, as removeBlockedUid does.
        blockedUids.remove(uid);
    }

    public void removeMutedFlag(int uid) {
        // Unmutes that user's remote audio, fetching the video service if needed.
        videoService().muteRemoteAudio(uid, false);
    }

    public int getPendingCount() {
        // Users other than the first, never below 0: 3 users give 2, none give 0.
        return currentMatch == null ? 0 : Math.max(0, currentMatch.getUserCount() - 1);
    }

    public boolean checkUserCount(boolean connected) {
        // True when the current match has any user.
        return getMatchCount() > 0;
    }

    public boolean isWaitingAnswer() {
        // Waiting for an answer is state 12, accepted by me.
        return ChatStateService.getInstance().getState().matches(12);
    }

    public boolean isMatchFinished(String matchId) {
        // True only when the id equals the match that ended last; a null id gives false.
        return previousUsers != null && matchId != null && matchId.equals(previousUsers.getMatchId());
    }

    public boolean isMatchEnded() {
        return callFinished;
    }

    public void setCallFinished(boolean callFinished) {
        this.callFinished = callFinished;
    }

    public boolean shouldClearChat(int userId) {
        // True without a previous match or when the user was not in it; matching the same user
        // again gives false, so that chat is kept.
        return previousUsers == null || previousUsers.getUserById(userId) == null;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public boolean isTextMatchMode() {
        // Mode 2 is text; isVideoChatMode is its negation, so any other value counts as video.
        return matchType == 2;
    }

    public boolean isVideoChatMode() {
        return matchType != 2;
    }

    public String getModeName() {
        // The mode name, from the same test as isTextMatchMode.
        return isTextMatchMode() ? "text" : "video";
    }

    public boolean isInteractionEnabled() {
        return false;
    }

    /**
     * Every matched user is a friend (mutual like).
     */
    public boolean canUseSpecialFeature() {
        // False without a current match.
        return currentMatch != null && currentMatch.areAllUsersLiked();
    }

    public boolean canShowRating() {
        return false;
    }

    /**
     * The matched user (of the current match, else the one just ended) with this id, or for 0 the
     * first one, is a friend: the like is mutual.
     */
    public boolean isFriend(long uid) {
        // Falls back to the match that just ended, so a friend badge still reads after a skip.
        MatchedUsers match = currentMatch != null ? currentMatch : previousUsers;
        MatchedUsers.MatchedUser user = match == null ? null
                : uid == 0 ? match.getFirstUser() : match.getUserById((int) uid);
        // The matched user's like state decides; no user means false.
        return user != null && user.isRvcLiked();
    }

    public boolean isDuoAvailable(int uid) {
        // The answer comes from whether the team room has no user, whatever the uid.
        return matchConfig.getHasNoUser();
    }

    public boolean isGenderAllowed(int uid) {
        return true;
    }

    public MatchedUsers getMatchConfig() {
        // Returns the current match, not the matchConfig team room.
        return currentMatch;
    }

    public void ensureStarted() {
        // Only the running flag is set.
        running = true;
    }

    public void resetState() {
        // Clears the three stored runnables and both skip flags; the other per-match flags keep
        // their values.
        pendingRunnable = null;
        streamReadyAction = null;
        streamResumeAction = null;
        selfSkipped = false;
        skipped = false;
    }

    public void resetMatch() {
        // Goes through setCurrentMatchUsers(null), so the match is kept as previousUsers.
        setCurrentMatchUsers(null);
    }

    public void resetMatchView() {
        if (view != null) {
            // Uses the view's timeout callback to reset the match view.
            view.onMatchTimeout();
        }
    }

    public void clearMatchState() {
        // Forgets which users were reported.
        reportedUids.clear();
    }

    public void kickUser(MatchedUsers.MatchedUser user) {
        // Adds the user to the blocked set; null is ignored.
        if (user != null) {
            blockedUids.add(user.getUserId());
        }
    }

    // ------------------------------------------------------------------ friends, reports, extras

    public boolean isRequestPending(int position) {
        // The user is looked up by id or else by position, as in userFor.
        MatchedUsers.MatchedUser user = userFor(position);
        return user != null && pendingUids.contains(user.getUserId());
    }

    /**
     * Asks the server to make this matched user (by id, or position) a friend (the match's
     * add-friend call). Until it answers the request is pending; then the user's like state is the
     * sent request, or mutual when they had asked first.
     */
    public void sendFriendRequest(int position, boolean fromCall) {
        // The match is captured now, so the answer updates the match the request was for, even
        // when currentMatch has changed since.
        MatchedUsers match = currentMatch;
        // A user is found only when currentMatch exists, so match is not null past the check
        // below.
        MatchedUsers.MatchedUser user = userFor(position);
        // A request for a user already waiting is refused by the failed add, so one user never has
        // two requests out at once.
        if (user == null || !pendingUids.add(user.getUserId())) {
            return;
        }
        // Recorded for the end-of-match report, whatever the answer.
        requestedUids.add(user.getUserId());
        ApiEndpointClient.getApiService().addFriend(match.getMatchId(), user.getUserId())
                .enqueue(new ApiEndpointClient.MonkeyCallback<ResponseConstants>() {
                    @Override
                    public void onResponseSuccess(Call<ResponseConstants> call, ResponseConstants response) {
                        // The waiting mark goes away on success and failure alike.
                        pendingUids.remove(user.getUserId());
                        // A user who had already asked, status 2 or 3, becomes 3 and is marked
                        // liked on the match; any other status becomes 1.
                        setLikeStatus(match, user, user.getRvcLikeStatus() == 2 || user.getRvcLikeStatus() == 3 ? 3 : 1);
                    }

                    @Override
                    public void onResponseFail(Call<ResponseConstants> call, Throwable t) {
                        // A failed request leaves the like state as it was, and a new request is
                        // allowed.
                        pendingUids.remove(user.getUserId());
                    }
                });
    }

    /**
     * A like of the matched user in the match room (the like sent more than once counts too); the
     * server answers the like state.
     */
    public void sendMultiLike(int likeStatus) {
        // Always likes the first matched user.
        likeInRoom(getMatchedUser());
    }

    /**
     * The add-friend button of this matched user (by id, or position): the request goes out unless
     * one (or a like) for the user is already on its way.
     */
    public void onAddFriendClicked(int position) {
        // Passes fromCall as true.
        sendFriendRequest(position, true);
    }

    public void onLikeClicked() {
        // Likes the first matched user in the room.
        likeInRoom(getMatchedUser());
    }

    private void likeInRoom(MatchedUsers.MatchedUser user) {
        MatchedUsers match = currentMatch;
        // Shares pendingUids with friend requests, so a like and a friend request for the same
        // user can't both be out at once.
        if (match == null || user == null || !pendingUids.add(user.getUserId())) {
            return;
        }
        requestedUids.add(user.getUserId());
        RoomTargetRequest request = new RoomTargetRequest();
        // The room is named by the match's room id and the target by the user's union uid.
        request.setRoomId(match.getRoomId());
        request.setTargetUnionUid(user.getUnionUid());
        HSeriesApiEndpointClient.getApiService().matchRoomLike(request)
                .enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<MatchRoomLikeResponse>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<MatchRoomLikeResponse>> call,
                                                  HttpResponse<MatchRoomLikeResponse> response) {
                        pendingUids.remove(user.getUserId());
                        // The server's like state is applied only when the answer carries data;
                        // otherwise only the waiting mark is cleared.
                        if (response != null && response.getData() != null) {
                            setLikeStatus(match, user, response.getData().getRvcLikeStatus());
                        }
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<MatchRoomLikeResponse>> call, Throwable t) {
                        pendingUids.remove(user.getUserId());
                    }
                });
    }

    private static void setLikeStatus(MatchedUsers match, MatchedUsers.MatchedUser user, int status) {
        // The status is set on the user object, shared with the match it came from.
        user.setRvcLikeStatus(status);
        // Only status 3 marks the user liked on the match; a lower status does not remove an
        // earlier mark.
        if (status == 3) {
            match.markLiked(user.getUserId());
        }
    }

    public void onShareClicked() {
    }

    public boolean isReported(int uid) {
        // Filled by submitReport.
        return reportedUids.contains(uid);
    }

    /**
     * Reports a matched user through the common report call.
     */
    public void reportUser(long unionUid, int reason, int appType) {
        // This sends the report but does not add the user to reportedUids; submitReport does that.
        RoomReportRequest request = new RoomReportRequest();
        request.setTargetUnionUid(String.valueOf(unionUid));
        request.setReason(reason);
        request.setAppId(String.valueOf(appType));
        // Without a match the room id is empty.
        request.setRoomId(currentMatch == null ? "" : currentMatch.getRoomId());
        request.setScene(1);
        repository.reportUser(request, new ApiEndpointClient.IgnoreResponseCallback<HttpResponse<ResponseConstants>>());
    }

    public void submitReport(int userId, int reason, String content) {
        // Records the report locally, where isReported and updateMatchInfo read it.
        reportedUids.add(userId);
    }

    public void reportRisk() {
    }

    public void onReportDialogDismissed() {
    }

    public void handleRiskLevel(MatchRiskInfo riskInfo, boolean first) {
        // Forwarded to the view only while it is attached.
        if (view != null) {
            view.onMatchRiskInfoChange(riskInfo, first);
        }
    }

    public void reportMatchStats() {
    }

    public void reportPeerAction(int action) {
    }

    public void initGiftPanel() {
    }

    /**
     * Loads the coin packs (restoring open purchases first); the view picks the new-user offer
     * among them.
     */
    public void loadBillingData() {
        BillingManager billingManager = BillingManager.getInstance();
        // Without a billing manager the view still gets an answer, null, so it can stop waiting.
        if (billingManager == null) {
            if (view != null) {
                view.showProducts(null);
            }
            return;
        }
        // The last argument asks for product group 16, and onResult reads the same key back.
        billingManager.loadProducts(true, false, new ResultCallback2<SparseArray<ArrayList<BillingProduct>>>() {
            @Override
            public void onResult(SparseArray<ArrayList<BillingProduct>> result) {
                if (view != null) {
                    // SparseArray.get returns null for a missing key, so the view then gets null
                    // as well.
                    view.showProducts(result == null ? null : result.get(16));
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showProducts(null);
                }
            }
        }, 16);
    }

    public void loadUserSettings() {
    }

    public void buyProduct(BillingProduct product, String source, boolean discount) {
        // Nothing is bought without a view, which supplies the activity, or without a product.
        if (view == null || product == null) {
            return;
        }
        PurchaseHelper.getInstance().purchase(view.getOwnerActivity(), discount, product, source, new ResultCallback2<BillingProduct>() {
            @Override
            public void onResult(BillingProduct result) {
            }

            @Override
            public void onError(Throwable e) {
                // An error closes the loading dialog; success needs no step in this callback.
                DialogFactory.dismiss();
            }
        });
    }

    public void checkGenderCertification() {
    }

    /**
     * The ban dialog's appeal: the match ban's appeal goes to the server, and the ban is read
     * again so the dialog shows the appeal under review.
     */
    public void requestMatchAppeal() {
        HSeriesApiEndpointClient.getApiService().matchAppeal().enqueue(
                new ApiEndpointClient.MonkeyCallback<HttpResponse<ResponseConstants>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<ResponseConstants>> call,
                                                  HttpResponse<ResponseConstants> response) {
                        // Success reads the ban again; a refusal shows the server's message; a
                        // network failure shows nothing.
                        if (response != null && response.isSuccess()) {
                            MatchBanHelper.INSTANCE.fetchMatchBan();
                        } else if (response != null) {
                            ToastUtils2.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                    }
                });
    }

    /**
     * The ban dialog's pay to unban: the unban fee is paid in gems; the ban, lifted, is read again
     * (the ban banner goes) and the wallet is refreshed. A refusal (too few gems) is shown.
     */
    public void payUnban() {
        HSeriesApiEndpointClient.getApiService().payToUnbanV2().enqueue(
                new ApiEndpointClient.MonkeyCallback<HttpResponse<Object>>() {
                    @Override
                    public void onResponseSuccess(Call<HttpResponse<Object>> call, HttpResponse<Object> response) {
                        // The ban is read again and the wallet refreshed only on success.
                        if (response != null && response.isSuccess()) {
                            MatchBanHelper.INSTANCE.fetchMatchBan();
                            CurrentUserManager.getInstance().refreshUserCurrency(null, hashCode());
                        } else if (response != null) {
                            // A refusal shows the server's message; a network failure shows
                            // nothing.
                            ToastUtils2.showMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onResponseFail(Call<HttpResponse<Object>> call, Throwable t) {
                    }
                });
    }

    public void requestGiftRefund(MatchedUsers.MatchedUser user) {
    }

    public void playMatchedSound() {
    }

    public void observeSquadState() {
    }

    public void onChatPanelDismissed() {
    }

    public void setDismissOnBack(boolean dismissOnBack) {
    }

    /**
     * Accepts the matched user's game invite (the invite's game session).
     */
    public void acceptRvcGame(String inviteId) {
        // Nothing is sent without a match, a matched user or a session id.
        ExitRvcGameRequest request = gameRequest(inviteId);
        if (request != null) {
            HSeriesApiEndpointClient.getApiService().acceptGame(request)
                    .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }
    }

    public void rejectRvcGame(String inviteId) {
        ExitRvcGameRequest request = gameRequest(inviteId);
        if (request != null) {
            // Built by gameRequest, as in acceptRvcGame; its answer is ignored.
            HSeriesApiEndpointClient.getApiService().rejectGame(request)
                    .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
        }
    }

    /**
     * Invites the matched user to the game; the server hands the invite on.
     */
    public void startRvcGame(int gameId, int gameType) {
        MatchedUsers.MatchedUser user = getMatchedUser();
        if (currentMatch == null || user == null) {
            return;
        }
        // The invite names the first matched user by id and union uid, the match's room and the
        // game id.
        HSeriesApiEndpointClient.getApiService().requestGame(new StartRvcGameRequest(user.getUserId(),
                user.getUnionUid(), currentMatch.getRoomId(), gameId))
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    /**
     * Null without a match, a matched user or a session id; callers then send nothing.
     */
    private ExitRvcGameRequest gameRequest(String sessionId) {
        MatchedUsers.MatchedUser user = getMatchedUser();
        if (currentMatch == null || user == null || sessionId == null) {
            return null;
        }
        return new ExitRvcGameRequest(user.getUserId(), user.getUnionUid(), currentMatch.getRoomId(), sessionId);
    }

    // ------------------------------------------------------------------ duo

    public void leaveSquad() {
        // Leaves the team of the squad state DuoManager returns now.
        DuoManager.INSTANCE.getSquadState().leaveTeam();
    }

    public void leaveTeam() {
        // Both leaveTeam and leaveChat stop matching through leaveMatch.
        leaveMatch();
    }

    public void leaveChat(int reason) {
        leaveMatch();
    }

    public void clearDuoInvite() {
    }

    /**
     * The invited user leaves the duo room: the server is told (its invite leave call).
     */
    public void notifyInvitedLeave(long seconds) {
        // Tells the server, ignoring its answer.
        HSeriesApiEndpointClient.getApiService().twoPInvitedLeave()
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    // ------------------------------------------------------------------ accessors of the helpers

    static VideoMatchView getController(VideoMatchPresenter presenter) {
        // Null after release, so callers check that the activity is alive first.
        return presenter.view;
    }

    static boolean isViewDetached(VideoMatchPresenter presenter) {
        // True before attachView and after release.
        return !presenter.isViewAttached();
    }

    static boolean checkDestroyed(VideoMatchPresenter presenter) {
        // checkDestroyed and isDestroyed read the same flag.
        return presenter.destroyed;
    }

    static boolean isDestroyed(VideoMatchPresenter presenter) {
        return presenter.destroyed;
    }

    static MatchedUsers getCurrentMatch(VideoMatchPresenter presenter) {
        return presenter.currentMatch;
    }

    static MatchedUsers getMatchedUsers(VideoMatchPresenter presenter) {
        return presenter.currentMatch;
    }

    static CurrentUser getCurrentUser(VideoMatchPresenter presenter) {
        return presenter.getCurrentUser();
    }

    static Handler getHandler(VideoMatchPresenter presenter) {
        return presenter.handler;
    }

    static ChatStateLogger getLogger() {
        // A new logger each call.
        return new ChatStateLogger();
    }

    static VideoService getVideoService(VideoMatchPresenter presenter) {
        // Fetches the video service if needed.
        return presenter.videoService();
    }

    static RoomEngine getVideoConfig(VideoMatchPresenter presenter) {
        // Returns the team room as its RoomEngine type.
        return presenter.matchConfig;
    }

    static VideoCallListener getRoomListener(VideoMatchPresenter presenter) {
        return presenter.callListener;
    }

    /**
     * The helpers get these very instances, so their removeCallbacks calls match the runnables
     * posted here.
     */
    static Runnable getMatchTimeoutRunnable(VideoMatchPresenter presenter) {
        return presenter.matchTimeoutRunnable;
    }

    static Runnable getSkipRunnable(VideoMatchPresenter presenter) {
        return presenter.skipRunnable;
    }

    static Runnable getCallRunnable(VideoMatchPresenter presenter) {
        return presenter.callRunnable;
    }

    static CallTimer getCallTimer(VideoMatchPresenter presenter) {
        return presenter.callTimer;
    }

    static Runnable getPendingRunnable(VideoMatchPresenter presenter) {
        return presenter.pendingRunnable;
    }

    static void setPendingRunnable(VideoMatchPresenter presenter, Runnable runnable) {
        presenter.pendingRunnable = runnable;
    }

    static List<ScreenshotAltRunnable> getScreenshotAltTasks(VideoMatchPresenter presenter) {
        return presenter.screenshotAltTasks;
    }

    static List<ScreenshotRunnable> getBlockedList(VideoMatchPresenter presenter) {
        // Returns the live screenshotTasks list.
        return presenter.screenshotTasks;
    }

    static WeakReference<PhaseTracker> getSelfReference(VideoMatchPresenter presenter) {
        // Always returns null.
        return null;
    }

    static void handleCallbackRef(VideoMatchPresenter presenter, WeakReference<PhaseTracker> ref) {
    }

    static String getPendingJoin(VideoMatchPresenter presenter) {
        // The current match's display channel name, or null without a match.
        return presenter.currentMatch == null ? null : presenter.currentMatch.getDisplayChannelName();
    }

    static void handleJoinSuccess(VideoMatchPresenter presenter, String channelName) {
        // Records when the channel was joined.
        presenter.lastConnectTime = System.currentTimeMillis();
    }

    static void setRetryCount(VideoMatchPresenter presenter, int retryCount) {
        presenter.retryCount = retryCount;
    }

    static void applyAudioVolume(VideoMatchPresenter presenter, IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    static void applyCountdownTick(VideoMatchPresenter presenter, int quality) {
    }

    static void handleRemoteUser(VideoMatchPresenter presenter, int uid, boolean joined, UserProfile profile) {
        // A remote user joining marks the remote video ready, and one leaving clears the mark.
        presenter.remoteVideoReady = joined;
    }

    /**
     * A connected match is over (its call is left): the server hears the room, how long the call
     * lasted in seconds, and whether a friend request or a report was sent in it, and keeps the
     * match in both users' match history.
     */
    static void updateMatchInfo(VideoMatchPresenter presenter) {
        // A skip clears currentMatch before the call's end reports it: the call's match is kept until then.
        MatchedUsers match = presenter.currentMatch != null ? presenter.currentMatch : presenter.callMatch;
        // Without a match or a room id there is nothing to report.
        if (match == null || match.getRoomId() == null) {
            return;
        }
        // Kept so a later report can still find the match after currentMatch changes.
        presenter.callMatch = match;
        // The first matched user is the one checked for a sent request or a report; without one
        // the checks use id 0.
        MatchedUsers.MatchedUser peerUser = match.getFirstUser();
        int peer = peerUser == null ? 0 : peerUser.getUserId();
        boolean reported = presenter.reportedUids.contains(peer);
        // Seconds come from long division: 125 300 ms elapsed sends 125; a stopped timer sends 0,
        // so this must run before releaseCallResources.
        EndOfMatchRequest request = new EndOfMatchRequest(match.getRoomId(), presenter.isConnected,
                presenter.callTimer.getElapsedTime() / 1000, 0, presenter.selfSkipped ? MESSAGE_SKIP : null, null,
                presenter.matchConfig.getTeamId(), presenter.requestedUids.contains(peer), 0, reported,
                reported ? "report" : null);
        HSeriesApiEndpointClient.getApiService().endOfMatch(request)
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    static void setStreamReadyAction(VideoMatchPresenter presenter, Runnable action) {
        // Stored only.
        presenter.streamReadyAction = action;
    }

    static void setStreamResumeAction(VideoMatchPresenter presenter, Runnable action) {
        presenter.streamResumeAction = action;
    }

    /**
     * The connecting state has begun: a stream that arrived while the match was being received
     * counts now.
     */
    static void onConnectingStarted(VideoMatchPresenter presenter) {
        // The action is taken and cleared before it runs, so it runs once even if it stores a new
        // action.
        Runnable action = presenter.streamResumeAction;
        presenter.streamResumeAction = null;
        if (action != null) {
            action.run();
        }
    }

    static void onPeerConnected(VideoMatchPresenter presenter) {
        // Marks the peer connected and the call connected.
        presenter.peerConnected = true;
        presenter.isConnected = true;
    }

    static void resetCallTimer(VideoMatchPresenter presenter) {
        // Starts the timer from now; it restarts rather than resumes.
        presenter.callTimer.start();
    }

    static void stopCallMonitor(VideoMatchPresenter presenter) {
        // Only the display runnable is removed; the timer keeps counting.
        presenter.handler.removeCallbacks(presenter.callRunnable);
    }

    static void updateConnectState(VideoMatchPresenter presenter, boolean connected, int code) {
        // Only the connected flag is stored.
        presenter.isConnected = connected;
    }

    static boolean isRematchAllowed(VideoMatchPresenter presenter) {
        return true;
    }

    static void releaseCallResources(VideoMatchPresenter presenter) {
        // Leaves the channel, stops the timer and forgets callMatch; after this, updateMatchInfo
        // reports only a current match, with 0 seconds.
        presenter.leaveChannel();
        presenter.callTimer.stop();
        presenter.callMatch = null;
    }

    static boolean isPcLinkCall(VideoMatchPresenter presenter) {
        return false;
    }

    static void onCallEnd(VideoMatchPresenter presenter) {
    }

    static void trackCallEvent(VideoMatchPresenter presenter, String event) {
    }

    static void refreshMatch(VideoMatchPresenter presenter) {
        // This and the two methods below ask the server again, subject to requestMatch's gate.
        presenter.requestMatch();
    }

    /**
     * Matching has begun (or begun again): the server is asked for a match.
     */
    static void refreshMatchState(VideoMatchPresenter presenter, boolean force, boolean showStore) {
        presenter.requestMatch();
    }

    static void onSessionReset(VideoMatchPresenter presenter) {
        presenter.requestMatch();
    }

    static void finishMatchForwarder(VideoMatchPresenter presenter) {
        // Only the match timeout is removed.
        presenter.handler.removeCallbacks(presenter.matchTimeoutRunnable);
    }

    static void clearPendingMatch(VideoMatchPresenter presenter) {
        presenter.pendingMatch = null;
    }

    static void clearSexyShot(VideoMatchPresenter presenter) {
    }

    static boolean hasMatchAccess(VideoMatchPresenter presenter) {
        CurrentUser user = presenter.getCurrentUser();
        // The signed-in user's auto-accept setting; false without a user.
        return user != null && user.isAutoAccept();
    }

    static boolean isCallReady(VideoMatchPresenter presenter) {
        return false;
    }

    static boolean isPairInvitePending(VideoMatchPresenter presenter) {
        return false;
    }

    static void markConversationSaved(VideoMatchPresenter presenter, boolean saved) {
        // Set by MatchConversationResultCallback.
        presenter.conversationSaved = saved;
    }

    public static void resetLaunchState() {
    }

    static boolean isSelfSkipped(VideoMatchPresenter presenter) {
        // Set only by this side's skip.
        return presenter.selfSkipped;
    }

    static boolean isSkipped(VideoMatchPresenter presenter) {
        // Set by a skip from either side.
        return presenter.skipped;
    }

    static boolean isBlocked(VideoMatchPresenter presenter) {
        // The first matched user's uid checked against the blocked set.
        return presenter.currentMatch != null && presenter.isBlockedUser(presenter.getMatchedUid());
    }

    static boolean isWaitingForPeer(VideoMatchPresenter presenter) {
        // Set by acceptMatch.
        return presenter.acceptPending;
    }

    static boolean isAwaitingAnswer(VideoMatchPresenter presenter) {
        // State 12.
        return presenter.isWaitingAnswer();
    }

    static boolean isLeaving(VideoMatchPresenter presenter) {
        // The session-ended flag, set through setSessionEnded.
        return presenter.sessionEnded;
    }

    static boolean isRemoteVideoReady(VideoMatchPresenter presenter) {
        return presenter.remoteVideoReady;
    }

    static boolean isRequestSent(VideoMatchPresenter presenter) {
        // True while a match request waits for its answer.
        return presenter.requestPending;
    }

    static void setMatchDeclined(VideoMatchPresenter presenter, boolean value) {
        presenter.matchDeclined = value;
    }

    static void setSkipPending(VideoMatchPresenter presenter, boolean value) {
        presenter.skipPending = value;
    }

    static void setAcceptPending(VideoMatchPresenter presenter, boolean value) {
        presenter.acceptPending = value;
    }

    static void setMatchUserReady(VideoMatchPresenter presenter, boolean value) {
        presenter.matchUserReady = value;
    }

    static void setRoundFinished(VideoMatchPresenter presenter, boolean value) {
        presenter.roundFinished = value;
    }

    static void setRemoteVideoReady(VideoMatchPresenter presenter, boolean value) {
        presenter.remoteVideoReady = value;
    }

    static void setPendingTranslation(VideoMatchPresenter presenter, String value) {
        presenter.pendingTranslation = value;
    }

    static void setMatchStarted(VideoMatchPresenter presenter, boolean value) {
        presenter.matchStarted = value;
    }

    static void setLogEnabled(VideoMatchPresenter presenter, boolean value) {
        presenter.logEnabled = value;
    }

    static void setLastTimeMillis(VideoMatchPresenter presenter, long value) {
        presenter.lastTimeMillis = value;
    }

    static void setStartTime(VideoMatchPresenter presenter, long value) {
        presenter.startTime = value;
    }

    static void setEndTimeMillis(VideoMatchPresenter presenter, long value) {
        presenter.endTimeMillis = value;
    }

    static void setPeerConnected(VideoMatchPresenter presenter, boolean value) {
        presenter.peerConnected = value;
    }

    static void setPeerReady(VideoMatchPresenter presenter, boolean value) {
        presenter.peerReady = value;
    }

    static void setMatchReported(VideoMatchPresenter presenter, boolean value) {
        presenter.matchReported = value;
    }

    static void setRoomReported(VideoMatchPresenter presenter, boolean value) {
        presenter.roomReported = value;
    }

    static void setRecordingFlag(VideoMatchPresenter presenter, boolean value) {
        presenter.recordingFlag = value;
    }

    static void setRequestPending(VideoMatchPresenter presenter, boolean value) {
        presenter.requestPending = value;
    }

    static void setSessionEnded(VideoMatchPresenter presenter, boolean value) {
        presenter.sessionEnded = value;
    }

    static void setWaitingFlag(VideoMatchPresenter presenter, boolean value) {
        presenter.waitingFlag = value;
    }

    static void setCallActive(VideoMatchPresenter presenter, boolean value) {
        presenter.callActive = value;
    }

    static void setRtcVendor(VideoMatchPresenter presenter, String vendor) {
        // Replaces the default agora.
        presenter.rtcVendor = vendor;
    }

    static void setLastConnectTime(VideoMatchPresenter presenter, long time) {
        // Overwrites the time handleJoinSuccess recorded.
        presenter.lastConnectTime = time;
    }

    /**
     * Time since the call connected.
     */
    static final class CallTimer {
        /**
         * 0 means stopped; any other value is the start time in milliseconds since the epoch.
         */
        private long startedAt;

        void start() {
            // Each start counts from now, dropping time counted before.
            startedAt = System.currentTimeMillis();
        }

        void stop() {
            // After stop the elapsed time reads 0.
            startedAt = 0;
        }

        long getElapsedTime() {
            // Started at 1 000 000 and read at 1 065 000 gives 65 000 ms; stopped gives 0.
            return startedAt == 0 ? 0 : System.currentTimeMillis() - startedAt;
        }
    }
}
