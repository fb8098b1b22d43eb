/*
 * Serializable holder of one settings URL, stored under the key settings_url.
 */
package app.channel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("y5.a")
data class ChannelKeyFields(
    @SerialName("settings_url")
    val settingsUrl: String,
) {
    companion object
}
