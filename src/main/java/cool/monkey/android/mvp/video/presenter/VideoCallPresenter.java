/*
 * Drives a paid video call from request to teardown. startPcCall or requestPcVideoCall obtain the
 * call grant, makeVideoCall copies its fields and joins the channel muted, and serviceListener
 * reacts to the join, video and leave callbacks from the video service. Once remote video arrives,
 * handler timers run the billing or polling loop and the screenshot tasks. EventBus events, socket
 * match messages, channel messages and the reviewing observer can each end the call. Fields such
 * as cancelled, connected and callStartTime are shared by all these callbacks, and most state
 * changes are moved onto the handler's thread through runOnUi.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.util.DeviceInfo;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.callback.BaseSetObjectCallback;

import api2.HSeriesApiEndpointClient;
import app.gift.GiftSender;
import app.gift2.GiftDataHelper;
import app.match.MatchView;
import app.match.ProgressCallback;
import cool.monkey.android.R;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
import cool.monkey.android.data.ChatKey;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.ChatMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.CallDurationRequest;
import cool.monkey.android.data.request.CallRecordRequest;
import cool.monkey.android.data.request.RoomJoinRequest;
import cool.monkey.android.data.request.RoomReportRequest;
import cool.monkey.android.data.request.SceneTargetRequest;
import cool.monkey.android.data.request.SourceTargetRequest;
import cool.monkey.android.data.response.GemsBalanceResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.ResultResponse;
import cool.monkey.android.data.response.TwoPCancelCallResponse;
import cool.monkey.android.data.response.TwoPVideoCallResponse;
import cool.monkey.android.data.socket.global.MatchMessage;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.event.SessionConnectingEvent;
import cool.monkey.android.event.UserReportedEvent;
import cool.monkey.android.event.VideoCallAcceptEvent;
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
import cool.monkey.android.mvp.video.view.CameraCapturer;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.video.AgoraVideoServiceImpl;
import cool.monkey.android.service.video.VideoEncoderConfigHelper;
import cool.monkey.android.service.video.VideoRecorder;
import cool.monkey.android.service.video.VideoService;
import cool.monkey.android.service.video.VideoServiceCallback;
import cool.monkey.android.service.video.VideoServiceManager;
import cool.monkey.android.stats.ChatStats;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.AudioFocusManager;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.EventSourceMapper;
import cool.monkey.android.util.IdGenerator;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.ScreenshotUploader;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.ToastUtils2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import appbar.PCMoneyNotEnoughEvent;

import analytics.TrackEventBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import screenshot.ScreenshotPresenterTask;

/**
 * Presenter for a paid one-to-one video call. It places or joins the call, keeps billing or
 * polling alive while connected, and ends every path through disconnectSession. The constructor
 * registers with EventBus and a LiveData observer, and onDestroy removes both.
 */
public class VideoCallPresenter extends BaseLifecyclePresenter implements ProgressCallback, VideoRecorder.FrameCallback, VideoRecorder.RecordCallback {
  private static final Logger LOG = LoggerFactory.getLogger(VideoCallPresenter.class.getSimpleName());
  /**
   * Copied from the call response in makeVideoCall and sent with the hang-up, duration, poll and
   * report requests and with the session analytics.
   */
  private int appType;
  /**
   * Set true by onMakeVideoCall. When remote video arrives it selects billing
   * (continuePrivateCall) over polling (checkPrivateCall), and it adds waiting, price and
   * free-trial fields to the session report. cleanState resets it.
   */
  private boolean userCalling;
  /**
   * Starts as the constructor's friend profile and is replaced by the response's user in
   * makeVideoCall. Message handling, reporting and the pc-girl screenshot skip all read it.
   */
  private UserProfile receiverUser;

  /**
   * Counts early continue retries after billing failures. scheduleContinueRetry stops at 2, and
   * only cleanState sets it back to 0.
   */
  private int retryCount;
  private int friendId;
  /**
   * Fee copied from the response. When a billing reply reports fewer gems than this while the call
   * is connected and not free, PCMoneyNotEnoughEvent is posted.
   */
  private int price;
  private String source;
  /**
   * Token passed to the video service when joining. makeVideoCall joins only when it is non-empty.
   */
  private String channelKey;
  /**
   * Non-null while a call grant is held. The cancel, timeout and connecting handlers and the
   * reviewing observer use it, or acceptEvent, to decide whether an event concerns this call.
   */
  private TwoPVideoCallResponse callResponse;

  /**
   * Channel name of the current call, empty until makeVideoCall. cleanState leaves it unchanged,
   * so after a reset it still names the last room.
   */
  private String roomId = "";
  /**
   * Wall-clock ms at which remote video first arrived. 0 means not yet connected: hangUpCall then
   * sends duration 0, and reportCallResult omits all timing fields.
   */
  private long callStartTime;
  /**
   * Set in makeVideoCall. The reported waiting_time is (callStartTime - this) / 1000, so a wait
   * start of 3000 and a call start of 11000 give 8.
   */
  private long waitStartTime;
  /**
   * Set true only in the main-thread task of onRemoteVideoReady. The join, offline and leave
   * callbacks set it false, and so does cleanState.
   */
  private boolean connected;
  private boolean cleared;
  /**
   * Raised by the cancel and connecting-event handlers. Service callbacks that see it disconnect
   * as busy, and joinChannel resets state instead of joining. joinRoom and cleanState clear it.
   */
  private boolean cancelled = false;
  /**
   * Free-trial flag from the response. A free call never starts billing, and it skips the
   * low-balance check.
   */
  private boolean free;
  /**
   * When non-null with extras, its chat id is a second way for timeout and cancel events to match
   * this call. cleanState nulls it.
   */
  private VideoCallAcceptEvent acceptEvent;
  private MatchView matchView;
  private CurrentUser currentUser;
  private VideoService videoService;
  /**
   * The camera capturer from the constructor. It acts as the recorder that sends frames and record
   * results back to this presenter, and it receives progress results through notifyRecordResult.
   */
  private VideoRecorder videoView;
  private GiftSender giftPanel;
  /**
   * Set in the success path of requestPcVideoCall. It filters incoming text, emoji and gift
   * messages to this call's conversation, and it is given to the gift panel.
   */
  private RichConversation conversation;

  /**
   * Made in the constructor, so its tasks run on the constructing thread's looper. Billing,
   * polling, retries, screenshot tasks and every runOnUi task go through it.
   */
  private Handler handler;
  /**
   * Set by scheduleRequests when the configured id list holds a negative entry. disconnectSession
   * then sends one last progress report before leaving.
   */
  private boolean needsLeaveNotify;

  public VideoCallPresenter(MatchView matchView, CurrentUser currentUser,
      CameraCapturer videoView, String source, UserProfile friendUser) {
    this.handler = new Handler();

    this.matchView = matchView;
    this.currentUser = currentUser;
    this.videoView = videoView;
    this.source = source;
    this.receiverUser = friendUser;
    // Gift callbacks arrive later, so each one checks isActivityAlive before touching the view.
    this.giftPanel = GiftSender.create(new GiftSender.Listener() {

      @Override
      public void showMessage(@NonNull String message) {
        if (isActivityAlive()) {
          VideoCallPresenter.this.matchView.showToast(message);
        }
      }

      @Override
      public void onGiftSent(Gift gift, boolean isFree) {
        if (isActivityAlive()) {
          VideoCallPresenter.this.matchView.showGiftAnimation(gift);
        }
      }
    }, false, "video_call");

    // EventBus throws if an object is registered twice, so registration is checked first.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // observeForever is not tied to a lifecycle, so only the removeObserver in onDestroy stops the
    // observer.
    ReviewingRestrictionManager.getReviewingState().observeForever(conversationObserver);

    // From here on, onFrameReady and onRecordFinished receive the capturer's output.
    videoView.setFrameListener(this);
    videoView.setRecordListener(this);
  }

  /**
   * Pushes a status-false pc connect message into the conversation, addressed by the friend's
   * union uid, then resets the view through onRetry. If either argument is null the push is
   * skipped, but the view still resets.
   */
  private void endCallSession(UserProfile friendUser, Conversation conversation) {
    if (friendUser != null && conversation != null) {
      ChatMessageManager.getInstance().handlePushMessage(
          ResourceUtils.getStringById(R.string.push_connect_pc), conversation.getConversationId(),
          friendUser.getUnionUid(), "{\"status\":false}", 9, "",
          friendUser.getSupportNewMessage());
    }
    if (matchView != null) {
      matchView.onRetry();
    }
  }

  private void hangUpCall() {
    CallRecordRequest request = new CallRecordRequest();
    request.setAppType(appType);
    request.setTargetId(friendId);
    // Whole seconds since remote video started: 95400 ms elapsed gives 95. A call that never
    // connected sends 0 rather than the current time in seconds.
    request.setDuration(callStartTime == 0 ? 0 : (TimeUtils.currentTimeMillis() - callStartTime) / 1000);
    request.setRoomId(roomId);
    request.setAllConnected(connected);

    // The server's answer is ignored, so a failed hang-up is neither retried nor reported.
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
   * Matches only messages from someone other than the current user, under either of its ids, in
   * this call's conversation, created after callStartTime. A null conversation matches nothing.
   */
  private boolean isCallRelatedMessage(DbMessage message) {
    // Both ids are checked because a message sent by this user may carry either one as its sender.
    return currentUser != null
        && currentUser.getUserId() != message.getSenderId()
        && currentUser.getUnionUid() != message.getSenderId()
        && conversation != null
        && message.getConversationId().equals(conversation.getConversationId())
        && message.getCreatedAt() > callStartTime;
  }

  /**
   * Called off the main thread, it re-posts itself and returns. On the main thread it joins only
   * while the activity is alive. The join is muted: local video and remote audio stay off until
   * onUserJoined or onRemoteVideoReady unmute them.
   */
  private void joinChannel(String sessionId, String token, int friendId) {
    if (!ThreadUtils.isMainThread()) {
      runOnUi(new Runnable() {
        @Override
        public void run() {
          joinChannel(sessionId, token, friendId);
        }
      });
      return;
    }
    if (!isDetached()) {
      LOG.info("joinChannel()  sessionId = " + sessionId + "  token = " + token);
      // A cancel that arrived before joining resets the call state instead of joining.
      if (cancelled) {
        cleanState(false);
        return;
      }

      Activity activity = matchView.getOwnerActivity();
      // Without a service or an owner activity the join is skipped, and nothing reports it.
      if (videoService != null && activity != null) {
        videoService.joinChannel(activity, friendId, sessionId, token, serviceListener);
        videoService.muteLocalVideo(true);
        videoService.muteRemoteAudio(0, true);
      }
    }
  }

  private void onMakeVideoCall(TwoPVideoCallResponse twoPVideoCallResponse) {
    LOG.info("onMakeVideoCall()");
    this.userCalling = true;

    // Stores the response so that cancel, timeout and connecting events can match against it.
    setCallResponse(twoPVideoCallResponse);
  }

  /**
   * Clears cancelled before joining, so a cancel left over from an earlier call does not abort
   * this one. The SessionConnectingEvent posted here reaches receiveSessionConnectingEvent, which
   * cancels a call only for events that do not report a video call.
   */
  private void joinRoom(final String sessionId, final String token, final int friendId) {
    if (!ThreadUtils.isMainThread()) {
      runOnUi(new Runnable() {
        @Override
        public void run() {
          joinRoom(sessionId, token, friendId);
        }
      });
      return;
    }
    cancelled = false;
    SessionConnectingEvent.post(1, 0);
    joinChannel(sessionId, token, friendId);
  }

  /**
   * Callbacks from the video service. Offline, leave and message handling are posted through
   * runOnUi; the other callbacks act on whatever thread the service calls them from.
   */
  private VideoServiceCallback serviceListener = new VideoServiceCallback() {
    @Override
    public void onUserJoined(int friendId) {
      LOG.info("VideoServiceListener onRemoteUserJoined()");
      // The peer is in the channel but no video has arrived yet, so the call is not yet counted as
      // connected.
      connected = false;
      if (cancelled) {
        disconnectSession(false, "busy");
        return;
      }
      // The ready message lets the peer unmute its local video in handleChannelMessage.
      sendReadyMessage();
      videoService.muteLocalVideo(false);
      videoService.muteRemoteAudio(0, false);
      if (callResponse != null && callResponse.getUser() != null) {
        VideoChatStats.trackVideoChatConnect(callResponse.getUser(), roomId, source, free);
      }
    }

    @Override
    public void onUserOffline(int friendId) {
      LOG.info("VideoServiceListener onRemoteUserLeft()");
      connected = false;
      // Posted so that the teardown runs on the handler's thread.
      runOnUi(new Runnable() {
        @Override
        public void run() {
          disconnectSession(false, "offline");
        }
      });
    }

    @Override
    public void onRequestToken() {
      LOG.info("VideoServiceListener onRequestToken()");
    }

    @Override
    public void onJoinSuccess() {
      LOG.info(" VideoServiceListener onJoined()");
      connected = false;
      // Focus id 2 is the same one disconnectSession abandons. Both must change together.
      AudioFocusManager.getInstance().requestFocus(2);
      // Handling a cancel after focus has been requested lets disconnectSession release that focus
      // too.
      if (cancelled) {
        disconnectSession(false, "busy");
      }
    }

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

    @Override
    public void onRemoteVideoReady(int userId, View remoteView, boolean video) {
      LOG.info("VideoServiceListener onReceivedRemoteStream()");
      if (cancelled) {
        disconnectSession(false, "busy");
        return;
      }
      EventBus.getDefault().post(new VideoCallConnectSuccessEvent());
      callStartTime = System.currentTimeMillis();
      runOnUi(new Runnable() {
        @Override
        public void run() {
          videoService.muteLocalVideo(false);
          videoService.muteRemoteAudio(0, false);
          matchView.onItemClicked(remoteView, userId);
          matchView.onCallConnected();
          // Because this runs later, a billing reply handled before it sees connected as false and
          // skips the low-balance check.
          connected = true;
        }
      });

      if (callResponse != null && callResponse.getUser() != null) {
        VideoChatStats.trackVideoChatSuccess(callResponse.getUser(), roomId, source, free);
      }

      if (userCalling) {
        if (!free) {
          continuePrivateCall();
        }
      } else {
        handler.removeCallbacks(retryRunnable);
        handler.postDelayed(retryRunnable, 15000);
      }
      scheduleRequests();
    }

    @Override
    public void onMessageReceived(VideoMessage channelMessage) {
      // Once cancelled, a message ends the call instead of being shown.
      if (cancelled) {
        disconnectSession(false, "busy");
        return;
      }
      LOG.info("VideoServiceListener onMessageReceived()");
      runOnUi(new Runnable() {
        @Override
        public void run() {
          VideoCallPresenter.this.handleChannelMessage(channelMessage);
        }
      });
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] infos, int volume) {

    }

    @Override
    public void onNetworkQuality(int quality) {

    }

    @Override
    public void onError() {
      LOG.info("VideoServiceListener onError()");
    }

    @Override
    public void onLocalNetwork(int quality) {

    }
  };

  /**
   * Runs billing again. continuePrivateCall re-posts it every 60 s, and scheduleContinueRetry
   * posts it early after a failure.
   */
  private Runnable timeoutRunnable = new Runnable() {
    @Override
    public void run() {
      continuePrivateCall();
    }
  };

  /**
   * One billing step. It sends the elapsed seconds, saves the returned gem balance on the stored
   * current user, and re-arms itself for 60 s right after enqueueing, whatever the reply. Failure
   * 109101 ends the call as success, 50060003 adds no early retry, and any other ResponseException
   * adds one. Failures of other types are ignored.
   */
  private void continuePrivateCall() {
    if (isDetached()) {
      return;
    }
    CallDurationRequest request = new CallDurationRequest();
    request.setAppType(appType);
    request.setTargetId(friendId);
    // Elapsed whole seconds: a call start 125000 ms ago sends 125.
    request.setDuration((TimeUtils.currentTimeMillis() - callStartTime) / 1000);
    request.setRoomId(roomId);
    request.setPcType(0);
    ApiEndpointClient.getApiService().continuePrivateCall(request).enqueue(new Callback<HttpResponse<GemsBalanceResponse>>() {
      @Override
      public void onResponse(Call<HttpResponse<GemsBalanceResponse>> call, Response<HttpResponse<GemsBalanceResponse>> response) {
        if (ResponseChecks.hasData(response)) {
          int gems = response.body().getData().getGems();
          CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
          currentUser.setGems(gems);
          CurrentUserManager.getInstance().saveUser(currentUser);
          // Example: price 60, returned gems 45, paid and connected posts the event. With gems 60
          // or more, or before connected is set, nothing is posted.
          if (!free && gems < price && connected) {
            EventBus.getDefault().post(new PCMoneyNotEnoughEvent());
          }
        }
      }

      @Override
      public void onFailure(Call<HttpResponse<GemsBalanceResponse>> call, Throwable t) {
        if (t != null && t instanceof ResponseException) {
          ResponseException exception = (ResponseException) t;
          LOG.info("googleLogin  exception : " + exception);
          if (exception.getErrorCode() == 109101) {
            disconnectSession(false, "success");
          } else if (exception.getErrorCode() != 50060003) {
            scheduleContinueRetry();
          }
        }
      }
    });
    // Removing first keeps a single pending billing run, even when this run came from an early
    // retry that posted a second copy.
    handler.removeCallbacks(timeoutRunnable);
    handler.postDelayed(timeoutRunnable, 60 * 1000);
  }

  /**
   * Allows at most two early retries per call, each 3 s after its failure. The 60 s run already
   * queued stays queued. A third failure has to wait for that run, because only cleanState resets
   * the counter.
   */
  private void scheduleContinueRetry() {
    if (handler == null || retryCount >= 2) {
      return;
    }

    ++retryCount;

    handler.postDelayed(timeoutRunnable, 3000);
  }

  private Runnable retryRunnable = new Runnable() {
    @Override
    public void run() {
      checkPrivateCall();
    }
  };

  /**
   * Poll used when userCalling is false. Successful replies are ignored. Only server errors
   * 50060002, 50060004 and 400200209 end the call as success; other failures leave the loop
   * running.
   */
  private void checkPrivateCall() {
    CallDurationRequest request = new CallDurationRequest();
    request.setAppType(appType);
    request.setTargetId(friendId);
    request.setDuration((TimeUtils.currentTimeMillis() - callStartTime) / 1000);
    request.setRoomId(roomId);
    ApiEndpointClient.getApiService().checkPrivateCall(request).enqueue(new Callback<ResultResponse>() {
      @Override
      public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {

      }

      @Override
      public void onFailure(Call<ResultResponse> call, Throwable t) {
        if (t != null && t instanceof ResponseException) {
          ResponseException exception = (ResponseException) t;
          int errorCode = exception.getErrorCode();
          if (errorCode == 50060002
              || errorCode == 50060004
              || errorCode == 400200209) {
            disconnectSession(false, "success");
          }
        }
      }
    });
    // Replaces any pending poll, so exactly one is queued, 60 s out.
    handler.removeCallbacks(retryRunnable);
    handler.postDelayed(retryRunnable, 60 * 1000);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveSessionConnectingEvent(SessionConnectingEvent event) {
    // Events that report a video call are ignored. Any other connecting session cancels this call
    // while a grant or accept event is held.
    if (isDetached() || event == null || event.isVideoCall()) {
      return;
    }
    LOG.info("receiveSessionConnectingEvent()  twoPVideoCallResponse = " + callResponse + "  mVideoCallAcceptEvent = " + acceptEvent);
    if (callResponse != null || acceptEvent != null) {
      cancelled = true;
      LOG.info("receiveSessionConnectingEvent()");
      disconnectSession(true, "offline");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveVideoCallTimeOutEvent(VideoCallTimeOutEvent event) {
    if (isDetached() || event == null) {
      return;
    }
    // The event must match by chat id: either the response's chat id, or the accept event's when
    // that event has extras. An empty chat id never matches.
    if ((callResponse != null && !TextUtils.isEmpty(event.getChatId()) && event.getChatId().equals(callResponse.getChat_id()))
        || (acceptEvent != null && !TextUtils.isEmpty(event.getChatId()) && acceptEvent.getExt() != null && event.getChatId().equals(acceptEvent.getChatId()))) {
      LOG.info("timeOut()");
      disconnectSession(false, "busy");
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveCancelVideoCallEvent(VideoCallCanceledEvent event) {
    if (isDetached() || event == null) {
      return;
    }
    String chatId = event.getChatId();
    if (!TextUtils.isEmpty(chatId)) {
      // Matches the same way as the timeout handler. It also sets cancelled, so service callbacks
      // already in flight disconnect as well.
      if ((callResponse != null && chatId.equals(callResponse.getChat_id())) || (acceptEvent != null && acceptEvent.getExt() != null && chatId.equals(acceptEvent.getChatId()))) {
        LOG.info("cancleFriendCall()");
        cancelled = true;
        disconnectSession(false, "busy");
      }
    }
  }

  /**
   * A pc call message from the receiver resets the view. Emoji extras are shown as emoji. Other
   * text is translated when the two translator languages differ, and shown as is otherwise.
   * Nothing is shown before a conversation is set.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveTextChatMessage(MessageReceivedEvent event) {
    // Both users must exist, because the sender check and the two translator languages come from
    // them.
    if (event != null && event.getMessage() != null && currentUser != null && receiverUser != null) {
      if (event.getMessage().isPcCallMessage() && event.getMessage().getSenderId() == receiverUser.getUserId() && isActivityAlive()) {
        matchView.onRetry();
      }
      // Media messages get no dialog or emoji, though a pc call message has already reset the view
      // above.
      if (!event.getMessage().isTPMediaMessage()) {
        Object extrasObject = event.getMessage().getExtrasObject(ChatMessage.EmojiInfo.class);
        if (extrasObject instanceof ChatMessage.EmojiInfo) {
          ChatMessage.EmojiInfo emojiExtra = (ChatMessage.EmojiInfo) extrasObject;
          LOG.info("onReceiveEmojiMessage()  emojiId = " + emojiExtra.getEmojiId() + ", " + isCallRelatedMessage(event.getMessage()));
          // An emoji message not tied to this call falls through and shows nothing.
          if (isActivityAlive() && isCallRelatedMessage(event.getMessage())) {
            matchView.showEmojiMessage(emojiExtra.getEmojiId(), event.getMessage().getContent());
            return;
          }
        } else {
          if (conversation != null && DeviceInfo.isDifferentLocale(currentUser.getTranslatorLanguage(), receiverUser.getTranslatorLanguage())) {
            TranslationManager.getInstance().translate(currentUser.getTranslatorLanguage(), event.getMessage().getContent(),
                new ChatKey(event.getMessage().getSenderId(), currentUser.getUserId(), conversation.getConversationId()),
                new BaseSetObjectCallback<String>() {
                  @Override
                  public void onFinished(String result) {
                    // The translation result is shown on the UI thread. The relation check is
                    // repeated there because the call may have ended while translating.
                    ThreadUtils.runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                        if (isActivityAlive() && isCallRelatedMessage(event.getMessage())) {
                          matchView.showDialog(event.getMessage().getContent(), result);
                        }
                      }
                    });
                  }

                  @Override
                  public void onError(String message) {
                    if (isActivityAlive() && isCallRelatedMessage(event.getMessage())) {
                      matchView.showDialog(event.getMessage().getContent(), null);
                    }
                  }
                });
            // Returns so that the untranslated dialog below is not shown as well.
            return;
          }
          if (isActivityAlive() && isCallRelatedMessage(event.getMessage())) {
            matchView.showDialog(event.getMessage().getContent(), null);
          }
        }
      }
    }
  }

  /**
   * Runs only while a grant and a receiver exist. It pushes the status-false message locally and
   * asks the server to cancel by the response's room and friend. Local state is left for
   * disconnectSession to reset, and server replies are ignored.
   */
  public void cancelTwoPCall() {
    if (callResponse == null || receiverUser == null) {
      return;
    }
    ChatMessageManager.getInstance().handlePushMessage(
        ResourceUtils.getStringById(R.string.push_connect_pc), callResponse.getConversationId(),
        receiverUser.getUnionUid(), "{\"status\":false}", 9, "",
        receiverUser.getSupportNewMessage());
    RoomJoinRequest request = new RoomJoinRequest();
    request.setAppType(callResponse.getAppType());
    request.setTargetId(callResponse.getFriend_id());
    request.setRoomId(callResponse.getChannel_name());
    ApiEndpointClient.getApiService().twoPCancelVideoCall(request, ApiEndpointClient.getAuthorizationHeader()).enqueue(new ApiEndpointClient.MonkeyCallback<TwoPCancelCallResponse>() {
      @Override
      public void onResponseSuccess(Call<TwoPCancelCallResponse> call, TwoPCancelCallResponse response) {

      }

      @Override
      public void onResponseFail(Call<TwoPCancelCallResponse> call, Throwable t) {

      }
    });
  }

  @Override
  public void onDestroy() {
    LOG.info("onDestroy()");
    if (handler != null) {
      handler.removeCallbacks(timeoutRunnable);
      handler.removeCallbacks(retryRunnable);
    }
    handler.removeCallbacksAndMessages(null);
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    ReviewingRestrictionManager.getReviewingState().removeObserver(conversationObserver);

    giftPanel.reset();
  }

  protected boolean isDetached() {
    return !isActivityAlive();
  }

  /**
   * Falls back to the stored current user when the constructor was given null, and caches it.
   */
  public CurrentUser getUserInfo() {
    if (currentUser == null) {
      currentUser = CurrentUserManager.getInstance().getCurrentUser();
    }

    return currentUser;
  }

  public Conversation getConversationInfo() {
    return conversation.getConversation();
  }

  public String getRoomId() {
    return roomId;
  }

  public TwoPVideoCallResponse getCallResponse() {
    return callResponse;
  }

  public void setCallResponse(TwoPVideoCallResponse response) {
    callResponse = response;
  }

  /**
   * Builds the PC_SESSION analytics map and does nothing without a receiver. Timing fields appear
   * only after connection, and waiting time, price and free trial only when userCalling is true.
   * Example: connected at 11000 and now 71000 gives duration_time 60.
   */
  private void reportCallResult(final String result) {
    if (receiverUser == null) {
      return;
    }

    HashMap<String, String> data = new HashMap<>();
    data.put("receiver_app", String.valueOf(appType));
    data.put("receiver_pcg", String.valueOf(receiverUser.getIsPcGirl()));
    data.put("receiver_gender", TrackEventBuilder.formatGender(receiverUser.getGender(), receiverUser.getIsPcGirl()));
    data.put("receiver_country", receiverUser.getCountry());
    data.put("receiver_app_version", receiverUser.getAppVersion());
    data.put("request_result", result);
    data.put("room_id", String.valueOf(roomId));
    data.put("source", source);
    data.put("receiver_id", String.valueOf(receiverUser.getUserId()));
    if (callStartTime != 0) {
      if (userCalling) {
        data.put("waiting_time", String.valueOf((callStartTime - waitStartTime) / 1000));
        data.put("price", String.valueOf(price));
        data.put("pc_free_trial", String.valueOf(free));
      }
      data.put("duration_time", String.valueOf((TimeUtils.currentTimeMillis() - callStartTime) / 1000));
    }
    data.put("user_call", String.valueOf(userCalling));
    data.put("with_dwh_app_id", String.valueOf(appType));
    if (receiverUser != null) {
      data.put("with_agency_type", String.valueOf(receiverUser.getAgencyType()));
    }
    DataWarehouseTracker.getInstance().trackEvent("PC_SESSION", data);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  protected void handleChannelMessage(VideoMessage message) {
    String type = message.getType();
    switch (type) {
      case "skip":
        disconnectSession(false, "busy");
        break;
      case "ready":
        videoService.muteLocalVideo(false);
        break;
      case "leaveChannel":
        disconnectSession(false, "offline");
        break;
    }
  }

  /**
   * Dropped until switchVideoService has chosen a service.
   */
  public void setVideoLayout(int textureId, int videoWidth, int videoHeight, int rotation, boolean mirror) {
    if (videoService != null) {
      videoService.pushVideoFrame(textureId, videoWidth, videoHeight, rotation, mirror);
    }
  }

  /**
   * Handles only gifts from the conversation's user, and drops non-numeric gift ids. When the
   * catalog has no entry, it builds a bare Gift from the message's id and price, so the view can
   * still show it.
   */
  private void handleGiftMessage(MatchMessage matchMessage) {
    if (conversation != null && matchMessage.getUid() == conversation.getUserId()) {
      MatchMessage.MatchParameter matchParameter = JsonUtils.fromJson(matchMessage.getParameter(), MatchMessage.MatchParameter.class);
      if (IdGenerator.isNumber(matchParameter.getGiftId())) {
        GiftDataHelper.getInstance().getGiftItem(Integer.parseInt(matchParameter.getGiftId()), String.valueOf(conversation.getUserId()), new GiftDataHelper.GiftItemCallback() {

          @Override
          public void onGiftReady(Gift gift, String id) {
            if (isActivityAlive() && conversation != null) {
              if (gift == null) {
                gift = new Gift();
                gift.setPrice(Integer.parseInt(matchParameter.getPrice()));
                gift.setId(Integer.parseInt(matchParameter.getGiftId()));
              }

              matchView.sendGift(gift, id);
            }
          }

          @Override
          public void onError(String message) {
          }
        });
      }
    }
  }

  /**
   * Skipped when the receiver is a pc girl. For each configured value, 0 runs a task after 1 s, a
   * positive n runs one after n s, and a negative value only sets needsLeaveNotify. Nulls are
   * skipped. Example: [0, 30, -1] gives tasks at 1000 and 30000 ms plus a leave report.
   */
  private void scheduleRequests() {
    if (receiverUser != null && receiverUser.getIsPcGirl()) {
      return;
    }

    if (!CollectionUtils2.isEmpty(AppConfig.getInstance().getShootSeconds())) {
      needsLeaveNotify = false;

      for (Integer num : AppConfig.getInstance().getShootSeconds()) {
        if (num != null) {
          ScreenshotPresenterTask task = new ScreenshotPresenterTask(num, roomId, friendId, this);
          if (num == 0) {
            handler.postDelayed(task, 1000);
          } else if (num < 0) {
            needsLeaveNotify = true;
          } else {
            handler.postDelayed(task, num * 1000);
          }
        }
      }
    }
  }

  /**
   * Looks up the service for the name in the response. If it is the one already in use, nothing
   * changes. Otherwise the encoder config is first set up for the owner activity, when one exists.
   */
  private void switchVideoService(String serviceName) {
    LOG.info("switchVideoSevice()  serviceName  = " + serviceName);
    AgoraVideoServiceImpl nowVideoService = VideoServiceManager.getInstance().getAgoraServiceFor(serviceName);
    if (nowVideoService == videoService) {
      return;
    } else {
      Activity activity = matchView.getOwnerActivity();
      if (activity != null) {
        VideoEncoderConfigHelper.instance.initEncoderConfig(activity);
      }
    }

    videoService = nowVideoService;
  }

  public void switchCamera() {
    if (videoView != null) {
      // Toggles by recorder state: state 1 sets duration 0, and any other state sets 1.
      videoView.setRecordDuration(videoView.getState() == 1 ? 0 : 1);
    }
  }

  public void requestSwapCamera() {
    // Acts only when the state is not 1, so through switchCamera it always sets 1.
    if (videoView != null && videoView.getState() != 1) {
      LOG.info("Request swap camera");
      switchCamera();
    }
  }

  public void openGiftPanel() {
    giftPanel.openGiftDialog();
  }

  public void sendGift(Gift gift) {
    if (giftPanel != null) {
      giftPanel.sendGift(gift, true);
    }
  }

  @Override
  public void onSnapshotSaved(File file, boolean success) {
  }

  @Override
  public void onRecordFinished(File file, int duration, String uid, List<Long> list) {
    LOG.info("onScreenShotRoom");
    if (!TextUtils.isEmpty(roomId)) {
      ScreenshotUploader.submitPcShootDetected(file, roomId, (long) friendId, duration);
    }
  }

  @Override
  public void onFrameReady(int width, int height, int orientation, int gravity, boolean vertical) {
    // When the view consumes the frame (onViewTouched returns true), the frame is not forwarded.
    if (isDetached() || matchView.onViewTouched(width, height, orientation, gravity, vertical)) {
      return;
    }

    setVideoLayout(width, height, orientation, gravity, vertical);
  }

  /**
   * Wraps the single value in a list and passes the result to the recorder under the current room.
   * disconnectSession calls this with score -1 and friendId as the value to send the leave report.
   */
  @Override
  public void onProgress(int score, String domainTag, long value) {
    if (videoView != null) {
      List<Long> list = new ArrayList<Long>();
      list.add(value);
      videoView.notifyRecordResult(true, score, roomId, list);
    }
  }

  @Override
  public void onThumbnail(Bitmap bitmap) {
    LOG.info("onCheckFaceDetection");
  }

  /**
   * Always posts, even on the handler's own thread, so the task runs after the current one and
   * never inline. With no handler the task is dropped.
   */
  @Override
  public void runOnUi(Runnable task) {
    if (handler != null) {
      handler.post(task);
    }
  }

  @Override
  public ActivityProvider getActivityHost() {
    return matchView;
  }

  @Override
  protected void release() {
    matchView = null;
  }

  protected void cleanState(final boolean isSessionConnectingEvent) {
    // Moves to the handler's thread first. It resets the per-call flags and times and stops
    // billing and polling. roomId, friendId, price, conversation and any screenshot tasks are left
    // as they are.
    if (!ThreadUtils.isMainThread()) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          cleanState(isSessionConnectingEvent);
        }
      });

      return;
    }
    if (videoService != null) {
      videoService.muteLocalVideo(false);
      videoService.muteRemoteAudio(0, false);
    }
    LOG.info("cleanState()");

    setCallResponse(null);

    acceptEvent = null;
    if (matchView != null) {
      matchView.onCallEnded();
    }

    userCalling = false;
    connected = false;
    cancelled = false;
    callStartTime = 0;
    waitStartTime = 0;
    cleared = false;
    free = false;

    retryCount = 0;

    if (handler != null) {
      handler.removeCallbacks(timeoutRunnable);
      handler.removeCallbacks(retryRunnable);
    }
  }

  /**
   * Common exit for the end paths. In order, it sends the leave report if one was requested,
   * leaves the channel, releases audio focus 2 and resets state. Only for the reason "success"
   * does it also hang up on the server and log the session; "busy" and "offline" skip both.
   */
  public void disconnectSession(boolean isSessionConnectingEvent, String reason) {
    LOG.info("disconnectSession()");

    if (needsLeaveNotify && !TextUtils.isEmpty(roomId)) {
      onProgress(-1, roomId, friendId);
    }
    // Cleared before leaving, so the disconnect that onLeaveChannel may post afterwards does not
    // send the leave report again.
    needsLeaveNotify = false;

    if (videoService != null) {
      videoService.leaveChannel();
    }

    AudioFocusManager.getInstance().abandonFocus(2);

    if (reason.equals("success")) {
      hangUpCall();
      reportCallResult(reason);
    }

    cleanState(isSessionConnectingEvent);
  }

  public void handleGiftSent(MatchMessage matchMessage) {
    // A gift sent by the other side. Non-numeric ids are dropped, and a gift resolved after roomId
    // has changed fails the id check and is ignored.
    MatchMessage.MatchParameter matchParameter = JsonUtils.fromJson(matchMessage.getParameter(), MatchMessage.MatchParameter.class);
    if (IdGenerator.isNumber(matchParameter.getGiftId())) {

      GiftDataHelper.getInstance().getGiftItem(Integer.parseInt(matchParameter.getGiftId()), roomId, new GiftDataHelper.GiftItemCallback() {
        @Override
        public void onGiftReady(Gift gift, String id) {
          if (isActivityAlive() && id.equals(roomId)) {
            if (gift == null) {
              gift = new Gift();
              gift.setPrice(Integer.parseInt(matchParameter.getPrice()));
              gift.setId(Integer.parseInt(matchParameter.getGiftId()));
            }

            giftPanel.receiveSendGift(gift);
          }
        }

        @Override
        public void onError(String message) {
        }
      });
    }
  }

  public boolean sendReadyMessage() {
    VideoMessage videoMessage = new VideoMessage();
    videoMessage.setType("ready");
    return sendChannelMessage(videoMessage);
  }

  /**
   * Stamps the time and sender, then sends at once on the main thread or posts the send otherwise.
   * The service is copied into a local, so a posted send uses the service current at the time of
   * the call. Returns false only when there is no service; true does not mean delivered.
   */
  public boolean sendChannelMessage(final VideoMessage channelMessage) {
    LOG.info("sendChannelMessage  channelMessage = " + channelMessage);
    final VideoService videoService = this.videoService;
    if (videoService == null) {
      return false;
    }

    channelMessage.setTime(System.currentTimeMillis());
    channelMessage.setSender(currentUser.getUserId());
    if (ThreadUtils.isMainThread()) {
      videoService.sendChannelMessage(channelMessage);

      return true;
    }

    runOnUi(new Runnable() {
      @Override
      public void run() {
        videoService.sendChannelMessage(channelMessage);
      }
    });

    return true;
  }

  public void requestPcVideoCall(final UserProfile pcCaller, final String source, BaseGetObjectCallback<Boolean> callback) {
    // A reviewing restriction fails at once, with no request sent.
    if (ReviewingRestrictionManager.showDialogIfReviewing("pc")) {
      if (callback != null) {
        callback.onError("reviewing restricted");
      }
      return;
    }

    SourceTargetRequest request = new SourceTargetRequest();
    request.setAppType(pcCaller.getAppType());
    request.setTargetId(pcCaller.getUserId());
    // A source is sent only when it maps to a non-empty page category.
    String pageCategory = EventSourceMapper.toPageCategory(source);
    if (!TextUtils.isEmpty(pageCategory)) {
      request.setSource(pageCategory);
    }

    ApiEndpointClient.getApiService().twoPVideoCall(request, ApiEndpointClient.getAuthorizationHeader()).enqueue(new ApiEndpointClient.MonkeyCallback<HttpResponse<TwoPVideoCallResponse>>() {
      @Override
      public void onResponseSuccess(Call<HttpResponse<TwoPVideoCallResponse>> call, HttpResponse<TwoPVideoCallResponse> response) {
        if (!isActivityAlive() || response == null || response.getData() == null) {
          return;
        }

        // Without a cached conversation for the caller's union uid, a granted call stops here
        // silently.
        final Conversation conversation = ConversationService.getInstance().getCachedConversationByUid((int) pcCaller.getUnionUid());
        if (conversation == null) {
          return;
        }

        TwoPVideoCallResponse twoPVideoCallResponse = response.getData();
        // A restricted target records the refusal and ends the session instead of joining.
        if (twoPVideoCallResponse.isRestrictedTarget()) {
          ChatStats.reportTipsRestrictedShow("minor_restricted", "pc");
          VideoChatStats.trackVideoChatRequestFailed(pcCaller, twoPVideoCallResponse.getChannel_name(), source, free, "with_minor_restricted");
          VideoCallPresenter.this.endCallSession(pcCaller, conversation);
          return;
        }

        // Stored before makeVideoCall, which hands this conversation to the gift panel.
        VideoCallPresenter.this.conversation = new RichConversation(pcCaller, conversation);
        twoPVideoCallResponse.setUser(pcCaller);
        twoPVideoCallResponse.setConversationId(VideoCallPresenter.this.conversation.getConversationId());
        twoPVideoCallResponse.setAppType(pcCaller.getAppType());
        twoPVideoCallResponse.setFee(pcCaller.getPcFee());
        makeVideoCall(twoPVideoCallResponse);

        VideoChatStats.trackVideoChatRequest(pcCaller, twoPVideoCallResponse.getChannel_name(), source, free);
      }

      @Override
      public void onResponseFail(Call<HttpResponse<TwoPVideoCallResponse>> call, Throwable t) {
        // Error 50060006 and 50060008 end the session with a restriction tip, and 50060007 shows
        // the reviewing dialog. Only other failures reach the callback, which is never told of
        // success.
        if (t instanceof ResponseException && ((ResponseException) t).getErrorCode() == 50060006) {
          Conversation conversation = ConversationService.getInstance().getCachedConversationByUid((int) pcCaller.getUnionUid());
          ChatStats.reportTipsRestrictedShow("minor_banned", "pc");
          VideoChatStats.trackVideoChatRequestFailed(pcCaller, "", source, free, "with_minor_banned");
          VideoCallPresenter.this.endCallSession(pcCaller, conversation);
        } else if (t instanceof ResponseException && ((ResponseException) t).getErrorCode() == 50060007) {
          ReviewingRestrictionManager.showDialogIfReviewing("pc");
        } else if (t instanceof ResponseException && ((ResponseException) t).getErrorCode() == 50060008) {
          Conversation conversation = ConversationService.getInstance().getCachedConversationByUid((int) pcCaller.getUnionUid());
          ChatStats.reportTipsRestrictedShow("minor_restricted", "pc");
          VideoCallPresenter.this.endCallSession(pcCaller, conversation);
        } else {
          if (callback != null) {
            callback.onError("api error");
          }
        }
      }
    });
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void makeVideoCall(TwoPVideoCallResponse response) {
    if (isDetached() || response == null) {
      return;
    }
    LOG.info("makeVideoCall()");

    switchVideoService(response.getVideo_service());
    onMakeVideoCall(response);

    roomId = response.getChannel_name();
    channelKey = response.getChannel_key();
    price = response.getFee();
    friendId = response.getFriend_id();
    appType = response.getAppType();

    receiverUser = response.getUser();

    // Start of the wait that lasts until remote video arrives, used for waiting_time.
    waitStartTime = TimeUtils.currentTimeMillis();
    free = response.isFree();

    int joinRoomUid = response.getJoinRoomUid();
    if (!TextUtils.isEmpty(roomId)
        && !TextUtils.isEmpty(channelKey)
        && joinRoomUid != 0) {
      joinRoom(roomId, channelKey, joinRoomUid);
      giftPanel.setUserAndRoom(conversation, roomId);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleOldMatchMessage(MatchMessage messageBody) {
    // Dispatches socket messages by type: 1035 peer gift, 1009 disconnect as offline, 1010 unmute
    // local video, 1033 tracking, and 1028 gift sent. Other types are ignored.
    switch (messageBody.getType()) {
      case 1035:
        handleGiftMessage(messageBody);
        break;
      case 1009:
        disconnectSession(false, "offline");
        break;
      case 1010:
        if (videoService != null) {
          videoService.muteLocalVideo(false);
        }
        break;
      case 1033:
        VideoChatStats.trackVideoChatReceived(receiverUser, roomId);
        break;
      case 1028:
        handleGiftSent(messageBody);
        break;
    }
  }

  /**
   * With a cached conversation, it requests the call directly. Otherwise only the two
   * recommend-card sources (scene 2) and swip (scene 3) call pcPreStart, whose callback saves the
   * conversation and then requests the call. Any other source does nothing.
   */
  public void startPcCall(final UserProfile profile, final String source) {
    Conversation conversation = ConversationService.getInstance().getCachedConversationByUid((int) profile.getUnionUid());
    if (conversation != null) {
      requestPcVideoCall(profile, source, new BaseGetObjectCallback.SimpleCallback<>());
      return;
    }

    int scene = -1;
    if ("recommend_card_new".equals(source) || "recommend_card_popular".equals(source)) {
      scene = 2;
    } else if ("swip".equals(source)) {
      scene = 3;
    }

    if (scene == -1) return;

    SceneTargetRequest request = new SceneTargetRequest();
    request.setAppType(profile.getAppType());
    request.setScene(scene);
    request.setUnionId(CurrentUserManager.getInstance().getUnionUid());
    request.setTargetUid(profile.getUserId());
    ApiEndpointClient.getApiService().pcPreStart(request).enqueue(new ConversationFetchCallback(this, profile, source));
  }

  public void reportUser(int reportingTag) {
    // Reports the receiver for the current room. Any response ends the call as success, even one
    // without data, and only a response with data posts the event and shows the toast. A network
    // failure leaves the call running.
    RoomReportRequest request = new RoomReportRequest();
    request.setScene(5);
    request.setReason(reportingTag);
    request.setTargetUnionUid(String.valueOf(receiverUser.getUnionUid()));
    request.setRoomId(roomId);
    request.setAppId(String.valueOf(appType));
    HSeriesApiEndpointClient.getApiService().commonReport(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
      @Override
      public void onResponse(@NonNull Call<HttpResponse<ResponseConstants>> call, @NonNull Response<HttpResponse<ResponseConstants>> response) {
        if (ResponseChecks.hasData(response)) {
          UserReportedEvent.post((int) receiverUser.getUnionUid(), hashCode());

          ToastUtils2.showDialogToast(ResourceUtils.getStringById(R.string.report_successed));
        }

        disconnectSession(false, "success");
      }

      @Override
      public void onFailure(@NonNull Call<HttpResponse<ResponseConstants>> call, @NonNull Throwable t) {
      }
    });
  }

  /**
   * When reviewing turns on while a grant, an accept event or a connection exists, marks the
   * source as pc and disconnects as offline on the handler's thread.
   */
  private final Observer<ReviewingState> conversationObserver = new Observer<ReviewingState>() {
    @Override
    public void onChanged(ReviewingState state) {
      if (state != null
          && state.isReviewing()
          && (callResponse != null || acceptEvent != null || connected)) {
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

}
