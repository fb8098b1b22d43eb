/*
 * Singleton that routes chat-state calls to one of two lazily created services, a one-person one
 * and a two-person one, chosen by an integer chat mode. Nearly every IChatStateService method
 * forwards to getCurrentService(), which picks the service by the mode read under lock. activate()
 * and release() bracket a session: until activate, startMatch is ignored and mode changes neither
 * reset a service nor notify the listener. Changing mode while active resets the service being
 * left and tells the mode listener which mode was entered.
 */
package cool.monkey.android.service.state.chat;

import android.util.Log;

public class ChatStateServiceManager implements IChatStateService {

    /**
     * Guards chatMode only; the service fields are created under the class monitor instead.
     */
    private final Object lock = new Object();
    private static ChatStateServiceManager instance = null;

    private IChatStateService onePService;
    private IChatStateService twoPService;
    /**
     * Set by activate and cleared by release; gates startMatch and the side effects of
     * setChatMode.
     */
    private volatile boolean started = false;

    /**
     * -1 means no mode chosen; since only 1 maps to the two-person service, both -1 and 0 route to
     * the one-person service.
     */
    private int chatMode = -1;
    private OnChatModeChangeListener modeChangeListener;

    public interface OnChatModeChangeListener {
        void onOnePEnter();
        void onTwoPEnter();
    }

    public static ChatStateServiceManager getInstance() {
        if (instance == null) {
            synchronized (ChatStateServiceManager.class) {
                if (instance == null) {
                    instance = new ChatStateServiceManager();
                }
            }
        }
        return instance;
    }

    private ChatStateServiceManager() {
    }

    public void setModeChangeListener(OnChatModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    /**
     * Any value other than 1, e.g. -1 or 0, yields the one-person service, creating it on first
     * use.
     */
    public IChatStateService getServiceForMode(int chatMode) {
        if (chatMode == 1) {
            return getTwoPService();
        }
        return getOnePService();
    }

    @Override
    public void startMatch() {
        // Match starts are dropped silently before activate() or after release(); every other
        // event still reaches the service.
        if (!started) {
            return;
        }
        getCurrentService().startMatch();
    }

    @Override
    public void stopMatch() {
        getCurrentService().stopMatch();
    }

    @Override
    public void reset() {
        getCurrentService().reset();
    }

    @Override
    public void receiveMatch() {
        getCurrentService().receiveMatch();
    }

    @Override
    public void connectPair() {
        getCurrentService().connectPair();
    }

    @Override
    public void triggerError() {
        getCurrentService().triggerError();
    }

    @Override
    public void connectSuccess() {
        getCurrentService().connectSuccess();
    }

    @Override
    public void pauseMatch() {
        getCurrentService().pauseMatch();
    }

    @Override
    public void finishChat() {
        getCurrentService().finishChat();
    }

    @Override
    public void report() {
        getCurrentService().report();
    }

    @Override
    public void acceptByMySelf() {
        getCurrentService().acceptByMySelf();
    }

    @Override
    public void skipByMyself() {
        getCurrentService().skipByMyself();
    }

    @Override
    public void addTime() {
        getCurrentService().addTime();
    }

    @Override
    public void skipByOther() {
        getCurrentService().skipByOther();
    }

    @Override
    public void acceptByOther() {
        getCurrentService().acceptByOther();
    }

    @Override
    public void connectFail() {
        getCurrentService().connectFail();
    }

    @Override
    public void resume() {
        getCurrentService().resume();
    }

    @Override
    public void pause() {
        getCurrentService().pause();
    }

    @Override
    public void registerStateListener(OnStateChangeListener listener) {
        // Only the current mode's service gets the listener, so after a mode switch it does not
        // hear the other service's changes.
        getCurrentService().registerStateListener(listener);
    }

    @Override
    public void removeStateListener(OnStateChangeListener listener) {
        // Reads the fields directly so that removal never creates a service.
        if (onePService != null) {
            onePService.removeStateListener(listener);
        }
        if (twoPService != null) {
            twoPService.removeStateListener(listener);
        }
    }

    @Override
    public OnePChatStateService.StateInfo getState() {
        return getCurrentService().getState();
    }

    public boolean isInActiveChat() {
        // True when the current service reports state 10, 2 or 4.
        OnePChatStateService.StateInfo s = getState();
        return s.isState(10)
                || s.isState(2)
                || s.isState(4);
    }

    public boolean isPairing() {
        return getState().isState(11);
    }

    public void activate() {
        // If a mode was chosen before activation, the other mode's service is reset here, because
        // setChatMode skipped that step while inactive.
        started = true;
        if (getChatMode() != -1) {
            resetServiceForMode(getChatMode());
        }
    }

    @Override
    public void release() {
        started = false;
        // Mode goes back to -1, so the next setChatMode(0) or setChatMode(1) counts as a change;
        // both services are released and dropped, to be recreated on next access.
        synchronized (lock) { chatMode = -1; }
        if (onePService != null) {
            onePService.release();
            onePService = null;
        }
        if (twoPService != null) {
            twoPService.release();
            twoPService = null;
        }
    }

    public boolean isOnePMode() {
        synchronized (lock) { return chatMode == 0; }
    }

    public boolean isTwoPMode() {
        synchronized (lock) { return chatMode == 1; }
    }

    public int getChatMode() {
        synchronized (lock) { return chatMode; }
    }

    /**
     * Returns false and does nothing more when the mode is unchanged; e.g. mode 0 then
     * setChatMode(1) stores 1 and, if started, resets the one-person service and calls
     * onTwoPEnter.
     */
    public boolean setChatMode(int chatMode) {
        synchronized (lock) {
            Log.i("ChatStateServiceManager", "Request change chat Mode: " + this.chatMode + " -> " + chatMode);
            if (this.chatMode == chatMode) { return false; }
            this.chatMode = chatMode;
        }
        // The lock is already released here, so the reset and the listener callback run outside it
        // and may call back into this manager.
        if (started) {
            resetServiceForMode(chatMode);
            if (modeChangeListener != null) {
                if (isOnePMode()) {
                    modeChangeListener.onOnePEnter();
                } else {
                    modeChangeListener.onTwoPEnter();
                }
            }
        }
        return true;
    }

    public IChatStateService getCurrentService() {
        synchronized (lock) {
            return getServiceForMode(chatMode);
        }
    }

    /**
     * Double-checked lazy creation on the class monitor: the local copy saves a second field read,
     * and the inner check stops two threads from each creating a service.
     */
    public IChatStateService getOnePService() {
        IChatStateService service = onePService;
        if (service == null) {
            synchronized (ChatStateServiceManager.class) {
                service = onePService;
                if (service == null) {
                    service = new OnePChatStateService("ChatStateService1P");
                    onePService = service;
                }
            }
        }
        return service;
    }

    public IChatStateService getTwoPService() {
        IChatStateService service = twoPService;
        if (service == null) {
            synchronized (ChatStateServiceManager.class) {
                service = twoPService;
                if (service == null) {
                    service = new TwoPChatStateService("ChatStateService2P");
                    twoPService = service;
                }
            }
        }
        return service;
    }

    // Resets the service that does not belong to the given mode.
    private void resetServiceForMode(int chatMode) {
        if (chatMode != 1) {
            if (twoPService != null) { twoPService.reset(); }
        } else {
            if (onePService != null) { onePService.reset(); }
        }
    }
}
