/*
 * Describes a message author; omitted fields give a new random user id, the USER role, no subtypes
 * and an empty name.
 */
package app.chat

import java.util.UUID
import kotlinx.serialization.Serializable

@Serializable
data class Author(
    val userId: String = UUID.randomUUID().toString(),
    val type: ParticipantRole = ParticipantRole.USER,
    val subtypes: List<AuthorSubtype> = emptyList(),
    val displayName: String = "",
    val avatarUrl: String? = null,
)
