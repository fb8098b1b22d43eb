/*
 * Shows the received message box as a list, loading pages through MessageBoxViewModel and handing
 * them to the adapter only after the last page has arrived. onCreate builds the list and refresh
 * views before observing state. Pages gather in pendingItems until hasMore is false, then go to
 * the adapter and become shownItems. Scrolling to the end asks for the next page, and
 * online-status pushes from OnlineStatusManager change the online flag on shown items. Tapping an
 * item either answers a squad join request or invites the user, and the invite outcome comes back
 * through a second LiveData.
 */
package cool.monkey.android.mvp.msgbox

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.UserProfile
import cool.monkey.android.data.response.BoxItem
import cool.monkey.android.databinding.ActivityMessageBoxBinding
import cool.monkey.android.dialog.WaitingAllowDialog
import cool.monkey.android.helper.MatchBanHelper
import cool.monkey.android.service.OtherUserManager
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.OnlineStatusManager
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.ToastUtils2
import app.video.room.DuoManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.HashMap

@NBSInstrumented
class MessageBoxActivity : BaseInviteCallActivity(), OnlineStatusManager.OnlineStatusCallback {
    private val binding by lazy { ActivityMessageBoxBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<MessageBoxViewModel>()
    private var adapter: MessageBoxAdapter? = null

    private fun observeState() {
        // A page kept from an earlier instance of this screen is skipped; the reload sends every page again.
        val stalePage = viewModel.getBoxListLiveData().value
        // true here and false in scrollListener separate the first load from loading further
        // pages; the stale value is read before this call so the skip below compares against it.
        viewModel.loadMessages(true)
        viewModel.getBoxListLiveData().observe(this) {
            if (stalePage != null && it === stalePage) return@observe
            finishRefresh()
            // The error image shows only when the whole box is empty; an empty page with hasMore
            // still true keeps it hidden.
            binding.imageNetErrorRefresh.isVisible = CollectionUtils2.isEmpty(it.boxItems) && !it.hasMore
            logger.debug("initData: ${adapter}, ${it.boxItems.size}")
            if (adapter == null) return@observe

            if (!CollectionUtils2.isEmpty(it.boxItems)) {
                pendingItems.addAll(it.boxItems)
            }
            // Pages are only gathered while hasMore is true, and the adapter is filled once with
            // everything gathered; pages of 20, 20 and 5 items show nothing until the third, then
            // show all 45.
            if (CollectionUtils2.isEmpty(pendingItems) || it.hasMore) return@observe
            adapter?.updateItems(false, pendingItems)
            // The adapter copies into its own list but keeps the same BoxItem objects, so
            // onOnlineStatusChanged can edit them here and just notify.
            shownItems = pendingItems
        }
    }

    private fun setupList() {
        binding.messageBoxRecycler.layoutManager = LinearLayoutManager(this)
        adapter = MessageBoxAdapter()
        binding.messageBoxRecycler.adapter = adapter
        binding.messageBoxRecycler.itemAnimator = null
        binding.messageBoxRecycler.addOnScrollListener(scrollListener)
        adapter?.setItemClickListener(itemClickListener)
    }

    private fun setupRefresh() {
        // Paging is driven by scrollListener instead, and the refresh listener overrides no
        // callback, so a pull starts no reload by itself.
        binding.messageBoxRefresh.setEnableLoadmore(false)
        binding.messageBoxRefresh.setEnableOverScroll(true)
        binding.messageBoxRefresh.setOnRefreshListener(object : RefreshListenerAdapter() {
        })
    }

    // Loads the next page once scrolling stops on the last item.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val count = recyclerView.adapter?.itemCount ?: 0
            val last = layoutManager.findLastVisibleItemPosition()
            val visibleCount = recyclerView.childCount
            // With an empty list last is -1 and equals count - 1, so the child count check is what
            // blocks a load there.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE) && (last == count - 1) && (visibleCount > 0)) {
                viewModel?.loadMessages(false)
            }
        }
    }

    // A status of 1 means online; values of 0 or less are ignored.
    @SuppressLint("NotifyDataSetChanged")
    override fun onOnlineStatusChanged(items: HashMap<String, Int>?) {
        if (CollectionUtils2.isMapEmpty(items)) return
        var dataChanged = false
        shownItems.forEach loop@{ item ->
            val status = items?.get(item.targetUserInfo.mbxUid) ?: 0
            if (status <= 0) return@loop
            dataChanged = true
            // Any positive status other than 1, for example 2, still counts as a change and marks
            // the user offline.
            item.online = status == 1
        }
        if (dataChanged) adapter?.notifyDataSetChanged()
    }

    /**
     * Stops both spinners and then disables pull-to-refresh; it runs on every box emission, so
     * after the first answer the list can no longer be pulled.
     */
    fun finishRefresh() {
        binding.messageBoxRefresh.finishRefreshing()
        binding.messageBoxRefresh.finishLoadmore()
        binding.messageBoxRefresh.setEnableRefresh(false)
    }

    private val itemClickListener: MessageBoxAdapter.ItemClickListener =
        object : MessageBoxAdapter.ItemClickListener {
            // Valid items are requests to answer; other items go to inviteUser, whose outcome the
            // invite observer in onCreate shows.
            override fun onItemAccepted(boxItem: BoxItem, position: Int) {
                if (boxItem.valid) {
                    OtherUserManager.getInstance()
                        .fetchUser(boxItem.fromUserId, false, object : ResultCallback2<UserProfile> {
                            override fun onResult(userProfile: UserProfile?) {
                                // Sent only once the sender's profile arrives, and a failed fetch
                                // sends nothing; the last argument is the request's age in
                                // seconds, so now 1000 and createdAt 940 gives 60.
                                DuoManager.sendSquadJoinResponse(
                                    this@MessageBoxActivity,
                                    boxItem.code,
                                    "squad_box",
                                    boxItem.targetUserInfo.userId,
                                    boxItem.online,
                                    "",
                                    boxItem.id,
                                    userProfile,
                                    TimeUtils.currentTimeSeconds() - boxItem.createdAt
                                )
                            }

                            override fun onError(e: Throwable?) {
                            }
                        })
                } else {
                    viewModel.inviteUser(boxItem)
                }
            }
        }

    private var pendingItems: ArrayList<BoxItem> = ArrayList()
    private var shownItems: ArrayList<BoxItem> = ArrayList()

    private val logger: Logger = LoggerFactory.getLogger(MessageBoxActivity::class.simpleName)

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // setupList must run before observeState, because the box observer drops pages while
        // adapter is null.
        setupList()
        setupRefresh()
        observeState()

        // Any non-null ban data closes this screen.
        MatchBanHelper.matchBanData.observe(this) {
            if (it == null) return@observe
            finish()
        }
        viewModel.getInviteResultLiveData().observe(this) {
            // true (an apply) opens the waiting dialog. false means the invite was sent.
            if (it) {
                WaitingAllowDialog().showInternal(this.supportFragmentManager)
            } else {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.text_request_sent))
            }
        }
        OnlineStatusManager.getInstance().setListener(this)
    }

    fun onBackClicked(view: View) {
        finishSelf()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }
}
