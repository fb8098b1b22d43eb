/*
 * Gson model that identifies the leaving user by numeric user id and union uid.
 */
package cool.monkey.android.data.parameter

import com.google.gson.annotations.SerializedName

data class LeaveUser(
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("union_uid")
    val unionUid: Long,
)
