/*
 * Serializable record holding a name and a label, both required.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class SendFieldSelectDto(
    val name: String,
    val label: String,
)
