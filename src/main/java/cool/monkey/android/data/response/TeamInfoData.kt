/*
 * Wraps a TeamInfo from the event package under the team_info key.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.event.TeamInfo

data class TeamInfoData(
    @SerializedName("team_info")
    val teamInfo: TeamInfo,
) {

}
