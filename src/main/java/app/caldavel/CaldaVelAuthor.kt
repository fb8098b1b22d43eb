/*
 * Serializable author record that holds only the author's display name.
 */
package app.caldavel

import kotlinx.serialization.Serializable

@Serializable
data class CaldaVelAuthor(
    val displayName: String
)
