/*
 * Serializable user merge data holding the surviving app user and a reason string.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class UserMergeDataDTO(val survivingAppUser: SurvivingAppUserDTO, val reason: String)
