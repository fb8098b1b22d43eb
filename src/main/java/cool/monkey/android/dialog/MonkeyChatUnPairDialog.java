/*
 * Asks the user to confirm unpairing from one user. The caller must call setUser before the view
 * is created, and may also set a conversation and an UnpairListener. Tapping the right button
 * sends a status update for that user's id and removes the conversation locally. Only a successful
 * response notifies the listener and reports the unpair to stats.
 */
package cool.monkey.android.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cool.monkey.android.R;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.service.chat.ChatMessageManager;
import cool.monkey.android.service.chat.ConversationService;
import cool.monkey.android.stats.MatchStatsReporter;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

public class MonkeyChatUnPairDialog extends CommitDialog {
    private IUser user;
    private RichConversation conversation;

    /**
     * Must be set before the right button is tapped to hear about the result; a null listener is
     * skipped in the success callback.
     */
    public void setUnpairListener(UnpairListener unpairListener) {
        this.unpairListener = unpairListener;
    }

    private UnpairListener unpairListener;

    /**
     * Only handed back to the listener on success. The request and the local delete use the user's
     * id instead.
     */
    public void setConversation(RichConversation conversation) {
        this.conversation = conversation;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Both the message text and the right-click request read the user, so a missing user fails
        // here, at view creation.
        if (null == user) {
            throw new IllegalStateException("Please specify user to unpair with.");
        }
        setMessage(getString(R.string.dialog_unpair_message, user.getFirstName()));
        setLeftButtonTextRes(R.string.cancel);
        setRightButtonTextRes(R.string.dialog_unpair_positive);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onRightClick(View view) {
        super.onRightClick(view);

        // status 6 marks the conversation as unpaired
        ApiEndpointClient.getApiService().updateConversationStatus(user.getUserId(), 6)
                .enqueue(new ApiEndpointClient.MonkeyCallback<Conversation>() {
                    // Failures are ignored, and the local delete below is issued whatever the
                    // outcome.
                    @Override
                    public void onResponseFail(Call<Conversation> call, Throwable t) {

                    }

                    @Override
                    public void onResponseSuccess(Call<Conversation> call, Conversation data) {
                        if (null != unpairListener) {
                            unpairListener.onUnpaired(conversation);
                        }
                        // True when the local message store holds at least one message for the
                        // returned conversation id and the current user id; a count of 0 reports
                        // an unpair with no chat.
                        boolean hasChat = ChatMessageManager.getInstance().getMessageStore().countMessages(
                                data.getConversationId(),
                                CurrentUserManager.getInstance().getUserId()) > 0;
                        MatchStatsReporter.trackUnpair(user, hasChat);
                    }
                });
        // This runs as soon as the request is queued, not when it succeeds, so the local unpair
        // (the conversation leaves the local list) happens even if the server call fails.
        ConversationService.getInstance().deleteConversationByUid(user.getUserId());
    }

    public interface UnpairListener {
        void onUnpaired(RichConversation conversation);
    }
}
