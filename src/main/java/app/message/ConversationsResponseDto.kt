/*
 * Serializable conversations list payload, of which toConversationsState reads only conversations
 * and conversationsPagination.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsResponseDto(
    val settings: SettingsDto,
    val conversations: List<ConversationDto>,
    val conversationsPagination: ConversationsPaginationDto,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>,
)
