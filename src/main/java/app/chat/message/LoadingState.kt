/*
 * Enumerates three loading states: in progress, failed, or none.
 */
package app.chat.message

public enum class LoadingState {
    LOADING,
    FAILED,
    NONE
}
