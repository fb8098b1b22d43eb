/*
 * Progress of loading the extension content, stored in contentState. New states start at IDLE.
 */
package app.chat.extension

enum class LoadState {
    IDLE,
    LOADING,
    FAILED,
    SUCCESS,
}
