/*
 * Gson-mapped table of SkinItem entries keyed by string; the map may be null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SourceAggregationGuestResponse(
    @SerializedName("skin") val skin: Map<String, SkinItem>? = null,
)
