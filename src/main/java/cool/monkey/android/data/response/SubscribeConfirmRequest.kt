/*
 * Holds a subscription confirmation body; Gson writes the Kotlin param field under the JSON key
 * params.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null.
 */
data class SubscribeConfirmRequest(
    @SerializedName("purchase_data")
    var purchaseData: String? = null,
    @SerializedName("scene")
    var scene: String? = null,
    @SerializedName("params")
    var param: SubscribeRequestParam? = null,
    @SerializedName("product_id")
    var productId: String? = null
)
