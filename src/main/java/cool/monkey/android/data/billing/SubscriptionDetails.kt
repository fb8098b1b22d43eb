/*
 * Bundles the VIP and SVIP product lists with the SVIP description entries. Any of the three may
 * be null.
 */
package cool.monkey.android.data.billing

import cool.monkey.android.data.response.SVipDescription

data class SubscriptionDetails(
    val vipDetails: List<BillingProduct>?,
    val sVipDetails: List<BillingProduct>?,
    val sVipDescription: List<SVipDescription>?
)
