/*
 * One redeemable item decoded by Gson; the JSON key dollar lands in dollarPrice, which is kept as
 * a String rather than parsed as a number.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class RedeemProduct(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("points")
    val points: Int,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("only_once")
    val onlyOnce: Boolean,
    @SerializedName("subscript")
    val subscript: String,
    @SerializedName("dollar")
    val dollarPrice: String
)
