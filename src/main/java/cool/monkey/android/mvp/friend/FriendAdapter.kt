/*
 * Backs a RecyclerView list of CrossUser friends, where each row shows an avatar, first name,
 * unread marker, online dot and a location line. setUsers fills the users list and sorts it with
 * FriendComparator, then redraws every row. updateOnlineStatus redraws every row only when the
 * status map names a listed user. onBindViewHolder hands each row to bindUserItem, which sends
 * avatar and row clicks to the listener given through setItemListener and ignores clicks that
 * ClickGuard reports as double clicks.
 */
package cool.monkey.android.mvp.friend

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.CrossUser
import cool.monkey.android.databinding.ItemFriendAdapterBinding
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.OnlineStatusManager
import app.imageloading.ImageLoader
import sorting.FriendComparator
import java.util.Collections

@NBSInstrumented
class FriendAdapter : RecyclerView.Adapter<FriendAdapter.ViewHolder>() {
    private val users: ArrayList<CrossUser>
    private val currentUser: CurrentUser?
    private var itemListener: ItemClickListener? = null

    init {
        this.users = ArrayList()
        // Read once when the adapter is built, so every later location comparison uses this same
        // user.
        this.currentUser = CurrentUserManager.getInstance().currentUser
    }

    /**
     * Only the map's keys are checked and its values are never read; one matching mbxUid is enough
     * to stop the loop and redraw all rows.
     */
    fun updateOnlineStatus(statusMap: HashMap<String, Int>) {
        if (statusMap.isEmpty() || CollectionUtils2.isEmpty(users)) return

        var needsUpdate = false
        for (user in users) {
            val mbxUid = user.mbxUid
            if (!TextUtils.isEmpty(mbxUid) && statusMap.containsKey(mbxUid)) {
                needsUpdate = true
                break
            }
        }
        if (needsUpdate) notifyDataSetChanged()
    }

    fun bindUserItem(viewHolder: ViewHolder, position: Int) {
        val user = users[position]
        val binding = viewHolder.binding
        ImageLoader.getInstance().load(binding.avatar, user.avatar)
        binding.textTwo.text = user.firstName
        binding.textThree.visibility = if (user.isUnread) View.VISIBLE else View.GONE
        // The dot shows if either the shared OnlineStatusManager or the user's own isOnline flag
        // says online.
        val isOnline = OnlineStatusManager.getInstance().isUserOnlineById(user.mbxUid)
        binding.imageOne.visibility = if (isOnline || user.isOnline) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val countryCode = user.country
        val location = user.countryName
        val city = user.cityName
        val region = user.regionName
        // Starts as countryName and changes only when the friend's country code equals the current
        // user's. For example, two "FR" users show the friend's cityName. A "United States" match
        // shows cityName + ", " + regionName, such as "Austin, Texas", but only when both city and
        // region are non-empty; otherwise it shows "----".
        var displayLocation: String? = location

        if (!TextUtils.isEmpty(countryCode)) {
            if (currentUser != null && currentUser?.country.equals(countryCode)) {
                if ("United States" == countryCode) {
                    if (!TextUtils.isEmpty(user.city) && !TextUtils.isEmpty(user.region)) {
                        displayLocation = city + ", " + region
                    } else {
                        displayLocation = "----"
                    }
                } else {
                    displayLocation = city
                }
            }
        }

        // A null or empty result, such as a same-country friend with no cityName, also falls back
        // to "----".
        binding.textOne.text =
            if (!TextUtils.isEmpty(displayLocation)) displayLocation else "----"

        // The lambda keeps the position from bind time and passes it to onProfileClick.
        binding.avatar.setOnClickListener { v: View? ->
            NBSActionInstrumentation.onClickEventEnter(v)
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            this.itemListener?.onProfileClick(user, position)
            NBSActionInstrumentation.onClickEventExit()
        }

        binding.root.setOnClickListener { v: View? ->
            NBSActionInstrumentation.onClickEventEnter(v)
            if (ClickGuard.isDoubleClick()) {
                NBSActionInstrumentation.onClickEventExit()
                return@setOnClickListener
            }
            this.itemListener?.onChatClick(user)
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    fun setItemListener(listener: ItemClickListener) {
        itemListener = listener
    }

    /**
     * When isLoadMore is false the list is cleared first, so an empty or null-like input leaves it
     * empty. The sort runs over the whole list, so appended users can end up among earlier ones
     * instead of at the end.
     */
    fun setUsers(isLoadMore: Boolean, users: List<CrossUser>) {
        val safeUsers = if (CollectionUtils2.isEmpty(users)) ArrayList<CrossUser>(0) else users

        if (!isLoadMore) {
            this.users.clear()
        }
        this.users.addAll(safeUsers)
        Collections.sort(this.users, FriendComparator())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFriendAdapterBinding.inflate(
            LayoutInflater.from(
                viewGroup.context
            ), viewGroup,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Tags the row for instrumentation before its views are filled.
        NBSActionInstrumentation.setRowTagForList(viewHolder, position)
        bindUserItem(viewHolder, position)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    interface ItemClickListener {
        fun onProfileClick(matchUser: CrossUser, position: Int)

        fun onChatClick(matchUser: CrossUser)
    }

    /**
     * Keeps the binding so bindUserItem can reach the row's views directly.
     */
    class ViewHolder(val binding: ItemFriendAdapterBinding) :
            RecyclerView.ViewHolder(binding.getRoot())
}
