package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

/**
 * The answer to a squad code: the user whose squad the code belongs to.
 */
data class ApplySquadResult(
    @SerializedName("target_user") val targetUser: BoxMiniUser,
)
