/*
 * Bridges the app's chat layer to the IMMessager instant-messaging client through a lazily created
 * singleton. setup authorizes with the current user's IM id and token and registers this object
 * for messages, commands, invalid tokens and online status; close unregisters them and shuts the
 * client down, and setEnabled(false) closes and drops the singleton. Incoming messages are decoded
 * from their JSON extras into DBMessage, saved through ChatManager and acknowledged by sequence
 * id, while outgoing ones first resolve the receiver's IM id. subscribeUsers builds two maps
 * between app user ids and IM ids on WorkerThread, and the online-status callbacks use them to
 * translate IM ids back to user ids. The closed flag starts true and gates several calls, so setup
 * must run before them.
 */
package cool.monkey.android.service.chat;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.badlogic.gdx.utils.IntArray;

import cool.monkey.android.base.ICallback;
import debug.Logger2;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.db.DBMessage;
import cool.monkey.android.data.db.LogRecord;
import cool.monkey.android.data.im.GlobalImMessage;
import cool.monkey.android.data.im.ImMessage;
import cool.monkey.android.data.command.ChatCommand;
import cool.monkey.android.data.response.ImTokenResponse;
import cool.monkey.android.helper.CommandHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.service.ISessionable;
import cool.monkey.android.service.AsyncService;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.MapUtil;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.manager.LogManager;
import cool.monkey.android.util.manager.ImIdResolver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

import world.holla.lib.ICommandReceivedCallback;
import world.holla.lib.IConversationUpdatedCallback;
import world.holla.lib.IDataCallback;
import world.holla.lib.IInvalidAccessTokenCallback;
import world.holla.lib.IMessageReceivedCallback;
import world.holla.lib.IResultCallback;
import world.holla.lib.OnlineStatusCallback;
import world.holla.lib.IMMessager;
import world.holla.lib.exception.ImException;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.OnlineChange;
import world.holla.lib.model.OnlineIds;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.thread.WorkerThread;
import timber.log.Timber;

public class NightFuryChatService extends AsyncService implements ISessionable
        , IMessageReceivedCallback, ICommandReceivedCallback, IConversationUpdatedCallback,
        IInvalidAccessTokenCallback, OnlineStatusCallback {
    /**
     * Class-wide flag written by setEnabled, which reads it again inside the lock so that a
     * concurrent re-enable cancels the release.
     */
    private static volatile boolean enabled;
    /**
     * Starts true so the guard in setup lets the first setup proceed. close sets it back to true,
     * and setup restores true when authorization fails.
     */
    private volatile boolean closed = true;
    /**
     * Makes repeated invalid-token callbacks start only one refresh request. It is cleared in both
     * response callbacks and in setup.
     */
    private volatile boolean refreshing = false;
    /**
     * Volatile so that, with the double-checked locking in getInstance, other threads see a fully
     * constructed instance.
     */
    private static volatile NightFuryChatService instance;
    private static final String TAG = NightFuryChatService.class.getSimpleName();

    //user id - im id
    private SparseArray<String> imIdsByUserId;
    //im id - user id
    private HashMap<String, Integer> userIdByImId;

    /**
     * Each callback reads this field once into a local, so a concurrent replacement cannot swap it
     * in the middle of an event.
     */
    private OnlineStatusChangeListener onlineStatusListener;

    /**
     * Set only in debug builds, and kept so setEnabled can uproot the same tree that was planted.
     */
    private Timber.Tree debugTree;

    /**
     * In debug builds, plants a Timber tree that keeps the normal debug output and also copies
     * selected lines into LogManager as "Latest Message" records.
     */
    private NightFuryChatService() {
        if (Logger2.isDebug()) {
            debugTree = new Timber.DebugTree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    super.log(priority, tag, message, t);
                    // Only debug-priority lines from this one tag that start with "Latest
                    // message:" are copied. Everything else only goes through super.log.
                    if (priority == Log.DEBUG && "ConditionalMessageKeeper".equals(tag)) {
                        if (message.startsWith("Latest message:")) {
                            LogManager.getInstance().add(new LogRecord(System.currentTimeMillis(), "Latest Message", message, Log.DEBUG));
                        }
                    }
                }
            };
            Timber.plant(debugTree);
        }
    }

    /**
     * The unsynchronized check avoids locking once the instance exists, and the second check
     * inside the lock stops two threads from both constructing it. A call after setEnabled(false)
     * builds a fresh instance.
     */
    public static NightFuryChatService getInstance() {
        if (instance == null) {
            synchronized (NightFuryChatService.class) {
                if (instance == null) {
                    instance = new NightFuryChatService();
                }
            }
        }
        return instance;
    }

    /**
     * Lets callers test for a live singleton without creating one, since getInstance always
     * creates it.
     */
    public static boolean hasInstance() {
        return instance != null;
    }

    /**
     * Fetches a new IM id and token from the API and re-authorizes IMMessager with them. It
     * returns at once while closed or while a request is already in flight.
     */
    private void refreshImToken() {
        if (closed) {
            return;
        }
        if (refreshing) {
            return;
        }
        // Set before enqueuing, so a second invalid-token callback that arrives before the
        // response returns at the check above.
        refreshing = true;
        ApiEndpointClient.getApiService().refreshIMToken().enqueue(new ApiEndpointClient.MonkeyCallback<ImTokenResponse>() {
            @Override
            public void onResponseSuccess(Call<ImTokenResponse> call, ImTokenResponse response) {
                try {
                    String imId = response.getId();
                    String imToken = response.getToken();
                    if (Logger2.isDebug()) {
                        Log.i(TAG, "Update IM Id:" + imId);
                    }
                    // An empty id or token becomes an exception, so it lands in the catch below
                    // and authorize is never called with it.
                    if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(imToken)) {
                        throw new NullPointerException("Invalid im access: id=" + imId + "   token: " + (TextUtils.isEmpty(imToken) ? "empty" : "present"));
                    }
                    IMMessager.getInstance().authorize(imId, imToken);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared in finally, so a bad response or an authorize failure still allows a
                    // later refresh.
                    refreshing = false;
                }
            }

            @Override
            public void onResponseFail(Call<ImTokenResponse> call, Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                refreshing = false;
            }
        });
    }

    /**
     * Maps the given app user ids to IM ids and subscribes IMMessager to their online status. Each
     * id is looked up in the previous map, then in ImIdResolver. Ids still unknown are fetched
     * through UserService, and in that case the subscription runs after the fetch succeeds or
     * fails. The method reposts itself to WorkerThread, so the maps are built only there.
     */
    public void subscribeUsers(final int[] userIds) {
        if (!WorkerThread.isCurrent()) {
            WorkerThread.post(() -> subscribeUsers(userIds));
            return;
        }
        final SparseArray<String> oldImIds = imIdsByUserId;
        final SparseArray<String> imIdsByUserId = new SparseArray<>(userIds.length);
        final HashMap<String, Integer> userIdByImIds = new HashMap<>(userIds.length);
        // The new maps are installed before the lookup starts, so online callbacks running
        // meanwhile see the new, partly filled maps. Old values are still read through the
        // oldImIds local.
        userIdByImId = userIdByImIds;
        this.imIdsByUserId = imIdsByUserId;
        final ImIdResolver imIdHelper = ImIdResolver.getInstance();
        IntArray needFetchUserIdList = null;
        for (int userId : userIds) {
            // For example, a user 42 already mapped in the previous call reuses that IM id without
            // asking ImIdResolver.
            String imId = oldImIds == null ? null : oldImIds.get(userId);
            if (imId == null) {
                imId = imIdHelper.getImId(userId);
            }
            if (imId == null) {
                if (needFetchUserIdList == null) {
                    needFetchUserIdList = new IntArray(userIds);
                }
                needFetchUserIdList.add(userId);
            } else {
                userIdByImIds.put(imId, userId);
            }
            // Every user id is appended, including unresolved ones, which get a null value that
            // the fetch callback below may later replace with put.
            imIdsByUserId.append(userId, imId);
        }
        if (needFetchUserIdList != null) {
            UserService.getInstance().fetchUsers("userCommon", true, new ICallback<List<IUser>>() {
                @Override
                public void onResult(List<IUser> data) {
                    // Results are applied on WorkerThread, the same thread that builds and reads
                    // these maps elsewhere.
                    WorkerThread.post(() -> {
                        for (int i = 0,n = data.size(); i < n; i++) {
                            final UserProfile user = (UserProfile) data.get(i);
                            final String imId = user.getImId();
                            if (imId != null) {
                                imIdsByUserId.put(user.getUserId(), imId);
                                userIdByImIds.put(imId, user.getUserId());
                            }
                        }
                        // closed is checked again here because the fetch is asynchronous and close
                        // may have run in between.
                        if (!closed) {
                            IMMessager.getInstance().subscribeOnlineStatus(MapUtil.toValueList(imIdsByUserId, true));
                        }
                    });
                }

                @Override
                public void onError(Throwable error) {
                    // On failure the subscription still goes ahead with whatever IM ids were
                    // resolved locally.
                    WorkerThread.post(() -> {
                        if (!closed) {
                            IMMessager.getInstance().subscribeOnlineStatus(MapUtil.toValueList(imIdsByUserId, true));
                        }
                    });
                }
            }, needFetchUserIdList.toArray());
            // Returning here stops the subscription below from running before the fetch completes;
            // the callbacks above perform it instead.
            return;
        }
        if (!closed) {
            IMMessager.getInstance().subscribeOnlineStatus(MapUtil.toValueList(imIdsByUserId, true));
        }
    }

    /**
     * Runs IMMessager.connect on WorkerThread, reposting itself when called from another thread.
     * Unlike most calls, it is not gated by closed.
     */
    public void connect() {
        if (!WorkerThread.isCurrent()) {
            WorkerThread.post(() -> connect());
            return;
        }
        IMMessager.getInstance().connect();
    }

    /**
     * Synchronized and guarded by closed, so only the first call after setup tears anything down.
     * Clearing both maps makes the online callbacks return early. It then removes each callback
     * that setup registered, including the debug-only conversation callback, and shuts the client
     * down.
     */
    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closed = true;
        imIdsByUserId = null;
        userIdByImId = null;
        final IMMessager nightFury = IMMessager.getInstance();
        nightFury.removeMessageReceivedCallback((IMessageReceivedCallback) this);
        nightFury.removeCommandReceivedCallback((ICommandReceivedCallback) this);
        nightFury.removeInvalidAccessTokenCallback((IInvalidAccessTokenCallback) this);
        nightFury.setOnlineStatusCallback((OnlineStatusCallback) null);
        if (Logger2.isDebug()) {
            nightFury.removeConversationUpdatedCallback((IConversationUpdatedCallback) this);
        }
        nightFury.shutdown();
    }

    /**
     * Command strings that ChatCommand.parse turns into null are dropped; parsed commands go to
     * CommandHelper.
     */
    @Override
    public void onCommandReceived(String commandString) {
        if (Logger2.isDebug()) {
            Log.d(TAG, "Received command: " + commandString);
        }
        ChatCommand command = ChatCommand.parse(commandString);
        if (command != null) {
            CommandHelper.handleCommand(command);
        }
    }

    /**
     * Registered only in debug builds, and it only logs.
     */
    @Override
    public void onConversationUpdated(List<Conversation> conversations) {
        if (Logger2.isDebug()) {
            Log.d(TAG, "Convos updated: " + conversations);
        }
    }

    /**
     * Starts a token refresh; refreshImToken ignores the call when closed or already refreshing.
     */
    @Override
    public void onInvalidAccessToken() {
        if (Logger2.isDebug()) {
            Log.w(TAG, "Token invalid");
        }
        refreshImToken();
    }

    /**
     * Conversion and storage are handed to AsyncService.post. The sequence id travels along so
     * handleMessages can acknowledge the batch.
     */
    @Override
    public void onMessageReceived(final long sequenceId, final List<Message> messages) {
        if (Logger2.isDebug()) {
            Log.d(TAG, "Message received: " + sequenceId + " Messages=" + messages);
        }
        AsyncService.post(new Runnable() {
            @Override
            public void run() {
                handleMessages(sequenceId, messages);
            }
        });
    }

    /**
     * Translates one IM id's online change into an app user id and posts it to the listener as 1
     * for online or 0 for offline. The method reposts itself to WorkerThread, where the maps are
     * built. A change is dropped when there is no map (before subscribeUsers or after close) or
     * when its IM id is not in the map.
     */
    @Override
    public void onOnlineStatusChanged(final OnlineChange onlineChange) {
        if (!WorkerThread.isCurrent()) {
            WorkerThread.post(() -> onOnlineStatusChanged(onlineChange));
            return;
        }
        // Read into a local because close and subscribeUsers replace the field.
        final HashMap<String, Integer> userIdByImId = this.userIdByImId;
        if (userIdByImId == null || userIdByImId.size() == 0) {
            return;
        }
        final Integer userId = userIdByImId.get(onlineChange.getUserId());
        if (userId == null) {
            return;
        }
        if (Logger2.isDebug()) {
            Log.d("Online", "Changed: " + userId + ", " + onlineChange);
        }
        final OnlineStatusChangeListener listener = this.onlineStatusListener;
        if (listener == null || listener == null) {
            return;
        }
        // The listener is called through AsyncService.post, not on WorkerThread.
        AsyncService.post(() -> {
            if (listener != null) {
                listener.onOnlineStatusChange(userId, onlineChange.isOnline() ? 1 : 0);
            }
        });
    }

    /**
     * Turns a batch of online IM ids into a SparseIntArray of app user ids, each marked 1, and
     * passes it to the listener with the invalidate flag from OnlineIds. For example, online ids
     * [a, b, c], where only a and c map to users 7 and 9, give {7:1, 9:1}. If none are mapped,
     * nothing is delivered.
     */
    @Override
    public void onOnlineStatusSynced(OnlineIds onlineIds) {
        if (!WorkerThread.isCurrent()) {
            WorkerThread.post(() -> onOnlineStatusSynced(onlineIds));
            return;
        }
        final HashMap<String, Integer> userIdByImId = this.userIdByImId;
        if (userIdByImId == null || userIdByImId.size() == 0) {
            return;
        }
        final List<String> onlineUserIds = onlineIds.getUserIds();
        final int length = onlineUserIds == null ? 0 : onlineUserIds.size();
        if (length <= 0) {
            return;
        }
        // Created lazily, so a batch with no known users allocates nothing and returns below.
        SparseIntArray synced = null;
        for (int i = 0; i < length; i++) {
            Integer userId = userIdByImId.get(onlineUserIds.get(i));
            if (userId != null) {
                if (synced == null) {
                    synced = new SparseIntArray();
                }
                synced.put(userId, 1);
            }
        }
        final OnlineStatusChangeListener listener = this.onlineStatusListener;
        if (synced == null || listener == null) {
            return;
        }
        if (Logger2.isDebug()) {
            Log.d("Online", "Synced: " + synced + " invalidate: " + onlineIds.isInvalidate());
        }
        // Copied into a final local because the lambda cannot capture synced, which is reassigned
        // inside the loop.
        final SparseIntArray result = synced;
        AsyncService.post(() -> {
            if (listener != null) {
                listener.onOnlineStatusSync(result, onlineIds.isInvalidate());
            }
        });
    }

    /**
     * Authorizes IMMessager with the current user's stored IM id and token, then registers this
     * object for messages, commands, invalid tokens, online status and, in debug builds,
     * conversation updates. It runs only while closed. On any failure, including a missing id, a
     * missing token or a null current user, closed goes back to true and nothing is registered.
     */
    @Override
    public void setup() {
        if (!closed) {
            return;
        }
        // Cleared before authorizing, so a second setup call returns at the guard above; the catch
        // block restores it on failure.
        closed = false;
        final UserInfo me = CurrentUserManager.getInstance().getCurrentUser();
        final IMMessager nightFury = IMMessager.getInstance();
        try {
            final String imId = me.getImId();
            final String imToken = me.getImToken();
            if (Logger2.isDebug()) {
                Log.i(TAG, "IM Id:" + imId);
            }
            if (TextUtils.isEmpty(imId) || TextUtils.isEmpty(imToken)) {
                throw new NullPointerException("Invalid im access: id=" + imId + "   token: " + (TextUtils.isEmpty(imToken) ? "empty" : "present"));
            }
            nightFury.authorize(imId, imToken);
        } catch (Exception e) {
            e.printStackTrace();
            closed = true;
            return;
        }
        // Clears any refresh flag left from a previous session, so refreshImToken can run again.
        refreshing = false;
        nightFury.addMessageReceivedCallback((IMessageReceivedCallback) this);
        nightFury.addCommandReceivedCallback((ICommandReceivedCallback) this);
        nightFury.addInvalidAccessTokenCallback((IInvalidAccessTokenCallback) this);
        nightFury.setOnlineStatusCallback((OnlineStatusCallback) this);
        if (Logger2.isDebug()) {
            nightFury.addConversationUpdatedCallback((IConversationUpdatedCallback) this);
        }
    }

    /**
     * Disabling closes the instance, uproots its debug tree and clears the static field, so a
     * later getInstance builds a new instance. Enabling only records the flag. The condition is
     * checked again under the class lock used by getInstance.
     */
    public static void setEnabled(boolean value) {
        enabled = value;
        if (!value && instance != null) {
            synchronized (NightFuryChatService.class) {
                if (!enabled && instance != null) {
                    // release instance
                    instance.close();
                    if (instance.debugTree != null) {
                        Timber.uproot(instance.debugTree);
                    }
                    instance = null;
                }
            }
        }
    }

    /**
     * Passes IMMessager's status to callback; the Boolean may be null, as the annotation allows.
     * While closed, it returns without ever calling callback. An ImException thrown synchronously
     * goes to onError.
     */
    public void queryStatus(final ICallback<Boolean> callback) {
        if (closed) {
            return;
        }
        try {
            IMMessager.getInstance().checkStatus(new IResultCallback<Boolean>() {
                @Override
                public void onResult(@Nullable Boolean result) {
                    callback.onResult(result);
                }
            });
        } catch (ImException e) {
            callback.onError(e);
        }
    }

    /**
     * Returns true only when the service is open and IMMessager.join did not throw an ImException.
     */
    public boolean joinGroups(List<String> groupIds) {
        if (closed) {
            return false;
        }
        try {
            IMMessager.getInstance().join(groupIds);
        } catch (ImException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * On success, callback receives only a null result, not the conversations. While closed,
     * callback is never called.
     */
    public void fetchConversations(final List<String> groupIds, final ICallback<Void> callback) {
        if (closed) {
            return;
        }
        try {
            IMMessager.getInstance().fetchConversations(groupIds, new IDataCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    AsyncService.deliverResult((ICallback) callback, (Object) null);
                }

                @Override
                public void onFail(Throwable error) {
                    AsyncService.deliverError(callback, error);
                }
            });
        } catch (Exception e) {
            AsyncService.deliverError(callback, e);
        }
    }

    /**
     * Not gated by closed. An empty receiver is reported through callback instead of thrown.
     * Fetched messages pass through toDbMessage, and the ones it rejects are skipped, so the
     * result can hold fewer entries than were fetched.
     */
    public void fetchMessages(String groupId, String receiver, long offset, int limit, boolean asc,
                              final ICallback<List<DBMessage>> callback) {
        try {
            if (TextUtils.isEmpty(receiver)) {
                AsyncService.deliverError(callback, new NullPointerException("IM Receiver id can not be null"));
                return;
            }
            IMMessager.getInstance().fetchMessages(groupId, receiver, offset, limit, asc, new IDataCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> messages) {
                    final int size = messages != null ? messages.size() : 0;
                    ArrayList<DBMessage> dbMessages = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        final DBMessage dbMessage = toDbMessage(messages.get(i));
                        if (dbMessage != null) {
                            dbMessages.add(dbMessage);
                        }
                    }
                    AsyncService.deliverResult(callback, dbMessages);
                }

                @Override
                public void onFail(Throwable error) {
                    AsyncService.deliverError(callback, error);
                }
            });
        } catch (ImException e) {
            AsyncService.deliverError(callback, e);
        }
    }

    /**
     * Builds a local text message; the caller supplies the message id and the extras JSON that
     * receivers decode in toDbMessage.
     */
    public Message createTextMessage(String messageId, String text, String extras) {
        final Message message = new Message();
        message.setMessageId(messageId);
        message.setContent(text);
        message.setExtras(extras);
        message.setType(MessageType.TextMessage);
        message.setLocal(true);
        return message;
    }

    /**
     * Serializes msg into the extras of a text message and sends it to the receiver's IM id. That
     * id comes from msg itself, else from ImIdResolver by receiver id, else from a user fetch, in
     * which case the send continues asynchronously. Throws IllegalStateException when msg has
     * neither an IM id nor a positive receiver id.
     */
    public void sendMessage(DBMessage msg, ICallback<DBMessage> callback) {
        final ImMessage imMessage = ImMessage.valueOf(msg);
        // Id and content are nulled on imMessage before it becomes the extras JSON, because the
        // outer Message carries both; toDbMessage restores them from the Message on receipt.
        imMessage.setMsgId(null);
        imMessage.setContent(null);
        String extras;
        // A global message carries only a GlobalImMessage with the conversation id, the sender id
        // and a fixed type code, not the full serialized message.
        if (msg.isGlobal()) {
            final GlobalImMessage globalImMessage = new GlobalImMessage();
            globalImMessage.setConvId(msg.getConversationId());
            globalImMessage.setMsgType(10002);
            globalImMessage.setUid(msg.getSenderId());
            extras = JsonUtils.toJson(globalImMessage);
        } else {
            extras = JsonUtils.toJson(imMessage);
        }
        final Message message = createTextMessage(msg.getMsgId(), msg.getContent(), extras);
        if (TextUtils.isEmpty(msg.getImId())) {
            int receiveId = msg.getReceiverId();
            if (receiveId <= 0) {
                throw new IllegalStateException("You must specify im user id or receiver id for message");
            }
            String imId = ImIdResolver.getInstance().getImId(receiveId);
            if (TextUtils.isEmpty(imId)) {
                // For global messages the receiver id is negated before fetchUser, so receiver 42
                // is fetched as -42.
                if (msg.isGlobal()) {
                    receiveId = -receiveId;
                }
                UserService.getInstance().fetchUser(receiveId, "userCommon", new ICallback<IUser>() {
                    @Override
                    public void onResult(IUser data) {
                        // The fetched IM id is stored on msg, so both the send and the DBMessage
                        // delivered to callback carry it.
                        if (!TextUtils.isEmpty(data.getImId())) {
                            msg.setImId(data.getImId());
                            doSendMessage(msg, message, callback);
                        } else {
                            onError(new IllegalStateException("Fetch user im id fail"));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        AsyncService.deliverError(callback, error);
                    }
                });
                return;
            } else {
                msg.setImId(imId);
            }
        }
        doSendMessage(msg, message, callback);
    }

    /**
     * Success delivers the original dbMessage rather than the returned Message, so callers get
     * back the object they passed in. An ImException thrown synchronously goes to callback's error
     * path.
     */
    private void doSendMessage(final DBMessage dbMessage, Message message, final ICallback<DBMessage> callback) {
        try {
            IMMessager.getInstance().sendMessage(dbMessage.getImId(), message, new IResultCallback<Message>() {
                @Override
                public void onResult(@Nullable Message result) {
                    AsyncService.deliverResult(callback, dbMessage);
                }
            });
        } catch (ImException e) {
            e.printStackTrace();
            AsyncService.deliverError(callback, e);
        }
    }

    /**
     * An empty or null receiver list fails through callback instead of reaching IMMessager. On
     * success, the same command object is delivered back.
     */
    public void sendCommand(final ChatCommand command, final ICallback<ChatCommand> callback) {
        final List<String> receivers = command.getReceivers();
        if (receivers == null || receivers.size() == 0) {
            AsyncService.deliverError(callback, new IllegalArgumentException("You must specify receiver"));
            return;
        }
        try {
            IMMessager.getInstance().sendCommand(command.getReceivers(), command.getMessageString(), new IResultCallback<Command>() {
                @Override
                public void onResult(@Nullable Command result) {
                    AsyncService.deliverResult(callback, command);
                }
            });
        } catch (ImException e) {
            e.printStackTrace();
            AsyncService.deliverError(callback, e);
        }
    }

    /**
     * The callbacks read this field once per event, and setting null stops delivery.
     */
    public void setOnlineStatusChangeListener(OnlineStatusChangeListener listener) {
        this.onlineStatusListener = listener;
    }

    /**
     * Rebuilds a DBMessage from the JSON in extras, taking the id, content and creation time from
     * the Message itself. Returns null when extras are empty, when the id or creation time is
     * missing, when JsonUtils.fromJson yields null or an ImMessage without a conversation id, or
     * when the type is 37.
     */
    public static DBMessage toDbMessage(Message data) {
        final String body = data.getExtras();
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        final String messageId = data.getMessageId();
        final Date createdTime = data.getCreatedAt();
        if (messageId == null || createdTime == null) {
            return null;
        }
        final ImMessage imMessage = JsonUtils.fromJson(body, ImMessage.class);
        if (imMessage == null || TextUtils.isEmpty(imMessage.getConversationId())) {
            return null;
        }
        if (imMessage.getType() == 37) {
            // messages of type 37 are not stored
            return null;
        }
        // The creation time is stored as epoch milliseconds taken from the Date.
        imMessage.setCreatedAt(createdTime.getTime());
        imMessage.setMsgId(messageId);
        imMessage.setContent(data.getContent());
        return DBMessage.valueOf(imMessage);
    }

    /**
     * Converts a batch, drops unusable messages and saves the rest through ChatManager, all under
     * the conversation id of the first kept message. The sequence id is acknowledged only when
     * saveMessages returns true, so an empty batch or a failed save leaves it unacknowledged. An
     * ImException from acknowledge is only printed.
     */
    private void handleMessages(final long sequenceId, final List<Message> messages) {
        final int size = messages.size();
        ArrayList<DBMessage> dbMessages = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            final DBMessage dbMessage = toDbMessage(messages.get(i));
            if (dbMessage != null) {
                dbMessages.add(dbMessage);
            }
        }
        if (dbMessages.size() == 0) {
            return;
        }
        final DBMessage first = dbMessages.get(0);
        if (ChatManager.getInstance().saveMessages(first.getConversationId(), dbMessages, false)) {
            try {
                IMMessager.getInstance().acknowledge(sequenceId, new IResultCallback<Boolean>() {
                    @Override
                    public void onResult(@Nullable Boolean result) {
                    }
                });
            } catch (ImException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both methods are invoked through AsyncService.post. status is 1 for online and 0 for
     * offline. synced maps each online user id to 1, and invalidate is passed through unchanged
     * from OnlineIds.
     */
    public interface OnlineStatusChangeListener {
        void onOnlineStatusChange(int userId, int status);

        void onOnlineStatusSync(SparseIntArray synced, boolean invalidate);
    }

}
