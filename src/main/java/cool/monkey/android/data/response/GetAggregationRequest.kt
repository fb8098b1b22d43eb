/*
 * Holds an optional list of field names; by default Gson leaves the key out while it is null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class GetAggregationRequest(
    @SerializedName("fields") val fields: List<String>? = null
)
