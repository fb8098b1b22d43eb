/*
 * Handles the server reply to the like request sent by a right swipe. A reply counts only when it
 * is non-null, has result 1 and carries a conversation. In that case it marks the activity as
 * having liked and opens a text chat built from the swiped user and that conversation. When the
 * user field is null, a failure toast is shown instead.
 */
package cool.monkey.android.mvp.wholikeyou;

import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ToastUtils2;

import retrofit2.Call;

class LikeCallback extends ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>> {
    final SwipeCallback swipeCallback;

    LikeCallback(SwipeCallback swipeCallback) {
        this.swipeCallback = swipeCallback;
    }

    @Override
    public void onResponseSuccess(Call<ApiResponse2<Conversation>> call, ApiResponse2<Conversation> response) {
        if (response == null || response.getResult() != 1 || response.getData() == null
        ) {
            return;
        }
        // Read by exitPage, which posts a card update event only when this flag is set.
        swipeCallback.activity.hasLiked = true;
        if (swipeCallback.user != null) {
            // The user is read from SwipeCallback when the reply arrives, so it is whichever card
            // was last recorded there at that moment.
            ActivityNavigator.openTextChat(swipeCallback.activity, new RichConversation(swipeCallback.user, response.getData()), 1, "whoLikeYou");
        } else {
            ToastUtils2.showCenterToast(cool.monkey.android.R.string.like_failed);
        }
    }

    @Override
    public void onResponseFail(Call<ApiResponse2<Conversation>> call, Throwable t) {

    }
}
