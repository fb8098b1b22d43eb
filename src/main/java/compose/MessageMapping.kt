/*
 * Maps chat quick-reply items into immutable lists of quick-reply options.
 */
package compose

import app.chat.message.ChatItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import quickreply.QuickReplyOption

internal fun ChatItem.QuickReply.toMessages(): ImmutableList<QuickReplyOption> {
    // Keeps reply order, and each reply's id and text carry over unchanged.
    return replies.map {
        QuickReplyOption(
            optionId = it.id,
            optionText = it.text
        )
    }.toImmutableList()
}
