/*
 * Handles the reply to the join-success request that VideoChatStateListener.enterDone sends.
 * Retrofit calls onResponse for any HTTP reply, including error statuses, so every reply moves
 * ChatStateService to resumed unless VideoMatchPresenter.checkDestroyed reports the presenter as
 * destroyed. A failed call does nothing.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.service.state.chat.ChatStateService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class JoinCallback implements Callback<HttpResponse<ResponseConstants>> {
    final VideoChatStateListener outer;

    JoinCallback(VideoChatStateListener outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
        if (VideoMatchPresenter.checkDestroyed(outer.presenter)) {
            return;
        }

        ChatStateService.getInstance().enterResumed();
    }
}
