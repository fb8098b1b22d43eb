/*
 * Serializable message item with a title, actions, and optional description, size, media and
 * free-form metadata fields.
 */
package app.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Encoding or decoding the metadata values needs a contextual serializer for them registered in
 * the serializers module.
 */
@Serializable
data class MessageItemDto(
    val title: String,
    val description: String?,
    val actions: List<ApiMessageAction>,
    val size: String?,
    val metadata: Map<String, @Contextual Any>?,
    val mediaUrl: String?,
    val mediaType: String?,
)
