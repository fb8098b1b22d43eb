/*
 * Serializable geographic point that holds latitude and longitude as doubles.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesDto(
    val lat: Double,
    val long: Double,
)
