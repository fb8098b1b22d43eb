package cool.monkey.android.data.response

data class RvcGame(
    @C1.c("id")
    val id: Int,
    @C1.c("type")
    val type: Int,
    @C1.c("name")
    val name: String,
    @C1.c("img")
    val img: String,
    @C1.c("first_player")
    val firstPlayer: Int,
    @C1.c("question_banks")
    val questionBanks: List<Int>,
    @C1.c("round_total")
    val roundTotal: Int,
    @C1.c("invite_text")
    val inviteText: String,
    @C1.c("reject_text")
    val rejectText: String,
    @C1.c("ready_countdown")
    val readyCountdown: Int,
    @C1.c("close_countdown")
    val closeCountdown: Int
){
    /**
     * True only when firstPlayer is exactly 1. Any other value, such as 0 or 2, returns false.
     */
    fun firstRoundStartIsInvite(): Boolean {
        return firstPlayer == 1
    }
}
