/*
 * A Retrofit interface that fetches settings from an address given on each call through @Url. Each
 * request sends a fixed API version header, and the body is decoded as SettingsResponseDto.
 */
package zendesk.messaging.android.internal.rest

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import zendesk.messaging.android.internal.rest.model.SettingsResponseDto

internal interface SettingsApi {

    @Headers("X-Zendesk-Api-Version:2021-01-01")
    @GET
    suspend fun getSettings(@Url settingsUrl: String): SettingsResponseDto
}
