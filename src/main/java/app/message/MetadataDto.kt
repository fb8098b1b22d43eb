/*
 * Serializable wrapper around a string-keyed map whose values need a contextual serializer at
 * runtime.
 */
package app.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MetadataDto(
    val metadata: Map<String, @Contextual Any>,
)
