/*
 * Gson-mapped page of FriendInfo entries, with a has_next flag and an integer page_token for
 * paging.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SquadFriendListResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("page_token")
    val pageToken: Int,
    @SerializedName("list")
    val squadFriendList: ArrayList<FriendInfo>
)
