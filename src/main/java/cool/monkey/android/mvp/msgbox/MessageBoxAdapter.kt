/*
 * Holds the box items for the message box list and binds each to an ItemMessageBoxBinding row. The
 * activity fills it through updateItems and listens through ItemClickListener. A tap goes through
 * acceptItem, which marks the item busy, restyles the row at once and hands the item to the
 * listener. bindItem derives every visual from the BoxItem flags, so a later rebind keeps the busy
 * look.
 */
package cool.monkey.android.mvp.msgbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.ImageLoader
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.data.response.BoxItem
import cool.monkey.android.databinding.ItemMessageBoxBinding
import cool.monkey.android.mvp.invite.InviteFriendAdapter
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.ViewClickUtils
import cool.monkey.android.util.CollectionUtils2
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class MessageBoxAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ItemClickListener {
        fun onItemAccepted(boxItem: BoxItem, position: Int)
    }

    private var itemClickListener: ItemClickListener? = null

    private var items = ArrayList<BoxItem>()

    private val logger = LoggerFactory.getLogger(InviteFriendAdapter::class.simpleName)

    /**
     * newMatch true appends to the current items, false replaces them; an empty list adds nothing,
     * so with false it just clears.
     */
    fun updateItems(newMatch: Boolean, matchUsers: List<BoxItem>) {
        var users = matchUsers
        if (CollectionUtils2.isEmpty(users)) {
            users = ArrayList()
        }
        if (!newMatch) {
            items.clear()
        }
        items.addAll(users)
        notifyDataSetChanged()
    }

    fun acceptItem(position: Int, user: BoxItem, binding: ItemMessageBoxBinding) {
        // A rapid second tap is dropped, and an item already marked busy can't be accepted twice.
        if (ClickGuard.isDoubleClick()) return
        if (!isAcceptable(user)) return
        // Set before the callback and never cleared here; bindItem reads it so the busy style
        // survives rebinds.
        user.isBusyAccept = true
        itemClickListener?.onItemAccepted(user, position)
        binding.contentLayout.setBackgroundResource(R.drawable.bg_received_invite_busy)
        binding.timeText.setTextColor(ResourceUtils.getColorById(R.color.fe6b81))
    }

    fun isAcceptable(user: BoxItem): Boolean {
        return !user.isBusyAccept
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val user = items[position]
        val userInfo = user.targetUserInfo
        // The title marks where invalid items start: at position 0 if that item is invalid,
        // otherwise where an invalid item follows a valid one; for valid, valid, invalid, invalid
        // only position 2 gets it.
        val showTitle = if (position == 0) !user.valid
        else !user.valid && items[position - 1].valid
        holder.binding.run {
            contentLayout.setOnClickListener {
                acceptItem(position, user, this)
            }
            ViewClickUtils.setVisible(badgeImage, user.online)
            detailText.text = userInfo.firstName
            ViewClickUtils.setVisible(titleText, showTitle)
            ImageLoader.getInstance().load(avatarImage, userInfo.iconMini)
            nameText.text = ResourceUtils.getFormattedString(
                R.string.invite_created_at_time,
                TimeUtils.formatSmartDate(user.createdAt)
            )
            timeText.text = ResourceUtils.getStringById(
                when {
                    // Checked in order, so a valid item reads add even if declined or expired is
                    // set; an item with none of the three flags reads accepted.
                    user.valid -> R.string.add
                    user.declined -> R.string.declined
                    user.expired -> R.string.invite_message_box_expired
                    else -> R.string.accepted
                }
            )
            statusImage.setImageResource(
                if (user.valid) R.drawable.ic_record_output else R.drawable.ic_invite_accepted
            )
            // Background and text colour are set on every bind, so a recycled row doesn't keep an
            // earlier item's busy style.
            contentLayout.setBackgroundResource(
                if (user.isBusyAccept) {
                    R.drawable.bg_received_invite_busy
                } else {
                    R.drawable.bg_received_invite
                }
            )
            timeText.setTextColor(
                ResourceUtils.getColorById(
                    if (user.isBusyAccept) { R.color.fe6b81 } else { R.color.cccrs }
                )
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItemClickListener(listener: ItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemMessageBoxBinding =
            ItemMessageBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        bindItem(holder as ViewHolder, position)
    }

    class ViewHolder(val binding: ItemMessageBoxBinding) : RecyclerView.ViewHolder(binding.root)
}
