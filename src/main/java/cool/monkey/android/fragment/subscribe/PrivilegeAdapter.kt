/*
 * Shows one row per SVipDescription comparing a VIP column with an SVIP column. The svipSelected
 * flag starts from the vip argument. It changes through updateSvipSelected or through taps on a
 * row's column frames, which also report the plan to the PrivilegeListener. Any change rebinds
 * every row, because each row's SVIP highlight reads the flag. Taps on a row's icon or title
 * report that row's privilege.
 */
package cool.monkey.android.fragment.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cool.monkey.android.R
import cool.monkey.android.data.response.SVipDescription
import cool.monkey.android.databinding.ItemPrivilegeLayoutBinding
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setDebouncedClickListener

class PrivilegeAdapter(
    private var privileges: List<SVipDescription>,
    private val vip: Boolean,
    val onSelectedListener: PrivilegeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Decides whether each row's SVIP description is drawn highlighted.
     */
    private var svipSelected = vip

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemPrivilegeLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ItemHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates ItemHolder instances, so the cast holds.
        bindHolder(holder as ItemHolder, position)
    }

    fun bindHolder(holder: ItemHolder, position: Int) {
        holder.bind(privileges[position], position)
    }

    override fun getItemCount() = privileges.size

    /**
     * notifyDataSetChanged is used because every row depends on the flag, not one position.
     */
    fun updateSvipSelected(selected: Boolean) {
        svipSelected = selected
        notifyDataSetChanged()
    }

    inner class ItemHolder(private val binding: ItemPrivilegeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are reassigned on each bind, so a recycled holder reports its current row's
         * privilege.
         */
        fun bind(privilege: SVipDescription, position: Int) {
            binding.tvTitle.text = privilege.title

            binding.ivIcon.setDebouncedClickListener { view ->
                onSelectedListener.onPrivilegeSelected(privilege)
            }

            binding.tvTitle.setDebouncedClickListener { view ->
                onSelectedListener.onPrivilegeSelected(privilege)
            }

            privilege.vipDesc.apply {
                // The VIP column is always bound with first false, so it never uses the highlight
                // drawable or colour.
                bindDescription(this, false, binding.ivVipDesc, binding.tvVipDesc)
            }

            privilege.sVipDesc.apply {
                bindDescription(this, svipSelected, binding.ivSvipDesc, binding.tvSvipDesc)
            }

            // The listener is told first, then the adapter updates its own flag and redraws
            // without waiting for updateSvipSelected.
            binding.flVip.setDebouncedClickListener { view ->
                onSelectedListener.onPlanChanged(false)
                svipSelected = false
                notifyDataSetChanged()
            }

            binding.flSvip.setDebouncedClickListener { view ->
                onSelectedListener.onPlanChanged(true)
                svipSelected = true
                notifyDataSetChanged()
            }
        }

        private fun bindDescription(
            desc: String?,
            first: Boolean,
            imageView: ImageView,
            textView: TextView
        ) {
            // A null or empty description returns before touching the views, so they keep whatever
            // they showed before.
            if (desc.isNullOrEmpty()) return

            // For example, "icon_yes" with first true shows ic_check_true, and with first false
            // shows ic_check_false. Any other "icon_" value shows ic_check_fail, and plain text
            // hides the image.
            val isImage = desc.startsWith("icon_")
            imageView.visibility = if (isImage) {
                View.VISIBLE
            } else {
                View.GONE
            }

            if (isImage) {
                if (desc == "icon_yes") {
                    if (first) {
                        imageView.setImageResource(R.drawable.ic_check_true)
                    } else {
                        imageView.setImageResource(R.drawable.ic_check_false)
                    }
                } else {
                    imageView.setImageResource(R.drawable.ic_check_fail)
                }
            }

            textView.visibility = if (isImage) View.GONE else View.VISIBLE
            // The text is set even when the view is hidden for an icon.
            textView.text = desc
            if (first) {
                textView.setTextColor(ResourceUtils.getColorById(R.color.s_vip_color))
            } else {
                textView.setTextColor(ResourceUtils.getColorById(R.color.white_50))
            }
        }
    }

    /**
     * Implemented by the host to receive privilege taps and plan switches made inside rows.
     */
    interface PrivilegeListener {
        fun onPrivilegeSelected(privilege: SVipDescription)

        fun onPlanChanged(svip: Boolean)
    }
}
