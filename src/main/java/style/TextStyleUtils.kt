package style

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.widget.TextView
import cool.monkey.android.R
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.util.ResourceUtils

/**
 * Text styles of the VIP comparison page: the VIP and SVIP gradients, the bold gradient headers,
 * and the period and name of a product ("1 Month", "30 Days").
 */
object TextStyleUtils {

    class TextStyle(val colors: IntArray, val typefaceStyle: Int)

    @JvmStatic
    fun getVipColors(): IntArray = intArrayOf(
        ResourceUtils.getColorById(R.color.subscribe_plus_vip_start),
        ResourceUtils.getColorById(R.color.subscribe_plus_vip_end)
    )

    @JvmStatic
    fun getSvipColors(): IntArray = intArrayOf(
        ResourceUtils.getColorById(R.color.subscribe_plus_svip_start),
        ResourceUtils.getColorById(R.color.subscribe_plus_svip_end)
    )

    @JvmStatic
    fun plusStyle(): TextStyle = TextStyle(getVipColors(), Typeface.BOLD)

    @JvmStatic
    fun plusPlusStyle(): TextStyle = TextStyle(getSvipColors(), Typeface.BOLD)

    @JvmStatic
    fun applyStyle(textView: TextView, style: TextStyle) {
        textView.setTypeface(textView.typeface, style.typefaceStyle)
        applyGradientColors(textView, style.colors)
    }

    /**
     * Paints the text with a left-to-right gradient over the text's own width.
     */
    @JvmStatic
    fun applyGradientColors(textView: TextView, colors: IntArray) {
        val width = textView.paint.measureText(textView.text?.toString().orEmpty())
        textView.paint.shader = LinearGradient(0f, 0f, width, 0f, colors, null, Shader.TileMode.CLAMP)
        textView.invalidate()
    }

    /**
     * Months when the product is counted in months, otherwise days.
     */
    @JvmStatic
    fun getPeriodText(product: BillingProduct): String {
        val months = product.subscribeMonths
        if (!months.isNullOrEmpty()) {
            return "$months " + ResourceUtils.getStringById(if (months == "1") R.string.month else R.string.months)
        }
        return "${product.subscribeDays} " + ResourceUtils.getStringById(R.string.days)
    }

    @JvmStatic
    fun getProductName(product: BillingProduct): CharSequence = getPeriodText(product)
}
