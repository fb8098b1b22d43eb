/*
 * Declares how an ImageViewerActivity receives its dependencies. A nested factory builds the
 * injector from the activity, a saved-state registry owner and an optional bundle.
 */
package app.conversation.injection

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/**
 * Allows injection into [ImageViewerActivity].
 */
internal interface ImageViewerActivityInjector {

    /**
     * Fills in the viewer's dependencies after the factory has built the injector.
     */
    fun inject(
        imageViewerActivity: ImageViewerActivity
    )

    /**
     * A factory for the [ImageViewerActivityInjector]
     */
    interface Factory {
        // The bundle may be null, as it is on a first creation.
        fun create(
            activity: AppCompatActivity,
            registryOwner: SavedStateRegistryOwner,
            savedInstanceState: Bundle?
        ): ImageViewerActivityInjector
    }
}
