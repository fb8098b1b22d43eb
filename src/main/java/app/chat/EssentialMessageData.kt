/*
 * Plain, non-serializable holder of a message's core fields, built either directly or by copying
 * them from a Message2.
 */
package app.chat

import java.time.LocalDateTime

data class EssentialMessageData(
    val id: String,
    val author: Author,
    val status: MessageStatus,
    val received: LocalDateTime,
    val created: LocalDateTime?,
    val content: MessageContent,
    val metadata: Map<String, Any>?,
    val sourceId: String?,
    val localId: String,
) {

    /**
     * Copies all nine fields by name from the given Message2, passing the nullable created,
     * metadata and sourceId through as they are; a field added to the primary constructor must
     * also be added here.
     */
    constructor(message: Message2) : this(
        id = message.id,
        author = message.author,
        status = message.status,
        received = message.received,
        created = message.created,
        content = message.content,
        metadata = message.metadata,
        sourceId = message.sourceId,
        localId = message.localId,
    )
}
