/*
 * Wraps a ConversationFieldService as its only private dependency; ConversationFieldChecker
 * receives an instance of this repository.
 */
package app.conversation.validation

import zendesk.messaging.android.internal.validation.ConversationFieldService

internal class ConversationFieldRepository(
    private val conversationFieldService: ConversationFieldService,
) {
    companion object
}
