/*
 * Wraps an inner chat.state.ChatStateMachine and passes its transitions on to registered
 * ChatStateListener objects. Each public enter*, resume and reset call turns into one dispatched
 * ChatIntent, and pause turns into two. The observer registered in the constructor hands the
 * entered and exited State2 lists to notifyTransitions, which maps each state to one listener
 * method. getState wraps the inner machine's current state in a fresh ChatState whose code is the
 * state's id. Listeners sit in a list guarded by its own monitor, and clearAndStop empties that
 * list and then resets the inner machine.
 */
package cool.monkey.android.service.state.chat;

import chat.state.ChatIntent;
import chat.state.State2;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 对外状态机：仅负责把 {@link State2} 这套“全局会话状态”通过 Action API 暴露出来，
 * 并不直接执行播放/业务逻辑。
 *
 * <p>实现方式：内部持有 {@link chat.state.ChatStateMachine}（调用向状态机），并注册一个 observer，
 * 把状态变化回调转换为对外的 {@link ChatStateApi.ChatStateListener} 进入/退出事件。</p>
 */
public class ChatStateMachine implements ChatStateApi {

    /**
     * 轻量状态描述对象：携带 {@link State2} 与 int code，提供比较工具方法。
     */
    public static final class ChatState {
        @NonNull
        public final State2 state;
        /**
         * Taken from state.getId() and the only field used by equals, hashCode and the
         * isAbove/isBelow/matches tests.
         */
        public final int code;
        /** The phase's name, for logs. */
        public final String name;

        private ChatState(@NonNull State2 state) {
            this.state = state;
            this.code = state.getId();
            this.name = state.getClass().getSimpleName();
        }

        // 以下为语义比较工具方法：用于把“状态码”转换为可读的业务判断
        public boolean isAbove(int threshold) {
            // Strict comparison: a code equal to the threshold is neither above nor below it, so
            // code 10 gives false for both isAbove(10) and isBelow(10).
            return code > threshold;
        }

        public boolean isBelow(int threshold) {
            return code < threshold;
        }

        public boolean matches(int expect) {
            return code == expect;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ChatState.class != o.getClass()) return false;
            ChatState baseState = (ChatState) o;
            // Two ChatState values are equal whenever their codes match, even if they wrap
            // different State2 objects or carry different names.
            return code == baseState.code;
        }

        @Override
        public int hashCode() {
            return Objects.hash(code);
        }

        @Override
        public String toString() {
            return "BaseChatState{" + state.getClass().getSimpleName() + ", code=" + code + '}';
        }

        /**
         * Builds a new object on every call, and getState relies on it, so compare results with
         * equals rather than ==.
         */
        static ChatState of(@NonNull State2 state) {
            return new ChatState(state);
        }
    }

    /**
     * Every method that reads or changes this list holds its monitor; the initial capacity is 1.
     */
    private final List<ChatStateListener> listeners = new ArrayList<>(1);

    private final String tag;
    private final chat.state.ChatStateMachine stateMachine;

    public ChatStateMachine(String tag) {
        this.tag = tag;
        stateMachine = new chat.state.ChatStateMachine(tag);
        // The observer gives (before, after, exit, enter), but notifyTransitions takes the entered
        // list first, so the lambda swaps the last two; before and after are not used.
        stateMachine.addObserver((before, after, exit, enter) -> notifyTransitions(enter, exit));
    }

    /**
     * 获取监听器快照：避免 UI/外部回调在通知时修改集合导致并发异常。
     *
     * <p>这里使用“复制一份再遍历”的方式保证线程安全与稳定性。</p>
     */
    private List<ChatStateListener> snapshotListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * 状态变化回调转发：把状态机回调转换为监听器接口方法。
     *
     * <p>说明：先对每个新进入状态遍历调用 enter*，再对每个退出状态遍历调用 exit*。</p>
     */
    private void notifyTransitions(List<? extends State2> entered,
                                   List<? extends State2> exited) {
        // A transition that reports no states, or one with no registered listeners, returns before
        // any callback runs.
        if (entered.isEmpty() && exited.isEmpty()) {
            return;
        }
        // Callbacks run over the copy outside the lock, so a listener that adds or removes
        // listeners during a callback does not change who is told in this round.
        List<ChatStateListener> snapshot = snapshotListeners();
        if (snapshot.isEmpty()) {
            return;
        }
        // Worked case: moving from Paused to Running calls onEnterRealConnect on each listener,
        // and only then onExitQueueActive on each.
        for (State2 state : entered) {
            for (ChatStateListener listener : snapshot) {
                notifyEnter(listener, state);
            }
        }
        for (State2 state : exited) {
            for (ChatStateListener listener : snapshot) {
                notifyExit(listener, state);
            }
        }
    }

    /**
     * Matches by identity against each State2 singleton and stops at the first match; a state not
     * listed produces no callback. The listener method names differ from the State2 names, so this
     * table is the only link between them, e.g. Stopped leads to onExitQueueWaiting.
     */
    private static void notifyExit(ChatStateListener listener, State2 state) {
        if (state == State2.Initial.INSTANCE) {
            listener.onExitInitial();
            return;
        }
        if (state == State2.Running.INSTANCE) {
            listener.onExitRealConnect();
            return;
        }
        if (state == State2.Paused.INSTANCE) {
            listener.onExitQueueActive();
            return;
        }
        if (state == State2.Stopped.INSTANCE) {
            listener.onExitQueueWaiting();
            return;
        }
        if (state == State2.Retry.INSTANCE) {
            listener.onExitHangupNear();
            return;
        }
        if (state == State2.Failed.INSTANCE) {
            listener.onExitHangup();
            return;
        }
        if (state == State2.Cancelled.INSTANCE) {
            listener.onExitMatchSuccess();
            return;
        }
        if (state == State2.Completed.INSTANCE) {
            listener.onExitCameraBlocked();
            return;
        }
        if (state == State2.Pending.INSTANCE) {
            listener.onExitCameraPending();
            return;
        }
        if (state == State2.Waiting.INSTANCE) {
            listener.onExitVideoReady();
            return;
        }
        if (state == State2.Closed.INSTANCE) {
            listener.onExitRotating();
            return;
        }
        if (state == State2.Ready.INSTANCE) {
            listener.onExitStreaming();
            return;
        }
        if (state == State2.Done.INSTANCE) {
            listener.onExitPreview();
            return;
        }
    }

    /**
     * Uses the same state-to-method pairing as notifyExit, so a change to one table needs the same
     * change in the other to keep enter and exit events paired.
     */
    private static void notifyEnter(ChatStateListener listener, State2 state) {
        if (state == State2.Initial.INSTANCE) {
            listener.onEnterInitial();
            return;
        }
        if (state == State2.Running.INSTANCE) {
            listener.onEnterRealConnect();
            return;
        }
        if (state == State2.Paused.INSTANCE) {
            listener.onEnterQueueActive();
            return;
        }
        if (state == State2.Stopped.INSTANCE) {
            listener.onEnterQueueWaiting();
            return;
        }
        if (state == State2.Retry.INSTANCE) {
            listener.onEnterHangupNear();
            return;
        }
        if (state == State2.Failed.INSTANCE) {
            listener.onEnterHangup();
            return;
        }
        if (state == State2.Cancelled.INSTANCE) {
            listener.onEnterMatchSuccess();
            return;
        }
        if (state == State2.Completed.INSTANCE) {
            listener.onEnterCameraBlocked();
            return;
        }
        if (state == State2.Pending.INSTANCE) {
            listener.onEnterCameraPending();
            return;
        }
        if (state == State2.Waiting.INSTANCE) {
            listener.onEnterVideoReady();
            return;
        }
        if (state == State2.Closed.INSTANCE) {
            listener.onEnterRotating();
            return;
        }
        if (state == State2.Ready.INSTANCE) {
            listener.onEnterStreaming();
            return;
        }
        if (state == State2.Done.INSTANCE) {
            listener.onEnterPreview();
        }
    }

    public void removeListener(ChatStateListener listener) {
        synchronized (listeners) {
            // Removal uses equals; a listener that is not registered is simply ignored.
            listeners.remove(listener);
        }
    }

    @Override
    public void enterIdle() {
        // Each enter* method sends one intent and nothing else. Whether the state changes, and so
        // whether listeners are told, is decided by the inner machine and reported back through
        // the observer.
        stateMachine.dispatch(ChatIntent.SendIntent.INSTANCE);
    }

    @Override
    public void enterRinging() {
        stateMachine.dispatch(ChatIntent.RetryIntent.INSTANCE);
    }

    @Override
    public void enterMatched() {
        //向意图状态机发起 StopIntent
        stateMachine.dispatch(ChatIntent.StopIntent.INSTANCE);
    }

    @Override
    public void enterRvc() {
        // 向意图状态机发起 JoinIntent
        stateMachine.dispatch(ChatIntent.JoinIntent.INSTANCE);
    }

    @Override
    public void enterBusy() {
        stateMachine.dispatch(ChatIntent.OpenIntent.INSTANCE);
    }

    @Override
    public void enterConnecting() {
        stateMachine.dispatch(ChatIntent.StartIntent.INSTANCE);
    }

    @Override
    public void enterEnding() {
        stateMachine.dispatch(ChatIntent.AckIntent.INSTANCE);
    }

    @Override
    public void enterWaiting() {
        stateMachine.dispatch(ChatIntent.DismissIntent.INSTANCE);
    }

    @Override
    public void enterTalking() {
        stateMachine.dispatch(ChatIntent.DeclineIntent.INSTANCE);
    }

    @Override
    public void enterLeaving() {
        stateMachine.dispatch(ChatIntent.PauseIntent.INSTANCE);
    }

    @Override
    public void enterStandby() {
        stateMachine.dispatch(ChatIntent.FinishIntent.INSTANCE);
    }

    @Override
    public void enterResumed() {
        stateMachine.dispatch(ChatIntent.TimeoutIntent.INSTANCE);
    }


    @Override
    public void enterFinished() {
        stateMachine.dispatch(ChatIntent.ResetIntent.INSTANCE);
    }

    @Override
    public void enterMuted() {
        stateMachine.dispatch(ChatIntent.ConfirmIntent.INSTANCE);
    }

    @Override
    public void enterCountdown() {
        stateMachine.dispatch(ChatIntent.AcceptIntent.INSTANCE);
    }

    @Override
    public void pause() {
        // Dispatches AcceptIntent through enterCountdown and then SkipIntent as two separate
        // dispatches. Listeners can therefore get two rounds of callbacks, the AcceptIntent round
        // first.
        enterCountdown();
        stateMachine.dispatch(ChatIntent.SkipIntent.INSTANCE);
    }

    @Override
    public void enterVideo() {
        stateMachine.dispatch(ChatIntent.LoadIntent.INSTANCE);
    }

    @Override
    public void enterError() {
        stateMachine.dispatch(ChatIntent.ErrorIntent.INSTANCE);
    }

    @Override
    public void reset() {
        stateMachine.dispatch(ChatIntent.CloseIntent.INSTANCE);
    }

    @Override
    public void resume() {
        stateMachine.dispatch(ChatIntent.RefreshIntent.INSTANCE);
    }

    @Override
    public void enterTimeout() {
        stateMachine.dispatch(ChatIntent.LeaveIntent.INSTANCE);
    }

    @Override
    public void enterReconnect() {
        stateMachine.dispatch(ChatIntent.CancelIntent.INSTANCE);
    }

    @Override
    public void addListener(ChatStateListener listener) {
        synchronized (listeners) {
            // Null and already registered (equal) listeners are skipped, so the list holds each
            // listener once.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public chat.state.ChatStateMachine getStateMachine() {
        // Hands out the inner machine itself, not a copy.
        return stateMachine;
    }

    @Override
    public ChatState getState() {
        // Each call wraps the current inner state in a new ChatState, so two reads taken around a
        // transition can differ.
        return ChatState.of(stateMachine.getCurrentState());
    }

    /**
     * 清空监听器并重置内部状态机。
     */
    public void clearAndStop() {
        // Listeners are cleared before the reset. If the reset reports a transition,
        // notifyTransitions finds an empty snapshot and no listener hears it.
        synchronized (listeners) {
            listeners.clear();
        }
        stateMachine.reset();
    }
}
