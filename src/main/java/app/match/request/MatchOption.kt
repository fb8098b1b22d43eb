package app.match.request

import C1.c
import cool.monkey.android.data.response.PreferOption

data class MatchOption(
    @c("gender") val matchOptionGender: String?,
    @c("preferred_region") val matchOptionPreferredRegion: String?,
    @c("prefer_option") val matchOptionPreference: PreferOption?
) {
    /**
     * Sets region only, leaving the preference null. A bare null second argument is ambiguous
     * between these overloads.
     */
    constructor(matchOptionGender: String?, matchOptionPreferredRegion: String?) :
        this(matchOptionGender, matchOptionPreferredRegion, null)

    /**
     * Sets preference only, leaving the preferred region null.
     */
    constructor(matchOptionGender: String?, matchOptionPreference: PreferOption?) :
        this(matchOptionGender, null, matchOptionPreference)
}
