/*
 * Shows a paged list of friends who can be invited, keeps each row's online flag current, and
 * orders online users ahead of offline ones. The view model delivers friend pages, polled status
 * batches and invite results through LiveData observed in onViewCreated, and each result rewrites
 * the adapter. Online state comes from two sources: per-user push subscriptions on
 * BoxEventManager, tracked in pendingTxIds so they can be released, and a poll that
 * loadStatusUpdates starts and scheduleRefresh repeats every five seconds. Both sources run only
 * while the fragment is resumed: onPause stops them and onResume starts them again.
 */
package cool.monkey.android.mvp.twop.squad

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.Presenter
import cool.monkey.android.data.HollaUser
import cool.monkey.android.databinding.FragmentSquadInviteFriendsTabBinding
import cool.monkey.android.dialog.WaitingAllowDialog
import cool.monkey.android.event.BlockEvent
import cool.monkey.android.helper.ActionEvents
import cool.monkey.android.helper.ActionResult
import cool.monkey.android.mvp.invite.InviteFriendAdapter
import cool.monkey.android.mvp.invite.InviteFriendViewModel
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.BoxEventManager
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ImStatusListener so that BoxEventManager can push single-user online changes into
 * onUserStatusChanged.
 */
class SquadInviteFriendsTabFragment : BaseFragment(), BoxEventManager.ImStatusListener {
    private var binding: FragmentSquadInviteFriendsTabBinding? = null
    private var adapter: InviteFriendAdapter? = null
    /**
     * Stays null when the parent fragment does not implement ParentCallback, and then count and
     * scroll reports are dropped.
     */
    private var parentCallback: ParentCallback? = null
    private var handler: Handler? = null
    private var refreshRunnable: Runnable? = null
    /**
     * True from the moment a status request is sent until statusLiveData answers; while it is set,
     * loadStatusUpdates sends no second request.
     */
    private var loading = false
    private val viewModel: InviteFriendViewModel by viewModels()
    /**
     * Holds the ids subscribed so far. unsubscribeOnlineStatus walks this set rather than the
     * adapter, so ids whose rows have left the list are still released.
     */
    private val pendingTxIds = mutableSetOf<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentCallback = parentFragment as? ParentCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus refuses a second registration of the same subscriber, so registration happens
        // only when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The handler and the runnable exist before any view does, so scheduleRefresh and
        // cancelScheduledRefresh always find them.
        initHandler()
        initRetryRunnable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSquadInviteFriendsTabBinding.inflate(inflater, container, false)
        // binding is non-null only between here and onDestroyView, and every binding!! below
        // relies on running inside that window.
        return binding!!.root
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * No presenter is used here; the view model carries the screen's logic.
     */
    override fun <PRESENTER : Presenter?> createPresenter(): PRESENTER {
        return null as PRESENTER
    }

    override fun onDestroyView() {
        // The subscriptions were built from the adapter's rows, so they are released together with
        // the view.
        unsubscribeOnlineStatus()
        binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Both the poll timer and the push subscriptions stop here. onResume restarts them,
        // because their setup methods return early unless the fragment is resumed.
        cancelScheduledRefresh()
        unsubscribeOnlineStatus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        subscribeOnlineStatus()
        loadStatusUpdates()
    }

    override fun onStart() {
        super.onStart()
        // Asks for the list with false on every start. The scroll listener passes true when the
        // end of the list is reached.
        viewModel.loadFriends(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefresh()
        observeViewModel()
        // Any non-null action result pops this fragment off the parent's back stack.
        ActionEvents.instance.actionResult().observe(
            viewLifecycleOwner
        ) { community: ActionResult? ->
            if (community != null) {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun setupRefresh() {
        // Pull-to-refresh and load-more stay off, because paging is driven by scrollListener
        // instead.
        binding!!.refreshLayout.setNestedScrollingEnabled(false)
        binding!!.refreshLayout.setEnableRefresh(false)
        binding!!.refreshLayout.setEnableLoadmore(false)
        binding!!.refreshLayout.setEnableOverScroll(false)
    }

    private fun setupRecyclerView() {
        binding!!.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = InviteFriendAdapter()
        binding!!.recyclerView.setAdapter(adapter)
        // Rows are re-sorted through setData whenever online state changes, and with no item
        // animator those reorders are not animated.
        binding!!.recyclerView.setItemAnimator(null)
        binding!!.recyclerView.addOnScrollListener(scrollListener)
        adapter?.setOnItemClickListener(userClickListener)
    }

    private fun initHandler() {
        handler = MainHandler(Looper.getMainLooper())
    }

    private fun initRetryRunnable() {
        refreshRunnable = Runnable { this.loadStatusUpdates() }
    }

    private fun observeViewModel() {
        // When showExtra is true the new page is appended to the rows already shown; otherwise it
        // replaces them. For example, 20 shown rows plus a page of 10 gives 30 rows, re-sorted as
        // a whole. The empty placeholder shows only when the page is empty and nothing is being
        // appended.
        viewModel.friendsLiveData().observe(viewLifecycleOwner) { (list, showExtra) ->
            resetRefreshState()
            binding!!.container.visibility =
                if (CollectionUtils2.isEmpty(list) && !showExtra) View.VISIBLE else View.GONE
            val adapter = this.adapter ?: return@observe
            val finalList: MutableList<HollaUser> = ArrayList()
            if (showExtra) {
                finalList.addAll(adapter.userList())
            }
            finalList.addAll(list)
            // Flags are read from BoxEventManager before sorting, so the first order drawn already
            // matches the known online state.
            updateOnlineStatus(finalList)
            adapter.setData(false, sortOnlineFirst(finalList))
            parentCallback?.onListCountChanged(0, adapter.itemCount)
            // The set of users has changed, so the subscriptions are rebuilt for the new rows.
            subscribeOnlineStatus()
            loadStatusUpdates()
        }
        // Clears loading and schedules the next poll even when the answer is empty, so polling
        // keeps going.
        viewModel.statusLiveData().observe(viewLifecycleOwner) { list: ArrayList<HollaUser>? ->
            this.loading = false
            if (!CollectionUtils2.isEmpty(list) && list != null) {
                adapter?.updateUsers(list)
            }
            scheduleRefresh()
        }
        viewModel.inviteLiveData().observe(viewLifecycleOwner) { success: Boolean? ->
            if (success != null) {
                if (success) {
                    WaitingAllowDialog().show(parentFragmentManager)
                } else {
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.get_lover_failed))
                }
            }
            // The list is redrawn after every emission, including a null one.
            adapter?.notifyDataSetChanged()
        }
    }

    private fun resetRefreshState() {
        binding!!.refreshLayout.finishRefreshing()
        binding!!.refreshLayout.finishLoadmore()
        binding!!.refreshLayout.setEnableRefresh(false)
    }

    private fun loadStatusUpdates() {
        if (!isResumed || ActivityNavigator.isActivityFinishing(activity) || loading) {
            return
        }
        // Drops any pending timer, so a call triggered by a push does not leave a second poll
        // queued.
        cancelScheduledRefresh()
        syncOnlineStatus()
        val ids = adapter?.userIds() ?: emptyList()
        // With no rows there is nothing to ask about, so only a retry in five seconds is queued.
        if (ids.isEmpty()) {
            scheduleRefresh()
            return
        }
        loading = true
        viewModel.loadOnlineStatus(ids)
    }

    // Polls the online status again after five seconds
    private fun scheduleRefresh() {
        if (!isResumed || ActivityNavigator.isActivityFinishing(activity)) {
            return
        }
        cancelScheduledRefresh()
        // Posting the same runnable again after cancelling it keeps at most one poll queued.
        val refresh = refreshRunnable ?: return
        handler?.postDelayed(refresh, 5000L)
    }

    private fun cancelScheduledRefresh() {
        val refresh = refreshRunnable ?: return
        handler?.removeCallbacks(refresh)
    }

    private fun subscribeOnlineStatus() {
        if (!isResumed) {
            return
        }
        // Releases the previous subscriptions first, so pendingTxIds ends up matching exactly the
        // current rows with an id.
        unsubscribeOnlineStatus()
        val manager = BoxEventManager.getInstance()
        val users = adapter?.userList() ?: return
        for (user in users) {
            val txImId = user.txImId
            // Users without an id get no push updates. Their flag changes only through
            // updateOnlineStatus or the poll.
            if (!txImId.isNullOrEmpty()) {
                manager.subscribe(this, txImId)
                pendingTxIds.add(txImId)
            }
        }
    }

    private fun unsubscribeOnlineStatus() {
        val manager = BoxEventManager.getInstance()
        for (txImId in pendingTxIds) {
            manager.unsubscribe(txImId)
        }
        pendingTxIds.clear()
    }

    override fun onUserStatusChanged(id: String?, isOnLine: Boolean) {
        if (id.isNullOrEmpty()) {
            return
        }
        val adapter = this.adapter ?: return
        var changed = false
        for (user in adapter.userList()) {
            // Several rows may share an id, and all of them are updated. Only a real change
            // triggers the re-sort and the poll.
            if (user.txImId == id && user.online != if (isOnLine) 1 else 0) {
                user.online = if (isOnLine) 1 else 0
                changed = true
            }
        }
        if (changed) {
            resortAdapter()
            // loadStatusUpdates cancels the pending timer, so a push restarts the five-second
            // cycle unless a request is already in flight.
            loadStatusUpdates()
        }
    }

    private fun syncOnlineStatus() {
        val adapter = this.adapter ?: return
        if (updateOnlineStatus(adapter.userList())) {
            resortAdapter()
        }
    }

    /**
     * Returns true if any flag flipped. For example, a row with online=1 whose id BoxEventManager
     * reports as offline becomes 0, and the method returns true.
     */
    private fun updateOnlineStatus(data: MutableList<HollaUser>): Boolean {
        val instance = BoxEventManager.getInstance()
        var changed = false
        for (user in data) {
            val online = if (instance.isOnline(user.txImId)) 1 else 0
            if (user.online != online) {
                user.online = online
                changed = true
            }
        }
        return changed
    }

    private fun resortAdapter() {
        val adapter = this.adapter ?: return
        // Re-sorts the current rows using their flags as they stand now.
        adapter.setData(false, sortOnlineFirst(ArrayList(adapter.userList())))
    }

    // Online users first; the first offline user carries the group header
    private fun sortOnlineFirst(data: MutableList<HollaUser>): List<HollaUser> {
        val onlineUsers = mutableListOf<HollaUser>()
        val offlineUsers = mutableListOf<HollaUser>()
        for (user in data) {
            // Clears every header first, so a user who moved out of first offline place does not
            // keep the header.
            user.groupName = ""
            if (user.isOnline()) {
                onlineUsers.add(user)
            } else {
                offlineUsers.add(user)
            }
        }
        // With 3 online and 2 offline users, the fourth row carries the header. When every user is
        // online or every user is offline, no row gets one.
        if (onlineUsers.isNotEmpty() && offlineUsers.isNotEmpty()) {
            offlineUsers[0].groupName = ResourceUtils.getStringById(R.string.offline)
        }
        val result = ArrayList<HollaUser>(data.size)
        result.addAll(onlineUsers)
        result.addAll(offlineUsers)
        return result
    }

    /**
     * Gives the parent access to the list, or null once the view has been destroyed.
     */
    val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val childCount = recyclerView.childCount
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // On an empty list, itemCount-1 is -1 and findLastVisibleItemPosition also
                    // returns -1. The childCount check stops that match from requesting a page.
                    if (lastVisiblePosition == itemCount - 1 && childCount > 0) {
                        viewModel.loadFriends(true)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The last argument is true when the list cannot scroll further up, that is, when
                // it sits at the top.
                parentCallback?.onListScrolled(
                    0,
                    dy,
                    !recyclerView.canScrollVertically(-1)
                )
            }
        }

    private val userClickListener: InviteFriendAdapter.OnItemClickListener =
        object : InviteFriendAdapter.OnItemClickListener {
            override fun onItemClick(user: HollaUser, pos: Int) {
                // The outcome of the invite arrives later through inviteLiveData.
                viewModel.invite(user)
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockSome(event: BlockEvent) {
    }

    companion object {
        /**
         * Builds the fragment without arguments. The parent supplies the callbacks by implementing
         * ParentCallback.
         */
        fun create(): SquadInviteFriendsTabFragment {
            return SquadInviteFriendsTabFragment()
        }
    }

    /**
     * Only the delayed refreshRunnable is posted to this handler, so the handler never has
     * messages to handle.
     */
    private class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
        }
    }
}
