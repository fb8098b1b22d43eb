/*
 * Conversation payload where JSON key _id maps to id and both fields default to null.
 */
package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WsConversationDto(
    @SerialName("_id")
    val id: String? = null,
    val appMakerLastRead: Double? = null
)
