/*
 * Gson reads one purchasable product, and toProduct copies it into a BillingProduct tagged with
 * the caller's featureType.
 */
package cool.monkey.android.data.response

import com.google.gson.annotations.SerializedName
import cool.monkey.android.data.billing.BillingProduct

data class VcpProductDetail(
    @SerializedName("product_id") val productId: String,
    @SerializedName("product_price_usd") val dollarPrice: String,
    @SerializedName("period") val period: Int,
    @SerializedName("period_type") val periodType: String,
    @SerializedName("is_default") val isDefault: Int,
    @SerializedName("discount") val discount: String,
    @SerializedName("first_discount") val firstDiscount: String,
    @SerializedName("item_category") val itemCategory: String
) {
    /**
     * Copies the id, USD price string, period and period type unchanged, but firstDiscount and
     * itemCategory are not carried over.
     */
    fun toProduct(featureType: Int): BillingProduct {
        return BillingProduct().apply {
            this.featureType = featureType
            this.productId = this@VcpProductDetail.productId
            this.price = this@VcpProductDetail.dollarPrice
            this.period = this@VcpProductDetail.period
            this.periodType = this@VcpProductDetail.periodType
            // Only an isDefault of 1 marks the product as selected, and 0 or any other value
            // leaves it unselected.
            this.setSelected(this@VcpProductDetail.isDefault == 1)
            // The discount string becomes the subtitle as it is.
            this.subtitle = this@VcpProductDetail.discount
        }
    }
}
