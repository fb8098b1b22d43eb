/*
 * Completes a server page load after the IM manager has refreshed the fetched conversations. On
 * success, the page's users and conversations are written to the local stores on the main thread,
 * and the combined cached-plus-fetched list is delivered from that same block. On IM failure the
 * page callback's failure path runs, which still delivers already-loaded conversations when there
 * are any.
 */
package cool.monkey.android.service.chat;

import app.dao.HollaUserStore;

import error.SdkException;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.service.CallbackDispatcher;

import java.util.List;

import retrofit2.Call;

class UserFetchCallback implements BaseGetObjectCallback<List<Conversation>> {
    final ConversationPageCallback pageCallback;
    final List fetchedPage;
    final List userList;
    final List resultList;
    final Call call;
    UserFetchCallback(ConversationPageCallback pageCallback, List fetchedPage, List userList, List resultList, Call call) {
        this.pageCallback = pageCallback;
        this.fetchedPage = fetchedPage;
        this.userList = userList;
        this.resultList = resultList;
        this.call = call;
    }

    @Override
    public void onFetched(List<Conversation> convs) {
        List pageList = fetchedPage;
        List users = userList;
        ResultCallback2 callback = pageCallback.callback;

        UserFetchCallback self = this;
        CallbackDispatcher.postToMainFront(() -> {
            // When the page is empty, nothing is written and only the existing list is delivered.
            if (pageList != null && !pageList.isEmpty()) {
                HollaUserStore.getInstance().insertAll(users);
                self.pageCallback.service.cache.syncList(pageList, false);
            }
            CallbackDispatcher.notifyResult(callback, resultList);
        });
    }

    @Override
    public void onError(String msg) {
        // Reuses the page callback's fallback, so a non-empty existing list is still returned as a
        // result.
        pageCallback.onFailure(call, new SdkException());
    }
}
