/*
 * Maps a ParticipantRecord to a Participant, defaulting a null unread count to zero and parsing
 * the last-read text.
 */
package app.chat

import app.message.ParticipantRecord
import app.util.parseLocalDateTime

fun ParticipantRecord.toParticipant() = Participant(
    id = id,
    userId = userId,
    unreadCount = unreadCount ?: 0,
    lastRead = parseLocalDateTime(lastRead)
)
