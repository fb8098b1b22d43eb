/*
 * Serializable top-level payload of a decoded token: one campaign and its messages.
 */
package app.caldavel

import kotlinx.serialization.Serializable

@Serializable
data class CaldaVelResponse(
    val campaign: CaldaVelCampaign,
    val messages: List<CaldaVel>
)
