/*
 * Builds a ready-to-use LorlaVex. It creates a store from the context, channel config and
 * settings, dispatches Initialize and then SetIntegrationId, and wraps the store in
 * DefaultLorlaVex along with a metadata service over the same store.
 */
package lorlavex

import android.content.Context
import app.chat.ChannelConfig
import app.chat.access.StoreActions
import app.chat.access.StoreFactory
import metadata.DefaultConversationMetadataService

/**
 * Default factory class for creating [LorlaVex] objects.
 *
 * @property context the Android [Context]
 */
public class LorlaVexFactory private constructor(private val context: Context) {

    public suspend fun create(
        settings: LorlaVexSettings,
        channelConfig: ChannelConfig,
    ): LorlaVex {
        return StoreFactory.create(
            context = context,
            channelConfig = channelConfig,
            settings = settings,
        ).build().apply {
            // Initialize is dispatched before the integration id is set, and both calls finish
            // before the wrapper exists. Their results are not checked.
            dispatch(StoreActions.Initialize)
            dispatch(StoreActions.SetIntegrationId(integrationId = settings.integrationId))
        }.run {
            DefaultLorlaVex(
                lorlaVexStore = this,
                conversationMetadataService = DefaultConversationMetadataService(lorlaVexStore = this),
            )
        }
    }

    public companion object {
        /**
         * The constructor is private, so this is the only way to obtain a factory.
         */
        public fun createFactory(context: Context): LorlaVexFactory =
            LorlaVexFactory(context = context)
    }
}
