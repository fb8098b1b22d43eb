/*
 * Serializable page holding a list of conversations plus a hasMore flag.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsPagination(
    val conversations: List<Conversation>,
    val hasMore: Boolean,
)
