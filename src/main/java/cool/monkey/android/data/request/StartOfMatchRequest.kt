/*
 * Gson body with a room id and an Int connect time; teamId and isMidwayJoin default to null when a
 * caller leaves them out.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class StartOfMatchRequest(
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("connect_time")
    val connectTime: Int,
    @SerializedName("team_id")
    val teamId: String? = null,
    @SerializedName("is_midway_join")
    val isMidwayJoin: Boolean? = null,
)
