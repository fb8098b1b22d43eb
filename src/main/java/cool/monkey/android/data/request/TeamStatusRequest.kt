/*
 * Gson body that sends the list of union uids as a JSON array under "target_union_uids".
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class TeamStatusRequest(
    @SerializedName("target_union_uids")
    var targetUnionUids: List<Long>
)
