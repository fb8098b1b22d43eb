/*
 * Receives the results of one ConversationLoader sync for ConversationService. Each result is
 * dropped if the signed-in user changed since the sync started or if the service is stopped.
 * Progressive batches are written to the local store and announced as they arrive. The final list
 * is merged into the service's accumulated list and delivered, unless a sync queued meanwhile
 * takes over the callback; the merged list then keeps growing until the last sync in the chain
 * delivers it.
 */
package cool.monkey.android.service.chat;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.helper.ConversationLoader;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.im.IProgressDataCallback;
import cool.monkey.android.service.CallbackDispatcher;

import java.util.List;

class ConversationSyncCallback implements IProgressDataCallback<List<Conversation>> {
    final ConversationService service;
    final int userId;
    final ConversationLoader loader;
    final boolean initialLoad;
    final ResultCallback2 callback;
    ConversationSyncCallback(ConversationService service, int userId, ConversationLoader loader, boolean initialLoad, ResultCallback2 callback) {
        this.service = service;
        this.userId = userId;
        this.loader = loader;
        this.initialLoad = initialLoad;
        this.callback = callback;
    }

    @Override
    public void onProgressData(List<Conversation> conversations, List<Conversation> progressive) {
        if (CurrentUserManager.getInstance().getUserId() != userId) return;
        if (service.isStopped()) return;
        if (progressive == null || progressive.isEmpty()) return;

        ConversationSyncCallback self = this;
        CallbackDispatcher.postToMainFront(() -> {
            self.service.cache.syncList(progressive, false);
            self.service.postConversationsUpdated(progressive);
        });
    }

    @Override
    public void onSuccess(List<Conversation> content) {
        // The loader is untracked before the user and stopped checks, so it is removed even when
        // its result is dropped.
        service.requestRefs.removeRequestRef(loader);
        if (CurrentUserManager.getInstance().getUserId() != userId) return;
        if (service.isStopped()) return;

        // Only an initial sync clears the flag, and only while it is still pending.
        if (initialLoad && service.initialLoadPending) {
            service.initialLoadPending = false;
        }

        ConversationSyncCallback self = this;
        CallbackDispatcher.postToMainQueue(() -> {
            List<Conversation> mergedConvs = self.service.mergeConversations(content);

            // A queued sync started here reuses the callback, and cachedConversations is kept so
            // that sync's results merge with these.
            if (self.service.tryFlushQueuedRefresh(self.callback)) return;

            // Reset before delivery so the next sync round starts a new accumulation.
            self.service.cachedConversations = null;
            CallbackDispatcher.notifyResult(self.callback, mergedConvs);
        });
    }

    @Override
    public void onFail(Throwable t) {
        service.requestRefs.removeRequestRef(loader);
        if (CurrentUserManager.getInstance().getUserId() != userId) return;
        if (service.isStopped()) return;
        // A queued follow-up takes over the callback and answers it; otherwise the error is
        // delivered here.
        if (service.tryFlushQueuedRefresh(callback)) return;
        // Reached only when no follow-up was queued; this error goes to the callback given to the
        // chain's first sync.
        CallbackDispatcher.notifyError(callback, t);
    }
}
