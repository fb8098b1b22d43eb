/*
 * Gson match options whose gender, region and preference are all nullable, so absent values stay
 * null.
 */
package app.match.request

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.response.PreferOption

data class MatchOption(
    @SerializedName("gender") val matchOptionGender: String?,
    @SerializedName("preferred_region") val matchOptionPreferredRegion: String?,
    @SerializedName("prefer_option") val matchOptionPreference: PreferOption?
) {
    /**
     * Sets gender and preferred region only; preference stays null.
     */
    constructor(matchOptionGender: String?, matchOptionPreferredRegion: String?) :
        this(matchOptionGender, matchOptionPreferredRegion, null)

    /**
     * Sets gender and preference only; preferred region stays null, unlike the constructor above.
     */
    constructor(matchOptionGender: String?, matchOptionPreference: PreferOption?) :
        this(matchOptionGender, null, matchOptionPreference)
}
