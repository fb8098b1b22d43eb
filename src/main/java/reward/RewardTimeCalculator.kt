package reward

/**
 * When the next rewarded ad may be played: the latest of the given absolute times (seconds), such
 * as the reward cooldown end, the risk-protection end, the protection period end and the last play
 * plus the show interval.
 */
object RewardTimeCalculator {
    @JvmStatic
    fun calculateEndTime(vararg endTimes: Long): Long {
        var end = 0L
        for (time in endTimes) {
            if (time > end) {
                end = time
            }
        }
        return end
    }
}
