/*
 * Lists recent conversation partners in a RecyclerView, with each row showing the partner's
 * avatar, first name and an invite button whose state comes from a set of invited user ids. At
 * construction the adapter copies the map's values into a list, and the view holder binds one
 * entry per position. Tapping invite adds the id to the shared set, calls InviteCallback.onInvite
 * and posts a payload change for that row. The payload overload of onBindViewHolder then repaints
 * only the button instead of rebinding the whole row.
 */
package cool.monkey.android.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import cool.monkey.android.data.IUser
import cool.monkey.android.data.im.RichConversation
import cool.monkey.android.databinding.ItemRecycleInviteAdapterBinding
import cool.monkey.android.util.ResourceUtils

class RoomInviteAdapter(
    private val context: Context,
    private val conversationMap: Map<Int, RichConversation>?,
    private val invitedUserIds: MutableSet<Int>?,
    private val inviteCallback: InviteCallback?
) : RecyclerView.Adapter<RoomInviteAdapter.InviteViewHolder>() {

    /**
     * The list is built once, while getItemCount reads the map's size, so the map must not change
     * size after construction or positions could fall outside this list.
     */
    private val conversations: List<RichConversation>? = conversationMap?.values?.toList()

    override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
        // When the map was null there is no list, and getItemCount returns 0, so this branch is
        // not reached with items.
        conversations?.let {
            holder.bind(it[position], position)
        }
    }

    override fun onBindViewHolder(holder: InviteViewHolder, position: Int, payloads: List<Any>) {
        // An empty payload list means a full bind. Any payload, such as the inviteTag string sent
        // by the click listener, only switches the button to the invited look and leaves the
        // avatar request and name untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.showInvitedState()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
        val binding = ItemRecycleInviteAdapterBinding.inflate(LayoutInflater.from(context), parent, false)
        return InviteViewHolder(context, binding, binding.root, inviteCallback)
    }

    override fun getItemCount(): Int = conversationMap?.size ?: 0

    inner class InviteViewHolder(
        private val context: Context,
        private val binding: ItemRecycleInviteAdapterBinding,
        itemView: View,
        private val inviteCallback: InviteCallback?
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Payload marker passed to notifyItemChanged. Its value is never inspected; only the
         * presence of a payload matters.
         */
        private val inviteTag = "INVITE_USER"

        fun bind(richConversation: RichConversation, position: Int) {
            val user = richConversation.user
            // Avatar placeholder drawable depends on the user's gender
            val placeholder = if (user.isMale) 2131231660 else 2131231658

            Glide.with(context)
                .asBitmap()
                .load(user.thumbAvatar)
                .apply(RequestOptions().placeholder(placeholder).fitCenter().dontAnimate())
                .into(binding.ivAvatar)

            binding.tvName.text = user.firstName

            // Check if invited
            val invited = invitedUserIds
            // With no invited ids the button is enabled and shows the invite text and background.
            if (invited.isNullOrEmpty()) {
                binding.btnInvite.isEnabled = true
                binding.btnInvite.text = ResourceUtils.getStringById(cool.monkey.android.R.string.room_invite)
                binding.btnInvite.background = ResourceUtils.getDrawableById(2131232167)
            } else {
                // Example: with invited ids {7, 12}, the row for user 12 gets a disabled invited
                // button and the row for user 5 gets the enabled invite button.
                if (invited.contains(user.userId)) {
                    binding.btnInvite.isEnabled = false
                    binding.btnInvite.text = ResourceUtils.getStringById(cool.monkey.android.R.string.room_invited)
                    binding.btnInvite.background = ResourceUtils.getDrawableById(2131232388)
                } else {
                    binding.btnInvite.isEnabled = true
                    binding.btnInvite.text = ResourceUtils.getStringById(cool.monkey.android.R.string.room_invite)
                    binding.btnInvite.background = ResourceUtils.getDrawableById(2131232167)
                }
            }

            // position is captured at bind time, so the click refreshes the row bound at that
            // index. The id is added before the callback runs, so onInvite sees it already
            // recorded, and this set is the same instance the dialog reports on dismiss.
            binding.btnInvite.setOnClickListener {
                invitedUserIds?.add(user.userId)
                inviteCallback?.onInvite(user as IUser)
                notifyItemChanged(position, inviteTag)
            }
        }
        /**
         * Repeats the invited branch of bind. The two must stay in step so that a payload repaint
         * looks the same as a full rebind.
         */
        fun showInvitedState() {
            binding.btnInvite.isEnabled = false
            binding.btnInvite.text = ResourceUtils.getStringById(cool.monkey.android.R.string.room_invited)
            binding.btnInvite.background = ResourceUtils.getDrawableById(2131232388)
        }
    }

    /**
     * onInvite fires once per tap, while onSelectionChanged is called from
     * RoomInviteDialog.dismiss with the whole set.
     */
    interface InviteCallback {
        fun onInvite(user: IUser)
        fun onSelectionChanged(inviteUserIds: Set<Int>?)
    }
}
