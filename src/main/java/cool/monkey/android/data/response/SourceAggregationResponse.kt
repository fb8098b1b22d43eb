/*
 * Gson-mapped string-keyed SkinItem map, which stays null when absent from the response.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SourceAggregationResponse(
    @SerializedName("skin") val skin: Map<String, SkinItem>? = null,
)
