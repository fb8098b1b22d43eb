/*
 * Lists the two kinds of divider that can appear between messages.
 */
package app.chat.message

public enum class DividerType {
    NewMessagesDivider,
    TimeStampDivider,
}
