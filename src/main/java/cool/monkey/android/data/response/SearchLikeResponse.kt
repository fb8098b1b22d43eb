package cool.monkey.android.data.response

import cool.monkey.android.data.enums.LikeState

data class SearchLikeResponse(
    @C1.c("rvc_like_status")
    val rvcLikeStatus: LikeState,
    @C1.c("is_mutual")
    val isMutual: Boolean = false,
    @C1.c("underage_restriction_status")
    val underageRestrictionStatus: String = "normal"
) {
    /**
     * Matching ignores case, so "RESTRICTED" counts. The default "normal" leaves both flags false.
     */
    val isRestrictedTarget: Boolean
        get() = "restricted".equals(underageRestrictionStatus, ignoreCase = true)

    val isBannedTarget: Boolean
        get() = "banned".equals(underageRestrictionStatus, ignoreCase = true)
}
