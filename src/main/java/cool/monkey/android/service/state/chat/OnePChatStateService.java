/*
 * Turns the events of a match into enter calls on the shared ChatStateService singleton, and lets
 * outside listeners hear that machine's states under match names by wrapping each one in a
 * StateAdapter. Several events send the same machine event, so the state alone does not tell which
 * of them happened. A map from each outside listener to its adapter lets a later removal hand the
 * machine the very adapter object it was given. The machine is looked up on every call, so a
 * subclass that overrides an event still drives the same state.
 */
package cool.monkey.android.service.state.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Chat events of a one-person match, sent as the matching enter calls of the global
 * {@link ChatStateService}. Listeners hear the states under their match names.
 */
public class OnePChatStateService implements IChatStateService {

    /**
     * The state code at the time it was read.
     */
    public static class StateInfo {
        public final int code;

        public StateInfo(int code) {
            this.code = code;
        }

        public boolean isState(int expect) {
            // Compares against the code taken when this object was built, not against the
            // machine's current state.
            return code == expect;
        }
    }

    private final String tag;
    /**
     * Key is the caller's listener and value is the adapter registered with the machine; the map
     * is locked on itself for every read and write.
     */
    private final Map<OnStateChangeListener, ChatStateApi.ChatStateListener> listeners = new HashMap<>();

    public OnePChatStateService(String tag) {
        this.tag = tag;
    }

    /**
     * Protected so a subclass can send its own events to the same machine; the instance is fetched
     * on each call, not kept.
     */
    protected ChatStateService service() {
        return ChatStateService.getInstance();
    }

    @Override
    public void acceptByMySelf() {
        service().enterConnecting();
    }

    @Override
    public void acceptByOther() {
        service().enterMatched();
    }

    /**
     * A match has no extra time to add; the state stays.
     */
    @Override
    public void addTime() {
    }

    @Override
    public void connectFail() {
        // connectFail, finishChat and stopMatch all send enterFinished, so listeners see one
        // finished state for all three.
        service().enterFinished();
    }

    @Override
    public void connectPair() {
        service().enterRvc();
    }

    @Override
    public void connectSuccess() {
        service().enterLeaving();
    }

    @Override
    public void finishChat() {
        service().enterFinished();
    }

    @Override
    public void pause() {
        // pause and pauseMatch both pause the whole machine in the same way.
        service().pause();
    }

    @Override
    public void pauseMatch() {
        service().pause();
    }

    @Override
    public void receiveMatch() {
        service().enterRinging();
    }

    /**
     * A report keeps the call going; the state stays.
     */
    @Override
    public void report() {
    }

    @Override
    public void reset() {
        service().reset();
    }

    @Override
    public void resume() {
        service().resume();
    }

    @Override
    public void skipByMyself() {
        // Skipping by either side sends the same enterResumed event.
        service().enterResumed();
    }

    @Override
    public void skipByOther() {
        service().enterResumed();
    }

    @Override
    public void startMatch() {
        service().enterBusy();
    }

    @Override
    public void stopMatch() {
        service().enterFinished();
    }

    @Override
    public void triggerError() {
        service().enterError();
    }

    @Override
    public void release() {
        synchronized (listeners) {
            // Detaches every adapter this instance added while holding the lock.
            for (ChatStateApi.ChatStateListener listener : listeners.values()) {
                service().removeListener(listener);
            }
            // Clearing lets the same listeners be registered again after release.
            listeners.clear();
        }
    }

    @Override
    public void registerStateListener(OnStateChangeListener listener) {
        // The adapter is built before the check, so a null or repeated listener just discards it.
        ChatStateApi.ChatStateListener adapter = new StateAdapter(listener);
        synchronized (listeners) {
            // A null listener or one already in the map is ignored, so registering twice gives one
            // set of callbacks, not two.
            if (listener == null || listeners.containsKey(listener)) {
                return;
            }
            listeners.put(listener, adapter);
        }
        // Added to the machine after the lock is released; the map entry already exists at this
        // point.
        service().addListener(adapter);
    }

    @Override
    public void removeStateListener(OnStateChangeListener listener) {
        ChatStateApi.ChatStateListener adapter;
        synchronized (listeners) {
            adapter = listeners.remove(listener);
        }
        // A null, unknown or already removed listener finds no adapter, and nothing is sent to the
        // machine.
        if (adapter != null) {
            service().removeListener(adapter);
        }
    }

    @Override
    public StateInfo getState() {
        // Copies the current code into a new object on each call, so the result does not follow
        // later state changes.
        return new StateInfo(service().getState().code);
    }

    @Override
    public String toString() {
        // The tag is used only here.
        return tag;
    }

    /**
     * Names each state of the machine after its place in a match: 0 idle, 6 pair connecting, 8
     * reconnecting, 9 matching paused, 10 matching, 11 match received, 12 accepted by me, 13
     * accepted by the other, 14 connecting, 15 connected, 16 pair connected, 17 pair accepted.
     */
    private static final class StateAdapter implements ChatStateApi.ChatStateListener {
        private final OnStateChangeListener listener;

        StateAdapter(OnStateChangeListener listener) {
            this.listener = listener;
        }

        /**
         * Every callback forwards at once on the thread that calls it; this class takes no lock
         * and does no thread switch.
         */
        @Override public void onEnterInitial() { listener.onIdleEnter(); }
        @Override public void onExitInitial() { listener.onIdleExit(); }
        @Override public void onEnterRealConnect() { listener.onPairConnectingEnter(); }
        @Override public void onExitRealConnect() { listener.onPairConnectingExit(); }
        /**
         * Entering or leaving the queue-active state reaches no outside listener.
         */
        @Override public void onEnterQueueActive() { }
        @Override public void onExitQueueActive() { }
        @Override public void onEnterQueueWaiting() { listener.onReconnectingEnter(); }
        @Override public void onExitQueueWaiting() { listener.onReconnectingExit(); }
        @Override public void onEnterHangupNear() { listener.onMatchingPauseEnter(); }
        @Override public void onExitHangupNear() { listener.onMatchingPauseExit(); }
        @Override public void onEnterHangup() { listener.onMatchingEnter(); }
        @Override public void onExitHangup() { listener.onMatchingExit(); }
        @Override public void onEnterMatchSuccess() { listener.onMatchReceivedEnter(); }
        @Override public void onExitMatchSuccess() { listener.onMatchReceivedExit(); }
        @Override public void onEnterCameraBlocked() { listener.onAcceptByMyselfEnter(); }
        @Override public void onExitCameraBlocked() { listener.onAcceptByMyselfExit(); }
        @Override public void onEnterCameraPending() { listener.onAcceptByOtherEnter(); }
        @Override public void onExitCameraPending() { listener.onAcceptByOtherExit(); }
        @Override public void onEnterVideoReady() { listener.onConnectingEnter(); }
        @Override public void onExitVideoReady() { listener.onConnectingExit(); }
        @Override public void onEnterRotating() { listener.onConnectedEnter(); }
        @Override public void onExitRotating() { listener.onConnectedExit(); }
        @Override public void onEnterStreaming() { listener.onPairConnectedEnter(); }
        @Override public void onExitStreaming() { listener.onPairConnectedExit(); }
        @Override public void onEnterPreview() { listener.onPairAcceptedEnter(); }
        @Override public void onExitPreview() { listener.onPairAcceptedExit(); }
    }
}
