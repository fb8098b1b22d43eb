/*
 * Request body for pairing within a room; targetUnionUid is nullable but has no default, so
 * callers must pass it.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class QuickPairRequest(

    @SerializedName("room_id")
    var roomId: String,

    @SerializedName("target_union_uid")
    var targetUnionUid: Long?
)
