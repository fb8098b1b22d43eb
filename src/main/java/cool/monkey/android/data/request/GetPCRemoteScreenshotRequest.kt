/*
 * Request that describes one screenshot from a PC remote session, with its room, matched user,
 * timing, face count and scores.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so callers set only what they know, and extension starts as jpeg.
 */
data class GetPCRemoteScreenshotRequest(
    @SerializedName("token")
    var token: String? = null,
    @SerializedName("extension")
    var extension: String? = "jpeg",
    @SerializedName("room_id")
    var roomId: String? = null,
    @SerializedName("matched_uid")
    var matchedUnionId: Long = 0,
    @SerializedName("shoot_second")
    var screenshotSecond: Int = 0,
    @SerializedName("face_count")
    var faceCount: Int = 0,
    @SerializedName("porn_score")
    var pornScore: Float = 0f,
    @SerializedName("minor_score")
    var minorScore: Float = 0f
)
