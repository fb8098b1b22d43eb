/*
 * Receives the IM lookup result for one conversation that saveConversation has just prepared. A
 * fetched copy is written to the local store on the main thread and handed to the caller. On
 * failure the caller still gets the conversation it passed in, so this callback never reports an
 * error to the caller.
 */
package cool.monkey.android.service.chat;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.service.CallbackDispatcher;

class ConversationFetchCallback implements BaseGetObjectCallback<Conversation> {
    final ConversationService service;
    final ResultCallback2 callback;
    final Conversation conversation;
    ConversationFetchCallback(ConversationService service, ResultCallback2 callback, Conversation conversation) {
        this.service = service;
        this.callback = callback;
        this.conversation = conversation;
    }

    @Override
    public void onFetched(Conversation result) {
        ConversationFetchCallback self = this;
        CallbackDispatcher.postToMainFront(() -> self.service.cache.insertWithOwner(result));
        CallbackDispatcher.notifyResult(callback, result);
    }

    @Override
    public void onError(String msg) {
        // Falls back to the locally prepared conversation, so the caller still gets a usable
        // object when the IM lookup fails.
        CallbackDispatcher.notifyResult(callback, conversation);
    }
}
