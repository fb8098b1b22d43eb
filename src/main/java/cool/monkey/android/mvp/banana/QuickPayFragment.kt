/*
 * Shows a dialog offering a few coin products when the user is short of coins, and starts a
 * purchase when one is tapped. onCreate reads the arguments, hands source and coins to
 * QuickPayViewModel and starts loading before any view exists. The view model's products LiveData
 * then feeds showProducts, which fills the adapter built in setupViews or shows one empty
 * placeholder. While its view exists the dialog is registered with EventBus, and it closes on a
 * PaySucceedEvent.
 */
package cool.monkey.android.mvp.banana

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cool.monkey.android.R
import cool.monkey.android.adapter.PayBananaAdapter
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.FragmentQuickPayBinding
import cool.monkey.android.event.PaySucceedEvent
import cool.monkey.android.helper.InterstitialAdHelper
import cool.monkey.android.helper.RemoteConfigManager
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.StringUtils
import cool.monkey.android.util.ViewAnimationUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuickPayFragment : BaseFragmentDialog() {
    private var binding: FragmentQuickPayBinding? = null
    private var adapter: PayBananaAdapter? = null
    private val viewModel: QuickPayViewModel by lazy {
        ViewModelProvider(this)[QuickPayViewModel::class.java]
    }

    private var source: String = ""
    private var coins: Long = 0
    private var matchCoins = 0

    /**
     * Missing arguments, an empty source or a non-positive coin count each call dismissInternal,
     * but setup, loading and observing still run afterwards. Observers use the fragment's own
     * lifecycle, so they are added once per fragment, not once per view.
     */
    private fun loadArguments() {
        arguments?.let {
            source = it.getString("QUICK_PAY_SOURCE", "") ?: ""
            coins = it.getLong("QUICK_PAY_COINS", 0L)
            matchCoins = it.getInt("QUICK_PAY_MATCH_COINS", 0)
        } ?: run {
            dismissInternal()
        }
        if (source.isEmpty() || coins <= 0) {
            dismissInternal()
        }

        viewModel.setup(source, coins)
        viewModel.loadProducts()
        viewModel.products.observe(this, Observer { showProducts(it) })
        viewModel.loading.observe(this, Observer { hideLoading() })
    }

    override fun getLayoutId() = R.layout.fragment_quick_pay

    private fun setupViews(view: View) {
        binding = FragmentQuickPayBinding.bind(view)
        binding?.apply {
            updateHeader()
            recyclerView.layoutManager = LinearLayoutManager(context)
            // The adapter gets the bottom diamond style only when remote config returns exactly
            // "group_b".
            val showBottomDiamond = "group_b" == RemoteConfigManager.getInstance().getCoinsStoreUi()
            adapter = PayBananaAdapter(context, showBottomDiamond, true).apply {
                setOnItemActionListener(object : PayBananaAdapter.OnItemActionListener {
                    override fun onItemClick(product: BillingProduct?, position: Int) {
                        product?.let {
                            // A true result means the reviewing dialog handled the tap, so no
                            // purchase starts.
                            if (!ReviewingRestrictionManager.showDialogIfReviewing("pay_gem")) {
                                viewModel.purchase(it, true)
                            }
                        }
                    }

                    override fun onRetry() {
                        viewModel.loadProducts()
                    }
                })
            }
            recyclerView.adapter = adapter
        }
    }

    /**
     * Clears the adapter and adds a single BillingProduct flagged isEmpty, so the list shows a
     * placeholder instead of going blank.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showEmptyState() {
        val emptyProduct = BillingProduct().apply {
            isEmpty = true
        }
        adapter?.apply {
            clear()
            addItem(emptyProduct)
            notifyDataSetChanged()
        }
    }
    private fun updateHeader() {
        // Only the "gender_option_click" source gets a title: the formatted string includes
        // matchCoins, and its "[gem]" token becomes the gem drawable at 1.2 times the pixel size
        // of 16sp.
        if (source == "gender_option_click") {
            val text = StringUtils.spanDrawable(
                ResourceUtils.getDrawableById(R.drawable.ic_gem),
                "[gem]",
                ResourceUtils.getFormattedString(R.string.zegovoice_quick_pay_title2, matchCoins),
                (DimenUtils.spToPixel(16) * 1.2).toInt()
            )
            binding?.quickPayTitle?.text = text
            binding?.quickPayTitle?.isVisible = true
        } else {
            binding?.quickPayTitle?.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDismissOnTouch(true)
        loadArguments()
    }

    /**
     * Pairs with the registration in onViewCreated so events stop once the view is gone. Both
     * sides check isRegistered because EventBus rejects registering the same subscriber twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        binding?.let {
            ViewAnimationUtil.slideFromBottom(it.llContent, 200L, !hidden)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListLoc(event: PaySucceedEvent) {
        dismissInternal()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        InterstitialAdHelper.getInstance().queryCommonAdForScene("coins_half_page")
    }

    /**
     * Returns early until setupViews has built the adapter and binding. The view model posts null
     * for every load failure, and a null or empty list becomes the empty placeholder.
     */
    fun showProducts(products: List<BillingProduct>?) {
        if (adapter == null || binding == null) return
        if (!products.isNullOrEmpty()) {
            adapter?.replaceAll(products)
        } else {
            showEmptyState()
        }
    }

    fun hideLoading() {

    }
}
