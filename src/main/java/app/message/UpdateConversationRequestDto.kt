/*
 * Serializable conversation update; metadata is optional, and its Any values need a contextual
 * serializer registered at runtime.
 */
package app.message

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class UpdateConversationRequestDto(val client: Client, val metadata: Map<String, @Contextual Any>? = null)
