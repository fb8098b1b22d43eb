/*
 * Request body with a source label and a non-null target_union_uid, both required.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class SearchLikeRequest(

    @SerializedName("source")
    var source: String,

    @SerializedName("target_union_uid")
    var targetUnionUid: Long
)
