/*
 * Shows BillingProduct coin packs in a RecyclerView, with a separate placeholder row type for
 * products flagged isEmpty. The adapter holds the selected product id and the click listener, and
 * product holders read both through their adapter reference at bind and click time. A tap on a
 * product row stores its id as selected and redraws every row, so only the matching row keeps the
 * selected background; it then reports the product to the listener. Placeholder rows only forward
 * their button tap to onEmptyClick.
 */
package cool.monkey.android.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cool.monkey.android.R
import cool.monkey.android.base.BaseRVAdapter
import cool.monkey.android.base.BaseRVHolder
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.AdapterBananaPageEmptyBinding
import cool.monkey.android.databinding.ItemCoinsPurchaseBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils

class CoinsPurchaseAdapter : BaseRVAdapter<BillingProduct, BaseRVHolder<BillingProduct>>() {

    companion object

    interface ProductClickListener {
        fun onProductClick(product: BillingProduct)
        fun onEmptyClick()
    }

    var selectedProductId: String? = null
        set(value) {
            field = value
        }

    var listener: ProductClickListener? = null

    /**
     * View type 1 is the placeholder and 0 is a product, and createHolder switches on the same two
     * numbers, so they must stay in step. A null item falls through to type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position)?.isEmpty == true) {
            1
        } else {
            0
        }
    }

    /**
     * A null item is not bound, so a recycled holder keeps whatever it showed before.
     */
    override fun bindData(holder: BaseRVHolder<BillingProduct>, data: BillingProduct?, position: Int) {
        data?.let {
            holder.bind(it, position)
        }
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseRVHolder<BillingProduct> {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 1) {
            // The listener is captured when the holder is created, so a listener assigned later
            // does not reach placeholder holders that already exist.
            EmptyHolder(inflater.inflate(R.layout.adapter_banana_page_empty, parent, false), listener)
        } else {
            // Passing the adapter itself lets the holder see the current selection and listener
            // rather than copies taken at creation.
            ProductHolder(inflater.inflate(R.layout.item_coins_purchase, parent, false), this)
        }
    }

    class ProductHolder(itemView: View, private val adapter: CoinsPurchaseAdapter) :
        BaseRVHolder<BillingProduct>(itemView) {
        private val binding: ItemCoinsPurchaseBinding = ItemCoinsPurchaseBinding.bind(itemView)

        override fun onBind(data: BillingProduct, position: Int) {
            // A blank productId never counts as selected, so a null or empty id cannot match a
            // null or empty selection.
            val isSelected = !TextUtils.isEmpty(data.productId) && data.productId == adapter.selectedProductId
            binding.container.setBackgroundResource(if (isSelected) R.drawable.item_coins_purchase_select_bg else R.drawable.item_coins_purchase_normal_bg)
            binding.coinsText.text = data.content.toString()
            binding.discountText.text = data.price
            // New-user offers show priceText and the subtitle as a struck-through original price.
            // Other offers hide both and show the subtitle as a title instead.
            if (data.isNewUser) {
                binding.priceText.visibility = View.VISIBLE
                val subtitle = data.subtitle
                if (TextUtils.isEmpty(subtitle)) {
                    binding.originalPriceText.visibility = View.GONE
                } else {
                    binding.originalPriceText.visibility = View.VISIBLE
                    binding.originalPriceText.text = subtitle
                    // The OR adds the strike-through flag and keeps the view's other paint flags.
                    binding.originalPriceText.paintFlags = binding.originalPriceText.paintFlags or
                        Paint.STRIKE_THRU_TEXT_FLAG
                }
                binding.titleText.visibility = View.GONE
            } else {
                binding.priceText.visibility = View.GONE
                binding.originalPriceText.visibility = View.GONE
                if (TextUtils.isEmpty(data.subtitle)) {
                    binding.titleText.visibility = View.GONE
                } else {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = data.subtitle
                }
            }
            // The listener is set again on every bind, so it always captures the product currently
            // shown in this row.
            itemView.setOnClickListener {
                if (ClickGuard.isDoubleClick()) {
                    return@setOnClickListener
                }
                adapter.selectedProductId = data.productId
                // A full refresh is needed because the previously selected row must also rebind to
                // lose its highlight.
                adapter.notifyDataSetChanged()
                adapter.listener?.onProductClick(data)
            }
        }
    }

    class EmptyHolder(itemView: View, private val listener: ProductClickListener?) :
        BaseRVHolder<BillingProduct>(itemView) {
        private val binding: AdapterBananaPageEmptyBinding = AdapterBananaPageEmptyBinding.bind(itemView)

        override fun onBind(data: BillingProduct, position: Int) {
            itemView.setBackgroundColor(ResourceUtils.getColorById(R.color.transparent))
            binding.emptyButton.setOnClickListener {
                listener?.onEmptyClick()
            }
        }
    }
}
