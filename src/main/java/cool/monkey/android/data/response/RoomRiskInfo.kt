package cool.monkey.android.data.response

/**
 * first has no field annotation, so it is not read from the response; it starts false and callers
 * may set it.
 */
class RoomRiskInfo(
    @C1.c("target_union_uid") val targetUnionUid: Long,
    @C1.c("room_id") val roomId: String,
    @C1.c("risk_info") val riskInfo: MatchRiskInfo?,
    var first: Boolean = false
)
