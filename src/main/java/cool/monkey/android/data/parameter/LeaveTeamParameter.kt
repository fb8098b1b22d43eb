package cool.monkey.android.data.parameter

data class LeaveTeamParameter(
    @C1.c("change_side")
    val changeSide: Int,
    @C1.c("leave_user")
    val leaveUser: LeaveUser,
) {

    /**
     * Only a changeSide of exactly 1 returns true; 0, 2 or any other value gives false.
     */
    fun isTeamMember() :Boolean = changeSide == 1
}
