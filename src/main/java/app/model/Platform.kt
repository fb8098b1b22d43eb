/*
 * Target platforms, each read and written as a lowercase JSON string: "android", "ios" or "web".
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Platform {
    @SerialName("android")
    ANDROID,
    @SerialName("ios")
    IOS,
    @SerialName("web")
    WEB
}
