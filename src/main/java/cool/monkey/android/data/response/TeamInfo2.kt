/*
 * Describes a team's channel and room identifiers and its user list, nested as
 * TeamStatus.teamInfo; every string id may be null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class TeamInfo2(
    @SerializedName("team_id")
    val teamId: String?,
    @SerializedName("channel_name")
    val channelName: String?,
    @SerializedName("channel_key")
    val channelKey: String?,
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("users_info")
    val usersInfo: List<Any>,
) {

    /**
     * Prints the label TeamInfo, not TeamInfo2.
     */
    override fun toString(): String =
        "TeamInfo(teamId=$teamId, channelName=$channelName, channelKey=$channelKey, roomId=$roomId, usersInfo=$usersInfo)"

}
