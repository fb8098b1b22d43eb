/*
 * Holds the team status list parsed from the "list" JSON key as a mutable ArrayList.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class TeamStatusResponse(
    @SerializedName("list")
    val list: ArrayList<TeamStatus>
) {
    override fun toString(): String {
        return "TeamStatusResponse(list=$list)"
    }
}
