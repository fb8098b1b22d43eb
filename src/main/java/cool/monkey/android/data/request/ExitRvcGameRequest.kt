/*
 * Gson body that names the target by its Int uid and its Long union uid, along with the room and
 * game session ids.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class ExitRvcGameRequest(
    @SerializedName("target_uid")
    val targetUid: Int,
    @SerializedName("target_union_uid")
    val targetUnionUid: Long,
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("game_session_id")
    val gameSessionId: String,
)
