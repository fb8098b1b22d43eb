/*
 * Pairs an integration id with its Platform as one serializable record.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class Integration (
        val id: String,
        val type: Platform
)
