/*
 * Request body carrying one team identifier, serialized by Gson as team_id.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class JoinSuccessRequest(
    @SerializedName("team_id")
    val teamId: String
)
