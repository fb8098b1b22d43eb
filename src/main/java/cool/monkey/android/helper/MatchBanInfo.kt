/*
 * Takes a snapshot of a MatchBanResp as derived values, converting the response's timestamps from
 * seconds to milliseconds.
 */
package cool.monkey.android.helper

import cool.monkey.android.data.response.MatchBanResp

class MatchBanInfo(private val resp: MatchBanResp) {
    /**
     * A non-positive end timestamp means the ban has no end.
     */
    private val permanent: Boolean = resp.limitEndTs <= 0
    private val notice: String = resp.notice
    private val reason: String = resp.reason
    private val payUnban: Boolean = resp.payUnban
    val unBanFee: String = resp.unBanFee
    private val nextLifeLimit: Boolean = resp.nextLifeLimit
    /**
     * Time left, measured on the server clock: end 1000 and server time 400 give 600000 ms.
     */
    private val remainingMillis: Long = (resp.limitEndTs - resp.serverTs) * 1000L
    private val limitStartMillis: Long = resp.limitStartTs * 1000L
    private val limitEndMillis: Long = resp.limitEndTs * 1000L
    private val limitDurationMillis: Long = (resp.limitEndTs - resp.limitStartTs) * 1000L
    val appealStatus: Int = resp.appealStatus
    private val lockMinutes: Int = resp.lockMinutes
    val punishReason: String = resp.punishReason
    val punishStatus: List<String> = resp.punishStatus
    private val init: Boolean = resp.isInit

    fun isInit(): Boolean {
        return init
    }

    val punishStatusText: String
        get() {
            // Every entry is followed by a full-width comma, including the last one: [a, b]
            // becomes "a，b，".
            if (punishStatus.isNotEmpty()) {
                val result = StringBuilder()
                for (i in punishStatus) {
                    result.append(i).append("，")
                }
                return result.toString()
            }

            return ""
        }
}
