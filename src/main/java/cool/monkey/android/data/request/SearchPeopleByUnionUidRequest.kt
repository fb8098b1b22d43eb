/*
 * Request body with one search_id, which defaults to 0 when no argument is passed.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class SearchPeopleByUnionUidRequest(

    @SerializedName("search_id")
    var searchId: Int = 0

)
