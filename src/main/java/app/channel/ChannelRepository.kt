/*
 * Creates LorlaVex channel instances and maps a SunCoConfigDto into the ChannelConfig that
 * fetchChannel takes. toConfig flattens the nested DTO into app, integration, base URL and retry
 * settings. fetchChannel passes that config, with settings built from the integration id, to
 * LorlaVexFactory.
 */
package app.channel

import android.content.Context
import app.chat.App
import app.chat.ChannelConfig
import app.chat.Integration
import app.chat.RestRetryPolicy
import app.config.SunCoConfigDto
import lorlavex.LorlaVexFactory
import lorlavex.LorlaVexSettings

/**
 * Holds no state, so both members work the same on every call and need no setup or teardown.
 */
object ChannelRepository {
    /**
     * Builds a new LorlaVex for the integration on every call; this object keeps no
     * instance, so callers must hold the result.
     */
    suspend fun fetchChannel(
        config: ChannelConfig,
        integrationId: String,
        context: Context,
    ) = LorlaVexFactory.from(context).create(
        settings =
            LorlaVexSettings
                .fromIntegrationId(integrationId)
                .build(),
        config = config,
    )

    /**
     * Copies nested DTO fields one-to-one: app.settings.name becomes App.name, baseUrl.url becomes
     * baseUrl, and the retry delays move up out of the delays object. Nothing is checked or
     * defaulted here, so any value in the DTO reaches ChannelConfig as it stands.
     */
    fun SunCoConfigDto.toConfig() =
        ChannelConfig(
            app =
                App(
                    id = this.app.id,
                    isMultiConvoEnabled = this.app.isMultiConvoEnabled,
                    status = this.app.status,
                    name = this.app.settings.name,
                ),
            baseUrl = this.baseUrl.url,
            integration =
                Integration(
                    id = this.integration.id,
                    canUserCreateMoreConversations =
                        this.integration.canUserCreateMoreConversations,
                    canUserSeeConversationList =
                        this.integration.canUserSeeConversationList,
                ),
            restRetryPolicy =
                RestRetryPolicy(
                    regular = this.restRetryPolicy.delays.regular,
                    aggressive = this.restRetryPolicy.delays.aggressive,
                    backoffMultiplier = this.restRetryPolicy.backoffMultiplier,
                    maxRetries = this.restRetryPolicy.maxRetries,
                ),
        )
}
