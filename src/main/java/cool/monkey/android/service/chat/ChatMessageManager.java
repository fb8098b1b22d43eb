/*
 * Connects the app's chat layer to the IM helper: it builds outgoing messages and sends them
 * through TxImMessageManager, stores incoming batches in MessageStore, and pages conversation
 * history from the IM server. Incoming batches arrive from IncomingMessageHandler through
 * storeAndNotifyNewMessages, which keeps only messages not already stored, saves them, then
 * resolves the conversation through ConversationService before posting ConversationChangedEvent or
 * MessageReceivedEvent. The `active` flag is true until start() runs and true again after stop(),
 * so false means started. setForeground, getLatestMessage and start check that flag before acting.
 * Database writes are re-posted through postToMainQueue when called on the main thread.
 */
package cool.monkey.android.service.chat;

import app.dao.MessageStore;
import app.dao.OwnedEntityStore;

import debug.Logger2;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.User;
import cool.monkey.android.data.db.DbMessage;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.SendResultResponse;
import cool.monkey.android.data.socket.CommandMessage;
import cool.monkey.android.event.ConversationChangedEvent;
import cool.monkey.android.event.MessageReceivedEvent;
import cool.monkey.android.event.ReConnectSuccessEvent;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.util.VersionUtils;
import cool.monkey.android.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Chat message manager, chat messages send and receive
 */
public class ChatMessageManager extends CallbackDispatcher {

    public static final String TAG = "x";

    private static volatile ChatMessageManager sInstance;

    /**
     * True until start() runs and again after stop(); start() returns early while it is false, so
     * a second start() does nothing.
     */
    private boolean active = true;

    private MessageStore messageStore;

    /**
     * Delayed unregister posted by setForeground(false); kept so a later setForeground call can
     * cancel it before it fires.
     */
    private Runnable pendingCloseTask;

    /**
     * The platform name is matched in lower case, so "Android" and "iOS" both match; any other
     * platform, or an empty argument, returns false. channelCode is only checked for emptiness.
     * The platform's minimum is passed as the first argument to VersionUtils.isVersionNewer with
     * the caller's version second.
     */
    public static boolean isSupportedVersion(String channelCode, String from, String version) {
        if (TextUtils.isEmpty(channelCode) || TextUtils.isEmpty(from) || TextUtils.isEmpty(version)) {
            return false;
        }
        String least = null;
        switch (from.toLowerCase()) {
            case "android":
                least = "3.2.7";
                break;
            case "ios":
                least = "5.4.7";
                break;
        }
        if (least == null) {
            return false;
        }
        return VersionUtils.isVersionNewer(least, version);
    }

    private ChatMessageManager() {
        messageStore = new MessageStore();
    }

    private void fetchHistory(
            final Conversation conversation,
            final String beginMessageId,
            final String txConversationId,
            final long beginTimestamp,
            final int count,
            final boolean isPrime,
            final ResultCallback2<List<DbMessage>> callback) {

        // When called on the main thread, the same call is re-posted through postToMainQueue with
        // identical arguments and this invocation returns.
        if (isMainThread()) {
            postToMainQueue(() -> fetchHistory(
                    conversation,
                    beginMessageId,
                    txConversationId,
                    beginTimestamp,
                    count,
                    isPrime,
                    callback));
            return;
        }

        // With an empty IM conversation id no request is made and the callback is not invoked. A
        // fresh empty list means requestHistory starts from the given beginMessageId and
        // beginTimestamp.
        if (!TextUtils.isEmpty(txConversationId)) {
            requestHistory(
                    conversation,
                    beginMessageId,
                    txConversationId,
                    beginTimestamp,
                    count,
                    new ArrayList<>(),
                    callback);
        }
    }

    /**
     * Double-checked lazy singleton; the volatile field makes the instance written inside the lock
     * visible to threads that read it without the lock.
     */
    public static ChatMessageManager getInstance() {
        if (null == sInstance) {
            synchronized (ChatMessageManager.class) {
                if (null == sInstance) {
                    sInstance = new ChatMessageManager();
                }
            }
        }
        return sInstance;
    }

    private void saveMessageInBackground(DbMessage message, boolean newMessage) {
        // saveMessage re-posts itself if this runnable happens to run on the main thread, so the
        // insert does not run there.
        ThreadUtils.post(() -> saveMessage(message));
    }

    public DbMessage createEmptyMessage() {
        return DbMessage.newMessage();
    }

    public DbMessage createTextMessage(String text, String conversationId) {
        DbMessage message = createEmptyMessage();
        message.setContent(text);
        message.setConversationId(conversationId);
        return message;
    }

    /**
     * The description becomes the visible content and the content argument is stored as extras.
     */
    public DbMessage createMessage(String description, String conversationId, String content, int type) {
        DbMessage message = DbMessage.newMessage(type);
        message.setContent(description);
        message.setConversationId(conversationId);
        message.setExtras(content);
        return message;
    }

    protected void notifyNewMessageReceived(
            final Conversation conversation,
            final DbMessage message,
            final boolean more) {
        if (Logger2.isDebug()) {
            Log.d(TAG, "notifyNewMessageReceived message = " + message + "  hasMore = " + more);
        }
        // The conversation is announced with IM's unread count and last message, and stored so.
        TxImMessageManager.getInstance().fetchConversation(conversation, new BaseGetObjectCallback<Conversation>() {
            @Override
            public void onFetched(Conversation fetched) {
                ConversationService.getInstance().saveConversationLocal(fetched, true);
                MessageReceivedEvent.post(fetched, message, more);
            }

            @Override
            public void onError(String error) {
                MessageReceivedEvent.post(conversation, message, more);
            }
        });
    }

    /**
     * Synchronized so that two batches cannot both pass the existsEntity check for the same
     * message and store it twice. Returns false when every message is already stored; otherwise it
     * returns true once the save is issued, before the conversation lookup and events finish.
     */
    public synchronized boolean storeAndNotifyNewMessages(
            final String txConversationId,
            ArrayList<DbMessage> messages,
            boolean notifyMonkeyKingOnly) {

        int userId = CurrentUserManager.getInstance().getUserId();
        long lastUpdatedAt = 0, selfReplyTime = 0;
        DbMessage latest = null;

        int newMessageCount = 0;

        int size = messages.size();
        ArrayList<DbMessage> dbMessages = null;
        OwnedEntityStore store = getMessageStore();

        for (int i = 0; i < size; ++i) {
            DbMessage message = messages.get(i);

            // Only messages not yet in the store count. For example, with 3 incoming and 1 already
            // stored, 2 are saved and newMessageCount is 2.
            if (!store.existsEntity(message)) {
                if (dbMessages == null) {
                    // The list is created at the first new message, sized for the rest of the
                    // batch from that index on.
                    dbMessages = new ArrayList<>(size - i);
                }
                dbMessages.add(message);

                long messageTimestamp = message.getCreatedAt();
                if (0 == lastUpdatedAt || lastUpdatedAt < messageTimestamp) {
                    lastUpdatedAt = messageTimestamp;
                }

                // selfReplyTime ends as the newest createdAt among new messages sent by the
                // current user; it stays 0 if the user sent none.
                if (message.getSenderId() == userId && selfReplyTime < messageTimestamp) {
                    selfReplyTime = messageTimestamp;
                }

                // latest becomes the new message with the greatest createdAt. On a tie, the
                // earlier one in the list is kept, because the comparison is strict.
                if (null == latest || (latest.getCreatedAt() < messageTimestamp)) {
                    latest = message;
                }

                newMessageCount++;
            }
        }

        if (dbMessages != null && !dbMessages.isEmpty()) {
            saveMessages(txConversationId, dbMessages);
        } else {
            return false;
        }

        // Final copies so the anonymous callback below can capture them.
        final long senderTime = selfReplyTime;
        final DbMessage latestMessage = latest;
        final int newCount = newMessageCount;

        ConversationService.getInstance().getOrFetchConversation(txConversationId, new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation conversation) {
                // self is true when the batch held at least one new message from the current user
                // and the conversation was found.
                final boolean self = senderTime > 0 && conversation != null;
                // With notifyMonkeyKingOnly set, the new-message notification fires only when the
                // newest message's sender passes User.isMonkeyKing.
                final boolean newMessage = latestMessage != null && (conversation != null)
                        && (!notifyMonkeyKingOnly || User.isMonkeyKing(latestMessage.getSenderId()));

                if (self && conversation != null) {
                    // Both outcomes post ConversationChangedEvent and save locally. On error the
                    // conversation from getOrFetchConversation is used, because the onFetched
                    // parameter shadows it only in the success branch.
                    TxImMessageManager.getInstance().refreshConversation(conversation, new BaseGetObjectCallback<Conversation>() {
                        @Override
                        public void onFetched(Conversation conversation) {
                            ConversationChangedEvent.post(conversation);
                            ConversationService.getInstance().saveConversationLocal(conversation, true);
                        }

                        @Override
                        public void onError(String message) {
                            ConversationChangedEvent.post(conversation);
                            ConversationService.getInstance().saveConversationLocal(conversation, true);
                        }
                    });
                }

                if (newMessage) {
                    // more is true when the batch held two or more new messages, e.g. newCount 2
                    // gives true.
                    notifyNewMessageReceived(conversation, latestMessage, newCount > 1);
                }
            }

            // A failed conversation lookup posts no event, although the messages were already
            // saved.
            @Override
            public void onError(Throwable e) {
            }
        });

        return true;
    }

    public void loadLatestHistory(final Conversation conversation,
                                  final String beginMessageId,
                                  final String txConversationId,
                                  final int count,
                                  final ResultCallback2<List<DbMessage>> callback) {
        // On the main thread the call is posted with isPrime false; off it, isPrime is true. In
        // both cases paging starts from timestamp 0.
        if (isMainThread()) {
            postToMain(() -> loadHistory(conversation, beginMessageId, txConversationId, 0, count, false, callback));
            return;
        }
        loadHistory(conversation, beginMessageId, txConversationId, 0, count, true, callback);
    }

    public void sendSocketCommand(CommandMessage commandMessage, ResultCallback2<CommandMessage> callback) {
        TxImMessageManager.getInstance().sendCommand(commandMessage, callback);
    }

    public void sendMessage(DbMessage message, String reason, boolean notifyFail, int extMessageType, ResultCallback2<DbMessage> callback) {
        dispatchMessage(message, true, reason, notifyFail, extMessageType, callback);
    }

    /**
     * Fails early, through notifyError, when the conversation id or message id is empty. With
     * sendToServer, the callback is deferred until the IM send reports back and the message is not
     * saved here. Otherwise the send is fire-and-forget: the callback gets the message at once and
     * it is saved in the background.
     */
    public void dispatchMessage(
            final DbMessage message,
            boolean sendToServer,
            String reason,
            boolean im,
            int messageId,
            final ResultCallback2<DbMessage> callback) {

        if (TextUtils.isEmpty(message.getConversationId())) {
            notifyError(callback, new NullPointerException("Please specify conversation id"));
            return;
        }

        if (TextUtils.isEmpty(message.getMsgId())) {
            notifyError(callback, new NullPointerException("Please specify message id"));
            return;
        }

        if (sendToServer) {
            // The server result decides the sendFailed flag; a transport error always marks the
            // message failed. The callback still receives the message via notifyResult, not
            // notifyError.
            sendRemoteMessage(message, reason, im, messageId, new ResultCallback2<SendResultResponse>() {
                @Override
                public void onResult(SendResultResponse result) {
                    message.setUnderageRestrictionStatus(result.getUnderageRestrictionStatus());
                    message.setSendFailed(!result.isSend());
                    notifyResult(callback, message);
                }

                @Override
                public void onError(Throwable e) {
                    message.setSendFailed(true);
                    notifyResult(callback, message);
                }
            });
            return;
        }

        sendRemoteMessage(message, reason, im, messageId, null);

        notifyResult(callback, message);

        saveMessageInBackground(message, false);
    }

    /**
     * Messages that are not IM messages get the fixed type 1001 instead of contentType. A push
     * whose conversation is not in the ConversationService cache is dropped. Accepted pushes go
     * through dispatchMessage with sendToServer false and extMessageType 8, so
     * MessageReceivedEvent is posted right after the send call returns and the message is then
     * saved in the background.
     */
    public void handlePushMessage(
            final String content,
            final String conversationId,
            final long receiverId,
            final String extras,
            final int contentType,
            final String reason,
            final boolean im) {

        int messageType = contentType;
        if (!im) {
            messageType = 1001;
        }

        DbMessage message = createMessage(content, conversationId, extras, messageType);
        message.setNewMessage(im);
        message.setReceiverId(receiverId);

        Conversation conversation = ConversationService.getInstance().findCachedConversation(conversationId);
        if (null == conversation) {
            return;
        }
        message.setGlobal(conversation.isGlobal());
        dispatchMessage(message, false, reason, im, 8, new ResultCallback2<DbMessage>() {
            @Override
            public void onResult(DbMessage message) {
                MessageReceivedEvent.post(message, false);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Registers the incoming message listeners when resumed,
     * otherwise unregisters them after a delay.
     *
     * @param resume The application resumes
     */
    public void setForeground(boolean resume) {
        // Listener registration and the pending task are only touched on the main thread; other
        // threads re-post through postToMainBack.
        if (!isMainThread()) {
            postToMainBack(() -> setForeground(resume));
            return;
        }

        // Any pending unregister is cancelled first, so resuming within the delay keeps the
        // listeners registered. Calling with false twice restarts the 10000 ms (10 second) delay.
        if (null != pendingCloseTask) {
            ThreadUtils.getHandler().removeCallbacks(pendingCloseTask);
            pendingCloseTask = null;
        }

        if (resume) {
            // Listeners are registered only after start() has run (active false);
            // registerListeners itself does nothing when already registered.
            if (!active) {
                IncomingMessageHandler.getInstance().registerListeners();
            }
        } else {
            pendingCloseTask = () -> {
                // The field is cleared before unregistering so a later setForeground call does not
                // try to cancel a task that already ran.
                pendingCloseTask = null;
                IncomingMessageHandler.getInstance().unregisterListeners();
            };
            ThreadUtils.getHandler().postDelayed(pendingCloseTask, 10000);
        }
    }

    /**
     * Start message service
     */
    public void start() {
        // Does nothing when already started.
        if (!isActive()) {
            return;
        }
        active = false;
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check avoids EventBus rejecting a second register of the same
        // subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Marks the app active before getInstance(), so the handler singleton is created (or
        // reused) in the active state.
        IncomingMessageHandler.setAppActive(true);
        IncomingMessageHandler.getInstance().registerListeners();
        ConversationService.getInstance().reset();
    }

    public void saveMessage(final DbMessage message) {
        if (isMainThread()) {
            postToMainQueue(new Runnable() {
                @Override
                public void run() {
                    saveMessage(message);
                }
            });
            return;
        }
        // insertOrMerge lets a message that already exists be merged rather than duplicated.
        messageStore.insertOrMerge(message);
        LogUtils.i("消息-插入数据库---" + message);
    }

    public void saveMessages(final String txConversationId, final List<DbMessage> messages) {
        if (isMainThread()) {
            postToMainQueue(new Runnable() {
                @Override
                public void run() {
                    saveMessages(txConversationId, messages);
                }
            });
            return;
        }
        messageStore.saveMessages(txConversationId, messages);
    }

    /**
     * Stop message service
     */
    public void stop() {
        active = true;
        EventBus.getDefault().unregister(this);
        // The isInstanceCreated check avoids creating a handler singleton just to unregister it.
        if (IncomingMessageHandler.isInstanceCreated()) {
            IncomingMessageHandler.getInstance().unregisterListeners();
        }
        ConversationService.getInstance().stop();
    }

    public void sendRemoteMessage(
            DbMessage message,
            String reason,
            final boolean im,
            final int extMessageType,
            final ResultCallback2<SendResultResponse> callback) {
        TxImMessageManager.getInstance().sendMessage(message, reason, im, extMessageType, callback);
        LogUtils.i("消息-发送远程---" + message);
    }

    /**
     * Delivered on an EventBus background thread, and only while start() has registered this
     * object; sync restarts after each reconnect.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveNetworkConnected(ReConnectSuccessEvent event) {
        ConversationService.getInstance().startSync();
    }

    public MessageStore getMessageStore() {
        return messageStore;
    }

    public boolean isActive() {
        return active;
    }

    // load only from remote
    public synchronized void requestHistory(
            final Conversation conversation,
            String messageId,
            final String txConversationId,
            long timestamp,
            int count,
            final List<DbMessage> dbMessages,
            final ResultCallback2<List<DbMessage>> callback) {

        int size = dbMessages != null ? dbMessages.size() : 0;
        // With accumulated messages, paging continues from the last element's timestamp and id
        // instead of the given ones.
        if (size > 0) {
            timestamp = dbMessages.get(size - 1).getCreatedAt();
            messageId = dbMessages.get(size - 1).getMsgId();
        }

        // The millisecond timestamp is divided by 1000 to give whole seconds, e.g. 5500 ms is sent
        // as 5.
        TxImMessageManager.getInstance().loadHistoryMessages(
                messageId,
                txConversationId,
                timestamp / DateUtils.SECOND_IN_MILLIS,
                count,
                new TxImMessageManager.HistoryCallback() {

                    @Override
                    public void onSuccess(List<DbMessage> result) {
                        // A non-empty page is appended to the accumulated list, which is then
                        // sorted in DbMessage's natural order and returned.
                        if (!result.isEmpty()) {
                            if (null != dbMessages) {
                                dbMessages.addAll(result);
                                result = dbMessages;
                            }
                            Collections.sort(result);
                            notifyResult(callback, result);
                            return;
                        }

                        // An empty page returns the accumulated list reversed, without sorting.
                        // From fetchHistory that list is empty, so an empty list is returned.
                        if (size > 0) {
                            Collections.reverse(dbMessages);
                        }

                        notifyResult(callback, dbMessages);
                    }

                    @Override
                    public void onError(int code, String reason) {
                        // An error after earlier results still succeeds with those results
                        // reversed; with nothing accumulated it becomes an error carrying the IM
                        // reason text.
                        if (size > 0) {
                            Collections.reverse(dbMessages);
                            notifyResult(callback, dbMessages);
                        } else {
                            notifyError(callback, new Throwable(reason));
                        }
                    }
                });
    }

    public DbMessage getLatestMessage(
            final Conversation conversation
    ) {
        // The store is read only after start() (active false). The first row of a one-item page
        // from offset 0 is returned; the result is null when nothing matches or the service is not
        // started.
        if (!isActive() && null != messageStore && null != conversation) {
            List<DbMessage> messages = messageStore.queryPage(conversation.getConversationId(), 0L, 1);
            if (null != messages && !messages.isEmpty()) {
                return messages.get(0);
            }
        }

        return null;
    }

    /**
     * Same as loadHistory with isPrime false.
     */
    public void loadHistoryPage(
            final Conversation conversation,
            final String beginMessageId,
            final String txConversationId,
            final long beginTimestamp,
            final int count,
            final ResultCallback2<List<DbMessage>> callback) {
        loadHistory(
                conversation,
                beginMessageId,
                txConversationId,
                beginTimestamp,
                count,
                false,
                callback);
    }

    public void loadHistory(
            final Conversation conversation,
            final String beginMessageId,
            final String txConversationId,
            final long beginTimestamp,
            final int count,
            boolean isPrime,
            final ResultCallback2<List<DbMessage>> callback) {
        fetchHistory(
                conversation,
                beginMessageId,
                txConversationId,
                beginTimestamp,
                count,
                isPrime,
                callback);
    }
}
