/*
 * Pagination flag for conversation lists, where hasMore becomes false when the field is absent.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class ConversationsPaginationDto(
    val hasMore: Boolean = false,
)
