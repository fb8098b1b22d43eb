package conversation.flow

import lorlavex.ChannelEvent
import lorlavex.ChannelListener
import lorlavex.LorlaVex
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits every event of this [LorlaVex] while the flow is collected; the listener is
 * removed again once the collector goes away.
 */
public fun LorlaVex.eventFlow(): Flow<ChannelEvent> = callbackFlow {
    // trySend never suspends the listener callback; an event is dropped when the buffer is full or
    // the flow has closed.
    val listener = ChannelListener { trySend(it) }
    addListener(listener)
    awaitClose { removeListener(listener) }
}
