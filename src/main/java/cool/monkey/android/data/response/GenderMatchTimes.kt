package cool.monkey.android.data.response

/**
 * Both counts are taken as sent; nothing here checks usedTimes against totalTimes.
 */
data class GenderMatchTimes(
    @C1.c("total_times") val totalTimes: Int,
    @C1.c("used_times") val usedTimes: Int,
)
