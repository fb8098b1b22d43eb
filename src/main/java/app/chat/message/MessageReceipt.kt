/*
 * Holds a receipt label, which by default has no icon and no animation.
 */
package app.chat.message

public data class MessageReceipt(
    val label: String,
    val icon: ReceiptIcon = ReceiptIcon.NO_ICON,
    val shouldAnimateReceipt: Boolean = false
)
