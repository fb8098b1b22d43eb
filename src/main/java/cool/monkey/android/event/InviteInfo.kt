/*
 * Gson-mapped invitation sender ids plus a source code.
 */
package cool.monkey.android.event

import com.google.gson.annotations.SerializedName

data class InviteInfo(
    @SerializedName("invite_app_id")
    val inviteAppId: Int,
    @SerializedName("invite_uid")
    val inviteUid: Int,
    @SerializedName("invite_union_uid")
    val inviteUnionUid: Int,
    @SerializedName("source") //来源，2为申请加入
    val source: Int
) {
    /**
     * True only for source 2, which marks an application to join.
     */
    fun isApply() = source == 2
}
