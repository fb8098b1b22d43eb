/*
 * Lists where a receipt sits: inbound, outbound stages, failure, or none.
 */
package messagereceipt

enum class MessageReceiptPosition {
    INBOUND,
    INBOUND_FAILED,
    OUTBOUND_SENDING,
    OUTBOUND_SENT,
    OUTBOUND_FAILED,
    NONE
}
