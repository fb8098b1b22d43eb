/*
 * Groups the collaborators for coordinating conversation field checks: a ConversationFieldChecker,
 * a LorlaVex instance, an event-dispatching callback and a FeatureFlagManager.
 */
package app.conversation.validation

import lorlavex.LorlaVex
import events.ConversationEvent
import featureflags.FeatureFlagManager

internal class ConversationFieldCoordinator(
    private val conversationFieldValidator: ConversationFieldChecker,
    private val lorlaVex: LorlaVex,
    private val dispatchEvent: suspend (ConversationEvent) -> Unit,
    private val featureFlagManager: FeatureFlagManager,
)
