/*
 * Shows the friends who can be invited, one row each: avatar, first name, an optional group name,
 * an online dot and, for online friends, a status line taken from the team list. updateUsers
 * replaces or appends rows and setTeams swaps the team list, and both rebind every row. A tap goes
 * through inviteUser, which drops repeated taps and busy friends, hands the friend and position to
 * the listener and paints the row busy. Each bind also repaints the busy look from the friend's
 * isBusyInvite flag, so a flag set on the CrossUser elsewhere shows after the next rebind.
 */
package cool.monkey.android.mvp.invite

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.ImageLoader
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.data.CrossUser
import cool.monkey.android.data.response.TeamStatus
import cool.monkey.android.databinding.ItemTwopFriendsBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ViewClickUtils
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
class InviteFriendAdapter : RecyclerView.Adapter<InviteFriendAdapter.ViewHolder>() {
    private val logger = LoggerFactory.getLogger(InviteFriendAdapter::class.java.simpleName)

    /**
     * Backing rows for the adapter. getItemCount and bindUser read this list directly, and only
     * updateUsers changes it.
     */
    private val users = arrayListOf<CrossUser>()

    /**
     * When the list is empty this returns a new empty list; otherwise it returns the adapter's own
     * list, not a copy.
     */
    fun getUsers(): List<CrossUser> {
        return if (CollectionUtils2.isEmpty(users)) arrayListOf() else users
    }

    /**
     * Team states, matched to rows by unionUid in bindUser. The list starts empty, so rows show no
     * status text until setTeams is called.
     */
    private var teams = arrayListOf<TeamStatus>()

    /**
     * Keeps list order. For example, friends A (online, unionUid 5), B (offline, 7) and C (online,
     * 9) give [5, 9].
     */
    fun getOnlineUnionUids(): List<Long> {
        return if (CollectionUtils2.isEmpty(users)) arrayListOf() else users.filter { it.isOnline }.map { it.unionUid }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up on the next
     * bind.
     */
    fun setTeams(teamStatuses: ArrayList<TeamStatus>) {
        teams = teamStatuses
        notifyDataSetChanged()
    }

    /**
     * With isLoadMore false the old rows are dropped first; with true the new rows are appended.
     * For example, 3 rows followed by updateUsers(false, emptyList) leaves 0 rows.
     */
    fun updateUsers(isLoadMore: Boolean, matchUsers: List<CrossUser>) {
        var matchUsersTemp = matchUsers
        if (CollectionUtils2.isEmpty(matchUsersTemp)) {
            matchUsersTemp = arrayListOf()
        }
        if (!isLoadMore) {
            users.clear()
        }
        users.addAll(matchUsersTemp)
        notifyDataSetChanged()
    }

    /**
     * Sets every view on each bind because holders are reused; a view left unset would keep the
     * previous friend's value.
     */
    fun bindUser(holder: ViewHolder, position: Int) {
        val user = users[position]
        val row = holder.binding.row
        val avatar = holder.binding.avatar
        val nameLabel = holder.binding.nameLabel
        val dotView = holder.binding.icon
        val countLabel = holder.binding.countLabel
        val matchStatus = holder.binding.timeLabel
        val rlGroup = holder.binding.container

        // Hidden here, then shown again further down only when the friend has a group name.
        ViewClickUtils.setVisible(rlGroup, false)
        // The listener keeps the position and user from this bind, not the holder's current
        // position.
        row.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            inviteUser(position, user, holder.binding)
            NBSActionInstrumentation.onClickEventExit()
        }
        ViewClickUtils.setVisible(dotView, user.isOnline)

        countLabel.text = user.firstName
        ViewClickUtils.setVisible(rlGroup, !TextUtils.isEmpty(user.groupName))
        nameLabel.text = user.groupName
        ImageLoader.getInstance().load(avatar, user.avatar)

        // 在线
        logger.debug("user.name = ${user.firstName}, user.isOnline = ${user.isOnline}")
        // Status text is written only when an entry in teams has this unionUid. With no match, or
        // while matching with a null team, the text is left empty.
        if (user.isOnline) {
            ViewClickUtils.setVisible(matchStatus, true)
            matchStatus.text = ""
            // The loop does not stop at a match, so when two entries share a unionUid, the last
            // one decides the text and color.
            for (item in teams) {
                if (item.unionUid == user.unionUid) {
                    val team = item.teamInfo
                    if (item.isMatching) { // 好友组队中
                        if (null != team) {
                            // While matching, one team member gives squad_recreate and two or more
                            // give invited. For example, a usersInfo size of 3 shows invited with
                            // color_FFD14490.
                            if (team.usersInfo.size == 1) {
                                holder.binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.color_FFA471D7))
                                holder.binding.timeLabel.text = ResourceUtils.getStringById(R.string.squad_recreate)
                            } else {
                                holder.binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.color_FFD14490))
                                holder.binding.timeLabel.text = ResourceUtils.getStringById(R.string.invited)
                            }
                        }
                    } else if (item.isPcIng) { // pc端正在与其它好友进行双人情感连接
                        holder.binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.color_FFA471D7))
                        holder.binding.timeLabel.text = ResourceUtils.getStringById(R.string.holla_you_can_invite_tips)
                    } else {
                        // This test is the reverse of the matching branch: more than one member
                        // shows invited, while one member or a null team shows
                        // holla_search_status.
                        if (null != team) {
                            if (team.usersInfo.size > 1) {
                                holder.binding.timeLabel.text = ResourceUtils.getStringById(R.string.invited)
                                holder.binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.color_FFD14490))
                            } else {
                                holder.binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.color_FFA471D7))
                                holder.binding.timeLabel.text = ResourceUtils.getStringById(R.string.holla_search_status)
                            }
                        } else {
                            holder.binding.timeLabel.setTextColor(ResourceUtils.getColorById(R.color.color_FFA471D7))
                            holder.binding.timeLabel.text = ResourceUtils.getStringById(R.string.holla_search_status)
                        }
                    }
                }
            }
        } else {
            // Offline rows clear and hide the status, so a reused holder shows none.
            matchStatus.text = ""
            ViewClickUtils.setVisible(matchStatus, false)
        }

        // Uses the same busy background and subtitle color that inviteUser paints on a tap.
        row.setBackgroundResource(if (user.isBusyInvite) R.drawable.bg_invite_friend_busy else R.drawable.bg_invite_friend_normal)
        holder.binding.subtitle.setTextColor(
            ResourceUtils.getColorById(
                if (user.isBusyInvite) R.color.color_FFC2B8D9 else R.color.color_FF696183
            )
        )
    }

    /**
     * The checks run in this order: the double-click guard, then the busy check, then the
     * listener. The row is repainted busy at once, but user.isBusyInvite is not changed here, so a
     * rebind before something sets that flag brings back the normal look.
     */
    fun inviteUser(position: Int, user: CrossUser, binding: ItemTwopFriendsBinding) {
        if (ClickGuard.isDoubleClick()) {
            return
        }
        if (!canInvite(user)) {
            return
        }
        listener?.onItemClick(user, position)

        binding.row.setBackgroundResource(R.drawable.bg_invite_friend_busy)
        binding.subtitle.setTextColor(ResourceUtils.getColorById(R.color.color_FFC2B8D9))

    }

    /**
     * A friend can be invited only while isBusyInvite is false.
     */
    fun canInvite(user: CrossUser): Boolean {
        return !user.isBusyInvite
    }

    /**
     * Null until setListener is called. With no listener, inviteUser still paints the row busy,
     * but no one is told of the tap.
     */
    private var listener: OnInviteClickListener? = null

    fun setListener(listener: OnInviteClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTwopFriendsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindUser(holder, position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    /**
     * Called from inviteUser with the tapped friend and the position captured at bind time.
     */
    interface OnInviteClickListener {
        fun onItemClick(user: CrossUser, position: Int)
    }

    class ViewHolder(val binding: ItemTwopFriendsBinding) : RecyclerView.ViewHolder(binding.root)
}
