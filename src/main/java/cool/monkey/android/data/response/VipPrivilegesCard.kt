/*
 * Builds SubscribeData from a privilege card by passing the price-tag drawable, the "[gem]" token
 * and desc to StringUtils.spanDrawable.
 */
package cool.monkey.android.data.response

import cool.monkey.android.R
import cool.monkey.android.data.SubscribeData
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.StringUtils

data class VipPrivilegesCard(
    val id: Int,
    val title: String,
    val desc: String,
    val icon: String
) {
    fun toSubscribeData(): SubscribeData {
        val icon = ResourceUtils.getDrawableById(R.mipmap.ic_price_tag)
        // The size is 12sp times 1.2, truncated to whole pixels; at 3 px per sp, 36 × 1.2 = 43.2
        // becomes 43.
        val gemsDesc =
            StringUtils.spanDrawable(icon, "[gem]", desc, (DimenUtils.spToPixel(12) * 1.2).toInt())
        // this.icon is the card's String field; the local icon drawable shadows it.
        return SubscribeData(id, this.icon, title, gemsDesc)
    }
}
