/*
 * Retrofit callback for the conversation request made during a match or before a gift is sent. On
 * success it passes the conversation to ConversationService for saving, along with a
 * MatchConversationResultCallback that reads this object's fields to decide the next step. On
 * failure, error code 109101 changes the screen: a match request shows the match failure and
 * resumes the chat state, and any other request shows the guide page. After that, the optional
 * caller callback receives onError.
 */
package cool.monkey.android.mvp.video.presenter;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ConversationResponse2;
import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.mvp.video.model.MatchedUsers;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.service.state.chat.ChatStateService;
import cool.monkey.android.util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a conversation for the match flow and saves it, and the save result goes to
 * MatchConversationResultCallback. A response without data or without a conversation ends here,
 * and the callback is not notified.
 */
class MatchConversationFetchCallback implements Callback<HttpResponse<ConversationResponse2>> {
    final VideoMatchPresenter presenter;
    /**
     * Picks the branch both in the failure handling here and in the save result: true for a match
     * request, false for the gift path that uses user and giftId.
     */
    final boolean isMatchRequest;
    /**
     * May be null, and every use checks it first. It gets onError on a failure and onFetched(true)
     * after a save in the match path.
     */
    final BaseGetObjectCallback callback;

    /**
     * Read only in the gift path, where it is passed to sendGiftWithCallback after the save.
     */
    final MatchedUsers.MatchedUser user;

    final int giftId;

    MatchConversationFetchCallback(VideoMatchPresenter presenter, boolean isMatchRequest, BaseGetObjectCallback callback, MatchedUsers.MatchedUser user, int giftId) {
        this.presenter = presenter;
        this.isMatchRequest = isMatchRequest;
        this.callback = callback;
        this.user = user;
        this.giftId = giftId;
    }

    @Override
    public void onResponse(Call<HttpResponse<ConversationResponse2>> call, Response<HttpResponse<ConversationResponse2>> response) {
        if (!ResponseChecks.hasData(response)) {
            return;
        }
        Conversation conversation = response.body().data.getConversation();
        if (conversation != null) {
            ConversationService.getInstance().saveConversation(conversation, new MatchConversationResultCallback(this));
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<ConversationResponse2>> call, Throwable throwable) {
        if (throwable != null) {
            if (throwable instanceof ResponseException) {
                int errorCode = ((ResponseException) throwable).getErrorCode();
                // Only error code 109101 changes the screen. Other codes, and throwables that are
                // not ResponseException, fall straight through to the callback.
                if (errorCode == 109101) {
                    // This early return also skips the callback's onError, so when the activity is
                    // dead the caller hears nothing for this code.
                    if (!presenter.isActivityAlive()) {
                        return;
                    }
                    if (isMatchRequest) {
                        VideoMatchPresenter.getController(presenter).showMatchFailure();
                        ChatStateService.getInstance().enterResumed();
                    } else {
                        VideoMatchPresenter.getController(presenter).showGuidePage("match_pc_guide_page");
                    }
                }

            }
        }
        // Reached for every failure except code 109101 with a dead activity, including a null
        // throwable.
        if (callback != null) {
            callback.onError("api error");
        }
    }
}
