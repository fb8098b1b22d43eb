package cool.monkey.android.mvp.monkeychat;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

/**
 * Text-chat matching for the waiting page: asks the server for a match, checks it again when the
 * page's delay runs out, and cancels it when the page pauses or goes away. A reply that carries a
 * conversation is the match.
 */
public class MonkeyChatMatchPresenter implements BasePresenter {

    private MonkeyChatMatchView view;
    private final String source;
    private boolean matching;

    public MonkeyChatMatchPresenter(MonkeyChatMatchView view, String source) {
        this.view = view;
        this.source = source;
    }

    public void startMatching() {
        matching = true;
        ApiEndpointClient.getApiService().startMonkeyChatMatch(source).enqueue(new MatchCallback(false));
    }

    /**
     * The page's wait ran out: ask whether the match was made meanwhile.
     */
    public void onMatchFound() {
        if (!matching) {
            return;
        }
        ApiEndpointClient.getApiService().getMonkeyChatMatch().enqueue(new MatchCallback(true));
    }

    public void pauseMatching() {
        if (!matching) {
            return;
        }
        cancelMatch();
        if (view != null) {
            view.onMatchCanceled();
        }
    }

    public void release() {
        if (matching) {
            cancelMatch();
        }
        view = null;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    private void cancelMatch() {
        matching = false;
        ApiEndpointClient.getApiService().cancelMonkeyChatMatch()
                .enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    private class MatchCallback extends ApiEndpointClient.MonkeyCallback<ApiResponse2<Conversation>> {

        private final boolean check;

        MatchCallback(boolean check) {
            this.check = check;
        }

        @Override
        public void onResponseSuccess(Call<ApiResponse2<Conversation>> call, ApiResponse2<Conversation> response) {
            // A reply after a pause or release changes nothing.
            if (!matching || view == null) {
                return;
            }
            if (response == null || !response.isSuccess()) {
                matching = false;
                view.onMatchFailed();
                return;
            }
            Conversation conversation = response.getData();
            if (conversation != null) {
                matching = false;
                view.openConversation(new MatchedUserEvent(conversation.getConversationId(), conversation.getChatUserId()));
            } else if (check) {
                view.scheduleMatchCheck();
            } else {
                view.onWaitingStarted();
            }
        }

        @Override
        public void onResponseFail(Call<ApiResponse2<Conversation>> call, Throwable t) {
            if (!matching || view == null) {
                return;
            }
            matching = false;
            view.onMatchFailed();
        }
    }
}
