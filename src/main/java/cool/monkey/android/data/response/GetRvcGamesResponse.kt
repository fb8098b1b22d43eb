/*
 * Gson-mapped response whose JSON "list" array becomes the nullable RvcGame list.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class GetRvcGamesResponse(
    @SerializedName("list")
    val rvcGames: List<RvcGame>?
)
