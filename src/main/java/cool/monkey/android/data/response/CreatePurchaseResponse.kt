/*
 * Gson reads a purchase-creation reply, mapping transaction_token to token.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class CreatePurchaseResponse(
    @SerializedName("transaction_token")
    val token: String
)
