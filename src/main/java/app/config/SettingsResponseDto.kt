/*
 * Serializable wrapper whose settings field holds the decoded remote configuration.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
data class SettingsResponseDto(
    val settings: RemoteConfig
)
