/*
 * Lists billing products as selectable rows and highlights the one at selectedIndex. Tapping a row
 * moves selectedIndex to that position, redraws every row and then reports the product to
 * onSelectedListener. updateProducts swaps the list and the selection together. A row shows a
 * struck-through original price plus a discount price only when both subtitle and
 * subscriptionDiscountPrice are present, and otherwise it shows just the plain price.
 */
package cool.monkey.android.fragment.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cool.monkey.android.R
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.ItemSubscribePlusProductBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.setStrikeThrough
import cool.monkey.android.util.ViewClickUtils
import style.TextStyleUtils

class SubscribePlusProductAdapter(
    private var products: List<BillingProduct>,
    private var selectedIndex: Int,
    private val onSelectedListener: (BillingProduct) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemSubscribePlusProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(products[position], position)
    }

    /**
     * Index and list are replaced together before the redraw, so no row is drawn with the new list
     * and the old index. An index outside the list highlights no row.
     */
    fun updateProducts(list: List<BillingProduct>, selectedIndex: Int) {
        products = list
        this.selectedIndex = selectedIndex
        notifyDataSetChanged()
    }

    inner class ItemHolder(private val binding: ItemSubscribePlusProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: BillingProduct, position: Int) {
            // Selection is by position, not by product, so reordering the list without passing a
            // matching index moves the highlight.
            val isSelected = selectedIndex == position
            val originalPriceEmpty = bean.subtitle.isNullOrEmpty()
            val discountEmpty = bean.subscriptionDiscountPrice.isNullOrEmpty()
            binding.container.setBackgroundResource(
                if (isSelected) {
                    R.drawable.subscribe_plus_item_bg_selected
                } else {
                    R.drawable.subscribe_plus_item_bg_normal
                }
            )
            binding.subtitleText.text = TextStyleUtils.getProductName(bean)
            // The save badge needs both prices and the selection. A row with a discount that is
            // not selected keeps its badge text but hides it.
            binding.tvSave.visibility =
                if (isSelected && !originalPriceEmpty && !discountEmpty) View.VISIBLE else View.GONE
            if (!originalPriceEmpty && !discountEmpty) {
                binding.tvSave.text = bean.subtitle
                binding.tvPrice.visibility = View.VISIBLE
                binding.tvPrice.text = bean.price
                // The strike-through is reset in the else branch because holders are recycled and
                // a discounted row's style would otherwise carry over.
                binding.tvPrice.setStrikeThrough(true)
                binding.priceText.text = bean.subscriptionDiscountPrice
            } else {
                binding.tvPrice.visibility = View.GONE
                binding.tvPrice.setStrikeThrough(false)
                binding.priceText.text = bean.price
            }
            ViewClickUtils.setOnSingleClickListener(binding.root) {
                // Returns early when ClickGuard reports a double click, on top of the single-click
                // wrapper, so a fast repeat tap changes nothing.
                if (ClickGuard.isDoubleClick()) return@setOnSingleClickListener
                selectedIndex = position
                // Redraws every row so the old selection loses its highlight. For example, tapping
                // position 2 after position 0 sets selectedIndex to 2, and the rebind gives row 0
                // the normal background and row 2 the selected one.
                notifyDataSetChanged()
                onSelectedListener.invoke(bean)
            }
        }
    }
}
