/*
 * Receives the reply to the dislike request sent by a left swipe. Success and failure are both
 * ignored, so the locally removed card stays removed whatever the server answers.
 */
package cool.monkey.android.mvp.wholikeyou;

import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class UnlikeCallback extends ApiEndpointClient.MonkeyCallback<FollowResponse> {
    final SwipeCallback swipeCallback;

    UnlikeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    @Override
    public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {

    }

    @Override
    public void onResponseFail(Call<FollowResponse> call, Throwable t) {

    }
}
