/*
 * Handles one page of the server conversation list during paged loading. A good response stores
 * the next-page cursor and has-next flag for the account and fills each fetched conversation's
 * local user fields from its embedded user. It then appends the page to any conversations the
 * caller already had and passes the page to the IM manager, and UserFetchCallback finishes the
 * chain. When the request or response fails, conversations already loaded are delivered as a
 * success, so an error reaches the caller only when there is nothing to show.
 */
package cool.monkey.android.service.chat;

import error.SdkException;

import android.os.AsyncTask;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.AllConversationsResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.TxImMessageManager;
import cool.monkey.android.service.CallbackDispatcher;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConversationPageCallback implements Callback<HttpResponse<AllConversationsResponse>> {
    final ConversationService service;
    /**
     * Conversations already read from the local store for this load. It may be null or empty, and
     * it is extended in place with the fetched page.
     */
    final List existing;
    final ResultCallback2 callback;
    ConversationPageCallback(ConversationService service, List existing, ResultCallback2 callback) {
        this.service = service;
        this.existing = existing;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<HttpResponse<AllConversationsResponse>> call, Throwable t) {
        if (existing != null && !existing.isEmpty()) {
            CallbackDispatcher.notifyResult(callback, existing);
        } else {
            CallbackDispatcher.notifyError(callback, t);
        }
    }

    @Override
    public void onResponse(Call<HttpResponse<AllConversationsResponse>> call, Response<HttpResponse<AllConversationsResponse>> response) {
        if (!ResponseChecks.isResponseOk(response)) {
            if (existing != null && !existing.isEmpty()) {
                CallbackDispatcher.notifyResult(callback, existing);
            } else {
                // Here existing is known to be empty, so routing through onFailure always ends in
                // notifyError.
                onFailure(call, new SdkException());
            }
            return;
        }

        AllConversationsResponse data = response.body().getData();
        if (data != null) {
            // The cursor and flag are saved even when the page is empty, so the next
            // fetchConversationPage resumes from here and hasNextPage reflects the server's
            // answer.
            SharedPrefs.getInstance().putStringForAccount("conv_page_cursor", data.getPageCursor());
            SharedPrefs.getInstance().putBooleanForAccount("conv_page_has_next", data.isHasNext());
        }

        List<Conversation> fetchedPage = data != null ? data.getData() : null;

        List<CrossUser> userList = new ArrayList<>();
        List resultList;
        // resultList aliases existing when it has entries, so the appended page also appears in
        // the caller's list; for example, 15 cached plus 5 fetched gives one list of 20.
        if (existing != null && !existing.isEmpty()) {
            resultList = existing;
            if (fetchedPage != null && !fetchedPage.isEmpty()) {
                resultList.addAll(fetchedPage);
            }
        } else {
            // This may be null when the body carries no data, and the empty check below then turns
            // that into an error.
            resultList = fetchedPage;
        }

        if (fetchedPage != null && !fetchedPage.isEmpty()) {
            for (Conversation conv : fetchedPage) {
                // Conversations without an embedded user keep their fields as they are and add no
                // entry to userList.
                if (conv.getUser() != null) {
                    CrossUser mbxHollaUser = conv.getUser().toHollaUser();
                    userList.add(mbxHollaUser);

                    // The uid values are narrowed to int, the same way saveConversation fills
                    // these fields for a single conversation.
                    conv.setChatUserId((int) mbxHollaUser.getUid());
                    conv.setChatUserCrossUid((int) mbxHollaUser.getCrossUid());
                    conv.setMbxUid(mbxHollaUser.getMbxUid());
                    conv.setGlobal(mbxHollaUser.isGlobal());
                    conv.setAppType(mbxHollaUser.getManageAppId());
                    conv.setOwnerId(CurrentUserManager.getInstance().getUserId());
                    conv.setLastActiveAtMill();
                }
            }
        }

        // This is checked after the fields are filled, so a response with no page and no existing
        // list ends as an error rather than an empty success.
        if (resultList == null || resultList.isEmpty()) {
            onFailure(call, new SdkException());
            return;
        }

        // Only the fetched page is refreshed through the IM manager, on the serial executor. The
        // combined resultList is carried along to be delivered once that refresh finishes.
        TxImMessageManager.getInstance()
                .refreshConversationsWithCallback(fetchedPage, AsyncTask.SERIAL_EXECUTOR, new UserFetchCallback(this, fetchedPage, userList, resultList, call));
    }
}
