/*
 * Runs a bottom-sheet dialog where the user picks a coin product from a grid and buys it. onCreate
 * reads the source, and onViewCreated binds the views, registers on EventBus, builds the grid and
 * sheet, then asks a lazily created presenter to load products. The presenter reports back through
 * the CoinsPurchaseView overrides: showProducts, showGems, onPaySucceeded and dismissLoading.
 * binding, adapter and selectedProduct are shared state; binding is cleared in onDestroyView, so
 * view updates that arrive later return early.
 */
package cool.monkey.android.mvp.banana

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.adapter.CoinsPurchaseAdapter
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.FragmentCoinsPurchaseBinding
import cool.monkey.android.event.PaySucceedEvent
import cool.monkey.android.event.UserCurrencyRefreshEvent
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.InterstitialAdHelper
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.stats.PayStats
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.StringUtils
import cool.monkey.android.util.ViewClickUtils
import purchase.CoinsPurchasePresenter
import purchase.CoinsPurchaseView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class CoinsPurchaseFragment : BaseFragmentDialog(), CoinsPurchaseView {
    /**
     * Non-null only between onViewCreated and onDestroyView; every method that touches views reads
     * it first and stops when it is null.
     */
    private var binding: FragmentCoinsPurchaseBinding? = null
    private var presenter: CoinsPurchasePresenter? = null
    private var adapter: CoinsPurchaseAdapter? = null
    private var loadingDialog: Dialog? = null
    /**
     * The product the buy button acts on; showProducts keeps it across reloads while it is still
     * listed, and null hides the buy area.
     */
    private var selectedProduct: BillingProduct? = null
    /**
     * Passed to PayStats and to the presenter; stays "other" when no usable argument was given.
     */
    private var source: String = "other"

    companion object {
        /**
         * Density-independent gap, converted to pixels in GridSpacingDecoration.
         */
        const val SPACING_DP = 8

        /**
         * Stores the source under the "id" key, which onCreate reads back.
         */
        fun newInstance(source: String?): CoinsPurchaseFragment = CoinsPurchaseFragment().apply {
            arguments = Bundle().apply {
                putString("id", source)
            }
        }

        @JvmStatic
        fun createFragment(source: String?): CoinsPurchaseFragment {
            return newInstance(source)
        }
    }

    override fun getHostActivity(): Activity? = activity
    override fun getLayoutId(): Int = R.layout.fragment_coins_purchase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouch(true)
        // A missing, null or empty argument all end up as "other".
        source = arguments?.getString("id").orEmpty().ifEmpty { "other" }
        PayStats.logStoreEnter(source)
    }

    override fun onDestroy() {
        // The presenter ends with the fragment, not with its view, so getOrCreatePresenter reuses
        // it if the view is recreated.
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Paired with the registration in onViewCreated, so events are received only while a view
        // exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        dismissLoading()
        binding = null
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListLoc(event: PaySucceedEvent) {
        presenter?.onPaySucceed(event)
    }

    override fun onStart() {
        super.onStart()
        // The transparent background lets the sheet's own shape show, with the window behind
        // dimmed to 70%.
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setDimAmount(0.7f)
            window.setWindowAnimations(R.style.CustomDialogAnimation)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserRefreshed(event: UserCurrencyRefreshEvent?) {
        if (event == null) return
        if (activity?.isFinishing == true) return
        // An event whose receiver equals this fragment's hashCode is skipped; any other event
        // updates the shown count.
        if (event.receiver != hashCode()) {
            showGems(event.gems)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCoinsPurchaseBinding.bind(view)

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        setupRecyclerView()
        // Runs after setupRecyclerView because showProducts returns early while adapter is still
        // null.
        getOrCreatePresenter().loadProducts()
        InterstitialAdHelper.getInstance().queryCommonAdForScene("coins_half_page")
    }

    override fun showProducts(purchases: List<BillingProduct>?) {
        val views = binding ?: return
        val adapter = adapter ?: return

        // Null or empty input shows a single placeholder item flagged isEmpty; tapping it reaches
        // onEmptyClick, which reloads the products.
        if (purchases.isNullOrEmpty()) {
            selectedProduct = null
            showProductDetail(null)
            val product = BillingProduct()
            product.isEmpty = true
            adapter.clear()
            adapter.addItem(product)
            adapter.notifyDataSetChanged()
            expandBottomSheet(views)
            return
        }

        // Keep the previous selection if it is still listed, else prefer a new-user offer
        val selectedId = selectedProduct?.getProductId()
        // Example: if "p2" was selected and is still listed, it stays selected; if not, the first
        // isNewUser product wins; if there is none, the first product does. With no earlier
        // selection, the first search never matches.
        val selected = purchases.firstOrNull { selectedId != null && it.getProductId() == selectedId }
            ?: purchases.firstOrNull { it.isNewUser }
            ?: purchases.first()
        selectedProduct = selected
        // Set before replaceAll so the rows are bound with the right selection.
        adapter.selectedProductId = selected.getProductId()
        adapter.replaceAll(purchases)
        showProductDetail(selected)
        expandBottomSheet(views)
    }

    override fun dismissLoading() {
        // Dismisses only a showing dialog whose activity exists and is not finishing; a null
        // activity skips the dismiss.
        loadingDialog?.takeIf { it.isShowing && activity?.isFinishing == false }?.let {
            try {
                it.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showGems(diamond: Int) {
        binding?.firstText?.text = StringUtils.formatCount(diamond)
    }

    override fun onPaySucceeded() {
        playAnimation()
        // Passes the locally cached gem count to the presenter.
        presenter?.refreshBalance(CurrentUserManager.getInstance().getGems())
    }

    private fun getOrCreatePresenter(): CoinsPurchasePresenter {
        // The presenter gets the source current at creation; the buy click sets it again before
        // each purchase.
        return presenter ?: CoinsPurchasePresenter(this, source).also { presenter = it }
    }

    private fun setupRecyclerView() {
        val views = binding ?: return
        // Shows the cached balance right away, before any product arrives.
        showGems(CurrentUserManager.getInstance().getGems())

        adapter = CoinsPurchaseAdapter().apply {
            listener = object : CoinsPurchaseAdapter.ProductClickListener {
                override fun onEmptyClick() {
                    getOrCreatePresenter().loadProducts()
                }

                override fun onProductClick(product: BillingProduct) {
                    selectedProduct = product
                    showProductDetail(product)
                }
            }
        }

        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // An item of view type 1 fills all three columns; every other item takes one.
                return if (adapter?.getItemViewType(position) == 1) 3 else 1
            }
        }
        views.recyclerView.layoutManager = layoutManager
        views.recyclerView.adapter = adapter
        views.recyclerView.addItemDecoration(GridSpacingDecoration(3, SPACING_DP))

        setupBottomSheetDismiss(views)

        // A double click, a missing selection or a shown reviewing dialog ends the click before
        // any purchase starts.
        views.firstLayout.setOnClickListener {
            if (ClickGuard.isDoubleClick()) return@setOnClickListener
            val product = selectedProduct ?: return@setOnClickListener
            if (ReviewingRestrictionManager.showDialogIfReviewing("pay_gem")) return@setOnClickListener

            getOrCreatePresenter().setSource(source)
            getOrCreatePresenter().purchase(product, true)
        }

        // The empty listener consumes taps on the sheet so they are not passed to the views
        // beneath it.
        views.llContent.setOnClickListener {
            // Swallows clicks on the sheet content
        }
    }

    private fun setupBottomSheetDismiss(views: FragmentCoinsPurchaseBinding) {
        val behavior = BottomSheetBehavior.from(views.llContent)
        // Dragging the sheet down goes straight to hidden rather than stopping at collapsed.
        behavior.skipCollapsed = true
        expandBottomSheet(views)

        views.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The sheet can be dragged only while the list is scrolled to its top; otherwise
                // downward gestures scroll the list.
                behavior.isDraggable = !recyclerView.canScrollVertically(-1)
            }
        })

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Collapsed and hidden both close the dialog.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismissInternal()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
    }

    private fun expandBottomSheet(views: FragmentCoinsPurchaseBinding) {
        val sheet = views.llContent
        // A one-shot listener that expands the sheet after its next layout pass, which
        // requestLayout below forces.
        sheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // If the view was destroyed or rebound since the listener was added, the expand is
                // dropped.
                if (binding === views) {
                    BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        sheet.requestLayout()
    }

    private fun showProductDetail(product: BillingProduct?) {
        val views = binding ?: return
        // Null and placeholder products hide the buy area.
        if (product == null || product.isEmpty) {
            views.firstLayout.visibility = View.GONE
            return
        }

        views.firstLayout.visibility = View.VISIBLE
        // The detail line is the "you get" string followed directly by the product's content.
        views.thirdText.text = getString(R.string.you_get) + product.content
    }

    private fun playAnimation() {
        try {
            // Loads the animation and its images from assets; any failure is sent to Crashlytics
            // instead of crashing the purchase flow.
            binding?.animationView?.apply {
                imageAssetsFolder = "lsj/"
                setAnimation("pay_banana.json")
                ViewClickUtils.setVisible(this, true)
                this.playAnimation()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Spreads equal gaps between grid columns and between rows for one-column items.
     */
    class GridSpacingDecoration(
        private val spanCount: Int,
        private val spacingDp: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val adapter = parent.adapter as? CoinsPurchaseAdapter
            // Full-width items get no offsets.
            if (adapter?.getItemViewType(position) == 1) return

            // Example: 8dp at density 2 is 16px. With 3 columns, column 0 gets left 0 and right
            // 11, column 1 gets 5 and 6, and column 2 gets 10 and 0. Each gap between neighbours
            // therefore adds up to 16px.
            val spacing = (spacingDp * view.resources.displayMetrics.density).toInt()
            // The column comes straight from the adapter position.
            val column = position % spanCount
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Only items from the second row on get a top gap.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
