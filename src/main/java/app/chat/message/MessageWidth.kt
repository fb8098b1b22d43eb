/*
 * Selects whether a message is laid out at normal or full width.
 */
package app.chat.message

enum class MessageWidth {
    NORMAL,
    FULL_WIDTH,
}
