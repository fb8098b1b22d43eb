/*
 * Holds two integer settings for the match skip popup, nested in AppInfo.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class AutoAccept(
    @SerializedName("show_pop_match_skip")
    val showPopMatchSkip: Int,
    @SerializedName("show_pop_match_times")
    val showPopMatchTimes: Int,
)
