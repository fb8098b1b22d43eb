/*
 * Nested params object for the confirm request, giving store entry and type.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class SubscribeRequestParam(
    @SerializedName("store_enter")
    var storeEnter: String? = null,
    @SerializedName("store_type")
    var storeType: String? = null
)
