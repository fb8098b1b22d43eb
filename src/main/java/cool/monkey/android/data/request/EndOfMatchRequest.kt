/*
 * Reports how one match ended as a Gson-serialized body keyed by room_id, covering connection,
 * duration, face counts, friend actions and any report.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

/**
 * The nullable fields may be left null, and Gson omits null fields by default. Unlike the
 * phone-code requests, this class does not extend BaseRequest.
 */
data class EndOfMatchRequest(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("connected") val connected: Boolean,
    @SerializedName("duration") val duration: Long,
    @SerializedName("face_num") val faceNum: Int,
    @SerializedName("stop_reason") val stopReason: String?,
    @SerializedName("face_detect_time") val faceDetectTime: Int?,
    @SerializedName("team_id") val teamId: String?,
    @SerializedName("friend_request") val friendRequest: Boolean,
    @SerializedName("friend_added") val friendAdded: Int,
    @SerializedName("report") val report: Boolean,
    @SerializedName("report_reason") val reportReason: String?,
)
