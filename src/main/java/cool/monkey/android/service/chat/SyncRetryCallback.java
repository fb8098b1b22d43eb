/*
 * Completion callback for syncs started by startSync. It clears the refreshing flag unless the
 * service is stopped. After an online failure it schedules another startSync one minute later:
 * retryCount reaches 1, 2 and 3 with a retry each time, then 4 with none, so there are three
 * retries until a success or reset clears the counter.
 */
package cool.monkey.android.service.chat;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.manager.NetWorkStateManager;
import cool.monkey.android.service.CallbackDispatcher;

import java.util.List;

class SyncRetryCallback implements ResultCallback2<List<Conversation>> {
    final ConversationService service;
    SyncRetryCallback(ConversationService service) { this.service = service; }

    @Override
    public void onResult(List<Conversation> result) {
        if (service.isStopped()) return;
        service.refreshing = false;
        service.retryCount = 0;
    }
    @Override
    public void onError(Throwable t) {
        if (service.isStopped()) return;
        service.refreshing = false;
        // Offline failures neither count toward the limit nor schedule a retry.
        if (!NetWorkStateManager.isConnected()) return;
        service.retryCount++;
        // retry a limited number of times, one minute apart
        if (service.retryCount < 4) {
            SyncRetryCallback self = this;
            CallbackDispatcher.postToMainDelayed(() -> self.service.startSync(), 60000L);
        }
    }
}
