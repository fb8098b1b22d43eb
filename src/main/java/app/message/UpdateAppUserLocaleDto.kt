/*
 * Serializable request body that carries a single locale string.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAppUserLocaleDto(
	val locale: String
)
