/*
 * Shows billing products as selectable rows and tracks one selected position. Each bind styles a
 * row by whether its position equals selectedIndex and whether it has a discount to display. A tap
 * sets selectedIndex to that row, rebinds every row so the old selection is cleared, then hands
 * the product to onSelectedListener. setProducts replaces the list and the selection together and
 * refreshes.
 */
package cool.monkey.android.fragment.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.ItemNewSubscribeProductBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setStrikeThrough
import cool.monkey.android.util.ViewClickUtils

@NBSInstrumented
class NewSubscribeProductAdapter(
    private var products: List<BillingProduct>,
    private var selectedIndex: Int,
    val onSelectedListener: (BillingProduct) -> Unit
) :
    RecyclerView.Adapter<NewSubscribeProductAdapter.ItemHolder>() {

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * List and index change in one step, so the next bind reads the index against the new list.
     */
    fun setProducts(list: List<BillingProduct>, selectedIdx: Int) {
        this.products = list
        this.selectedIndex = selectedIdx
        notifyDataSetChanged()
    }

    /**
     * This does not refresh any rows. Callers must notify the adapter for the change to show, as
     * the click handler does.
     */
    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemNewSubscribeProductBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        holder.bindItem(products[position], position)
    }

    inner class ItemHolder(
        private val binding: ItemNewSubscribeProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: BillingProduct, position: Int) {
            val selected = selectedIndex == position
            binding.secondLayout.isSelected = selected
            // Both strings must be non-empty. A subtitle with an empty discount price still falls
            // back to the plain price layout.
            val showOriginalPrice = !item.subtitle.isNullOrEmpty() && !item.subscriptionDiscountPrice.isNullOrEmpty()
            binding.iconImage.setImageDrawable(ResourceUtils.getDrawableById(if (selected) 2131232696 else 2131232694))
            binding.firstLayout.setBackground(if (selected) ResourceUtils.getDrawableById(2131232857) else ResourceUtils.getDrawableById(2131232858))
            binding.detailText.setTextColor(ResourceUtils.getColorById(if (selected) 2131099766 else 2131099780))
            // The day count is followed by a space and a string resource.
            binding.detailText.text = "${item.subscribeDays} ${ResourceUtils.getStringById(2131953638)}"
            ViewClickUtils.setVisible(binding.tvSave, showOriginalPrice)
            binding.tvPrice.isVisible = showOriginalPrice
            // In the discount case tvPrice carries the regular price struck through and
            // subtitleText the discounted price. Otherwise tvPrice is hidden and subtitleText
            // shows the regular price.
            if (showOriginalPrice) {
                binding.tvSave.setBackground(if (selected) ResourceUtils.getDrawableById(2131232612) else ResourceUtils.getDrawableById(2131232617))
                binding.tvSave.setTextColor(ResourceUtils.getColorById(if (selected) 2131100830 else 2131100841))
                binding.tvSave.text = item.subtitle
                binding.tvPrice.setStrikeThrough(true)
                binding.tvPrice.setTextColor(ResourceUtils.getColorById(if (selected) 2131099766 else 2131099780))
                binding.tvPrice.isVisible = true
                binding.tvPrice.text = item.price
                binding.subtitleText.setTextColor(ResourceUtils.getColorById(if (selected) 2131099766 else 2131099780))
                binding.subtitleText.text = item.subscriptionDiscountPrice
            } else {
                binding.tvPrice.isVisible = false
                binding.subtitleText.setTextColor(ResourceUtils.getColorById(if (selected) 2131099766 else 2131099780))
                binding.subtitleText.text = item.price
            }
            // The visibility and text changes above can alter the row's size, so a new layout pass
            // is requested.
            binding.root.requestLayout()
            // The listener is set again on every bind and captures this bind's position and item.
            // Since each tap rebinds all rows, the captured position matches the current list.
            ViewClickUtils.setDebouncedClickListener(binding.root) {
                // Clicks that ClickGuard reports as double clicks are dropped before any state
                // changes.
                if (ClickGuard.isDoubleClick()) return@setDebouncedClickListener
                this@NewSubscribeProductAdapter.setSelectedIndex(position)
                // A full refresh is needed because the previously selected row, wherever it is,
                // must be rebound as unselected.
                this@NewSubscribeProductAdapter.notifyDataSetChanged()
                // The listener is called after the refresh, with the product bound at this
                // position.
                onSelectedListener(item)
            }
        }
    }
}
