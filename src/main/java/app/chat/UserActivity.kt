/*
 * Active or idle status, serialized as "active" and "idle".
 */
package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserActivity {
    @SerialName("active")
    ACTIVE,

    @SerialName("idle")
    IDLE;
}
