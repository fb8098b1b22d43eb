package cool.monkey.android.service.state.chat;

/**
 * Entry points of the global chat state: each enter method sends one event to the state machine,
 * getState reads the current state, and listeners hear every state entered and left.
 */
public interface ChatStateApi {

    void enterIdle();

    void enterRinging();

    void enterMatched();

    void enterRvc();

    void enterBusy();

    void enterConnecting();

    void enterEnding();

    ChatStateMachine.ChatState getState();

    void enterWaiting();

    void enterTalking();

    void enterLeaving();

    void enterStandby();

    void enterResumed();

    void addListener(ChatStateListener listener);

    void enterFinished();

    void enterMuted();

    void enterCountdown();

    void enterVideo();

    void enterTimeout();

    void enterError();

    void reset();

    void resume();

    void pause();

    void enterReconnect();

    /**
     * One enter and one exit callback for each state of the machine.
     */
    interface ChatStateListener {

        void onEnterInitial();

        void onExitInitial();

        void onEnterRealConnect();

        void onExitRealConnect();

        void onEnterQueueActive();

        void onExitQueueActive();

        void onEnterQueueWaiting();

        void onExitQueueWaiting();

        void onEnterHangupNear();

        void onExitHangupNear();

        void onEnterHangup();

        void onExitHangup();

        void onEnterMatchSuccess();

        void onExitMatchSuccess();

        void onEnterCameraBlocked();

        void onExitCameraBlocked();

        void onEnterCameraPending();

        void onExitCameraPending();

        void onEnterVideoReady();

        void onExitVideoReady();

        void onEnterRotating();

        void onExitRotating();

        void onEnterStreaming();

        void onExitStreaming();

        void onEnterPreview();

        void onExitPreview();
    }

    /**
     * Told after the state changes and after the state is reset.
     */
    interface Callback {

        void onStateChanged();

        void onReset();
    }
}
