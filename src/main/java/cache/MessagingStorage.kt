/*
 * Keeps one MessagingUIPersistence record per conversation in a Storage, keyed by conversation id,
 * and runs every read and write on the injected dispatcher. A read that finds nothing returns an
 * empty record instead of null. A write stores the record under its own conversationId. An update
 * chains a read, a caller transform and a write.
 */
package cache

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import storage.Storage

internal class MessagingStorage(
    private val persistenceDispatcher: CoroutineDispatcher,
    private val storage: Storage,
) {

    suspend fun getMessagingPersistence(conversationId: String): MessagingUIPersistence = withContext(persistenceDispatcher) {
        // Primitive wrapper types are read through their primitive class, everything else through its own class
        val stored = when (MessagingUIPersistence::class.java.name) {
            "java.lang.Integer" -> storage.get(conversationId, Int::class.java) as MessagingUIPersistence?
            "java.lang.Float" -> storage.get(conversationId, Float::class.java) as MessagingUIPersistence?
            "java.lang.Boolean" -> storage.get(conversationId, Boolean::class.java) as MessagingUIPersistence?
            "java.lang.Long" -> storage.get(conversationId, Long::class.java) as MessagingUIPersistence?
            else -> storage.get(conversationId, MessagingUIPersistence::class.java)
        }
        // When nothing is stored, a new record with blank composer text and no forms is returned,
        // but it is not written back.
        return@withContext stored
            ?: MessagingUIPersistence(conversationId)
    }

    suspend fun setMessagingPersistence(value: MessagingUIPersistence) {
        withContext(persistenceDispatcher) {
            storage.set(value.conversationId, value, MessagingUIPersistence::class.java)
        }
    }

    /**
     * The transform gets the empty default when nothing is stored, and its result is saved under
     * the conversationId it returns, not the argument.
     */
    suspend fun updateMessagingUIPersistence(conversationId: String, update: (MessagingUIPersistence) -> MessagingUIPersistence) {
        withContext(persistenceDispatcher) {
            val persistence = getMessagingPersistence(conversationId)
            val updatedPersistence = update(persistence)
            setMessagingPersistence(updatedPersistence)
        }
    }
}
