package cool.monkey.android.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import api2.HSeriesApiEndpointClient;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.MessageParams;
import cool.monkey.android.data.request.MessageRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.SendResultResponse;
import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.im.ICommandReceivedCallback;
import cool.monkey.android.im.IMessageReceivedCallback;
import cool.monkey.android.im.Message;
import cool.monkey.android.im.MessageType;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.chat.IncomingMessageHandler;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.OnlineStatusManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Chat over the Tencent IM SDK (V2TIM). Chat messages go out through the server (im/message/send),
 * which puts them into IM as C2C text messages carrying the MessageParams JSON as cloud custom
 * data; commands go out directly as C2C custom messages. Received text messages reach the
 * IMessageReceivedCallbacks as im.Message, custom ones the ICommandReceivedCallbacks. IM user ids
 * are the users' tx_im_user_id (a conversation's mbxUid; its IM conversation is "c2c_" + mbxUid).
 */
public class TxImMessageManager {

    private static final String TAG = "TxImMessage";

    /** The IM SDK replacement needs no app id. */
    private static final int SDK_APP_ID = 0;

    /** Local custom data of a message that was clicked (an audio message played). */
    private static final String LOCAL_CLICKED = "clicked";

    private static volatile TxImMessageManager sInstance;

    private final List<IMessageReceivedCallback> messageCallbacks = new CopyOnWriteArrayList<>();

    private final List<ICommandReceivedCallback> commandCallbacks = new CopyOnWriteArrayList<>();

    private boolean initialized;

    private String loginUserId;

    public interface HistoryCallback {
        void onSuccess(List<DbMessage> result);

        void onError(int code, String reason);
    }

    private TxImMessageManager() {
    }

    public static TxImMessageManager getInstance() {
        if (sInstance == null) {
            synchronized (TxImMessageManager.class) {
                if (sInstance == null) {
                    sInstance = new TxImMessageManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the SDK and its listeners once, then logs in the stored user, if any.
     */
    public synchronized void init(Context context) {
        if (!initialized) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_WARN);
            V2TIMManager.getInstance().initSDK(context, SDK_APP_ID, config);
            V2TIMManager.getInstance().addIMSDKListener(new SdkListener());
            // Peers' online status changes reach the conversation rows through OnlineStatusManager.
            OnlineStatusManager.getInstance().registerIMListener();
            V2TIMManager.getMessageManager().addAdvancedMsgListener(new MessageListener());
            initialized = true;
        }
        CurrentUser user = CurrentUserManager.getInstance().getCurrentUser();
        if (user != null) {
            login(user.getTx_im_user_id(), user.getTx_im_token());
        }
    }

    /**
     * Logs in to IM. Empty arguments are ignored; the same user already logged in is kept, another
     * one is replaced.
     */
    public synchronized void login(String userId, String userSig) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            return;
        }
        if (userId.equals(loginUserId) && V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGOUT) {
            return;
        }
        loginUserId = userId;
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "login success " + userId);
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "login failed " + code + " " + desc);
                synchronized (TxImMessageManager.this) {
                    if (userId.equals(loginUserId)) {
                        loginUserId = null;
                    }
                }
            }
        });
    }

    public synchronized void logout() {
        loginUserId = null;
        V2TIMManager.getInstance().logout(null);
    }

    public void addMessageReceivedCallback(IMessageReceivedCallback callback) {
        if (callback != null && !messageCallbacks.contains(callback)) {
            messageCallbacks.add(callback);
        }
    }

    public void removeMessageReceivedCallback(IMessageReceivedCallback callback) {
        messageCallbacks.remove(callback);
    }

    public void addCommandReceivedCallback(ICommandReceivedCallback callback) {
        if (callback != null && !commandCallbacks.contains(callback)) {
            commandCallbacks.add(callback);
        }
    }

    public void removeCommandReceivedCallback(ICommandReceivedCallback callback) {
        commandCallbacks.remove(callback);
    }

    /**
     * Sends a chat message through the server. The receiver is the message's receiver id, else the
     * conversation's chat user. im marks it as a new (unread) message for the receiver;
     * extMessageType is the server's message type.
     */
    public void sendMessage(DbMessage message, String reason, boolean im, int extMessageType,
                            final ResultCallback2<SendResultResponse> callback) {
        long targetUid = message.getReceiverId();
        if (targetUid <= 0) {
            Conversation conversation = ConversationService.getInstance().findCachedConversation(message.getConversationId());
            if (conversation != null) {
                targetUid = conversation.getChatUserId();
            }
        }
        if (targetUid <= 0) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException("No receiver for the message"));
            }
            return;
        }

        MessageParams params = new MessageParams(message.isGlobal());
        params.setId(message.getMsgId());
        params.setConvId(message.getConversationId());
        params.setMsgType(message.getType());
        params.setParameter(message.getExtras());
        params.setTempMessage(message.isTempMessage());
        // "uid" is read back as the sender (IMMessage takes it for sender_id).
        params.setUid(CurrentUserManager.getInstance().getUserId());

        MessageRequest request = new MessageRequest();
        request.setTargetUid(targetUid);
        request.setType(extMessageType > 0 ? extMessageType : message.getType());
        request.setText(message.getContent());
        request.setExtras(JsonUtils.getGson().toJsonTree(params).getAsJsonObject());
        request.setMessageUnread(im ? 1 : 0);

        HSeriesApiEndpointClient.getApiService().sendPrivateMessage(request).enqueue(new Callback<HttpResponse<SendResultResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<SendResultResponse>> call, Response<HttpResponse<SendResultResponse>> response) {
                if (callback == null) {
                    return;
                }
                HttpResponse<SendResultResponse> body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
                    callback.onResult(body.getData());
                } else {
                    callback.onError(new IllegalStateException("Message not sent: HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<SendResultResponse>> call, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });
    }

    /**
     * Sends the command as a C2C custom message to each of its IM receivers; the callback gets the
     * command once all are sent, or the first error.
     */
    public void sendCommand(final CommandMessage commandMessage, final ResultCallback2<CommandMessage> callback) {
        List<String> receivers = commandMessage.getTxReceivers();
        if (receivers == null || receivers.isEmpty()) {
            if (callback != null) {
                callback.onError(new IllegalArgumentException("No IM receivers for the command"));
            }
            return;
        }
        byte[] data = commandMessage.getMessageString().getBytes(StandardCharsets.UTF_8);
        final AtomicInteger pending = new AtomicInteger(receivers.size());
        final boolean[] failed = {false};
        for (String receiver : receivers) {
            V2TIMManager.getInstance().sendC2CCustomMessage(data, receiver, new V2TIMValueCallback<V2TIMMessage>() {
                @Override
                public void onSuccess(V2TIMMessage v2TIMMessage) {
                    if (pending.decrementAndGet() == 0 && !failed[0] && callback != null) {
                        callback.onResult(commandMessage);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    pending.decrementAndGet();
                    if (!failed[0]) {
                        failed[0] = true;
                        if (callback != null) {
                            callback.onError(new Exception("Command not sent: " + code + " " + desc));
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads a page of the conversation's history from IM, newest first: messages at or before
     * timestampSeconds (0 = from the newest), leaving out the message messageId itself.
     */
    public void loadHistoryMessages(final String messageId, String txConversationId, long timestampSeconds, int count,
                                    final HistoryCallback callback) {
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        option.setUserID(peerOf(txConversationId));
        option.setCount(count);
        if (timestampSeconds > 0) {
            option.setGetTimeBegin(timestampSeconds);
        }
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<DbMessage> result = new ArrayList<>();
                for (V2TIMMessage m : messages) {
                    DbMessage dbMessage = toDbMessage(m);
                    if (dbMessage != null && (TextUtils.isEmpty(messageId) || !messageId.equals(dbMessage.getMsgId()))) {
                        result.add(dbMessage);
                    }
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /**
     * Fills the conversation's unread count and last message from IM.
     */
    public void fetchConversation(final Conversation conversation, final BaseGetObjectCallback<Conversation> callback) {
        if (conversation == null || TextUtils.isEmpty(conversation.getMbxUid())) {
            if (callback != null) {
                callback.onError("No IM conversation");
            }
            return;
        }
        V2TIMManager.getConversationManager().getConversation(conversation.getTxConversationId(),
                new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onSuccess(V2TIMConversation imConversation) {
                        apply(conversation, imConversation);
                        if (callback != null) {
                            callback.onFetched(conversation);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code + " " + desc);
                        }
                    }
                });
    }

    public void refreshConversation(Conversation conversation, BaseGetObjectCallback<Conversation> callback) {
        fetchConversation(conversation, callback);
    }

    public void refreshConversations(List<Conversation> conversations, Executor executor) {
        refreshConversationsWithCallback(conversations, executor, null);
    }

    /**
     * Fills unread counts and last messages of the conversations from IM, asking from the
     * executor; the callback gets the same list.
     */
    public void refreshConversationsWithCallback(final List<Conversation> conversations, Executor executor,
                                                 final BaseGetObjectCallback<List<Conversation>> callback) {
        if (conversations == null || conversations.isEmpty()) {
            if (callback != null) {
                callback.onFetched(conversations == null ? Collections.emptyList() : conversations);
            }
            return;
        }
        final List<Conversation> copy = new ArrayList<>(conversations);
        executor.execute(() -> {
            List<String> ids = new ArrayList<>();
            for (Conversation c : copy) {
                if (!TextUtils.isEmpty(c.getMbxUid())) {
                    ids.add(c.getTxConversationId());
                }
            }
            V2TIMManager.getConversationManager().getConversationList(ids, new V2TIMValueCallback<List<V2TIMConversation>>() {
                @Override
                public void onSuccess(List<V2TIMConversation> imConversations) {
                    Map<String, V2TIMConversation> byId = new HashMap<>();
                    for (V2TIMConversation ic : imConversations) {
                        byId.put(ic.getConversationID(), ic);
                    }
                    for (Conversation c : copy) {
                        V2TIMConversation ic = byId.get(c.getTxConversationId());
                        if (ic != null) {
                            apply(c, ic);
                        }
                    }
                    if (callback != null) {
                        callback.onFetched(conversations);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    if (callback != null) {
                        callback.onError(code + " " + desc);
                    }
                }
            });
        });
    }

    /** Clears the unread count of the conversation with this IM user. */
    public void markC2CMessageAsRead(String mbxUid) {
        if (TextUtils.isEmpty(mbxUid)) {
            return;
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(mbxUid, null);
    }

    /** Marks the message as clicked on this device (kept in its local custom data). */
    public void markMessageClicked(String txMessageId) {
        withMessage(txMessageId, m -> m.setLocalCustomData(LOCAL_CLICKED));
    }

    /** Keeps the message's local status (its local custom int) on this device. */
    public void updateMessageStatus(String txMessageId, int status) {
        withMessage(txMessageId, m -> m.setLocalCustomInt(status));
    }

    private interface MessageAction {
        void apply(V2TIMMessage message);
    }

    private void withMessage(String txMessageId, final MessageAction action) {
        if (TextUtils.isEmpty(txMessageId)) {
            return;
        }
        V2TIMManager.getMessageManager().findMessages(Collections.singletonList(txMessageId),
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        for (V2TIMMessage m : messages) {
                            action.apply(m);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.w(TAG, "message " + txMessageId + " not found: " + code + " " + desc);
                    }
                });
    }

    // ---------------------------------------------------------------- conversion

    private static String peerOf(String txConversationId) {
        if (txConversationId != null && txConversationId.startsWith("c2c_")) {
            return txConversationId.substring(4);
        }
        return txConversationId;
    }

    /** A received text message as the app's im.Message (extras = the sender's MessageParams JSON). */
    static Message toMessage(V2TIMMessage m) {
        Message message = new Message();
        message.setMessageId(m.getMsgID());
        message.setTxMessageId(m.getMsgID());
        message.setConversationId(m.getUserID());
        message.setType(MessageType.TextMessage);
        message.setSenderUid(m.getSender());
        message.setUId(m.getUserID());
        message.setCurrentUid(V2TIMManager.getInstance().getLoginUser());
        message.setContent(m.getTextElem() != null ? m.getTextElem().getText() : null);
        message.setExtras(m.getCloudCustomData());
        message.setCreatedAt(new Date(m.getTimestamp() * 1000L));
        message.setIsNewMessage(!m.isSelf());
        message.setStatus(m.getLocalCustomInt());
        return message;
    }

    /** A stored IM message as a DbMessage, or null when it is not a chat message. */
    static DbMessage toDbMessage(V2TIMMessage m) {
        if (m.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || TextUtils.isEmpty(m.getCloudCustomData())) {
            return null;
        }
        DbMessage dbMessage = IncomingMessageHandler.convertToChatMessage(toMessage(m));
        if (dbMessage != null) {
            dbMessage.setNewMessage(false);
            dbMessage.setIsClicked(LOCAL_CLICKED.equals(m.getLocalCustomData()));
        }
        return dbMessage;
    }

    private static void apply(Conversation conversation, V2TIMConversation imConversation) {
        if (imConversation == null) {
            return;
        }
        conversation.setUnreadCount(imConversation.getUnreadCount());
        V2TIMMessage last = imConversation.getLastMessage();
        DbMessage lastMessage = last == null ? null : toDbMessage(last);
        if (lastMessage != null) {
            conversation.setLastMessage(lastMessage);
        }
    }

    private class MessageListener extends V2TIMAdvancedMsgListener {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                byte[] data = msg.getCustomElem() == null ? null : msg.getCustomElem().getData();
                String command = data == null ? "" : new String(data, StandardCharsets.UTF_8);
                String request = msg.getCustomElem() == null ? null : msg.getCustomElem().getDescription();
                for (ICommandReceivedCallback callback : commandCallbacks) {
                    callback.onCommandReceived(command, request);
                }
            } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                List<Message> messages = Collections.singletonList(toMessage(msg));
                for (IMessageReceivedCallback callback : messageCallbacks) {
                    callback.onMessageReceived(messages);
                }
            }
        }
    }

    private class SdkListener extends V2TIMSDKListener {
        @Override
        public void onKickedOffline() {
            Log.w(TAG, "kicked offline");
            synchronized (TxImMessageManager.this) {
                loginUserId = null;
            }
        }

        @Override
        public void onUserSigExpired() {
            Log.w(TAG, "user sig expired");
            synchronized (TxImMessageManager.this) {
                loginUserId = null;
            }
        }
    }
}
