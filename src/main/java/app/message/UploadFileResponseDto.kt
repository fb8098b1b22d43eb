/*
 * Serializable upload response whose only field is a message identifier.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class UploadFileResponseDto(val messageId: String)
