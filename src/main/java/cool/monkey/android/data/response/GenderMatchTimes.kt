/*
 * Carries the total and used gender-match counts that Gson reads from JSON.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class GenderMatchTimes(
    @SerializedName("total_times") val totalTimes: Int,
    @SerializedName("used_times") val usedTimes: Int,
)
