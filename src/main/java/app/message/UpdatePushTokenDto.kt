/*
 * Serializable push token update whose token and integration id may both be null.
 */
package app.message

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePushTokenDto(val pushNotificationToken: String?, val integrationId: String?)
