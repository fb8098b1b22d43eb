/*
 * Links a target user and room to nullable risk info; first is the only mutable property and
 * starts false.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

class RoomRiskInfo(
    @SerializedName("target_union_uid") val targetUnionUid: Long,
    @SerializedName("room_id") val roomId: String,
    @SerializedName("risk_info") val riskInfo: MatchRiskInfo?,
    var first: Boolean = false
)
