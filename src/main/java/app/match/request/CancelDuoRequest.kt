/*
 * Gson request body naming a team, a request and a numeric scene, with snake_case keys.
 */
package app.match.request

import com.google.gson.annotations.SerializedName

data class CancelDuoRequest(
    @SerializedName("team_id") val teamId: String,
    @SerializedName("request_id") val requestId: String,
    @SerializedName("scene") val scene: Int
)
