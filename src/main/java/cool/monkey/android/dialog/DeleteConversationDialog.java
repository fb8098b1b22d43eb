package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cool.monkey.android.base.ResultCallback;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.helper.AnalyticsHelper;
import cool.monkey.android.service.chat.ChatService;
import cool.monkey.android.util.ApiEndpointClient;

import analytics.AnalyticsTracker;

import retrofit2.Call;

/**
 * Confirmation dialog that deletes a conversation through ChatService and, if it has a user, on
 * the server too.
 */
public class DeleteConversationDialog extends CommitDialog {
    private RichConversation conversation;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setTitle(getString(cool.monkey.android.R.string.delete_conversation_title));
        setConfirmText(cool.monkey.android.R.string.confirm);
        setCancelText(cool.monkey.android.R.string.dialog_cancel);
        setCloseOnConfirm(true);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onDeleteConfirmed(View ignored) {
        // The base handling runs first, so with closeOnConfirm the dialog closes even when there
        // is no conversation.
        super.onDeleteConfirmed(ignored);
        if (conversation == null) {
            return;
        }

        // The results are ignored, and the analytics events below are sent whatever the outcome.
        ChatService.getInstance().deleteConversation(conversation.getConversation(),
                getActivity().hashCode(), new ResultCallback<Conversation>() {
                    @Override
                    public void onResult(final Conversation result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }
        );
        AnalyticsTracker.getInstance().trackEvent("CHAT_MSG_DELETE");
        AnalyticsHelper.getInstance().logEvent("CHAT_MSG_DELETE");
        IUser iUser = conversation.getUser();
        // Without a user, only the ChatService deletion is requested.
        if (null == iUser) {
            return;
        }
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
