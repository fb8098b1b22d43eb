package cool.monkey.android.event

import C1.c

data class InviteInfo(
    @c("invite_app_id")
    val inviteAppId: Int,
    @c("invite_uid")
    val inviteUid: Int,
    @c("invite_union_uid")
    val inviteUnionUid: Int,
    @c("source") //来源，2为申请加入
    val source: Int
) {
    /**
     * Any source other than 2, including 0 or negative values, gives false.
     */
    fun isApply() = source == 2
}
