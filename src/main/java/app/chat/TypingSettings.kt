/*
 * Serializable single-flag holder; @SerialName fixes its serialized type name independently of the
 * Kotlin class name.
 */
package app.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("i6.O")
data class TypingSettings(
    val enabled: Boolean
)
