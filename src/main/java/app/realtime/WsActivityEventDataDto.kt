/*
 * Nested activity event details, where every field defaults to null so missing JSON keys still
 * decode.
 */
package app.realtime

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WsActivityEventDataDto(
    @SerialName("name")
    val name: String? = null,
    @SerialName("avatarUrl")
    val avatarUrl: String? = null,
    @SerialName("lastRead")
    val lastRead: Double? = null
)
