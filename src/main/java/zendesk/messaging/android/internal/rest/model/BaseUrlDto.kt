/*
 * Wraps the Android base URL, read from the required JSON key android.
 */
package zendesk.messaging.android.internal.rest.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class BaseUrlDto(val android: String)
