/*
 * Lists invitation box entries. Each row shows the sender's name, avatar, online heart, time and a
 * state label. updateUsers replaces or appends entries and redraws the whole list. bindItem picks
 * a background by row position, wires the clicks and restores the accept button's look from each
 * item's isBusyAccept flag. Tapping the button goes through accept, which ignores rapid repeat
 * taps and items already busy; otherwise it marks the item busy, tells the listener and restyles
 * the button at once. Nothing in this adapter resets the flag.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.ImageLoader
import cool.monkey.android.R
import cool.monkey.android.data.response.BoxItem
import cool.monkey.android.databinding.ItemInviteMessageBoxBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.ViewClickUtils

@StabilityInferred(parameters = 0)
internal class InviteMessageBoxAdapter
    : RecyclerView.Adapter<InviteMessageBoxAdapter.ViewHolder>() {

    // Owned by the adapter; updateUsers copies entries into it instead of keeping the caller's
    // list.
    private val users = ArrayList<BoxItem>()

    private var listener: Listener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInviteMessageBoxBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun getItemCount(): Int = users.size

    fun accept(position: Int, user: BoxItem, binding: ItemInviteMessageBoxBinding) {
        if (ClickGuard.isDoubleClick() || !canAccept(user)) {
            return
        }
        // Set before the listener runs, so a second tap during or after the callback fails
        // canAccept.
        user.isBusyAccept = true
        listener?.onAccept(user, position)
        // Restyles the bound row directly, matching what bindItem draws for a busy item, without
        // waiting for a rebind.
        binding.llBg.setBackgroundResource(R.drawable.button_28_facc15_pressed_fff3af_shape_bg)
        binding.llNickName.setTextColor(ResourceUtils.getColorById(R.color.color_ffa500))
    }

    fun canAccept(user: BoxItem): Boolean {
        return !user.isBusyAccept
    }

    private fun bindItem(holder: ViewHolder, position: Int) {
        val user = users[position]
        val targetUserInfo = user.targetUserInfo
        val binding = holder.binding
        // Backgrounds follow position. A lone row gets item_6, the first of several gets item_0,
        // the last gets item_1 and middle rows get item_2. For example, with three rows, positions
        // 0, 1 and 2 get item_0, item_2 and item_1.
        if (position == 0) {
            if (itemCount == 1) {
                binding.root.setBackgroundResource(R.drawable.bg_invite_message_box_item_6)
            } else {
                binding.root.setBackgroundResource(R.drawable.bg_invite_message_box_item_0)
            }
        } else if (position == itemCount - 1) {
            binding.root.setBackgroundResource(R.drawable.bg_invite_message_box_item_1)
        } else {
            binding.root.setBackgroundResource(R.drawable.bg_invite_message_box_item_2)
        }

        binding.tvNum.setOnClickListener {
            listener?.onGroupClicked()
        }
        // The lambda captures this bind's position, item and binding, and is replaced whenever the
        // holder is bound again.
        binding.llBg.setOnClickListener {
            accept(position, user, binding)
        }
        ViewClickUtils.setVisible(binding.ivHeart, user.online)
        binding.tvNick.text = targetUserInfo.firstName
        binding.itemInvite.text = ResourceUtils.getStringById(R.string.group)
        // Only the first row shows the group button.
        ViewClickUtils.setVisible(binding.tvNum, position == 0)
        ImageLoader
            .getInstance()
            .load(binding.civAvatar, targetUserInfo.iconMini)
        binding.tvBtn.text = ResourceUtils.getFormattedString(
            R.string.invite_you_to_play_pk_to_win_a_diamond_for_free,
            TimeUtils.formatSmartDate(user.createdAt)
        )
        binding.llNickName.setText(
            ResourceUtils.getStringById(
                when {
                    user.valid -> R.string.agree_to_play
                    user.declined -> R.string.declined
                    user.expired -> R.string.invite_message_box_expired
                    else -> R.string.accepted
                }
            )
        )
        binding.messageBottomInvite.setImageResource(
            if (user.valid) {
                R.drawable.ic_battle_accept
            } else {
                R.drawable.ic_w_diamond
            }
        )
        // Restored on every bind because holders are recycled, so a busy item keeps the pressed
        // look that accept gave it.
        val res = if (user.isBusyAccept) {
            R.drawable.button_28_facc15_pressed_fff3af_shape_bg
        } else {
            R.drawable.sl_92ffed_292c5f_btn_bg
        }
        binding.llBg.setBackgroundResource(res)
        binding.llNickName.setTextColor(
            ResourceUtils.getColorById(
                if (user.isBusyAccept) {
                    R.color.color_ffa500
                } else {
                    R.color.color_272d60
                }
            )
        )
        // The last row gets a 12dp bottom padding; other rows get back the bottom padding the
        // view was inflated with.
        val isLastOne = position == users.size - 1
        val left = holder.itemView.paddingLeft
        val top = holder.itemView.paddingTop
        val right = holder.itemView.paddingRight
        // Uses the padding captured at inflation, because a recycled view may still carry the 12dp
        // from an earlier last-row bind.
        val bottom = holder.baseBottomPadding
        if (isLastOne) {
            holder.itemView.setPadding(left, top, right, DimenUtils.dpToPixel(12F))
        } else {
            holder.itemView.setPadding(left, top, right, bottom)
        }
    }

    fun updateUsers(isMore: Boolean, matchUsers: List<BoxItem>) {
        // An empty list adds nothing; with isMore false the list is then simply cleared.
        val asNewUsers = if (CollectionUtils2.isEmpty(matchUsers)) {
            ArrayList<BoxItem>()
        } else {
            matchUsers
        }
        if (!isMore) {
            users.clear()
        }
        users.addAll(asNewUsers)
        notifyDataSetChanged()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(val binding: ItemInviteMessageBoxBinding)
        : RecyclerView.ViewHolder(binding.root) {
        /**
         * Captured at creation, before bindItem ever changes the bottom padding.
         */
        val baseBottomPadding: Int = binding.root.paddingBottom
    }

    interface Listener {
        fun onAccept(user: BoxItem, position: Int)
        fun onGroupClicked()
    }
}
