/*
 * Serializable request body for logout that wraps a single Client value.
 */
package app.logout

import app.message.Client
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("f6.b")
internal data class LogoutRequestBody(
    val client: Client,
)
