/*
 * Gson-mapped reply that pairs a step number with team details decoded as an AllowRoomResponse.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class QuickPairResponse(
    @SerializedName("step")
    val step: Int,
    @SerializedName("team_info")
    val teamInfo: AllowRoomResponse
)
