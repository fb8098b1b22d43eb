/*
 * Gson maps a found user's info, whether that user is matching, and their team info.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SearchPeopleByUnionUidResponse(
    @SerializedName("user_info")
    val userInfo: SearchUserInfo,
    @SerializedName("is_matching")
    val isMatching: Boolean,
    @SerializedName("team_info")
    val teamInfo: SearchTeamInfo
)
