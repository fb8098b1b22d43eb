/*
 * Hands the result of a conversation fetch on to the call request. On a response with data and a
 * conversation, it saves that conversation through ConversationService and passes a
 * ConversationResultCallback that wraps this object. That callback then reads the presenter,
 * profile and source kept here. Failures, empty responses and a missing conversation all end
 * silently, with no call placed.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ConversationResponse2;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.ResponseChecks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConversationFetchCallback implements Callback<HttpResponse<ConversationResponse2>> {
  final VideoCallPresenter presenter;
  final UserProfile userProfile;
  final String source;

  ConversationFetchCallback(VideoCallPresenter presenter, UserProfile userProfile, String source) {
    this.presenter = presenter;
    this.userProfile = userProfile;
    this.source = source;
  }

  @Override
  public void onResponse(Call<HttpResponse<ConversationResponse2>> call, Response<HttpResponse<ConversationResponse2>> response) {
    if (ResponseChecks.hasData(response)) {
      Conversation conversation = response.body().data.getConversation();
      if (conversation != null) {
        // Saving comes first because requestPcVideoCall stops unless the conversation is already
        // cached for the caller.
        ConversationService.getInstance().saveConversation(conversation, new ConversationResultCallback(this));
      }
    }
  }

  @Override
  public void onFailure(Call<HttpResponse<ConversationResponse2>> call, Throwable t) {
  }
}
