/*
 * Serializable request body that pairs an author with a postback payload.
 */
package app.message

import app.chat.Author
import kotlinx.serialization.Serializable

@Serializable
data class SendPostbackRequestDto(
	val author: Author,
	val postback: PostbackDto
)
