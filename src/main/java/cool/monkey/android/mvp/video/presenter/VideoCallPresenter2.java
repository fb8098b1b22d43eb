/*
 * Runs one private video call from acceptance to teardown: an accepted-call event picks a video
 * service, resets chat state if needed and joins the channel, and the remote video callback marks
 * the call connected and starts its timers. Every way a call ends converges on disconnectSession.
 * The triggers are video service callbacks, channel messages, EventBus cancel, timeout and session
 * events, the reviewing-state observer, and billing or status errors. disconnectSession leaves the
 * channel, reports and hangs up, and cleanState then resets the shared fields busy, connected,
 * acceptEvent and callStartTime. While connected, the handler repeats a billing heartbeat or a
 * call-status check every 60 s and runs screenshot tasks. Camera frames pass through the view
 * before being pushed to the service, and gifts and chat messages received during the call are
 * shown in the view.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.util.ThreadUtils;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import cool.monkey.android.R;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.ChatKey;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.TypedSocketMessage;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.CallDurationRequest;
import cool.monkey.android.data.request.CallRecordRequest;
import cool.monkey.android.data.request.RoomReportRequest;
import cool.monkey.android.data.response.GemsBalanceResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.data.socket.global.MatchMessage;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.event.SessionConnectingEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
import cool.monkey.android.event.VideoCallCancelEvent;
import cool.monkey.android.event.VideoCallCanceledEvent;
import cool.monkey.android.event.VideoCallConnectSuccessEvent;
import cool.monkey.android.event.VideoCallTimeOutEvent;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.helper.ReviewingRestrictionManager;
import cool.monkey.android.helper.ReviewingState;
import cool.monkey.android.helper.TranslationManager;
import cool.monkey.android.module.sendGift.data.Gift;
import cool.monkey.android.mvp.video.model.VideoMessage;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.state.chat.ChatStateApi;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.service.video.AgoraVideoServiceImpl;
import cool.monkey.android.service.video.VideoEncoderConfigHelper;
import cool.monkey.android.service.video.VideoRecorder;
import cool.monkey.android.service.video.VideoService;
import cool.monkey.android.service.video.VideoServiceCallback;
import cool.monkey.android.service.video.VideoServiceManager;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.ScreenshotUploader;
import cool.monkey.android.util.ToastUtils2;
import cool.monkey.android.util.TimeUtils;

import app.match.MatchingView;
import app.match.TimedCallback;
import api2.HSeriesApiEndpointClient;
import app.gift.GiftSender;
import app.gift2.GiftDataHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import screenshot.ScreenshotTask;
import analytics.TrackEventBuilder;
import appbar.PCMoneyNotEnoughEvent;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoCallPresenter2 extends BaseLifecyclePresenter implements TimedCallback, VideoRecorder.FrameCallback, VideoRecorder.RecordCallback {
    private static final Logger LOG = LoggerFactory.getLogger(VideoCallPresenter2.class.getSimpleName());
    /**
     * Assigned in the constructor and set to null by release; cleanState and resetViewState check
     * it for null, and most other paths first check isNotAttached.
     */
    private MatchingView view;
    private CurrentUser currentUser;
    /**
     * When true, video callbacks that arrive (join, remote user, remote video, channel message)
     * hang up with status busy instead of going on. Cancel and session-connecting events set it;
     * connectSession and cleanState clear it.
     */
    private boolean busy = false;
    /**
     * Peer profile. It comes from the constructor's conversation lookup and is overwritten by
     * acceptFriendCall and sendFriendCallMessage. reportCallResult and receiveTextChatMessage do
     * nothing while it is null.
     */
    private UserProfile receiver;
    /**
     * Channel name of the accepted call; cancel and timeout events compare their chat id against
     * it.
     */
    private String roomId;
    /**
     * Selects the billing path in onRemoteVideoReady and whether reportCallResult adds
     * waiting_time.
     */
    private boolean outgoing;
    /**
     * Milliseconds when remote video became ready, or 0 before that; all duration fields and the
     * message filter in isRelevantMessage are measured from it.
     */
    private long callStartTime;
    /**
     * True only once the posted runnable in onRemoteVideoReady has updated the view; join, offline
     * and leave callbacks set it back to false at once.
     */
    private boolean connected;
    /**
     * For an outgoing call it skips the billing heartbeat; it also stops the low-balance event in
     * continueCallBilling.
     */
    private boolean freeTrial;
    private long waitStartTime;
    /**
     * Per-call fee of the accepted user, or 0 without one; a heartbeat posts the low-balance event
     * when remaining gems fall below it.
     */
    private int pcFee;
    /**
     * Set by schedulePcTimeouts when a negative delay is configured, and consumed once by
     * disconnectSession.
     */
    private boolean pendingPcTimeouts;
    /**
     * The chat-state callback registered by the latest connectSession, kept so a later
     * connectSession can unregister it before adding its own.
     */
    private ChatStateApi.Callback stateListener;
    /**
     * appType and targetId are copied from the accept event and sent with every billing, status
     * and hang-up request.
     */
    private int appType;
    private int targetId;
    private int retryCount;
    /**
     * Observed forever from the constructor and removed in onDestroy. When reviewing starts while
     * a call is accepted or connected, it records the pending source and hangs up as offline on
     * the handler thread.
     */
    private final Observer<ReviewingState> offlineObserver = new Observer<ReviewingState>() {
        @Override
        public void onChanged(ReviewingState state) {
            if ((state != null) && state.isReviewing() && (acceptEvent != null || connected)) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        ReviewingRestrictionManager.setPendingSource("pc");
                        disconnectSession(false, "offline");
                    }
                });
            }
        }
    };
    /**
     * Created with the looper of the thread that builds the presenter. It carries runOnUi posts,
     * the billing and status runnables and screenshot tasks, and onDestroy clears all of them.
     */
    private Handler handler = new Handler();
    /**
     * Null until switchVideoService runs for an accept event, so every use is guarded or follows
     * that event.
     */
    private VideoService videoService;
    /**
     * Camera and recorder; the constructor registers this presenter as both its frame and record
     * listener.
     */
    private VideoRecorder videoViewController;
    private RichConversation conversation;
    /**
     * Callbacks from the video service. Those that touch the view post through runOnUi, while the
     * busy checks and state changes run on the calling thread.
     */
    private VideoServiceCallback videoServiceListener = new VideoServiceCallback() {

        // The remote user leaving ends the call as offline.
        @Override
        public void onUserOffline(int uid) {
            LOG.info("VideoServiceListener onRemoteUserLeft()");
            // Cleared at once rather than inside the posted runnable, so a billing response
            // handled before teardown runs no longer posts the low-balance event.
            connected = false;
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    disconnectSession(false, "offline");
                }
            });
        }

        // The peer joined, so the audio and video that joinChannel muted are unmuted and a ready
        // message is sent; connected stays false until remote video arrives.
        @Override
        public void onUserJoined(int uid) {
            LOG.info("VideoServiceListener onRemoteUserJoined()");
            connected = false;
            if (busy) {
                disconnectSession(false, "busy");
                return;
            }
            // The return value is ignored; sending only fails when no video service is set.
            VideoCallPresenter2.this.sendReadyChannelMessage();
            videoService.muteLocalVideo(false);
            videoService.muteRemoteAudio(0, false);
            if (acceptEvent != null && acceptEvent.getUser() != null) {
                VideoChatStats.trackVideoChatConnect(acceptEvent.getUser(), roomId, "", freeTrial);
            }
        }

        @Override
        public void onLocalNetwork(int networkQuality) {
        }

        @Override
        public void onRequestToken() {
            LOG.info("VideoServiceListener onRequestToken()");
        }

        @Override
        public void onNetworkQuality(int uid) {

        }

        @Override
        public void onError() {
            LOG.info("VideoServiceListener onError()");
        }

        @Override
        public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {

        }

        // Remote video is the point at which the call counts as connected: the start time is
        // recorded, the view gets the remote view and uid, and billing or status checks begin.
        @Override
        public void onRemoteVideoReady(int uid, View view, boolean elapsed) {
            LOG.info("VideoServiceListener onReceivedRemoteStream()");
            if (busy) {
                disconnectSession(false, "busy");
                return;
            }
            EventBus.getDefault().post(new VideoCallConnectSuccessEvent());
            // Set here, off the UI thread, before connected becomes true in the posted runnable;
            // durations and the message filter use it from this moment.
            callStartTime = System.currentTimeMillis();
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    videoService.muteLocalVideo(false);
                    videoService.muteRemoteAudio(0, false);
                    VideoCallPresenter2.this.view.onItemClicked(view, uid);
                    VideoCallPresenter2.this.view.onCallConnected();
                    // Set last, after the view has shown the connected state.
                    VideoCallPresenter2.this.connected = true;
                }
            });
            if (acceptEvent != null && acceptEvent.getUser() != null) {
                VideoChatStats.trackVideoChatSuccess(acceptEvent.getUser(), roomId, "", freeTrial);
            }
            // Outgoing and paid starts a heartbeat now and every 60 s, while outgoing free trial
            // starts none. Incoming from a pc girl (isPcg) starts a heartbeat, and any other
            // incoming call starts a status check after 15 s, then every 60 s.
            if (outgoing) {
                if (!freeTrial) {
                    continueCallBilling();
                }
            } else { //接收方
                if (acceptEvent != null && acceptEvent.getIsPcg()) {
                    continueCallBilling();
                } else {
                    // Removing before posting keeps a single pending check if this callback fires
                    // more than once.
                    handler.removeCallbacks(checkCallRunnable);
                    handler.postDelayed(checkCallRunnable, 15 * 1000);
                }
            }
            // Returns at once unless the receiver is a pc girl and screenshot delays are
            // configured.
            schedulePcTimeouts();
        }

        // Join confirmed: connected is reset and audio focus taken; if the call was cancelled
        // meanwhile it hangs up immediately.
        @Override
        public void onJoinSuccess() {
            LOG.info(" VideoServiceListener onJoined()");
            connected = false;
            // Paired with abandonFocus(2) in disconnectSession.
            AudioFocusManager.getInstance().requestFocus(2);
            if (busy) {
                disconnectSession(false, "busy");
            }
        }

        // The busy check runs on the callback thread, and the message itself is handled on the
        // handler thread.
        @Override
        public void onMessageReceived(VideoMessage msg) {
            if (busy) {
                disconnectSession(false, "busy");
                return;
            }
            LOG.info("VideoServiceListener onMessageReceived()");
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    handleChannelMessage(msg);
                }
            });
        }

        // Leaving the channel is handled the same way as the peer going offline.
        @Override
        public void onLeaveChannel() {
            LOG.info("VideoServiceListener onLeft()");
            connected = false;
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    disconnectSession(false, "offline");
                }
            });
        }
    };
    private VideoCallAcceptEvent acceptEvent;

    /**
     * The view, recorder and conversation must be non-null at construction; only a null
     * conversation is tolerated, and it skips the profile load.
     */
    public VideoCallPresenter2(MatchingView view,
                               CurrentUser currentUser,
                               VideoRecorder videoViewController,
                               RichConversation conversation) {
        this.view = view;
        this.currentUser = currentUser;
        this.videoViewController = videoViewController;
        this.conversation = conversation;
        // EventBus delivers a pending sticky VideoCallAcceptEvent to acceptFriendCall during
        // register, so the fields it reads are assigned above first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ReviewingRestrictionManager.getReviewingState().observeForever(offlineObserver);
        videoViewController.setFrameListener(this);
        videoViewController.setRecordListener(this);

        // Loads the chat user's profile, fetching it if needed. The result becomes receiver and is
        // attached to the conversation, and load errors are ignored.
        if (conversation != null) {
            OtherUserManager.getInstance().loadUser(conversation.getChatUserId(),
                    true, true, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile result) {
                            receiver = result;
                            conversation.setUser(result);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Billing heartbeat task; continueCallBilling reposts it after 60 s and scheduleRetry after 3
     * s.
     */
    private Runnable checkBillingRunnable = new Runnable() {
        @Override
        public void run() {
            continueCallBilling();
        }
    };
    /**
     * Status-check task; first posted 15 s after remote video on an incoming non-pcg call, then
     * reposted every 60 s by checkCallStatus.
     */
    private Runnable checkCallRunnable = new Runnable() {
        @Override
        public void run() {
            checkCallStatus();
        }
    };

    /**
     * Built during field initialisation, before the constructor body runs. Its listener shows
     * toasts and gift animations only while the activity is alive.
     */
    private GiftSender messageSender = GiftSender.create(new GiftSender.Listener() {
        @Override
        public void showMessage(@NonNull String msg) {
            if (isActivityAlive()) {
                view.showToast(msg);
            }
        }

        @Override
        public void onGiftSent(Gift gift, boolean update) {
            if (isActivityAlive()) {
                view.showGiftAnimation(gift);
            }
        }
    }, false, "video_call");

    /**
     * True for messages from someone other than the current user (by either id) in this
     * conversation, created after callStartTime. conversation must be non-null. Example: with
     * callStartTime 0, before any call connects, any message with a positive createdAt passes the
     * time test.
     */
    private boolean isRelevantMessage(DbMessage msg) {
        return currentUser != null
                && currentUser.getUserId() != msg.getSenderId()
                && currentUser.getUnionUid() != msg.getSenderId()
                && msg.getConversationId().equals(conversation.getConversationId())
                && msg.getCreatedAt() > callStartTime;
    }

    /**
     * When ThreadUtils.isMainThread() returns false, the same call is posted to the
     * handler and tried again. The work below runs only once the check passes; connectSession,
     * sendChannelMessage and cleanState use the same gate.
     */
    private void joinChannel(String roomId, String key, int uid) {
        if (!ThreadUtils.isMainThread()) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    joinChannel(roomId, key, uid);
                }
            });
            return;
        }
        // Joining needs the owner activity, so a detached presenter does nothing.
        if (isNotAttached()) {
            return;
        }

        LOG.info("joinChannel()  sessionId = " + roomId + "  token = " + key);
        // A cancel that arrived during the chat-state reset turns the join into a cleanup.
        if (busy) {
            cleanState(false);
            return;
        }

        Activity activity = view.getOwnerActivity();
        if (videoService != null && activity != null) {
            videoService.joinChannel(activity, uid, roomId, key, videoServiceListener);
            // Video and audio stay muted until the peer joins or sends ready; cleanState also
            // unmutes.
            videoService.muteLocalVideo(true);
            videoService.muteRemoteAudio(0, true);
        }
    }

    /**
     * Clears busy so a cancel from an earlier call cannot block this one. If chat state matches 0,
     * the join waits until a reset completes; otherwise it joins at once. Same main-thread gate as
     * joinChannel.
     */
    private void connectSession(final String roomId, final String key, final int uid) {
        if (!ThreadUtils.isMainThread()) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    connectSession(roomId, key, uid);
                }
            });
            return;
        }
        busy = false;
        SessionConnectingEvent.post(1, 0);
        final ChatStateService chatState = ChatStateService.getInstance();
        // Drops a listener from an earlier connect that has not fired yet, so only one pending
        // join can run.
        removeStateListener();
        if (chatState.getState().matches(0)) {
            ChatStateApi.Callback stateListenerTemp = new ChatStateApi.Callback() {
                @Override
                public void onStateChanged() {
                }

                @Override
                public void onReset() {
                    // busy may have been set by a cancel while the reset was in progress.
                    if (!busy) {
                        joinChannel(roomId, key, uid);
                    } else {
                        cleanState(false);
                    }
                    // The listener is one-shot; it unregisters itself and clears the field only if
                    // no newer listener has replaced it.
                    chatState.removeCallback(this);
                    if (stateListener == this) {
                        stateListener = null;
                    }
                }
            };
            chatState.addCallback(stateListenerTemp);
            stateListener = stateListenerTemp;
            chatState.reset();
        } else {
            joinChannel(roomId, key, uid);
        }
    }

    /**
     * Handles a gift sent directly by the conversation's user; messages from anyone else are
     * ignored. The parameter JSON must parse and carry a valid gift id.
     */
    private void handleGiftMessage(MatchMessage msg) {
        if (conversation != null
                && msg.getUid() == conversation.getUserId()) {
            final MatchMessage.MatchParameter MatchMessages = JsonUtils.fromJson(msg.getParameter(),
                    MatchMessage.MatchParameter.class);
            if (IdGenerator.isValidId(MatchMessages.getGiftId())) {
                GiftDataHelper.getInstance().getGiftItem(Integer.parseInt(MatchMessages.getGiftId()),
                        String.valueOf(conversation.getUserId()), new GiftDataHelper.GiftItemCallback() {
                            @Override
                            public void onGiftReady(Gift gift, String giftOwnerId) {
                                // The gift lookup is asynchronous, so the activity and
                                // conversation are checked again before the view is used.
                                if (!isActivityAlive() || conversation == null) {
                                    return;
                                }
                                // When the gift is not in local data, a minimal Gift is built from
                                // the message. Its price and id must parse as ints.
                                if (null == gift) {
                                    gift = new Gift();
                                    gift.setPrice(Integer.parseInt(MatchMessages.getPrice()));
                                    gift.setId(Integer.parseInt(MatchMessages.getGiftId()));
                                }
                                view.sendGift(gift, giftOwnerId);
                            }

                            @Override
                            public void onError(String errorMessage) {

                            }
                        });
            }
        }
    }

    /**
     * Sends one PC_SESSION tracking event per ended call and nothing when receiver is null.
     * Example: callStartTime 10000 and now 75500 give duration_time "65", since integer division
     * truncates; timing fields are left out when the call never connected.
     */
    private void reportCallResult(String status) {
        if (receiver == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("receiver_app", String.valueOf(receiver.getAppName()));
        map.put("receiver_pcg", String.valueOf(receiver.getIsPcGirl()));
        map.put("receiver_gender", TrackEventBuilder.formatGender(receiver.getGender(), receiver.getIsPcGirl()));
        map.put("receiver_country", receiver.getCountry());
        map.put("receiver_app_version", receiver.getAppVersion());
        map.put("request_result", status);
        map.put("room_id", String.valueOf(roomId));
        map.put("source", "convo");
        if (callStartTime != 0) {
            if (outgoing) {
                map.put("waiting_time", String.valueOf((callStartTime - waitStartTime) / 1000));
            }
            long current = TimeUtils.currentTimeMillis();
            map.put("duration_time", String.valueOf((current - callStartTime) / 1000));
        }
        map.put("free_trial", String.valueOf(freeTrial));
        if (receiver != null) {
            map.put("with_agency_type", String.valueOf(receiver.getAgencyType()));
        }
        DataWarehouseTracker.getInstance().trackEvent("PC_SESSION", map);
    }

    /**
     * Keeps the current service when the manager returns the same instance. On a switch, the
     * encoder config is set up when an activity is available.
     */
    private void switchVideoService(String videoService) {
        LOG.info("switchVideoSevice()  serviceName  = " + videoService);
        AgoraVideoServiceImpl newVideoService = VideoServiceManager.getInstance().getAgoraServiceFor(videoService);

        if (newVideoService == this.videoService) {
            return;
        }
        Activity activity = view.getOwnerActivity();
        if (null != activity) {
            VideoEncoderConfigHelper.instance.initEncoderConfig(activity);
        }
        this.videoService = newVideoService;
    }

    /**
     * Schedules screenshot tasks for calls with a pc-girl receiver. Each configured value is in
     * seconds: 0 runs after 1 s, a positive n after n s, and a negative one is deferred to
     * disconnectSession. Nulls are skipped. Example: [0, 30, -1] posts tasks at 1 s and 30 s and
     * one at hang-up.
     */
    private void schedulePcTimeouts() {

        // Only calls to a pc girl are recorded, and only when screenshot delays are configured.
        if (receiver == null || !receiver.getIsPcGirl()) {
            return;
        }
        if (CollectionUtils2.isEmpty(AppConfig.getInstance().getShootSeconds())) {
            return;
        }

        // Reset before the loop so only a negative entry in the current configuration defers a
        // recording to hang-up.
        pendingPcTimeouts = false;
        for (Integer delay : AppConfig.getInstance().getShootSeconds()) {
            if (delay == null) {
                continue;
            }
            ScreenshotTask task = new ScreenshotTask(delay, roomId, targetId, this);
            if (delay == 0) {
                handler.postDelayed(task, 1000);
            } else if (delay < 0) {
                pendingPcTimeouts = true;
            } else {
                handler.postDelayed(task, delay * 1000);
            }
        }
    }

    /**
     * Billing heartbeat: it sends elapsed seconds and stores the returned gem balance on the
     * current user. Example: pcFee 60 and 40 gems left on a paid, connected call post
     * PCMoneyNotEnoughEvent.
     */
    private void continueCallBilling() {
        if (isNotAttached()) {
            return;
        }
        CallDurationRequest request = new CallDurationRequest();
        request.setAppType(appType);
        request.setTargetId(targetId);
        request.setDuration((TimeUtils.currentTimeMillis() - callStartTime) / 1000);
        request.setRoomId(roomId);
        request.setPcType(0);
        ApiEndpointClient.getApiService().continuePrivateCall(request).enqueue(new Callback<HttpResponse<GemsBalanceResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<GemsBalanceResponse>> call,
                                   Response<HttpResponse<GemsBalanceResponse>> response) {
                if (ResponseChecks.isSuccessful(response)) {
                    // A successful response is expected to carry a body with data.
                    int remainingGems = response.body().getData().getGems();
                    CurrentUser changesUser = CurrentUserManager.getInstance().getCurrentUser();
                    changesUser.setGems(remainingGems);
                    CurrentUserManager.getInstance().saveUser(changesUser);
                    if (remainingGems < pcFee && !freeTrial && connected) {
                        EventBus.getDefault().post(new PCMoneyNotEnoughEvent());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<GemsBalanceResponse>> call,
                                  Throwable throwable) {
                // Error 109101 ends the call as success. Other ResponseException codes except
                // 50060003 schedule a retry, and failures of any other type are ignored.
                if (throwable != null && throwable instanceof ResponseException) {
                    ResponseException e = (ResponseException) throwable;
                    LOG.info("googleLogin  exception : " + e);
                    if (e.getErrorCode() == 109101) {
                        disconnectSession(false, "success");
                        return;
                    } else {
                        if (e.getErrorCode() != 50060003) {
                            scheduleRetry();
                        }
                    }
                }
            }
        });
        // The next heartbeat is queued whatever the outcome. A 3 s retry and this 60 s post share
        // one runnable, so when the retry runs it removes the 60 s post and queues a fresh one.
        handler.removeCallbacks(checkBillingRunnable);
        handler.postDelayed(checkBillingRunnable, 60 * 1000);
    }

    private void scheduleRetry() {
        // retryCount is reset only in cleanState, so the limit is two retries per call, not per
        // heartbeat. Example: three failed heartbeats give retries after the first two only, each
        // 3 s later.
        if (handler == null || retryCount >= 2) {
            return;
        }
        retryCount++;
        handler.postDelayed(checkBillingRunnable, 3 * 1000);
    }

    /**
     * Unregisters the pending callback but leaves the field set; onReset clears the field when it
     * fires.
     */
    private void removeStateListener(){
        if (null!=stateListener){
            ChatStateService.getInstance().removeCallback(stateListener);
        }
    }

    /**
     * Periodic check for incoming calls. A successful reply changes nothing, and codes 50060002,
     * 50060004 and 400200209 end the call as success. The next check is queued whatever the
     * outcome.
     */
    private void checkCallStatus() {
        CallDurationRequest request = new CallDurationRequest();
        request.setAppType(appType);
        request.setTargetId(targetId);
        request.setDuration((TimeUtils.currentTimeMillis() - callStartTime) / 1000);
        request.setRoomId(roomId);
        ApiEndpointClient.getApiService().checkPrivateCall(request).enqueue(new Callback<ResultResponse>() {
            @Override
            public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {
            }

            @Override
            public void onFailure(Call<ResultResponse> call, Throwable t) {
                if (t != null && t instanceof ResponseException) {
                    int errorCode = ((ResponseException) t).getErrorCode();
                    if (errorCode == 50060002
                            || errorCode == 50060004
                            || errorCode == 400200209) {
                        disconnectSession(false, "success");
                    }
                }
            }
        });
        handler.removeCallbacks(checkCallRunnable);
        handler.postDelayed(checkCallRunnable, 60 * 1000);
    }

    /**
     * Fire-and-forget; both outcomes are ignored. allConnected carries the connected value at
     * hang-up time, which is why disconnectSession calls this before cleanState.
     */
    private void hangUpCall() {
        CallRecordRequest request = new CallRecordRequest();
        request.setAppType(appType);
        request.setTargetId(targetId);
        // A call that never connected reports 0 rather than a duration measured from 0.
        request.setDuration(callStartTime == 0 ? 0 : (TimeUtils.currentTimeMillis() - callStartTime) / 1000);
        request.setRoomId(roomId);
        request.setAllConnected(connected);
        ApiEndpointClient.getApiService().hangUpPrivateCall(request).enqueue(new Callback<HttpResponse<Object>>() {
            @Override
            public void onResponse(Call<HttpResponse<Object>> call, Response<HttpResponse<Object>> response) {
            }

            @Override
            public void onFailure(Call<HttpResponse<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Uploads a finished recording for the current room and skips it once the room is cleared.
     * this.targetId is the peer from the accept event; the targetId parameter comes from the
     * recorder.
     */
    @Override
    public void onRecordFinished(File file, int targetId, String targetIdentifier, List<Long> timeSpans) {
        LOG.info("onScreenShotRoom");
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        ScreenshotUploader.submitPcShootDetected(file, roomId, (long) this.targetId, targetId);
    }

    @Override
    public void onSnapshotSaved(File file, boolean uploading) {
    }

    /**
     * Frames are dropped while no video service is selected.
     */
    public void pushVideoFrame(int width, int height, int rotation, int offset, boolean nv21Format) {
        if (videoService != null) {
            videoService.pushVideoFrame(width, height, rotation, offset, nv21Format);
        }
    }

    /**
     * Handles a room gift. The lookup is keyed by roomId, and the result is used only if its key
     * still equals the current roomId, so gifts for an earlier room are dropped; a missing gift is
     * built from the message price and id.
     */
    public void handleRoomGift(final MatchMessage RoomGiftMessage) {
        final MatchMessage.MatchParameter MatchMessages = JsonUtils.fromJson(RoomGiftMessage.getParameter(), MatchMessage.MatchParameter.class);
        if (IdGenerator.isValidId(MatchMessages.getGiftId())) {
            GiftDataHelper.getInstance().getGiftItem(Integer.parseInt(MatchMessages.getGiftId()),
                    roomId,
                    new GiftDataHelper.GiftItemCallback() {
                        @Override
                        public void onGiftReady(Gift giftItem, String key) {
                            if (isActivityAlive() && key.equals(roomId)) {
                                if (null == giftItem) {
                                    giftItem = new Gift();
                                    giftItem.setPrice(Integer.parseInt(MatchMessages.getPrice()));
                                    giftItem.setId(Integer.parseInt(MatchMessages.getGiftId()));
                                }
                                messageSender.receiveSendGift(giftItem);
                            }
                        }

                        @Override
                        public void onError(String key) {

                        }
                    });
        }
    }

    /**
     * The view sees each frame first; when onViewTouched returns true the frame is not sent to the
     * video service.
     */
    @Override
    public void onFrameReady(int width, int height, int rotation, int offset, boolean nv21Format) {
        if (isNotAttached()) {
            return;
        }
        if (view.onViewTouched(width, height, rotation, offset, nv21Format)) {
            return;
        }
        pushVideoFrame(width, height, rotation, offset, nv21Format);
    }

    @Override
    public void onThumbnail(Bitmap thumb) {
    }

    /**
     * Records one clip covering the given time span. Used by scheduled screenshot tasks and by the
     * deferred case in disconnectSession.
     */
    @Override
    public void onTimeout(int targetId, String targetIdentifier, long timeSpan) {
        if (videoViewController != null) {
            // A list holding one span, in the form notifyRecordResult takes.
            ArrayList<Long> timeSpans = new ArrayList<>();
            timeSpans.add(timeSpan);
            videoViewController.notifyRecordResult(true, targetId, roomId, timeSpans);
        }
    }

    /**
     * Toggles facing between 1 and 0, and any value other than 1 becomes 1. Example: facing 0
     * gives 1, and facing 1 gives 0.
     */
    public void swapCamera() {
        if (videoViewController != null) {
            videoViewController.setCameraFacing(
                    (videoViewController.getCameraFacing() == 1)
                            ? 0
                            : 1
            );
        }
    }

    /**
     * Always queues r, even on the main thread, so it runs after the current call returns; nothing
     * runs if handler is null.
     */
    @Override
    public void runOnUi(Runnable r) {
        if (handler != null) {
            handler.post(r);
        }
    }

    /**
     * Swaps only when not already facing 1, so repeated requests leave the camera at facing 1.
     */
    public void requestSwapCamera() {
        if ((videoViewController != null)
                && (videoViewController.getCameraFacing() != 1)) {
            LOG.info("Request swap camera");
            swapCamera();
        }
    }

    /**
     * Type 1028 goes to the room-gift path keyed by roomId, and type 1035 to the per-user path
     * checked against the conversation; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOldMatchMessage(MatchMessage msg) {
        switch (msg.getType()) {
            case 1028:
                handleRoomGift(msg);
                break;
            case 1035:
                handleGiftMessage(msg);
                break;
            default:
                break;
        }
    }

    /**
     * Reports the peer in the current room and requires receiver to be non-null. Any HTTP response
     * shows the thanks toast and ends the call as success, while a failure does nothing.
     */
    public void reportUser(int reason) {
        RoomReportRequest request = new RoomReportRequest();
        request.setScene(5);
        request.setReason(reason);
        request.setTargetUnionUid(String.valueOf(receiver.getUnionUid()));
        request.setRoomId(roomId);
        request.setAppId(String.valueOf(appType));
        HSeriesApiEndpointClient.getApiService().commonReport(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
            @Override
            public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.general_thanks_for_reporting));
                disconnectSession(false, "success");
            }

            @Override
            public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the target profile and, when its version supports socket commands, sends a type-4
     * command carrying the signal and chat id. The profile then becomes receiver; an unsupported
     * version goes to the empty onError.
     */
    public void sendFriendCallMessage(final String signal, final String friendId, int unionUid) {
        OtherUserManager.getInstance().loadUser(unionUid, true, true,
                new ResultCallback2<UserProfile>() {
                    @Override
                    public void onResult(UserProfile userProfile) {
                        if (!ChatMessageManager.isSupportedVersion(userProfile.getTxImId(),
                                userProfile.getDeviceType(), userProfile.getAppVersion())) {
                            onError(null);
                            return;
                        }
                        CommandMessage message = new CommandMessage();
                        message.setType(4);
                        TypedSocketMessage msgObj = new TypedSocketMessage();
                        msgObj.setAction(signal);
                        msgObj.setChatId(friendId);
                        message.setMsgObj(msgObj);
                        message.setReceiver(userProfile.getImId());
                        message.setTxReceiver(userProfile.getTxImId());
                        ChatMessageManager.getInstance().sendSocketCommand(message, null);
                        receiver = userProfile;
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Stamps time and sender, then sends on the main thread. Returns false only when no service is
     * set, so true means sent or queued. The service is captured first so a later switch cannot
     * redirect a queued message.
     */
    public boolean sendChannelMessage(final VideoMessage channelMessage) {
        LOG.info("sendChannelMessage  channelMessage = " + channelMessage);
        final VideoService localService = this.videoService;
        if (localService == null) {
            return false;
        }
        channelMessage.setTime(System.currentTimeMillis());
        channelMessage.setSender(currentUser.getUserId());
        if (!ThreadUtils.isMainThread()) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    localService.sendChannelMessage(channelMessage);
                }
            });
            return true;
        }
        localService.sendChannelMessage(channelMessage);
        return true;
    }

    /**
     * Puts a status-false message in the local chat: under roomId when room and target are known,
     * otherwise under the accept event's friendship id. receiver must be non-null.
     */
    public void sendInterruptedMessage() {
        LOG.info("sendInterruptedMessage()");
        if (!TextUtils.isEmpty(roomId) && targetId != 0) {
            ChatMessageManager.getInstance().handlePushMessage(ResourceUtils.getStringById(R.string.general_err_message)
                    , roomId, receiver.getUnionUid(), "{\"status\":false}"
                    , 8, "", receiver.getSupportNewMessage());
        } else {
            if (acceptEvent != null) {
                ChatMessageManager.getInstance().handlePushMessage(ResourceUtils.getStringById(R.string.general_err_message), acceptEvent.getFriendshipId(), receiver.getUnionUid()
                        , "{\"status\":false}", 8, "", receiver.getSupportNewMessage());
            }
        }
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    /**
     * Only the view reference is dropped; listeners, observers and handler tasks are released in
     * onDestroy.
     */
    @Override
    protected void release() {
        view = null;
    }

    /**
     * Returns sendChannelMessage's result, which is false only when no video service is set.
     */
    public boolean sendReadyChannelMessage() {
        VideoMessage message = new VideoMessage();
        message.setType("ready");
        return sendChannelMessage(message);
    }

    public void closeGiftPanel() {
        messageSender.reset();
    }

    /**
     * Sticky, so an event posted before this presenter registered is still delivered. With an
     * empty room or key, or a zero uid, no connection starts, but the gift sender is still bound
     * below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void acceptFriendCall(final VideoCallAcceptEvent acceptEvent) {
        LogUtils.i("video---presenter---" + acceptEvent);
        if (isNotAttached() || acceptEvent == null) {
            return;
        }
        LOG.info("acceptFriendCall()  VideoCallAcceptEvent = " + acceptEvent);
        outgoing = false;
        switchVideoService(acceptEvent.getVideoService());
        roomId = acceptEvent.getChannelName();
        final String media_key = acceptEvent.getChannelKey();
        targetId = acceptEvent.getFriendId();
        appType = acceptEvent.getAppType();
        pcFee = (acceptEvent.getUser() != null ? acceptEvent.getUser().getPcFee() : 0);
        final int unionUid = acceptEvent.getJoinRoomUid();
        if (TextUtils.isEmpty(roomId)
                || TextUtils.isEmpty(media_key)
                || unionUid == 0) {
        } else {
            // A call already in progress is interrupted: the peer is told and the view returns to
            // loading before the new call takes over.
            if (connected) {
                sendInterruptedMessage();
                resetViewState();
            }
            // Non-null acceptEvent marks an accepted call for the cancel, timeout, offline and
            // stats handlers. cleanState clears it.
            this.acceptEvent = acceptEvent;
            // The connection starts after 200 ms on the handler rather than inside the event
            // dispatch.
            getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectSession(roomId, media_key, unionUid);
                }
            }, 200);
            // When the event asks to notify acceptance, the caller's profile is loaded; a peer
            // without new-message support gets a ready command over the socket.
            if (acceptEvent.isNotifyAccept()) {
                OtherUserManager.getInstance().loadUser(acceptEvent.getUnionUid(),
                        false, true, new ResultCallback2<UserProfile>() {
                            @Override
                            public void onResult(UserProfile result) {
                                receiver = result;
                                if (result != null && result.getSupportNewMessage()) {
                                    List<String> list = new ArrayList<>();
                                    list.add(result.getTxImId());
                                } else {
                                    sendFriendCallMessage("ready", acceptEvent.getChannelName(), acceptEvent.getUnionUid());
                                }
                            }

                            @Override
                            public void onError(Throwable t) {

                            }
                        });
            }
        }
        // Runs for valid and invalid events alike, binding the gift sender to the conversation and
        // the current roomId.
        messageSender.setUserAndRoom(conversation, roomId);
    }

    public void sendGift(Gift gift) {
        if (null != messageSender) {
            messageSender.sendGift(gift, true);
        }
    }

    /**
     * skip ends the call as busy, ready unmutes local video, and leaveChannel ends it as offline;
     * other types are ignored. The type must be non-null, since a switch on a null String throws.
     */
    protected void handleChannelMessage(VideoMessage message) {
        switch (message.getType()) {
            case "skip":
                disconnectSession(false, "busy");
                break;
            case "ready":
                videoService.muteLocalVideo(false);
                break;
            case "leaveChannel":
                disconnectSession(false, "offline");
                break;
            default:
                break;
        }
    }

    public Handler getMainHandler() {
        return handler;
    }

    /**
     * Shows loading and removes remote view 0; call state and timers are left as they are.
     */
    public void resetViewState() {
        if (view != null) {
            view.showLoading();
            view.removeRemoteView(0);
        }
    }

    /**
     * A cancel with an empty chat id hangs up the call in progress, if any, with closeSession
     * true. A non-empty id must match roomId or the accepted chat id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelFriendCall(VideoCallCancelEvent cancelEvent) {
        LOG.info("receive VideoCallCancelEvent");
        if (isNotAttached() || cancelEvent == null) {
            return;
        }
        String chatId = cancelEvent.getChatId();
        LOG.info("receiveSessionConnectingEvent() chatId : " + chatId + "  isConnecting : " + connected);
        if (TextUtils.isEmpty(chatId)) {
            if (connected) {
                // busy makes video callbacks that arrive before cleanup hang up instead of
                // continuing; cleanState clears it.
                busy = true;
                sendInterruptedMessage();
                disconnectSession(true, "busy");
            }
            return;
        }
        if (chatId.equals(roomId) || (acceptEvent != null && chatId.equals(acceptEvent.getChatId()))) {
            LOG.info("cancleFriendCall()");
            busy = true;
            disconnectSession(false, "busy");
        }
    }

    /**
     * Stops the timers, unregisters from EventBus and the reviewing observer, and resets the gift
     * sender. A call still in progress is not disconnected here.
     */
    @Override
    public void onDestroy() {
        LOG.info("onDestroy()");
        if (handler != null) {
            handler.removeCallbacks(checkBillingRunnable);
            handler.removeCallbacks(checkCallRunnable);
        }
        // Also drops any queued runOnUi work and screenshot tasks still waiting.
        handler.removeCallbacksAndMessages(null);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ReviewingRestrictionManager.getReviewingState().removeObserver(offlineObserver);
        messageSender.reset();
    }

    protected boolean isNotAttached() {
        return !isActivityAlive();
    }

    /**
     * Only an accepted call whose event has extras and the same chat id is ended; an empty chat id
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelVideoCallEvent(VideoCallCanceledEvent event) {
        if (isNotAttached() || event == null) {
            return;
        }
        String chatId = event.getChatId();
        if (TextUtils.isEmpty(chatId)) {
            return;
        }
        if (acceptEvent != null && acceptEvent.getExt() != null && chatId.equals(acceptEvent.getChatId())) {
            LOG.info("cancleFriendCall()");
            busy = true;
            disconnectSession(false, "busy");
        }
    }

    /**
     * A session-connecting event that is not a video call ends an accepted call as offline, with
     * busy set for any late callbacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSessionConnectingEvent(SessionConnectingEvent event) {
        if (isNotAttached() || event == null) {
            return;
        }
        if (event.isVideoCall()) {
            return;
        }
        LOG.info("receiveSessionConnectingEvent() mVideoCallAcceptEvent = " + acceptEvent);
        if (acceptEvent != null) {
            busy = true;
            LOG.info("receiveSessionConnectingEvent()");
            disconnectSession(true, "offline");
        }
    }

    /**
     * Handles chat during a call. A pc-call message from the receiver plays the ringtone, emoji
     * extras show as an emoji and stop there, and other text is translated when the two users'
     * languages differ. Needs conversation non-null when translating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveTextChatMessage(final MessageReceivedEvent event) {
        if (event == null || event.getMessage() == null
                || currentUser == null || receiver == null) {
            return;
        }
        if (event.getMessage().isPcCallMessage()) {
            if (event.getMessage().getSenderId() == receiver.getUserId() && isActivityAlive()) {
                view.playRingtone();
            }
        }
        Object object = event.getMessage().getExtrasObject(ChatMessage.EmojiInfo.class);
        if (object instanceof ChatMessage.EmojiInfo) {
            ChatMessage.EmojiInfo emojiInfo = (ChatMessage.EmojiInfo) object;
            if (isActivityAlive()
                    && isRelevantMessage(event.getMessage())) {
                view.showEmojiMessage(emojiInfo.getEmojiId(), event.getMessage().getContent());
            }
            return;
        }
        // Relevance is checked when the text is displayed, not on arrival, so a message can be
        // dropped if the call state changed meanwhile.
        if (DeviceInfo.isDifferentLocale(currentUser.getTranslatorLanguage(),
                receiver.getTranslatorLanguage())) {
            TranslationManager.getInstance().translate(currentUser.getTranslatorLanguage(),
                    event.getMessage().getContent(),
                    new ChatKey(event.getMessage().getSenderId(),
                            currentUser.getUserId(),
                            conversation.getConversationId()),
                    new BaseSetObjectCallback<String>() {
                        @Override
                        public void onFinished(String value) {
                            // The translation result may arrive on another thread, so display is
                            // moved to the UI thread.
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isActivityAlive()
                                            && isRelevantMessage(event.getMessage())) {
                                        view.showReceivedMessage(event.getMessage().getContent(), value);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(String key) {
                            if (isActivityAlive()
                                    && isRelevantMessage(event.getMessage())) {
                                view.showReceivedMessage(event.getMessage().getContent(), null);
                            }
                        }
                    });
        } else {
            if (isActivityAlive()
                    && isRelevantMessage(event.getMessage())) {
                view.showReceivedMessage(event.getMessage().getContent(), null);
            }
        }
    }

    /**
     * Ends the call as busy when the chat id equals roomId, or when an accepted event with extras
     * has the same chat id. Example: roomId "r1" and event "r1" hang up, while event "c2" hangs up
     * only if the accepted event's chat id is "c2" and it has extras.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVideoCallTimeOutEvent(VideoCallTimeOutEvent timeOutEvent) {
        if (isNotAttached() || timeOutEvent == null
                || (TextUtils.isEmpty(timeOutEvent.getChatId()) || !timeOutEvent.getChatId().equals(roomId))
                && (acceptEvent == null || TextUtils.isEmpty(timeOutEvent.getChatId())
                || acceptEvent.getExt() == null || !timeOutEvent.getChatId().equals(acceptEvent.getChatId()))) {
            return;
        } else {
            LOG.info("timeOut()");
            disconnectSession(false, "busy");
        }
    }

    /**
     * Resets every per-call field, reaching the handler thread first. The closeSession argument
     * does not change what it does.
     */
    protected void cleanState(final boolean closeSession) {
        if (!ThreadUtils.isMainThread()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cleanState(closeSession);
                }
            });
            return;
        }
        // Leaves the service unmuted; joinChannel mutes again at the next join.
        if (videoService != null) {
            videoService.muteLocalVideo(false);
            videoService.muteRemoteAudio(0, false);
        }
        LOG.info("cleanState()");
        acceptEvent = null;
        if (view != null) {
            view.removeRemoteView(0);
            // The call is over, so its screen closes.
            view.onCallEnded();
        }
        outgoing = false;
        connected = false;
        busy = false;
        callStartTime = 0;
        waitStartTime = 0;
        freeTrial = false;
        // Resetting here gives each call its own two billing retries.
        retryCount = 0;
        // Only the two periodic runnables are removed; screenshot tasks already posted stay queued
        // until they run or onDestroy clears the handler.
        if (handler != null) {
            handler.removeCallbacks(checkBillingRunnable);
            handler.removeCallbacks(checkCallRunnable);
        }
    }

    /**
     * Ends the call in a fixed order. A deferred recording is started first, then the channel is
     * left and audio focus released. Reporting and hang-up read callStartTime, outgoing, connected
     * and freeTrial, so they must run before cleanState zeroes them. status must be non-null.
     */
    public void disconnectSession(boolean closeSession, String status) {
        LOG.info("disconnectSession()");
        if (pendingPcTimeouts && !TextUtils.isEmpty(roomId)) {
            // Arguments go in onTimeout's order: -1 as target id, roomId as identifier and
            // targetId widened to long as the time span.
            onTimeout(-1, roomId, targetId);
        }
        // Cleared so a second disconnect for the same call does not record again.
        pendingPcTimeouts = false;

        if (videoService != null) {
            videoService.leaveChannel();
        }
        AudioFocusManager.getInstance().abandonFocus(2);

        // Only "success" sends the hang-up record; "busy" and "offline" are tracked through
        // reportCallResult alone.
        if (status.equals("success")) {
            hangUpCall();
        }
        reportCallResult(status);
        cleanState(closeSession);
    }
}
