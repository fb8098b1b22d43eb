/*
 * Carries the game session id that Gson reads from the game_session_id key.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class RequestGameResponse(
    @SerializedName("game_session_id") val gameSessionId: String
)
