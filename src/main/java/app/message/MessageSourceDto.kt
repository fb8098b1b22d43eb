/*
 * Serializable origin of a message: a required type plus an optional id and session id.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class MessageSourceDto(
    val id: String?,
    val type: String,
    val sessionId: String?,
)
