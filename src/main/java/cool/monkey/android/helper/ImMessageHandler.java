/*
 * Routes incoming instant-messaging commands to the rest of the app. There are two entry points.
 * receiveCommandJson reads a raw JSON string, checks its header type string, and routes room
 * messages and conversation messages. receiveCommandMessage takes an already parsed CommandMessage
 * and routes it by integer type to the matched-user, video, global push, typed socket or
 * inner-message handlers. Both entry points drop any command whose id is already in the shared
 * static processedCommandIds set, and handleGlobalMessage applies a second check against
 * processedMsgIds. Handlers mostly post EventBus events, refresh cached user, privilege or ad
 * state, or sign out or navigate from the current activity. A notification vibration, throttled by
 * a static timestamp, is also exposed.
 */
package cool.monkey.android.helper;

import app.video.room.DuoManager;
import app.constants.AppConstants;
import app.dao.LogDataStore;
import app.certification.CertificationResult;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import debug.Logger2;
import analytics.EventTracker;
import analytics.TrackEventBuilder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationAttributes;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArraySet;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.util.TimeUtil;

import org.greenrobot.eventbus.EventBus;

import cool.monkey.android.R;
import cool.monkey.android.activity.PreVideoCallActivity;
import cool.monkey.android.activity.PreVideoReceiveActivity;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.VipPrivilege;
import cool.monkey.android.data.billing.VipPrivilegeRepo;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.enums.LikeState;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.parameter.LeaveTeamParameter;
import cool.monkey.android.data.parameter.MatchParameter;
import cool.monkey.android.data.parameter.PermanentBanMessageParameter;
import cool.monkey.android.data.parameter.SendMessageParameter;
import cool.monkey.android.data.parameter.SuspectedMinorRestrictionChangeParameter;
import cool.monkey.android.data.parameter.UnionUidParameter;
import cool.monkey.android.data.parameter.UnmatchParameter;
import cool.monkey.android.data.parameter.UserConversationParameter;
import cool.monkey.android.data.response.AnalyticsResponse;
import cool.monkey.android.data.response.DefaultNotificationEvent;
import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.data.socket.InnerMessage;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.data.socket.PushPayload;
import cool.monkey.android.data.socket.RvcMessage;
import cool.monkey.android.data.socket.SocketMessage;
import cool.monkey.android.data.socket.global.ConversationMessage;
import cool.monkey.android.data.socket.global.MatchMessage;
import cool.monkey.android.data.socket.global.MessageEnvelope;
import cool.monkey.android.data.socket.global.MessageHeader;
import cool.monkey.android.data.socket.global.RoomMessage;
import cool.monkey.android.event.AcceptFriendRequestEvent;
import cool.monkey.android.event.AdRewardNotificationEvent;
import cool.monkey.android.event.ConversationUpdatedEvent;
import cool.monkey.android.event.FollowOrLikeNotificationEvent;
import cool.monkey.android.event.FriendListStatusChangeEvent;
import cool.monkey.android.event.FriendStatusChangeEvent;
import cool.monkey.android.event.InviteAgreeInvitedJoinRoomEvent2;
import cool.monkey.android.event.InviteRejectJoinRoomEvent;
import cool.monkey.android.event.MatchJoinAlertEvent;
import cool.monkey.android.event.MatchLimitAdRewardCommonEvent;
import cool.monkey.android.event.RejectJoinRoomEvent;
import cool.monkey.android.event.SomeOneLeaveTeamEvent;
import cool.monkey.android.event.SubscribedEvent;
import cool.monkey.android.event.SuperLikeGrowthEvent;
import cool.monkey.android.event.TwoPInvitedLeaveRoomEvent;
import cool.monkey.android.event.TwoPPairAcceptedNewEvent;
import cool.monkey.android.event.TwoPPairApplyEvent;
import cool.monkey.android.event.UnlockPlanASuccessEvent;
import cool.monkey.android.event.UploadShotVideoSuccessEvent;
import cool.monkey.android.event.VideoCallEvent;
import cool.monkey.android.event.YellowDotEvent;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.mvp.video.model.VideoMessage;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.service.OtherUserManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.stats.AddFriendsStats;
import cool.monkey.android.stats.SquadStats;
import cool.monkey.android.stats.VideoChatStats;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field and method is static, so callers use the class directly. The only state is the two
 * id sets and the vibration throttle.
 */
public class ImMessageHandler {
    private static final Logger LOG = LoggerFactory.getLogger(ImMessageHandler.class);
    /**
     * Holds the ids of push messages that handleGlobalMessage has already accepted. Entries are
     * only added here, so a repeated id is ignored for as long as the process lives. Access goes
     * through synchronized blocks on the set itself.
     */
    public static ArraySet<String> processedMsgIds = new ArraySet();
    /**
     * Both entry points share this set. A command id first seen through receiveCommandJson and
     * later through receiveCommandMessage, or the reverse, is dropped the second time. It also
     * serves as the lock for both paths.
     */
    public static ArraySet<String> processedCommandIds = new ArraySet();
    /**
     * Created lazily on the first accepted vibrate call and then reused.
     */
    private static Vibrator vibrator;
    /**
     * The earliest wall-clock time, in milliseconds, at which another vibration may start. Its
     * initial value of 0 lets the first call through.
     */
    private static long lastVibrateTime;

    /**
     * Only vibrates when DeviceInfo does not report silent mode. The one-second throttle in
     * vibrate still applies after that check.
     */
    public static void vibrateOnNotification() {
        if (!DeviceInfo.isSilentMode(AppManager.getContext())) {
            vibrate();
        }
    }

    /**
     * Throttles vibration to at most one start per second. For example, a call at t=5000 plays and
     * sets lastVibrateTime to 6000. A call at t=5400 is skipped, and a call at t=6000 plays. Any
     * exception, including a failed service lookup, is swallowed, so callers never see a failure.
     */
    private static void vibrate() {
        try {
            if (vibrator == null) {
                vibrator = (Vibrator) CCApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            }
            // The waveform {0, 60, 80, 60} means no initial delay, 60 ms on, 80 ms off, then 60 ms
            // on. A repeat index of -1 plays the pattern once.
            if (System.currentTimeMillis() >= lastVibrateTime) {
                // 两次各60毫秒的震动
                VibrationEffect vibrationEffect = VibrationEffect.createWaveform(new long[]{0, 60, 80, 60}, -1);
                // Notification usage attributes are passed only on API 33 and above. The
                // timestamp below is still advanced on every accepted call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Passing notification usage here lets the system apply its notification
                    // vibration settings on API 33 and above.
                    VibrationAttributes vibrationAttributes = VibrationAttributes.createForUsage(VibrationAttributes.USAGE_NOTIFICATION);
                    vibrator.vibrate(vibrationEffect, vibrationAttributes);
                } else {
                    vibrator.vibrate(vibrationEffect);
                }
                // The throttle is advanced only after vibrate returns. If an exception is thrown
                // before this line, lastVibrateTime stays unchanged and the next call may try
                // again at once.
                lastVibrateTime = System.currentTimeMillis() + 1000;
            }
        } catch (Exception ignore) {
        }

    }

    /**
     * Asks OtherUserManager to fetch the sender's profile with the boolean flag set to true, but
     * only when the sender id is positive. This method discards both the result and any error.
     */
    private static void refreshSenderProfile(PushMessage message) {
        // 更新用户个人信息
        if (message.getSenderId() > 0) {
            OtherUserManager.getInstance().fetchUser(message.getSenderId(), true, new ResultCallback2<UserProfile>() {
                @Override
                public void onResult(UserProfile userProfile) {

                }

                @Override
                public void onError(Throwable throwable) {
                }
            });
        }
    }

    /**
     * Parses only the header first so it can route by type. If parsing throws, header stays null
     * and the command is dropped without a log. All routing and handling then runs inside the
     * processedCommandIds lock. This means a slow conversation handler blocks the duplicate check
     * in receiveCommandMessage until it returns.
     */
    public static void receiveCommandJson(String commandJson) {
        MessageHeader header = null;
        try {
            header = JsonUtils.fromJson(commandJson, MessageHeader.class);
        } catch (Exception ex) {
        }
        if (header != null) {
            synchronized (processedCommandIds) {
                // ArraySet.add returns false when the id is already present, so a repeat is logged
                // and dropped. A null or empty id skips the set entirely, so such commands are
                // never treated as duplicates and are never recorded.
                if (!TextUtils.isEmpty(header.getId()) && !processedCommandIds.add(header.getId())) {
                    Log.e("TxImMessage", "receiveCommandMessages: 丢弃重复消息 类型：" + header.getType() + ", id：" + header.getId());
                } else {
                    try {
                        LogUtils.d("接受到新消息类型为:{}", header.getType());
                        // Switching on a null type string throws NullPointerException, which the
                        // surrounding catch swallows. Types other than the two below are ignored.
                        switch (header.getType()) {
                            case "VideoRoomMessage": {
                                // The full JSON is parsed again into a type-specific class. The
                                // header is used only to pick the branch.
                                RoomMessage roomMessage = JsonUtils.fromJson(commandJson, RoomMessage.class);
                                if (roomMessage != null) {
                                    handleRoomSocketMessage(roomMessage.getData());
                                }
                                break;
                            }
                            case "conversation": {
                                MessageEnvelope envelope = JsonUtils.fromJson(commandJson, MessageEnvelope.class);
                                if (envelope != null) {
                                    ConversationMessage data = envelope.getData();
                                    if (data != null) {
                                        // The raw command and its message type are stored in
                                        // LogDataStore before dispatch. The stored record
                                        // therefore exists even when the handler later fails.
                                        LogDataStore.getInstance().saveLog(new TitledValue(TimeUtil.getCurrentTimeMillis(), "IM command Room:" + data.getMsgType(), commandJson, 4));
                                        handleConversationSocketMessage(data);
                                    }
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Unlike receiveCommandJson, this path releases the lock right after the duplicate check, so
     * dispatch runs outside it. A null or empty msgId bypasses the check. Types 1 to 5 each pick a
     * payload class for getMsgAs, and other types are ignored.
     */
    public static void receiveCommandMessage(CommandMessage message) {
        synchronized (processedCommandIds) {
            if (!TextUtils.isEmpty(message.getMsgId())) {
                if (!processedCommandIds.add(message.getMsgId())) {
                    Log.e("TxImMessage", "receiveCommandMessages: 丢弃重复消息 类型：" + message.getType() + ", id：" + message.getMsgId());
                    return;
                }
            }
        }

        try {
            // Any exception thrown by a handler reached from this switch is logged under the
            // TxImMessage tag and goes no further. That includes nested calls such as
            // handleGlobalMessage.
            switch (message.getType()) {
                case 1:
                    handleMatchedUsers(message.getMsgAs(PushPayload.class), message.getAnalytics());
                    break;
                case 2:
                    postVideoModelMessage(message.getMsgAs(VideoMessage.class));
                    break;
                case 3:
                    handleGlobalMessage(message.getMsgAs(PushMessage.class));
                    break;
                case 4:
                    postTypedMessage(message.getMsgAs(SocketMessage.class));
                    break;
                case 5:
                    handleInnerMessage(message.getMsgAs(InnerMessage.class));
                    break;
            }
        } catch (Exception e) {
            Log.e("TxImMessage", "receiveCommandMessages", e);
        }
    }

    /**
     * Only payloads with msgType 38 are handled, and every other msgType is silently ignored. The
     * analytics object is attached as the extra before posting, so subscribers to MatchedUsers
     * receive both together. A content that fails to convert is logged with its raw content
     * instead.
     */
    public static void handleMatchedUsers(PushPayload messagePayload, AnalyticsResponse analytics) {
        if (messagePayload == null) {
            return;
        }
        if (messagePayload.getMsgType() == 38) {
            MatchedUsers matchedUsers = (MatchedUsers) messagePayload.getContentAs(MatchedUsers.class);
            if (matchedUsers != null) {
                matchedUsers.setExtra(analytics);
                EventBus.getDefault().post(matchedUsers);
            } else {
                Log.e("TxImMessage", "(matchedUsers==null)  " + messagePayload.getContent());
            }
        }
    }

    /**
     * A thin delegate, because the event itself is built and posted by VideoMessage.postEvent.
     */
    public static void postVideoModelMessage(VideoMessage message) {
        message.postEvent();
    }

    /**
     * A thin delegate to SocketMessage.postByType, which decides what to post from the message's
     * own type.
     */
    public static void postTypedMessage(SocketMessage message) {
        message.postByType();
    }

    /**
     * Called from handleRoomSocketMessage, which swallows anything this throws.
     */
    public static void postRoomMessage(MatchMessage message) {
        message.post();
    }

    /**
     * A null message is ignored. The id check runs before the type switch, so even a message type
     * with no case here uses up its id. Many cases run only while the app is in the foreground. A
     * message received in the background for those types is dropped, not queued. This method has
     * no try block of its own, so exceptions reach the caller.
     */
    public static void handleGlobalMessage(PushMessage message) {
        if (message == null) {
            return;
        }

        synchronized (processedMsgIds) {
            // add returns false for an id already seen, ending handling. The lock is released
            // before the switch, so handlers run unlocked.
            if (!processedMsgIds.add(message.getMsgId())) {
                return;
            }
        }

        switch (message.getMsgType()) {
            case 0:
                EventBus.getDefault().post(new UnlockPlanASuccessEvent());
                break;
            case 1:
                message.postFriendAddedEvent();
                break;
            case 2:
                // The foreground check happens when the message arrives. If the app returns to the
                // foreground later, the dropped invite is not replayed.
                if (CCApplication.getInstance().isForeground()) {
                    message.postFriendInviteEvent();
                }
                break;
            case 4:
                if (CCApplication.getInstance().isForeground()) {
                    message.postTwoPPairAcceptedEvent();
                }
                break;
            case 5:
                if (CCApplication.getInstance().isForeground()) {
                    EventBus.getDefault().post(new AcceptFriendRequestEvent(message.getSenderId()));
                }
                break;
            case 6:
                if (CCApplication.getInstance().isForeground()) {
                    message.postOnlineStatusChangeEvent();
                }
                break;
            case 9:
                message.postProfileUpdateEvent();
                break;
            case 12:
                if (CCApplication.getInstance().isForeground()) {
                    message.postTwoPPairCancelEvent();
                }
                break;
            case 15:
                message.postFriendDeletedEvent();
                break;
            case 18:
                UploadShotVideoSuccessEvent.post(null, null, true);
                break;
            case 20:
                AccountInfoRepository.getInstance().refreshAccountInfo(false);
                break;
            case 23:
                message.postMonkeyChatPairEvent();
                break;
            case 24:
                message.postMonkeyChatPairToNormalEvent();
                break;
            case 26:
                message.postMonkeyChatExpireEvent();
                break;
            case 28:
                message.postLikeMomentEvent();
                break;
            case 30:
                message.postDMUserEvent();
                break;
            case 31:
                message.postDMRecentMatchEvent();
                break;
            case 32:
                message.postDMMomentEvent();
                break;
            case 33:
                message.postDMQuestionStickerEvent();
                break;
            case 34:
                message.postReceiveMessageEvent();
                break;
            case 35:
                message.postMutualFollowEvent();
                break;
            case 36:
            // Types 36 and 67 trigger the same privilege refresh. Conversation type 43 also calls
            // it.
            case 67:
                refreshMonkeyVipPrivileges();
                break;
            case 37:
                message.postRVCReportedEvent();
                break;
            case 40:
                YellowDotEvent.post(false);
                break;
            case 42:
                message.postSuperDMEvent();
                break;
            case 45:
                // Passes a null callback, so nothing here waits for or reacts to the refreshed
                // user.
                CurrentUserManager.getInstance().refreshCurrentUser(null);
                break;
            case 46:
            // Types 46 and 48 only post SuperLikeGrowthEvent. Type 47 below does the same and also
            // posts a friend-deleted event.
            case 48:
                SuperLikeGrowthEvent.post();
                break;
            case 47:
                SuperLikeGrowthEvent.post();
                message.postFriendDeletedEvent();
                break;
            case 49:
                refreshSenderProfile(message);
                break;
            case 51:
                message.postKnockMessage();
                break;
            // Posts SubscribedEvent first, then refreshes account info and the ad config.
            // Subscribers can therefore run before either refresh finishes.
            case 55:
                SubscribedEvent.post();
                AccountInfoRepository.getInstance().refreshAccountInfo(false);
                AdConfigManager.getInstance().refreshAdMaxConfig(true);
                break;
            case 63:
                message.postMonkeyCommonNotificationEvent();
                break;
            case 68:
                message.postModelTypeChangeEvent();
                break;
            // Has no foreground check. It skips the replacement when a pre-video call or receive
            // screen is current, or when ChatStateService reports code 14.
            // replaceVideoCallConversation checks code 14 again after its asynchronous fetch.
            case 123: {
                Activity activity = CCApplication.getInstance().getCurrentActivity();
                if (!(activity instanceof PreVideoCallActivity)
                        && !(activity instanceof PreVideoReceiveActivity)
                        && !ChatStateService.getInstance().isCode14()) {
                    replaceVideoCallConversation(message.getSenderId());
                } else {
                    Logger2.log("return");
                }
                break;
            }
            // Needs both the foreground and a current activity that is not one of the two
            // pre-video screens. Only then is the pair event handed to DuoManager.
            case 130:
                if (CCApplication.getInstance().isForeground()) {
                    Activity activity = CCApplication.getInstance().getCurrentActivity();
                    if (!(activity instanceof PreVideoCallActivity)
                            && !(activity instanceof PreVideoReceiveActivity)) {
                        DuoManager.INSTANCE.postPairEvent(message.getTwoPPairEvent());
                    } else {
                        Logger2.log("return");
                    }
                }
                break;
            // A valid invite is posted sticky, so a subscriber that registers afterwards still
            // receives it. An unavailable invite is only recorded in VideoChatStats with the
            // "send_time" reason, and nothing is posted.
            case 2001:
                if (CCApplication.getInstance().isForeground()) {
                    VideoCallEvent event = message.getVideoCallEvent();
                    if (event != null) {
                        if (event.isInviteAvailable()) {
                            message.postVideoCallEventSticky();
                        } else {
                            VideoChatStats.logInviteUnavailable(event.getFriendId(), event.getChannelName(), "send_time");
                        }
                    }
                }
                break;
            // A cancel is posted only in the foreground, so a background cancel is dropped just
            // like the matching invite.
            case 2002:
                if (CCApplication.getInstance().isForeground()) {
                    message.postVideoCallCancelEvent();
                }
                break;
        }
    }

    /**
     * Inner type 10001 parses the message text as a VideoMessage, overrides its type with a fixed
     * string, and sends it. Every other inner type is converted by
     * RvcMessage.convertAsRVCActionMessage and posted by its own type.
     */
    public static void handleInnerMessage(InnerMessage innerMessage) {
        if (innerMessage.getInnerType() != 10001) {
            SocketMessage payload = RvcMessage.convertAsRVCActionMessage(innerMessage.getMsg());
            payload.postByType();
        } else {
            VideoMessage videoMessage = JsonUtils.getGson().fromJson(innerMessage.getMsg(), VideoMessage.class);
            videoMessage.setType("snapchat_username");
            videoMessage.send();
        }
    }

    /**
     * Only called from receiveCommandJson, so it runs while the processedCommandIds lock is held.
     * Most cases parse message.getParameter() as JSON into a per-type class. Any exception is
     * printed and swallowed here, so one bad payload ends only its own case.
     */
    private static void handleConversationSocketMessage(ConversationMessage message) {
        try {
            LogUtils.d("接受到新conversation消息类型为:{}", message.getMsgType());

            switch (message.getMsgType()) {
                // The pending accepted event is cleared before the parameter is checked. Clearing
                // therefore happens even when the payload is empty or fails to parse.
                case 132: {
                    PendingPairEvents.getInstance().clearAcceptedEvent();
                    String contentJson = message.getParameter();
                    LogUtils.d("被邀请者离开房间:{}", contentJson);
                    if (!TextUtils.isEmpty(contentJson)) {
                        TwoPInvitedLeaveRoomEvent event = JsonUtils.fromJson(contentJson, TwoPInvitedLeaveRoomEvent.class);
                        if (event != null) {
                            event.post();
                        }
                    }
                    break;
                }
                case 131: {
                    String contentJson = message.getParameter();
                    if (!TextUtils.isEmpty(contentJson)) {
                        TwoPPairAcceptedNewEvent event = JsonUtils.fromJson(contentJson, TwoPPairAcceptedNewEvent.class);
                        if (event != null) {
                            // The sender id is set to the invited id so subscribers see the
                            // invitee as the sender. The stats map always has invitee_id and
                            // squad_size, and gets squad_id only when the team id is non-empty.
                            event.setSenderId(event.getInvitedId());
                            event.post();
                            Map<String, String> statsMap = new HashMap<>();
                            statsMap.put("invitee_id", String.valueOf(event.getInvitedId()));
                            DuoManager duoManager = DuoManager.INSTANCE;
                            String squadId = duoManager.getSquadState().getTeamId();
                            if (!TextUtils.isEmpty(squadId)) {
                                statsMap.put("squad_id", squadId);
                            }
                            statsMap.put("squad_size", String.valueOf(duoManager.getSquadState().getRoomMode()));
                            SquadStats.logInviteAccepted(statsMap);
                        }
                    }
                    break;
                }
                // The event is posted only when the parameter is non-empty and parses to a
                // non-null event.
                case 213: {
                    String contentJson = message.getParameter();
                    LogUtils.d("邀请者拒绝加入房间:{}", contentJson);
                    if (!TextUtils.isEmpty(contentJson)) {
                        InviteRejectJoinRoomEvent event = JsonUtils.fromJson(contentJson, InviteRejectJoinRoomEvent.class);
                        if (event != null) {
                            event.post();
                        }
                    }
                    break;
                }
                case 214: {
                    String contentJson = message.getParameter();
                    LogUtils.d("邀请人同意被邀请人加入房间:{}", contentJson);
                    if (!TextUtils.isEmpty(contentJson)) {
                        // The current activity is captured when the message arrives. That same
                        // activity is later passed to onInviteAgreed, including on the delayed
                        // path.
                        InviteAgreeInvitedJoinRoomEvent2 inviteAgreeInvitedJoinRoomEvent = JsonUtils.fromJson(contentJson, InviteAgreeInvitedJoinRoomEvent2.class);
                        Activity mActivity = CCApplication.getInstance().getCurrentActivity();

                        // The agreement event is posted to EventBus before any squad or chat-state
                        // handling. Subscribers react before DuoManager joins the room.
                        EventBus.getDefault().post(inviteAgreeInvitedJoinRoomEvent);

                        LogUtils.e("邀请人同意被邀请人加入房间:{}", inviteAgreeInvitedJoinRoomEvent);
                        // If the user is already in a squad, leaving it is tracked with the
                        // JOIN_OTHER reason before the new join starts.
                        DuoManager duoManager = DuoManager.INSTANCE;
                        if (duoManager.isInSquad()) {
                            Map<String, String> leaveMap = new HashMap<>();
                            leaveMap.put("squad_id", duoManager.getSquadState().getTeamId());
                            leaveMap.put("leave_reason", AppConstants.LeaveType.JOIN_OTHER);
                            SquadStats.trackLeaveSquad(leaveMap);
                        }
                        // Behavior depends on the chat state. For code 8, match requests are
                        // suppressed and the chat state is reset, then the join runs 300 ms later
                        // on the main handler. For code 10, requests are suppressed and the join
                        // runs at once. In the RVC state, an apply invite joins directly without
                        // suppression. Otherwise it suppresses requests, stops matching, enters
                        // the resumed state, and then joins. Any other state joins directly.
                        if (ChatStateService.getInstance().isCode8()) {
                            DuoManager.setSuppressMatchRequest(true);
                            ChatStateService.getInstance().reset();
                            ThreadUtils.getMainHandler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    DuoManager.INSTANCE.onInviteAgreed(inviteAgreeInvitedJoinRoomEvent, mActivity);
                                }
                            }, 300);
                        } else if (ChatStateService.getInstance().isCode10()) {
                            DuoManager.setSuppressMatchRequest(true);
                            duoManager.onInviteAgreed(inviteAgreeInvitedJoinRoomEvent, mActivity);
                        } else if (ChatStateService.getInstance().isRvcState()) {
                            if (inviteAgreeInvitedJoinRoomEvent.getInviteInfo().isApply()) {
                                duoManager.onInviteAgreed(inviteAgreeInvitedJoinRoomEvent, mActivity);
                            } else {
                                DuoManager.setSuppressMatchRequest(true);
                                duoManager.getSquadState().stopMatch();
                                ChatStateService.getInstance().enterResumed();
                                duoManager.onInviteAgreed(inviteAgreeInvitedJoinRoomEvent, mActivity);
                            }
                        } else {
                            duoManager.onInviteAgreed(inviteAgreeInvitedJoinRoomEvent, mActivity);
                        }

                    }
                    break;
                }
                // The parameter is not read. A toast is shown and a RejectJoinRoomEvent is posted.
                case 217: {
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.invite_reject2));
                    EventBus.getDefault().post(new RejectJoinRoomEvent());
                    break;
                }
                case 215: {
                    String contentJson = message.getParameter();
                    LogUtils.d("通知match对方有人中途加入房间:{}", contentJson);
                    if (!TextUtils.isEmpty(contentJson)) {
                        MatchJoinAlertEvent event = JsonUtils.fromJson(contentJson, MatchJoinAlertEvent.class);
                        // The parsed alert is handed straight to DuoManager. A parse result of
                        // null is passed on as it is.
                        DuoManager.INSTANCE.onMatchJoinAlert(event);
                    }
                    break;
                }
                case 216: {
                    // Fetches the conversation by its id, marks it opened, and posts
                    // ConversationUpdatedEvent. A fetch error is ignored, so nothing is posted.
                    UserConversationParameter convId = JsonUtils.fromJson(message.getParameter(), UserConversationParameter.class);
                    ConversationService.getInstance().fetchConversationById(convId.getConvId(), new ResultCallback2<Conversation>() {
                        @Override
                        public void onResult(Conversation conversation) {
                            ConversationService.getInstance().markConversationOpened(conversation);
                            ConversationUpdatedEvent.post(conversation);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                    break;
                }
                // Only the conversation id is used, and fetching and adding the conversation are
                // left to ConversationService.
                case 38: {
                    MatchParameter parameter = JsonUtils.fromJson(message.getParameter(), MatchParameter.class);
                    ConversationService.getInstance().fetchAndAddConversation(parameter.getConvId());

                    break;
                }
                case 39: {
                    SendMessageParameter parameter = JsonUtils.fromJson(message.getParameter(), SendMessageParameter.class);
                    // Gets the cached conversation or fetches it. It records the sender in the
                    // match request list, marks the conversation opened, posts the update, and
                    // tracks VIDEO_CHAT_PERMISSION_RECEIVED with the conversation parameters.
                    ConversationService.getInstance().getOrFetchConversation(parameter.getConvId(), new ResultCallback2<Conversation>() {
                        @Override
                        public void onResult(Conversation conversation) {
                            conversation.updateMatchRequestList(parameter.getSendUserId());
                            ConversationService.getInstance().markConversationOpened(conversation);
                            ConversationUpdatedEvent.post(conversation);
                            EventTracker.of("VIDEO_CHAT_PERMISSION_RECEIVED").putAllFromMap(TrackEventBuilder.buildConversationParams(conversation)).trackAll();
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });

                    break;
                }
                case 40: {
                    SendMessageParameter parameter = JsonUtils.fromJson(message.getParameter(), SendMessageParameter.class);
                    // The same as type 39, except it also sets matchPlus to true and sends no
                    // tracking event.
                    ConversationService.getInstance().getOrFetchConversation(parameter.getConvId(), new ResultCallback2<Conversation>() {
                        @Override
                        public void onResult(Conversation conversation) {
                            conversation.updateMatchRequestList(parameter.getSendUserId());
                            conversation.setMatchPlus(true);
                            ConversationService.getInstance().markConversationOpened(conversation);
                            ConversationUpdatedEvent.post(conversation);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
                    break;
                }
                // The conversation to remove comes from the parameter's remove id, not from a
                // conversation id field.
                case 36: {
                    UnmatchParameter parameter = JsonUtils.fromJson(message.getParameter(), UnmatchParameter.class);
                    ConversationService.getInstance().removeConversationById(parameter.getRemoveConvId());
                    break;
                }
                // Only an age ban forces logout here. Any other permanent-ban parameter is parsed
                // and then ignored.
                case 11: {
                    PermanentBanMessageParameter permanentBanMessageParameter = JsonUtils.fromJson(message.getParameter(), PermanentBanMessageParameter.class);
                    if (permanentBanMessageParameter != null) {
                        if (permanentBanMessageParameter.isAgeBan()) {
                            forceLogout(permanentBanMessageParameter.getAuth(), permanentBanMessageParameter.getUnionUid());
                        }
                    }
                    break;
                }
                // Refreshes the privileges and the ad config the same way as global message type
                // 55, but posts no SubscribedEvent directly. The privilege refresh posts it later.
                case 43: {
                    refreshMonkeyVipPrivileges();
                    AdConfigManager.getInstance().refreshAdMaxConfig(true);
                    break;
                }
                // The event is built and posted only when the parameter parses. An empty or
                // invalid payload posts nothing.
                case 226: {
                    LeaveTeamParameter leaveTeamParameter = JsonUtils.fromJson(message.getParameter(), LeaveTeamParameter.class);
                    if (leaveTeamParameter != null) {
                        SomeOneLeaveTeamEvent event = new SomeOneLeaveTeamEvent();
                        event.setParameter(leaveTeamParameter);
                        SomeOneLeaveTeamEvent.post(event);
                    }
                    break;
                }
                // The union uid falls back to 0 when the parameter is missing or fails to parse.
                // Sign-out happens only when there is a current activity, and it passes a
                // different code from forceLogout along with an empty auth string.
                case 90: {
                    UnionUidParameter unionUidParameter = JsonUtils.fromJson(message.getParameter(), UnionUidParameter.class);
                    long unUid = unionUidParameter != null ? unionUidParameter.getUnionUid() : 0;
                    AppCompatActivity activity = (AppCompatActivity) CCApplication.getInstance().getCurrentActivity();
                    if (activity != null) {
                        HistoryLoginHelper.getInstance().clear();
                        ActivityNavigator.signOutToLogin(activity, "logout", 101107, "", unUid);
                    }
                    break;
                }
                case 120: {
                    MatchBanHelper.INSTANCE.fetchMatchBan();
                    break;
                }
                // The ValueTracker cap is set to 1 before the notification event is posted, so
                // subscribers see the updated cap.
                case 134: {
                    ValueTracker.getInstance().setCap(1);
                    EventBus.getDefault().post(new FollowOrLikeNotificationEvent());
                    break;
                }
                // The cached certification type is changed and saved only when it differs from the
                // incoming status. Status 3 also refreshes the ad config, even when the user was
                // unchanged or is null.
                case 168: {
                    String json = message.getParameter();
                    if (!TextUtils.isEmpty(json)) {
                        CertificationResult certificationResult = JsonUtils.fromJson(json, CertificationResult.class);
                        if (certificationResult != null) {
                            int status = certificationResult.getIdentifyStatus();
                            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                            if (currentUser != null && currentUser.getCertificationType() != certificationResult.getIdentifyStatus()) {
                                currentUser.setCertificationType(status);
                                CurrentUserManager.getInstance().saveUser(currentUser);
                            }

                            if (status == 3) {
                                AdConfigManager.getInstance().refreshAdMaxConfig(true);
                            }
                        }
                    }
                    break;
                }
                // Starts a friend list refresh, then asks for the friend count. The status change
                // event is posted on any successful count, whatever its value. A count error posts
                // nothing.
                case 157: {
                    FriendListWorker.getInstance().refresh();
                    FriendListWorker.getInstance().getFriendCount(new BaseGetObjectCallback<Integer>() {
                        @Override
                        public void onFetched(Integer result) {
                            EventBus.getDefault().post(new FriendListStatusChangeEvent());
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                    break;
                }

                // A parse failure returns from the whole method, not just the switch, so no event
                // is posted. Otherwise the status event is posted right away. The statistics below
                // are reported later in the profile callback.
                case 172: {
                    Logger2.error("FRIEND_STATUS_CHANGE", message.getParameter());
                    String contentJson = message.getParameter();
                    FriendStatusChangeEvent statusEvent = JsonUtils.fromJson(contentJson, FriendStatusChangeEvent.class);
                    if (statusEvent == null) {
                        return;
                    }

                    OtherUserManager.getInstance().loadUser(statusEvent.getUid(), true, true, new ResultCallback2<UserProfile>() {
                        @Override
                        public void onResult(UserProfile result) {
                            // Nothing is reported when the profile is missing or the current union
                            // uid is 0.
                            if (result == null || CurrentUserManager.getInstance().getUnionUid() == 0) {
                                return;
                            }

                            // A multi-like status counts as an agreed friend request only when the
                            // sender is not the current user. Otherwise a be-liked status is
                            // reported as a received request. Any other status reports nothing.
                            if (LikeState.isMultiLike(statusEvent.getRvcLikeStatus()) && CurrentUserManager.getInstance().getUnionUid() != statusEvent.getSenderUid()) {
                                AddFriendsStats.reportAddFriendsAgreed(
                                        statusEvent.getSource(),
                                        result.getAge(),
                                        result.getCountry(),
                                        result.getAppType(),
                                        result.getGender(),
                                        result.getDeviceType(),
                                        result.getUserId()
                                );
                            } else if (LikeState.isBeLiked(statusEvent.getRvcLikeStatus())) {
                                AddFriendsStats.reportAddFriendsReceive(
                                        result.getAge(),
                                        result.getCountry(),
                                        result.getAppType(),
                                        result.getGender(),
                                        result.getDeviceType(),
                                        result.getUserId()
                                );
                            }

                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });

                    statusEvent.post();
                    break;
                }
                // Both sticky events are posted only after the reward video ad fetch calls
                // onFetched, whatever Boolean it returns. A fetch error posts nothing.
                case 177: {
                    AdRewardNotificationEvent heartRewardNotificationEvent = JsonUtils.fromJson(message.getParameter(), AdRewardNotificationEvent.class);

                    if (heartRewardNotificationEvent == null) {
                        break;
                    }

                    AdConfigManager.getInstance().fetchRewardVideoAd(new BaseGetObjectCallback<Boolean>() {
                        @Override
                        public void onFetched(Boolean result) {

                            EventBus.getDefault().postSticky(heartRewardNotificationEvent);
                            EventBus.getDefault().postSticky(new MatchLimitAdRewardCommonEvent());
                        }

                        @Override
                        public void onError(String s) {

                        }
                    });
                    break;
                }
                // Unlike type 177, the sticky reward event is posted at once, with no ad fetch
                // first and no common match-limit event.
                case 193:

                    AdRewardNotificationEvent likeRewardNotificationEvent = JsonUtils.fromJson(message.getParameter(), AdRewardNotificationEvent.class);
                    if (likeRewardNotificationEvent == null) {
                        break;
                    }
                    EventBus.getDefault().postSticky(likeRewardNotificationEvent);
                    break;
                // The sender id is set to the applicant's uid so subscribers treat the applicant
                // as the sender.
                case 235: {
                    String contentJson = message.getParameter();
                    if (!TextUtils.isEmpty(contentJson)) {
                        TwoPPairApplyEvent event = JsonUtils.fromJson(contentJson, TwoPPairApplyEvent.class);
                        if (event != null) {
                            event.setSenderId(event.getApplyUid());
                            event.post();
                        }
                    }
                    break;
                }
                // The parsed parameter, which may be null if parsing fails, is handed directly to
                // ReviewingRestrictionManager.
                case 249:
                    ReviewingRestrictionManager.onRestrictionChange(JsonUtils.fromJson(message.getParameter(), SuspectedMinorRestrictionChangeParameter.class));
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the current privilege list. A non-null result replaces the privileges on the cached
     * current user, saves the user, and posts SubscribedEvent with the resulting VIP flag. A null
     * result, a missing current user, or an error changes nothing.
     */
    private static void refreshMonkeyVipPrivileges() {
        VipPrivilegeRepo.Companion.doRequest(new ResultCallback2<List<VipPrivilege>>() {
            @Override
            public void onResult(List<VipPrivilege> result) {
                if (result != null) {
                    CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        currentUser.setPrivileges(result);
                        CurrentUserManager.getInstance().saveUser(currentUser);
                        SubscribedEvent.post(currentUser.isMonkeyVip());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }


    /**
     * A null room message is ignored. Any exception thrown while posting is swallowed, so a bad
     * room message is simply dropped.
     */
    private static void handleRoomSocketMessage(MatchMessage message) {
        if (message != null) {

            try {
                LogUtils.d("接受到新房间内消息类型为:{}", message.getType());
                ImMessageHandler.postRoomMessage(message);
            } catch (Exception ex) {
                // Just filter the message.
            }
        }
    }

    /**
     * The DefaultNotificationEvent is posted first, even when there is no current activity to sign
     * out from. With an activity, the login history is cleared before navigating to login with the
     * given auth and union uid.
     */
    private static void forceLogout(String auth, long unionUid) {
        EventBus.getDefault().post(new DefaultNotificationEvent());

        AppCompatActivity activity = (AppCompatActivity) CCApplication.getInstance().getCurrentActivity();
        if (activity != null) {
            HistoryLoginHelper.getInstance().clear();
            ActivityNavigator.signOutToLogin(activity, "logout", 101109, auth, unionUid);
        }
    }

    /**
     * Loads the conversation detail for the sender. Because the fetch is asynchronous, the
     * callback checks again that chat state code 14 is not set and that an activity is current.
     * Only then does it open the pre-video call screen with the "false_video_replace" source and
     * false. Errors are ignored.
     */
    private static void replaceVideoCallConversation(int sendUserId) {
        ConversationService.getInstance().getConversationDetail(sendUserId, new ResultCallback2<RichConversation>() {
            @Override
            public void onResult(RichConversation conversation) {
                Activity activity = CCApplication.getInstance().getCurrentActivity();
                if (!ChatStateService.getInstance().isCode14() && activity != null) {

                    ActivityNavigator.openPreVideoCall(activity, conversation.getUser(), "false_video_replace", false);
                }
            }

            @Override
            public void onError(Throwable th) {

            }
        });
    }
}
