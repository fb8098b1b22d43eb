/*
 * Declares how a ConversationActivity receives its dependencies. A nested factory builds the
 * injector from the hosting activity, a saved-state registry owner and an optional saved-instance
 * bundle.
 */
package app.conversation.injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity

/**
 * Allows injection into [ConversationActivity].
 */
internal interface ConversationActivityInjector {

    /**
     * Fills in the given activity's dependencies using the injector returned by Factory.create.
     */
    fun inject(
        conversationActivity: ConversationActivity
    )

    /**
     * A factory for the [ConversationActivityInjector]
     */
    interface Factory {
        // savedInstanceState may be null, as it is when an activity is first created.
        fun create(
            activity: AppCompatActivity,
            regsitryOwner: SavedStateRegistryOwner,
            savedInstanceState: Bundle?
        ): ConversationActivityInjector
    }
}
