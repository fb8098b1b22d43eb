/*
 * Gson reads a product listing into two nullable lists of VcpProductDetail plus SVipDescription
 * entries, and a missing key leaves its list null.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName

data class ProductDetailsResponse(
    @SerializedName("products") val products: List<VcpProductDetail>?,

    // VIP
    @SerializedName("svip_subscription_products") val sVipProducts: List<VcpProductDetail>?,
    @SerializedName("svip_description") val sVipDescription: List<SVipDescription>?
)
