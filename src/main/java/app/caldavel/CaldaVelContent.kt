/*
 * Serializable content record that holds the plain text of one message.
 */
package app.caldavel

import kotlinx.serialization.Serializable

@Serializable
data class CaldaVelContent(
    val text: String
)
