package app.chat.model

/**
 * Enum representing the direction/ownership of a message.
 *
 * This indicates who sent the message:
 * - INBOUND: Message from another person
 * - OUTBOUND: Message from yourself
 */
enum class MessageDirection {
	/**
	 * Incoming message from another person in the conversation.
	 */
	INBOUND,

	/**
	 * Outgoing message sent by yourself.
	 */
	OUTBOUND
}
