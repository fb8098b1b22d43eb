/*
 * Describes a game as Gson reads it from JSON, with its round count, question bank ids, invite and
 * reject texts and two countdown values; one helper turns the first_player code into a yes or no
 * answer.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class RvcGame(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("img")
    val img: String,
    @SerializedName("first_player")
    val firstPlayer: Int,
    @SerializedName("question_banks")
    val questionBanks: List<Int>,
    @SerializedName("round_total")
    val roundTotal: Int,
    @SerializedName("invite_text")
    val inviteText: String,
    @SerializedName("reject_text")
    val rejectText: String,
    @SerializedName("ready_countdown")
    val readyCountdown: Int,
    @SerializedName("close_countdown")
    val closeCountdown: Int
){
    /**
     * True only when firstPlayer is exactly 1; any other value, such as 0 or 2, gives false.
     */
    fun firstRoundStartIsInvite(): Boolean {
        return firstPlayer == 1
    }
}
