/*
 * Gson-mapped analytics event: a name plus a property map that may be null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AnalyticsEventResponse(
    @SerializedName("name") val name: String,
    @SerializedName("properties") val properties: Map<String, Any>?
)
