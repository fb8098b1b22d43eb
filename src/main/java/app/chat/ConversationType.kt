/*
 * Two chat kinds, each serialized under the wire name its SerialName gives.
 */
package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType {
    @SerialName("personal")
    PERSONAL,

    @SerialName("sdkGroup")
    GROUP
}
