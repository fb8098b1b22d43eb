/*
 * Lists the icons a message receipt can show, including no icon.
 */
package app.chat.message

public enum class ReceiptIcon {
    NO_ICON, TAIL_SENDING, TAIL_SENT, FAILED,
}
