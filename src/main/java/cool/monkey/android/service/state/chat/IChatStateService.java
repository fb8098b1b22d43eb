/*
 * Contract shared by the one- and two-person chat state services and the manager that fronts them:
 * event methods drive transitions, getState reports the current state, and registered listeners
 * hear an enter and exit callback for each state. Two abstract adapters supply empty defaults so
 * listeners override only the callbacks they need.
 */
package cool.monkey.android.service.state.chat;

public interface IChatStateService extends ChatEvent, ChatState {

    void acceptByMySelf();

    void acceptByOther();

    void addTime();

    void connectFail();

    void connectPair();

    void connectSuccess();

    void finishChat();

    void pause();

    void pauseMatch();

    void receiveMatch();

    void report();

    void reset();

    void resume();

    void skipByMyself();

    void skipByOther();

    void startMatch();

    void stopMatch();

    void triggerError();

    /**
     * In ChatStateServiceManager this also clears the chat mode and drops both services.
     */
    void release();

    void registerStateListener(OnStateChangeListener listener);

    void removeStateListener(OnStateChangeListener listener);

    /**
     * Both services report through the StateInfo type nested in OnePChatStateService.
     */
    OnePChatStateService.StateInfo getState();

    /**
     * Empty bodies for the eight pair-phase callbacks only; still abstract because the rest of
     * OnStateChangeListener is left open.
     */
    abstract class PairStateAdapter implements OnStateChangeListener {

        @Override
        public void onPairConnectingEnter() {}

        @Override
        public void onPairConnectingExit() {}

        @Override
        public void onPairConnectedEnter() {}

        @Override
        public void onPairConnectedExit() {}

        @Override
        public void onReconnectingEnter() {}

        @Override
        public void onReconnectingExit() {}

        @Override
        public void onPairAcceptedEnter() {}

        @Override
        public void onPairAcceptedExit() {}
    }

    /**
     * Adds empty chat-phase callbacks on top of PairStateAdapter; onIdleEnter and onIdleExit stay
     * abstract, so every concrete subclass must implement those two.
     */
    abstract class ChatStateAdapter extends PairStateAdapter {
        @Override
        public void onMatchingEnter() {}

        @Override
        public void onMatchingExit() {}

        @Override
        public void onMatchingPauseEnter() {}

        @Override
        public void onMatchingPauseExit() {}

        @Override
        public void onMatchReceivedEnter() {}

        @Override
        public void onMatchReceivedExit() {}

        @Override
        public void onConnectingEnter() {}

        @Override
        public void onConnectingExit() {}

        @Override
        public void onConnectedEnter() {}

        @Override
        public void onConnectedExit() {}

        @Override
        public void onAcceptByMyselfEnter() {}

        @Override
        public void onAcceptByMyselfExit() {}

        @Override
        public void onAcceptByOtherEnter() {}

        @Override
        public void onAcceptByOtherExit() {}
    }

    /**
     * Each state has an Enter and an Exit callback, paired by name.
     */
    interface OnStateChangeListener {

        void onPairConnectingEnter();
        void onPairConnectingExit();

        void onPairConnectedEnter();
        void onPairConnectedExit();

        void onReconnectingEnter();
        void onReconnectingExit();

        void onPairAcceptedEnter();
        void onPairAcceptedExit();

        void onIdleEnter();
        void onIdleExit();

        void onMatchingEnter();
        void onMatchingExit();

        void onMatchingPauseEnter();
        void onMatchingPauseExit();

        void onMatchReceivedEnter();
        void onMatchReceivedExit();

        void onConnectingEnter();
        void onConnectingExit();

        void onConnectedEnter();
        void onConnectedExit();

        void onAcceptByMyselfEnter();
        void onAcceptByMyselfExit();

        void onAcceptByOtherEnter();
        void onAcceptByOtherExit();
    }
}
