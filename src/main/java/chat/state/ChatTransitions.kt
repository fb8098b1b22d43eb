/*
 * Defines the transition table: reduce picks a per-state reducer through dispatchReduce. When that
 * reducer has no answer, reduce retries the intent on the parent given by nextState. Done and
 * Stopped sit under Ready, and Ready, Pending, Waiting and Closed sit under Completed, so
 * Completed's branches act as shared fallbacks. Each reducer returns a Transition2 naming the next
 * state, possibly with a follow-up intent that ChatStateMachine.dispatch feeds back in.
 */
package chat.state

/**
 * Transition table for the chat state machine.
 * An intent that a state does not handle is tried on its parent state (see [nextState]).
 */
fun reduce(state: State2, intent: ChatIntent): Transition2 {
    // Local branches win, so a child can override its parent: Done maps ResetIntent to Retry,
    // where Completed would give Initial.
    val localResult = dispatchReduce(state, intent)
    if (localResult.handled) return localResult

    // Top-level states have no parent, so an intent they do not list stays unhandled and dispatch
    // stops there.
    val embeddedTarget = nextState(state) ?: return Transition2.unhandled(state)
    val embeddedResult = reduce(embeddedTarget, intent)
    // If no ancestor handles the intent, the result names the original state, not the parent.
    if (!embeddedResult.handled) return Transition2.unhandled(state)
    // A parent that answers with itself leaves the child in place. Example, Pending + ErrorIntent:
    // reduceConnecting has no branch, and reduceIdle answers handled(Completed). Since that is the
    // parent, the result stays Pending.
    val nextState = if (embeddedResult.next !== embeddedTarget) embeddedResult.next else state
    // Any other parent target replaces the state and carries the parent's follow-up intent.
    // Example, Done + CloseIntent: the intent falls through Ready to Completed, whose reducer
    // targets Initial, and Initial is returned at each level.
    return Transition2(nextState, true, embeddedResult.defer)
}

/**
 * Parent state used as fallback, or null for a top-level state.
 */
fun nextState(state: State2): State2? {
    // The chains are Done or Stopped to Ready to Completed, and Pending, Waiting or Closed to
    // Completed. Completed maps to null, so every chain ends.
    return when (state) {
        State2.Pending -> State2.Completed
        State2.Waiting -> State2.Completed
        State2.Closed -> State2.Completed
        State2.Ready -> State2.Completed
        State2.Done -> State2.Ready
        State2.Stopped -> State2.Ready
        else -> null
    }
}

/**
 * The state followed by all of its parents.
 */
fun pathFrom(state: State2): List<State2> {
    // Example: pathFrom(Done) is [Done, Ready, Completed], while a top-level state such as Initial
    // gives a one-item list.
    val path = ArrayList<State2>()
    var current: State2? = state
    while (current != null) {
        path.add(current)
        current = nextState(current)
    }
    return path
}

private fun dispatchReduce(state: State2, intent: ChatIntent): Transition2 {
    // The reducer names do not match the state names, and this when is the only link between them.
    // Since it has no else branch, a new State2 case must be mapped here before the code compiles.
    return when (state) {
        State2.Initial -> reduceOffline(intent)
        State2.Running -> reduceClosing(intent)
        State2.Paused -> reduceStale(intent)
        State2.Failed -> reduceBusy(intent)
        State2.Retry -> reduceFinished(intent)
        State2.Cancelled -> reduceDone(intent)
        State2.Completed -> reduceIdle(intent)
        State2.Pending -> reduceConnecting(intent)
        State2.Waiting -> reducePaused(intent)
        State2.Closed -> reduceFailed(intent)
        State2.Ready -> reduceReady(intent)
        State2.Done -> reduceActive(intent)
        State2.Stopped -> reduceWaiting(intent)
    }
}

/**
 * Initial has no parent, so dispatch drops any intent not listed here, StartIntent included.
 */
private fun reduceOffline(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.CloseIntent,
        ChatIntent.LeaveIntent,
        ChatIntent.SubmitIntent -> Transition2.handled(State2.Initial)

        ChatIntent.SendIntent -> Transition2.deferred(State2.Retry)

        ChatIntent.OpenIntent -> Transition2.deferred(State2.Failed)

        ChatIntent.DeclineIntent,
        ChatIntent.LoadIntent -> Transition2.deferred(State2.Paused)

        else -> Transition2.unhandled(State2.Initial)
    }
}

private fun reduceClosing(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.CloseIntent,
        ChatIntent.LeaveIntent,
        ChatIntent.ResetIntent -> Transition2.deferred(State2.Initial)

        // JoinIntent names Running itself, so dispatch sees no change and sends no notification.
        ChatIntent.JoinIntent -> Transition2.deferred(State2.Running)

        ChatIntent.SendIntent -> Transition2.deferred(State2.Retry)

        else -> Transition2.unhandled(State2.Running)
    }
}

private fun reduceDone(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.CloseIntent,
        ChatIntent.LeaveIntent,
        ChatIntent.ResetIntent -> Transition2.deferred(State2.Initial)

        // Cancelled keeps itself for AcceptIntent and for the intents at the end of this when,
        // while StartIntent moves to Completed.
        ChatIntent.AcceptIntent -> Transition2.handled(State2.Cancelled)

        ChatIntent.StartIntent -> Transition2.deferred(State2.Completed)

        ChatIntent.TimeoutIntent -> Transition2.deferred(State2.Failed)

        ChatIntent.SubmitIntent,
        ChatIntent.SendIntent -> Transition2.deferred(State2.Retry)

        ChatIntent.LoadIntent -> Transition2.deferred(State2.Paused)

        ChatIntent.ErrorIntent, ChatIntent.ConfirmIntent, ChatIntent.DismissIntent,
        ChatIntent.StopIntent -> Transition2.handled(State2.Cancelled)

        else -> Transition2.unhandled(State2.Cancelled)
    }
}

private fun reduceBusy(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.CloseIntent,
        ChatIntent.LeaveIntent,
        ChatIntent.ResetIntent -> Transition2.deferred(State2.Initial)

        ChatIntent.LoadIntent -> Transition2.deferred(State2.Paused)

        ChatIntent.RetryIntent -> Transition2.deferred(State2.Cancelled)

        ChatIntent.SkipIntent -> Transition2.deferred(State2.Retry)

        else -> Transition2.unhandled(State2.Failed)
    }
}

private fun reducePaused(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.ConfirmIntent,
        ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        // StopIntent keeps Waiting, the other listed intents leave, and anything else falls back
        // to Completed.
        ChatIntent.StopIntent -> Transition2.handled(State2.Waiting)

        // Two-step transition: dispatch moves to Pending with ResumeIntent as the follow-up, then
        // runs Pending + ResumeIntent, which reduceConnecting sends to Closed. Observers see
        // Waiting to Pending, then Pending to Closed.
        ChatIntent.StartIntent -> Transition2.deferred(State2.Pending, ChatIntent.ResumeIntent)

        ChatIntent.PauseIntent -> Transition2.deferred(State2.Closed)

        ChatIntent.ResumeIntent -> Transition2.deferred(State2.Closed)

        else -> Transition2.unhandled(State2.Waiting)
    }
}

private fun reduceReady(intent: ChatIntent): Transition2 {
    return when (intent) {
        // These four keep Ready, shadowing Completed's StartIntent and StopIntent branches for
        // Ready itself.
        ChatIntent.StartIntent, ChatIntent.StopIntent, ChatIntent.ResumeIntent,
        ChatIntent.PauseIntent -> Transition2.handled(State2.Ready)

        ChatIntent.TimeoutIntent, ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        // RetryIntent and CancelIntent move down into Ready's children, Done and Stopped.
        ChatIntent.RetryIntent -> Transition2.deferred(State2.Done)

        ChatIntent.CancelIntent -> Transition2.deferred(State2.Stopped)

        else -> Transition2.unhandled(State2.Ready)
    }
}

private fun reduceActive(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.StartIntent, ChatIntent.StopIntent, ChatIntent.ResumeIntent,
        ChatIntent.PauseIntent -> Transition2.handled(State2.Done)

        // ResetIntent goes to Retry here, overriding the Initial that Completed would give.
        ChatIntent.ResetIntent, ChatIntent.TimeoutIntent,
        ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        else -> Transition2.unhandled(State2.Done)
    }
}

private fun reduceFailed(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.StartIntent, ChatIntent.StopIntent,
        ChatIntent.ResumeIntent -> Transition2.handled(State2.Closed)

        ChatIntent.PauseIntent -> Transition2.deferred(State2.Ready)

        ChatIntent.ResetIntent, ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        else -> Transition2.unhandled(State2.Closed)
    }
}

private fun reduceConnecting(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.DismissIntent, ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        // StartIntent keeps Pending, so it never reaches Completed's own StartIntent branch.
        ChatIntent.StartIntent -> Transition2.handled(State2.Pending)

        ChatIntent.StopIntent, ChatIntent.ResumeIntent -> Transition2.deferred(State2.Closed)

        else -> Transition2.unhandled(State2.Pending)
    }
}

private fun reduceFinished(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.CloseIntent, ChatIntent.LeaveIntent, ChatIntent.ResetIntent -> Transition2.deferred(State2.Initial)
        ChatIntent.SubmitIntent -> Transition2.handled(State2.Retry)
        ChatIntent.SendIntent, ChatIntent.OpenIntent -> Transition2.deferred(State2.Failed)
        ChatIntent.AcceptIntent -> Transition2.handled(State2.Retry)
        ChatIntent.ErrorIntent -> Transition2.deferred(State2.Completed)

        ChatIntent.DeclineIntent, ChatIntent.LoadIntent -> Transition2.deferred(State2.Paused)

        ChatIntent.JoinIntent -> Transition2.deferred(State2.Running)

        else -> Transition2.unhandled(State2.Retry)
    }
}

private fun reduceWaiting(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.StartIntent, ChatIntent.StopIntent, ChatIntent.ResumeIntent,
        ChatIntent.PauseIntent -> Transition2.handled(State2.Stopped)

        // Same fallbacks as Done: ResetIntent goes to Retry instead of through Ready to
        // Completed's Initial.
        ChatIntent.ResetIntent, ChatIntent.TimeoutIntent,
        ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        else -> Transition2.unhandled(State2.Stopped)
    }
}

private fun reduceIdle(intent: ChatIntent): Transition2 {
    // These branches are also the fallback for every state whose chain ends at Completed.
    return when (intent) {
        ChatIntent.CloseIntent, ChatIntent.LeaveIntent, ChatIntent.ResetIntent -> Transition2.deferred(State2.Initial)

        ChatIntent.TimeoutIntent -> Transition2.deferred(State2.Failed)

        // Self-targets: for a child reached through fallback, reduce keeps the child instead of
        // Completed.
        ChatIntent.ErrorIntent -> Transition2.handled(State2.Completed)

        ChatIntent.SubmitIntent, ChatIntent.SendIntent, ChatIntent.ConfirmIntent,
        ChatIntent.DismissIntent, ChatIntent.FinishIntent -> Transition2.deferred(State2.Retry)

        ChatIntent.StartIntent -> Transition2.handled(State2.Completed)

        ChatIntent.StopIntent -> Transition2.deferred(State2.Waiting)

        else -> Transition2.unhandled(State2.Completed)
    }
}

private fun reduceStale(intent: ChatIntent): Transition2 {
    return when (intent) {
        ChatIntent.CloseIntent,
        ChatIntent.LeaveIntent,
        ChatIntent.ResetIntent -> Transition2.deferred(State2.Initial)

        // SendIntent moves Paused to Running, while Initial, Running and Cancelled send it to
        // Retry.
        ChatIntent.JoinIntent, ChatIntent.SendIntent -> Transition2.deferred(State2.Running)

        ChatIntent.AckIntent -> Transition2.deferred(State2.Retry)

        else -> Transition2.unhandled(State2.Paused)
    }
}
