/*
 * Serializable page of chat messages with flags for earlier and later pages.
 */
package app.chat

import kotlinx.serialization.Serializable

@Serializable
data class MessageList(
    val messages: List<Message2>,
    val hasPrevious: Boolean?,
    val hasNext: Boolean?
)
