/*
 * Gson body holding a nullable, mutable integer page_token for paging.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class SquadFriendListRequest(
    @SerializedName("page_token")
    var pageToken: Int?,
)
