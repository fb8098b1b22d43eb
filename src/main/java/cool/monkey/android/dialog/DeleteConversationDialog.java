/*
 * Confirms and deletes a chat conversation. The confirm button removes it through
 * ConversationService, records a delete event with two analytics trackers, and then asks the
 * server to delete the conversation with the other user. The server call's result is ignored
 * either way.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.util.ApiEndpointClient;

import analytics.AnalyticsTracker;

import retrofit2.Call;

public class DeleteConversationDialog extends CommitDialog {
    private RichConversation conversation;

    public void setConversation(RichConversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Title and button labels are set before super.onViewCreated runs, so they are already in
        // place when the base dialog builds its view.
        setTitle(getString(cool.monkey.android.R.string.delete_conversation_title));
        setRightButtonTextRes(cool.monkey.android.R.string.confirm);
        setLeftButtonTextRes(cool.monkey.android.R.string.dialog_cancel);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onRightClick(View ignored) {
        // The base handling runs first, even when there is no conversation to delete.
        super.onRightClick(ignored);
        if (conversation == null) {
            return;
        }

        // The local delete and both analytics events happen before the server call, so they apply
        // even when the conversation has no user or the request fails.
        ConversationService.getInstance().deleteConversation(conversation.getConversation());
        AnalyticsTracker.getInstance().trackEvent("CHAT_MSG_DELETE");
        AnalyticsReporter.getInstance().trackEvent("CHAT_MSG_DELETE");
        UserProfile iUser = conversation.getUser();
        if (null == iUser) {
            return;
        }
        // Both callbacks are empty, so neither success nor failure changes anything shown to the
        // user.
        ApiEndpointClient.getApiService().deleteConversationHMU(iUser.getUserId()).enqueue(
                new ApiEndpointClient.MonkeyCallback<FollowResponse>() {
                    @Override
                    public void onResponseSuccess(Call<FollowResponse> call,
                                                  FollowResponse response) {

                    }

                    @Override
                    public void onResponseFail(Call<FollowResponse> call, Throwable t) {

                    }
                });
    }

    public interface DeleteCallback {

    }
}
