/*
 * Gson-mapped like state with a mutual flag and an underage restriction string, defaulting to
 * empty, false and "normal".
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.enums.LikeState

data class LikeStatusResponse(
    @SerializedName("rvc_like_status")
    var likeStatus: LikeState = LikeState.empty,
    @SerializedName("is_mutual")
    var isMutual: Boolean = false,
    @SerializedName("underage_restriction_status")
    var underageRestrictionStatus: String = "normal"
) {
    /**
     * Matching ignores case, so "BANNED" also counts; "normal" makes both checks return false.
     */
    fun isBannedTarget(): Boolean = "banned".equals(underageRestrictionStatus, ignoreCase = true)
    fun isRestrictedTarget(): Boolean = "restricted".equals(underageRestrictionStatus, ignoreCase = true)
}
