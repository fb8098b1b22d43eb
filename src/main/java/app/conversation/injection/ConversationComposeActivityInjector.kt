/*
 * Declares how a ConversationComposeActivity receives its dependencies. The nested factory takes
 * the activity, a saved-state registry owner and a nullable bundle, so the injector must be
 * created before inject is called.
 */
package app.conversation.injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

/**
 * Allows injection into [ConversationComposeActivity].
 */
internal interface ConversationComposeActivityInjector {

    /**
     * Fills in the given activity's dependencies.
     */
    fun inject(
        conversationComposeActivity: ConversationComposeActivity
    )

    /**
     * A factory for the [ConversationComposeActivityInjector]
     */
    interface Factory {
        // savedInstanceState is null on a first creation and non-null when state is restored.
        fun create(
            activity: AppCompatActivity,
            registryOwner: SavedStateRegistryOwner,
            savedInstanceState: Bundle?
        ): ConversationComposeActivityInjector
    }
}
