/*
 * Names chat activity kinds, each tied to its wire type string.
 */
package app.chat

enum class ActivityType(val type: String) {
    TYPING_START("typing:start"),
    TYPING_STOP("typing:stop"),
    CONVERSATION_READ("conversation:read"),
}
