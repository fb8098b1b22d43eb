/*
 * Wraps a match room's like status and derives mutual like from status 3.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class MatchRoomLikeResponse(
    @SerializedName("rvc_like_status")
    val rvcLikeStatus: Int,
) {

    // 双方喜欢
    val isMutualLike: Boolean
        get() = rvcLikeStatus == 3

}
