/*
 * Serializable per-conversation UI state: composer text plus stored forms keyed by string, both
 * empty by default.
 */
package cache

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("H6.d")
internal data class MessagingUIPersistence(
    val conversationId : String,
    val composerText: String = "",
    val forms: Map<String, StoredForm> = mutableMapOf(),
)
