/*
 * Mutable purchase-request body whose properties all have defaults, so it can be built empty and
 * filled in later. Gson writes each property under its annotated snake_case key.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class CreatePurchaseRequest(
        @SerializedName("product_id") var productId: String? = null,
        @SerializedName("make_up") var makeUp: Boolean = false,
        @SerializedName("store_enter") var storeEnter: String? = null,
        @SerializedName("store_type") var storeType: String? = null,
        @SerializedName("value") var value: Float = 0f
)
