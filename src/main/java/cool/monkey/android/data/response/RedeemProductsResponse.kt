/*
 * Gson turns the JSON array under the key list into RedeemProduct objects.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class RedeemProductsResponse(
    @SerializedName("list")
    val list: List<RedeemProduct>
)
