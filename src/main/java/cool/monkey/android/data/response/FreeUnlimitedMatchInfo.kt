/*
 * Gson reads the end time into a Long that stays 0 if the key is absent.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

class FreeUnlimitedMatchInfo {
    @SerializedName("free_unlimited_match_end_at")
    var freeUnlimitedMatchEndAt: Long = 0
}
