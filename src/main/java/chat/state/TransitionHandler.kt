package chat.state

/**
 * Abstract base class for handling transition callbacks in a state machine.
 *
 * This class receives transition notifications from the state machine and dispatches
 * them to appropriate enter/exit handler methods based on the state type.
 */
abstract class TransitionHandler : ChatStateMachine.Observer2 {

    /**
     * Called when transitioning to the Initial state.
     */
    abstract fun enterInitial()

    /**
     * Called when exiting the Initial state.
     */
    abstract fun exitInitial()

    /**
     * Called when transitioning to the Running state.
     */
    abstract fun enterRunning()

    /**
     * Called when exiting the Running state.
     */
    open fun exitRunning() {}

    /**
     * Called when transitioning to the Paused state.
     */
    open fun enterPaused() {}

    /**
     * Called when exiting the Paused state.
     */
    open fun exitPaused() {}

    /**
     * Called when transitioning to the Stopped state.
     */
    abstract fun enterStopped()

    /**
     * Called when exiting the Stopped state.
     */
    abstract fun exitStopped()

    /**
     * Called when transitioning to the Retry state.
     */
    abstract fun enterRetry()

    /**
     * Called when exiting the Retry state.
     */
    abstract fun exitRetry()

    /**
     * Called when transitioning to the Failed state.
     */
    abstract fun enterFailed()

    /**
     * Called when exiting the Failed state.
     */
    abstract fun exitFailed()

    /**
     * Called when transitioning to the Cancelled state.
     */
    abstract fun enterCancelled()

    /**
     * Called when exiting the Cancelled state.
     */
    abstract fun exitCancelled()

    /**
     * Called when transitioning to the Completed state.
     */
    abstract fun enterCompleted()

    /**
     * Called when exiting the Completed state.
     */
    abstract fun exitCompleted()

    /**
     * Called when transitioning to the Pending state.
     */
    abstract fun enterPending()

    /**
     * Called when exiting the Pending state.
     */
    abstract fun exitPending()

    /**
     * Called when transitioning to the Waiting state.
     */
    abstract fun enterWaiting()

    /**
     * Called when exiting the Waiting state.
     */
    abstract fun exitWaiting()

    /**
     * Called when transitioning to the Ready state.
     */
    open fun enterReady() {}

    /**
     * Called when exiting the Ready state.
     */
    open fun exitReady() {}

    /**
     * Called when transitioning to the Done state.
     */
    open fun enterDone() {}

    /**
     * Called when exiting the Done state.
     */
    open fun exitDone() {}

    /**
     * Called when transitioning to the Closed state.
     */
    abstract fun enterClosed()

    /**
     * Called when exiting the Closed state.
     */
    abstract fun exitClosed()

    /**
     * This `when` is exhaustive over the sealed State2, so a new subtype without a branch here
     * fails to compile. Exiting Running, Paused, Ready or Done defaults to an empty hook.
     */
    private fun dispatchExit(state: State2) = when (state) {
        is State2.Initial -> exitInitial()
        is State2.Running -> exitRunning()
        is State2.Paused -> exitPaused()
        is State2.Stopped -> exitStopped()
        is State2.Retry -> exitRetry()
        is State2.Failed -> exitFailed()
        is State2.Cancelled -> exitCancelled()
        is State2.Completed -> exitCompleted()
        is State2.Pending -> exitPending()
        is State2.Waiting -> exitWaiting()
        is State2.Ready -> exitReady()
        is State2.Done -> exitDone()
        is State2.Closed -> exitClosed()
    }

    /**
     * Kept parallel with dispatchExit; add a new state to both. Entering Paused, Ready or Done
     * defaults to an empty hook, so subclasses need not override them.
     */
    private fun dispatchEnter(state: State2) = when (state) {
        is State2.Initial -> enterInitial()
        is State2.Running -> enterRunning()
        is State2.Paused -> enterPaused()
        is State2.Stopped -> enterStopped()
        is State2.Retry -> enterRetry()
        is State2.Failed -> enterFailed()
        is State2.Cancelled -> enterCancelled()
        is State2.Completed -> enterCompleted()
        is State2.Pending -> enterPending()
        is State2.Waiting -> enterWaiting()
        is State2.Ready -> enterReady()
        is State2.Done -> enterDone()
        is State2.Closed -> enterClosed()
    }

    /**
     * Called by the state machine when a transition occurs.
     *
     * @param from The source state.
     * @param to The destination state.
     * @param exits List of states that were exited during the transition.
     * @param enters List of states that were entered during the transition.
     */
    final override fun onTransition(from: State2, to: State2, exits: List<State2>, enters: List<State2>) {
        // All exits run before any enter, each in the order its list gives. The method is final,
        // so subclasses cannot change this order.
        exits.forEach { dispatchExit(it) }
        // When the enter list comes from findPath, it is already reversed against the path of
        // `to`, so its states are entered in that reversed order.
        enters.forEach { dispatchEnter(it) }
    }
}
