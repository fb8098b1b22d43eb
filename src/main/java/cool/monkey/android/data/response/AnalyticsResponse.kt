/*
 * Gson maps a reply into shared properties and events; both fields are nullable.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AnalyticsResponse(
    @SerializedName("common_properties")
    val commonProperties: Map<String, Any>?,
    @SerializedName("events")
    val events: List<AnalyticsEventResponse>?
)
