/*
 * Holds the settings URL that a generated Moshi adapter reads from the JSON key settings_url.
 */
package zendesk.messaging.android.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChannelKeyFields(@Json(name = "settings_url") val settingsUrl: String)
