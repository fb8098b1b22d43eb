/*
 * Lists privilege rows, each with a title and a VIP and an SVIP column whose value is shown as
 * either an icon or gradient text. Tapping the icon or the title passes that row's SVipDescription
 * to onShowTip. Tapping the VIP column calls onSelected with false, and tapping the SVIP column
 * calls it with true. The list is fixed at construction. setSelected only changes a stored flag
 * and redraws every row.
 */
package cool.monkey.android.fragment.subscribe

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cool.monkey.android.R
import cool.monkey.android.data.response.SVipDescription
import cool.monkey.android.databinding.ItemSubscribePlusPrivilegeBinding
import cool.monkey.android.util.ViewClickUtils
import style.TextStyleUtils

class SubscribePlusPrivilegeAdapter(
    private val items: List<SVipDescription>,
    private val onSelected: (Boolean) -> Unit,
    private val onShowTip: (SVipDescription) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts false, so a first setSelected(false) returns early and does not redraw.
     */
    private var selected = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemSubscribePlusPrivilegeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(items[position])
    }

    fun setSelected(value: Boolean) {
        // Skipping an unchanged value avoids redrawing the whole list for no change.
        if (selected == value) return
        selected = value
        notifyDataSetChanged()
    }

    inner class ItemHolder(private val binding: ItemSubscribePlusPrivilegeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(description: SVipDescription) {
            binding.tvTitle.text = description.title
            // Listeners are set again on every bind because holders are recycled, so each closure
            // captures the description now shown rather than an earlier one.
            ViewClickUtils.setOnSingleClickListener(binding.ivIcon) { onShowTip(description) }
            ViewClickUtils.setOnSingleClickListener(binding.tvTitle) { onShowTip(description) }
            // Both columns go through one helper: VIP passes isSvip false with the VIP colors, and
            // SVIP passes true with the SVIP colors.
            bindDescription(
                description.vipDesc,
                false,
                TextStyleUtils.getVipColors(),
                binding.ivVipDesc,
                binding.tvVipDesc,
            )
            bindDescription(
                description.sVipDesc,
                true,
                TextStyleUtils.getSvipColors(),
                binding.ivSvipDesc,
                binding.tvSvipDesc,
            )
            ViewClickUtils.setOnSingleClickListener(binding.flVip) {
                onSelected.invoke(false)
            }
            ViewClickUtils.setOnSingleClickListener(binding.flSvip) {
                onSelected.invoke(true)
            }
        }

        // Values starting with "icon_" are shown as an icon, anything else as gradient text
        private fun bindDescription(
            text: String?,
            isSvip: Boolean,
            colors: IntArray,
            icon: ImageView,
            textView: TextView,
        ) {
            // Null or empty hides both views, which leaves that column blank instead of showing
            // stale content from a recycled row.
            if (text.isNullOrEmpty()) {
                icon.visibility = View.GONE
                textView.visibility = View.GONE
                return
            }
            val isIcon = text.startsWith("icon_")
            icon.visibility = if (isIcon) View.VISIBLE else View.GONE
            textView.visibility = if (isIcon) View.GONE else View.VISIBLE
            if (isIcon) {
                // Only the exact value "icon_yes" picks a drawable by column. Any other "icon_"
                // value, such as "icon_no", gets the same shared drawable in both columns.
                val drawableRes = if (text == "icon_yes") {
                    if (isSvip) {
                        R.drawable.icon_subscribe_plus_vip_svip_gift_no
                    } else {
                        R.drawable.icon_subscribe_plus_vip_gift_no
                    }
                } else {
                    R.drawable.icon_privileges_advantage__2
                }
                icon.setImageResource(drawableRes)
            } else {
                textView.text = text
                // White is set before the gradient is applied, because a recycled view may still
                // carry an earlier color.
                textView.setTextColor(Color.WHITE)
                TextStyleUtils.applyGradientColors(textView, colors)
            }
        }
    }

    companion object
}
