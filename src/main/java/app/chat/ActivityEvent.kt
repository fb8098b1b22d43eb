/*
 * Carries one realtime chat activity in a conversation, with optional user, role and read-time
 * details.
 */
package app.chat

import java.time.LocalDateTime

data class ActivityEvent(
    val conversationId: String,
    val activityData: ActivityType?,
    val userId: String?,
    val userName: String?,
    val userAvatarUrl: String?,
    val role: ParticipantRole?,
    val lastRead: LocalDateTime?,
)
