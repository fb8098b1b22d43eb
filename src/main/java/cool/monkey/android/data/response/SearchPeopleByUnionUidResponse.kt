package cool.monkey.android.data.response

/**
 * All three fields are declared non-null and have no defaults.
 */
data class SearchPeopleByUnionUidResponse(
    @C1.c("user_info")
    val userInfo: SearchUserInfo,
    @C1.c("is_matching")
    val isMatching: Boolean,
    @C1.c("team_info")
    val teamInfo: SearchTeamInfo
)
