/*
 * Serializable campaign record that carries only an identifier string.
 */
package app.caldavel

import kotlinx.serialization.Serializable

@Serializable
data class CaldaVelCampaign(
    val id: String
)
