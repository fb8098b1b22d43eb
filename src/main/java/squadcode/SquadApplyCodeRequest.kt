package squadcode

import com.google.gson.annotations.SerializedName

/**
 * The six-digit squad code another user shared, sent to join their squad.
 */
data class SquadApplyCodeRequest(
    @SerializedName("code") val code: String,
)
