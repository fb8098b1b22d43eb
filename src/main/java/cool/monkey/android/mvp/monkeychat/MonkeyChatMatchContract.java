package cool.monkey.android.mvp.monkeychat;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;

/**
 * Monkeychat match view&presenter definition.
 */
public interface MonkeyChatMatchContract {
    /**
     * Match user and conversation entity.
     */
    class MatchData {
        /**
         * Fields are final and set only by the constructor, so a MatchData never changes once
         * built. Null arguments are stored as given, with no check.
         */
        public final Conversation conversation;
        public final IUser user;
        public final long timestamp;

        public MatchData(Conversation conversation, IUser user, long timestamp) {
            this.conversation = conversation;
            this.user = user;
            this.timestamp = timestamp;
        }

        /**
         * Returns the same reference as the public user field. Conversation and timestamp have no
         * getters and are read straight from their fields.
         */
        public IUser getUser() {
            return user;
        }
    }

    /**
     * Match presenter instance.
     */
    interface Presenter extends BasePresenter {
        /**
         * Detach the default monkey chat view.
         */
        void onDestroyView();

        /**
         * Start or resume matching process.
         */
        void startMatch();

        /**
         * Stop matching process and goto idle state.
         */
        void stopMatch();

        /**
         * Pause the matching process.
         */
        void pauseMatch();

        /**
         * Return monkey chat current ui state.
         *
         * @return the state.
         */
        int getState();
    }

    /**
     * MonkeyChat match view instance.
     */
    interface View extends BaseView {
        /**
         * Change UI to match started state or dismiss the loading page.
         */
        void onMatchStarted();

        /**
         * Change UI to match stopped state.
         */
        void onMatchStopped();

        /**
         * Change UI to match paused state and enable user waiting.
         */
        void onMatchPaused();

        /**
         * Callback when match request has returned success.
         */
        void onMatchRequestSuccess();

        /**
         * Callback when new match data received(usually a new conversation item).
         *
         * @param data match data
         */
        void onMatchReceived(MatchData data);

        /**
         * Return match user timed out.
         *
         * @return true if timeout
         */
        boolean isMatchTimeOut();
    }
}
