/*
 * Shows friend requests in a RecyclerView, one row per FollowAndLikeNotification, with avatar,
 * first name, gender badge, country and an accept button. Data enters only through appendItems,
 * and each row is filled by the inner ViewHolder.bind. Tapping accept removes that entry from the
 * shared items list and passes its FriendInfo to the onActionClick callback given to the
 * constructor.
 */
package cool.monkey.android.mvp.friend

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.data.FollowAndLikeNotification
import cool.monkey.android.data.response.FriendInfo
import cool.monkey.android.databinding.ItemFriendRequestBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.CountryUtils
import cool.monkey.android.util.ResourceUtils

@NBSInstrumented
@StabilityInferred(parameters = 0)
class FriendRequestAdapter(private val onActionClick: (FriendInfo) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list, shared with the inner holders; its indices are the adapter positions.
     * appendItems only appends to it and the accept handler only removes from it.
     */
    private val items = ArrayList<FollowAndLikeNotification>()

    fun appendItems(data: List<FollowAndLikeNotification>) {
        // Returns early so an empty batch sends no change notification.
        if (data.isEmpty()) return
        val oldSize = items.size
        items.addAll(data)
        // From empty, a full refresh is sent; otherwise only the new range is announced, e.g. 5
        // existing plus 3 new notifies positions 5 to 7.
        if (oldSize == 0) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeInserted(oldSize, data.size)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemFriendRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // The cast holds because onCreateViewHolder always returns this inner ViewHolder.
        val vh = holder as ViewHolder
        val item = items[position]
        vh.bind(item)
    }

    @NBSInstrumented
    inner class ViewHolder(private val binding: ItemFriendRequestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FollowAndLikeNotification) {
            // With no friendUserInfo the row's views are cleared and its action is hidden.
            val friendUserInfo = item.user?.friendUserInfo
            if (friendUserInfo == null) {
                // Cancels any pending Glide load so a recycled row is not filled later by an
                // earlier user's image.
                Glide.with(binding.avatarView).clear(binding.avatarView)
                binding.avatarView.setImageDrawable(null)
                binding.timeText.text = ""
                binding.badgeImage.setImageDrawable(null)
                binding.statusText.text = ""
                binding.actionLayout.setOnClickListener(null)
                binding.actionLayout.visibility = View.GONE
                return
            }
            // Any gender other than "M", including null, takes the girl drawable.
            val imageRes = if (friendUserInfo.gender == "M") {
                R.drawable.monkey_home_boy_icon
            } else {
                R.drawable.monkey_home_girl_icon
            }
            // The gender drawable is both placeholder and error image, so a missing or failing
            // avatar still shows it.
            Glide.with(binding.avatarView).load(friendUserInfo.avatar).placeholder(imageRes).error(imageRes).into(binding.avatarView)
            binding.timeText.text = friendUserInfo.firstName
            if (friendUserInfo.gender == "M") {
                binding.badgeImage.setImageResource(R.drawable.monkey_chat_man_icon)
            } else {
                binding.badgeImage.setImageResource(R.drawable.monkey_chat_woman_icon)
            }
            val countryName = CountryUtils.getDisplayName(friendUserInfo.country)
            // A null or empty display name shows "----".
            binding.statusText.text = if (countryName.isNullOrEmpty()) "----" else countryName

            // Visibility is set again because a recycled holder may have been hidden by the null
            // branch.
            binding.actionLayout.visibility = View.VISIBLE
            binding.actionLayout.setBackgroundResource(R.drawable.monkey_button_purple_small_background)
            binding.nameText.setText(R.string.txt_like_accept)
            binding.nameText.setTextColor(ResourceUtils.getColorById(R.color.white))
            binding.avatarImage.visibility = View.VISIBLE
            // Removes the accepted request from the list and reports its user
            binding.actionLayout.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                // Rapid repeated taps are dropped; each early exit still calls onClickEventExit to
                // pair with the enter call.
                if (ClickGuard.isDoubleClick()) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                // The position is read at click time, not at bind time, since earlier removals
                // shift rows; NO_POSITION is returned while the holder is detached or layout is
                // pending.
                val index = bindingAdapterPosition
                if (index == RecyclerView.NO_POSITION || index >= items.size) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                val userInfo = items[index].user
                if (userInfo == null) {
                    NBSActionInstrumentation.onClickEventExit()
                    return@setOnClickListener
                }
                // The entry is removed and announced before the callback runs, so the callback
                // sees the shortened list.
                items.removeAt(index)
                notifyItemRemoved(index)
                onActionClick(userInfo)
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
