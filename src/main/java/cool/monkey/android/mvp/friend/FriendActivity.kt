package cool.monkey.android.mvp.friend

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.CrossUser
import cool.monkey.android.data.UserProfile
import cool.monkey.android.data.im.Conversation
import cool.monkey.android.data.im.RichConversation
import cool.monkey.android.data.response.ResponseException
import cool.monkey.android.databinding.ActivityFriendsBinding
import cool.monkey.android.event.BlockEvent
import cool.monkey.android.helper.FriendListWorker
import cool.monkey.android.service.OtherUserManager
import cool.monkey.android.service.chat.ConversationService
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.OnlineStatusManager
import cool.monkey.android.util.ToastUtils2
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Friend list screen. It reloads the list on every start, loads more when scrolling stops at the
 * last row, and clears the friend count at most once when the user leaves while a listed friend is
 * unread.
 */
@NBSInstrumented
class FriendActivity : BaseInviteCallActivity(), OnlineStatusManager.OnlineStatusCallback {

    /**
     * Lazy, so the layout is inflated only when onCreate first touches the binding.
     */
    private val binding: ActivityFriendsBinding by lazy {
        ActivityFriendsBinding.inflate(layoutInflater)
    }

    private val viewModel: FriendViewModel by viewModels()
    private val logger = LoggerFactory.getLogger(FriendActivity::class.simpleName)

    private var adapter: FriendAdapter? = null
    override fun getLifecycleListener(): LifecycleListener? = null
    /**
     * Set from the most recent batch only, so a load-more page with no unread users resets it to
     * false.
     */
    private var hasUnread: Boolean = false
    /**
     * markFriendCountCleared is reached from the back button, from onStop when finishing and from
     * onDestroy; this flag keeps clearFriendCount to a single call per instance.
     */
    private var friendCountCleared = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Initialize UI components
        setupRecyclerView()
        setupRefreshLayout()
        observeViewModel()
        OnlineStatusManager.getInstance().setListener(this)
        // EventBus throws if the same subscriber is registered twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.leftImage.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            ActivityNavigator.openDashboardSearchDuo(this@FriendActivity)
            NBSActionInstrumentation.onClickEventExit()
        }
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        markFriendCountCleared()
        super.onDestroy()
        OnlineStatusManager.getInstance().removeListener(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        // Loading here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground; false replaces the list instead of appending.
        viewModel.loadFriends(false)
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        // Only when finishing, so sending the screen to the background leaves the friend count as
        // it is.
        if (isFinishing) {
            markFriendCountCleared()
        }
        super.onStop()
    }

    private fun markFriendCountCleared() {
        if (!friendCountCleared && hasUnread) {
            friendCountCleared = true
            FriendListWorker.getInstance().clearFriendCount()
        }
    }

    fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = FriendAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnScrollListener(scrollListener)
        adapter?.setItemListener(adapterListener)
    }

    fun setupRefreshLayout() {
        binding.refreshLayout.setEnableLoadmore(false)
        binding.refreshLayout.setEnableOverScroll(true)
        binding.refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {})
    }

    private fun observeViewModel() {
        viewModel.getFriendDatas().observe(this) { data ->
            handleFriendData(data)
        }
    }

    private fun handleFriendData(data: FriendViewModel.FriendDatas) {
        // Stop refreshing UI components
        stopRefreshing()
        // Only the users in this delivery are checked, not the rows already shown from earlier
        // pages.
        hasUnread = !CollectionUtils2.isEmpty(data.friends) && data.friends.any { it.isUnread }
        // Show or hide empty view based on data
        val showEmpty = !CollectionUtils2.isEmpty(data.friends) || data.isLoadMore
        binding.linearLayout.visibility = if (showEmpty) View.GONE else View.VISIBLE

        // Update adapter with new users
        adapter?.setUsers(
            data.isLoadMore,
            if (CollectionUtils2.isEmpty(data.friends)) emptyList() else data.friends
        )
    }

    override fun onOnlineStatusChanged(statusMap: HashMap<String, Int>) {
        adapter?.updateOnlineStatus(statusMap)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    fun onBackClicked(view: View) {
        markFriendCountCleared()
        finishSelf()
    }

    fun stopRefreshing() {
        binding.refreshLayout.finishRefreshing()
        binding.refreshLayout.finishLoadmore()
        // Pull-to-refresh is turned off after the first delivery and is never turned on again in
        // this class.
        binding.refreshLayout.setEnableRefresh(false)
    }

    /**
     * Delivered on the main thread, so the reload and the UI updates it causes run there; the list
     * is reloaded from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlockSome(event: BlockEvent) {
        if (this.viewModel == null) return
        FriendListWorker.getInstance().refresh()
        this.viewModel.loadFriends(false)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            val totalItemCount = recyclerView.adapter?.itemCount ?: 0
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val childCount = recyclerView.childCount
            logger.error("onScrollStateChanged")
            // With an empty list, findLastVisibleItemPosition gives -1 and itemCount - 1 is also
            // -1, so childCount > 0 is what stops an empty list from triggering load-more.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                lastVisiblePosition == totalItemCount - 1 &&
                childCount > 0 &&
                viewModel != null
            ) {
                logger.error("loadMore")
                viewModel.loadFriends(true)
            }
        }
    }

    private val adapterListener = object : FriendAdapter.ItemClickListener {
        override fun onProfileClick(matchUser: CrossUser, position: Int) {
            val callback = object : ResultCallback2<UserProfile?> {
                override fun onResult(userProfile: UserProfile?) {
                    if (userProfile == null) return
                    ActivityNavigator.openUserProfile(
                        this@FriendActivity,
                        userProfile,
                        "friend_list",
                        "friend_list",
                        null,
                        position,
                    )
                }

                override fun onError(throwable: Throwable) {
                    // Only error code 102101 shows the blocked toast; other errors, and a null
                    // profile, open nothing.
                    if (throwable is ResponseException && throwable.errorCode == 102101) {
                        ToastUtils2.showCenterToast(R.string.have_been_blocked_by)
                    }
                }
            }
            OtherUserManager.getInstance().fetchUser(matchUser.unionUid, false, callback)
        }

        override fun onChatClick(matchUser: CrossUser) {
            // The conversation may be null here and is passed on as is.
            val findGeetest = object : ResultCallback2<Conversation?> {
                override fun onResult(conversation: Conversation?) {
                    ActivityNavigator.openTextChat(
                        this@FriendActivity,
                        RichConversation(
                            matchUser,
                            conversation
                        ),
                        1,
                        "friend_list"
                    )
                }

                // If the lookup fails, a normal conversation is created instead; if that also
                // fails, no chat opens.
                override fun onError(throwable: Throwable) {
                    ConversationService.getInstance().createNormalConversation(
                        matchUser.unionUid.toInt(), object : ResultCallback2<Conversation?> {
                            override fun onResult(conversation: Conversation?) {
                                // launch normal chat page
                                ActivityNavigator.openTextChat(
                                    this@FriendActivity,
                                    RichConversation(matchUser, conversation),
                                    1,
                                    "friend_list"
                                )
                            }

                            override fun onError(throwable: Throwable) {
                            }
                        }
                    )
                }
            }
            ConversationService.getInstance().getOrFetchConversationByUid(
                matchUser.unionUid.toInt(), findGeetest
            )
        }
    }

}
