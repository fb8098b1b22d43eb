/*
 * Reports a user's team state: union id, optional TeamInfo2, matching and pcing flags, and last
 * active time.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class TeamStatus(
    @SerializedName("union_uid")
    val unionUid: Long,
    @SerializedName("team_info")
    val teamInfo: TeamInfo2?,
    @SerializedName("is_matching")
    val isMatching: Boolean,
    @SerializedName("is_pcing")
    val isPcIng: Boolean,
    @SerializedName("last_active_time")
    val lastActiveTime: Long,
)
