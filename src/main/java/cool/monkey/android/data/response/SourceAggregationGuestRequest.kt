/*
 * Gson-mapped body listing requested aggregation field names under "fields", null by default.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SourceAggregationGuestRequest(
    @SerializedName("fields") val fields: List<String?>? = null
)
