/*
 * Lists every intent the chat state machine accepts. Each is a stateless singleton, so the
 * reducers in ChatTransitions match them by identity in when branches. An intent that a state's
 * reducer does not list falls back to the state's parent, or is dropped.
 */
package chat.state

/**
 * Intent dispatched to the chat state machine.
 */
sealed interface ChatIntent {
    object StartIntent : ChatIntent

    object StopIntent : ChatIntent

    object ResetIntent : ChatIntent

    object PauseIntent : ChatIntent

    object ResumeIntent : ChatIntent

    object RetryIntent : ChatIntent

    object CancelIntent : ChatIntent

    object FinishIntent : ChatIntent

    object TimeoutIntent : ChatIntent

    object SkipIntent : ChatIntent

    object AcceptIntent : ChatIntent

    object DeclineIntent : ChatIntent

    object ErrorIntent : ChatIntent

    object CloseIntent : ChatIntent

    object OpenIntent : ChatIntent

    object SubmitIntent : ChatIntent

    object RefreshIntent : ChatIntent

    object DismissIntent : ChatIntent

    object ConfirmIntent : ChatIntent

    object LoadIntent : ChatIntent

    object SendIntent : ChatIntent

    object AckIntent : ChatIntent

    object JoinIntent : ChatIntent

    object LeaveIntent : ChatIntent
}
