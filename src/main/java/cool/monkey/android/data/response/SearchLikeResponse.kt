/*
 * Gson fills the like state, mutual flag and underage restriction status; two getters test that
 * status string without regard to case.
 */
package cool.monkey.android.data.response

import cool.monkey.android.data.enums.LikeState
import com.google.gson.annotations.SerializedName

data class SearchLikeResponse(
    @SerializedName("rvc_like_status")
    val rvcLikeStatus: LikeState,
    @SerializedName("is_mutual")
    val isMutual: Boolean = false,
    @SerializedName("underage_restriction_status")
    val underageRestrictionStatus: String = "normal"
) {
    /**
     * True for "restricted" in any case, such as "Restricted"; with "normal" this is false.
     */
    val isRestrictedTarget: Boolean
        get() = "restricted".equals(underageRestrictionStatus, ignoreCase = true)

    /**
     * Same case-insensitive test against "banned"; one status string cannot make both flags true.
     */
    val isBannedTarget: Boolean
        get() = "banned".equals(underageRestrictionStatus, ignoreCase = true)
}
