/*
 * Gson-mapped response holding per-gender match counts from "gender_match_times", possibly null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AggregationResponse(
    @SerializedName("gender_match_times")
    val genderMatchTimes: GenderMatchTimes?
)
