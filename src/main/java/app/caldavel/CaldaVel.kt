/*
 * Serializable message that pairs one author with its text content.
 */
package app.caldavel

import kotlinx.serialization.Serializable

@Serializable
data class CaldaVel(
    val author: CaldaVelAuthor,
    val content: CaldaVelContent
)
