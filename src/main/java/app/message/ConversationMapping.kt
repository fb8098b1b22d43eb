/*
 * Builds pagination state from a conversations list response by converting each conversation to an
 * entry relative to the current user, keeping the hasMore flag.
 */
package app.message

import app.chat.ConversationsPagination
import app.chat.toConversation
import app.chat.toConversationEntry

fun ConversationsResponseDto.toConversationsState(
    currentUserId: String,
): ConversationsPagination =
    ConversationsPagination(
        conversations = conversations.map { it.toConversation(currentUserId).toConversationEntry() },
        hasMore = conversationsPagination.hasMore,
    )
