/*
 * Holds one process-wide ChatStateService that lazily creates a ChatStateMachine and forwards its
 * ChatStateApi calls to it. Query helpers read the current code through getState and compare it
 * with fixed numbers. enterIdle is dropped until enable() is called. disable() stops and discards
 * the machine, so the next call builds a fresh one without the old listeners. reset also tells
 * each registered Callback once the machine has reset.
 */
package cool.monkey.android.service.state.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天全局状态单例：统一持有 {@link ChatStateMachine} 并对外提供进入入口与辅助判定方法。
 */
public class ChatStateService implements ChatStateApi {

    private static ChatStateService instance;

    /**
     * Null until first use and again after disable. Each method reads it once into a local, so a
     * concurrent disable cannot null it between the check and the call.
     */
    private volatile ChatStateMachine machine;

    // 控制 enterIdle() 是否向状态机下发事件；默认禁用
    private volatile boolean active = false;

    /**
     * Told after each reset; a callback may remove itself while it is told.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private ChatStateService() {
    }

    /**
     * Created with double-checked locking on the class monitor, the same monitor that guards
     * machine creation in getOrCreateMachine.
     */
    public static ChatStateService getInstance() {
        if (instance == null) {
            synchronized (ChatStateService.class) {
                if (instance == null) {
                    instance = new ChatStateService();
                }
            }
        }
        return instance;
    }

    /**
     * 状态码是否大于 0。
     */
    public boolean isSessionStarted() {
        // Every read helper creates the machine if none exists, because getState goes through
        // getOrCreateMachine.
        ChatStateMachine.ChatState state = getState();
        return state.isAbove(0);
    }

    /**
     * 状态码是否大于 10。
     */
    public boolean isPastRinging() {
        ChatStateMachine.ChatState state = getState();
        return state.isAbove(10);
    }

    /**
     * 状态码是否小于 15。
     */
    public boolean isBelowTalking() {
        ChatStateMachine.ChatState state = getState();
        return state.isBelow(15);
    }

    /**
     * 是否处于 RVC 状态（code=15）。
     */
    public boolean isRvcState() {
        return getState().matches(15);
    }

    /**
     * code=16 的辅助判定。
     */
    public boolean isCode16() {
        return getState().matches(16);
    }

    /**
     * code=17 的辅助判定。
     */
    public boolean isCode17() {
        return getState().matches(17);
    }

    /**
     * code=14 的辅助判定。
     */
    public boolean isCode14() {
        return getState().matches(14);
    }

    /**
     * 同 {@link #isCode14()}：code=14 的辅助判定。
     */
    public boolean isCode14Check() {
        return getState().matches(14);
    }

    public boolean isCode0() {
        return getState().matches(0);
    }

    public boolean isCode10() {
        return getState().matches(10);
    }

    /**
     * 已废弃：始终返回 true。
     */
    @Deprecated
    public boolean isLegacyAllowed() {
        return true;
    }

    public boolean isCode9() {
        return getState().matches(9);
    }

    public boolean isCode8() {
        return getState().matches(8);
    }

    /**
     * 已废弃：始终返回 false。
     */
    @Deprecated
    public boolean isLegacyBlocked() {
        return false;
    }

    /**
     * 已废弃：始终返回 false。
     */
    @Deprecated
    public boolean isLegacyDenied() {
        return false;
    }

    /**
     * 允许 enterIdle() 下发事件。
     */
    public void enable() {
        active = true;
    }

    /**
     * 停止 ChatState 服务并清理状态机。
     */
    public void disable() {
        // active is cleared first so enterIdle stops dispatching. The machine is then stripped of
        // its listeners, reset and dropped, so listeners must register again once a later call
        // recreates it.
        active = false;
        ChatStateMachine current = this.machine;
        if (current != null) {
            current.clearAndStop();
            this.machine = null;
        }
    }

    public void removeListener(ChatStateListener listener) {
        ChatStateMachine current = this.machine;
        // Unlike most methods here it does not create a machine, so removing a listener when none
        // exists does nothing.
        if (current != null) {
            current.removeListener(listener);
        }
    }

    @Override
    public void enterIdle() {
        // Only this entry checks active; every other enter* dispatches whether or not enable() was
        // called.
        if (!active) {
            return;
        }
        getOrCreateMachine().enterIdle();
    }

    @Override
    public void enterRinging() {
        getOrCreateMachine().enterRinging();
    }

    @Override
    public void enterMatched() {
        getOrCreateMachine().enterMatched();
    }

    @Override
    public void enterRvc() {
        getOrCreateMachine().enterRvc();
    }

    @Override
    public void enterBusy() {
        getOrCreateMachine().enterBusy();
    }

    @Override
    public void enterConnecting() {
        getOrCreateMachine().enterConnecting();
    }

    @Override
    public void enterEnding() {
        getOrCreateMachine().enterEnding();
    }

    @Override
    public ChatStateMachine.ChatState getState() {
        return getOrCreateMachine().getState();
    }

    @Override
    public void enterWaiting() {
        getOrCreateMachine().enterWaiting();
    }

    @Override
    public void enterTalking() {
        getOrCreateMachine().enterTalking();
    }

    @Override
    public void enterLeaving() {
        getOrCreateMachine().enterLeaving();
    }

    @Override
    public void enterStandby() {
        getOrCreateMachine().enterStandby();
    }

    @Override
    public void enterResumed() {
        getOrCreateMachine().enterResumed();
    }


    @Override
    public void addListener(ChatStateListener listener) {
        getOrCreateMachine().addListener(listener);
    }

    @Override
    public void enterFinished() {
        getOrCreateMachine().enterFinished();
    }

    @Override
    public void enterMuted() {
        getOrCreateMachine().enterMuted();
    }

    @Override
    public void enterCountdown() {
        getOrCreateMachine().enterCountdown();
    }

    @Override
    public void enterVideo() {
        getOrCreateMachine().enterVideo();
    }

    @Override
    public void enterTimeout() {
        getOrCreateMachine().enterTimeout();
    }

    @Override
    public void enterError() {
        getOrCreateMachine().enterError();
    }

    @Override
    public void reset() {
        // Callbacks run after the machine's reset, in the order they were added, on the caller's
        // thread.
        getOrCreateMachine().reset();
        for (Callback callback : callbacks) {
            callback.onReset();
        }
    }

    public void addCallback(Callback callback) {
        // Null and callbacks already in the list (by equals) are not added.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void resume() {
        getOrCreateMachine().resume();
    }

    @Override
    public void pause() {
        getOrCreateMachine().pause();
    }

    @Override
    public void enterReconnect() {
        getOrCreateMachine().enterReconnect();
    }

    /**
     * From a received match until the call connects (codes 11 to 14).
     */
    public boolean isPairingState() {
        // Code 12 gives true, since 12 > 10 and 12 < 15; code 10 fails the first test and code 15
        // fails the second.
        return isPastRinging() && isBelowTalking();
    }

    /**
     * In a call (code 15 and above).
     */
    public boolean isCalling() {
        // isAbove is strict, so the bound 14 makes code 15 the lowest code that counts as calling.
        return getState().isAbove(14);
    }

    public String getSquadStatus() {
        return getStateLabel();
    }

    public boolean isBusy() {
        // True when the code is 0, 10 or 9, and false for every other code.
        return isCode0() || isCode10() || isCode9();
    }

    public String getRvcLabel() {
        // Returns "rvc" only for code 15 and "free" for any other code; getStateLabel gives the
        // same answer.
        return isRvcState() ? "rvc" : "free";
    }

    public String getStateLabel() {
        return isRvcState() ? "rvc" : "free";
    }

    public chat.state.ChatStateMachine getStateMachine() {
        // The cast holds because getOrCreateMachine only ever stores a ChatStateMachine; calling
        // this also creates the machine if needed.
        return ((ChatStateMachine) getOrCreateMachine()).getStateMachine();
    }

    /**
     * 获取或创建 {@link ChatStateMachine}（双重检查锁）。
     */
    public ChatStateApi getOrCreateMachine() {
        // Reads the volatile field once, then checks again under the class lock so that two racing
        // callers end up sharing one machine.
        ChatStateMachine current = machine;
        if (current == null) {
            synchronized (ChatStateService.class) {
                current = machine;
                if (current == null) {
                    current = new ChatStateMachine("ChatStateService1P");
                    machine = current;
                }
            }
        }
        return current;
    }
}
