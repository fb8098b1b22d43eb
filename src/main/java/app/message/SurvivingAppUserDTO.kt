/*
 * Serializable record whose id property maps to and from the JSON key _id, alongside a userId
 * string.
 */
package app.message

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SurvivingAppUserDTO(
	@SerialName("_id")
	val id: String,
	val userId: String
)
