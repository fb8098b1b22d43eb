/*
 * Turns a realtime activity DTO into an ActivityEvent by matching its raw type and role strings
 * against the enums.
 */
package app.chat

import app.realtime.WsActivityEventDto
import app.util.toLocalDateTime

fun WsActivityEventDto.toActivityEvent(
    conversationId: String,
    timestamp: Double?,
) = ActivityEvent(
    conversationId = conversationId,
    activityData = ActivityType.entries.firstOrNull { it.type == this.type },
    userId = this.appUserId,
    userName = this.data.userName,
    userAvatarUrl = this.data.avatarUrl,
    role = ParticipantRole.entries.firstOrNull { it.value == this.role },
    // Business activity takes the given timestamp; other roles carry their own last-read time.
    lastRead = if (ParticipantRole.BUSINESS.value == this.role) {
        timestamp.toLocalDateTime()
    } else {
        this.data.lastRead.toLocalDateTime()
    },
)
