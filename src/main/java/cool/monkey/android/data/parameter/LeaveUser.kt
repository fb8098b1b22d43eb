package cool.monkey.android.data.parameter

/**
 * userId is an Int but unionUid is a Long, so the two aren't interchangeable.
 */
data class LeaveUser(
    @C1.c("user_id")
    val userId: Int,
    @C1.c("union_uid")
    val unionUid: Long,
)
