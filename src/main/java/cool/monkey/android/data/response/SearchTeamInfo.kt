/*
 * Gson-mapped search result carrying team members as an untyped "usersInfo" list.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SearchTeamInfo(
    @SerializedName("usersInfo")
    val usersInfo: List<Any>
)
