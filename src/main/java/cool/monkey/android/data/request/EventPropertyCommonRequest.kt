/*
 * Gson body with a single token string under the "token" key.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

data class EventPropertyCommonRequest(
    @SerializedName("token")
    val token: String
) : BaseRequest()
