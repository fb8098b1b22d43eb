/*
 * Shows the user's friends as an invite list and sends an invite when a row is tapped. onStart
 * asks the view model for the first page, and scrolling to the bottom asks for more.
 * updateFriendList puts online friends before offline ones and asks for team status for the online
 * ones. Each team-status reply, in onFriendsLoaded, posts a poll 5 s later on a main-looper
 * handler, and that poll fetches status again, so the polling keeps itself going until onPause
 * removes the pending poll. Online-status pushes from OnlineStatusManager mark listed users
 * online, and any match-ban info closes the screen.
 */
package cool.monkey.android.mvp.invite

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.CrossUser
import cool.monkey.android.data.response.TeamStatus
import cool.monkey.android.databinding.ActivityInviteFriendsBinding
import cool.monkey.android.dialog.WaitingAllowDialog
import cool.monkey.android.event.BlockEvent
import cool.monkey.android.helper.MatchBanHelper
import cool.monkey.android.helper.MatchBanInfo
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.OnlineStatusManager
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.ToastUtils2

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
@StabilityInferred(parameters = 0)
class InviteListActivity : BaseInviteCallActivity(), OnlineStatusManager.OnlineStatusCallback {
    /**
     * Inflated lazily on first access, which is setContentView in onCreate, so every later use
     * shares that one view tree.
     */
    private val binding: ActivityInviteFriendsBinding by lazy {
        ActivityInviteFriendsBinding.inflate(
            layoutInflater
        )
    }
    private val viewModel: InviteFriendViewModel by viewModels()

    private val logger = LoggerFactory.getLogger(InviteListActivity::class.simpleName)
    /**
     * Stays null until initRecyclerView runs, which is why callers use safe calls.
     */
    private var friendAdapter: InviteFriendAdapter? = null

    // 刷新线程
    private var handler3: Handler? = null
    /**
     * Created by initRefreshTask; scheduleRefresh and stopRefresh dereference it and handler3 with
     * !!, so both init methods must run in onCreate before any poll is scheduled.
     */
    private var refreshRunnable: Runnable? = null
    /**
     * Set when a poll sends a fetch and cleared when team statuses arrive; while it is true, a due
     * poll re-posts itself instead of fetching.
     */
    private var isRefreshing = false
    /**
     * Blocks scheduleRefresh while paused. onResume reschedules only if this was set, so the first
     * resume does not start polling; polling first starts from onFriendsLoaded.
     */
    private var isPaused = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val totalItemCount = recyclerView.adapter?.itemCount ?: 0
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val visibleItemCount = recyclerView.childCount

            // Asks for the next page when scrolling stops on the last item, e.g. 20 items with the
            // last visible position at 19. The childCount check excludes an empty list, where
            // NO_POSITION (-1) would equal 0 - 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleItemCount > 0) {
                viewModel?.loadFriends(true)
            }
        }
    }
    private val itemClickListener = object : InviteFriendAdapter.OnInviteClickListener {
        override fun onItemClick(user: CrossUser, position: Int) {
            // The outcome returns through inviteResultLiveData to onInviteResult.
            viewModel.sendInviteRequest(user)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        initRecyclerView()
        initRefreshLayout()
        observeViewModel()
        initHandler()
        initRefreshTask()

        // Online-status updates arrive in onOnlineStatusChanged.
        OnlineStatusManager.getInstance().setListener(this)
        // Any non-null ban info finishes the activity, via onExitEvent.
        MatchBanHelper.matchBanData.observe(this, Observer { info: MatchBanInfo? ->
            this.onExitEvent(
                info
            )
        })

        // Guarded so that a second register call cannot throw for an already-registered
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    fun initRecyclerView() {
        binding.friendsList.setLayoutManager(LinearLayoutManager(this))
        friendAdapter = InviteFriendAdapter()
        binding.friendsList.setAdapter(friendAdapter)
        // No item animator, so the frequent notifyDataSetChanged calls run no change animations.
        binding.friendsList.setItemAnimator(null)
        binding.friendsList.addOnScrollListener(scrollListener)
        friendAdapter?.setListener(itemClickListener)
    }

    fun initRefreshLayout() {
        // Paging comes from scrollListener, not from the layout's load-more gesture.
        binding.refreshLayout.setEnableLoadmore(false)
        binding.refreshLayout.setEnableOverScroll(true)
        // RefreshListener overrides nothing, so a pull gesture by itself triggers no reload.
        binding.refreshLayout.setOnRefreshListener(RefreshListener())
    }

    private fun observeViewModel() {
        viewModel.friendDatasLiveData()
            .observe(this) { friendDatas: InviteFriendViewModel.FriendDatas -> this.updateFriendList(friendDatas) }

        viewModel.teamsLiveData().observe(
            this
        ) { newStatuses: ArrayList<TeamStatus>? ->
            this.onFriendsLoaded(
                newStatuses
            )
        }
        viewModel.inviteResultLiveData()
            .observe(this) { success: Boolean? -> this.onInviteResult(success) }
    }

    fun onBackClicked(v: View) {
        finishSelf()
    }

    private fun updateFriendList(friendDatas: InviteFriendViewModel.FriendDatas) {
        stopRefreshing()
        binding.bottomBar.setVisibility(
            if (CollectionUtils2.isEmpty(friendDatas.friends) && !friendDatas.isLoadMore) View.VISIBLE else View.GONE
        )
        if (friendAdapter == null) return

        val onlineFriends: MutableList<CrossUser> = ArrayList()
        val offlineFriends: MutableList<CrossUser> = ArrayList()

        val unionUids: ArrayList<Long> = ArrayList()

        if (!CollectionUtils2.isEmpty(friendDatas.friends)) {
            for (user in friendDatas.friends) {
                // Clears any old label, so only the first offline user below carries one.
                user.setGroupName("")
                if (user.isOnline) {
                    onlineFriends.add(user)
                    unionUids.add(user.getUnionUid())
                } else {
                    offlineFriends.add(user)
                }
            }
            if (!CollectionUtils2.isEmpty(unionUids)) {
                // The online friends' union ids are fetched at once; the reply starts polling
                // through onFriendsLoaded.
                viewModel.fetchTeamStatus(unionUids)
            }
            // Only a first page gets the offline header. For example, [A online, B offline, C
            // offline] becomes A, B, C with B labelled offline. Load-more pages are added without
            // a header.
            if (!friendDatas.isLoadMore && !CollectionUtils2.isEmpty(offlineFriends)) {
                offlineFriends[0].setGroupName(ResourceUtils.getStringById(R.string.offline_status))
            }

            val users: MutableList<CrossUser> = ArrayList<CrossUser>()
            users.addAll(onlineFriends)
            users.addAll(offlineFriends)
            friendAdapter?.updateUsers(friendDatas.isLoadMore, users)
        } else {
            // An empty result still reaches the adapter, along with the isLoadMore flag.
            friendAdapter?.updateUsers(friendDatas.isLoadMore, ArrayList<CrossUser>())
        }
    }

    private fun onFriendsLoaded(newStatuses: ArrayList<TeamStatus>?) {
        isRefreshing = false
        // Both empty and non-empty replies post the next poll, so polling continues whatever the
        // result.
        if (CollectionUtils2.isEmpty(newStatuses)) {
            scheduleRefresh()
            return
        }

        newStatuses?.let { it ->
            friendAdapter?.setTeams(it)
            scheduleRefresh()
        }
    }

    private fun onInviteResult(success: Boolean?) {
        // A null result shows nothing, but the list is still redrawn.
        success?.let {
            if (it) {
                val dialog = WaitingAllowDialog()
                dialog.showInternal(supportFragmentManager)
            } else {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.invite_failed))
            }
        }
        friendAdapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Requests the first page again each time the activity becomes visible.
        viewModel.loadFriends(false)
    }

    private fun initHandler() {
        // MainHandler handles no messages; it only runs refreshRunnable on the main thread.
        handler3 = MainHandler(Looper.getMainLooper())
    }

    // Polls online status every 5 s; while a request is still pending the poll is postponed
    private fun initRefreshTask() {
        refreshRunnable = object : Runnable {
                override fun run() {
                    // The previous fetch has not answered yet, so the poll is retried 5 s later.
                    // After a fetch, the next poll comes from onFriendsLoaded, not from here.
                    if (isRefreshing) {
                        handler3!!.postDelayed(this, 5000)
                        return
                    }
                    isRefreshing = true
                    syncOnlineStatus()
                }
            }
    }

    override fun onOnlineStatusChanged(statusMap: HashMap<String, Int>) {
        // Empty maps are ignored.
        if (CollectionUtils2.isEmptyMap(statusMap)) return

        friendAdapter?.let { adapter ->
            var hasUpdate = false
            val users = adapter.getUsers()

            for (user in users) {
                val newStatus =
                    statusMap.get(user.getTxImId())

                newStatus?.let {
                    // Only positive values are applied, so this callback can mark users online but
                    // never offline.
                    if (it > 0) {
                        user.setOnline(newStatus)
                        hasUpdate = true
                    }
                }
            }
            // The list redraws only if at least one user changed.
            if (hasUpdate) adapter.notifyDataSetChanged()
        }
        logger.debug("onNotifyOnline: " + statusMap)
    }

    private fun onExitEvent(info: MatchBanInfo?) {
        info?.let {
            finish()
        }
    }

    private class RefreshListener : RefreshListenerAdapter()

    private fun syncOnlineStatus() {
        friendAdapter?.let {
            // Polls only the union ids the adapter currently holds as online.
            viewModel.fetchTeamStatus(it.getOnlineUnionUids())
        }
    }

    fun stopRefreshing() {
        binding.refreshLayout.finishRefreshing()
        binding.refreshLayout.finishLoadmore()
        // Pull-to-refresh is switched off once any page has arrived.
        binding.refreshLayout.setEnableRefresh(false)
    }

    private fun scheduleRefresh() {
        // No poll is posted for an activity that is paused, finishing or destroyed.
        if (ActivityNavigator.isActivityGone(this) || isPaused) return

        // Removing the pending callback first keeps at most one poll queued.
        handler3!!.removeCallbacks(refreshRunnable!!)
        handler3!!.postDelayed(refreshRunnable!!, 5000)
    }

    private fun stopRefresh() {
        logger.debug("stopAutoRefresh")
        // Leaves isRefreshing unchanged, so a fetch that was in flight still clears it when its
        // reply arrives.
        handler3!!.removeCallbacks(refreshRunnable!!)
    }

    override fun onResume() {
        super.onResume()
        if (isPaused) {
            isPaused = false
            scheduleRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
        stopRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockSome(blockEvent: BlockEvent) {
    }

    private class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
        }
    }
}
