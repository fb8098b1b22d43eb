/*
 * Plain data: an integration id and two conversation-related Boolean flags.
 */
package app.chat

data class Integration(
    val id: String,
    val canUserCreateMoreConversations: Boolean,
    val canUserSeeConversationList: Boolean,
)
