/*
 * Shows a paged list of message-box items inside a parent fragment and reports its scroll position
 * and item count to that parent as tab 1. onViewCreated sets up the list, requests the first page
 * and observes the view model; each list emission merges new items by id into boxItems, passes
 * them to the adapter and copies them into snapshotItems. Online-status pushes from
 * BoxEventManager arrive only while the fragment is resumed and update items in snapshotItems.
 * Tapping a valid item requests a chat; tapping any other item asks the view model for permission,
 * and its quota answer shows a dialog or a toast.
 */
package cool.monkey.android.mvp.twop.squad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ShareReporter
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.Presenter
import cool.monkey.android.base.ResultCallback
import cool.monkey.android.data.SendResult
import cool.monkey.android.data.response.MessageBoxItem
import cool.monkey.android.databinding.FragmentSquadBoxTabBinding
import cool.monkey.android.dialog.WaitingAllowDialog
import cool.monkey.android.helper.ActionEvents
import cool.monkey.android.mvp.msgbox.MessageBoxAdapter
import cool.monkey.android.mvp.msgbox.MessageBoxViewModel
import cool.monkey.android.service.MessageService
import cool.monkey.android.util.BoxEventManager
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtil2
import cool.monkey.android.util.ToastUtils2
import java.util.HashMap

class SquadBoxTabFragment : BaseFragment(), BoxEventManager.Listener {
    companion object {
        fun newInstance(): SquadBoxTabFragment {
            return SquadBoxTabFragment()
        }
    }

    //parent callback
    private var parentCallback: ParentCallback? = null

    private val viewModelLazy = viewModels<MessageBoxViewModel>()

    private var _binding: FragmentSquadBoxTabBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why getRecyclerView reads _binding instead.
     */
    private val binding get() = _binding!!

    private var adapter: MessageBoxAdapter? = null

    /**
     * Accumulates every page received; nothing in this class removes entries, so later pages only
     * append.
     */
    private val boxItems = ArrayList<MessageBoxItem>()
    /**
     * Holds the same item objects as boxItems, so setting online on an entry here changes the
     * objects the adapter was given.
     */
    private var snapshotItems: ArrayList<MessageBoxItem> = ArrayList()

    override fun <PRESENTER : Presenter> createPresenter(): PRESENTER? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        //parentCallback from parent fragment
        parentCallback = parentFragment as? ParentCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSquadBoxTabBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Status pushes reach this fragment only while resumed; clearing the listener here stops
        // them once it is paused.
        BoxEventManager.getInstance().setListener(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        BoxEventManager.getInstance().setListener(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupRefreshLayout()
        observeBoxData()
        // Any non-null action event pops the parent fragment manager's back stack.
        ActionEvents.actionEventsLiveData.observe(viewLifecycleOwner) { actionEvent ->
            // Handle the action event
            if (actionEvent != null) {
                parentFragmentManager.popBackStack()
            }
        }
        // True opens the waiting dialog; false shows a centered toast built from a string
        // resource.
        getMessageBoxViewModel().getBoxHasQuotaLiveData().observe(viewLifecycleOwner) { hasQuota ->
            if (hasQuota) {
                WaitingAllowDialog().showDialog(
                    parentFragmentManager
                )
            } else {
                ToastUtils2.showCenterText(ResourceUtils.getStringById(2131952894))
            }
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                val layoutManager = recyclerView.layoutManager
                val manager = layoutManager as LinearLayoutManager

                // 获取总的列表项数
                val itemCount = recyclerView.adapter?.itemCount ?: 0

                // 获取最后可见项的索引
                val lastVisibleItem: Int = manager.findLastVisibleItemPosition()

                // Zero when no rows are laid out, so an empty list never triggers a load even
                // though lastVisibleItem and itemCount - 1 can both be -1.
                val count = recyclerView.childCount

                // Example: 20 items, scrolling stops with index 19 visible, 19 == 20 - 1, so the
                // next page is requested with loadBoxList(false).
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断RecyclerView的状态是 空闲时，同时，是最后一个可见的ITEM时才加载
                    if ((lastVisibleItem == itemCount - 1) && count > 0) {
                        getMessageBoxViewModel().loadBoxList(false)
                    }
                }
            }

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // Sends tab 1, the vertical delta and whether the list is at its top, meaning it
                // cannot scroll further up.
                parentCallback?.onTabScrolled(
                    1,
                    dy,
                    recyclerView.canScrollVertically(-1).not()
                )
            }
        }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = MessageBoxAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnScrollListener(scrollListener)

        adapter?.setOnBoxItemListener(adapterListener)
    }

    private val adapterListener = object : MessageBoxAdapter.OnBoxItemListener {
        override fun onItemClick(boxItem: MessageBoxItem, position: Int) {
            // A valid item starts a chat with its sender; the result is tracked with the
            // milliseconds elapsed since the item's createdAt.
            if (boxItem.valid) {
                MessageService.getInstance().requestChat(
                    boxItem.fromUserId,
                    false,
                    object : ResultCallback<SendResult> {
                        override fun onResult(result: SendResult) {
                            ShareReporter.trackBoxItemClick(
                                mActivity,
                                boxItem.code,
                                "squad_box",
                                boxItem.targetUserInfo.userId,
                                boxItem.online,
                                "",
                                boxItem.id,
                                result,
                                TimeUtil2.currentTimeMillis() - boxItem.createdAt
                            )
                        }

                        override fun onError(e: Throwable) {
                        }
                    })
            } else {
                // Items that are not valid go through requestAllow, whose quota result arrives
                // through getBoxHasQuotaLiveData.
                getMessageBoxViewModel().requestAllow(boxItem)
            }
        }
    }

    /**
     * Refresh, load-more and overscroll are all turned off; paging is driven by the scroll
     * listener instead.
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout.setNestedScrollingEnabled(false)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadmore(false)
        binding.refreshLayout.setEnableOverScroll(false)
    }

    private fun getMessageBoxViewModel(): MessageBoxViewModel {
        return viewModelLazy.value
    }

    private fun observeBoxData() {
        // The first page is requested before observing, so its emission is handled once the
        // observer is attached.
        getMessageBoxViewModel().loadBoxList(true)
        getMessageBoxViewModel().getBoxListLiveData()
            .observe(viewLifecycleOwner) { state ->
                resetRefreshState()
                // The empty view is shown only when this emission and the accumulated list are both
                // empty. An error never shows it.
                binding.container.visibility =
                    if (CollectionUtils2.isEmpty(state.items) && CollectionUtils2.isEmpty(boxItems) && (!state.isError)) View.VISIBLE else View.GONE
                if (adapter == null) {
                    return@observe
                }
                if (!CollectionUtils2.isEmpty(
                        state.items
                    )
                ) {
                    // Only ids not already in boxItems are added. Example: boxItems holds ids 1
                    // and 2, the emission holds 2 and 3, so only 3 is appended.
                    boxItems.addAll(state.items.filter { item -> boxItems.none { it.id == item.id } })
                }
                // On an error, or while nothing has accumulated, the adapter keeps its previous
                // list and snapshotItems is left unchanged.
                if (!CollectionUtils2.isEmpty(boxItems) && !state.isError) {
                    adapter?.setItems(false, boxItems)
                    snapshotItems = ArrayList(boxItems)
                }
                // The count is reported after every emission, errors included.
                parentCallback?.onTabItemCountChanged(1, boxItems.size)
            }
    }

    /**
     * Stops both loading indicators and keeps pull-to-refresh disabled after every emission.
     */
    private fun resetRefreshState() {
        binding.refreshLayout.finishRefreshing()
        binding.refreshLayout.finishLoadmore()
        binding.refreshLayout.setEnableRefresh(false)
    }

    override fun onOnlineStatusChanged(map: HashMap<String?, Int?>?) {
        if (CollectionUtils2.isMapEmpty(map)) {
            return
        }
        var update = false
        for (boxItem in snapshotItems) {
            // Statuses are looked up by targetUserInfo.mbxUid, and a missing entry counts as 0.
            var onlineStatus = if (map != null) map.get(boxItem.targetUserInfo.mbxUid) else 0
            if (onlineStatus == null) {
                onlineStatus = 0
            }
            // Only positive values change an item: 1 sets online to true, 2 sets it to false, and
            // 0 leaves it as it was.
            if (onlineStatus > 0) {
                update = true
                boxItem.online = (onlineStatus == 1)
            }
        }
        // The whole list is redrawn once, and only if at least one item was changed.
        if (update) {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Returns null while no view exists, instead of throwing as binding would.
     */
    fun getRecyclerView(): RecyclerView? {
        return _binding?.recyclerView
    }
}
