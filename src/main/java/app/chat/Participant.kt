/*
 * Serializable participant state; the nullable last-read timestamp needs a contextual
 * LocalDateTime serializer registered in the serializers module.
 */
package app.chat

import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Participant(
    val id: String,
    val userId: String,
    val unreadCount: Int,
    val lastRead: @Contextual LocalDateTime?,
)
