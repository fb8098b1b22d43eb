/*
 * Receives the saved conversation from ConversationService and continues the flow whose settings
 * live in the fetch callback's fields. In the match path it reports success, marks the
 * conversation saved and opens the chat page. In the gift path it sends the gift with the same
 * user, gift id and callback.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.Conversation;

class MatchConversationResultCallback implements ResultCallback2<Conversation> {
    final MatchConversationFetchCallback fetchCallback;

    MatchConversationResultCallback(MatchConversationFetchCallback fetchCallback) {
        this.fetchCallback = fetchCallback;
    }

    @Override
    public void onResult(Conversation conversation) {
        // Once the activity is gone nothing happens, and the caller's callback is not notified
        // either.
        if (!fetchCallback.presenter.isActivityAlive()) return;
        if (fetchCallback.isMatchRequest) {
            if (fetchCallback.callback != null) {
                fetchCallback.callback.onFetched(true);
            }
            VideoMatchPresenter.markConversationSaved(fetchCallback.presenter, true);
            // Checked after the saved flag is set, so a destroyed presenter still records the save
            // but shows no page.
            if (VideoMatchPresenter.isDestroyed(fetchCallback.presenter)) return;
            VideoMatchPresenter.getController(fetchCallback.presenter).showChatPage();
        } else {
            fetchCallback.presenter.sendGiftWithCallback(fetchCallback.user, fetchCallback.giftId, fetchCallback.callback);
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
