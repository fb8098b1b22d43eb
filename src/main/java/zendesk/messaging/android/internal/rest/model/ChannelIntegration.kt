/*
 * A channel integration that takes its JSON _id as id and has a required type string.
 */
package zendesk.messaging.android.internal.rest.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ChannelIntegration(
    @Json(name = "_id") val id: String,
    val type: String
)
