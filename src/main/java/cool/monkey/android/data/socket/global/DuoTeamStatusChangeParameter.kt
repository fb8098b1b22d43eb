/*
 * Holds a duo team status change payload whose fields Gson maps from the snake_case JSON keys.
 */
package cool.monkey.android.data.socket.global

import com.google.gson.annotations.SerializedName

data class DuoTeamStatusChangeParameter(
    @SerializedName("team_id") val teamId: String? = "",
    @SerializedName("status") val status: Int = 1,
    @SerializedName("update_ms_timestamp") val updateMsTimestamp: Long = 0,
)
