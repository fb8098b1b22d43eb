/*
 * Reads display price strings from Play Billing ProductDetails, either through a wrapper instance
 * or through static helpers callable from Java. Subscriptions use the pricing phases of the first
 * offer, and one-time purchases use their single offer. "--" marks a missing product or price.
 * When a subscription offer has several phases, the last phase serves as the regular price and the
 * first as the discounted one.
 */
package cool.monkey.android.data.billing

import com.android.billingclient.api.ProductDetails

class ProductDetailsWrapper {
    var productDetails: ProductDetails? = null

    fun getPrice(): String {
        return getWrapperPrice(productDetails)
    }

    fun getPriceCurrencyCode(): String {
        return getWrapperPriceCurrencyCode(productDetails)
    }

    fun getProductId(): String {
        // Returns an empty string, not "--", when no details are set.
        return productDetails?.productId ?: ""
    }

    companion object {
        @JvmStatic
        fun getWrapperPrice(wrapper: ProductDetailsWrapper?): String {
            wrapper ?: return "--"
            return getWrapperPrice(wrapper.productDetails)
        }

        @JvmStatic
        fun getSubscriptionDiscountPrice(productDetails: ProductDetails?): String {
            if (productDetails?.subscriptionOfferDetails != null) {
                val offerDetailList = productDetails.subscriptionOfferDetails!!
                // Only offer 0 is read, so the list must hold at least one offer.
                val offerDetail: ProductDetails.SubscriptionOfferDetails? = offerDetailList[0]
                val priceSize: Int =
                    offerDetail?.pricingPhases?.getPricingPhaseList()?.size ?: 0
                // With a single phase there is no separate discounted price, so the result is ""
                // rather than "--". E.g. phases [$0.99, $4.99] give "$0.99".
                if (priceSize > 1) {
                    val price =
                        productDetails.subscriptionOfferDetails!![0]?.pricingPhases?.getPricingPhaseList()?.get(0)?.formattedPrice
                    if (price != null) {
                        return price
                    }
                }
            }
            return ""
        }

        @JvmStatic
        fun getWrapperPrice(productDetails: ProductDetails?): String {
            productDetails ?: return "--"
            if (productDetails.subscriptionOfferDetails != null) {
                val offerDetailList = productDetails.subscriptionOfferDetails!!
                val offerDetail: ProductDetails.SubscriptionOfferDetails? = offerDetailList[0]
                val priceSize: Int =
                    offerDetail?.pricingPhases?.getPricingPhaseList()?.size ?: 0
                // Same multi-phase case as the discount helper, but it picks the last phase:
                // phases [$0.99, $4.99] give "$4.99".
                if (priceSize > 1) {
                    val price =
                        productDetails.subscriptionOfferDetails!![0]?.pricingPhases?.getPricingPhaseList()?.get(priceSize - 1)?.formattedPrice
                    if (price != null) {
                        return price
                    }
                } else {
                    // With a single phase, that phase's price is the only one.
                    val price =
                        productDetails.subscriptionOfferDetails!![0]?.pricingPhases?.getPricingPhaseList()?.get(0)?.formattedPrice
                    if (price != null) {
                        return price
                    }
                }
            } else if (productDetails.oneTimePurchaseOfferDetails != null) {
                val offerDetail: ProductDetails.OneTimePurchaseOfferDetails? =
                    productDetails.oneTimePurchaseOfferDetails
                return offerDetail!!.formattedPrice!!
            }

            // Reached when no offer type is present or the chosen phase has no formatted price.
            return "--"
        }

        @JvmStatic
        fun getWrapperPriceCurrencyCode(productDetails: ProductDetails?): String {
            productDetails ?: return "--"
            productDetails.also {
                // One-time offers are checked first here, the opposite of getWrapperPrice, which
                // prefers subscription offers. For subscriptions the currency is read from phase 0
                // of offer 0.
                if (it.oneTimePurchaseOfferDetails != null) {
                    val offerDetail = it.oneTimePurchaseOfferDetails
                    return offerDetail!!.priceCurrencyCode
                }
                if (it.subscriptionOfferDetails != null) {
                    val offerDetailList = it.subscriptionOfferDetails!!
                    val offerDetail: ProductDetails.SubscriptionOfferDetails? = offerDetailList[0]
                    val price =
                        offerDetail?.pricingPhases?.getPricingPhaseList()?.get(0)?.priceCurrencyCode
                    if (price != null) {
                        return price
                    }
                }
            }

            return "--"
        }
    }
}
