package app.realtime

import app.chat.Message2

/**
 * Common contract for a realtime socket implementation.
 */
interface RealtimeSocket {
    /**
     * connect and disconnect do not suspend, so they can be called outside a coroutine, unlike
     * subscribe and reconnect.
     */
    fun connect()
    fun disconnect()
    suspend fun subscribe(userId: String): Message2
    suspend fun reconnect()
}
