/*
 * Gson body carrying a single target union uid as a mutable Long.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class SingleUnionUidRequest(
    @SerializedName("target_union_uid")
    var targetUnionUid: Long,
)
