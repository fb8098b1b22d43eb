/*
 * Shows subscription products in a RecyclerView where exactly one position, selectedPosition, is
 * drawn as selected. bind styles each cell from that position and from the product's subtitle,
 * discount price and price, and may replace the price text with a figure derived from apiPrice. A
 * click first passes a double-click guard, then stores the new position, rebinds every row so the
 * highlight moves, and finally reports the product through onSelectedListener. Code that changes
 * selectedPosition directly must notify the adapter itself.
 */
package cool.monkey.android.fragment.subscribe

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.monkey.android.R
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.ItemSubscribeProductBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.DisplayUtil
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setStrikeThrough
import androidx.core.view.isVisible
import cool.monkey.android.util.setDebouncedClickListener
import java.util.Currency

class SubscribeProductAdapter(
    private var list: List<BillingProduct>,
    var selectedPosition: Int,
    val onSelectedListener: (BillingProduct) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two cells fit side by side: half of the screen width after 32dp is taken off. For example, a
     * 1080px screen with 32dp at 96px gives 492px per cell.
     */
    private var itemWidth = ((DisplayUtil.getScreenWidth()) - DimenUtils.dpToPixel(32f)) / 2

    @SuppressLint("SetTextI18n")
    inner class ItemHolder(private val binding: ItemSubscribeProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The selection changes only here. Rebinding the whole list is needed because the old row
         * must lose its highlight as well as the new row gaining it.
         */
        private fun onItemClick(
            adapter: SubscribeProductAdapter,
            position: Int,
            product: BillingProduct,
            view: View?
        ) {
            if (ClickGuard.isDoubleClick()) return
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            adapter.onSelectedListener(product)
        }

        /**
         * 以 yearDay 第 5~7 位的数字作为百分比，由 price 反推原价
         */
        private fun computeMonthlyPrice(price: String?, yearDay: String?): Float? {
            var monthlyPrice: Float? = null
            try {
                if (price.isNullOrEmpty() || yearDay.isNullOrEmpty()) {
                    return monthlyPrice
                }
                val priceInt = price.toFloat()
                val yearPrice = (yearDay.substring(5, 7)).toFloat()
                monthlyPrice = priceInt / (yearPrice / 100)
            } catch (_: Exception) {
            }
            return monthlyPrice
        }

        @SuppressLint("SetTextI18n")
        fun bind(product: BillingProduct, position: Int) {
            val binding = this.binding
            val adapter = this@SubscribeProductAdapter
            // The width is set on every bind, and requestLayout near the end of bind makes the
            // change take effect.
            binding.root.layoutParams.width = adapter.itemWidth
            val selected = (position == adapter.selectedPosition)
            binding.rightLayout.isSelected = selected
            // Unselected cells are dimmed to 30% opacity rather than hidden.
            binding.rightLayout.alpha = if (selected) 1f else 0.3f
            val isNoSubtitle =
                product.subtitle.isNullOrEmpty()
            val isNoSubscription =
                product.subscriptionDiscountPrice.isNullOrEmpty()
            // The price line is struck through and recoloured only for products with a subtitle,
            // since only then can it be replaced by the derived higher price.
            if (!isNoSubtitle) {
                binding.tvPrice.setStrikeThrough(true)
                binding.tvPrice.setTextColor(
                    ResourceUtils.getColorById(
                        if (selected)
                            R.color.color_F8E12B
                        else
                            R.color.color_CBCBCB
                    )
                )
            }
            binding.discountText.setTextColor(
                ResourceUtils.getColorById(
                    if (selected)
                        R.color.color_UI_1A1529
                    else
                        R.color.color_C3C2C2
                )
            )

            binding.leftLayout.background =
                if (selected)
                    ResourceUtils.getDrawableById(R.drawable.shape_item_subscribe_bg_selected)
                else
                    null

            binding.tvLine.visibility = if (selected) View.INVISIBLE else View.VISIBLE

            binding.titleText.text = product.subscribeDays

            // The save badge needs both a subtitle and a subscription discount price.
            binding.tvSave.isVisible = (!isNoSubtitle && !isNoSubscription)

            if (!isNoSubtitle) {
                binding.tvSave.text = product.subtitle.toString()
                // The subtitle serves as the yearDay argument, so its characters 5–6 are read as
                // the percentage.
                val month = computeMonthlyPrice(product.apiPrice, product.subtitle)
                // A null or non-positive result leaves tvPrice as it was.
                if ((month ?: 0f) > 0f) {
                    try {
                        // Currency.getInstance throws on a null or unknown currency code, and in
                        // that case the number is shown without a symbol.
                        val symbol = Currency.getInstance(product.priceCurrencyCode).symbol
                        binding.tvPrice.text = "$symbol$month"
                    } catch (e: Exception) {
                        binding.tvPrice.text = "$month"
                    }
                }
            }

            binding.discountText.text = product.price

            binding.root.requestLayout()

            // The listener is replaced on every bind, so it carries the position and product of
            // the current bind.
            binding.root.setDebouncedClickListener { view: View? ->
                onItemClick(
                    adapter,
                    position,
                    product,
                    view
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(
            ItemSubscribeProductBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount() = list.size
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindHolder(holder as ItemHolder, position)

    @SuppressLint("NotifyDataSetChanged")
    fun bindHolder(holder: ItemHolder, position: Int) =
        holder.bind(list[position], position)
}
