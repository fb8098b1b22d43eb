/*
 * Gson model for a team-leave event, with a side-change flag and the leaving user.
 */
package cool.monkey.android.data.parameter

import com.google.gson.annotations.SerializedName

data class LeaveTeamParameter(
    @SerializedName("change_side")
    val changeSide: Int,
    @SerializedName("leave_user")
    val leaveUser: LeaveUser,
) {

    /**
     * Only a change_side of exactly 1 gives true; 0 or any other number gives false.
     */
    fun isTeamMember() :Boolean = changeSide == 1
}
