/*
 * Serializable response body that holds the list of messages returned from a send.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class SendMessageResponseDto(
	val messages: List<ApiMessage>
)
