/*
 * Gson body that holds one team id string under "team_id".
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class TeamIdRequest(
    @SerializedName("team_id")
    var teamId: String,
)
