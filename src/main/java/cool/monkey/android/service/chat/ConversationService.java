/*
 * Singleton that keeps the signed-in account's conversation list in a local store and in step with
 * the chat server and the IM layer. Incremental syncs run through ConversationLoader and
 * ConversationSyncCallback, with SyncRetryCallback retrying failures. startSync guards syncs with
 * the refreshing and refreshQueued flags, so a request made during a running sync is replayed once
 * that sync ends. Paged loading reads the local store first and then server pages tracked by a
 * per-account cursor. Single conversations are fetched or created over HTTP and then enriched with
 * user fields and IM data by saveConversation. Most store reads and writes are posted to the main
 * thread.
 */
package cool.monkey.android.service.chat;

import app.dao.ConversationStore;
import app.dao.HollaUserStore;

import analytics.EventTracker;
import analytics.TrackEventBuilder;

import api2.HSeriesApiEndpointClient;

import android.text.TextUtils;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.request.ConversationRequest;
import cool.monkey.android.data.request.ConversationRequest2;
import cool.monkey.android.data.request.MatchedUnionRequest;
import cool.monkey.android.data.request.SinceCursorRequest;
import cool.monkey.android.data.request.TargetUidRequest;
import cool.monkey.android.data.request.UnionSourceRequest;
import cool.monkey.android.data.response.ConvIdsResponse;
import cool.monkey.android.data.response.ConversationResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.db.gen.ConversationDao;
import cool.monkey.android.event.ConversationAddEvent;
import cool.monkey.android.event.ConversationDeleteEvent;
import cool.monkey.android.event.ConversationOpenEvent;
import cool.monkey.android.event.ConversationUpdatedEvent;
import cool.monkey.android.helper.ConversationLoader;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.im.RequestRefs;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;

import error.SdkException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConversationService extends CallbackDispatcher {
    private static ConversationService instance;
    /**
     * Local conversation store, shared with the callback classes in this package, which write
     * synced pages into it.
     */
    ConversationStore cache;

    /**
     * Starts true, so no sync or page load runs until reset() clears it; stop() sets it again.
     */
    private volatile boolean closed = true;
    /**
     * True while the local store may hold more conversations than have been returned.
     * loadConversations reads the store first only while this is set.
     */
    private boolean hasMore = true;
    /**
     * Set by startSync and cleared by SyncRetryCallback. While it is true, further startSync calls
     * only set refreshQueued.
     */
    boolean refreshing = false;
    private boolean refreshQueued = false;
    /**
     * Counts consecutive failed online syncs. SyncRetryCallback increments it and resets it on
     * success, and reset() also clears it.
     */
    int retryCount;

    /**
     * Cleared by the first successful initial sync and set again by resetInitialLoad and reset.
     */
    volatile boolean initialLoadPending = true;
    /**
     * Accumulates results across a sync and any queued follow-up syncs. ConversationSyncCallback
     * sets it back to null when it delivers the merged list.
     */
    List<Conversation> cachedConversations = null;

    /**
     * Tracks in-flight loaders so stop() can clear them; each loader is removed again when it
     * succeeds or fails.
     */
    RequestRefs requestRefs = new RequestRefs();

    private ConversationService() {
        cache = new ConversationStore();
    }

    /**
     * The first call in a round adopts the given list; later calls add only conversations not
     * already present by equals. For example, a sync returning A,B followed by a queued one
     * returning B,C yields A,B,C.
     */
    List<Conversation> mergeConversations(List<Conversation> conversations) {
        List<Conversation> merged = cachedConversations;
        if (merged == null) {
            cachedConversations = conversations;
            return conversations;
        }
        for (Conversation conversation : conversations) {
            if (!merged.contains(conversation)) {
                merged.add(conversation);
            }
        }
        return merged;
    }

    // runs a sync that was requested while another one was in progress
    boolean tryFlushQueuedRefresh(ResultCallback2<List<Conversation>> callback) {
        // Returns false when nothing is queued, so the caller delivers its own result. Otherwise
        // the queued sync takes over the same callback, which is answered only when that sync
        // finishes.
        if (!refreshQueued) {
            return false;
        }
        refreshQueued = false;
        // Runs as a non-initial sync, so it does not touch initialLoadPending.
        syncConversations(false, callback);
        return true;
    }

    /**
     * Starts an incremental sync from the newest activity time in the store. The user id is
     * captured so the callback can drop results that arrive after an account switch.
     */
    private synchronized void syncConversations(boolean initialLoad, ResultCallback2<List<Conversation>> callback) {
        int userId = CurrentUserManager.getInstance().getUserId();
        ConversationLoader loader = new ConversationLoader(cache.getLatestActiveTime(true));
        // The loader is registered before it starts so that stop() can clear it even while it is
        // still running.
        requestRefs.addRequestRef(loader);
        loader.start(new ConversationSyncCallback(this, userId, loader, initialLoad, callback));
    }

    /**
     * Requests the next server page after the stored cursor and hands it, with any locally read
     * conversations, to ConversationPageCallback. When no further page is flagged, the local list
     * is returned, or an error if that list is empty. While stopped, the method returns without
     * answering the callback.
     */
    private void fetchConversationPage(List<Conversation> existing, ResultCallback2<List<Conversation>> callback) {
        if (isStopped()) {
            return;
        }
        if (!hasNextPage()) {
            if (existing != null && !existing.isEmpty()) {
                notifyResult(callback, existing);
            } else {
                notifyError(callback, new SdkException());
            }
            return;
        }
        SinceCursorRequest params = new SinceCursorRequest();
        params.setPageCursor(SharedPrefs.getInstance().getStringForAccount("conv_page_cursor"));
        HSeriesApiEndpointClient.getApiService()
                .fetchConversations(params)
                .enqueue(new ConversationPageCallback(this, existing, callback));
    }

    /**
     * Created lazily; the null check is repeated inside the class lock so two racing threads
     * create a single instance.
     */
    public static ConversationService getInstance() {
        if (instance == null) {
            synchronized (ConversationService.class) {
                if (instance == null) {
                    instance = new ConversationService();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up a conversation on the server by the peer's union uid. A found conversation goes
     * through saveConversation, which answers the callback, and a failure, a bad response or an
     * empty payload becomes an error.
     */
    private void fetchConversationByUnionUid(int chatUserId, ResultCallback2<Conversation> callback) {
        ConversationRequest2 conversationRequest = new ConversationRequest2();
        conversationRequest.setTargetUnionUid(chatUserId);

        HSeriesApiEndpointClient.getApiService()
                .getConversation(conversationRequest)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {
                        notifyError(callback, t);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        if (ResponseChecks.isResponseOk(response)) {
                            Conversation conversation = response.body().getData().getConversation();
                            if (conversation != null) {
                                saveConversation(conversation, callback);
                            } else {
                                notifyError(callback, new SdkException());
                            }
                        } else {
                            notifyError(callback, new SdkException());
                        }
                    }
                });
    }

    /**
     * Defaults to true, so an account with no stored flag is assumed to have a first page to
     * fetch.
     */
    private boolean hasNextPage() {
        return SharedPrefs.getInstance().getBooleanForAccountWithDefault("conv_page_has_next", true);
    }

    /**
     * Reads one page of the local store on the main thread, positioned by currentConversationId.
     * It reports an error when the service is stopped or the store is missing.
     */
    private void loadCachedConversations(long currentConversationId, int limit, ResultCallback2<List<Conversation>> callback) {
        ConversationService that = this;

        postToMainFront(() -> {
            if (!that.isStopped()) {
                ConversationStore store = that.cache;
                if (store != null) {
                    notifyResult(callback, store.queryPage(limit, currentConversationId, false));
                    return;
                }
            }
            notifyError(callback, new Exception("ConversationService is closed"));
        });
    }

    /**
     * Applies the conversation returned by a video-chat permission call. This path checks
     * isSuccessful, unlike the fetch paths, and saves with no callback. The update event is posted
     * right away, before the posted save has filled in the user fields.
     */
    private void handleConversationUpdate(Response<HttpResponse<ConversationResponse>> response) {
        if (ResponseChecks.isSuccessful(response)) {
            Conversation conversation = response.body().getData().getConversation();
            saveConversation(conversation, null);
            ConversationUpdatedEvent.post(conversation);
        }
    }

    /**
     * Posts the update event from the main thread; sync progress uses this so listeners see each
     * progressive batch.
     */
    void postConversationsUpdated(List<Conversation> conversations) {
        postToMainFront(() -> ConversationUpdatedEvent.post(conversations));
    }

    /**
     * On any HTTP response, the click is tracked and handleConversationUpdate decides whether to
     * apply the returned conversation; a transport failure does nothing.
     */
    public void acceptVideoChatPermission(RichConversation conv) {
        ConversationRequest params = new ConversationRequest();
        params.setConvId(conv.getConversation().getConversationId());
        HSeriesApiEndpointClient.getApiService()
                .acceptMatchPlus(params)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        EventTracker.of("VIDEO_CHAT_PERMISSION_RECEIVED_CLICK")
                                .putAllFromMap(TrackEventBuilder.buildConversationParamsFromUser(conv))
                                .put("click", "agree")
                                .trackAll();
                        handleConversationUpdate(response);
                    }
                });
    }

    public void cancelVideoChatPermission(RichConversation conv) {
        // The request is built from the user's ids, so it needs conv, its inner conversation and
        // its user; otherwise nothing is sent.
        if (conv == null || conv.getConversation() == null || conv.getUser() == null) {
            return;
        }
        TargetUidRequest req = new TargetUidRequest();
        req.setTargetUid(conv.getUser().getUserId());
        req.setTargetUnionUid(conv.getUser().getUnionUid());
        HSeriesApiEndpointClient.getApiService()
                .cancelMatchPlus(req)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        EventTracker.of("VIDEO_CHAT_PERMISSION_REVOKE")
                                .putAllFromMap(TrackEventBuilder.buildConversationParamsFromUser(conv))
                                .trackAll();
                        handleConversationUpdate(response);
                    }
                });
    }

    /**
     * Gets the conversation from the store or the server and adds it, which posts an add event.
     * Empty ids and lookup errors are ignored.
     */
    public void fetchAndAddConversation(String targetConvId) {
        if (TextUtils.isEmpty(targetConvId)) {
            return;
        }

        getOrFetchConversation(targetConvId, new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation conv) {
                addConversation(conv);
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Asks the server for removed conversation ids and deletes them from the local store. A failed
     * request or an empty list leaves the store unchanged.
     */
    public void syncRemovedConversations() {
        SinceCursorRequest params = new SinceCursorRequest();
        HSeriesApiEndpointClient.getApiService()
                .getRemovedConversationList(params)
                .enqueue(new Callback<HttpResponse<ConvIdsResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConvIdsResponse>> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConvIdsResponse>> call, Response<HttpResponse<ConvIdsResponse>> response) {
                        if (ResponseChecks.isResponseOk(response)) {
                            ConvIdsResponse data = response.body().getData();
                            List<String> returnedIds = data.list;
                            if (returnedIds != null && !returnedIds.isEmpty()) {
                                removeConversations(returnedIds);
                            }
                        }
                    }
                });
    }

    /**
     * Marks the service stopped and clears the tracked loaders. Sync callbacks that arrive later
     * check isStopped and drop their results.
     */
    public void stop() {
        closed = true;
        requestRefs.clearRequestRefs();
    }

    /**
     * Creates a regular conversation with the given union uid. On success, saveConversation
     * completes the work and answers the callback after the IM lookup.
     */
    public void createNormalConversation(int chatUserId, ResultCallback2<Conversation> callback) {
        MatchedUnionRequest conversationRequest = new MatchedUnionRequest();
        conversationRequest.setTargetUnionUid(chatUserId);

        HSeriesApiEndpointClient.getApiService()
                .createNormalConversation(conversationRequest)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {
                        notifyError(callback, t);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        if (ResponseChecks.isResponseOk(response)) {
                            Conversation conversation = response.body().getData().getConversation();
                            if (conversation != null) {
                                saveConversation(conversation, callback);
                            } else {
                                notifyError(callback, new SdkException());
                            }
                        } else {
                            notifyError(callback, new SdkException());
                        }
                    }
                });
    }

    /**
     * Follows the same flow as createNormalConversation with a different request type. The source
     * is sent only when pageType is non-empty.
     */
    public void createPcGirlConversation(int chatUserId, String pageType, ResultCallback2<Conversation> callback) {
        UnionSourceRequest conversationRequest = new UnionSourceRequest();
        conversationRequest.setTargetUnionUid(chatUserId);
        if (!TextUtils.isEmpty(pageType)) {
            conversationRequest.setSource(pageType);
        }

        HSeriesApiEndpointClient.getApiService()
                .createPcGirlConversation(conversationRequest)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {
                        notifyError(callback, t);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        if (ResponseChecks.isResponseOk(response)) {
                            Conversation conversation = response.body().getData().getConversation();
                            if (conversation != null) {
                                saveConversation(conversation, callback);
                            } else {
                                notifyError(callback, new SdkException());
                            }
                        } else {
                            notifyError(callback, new SdkException());
                        }
                    }
                });
    }

    /**
     * Reads the store on the calling thread and answers from it on a hit; otherwise the
     * conversation is fetched from the server and saved.
     */
    public void getOrFetchConversation(String convId, ResultCallback2<Conversation> callback) {
        Conversation cached = ConversationService.getInstance().findCachedConversation(convId);
        if (cached != null) {
            notifyResult(callback, cached);
        } else {
            fetchConversationById(convId, callback);
        }
    }

    /**
     * Tries the newest stored conversation for this peer first. A null result and a store miss,
     * which arrives as an error, both fall through to the server lookup.
     */
    public void getOrFetchConversationByUid(int chatUserId, ResultCallback2<Conversation> callback) {
        findConversationByUid(chatUserId, new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation result) {
                if (result != null) {
                    notifyResult(callback, result);
                } else {
                    fetchConversationByUnionUid(chatUserId, callback);
                }
            }

            @Override
            public void onError(Throwable t) {
                fetchConversationByUnionUid(chatUserId, callback);
            }
        });
    }

    /**
     * Fetches by conversation id. A found conversation is completed through saveConversation, and
     * a failure, a bad response or an empty payload becomes an error.
     */
    public void fetchConversationById(String convId, ResultCallback2<Conversation> callback) {
        ConversationRequest2 conversationRequest = new ConversationRequest2();
        conversationRequest.setConvId(convId);

        HSeriesApiEndpointClient.getApiService()
                .getConversation(conversationRequest)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {
                        notifyError(callback, t);
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        if (ResponseChecks.isResponseOk(response)) {
                            Conversation conversation = response.body().getData().getConversation();
                            if (conversation != null) {
                                saveConversation(conversation, callback);
                            } else {
                                notifyError(callback, new SdkException());
                            }
                        } else {
                            notifyError(callback, new SdkException());
                        }
                    }
                });
    }

    /**
     * Reads the store directly on the calling thread, unlike the posted lookups.
     */
    public Conversation findCachedConversation(String convId) {
        return cache.findByKey(convId);
    }

    /**
     * Looks up the newest stored conversation with this chat user id on the main thread. A miss is
     * reported as an error, not as a null result.
     */
    public void findConversationByUid(int chatUserId, final ResultCallback2<Conversation> callback) {
        final ConversationService that = this;

        postToMainFront(new Runnable() {
            @Override
            public void run() {
                Conversation cachedConversation = that.cache.findLatest(ConversationDao.Properties.ChatUserId, chatUserId);
                if (cachedConversation != null) {
                    notifyResult(callback, cachedConversation);
                } else {
                    notifyError(callback, new Exception("conversation is null"));
                }
            }
        });
    }

    /**
     * Direct store read on the calling thread; it may return null.
     */
    public Conversation getCachedConversationByUid(int chatUserId) {
        return cache.findByChatUserId(chatUserId);
    }

    /**
     * Loads the most recent conversations from the store and sets hasMore only when the store
     * filled the whole page. For example, with limit 20, 20 rows leave hasMore true, while 12 rows
     * set it false, so loadConversations then goes to the server.
     */
    public void loadLocalPage(int limit, ResultCallback2<List<Conversation>> callback) {
        ConversationService that = this;

        postToMainFront(() -> {
            List<Conversation> cachedByRecent = that.cache.queryRecent(limit, false);
            if (cachedByRecent == null || cachedByRecent.isEmpty() || cachedByRecent.size() < limit) {
                that.hasMore = false;
            } else {
                that.hasMore = true;
            }
            notifyResult(callback, cachedByRecent);
        });
    }

    /**
     * Finds or fetches the conversation with the peer, refreshes it from the IM layer, and pairs
     * it with the peer's stored user record. A missing user record is an error even when the
     * conversation was found.
     */
    public void getConversationDetail(int chatUserId, ResultCallback2<RichConversation> callback) {
        getOrFetchConversationByUid(chatUserId, new ResultCallback2<Conversation>() {
            @Override
            public void onResult(Conversation result) {
                TxImMessageManager.getInstance().fetchConversation(result, new BaseGetObjectCallback<Conversation>() {
                    @Override
                    public void onFetched(Conversation conversation) {
                        CrossUser hollaUser = HollaUserStore.getInstance().findByUid(chatUserId);
                        if (hollaUser != null) {
                            // assemble rich conversation
                            RichConversation conv = new RichConversation();
                            conv.setConversation(conversation);
                            conv.setDbMessage(conversation.getLastMessage());
                            conv.setUser(hollaUser);

                            notifyResult(callback, conv);
                        } else {
                            notifyError(callback, new Exception("hollaUser is null"));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        notifyError(callback, new Exception(msg));
                    }
                });
            }

            @Override
            public void onError(Throwable t) {
                notifyError(callback, t);
            }
        });
    }

    /**
     * conversation.getUser() must be non-null. The IM fetch starts from the posted block, once it
     * has filled in the user fields.
     */
    public void saveConversation(Conversation conversation, ResultCallback2<Conversation> callback) {
        // Field filling, the user insert and the IM fetch run in this order inside one main-thread
        // block. The callback is answered later by ConversationFetchCallback, on IM success or
        // failure alike.
        postToMainFront(() -> {
            CrossUser mbxHollaUser = conversation.getUser().toHollaUser();
            conversation.setChatUserId((int) mbxHollaUser.getUid());
            conversation.setChatUserCrossUid((int) mbxHollaUser.getCrossUid());
            conversation.setMbxUid(mbxHollaUser.getMbxUid());
            conversation.setGlobal(mbxHollaUser.isGlobal());
            conversation.setAppType(mbxHollaUser.getManageAppId());
            // The owner is the user signed in when the block runs, not when saveConversation was
            // called.
            conversation.setOwnerId(CurrentUserManager.getInstance().getUserId());
            conversation.setLastActiveAtMill();
            // The user record is written here; getConversationDetail later looks it up by chat
            // user id.
            HollaUserStore.getInstance().insertWithOwner(mbxHollaUser);
            // The IM lookup needs the mbx uid set just above.
            TxImMessageManager.getInstance()
                    .fetchConversation(conversation, new ConversationFetchCallback(this, callback, conversation));
        });

    }

    /**
     * Looks up and deletes on the main thread; a miss is ignored because deleteConversation
     * returns on null.
     */
    public void deleteConversationByUid(int chatUserId) {
        ConversationService that = this;

        postToMainFront(() -> {
            Conversation conversation = that.getCachedConversationByUid(chatUserId);
            that.deleteConversation(conversation);
        });
    }

    /**
     * Removes the conversation from the owner's store by id and posts a delete event from the same
     * main-thread block.
     */
    public void deleteConversation(Conversation conversation) {
        if (conversation == null) {
            return;
        }

        ConversationService that = this;
        postToMainFront(() -> {
            that.cache.deleteOwnedKey(conversation.getConversationId());
            ConversationDeleteEvent.post(conversation, 0);
        });
    }

    public boolean isStopped() {
        return closed;
    }

    /**
     * True while either the local store or the server may have more. The return type is a boxed
     * Boolean, but the value here is never null.
     */
    public Boolean hasMorePages() {
        return hasMore || hasNextPage();
    }

    /**
     * While hasMore is set, this reads the local store first and tops up from the server when the
     * store returns fewer than limit rows. Once hasMore is cleared, it goes straight to server
     * pages.
     */
    public void loadConversations(long currentConversationId, int limit, ResultCallback2<List<Conversation>> callback) {
        if (hasMore) {
            loadCachedConversations(currentConversationId, limit, new ResultCallback2<List<Conversation>>() {
                @Override
                public void onResult(List<Conversation> cache) {
                    int cnt = cache == null ? 0 : cache.size();
                    // needs is the shortfall. For limit 20 and 15 cached rows it is 5, so the 15
                    // go along as existing and the server page is appended to them; with zero
                    // cached rows it is the whole limit.
                    int needs = cnt > 0 ? (limit - cnt) : limit;
                    if (needs <= 0) {
                        hasMore = true;
                        notifyResult(callback, cache);
                    } else {
                        // Cleared before fetching, so later calls skip the store and go straight
                        // to server pages.
                        hasMore = false;
                        fetchConversationPage(cache, callback);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    notifyError(callback, t);
                }
            });
        } else {
            fetchConversationPage(null, callback);
        }
    }

    public void resetInitialLoad() {
        initialLoadPending = true;
    }

    /**
     * Inserts or merges the conversation into the store on the main thread, then posts the add
     * event from that same block.
     */
    protected void addConversation(Conversation conv) {
        ConversationService that = this;

        postToMainFront(() -> {
            that.cache.insertOrMerge(conv);
            ConversationAddEvent.post(conv);
        });
    }

    /**
     * The open time is stamped through posted work while the open event is posted immediately, so
     * listeners may see the event before the store is updated.
     */
    public void openConversation(Conversation conv) {
        if (conv != null) {
            markConversationOpened(conv);
            ConversationOpenEvent.post(conv);
        }
    }

    /**
     * Starts a full sync. It does nothing while stopped or offline, and calls made during a
     * running sync collapse into a single queued replay.
     */
    public synchronized void startSync() {
        if (isStopped()) {
            return;
        }
        if (refreshing) {
            refreshQueued = true;
            return;
        }
        // Offline calls are dropped rather than queued, and refreshing stays false so a later call
        // can start.
        if (!NetWorkStateManager.isConnected()) {
            return;
        }

        refreshing = true;
        // Marks this as an initial load, so the sync callback clears initialLoadPending on
        // success.
        resetInitialLoad();

        // SyncRetryCallback clears refreshing when this sync finishes, or when a queued sync that
        // took over its callback finishes.
        syncConversations(true, new SyncRetryCallback(this));
    }

    public void rejectVideoChatPermission(RichConversation conv) {
        // The request is built from the user's ids, so conv, its inner conversation and its user
        // must all be present; otherwise nothing is sent.
        if (conv == null || conv.getConversation() == null || conv.getUser() == null) {
            return;
        }
        TargetUidRequest req = new TargetUidRequest();
        req.setTargetUid(conv.getUser().getUserId());
        req.setTargetUnionUid(conv.getUser().getUnionUid());
        HSeriesApiEndpointClient.getApiService()
                .rejectMatchPlus(req)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {
                        EventTracker.of("VIDEO_CHAT_PERMISSION_RECEIVED_CLICK")
                                .putAllFromMap(TrackEventBuilder.buildConversationParamsFromUser(conv))
                                .put("click", "refuse")
                                .trackAll();
                        handleConversationUpdate(response);
                    }
                });
    }

    /**
     * Deletes by id on the main thread without posting a delete event, unlike deleteConversation.
     */
    public void removeConversationById(String convId) {
        ConversationService that = this;
        postToMainFront(() -> {
            if (that.cache != null) {
                that.cache.deleteOwnedKey(convId);
            }
        });
    }

    /**
     * Deletes every given id in one store call on the main thread, with no delete events.
     */
    public void removeConversations(List<String> ids) {
        ConversationService that = this;
        postToMainFront(() -> {
            if (that.cache != null) {
                that.cache.deleteOwnedKeys(ids.toArray());
            }
        });
    }

    public void requestVideoChatPermission(RichConversation conv) {
        ConversationRequest params = new ConversationRequest();
        // conv and its inner conversation are dereferenced here, so both must be non-null.
        params.setConvId(conv.getConversation().getConversationId());
        HSeriesApiEndpointClient.getApiService()
                .requestMatchPlus(params)
                .enqueue(new Callback<HttpResponse<ConversationResponse>>() {
                    @Override
                    public void onFailure(Call<HttpResponse<ConversationResponse>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<HttpResponse<ConversationResponse>> call, Response<HttpResponse<ConversationResponse>> response) {

                        EventTracker.of("VIDEO_CHAT_PERMISSION_REQUEST")
                                .putAllFromMap(TrackEventBuilder.buildConversationParamsFromUser(conv))
                                .trackAll();

                        handleConversationUpdate(response);
                    }
                });
    }

    /**
     * Restarts the service for the current account by clearing every flag and the retry counter.
     * closed must be cleared before startSync, which returns at once while stopped.
     */
    public void reset() {
        initialLoadPending = true;
        hasMore = true;
        closed = false;
        refreshQueued = false;
        refreshing = false;
        retryCount = 0;
        startSync();
        syncRemovedConversations();
    }

    /**
     * Saves with a fresh active time. The save posts again, so the store write happens in a later
     * main-thread task.
     */
    public void markConversationOpened(Conversation conv) {
        ConversationService that = this;

        postToMainFront(() -> {
            that.saveConversationLocal(conv, true);
        });
    }

    /**
     * Writes the conversation to the store on the main thread, stamping it as active now only when
     * asked.
     */
    public void saveConversationLocal(Conversation conversation, boolean updateActiveTime) {
        ConversationService that = this;

        postToMainFront(() -> {
            if (updateActiveTime) {
                conversation.setLastActiveAtMill();
            }
            that.cache.insertConversation(conversation);
        });
    }
}
