/*
 * Activity event whose role, type and data must be present in the JSON, while appUserId is
 * optional.
 */
package app.realtime

import kotlinx.serialization.Serializable

@Serializable
data class WsActivityEventDto(
    val role: String,
    val type: String,
    val appUserId: String? = null,
    val data: WsActivityEventDataDto
)
