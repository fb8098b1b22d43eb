/*
 * Serializable settings payload with a single boolean enabled flag.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class TypingSettingsDto(val enabled: Boolean)
