/*
 * Gson-mapped request body carrying match options, a team id and an integer cost type.
 */
package cool.monkey.android.duo.bean

import com.google.gson.annotations.SerializedName
import app.match.request.MatchOption

data class DuoRequest(
    @SerializedName("match_options")
    val matchOption: MatchOption,
    @SerializedName("team_id")
    val teamId: String,
    @SerializedName("cost_type")
    val costType: Int
)
