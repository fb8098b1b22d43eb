package cool.monkey.android.data.response

data class FriendListUserInfo(
    @C1.c("user_id") val userId: Int,
    @C1.c("union_uid") val unionUid: Long,
    @C1.c("first_name") val firstName: String,
    @C1.c("icon_mini") val avatar: String,
    @C1.c("gender") val gender: String,
    @C1.c("mbx_uid") val imUid: String,
    @C1.c("last_active_time")       val lastActiveTime: Long,
    @C1.c("manage_app_id")
    val appId: Int,
    @C1.c("age")val age: Int,
    @C1.c("nation")val country: String,
    @C1.c("device_type")val deviceType: String,
) {
    /**
     * False only when appId is 2 or 9; every other value, including 0 or an unknown id, counts as
     * global.
     */
    fun isGlobal(): Boolean {
        return !(appId == 2 || appId == 9)
    }
}
