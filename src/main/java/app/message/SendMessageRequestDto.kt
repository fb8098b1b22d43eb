/*
 * Serializable request body that pairs a message's author with its content.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageRequestDto(
	val author: Author,
	val message: MessageContent
)
