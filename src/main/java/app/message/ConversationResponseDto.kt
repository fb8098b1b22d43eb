/*
 * Serializable payload for one conversation with its users, where messages and hasPrevious may be
 * null.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class ConversationResponseDto(
    val conversation: ConversationDto,
    val messages: List<ApiMessage>?,
    val hasPrevious: Boolean?,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>,
)
