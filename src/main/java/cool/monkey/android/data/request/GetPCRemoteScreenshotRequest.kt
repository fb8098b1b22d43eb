package cool.monkey.android.data.request

/**
 * Doesn't extend BaseRequest; extension defaults to "jpeg" and the numeric fields default to 0.
 */
data class GetPCRemoteScreenshotRequest(
    @C1.c("token")
    var token: String? = null,
    @C1.c("extension")
    var extension: String? = "jpeg",
    @C1.c("room_id")
    var roomId: String? = null,
    @C1.c("matched_uid")
    var matchedUnionId: Long = 0,
    @C1.c("shoot_second")
    var screenshotSecond: Int = 0,
    @C1.c("face_count")
    var faceCount: Int = 0,
    @C1.c("porn_score")
    var pornScore: Float = 0f,
    @C1.c("minor_score")
    var minorScore: Float = 0f
)
