/*
 * Builds realtime socket clients that all share the factory's coroutine scope. Each call passes
 * the current provider into a new RealtimeClient, so a provider assigned later only reaches
 * clients created afterwards.
 */
package app.realtime

import app.chat.AuthToken
import app.chat.RealtimeSettings
import app.chat.access.EmptyResultFetcher
import app.chat.access.RemoteFetcher
import app.network.UrlBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json

internal class RealtimeClientFactory(private val coroutineScope: CoroutineScope) {
    /**
     * Defaults to an EmptyResultFetcher until a caller assigns another fetcher.
     */
    var provider: RemoteFetcher = EmptyResultFetcher()

    /**
     * The socket URL comes from realtimeSettings.url passed through UrlBuilder.
     */
    fun createClient(realtimeSettings: RealtimeSettings, authenticationType: AuthToken, json: Json): RealtimeSocket =
        RealtimeClient(
            url = UrlBuilder(realtimeSettings.url).build(),
            settings = realtimeSettings,
            authenticationType = authenticationType,
            delegate = provider,
            coroutineScope = coroutineScope,
            json = json,
        )
}
