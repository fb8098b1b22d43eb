/*
 * Shows a subscription purchase screen with a banner carousel, a horizontal product list, price
 * and terms text, and purchase buttons that start an order through SubscribeViewModel.
 * onViewCreated wires listeners and LiveData observers in bindViews, then requests VIP status and
 * banners. The status observer either fetches products or shows the already-subscribed layout, and
 * the products observer fills the list and preselects the first product. selectedProduct is the
 * shared state read by every purchase button, by the product adapter callback and by refreshPrice,
 * which rebuilds the price, duration and terms text from it.
 */
package cool.monkey.android.fragment.subscribe

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.youth.banner.indicator.CircleIndicator
import cool.monkey.android.R
import cool.monkey.android.adapter.SubscribeAdapter
import cool.monkey.android.base.AppManager
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.databinding.FragmentSubscribeBinding
import cool.monkey.android.event.ReConnectSuccessEvent
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.manager.NetWorkStateManager
import cool.monkey.android.stats.PayStats
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.InsetsUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.SharedPrefs
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.setDebouncedClickListener
import cool.monkey.android.util.setVisible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@NBSInstrumented
class SubscribeFragment : BaseFragment() {
    /**
     * The lazy is kept as its own property so viewModel can delegate to it; the ViewModel is
     * scoped to this fragment and is first created in onCreateView, through registerBus.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(SubscribeViewModel::class.java) }
    private val viewModel by viewModelLazy
    /**
     * Assigned in onCreateView; every use goes through a safe call, so work that arrives while it
     * is null does nothing.
     */
    private var binding: FragmentSubscribeBinding? = null

    /**
     * The product a purchase button buys. It is set to the first product on load and replaced by
     * adapter taps or by the view model's selected product. It is cleared when the user is already
     * subscribed, which makes both purchase buttons do nothing.
     */
    private var selectedProduct: BillingProduct? = null
    /**
     * Last product list received; it is only read again to trigger detail loading for VIP users.
     */
    private var products: List<BillingProduct>? = null
    /**
     * The "from" argument, passed to banner loading and to the store-enter stat.
     */
    private var source: String? = null

    /**
     * Finishes the whole owner activity rather than removing just this fragment.
     */
    private fun closeFragment() {
        getOwnerActivity().finish()
    }

    private fun bindViews() {
        binding?.also { b ->
            InsetsUtils.getSystemBarInsets()?.also {
                // Top padding uses the status bar height and bottom padding uses the system bar
                // inset, so content clears both bars. No padding is set when insets are null.
                b.root.setPadding(0, DimenUtils.getStatusBarHeight(context), 0, it.bottom)
            }
            b.ivClose.setDebouncedClickListener { closeFragment() }
            // Both purchase entry points use the same guard order: double-click check, a non-null
            // selection, then the review-restriction dialog; if the dialog is shown, no order is
            // created.
            b.tvContinue.setDebouncedClickListener {
                if (!ClickGuard.isDoubleClick() && selectedProduct != null) {
                    if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                        return@setDebouncedClickListener
                    }
                    viewModel.createOrder(selectedProduct!!, getOwnerActivity())
                }
            }
            // refreshPrice shows this discount layout instead of tvContinue when the product has a
            // discount price.
            b.llPlusFirstPrice.setDebouncedClickListener {
                if (!ClickGuard.isDoubleClick() && selectedProduct != null) {
                    if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                        return@setDebouncedClickListener
                    }
                    viewModel.createOrder(selectedProduct!!, getOwnerActivity())
                }
            }
            b.recyclerView.layoutManager =
                LinearLayoutManager(b.recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Retry re-requests VIP status, which restarts the chain from status to products.
            b.netError.tvNetRetry.setDebouncedClickListener {
                if (ClickGuard.isDoubleClick()) {
                    return@setDebouncedClickListener
                }
                viewModel.refreshVipStatus()
            }
        }
        // The pair holds the start position first and the adapter data second. The error panel
        // (linearLayout) is hidden on every emission, including null.
        viewModel.getBannerPairs().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding?.run {
                    banner.setStartPosition(it.first)
                    banner.addBannerLifecycleObserver(this@SubscribeFragment)
                        .setAdapter(SubscribeAdapter(it.second))
                        .setIndicator(CircleIndicator(context))
                }
            }
            binding?.run {
                linearLayout?.visibility = View.GONE
            }
        })
        viewModel.getVipProducts().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                products = it
                // The first product is preselected, matching the adapter's initial selected index
                // of 0.
                selectedProduct = it[0]
                refreshPrice()
                binding?.run {
                    recyclerView?.run {
                        // Tapping the already selected product orders it directly unless the
                        // review dialog is shown. Tapping another product only selects it and
                        // refreshes the price text.
                        adapter = SubscribeProductAdapter(it, 0, onSelectedListener = {
                            if (selectedProduct === it) {
                                if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                                    return@SubscribeProductAdapter
                                }
                                viewModel.createOrder(it, getOwnerActivity())
                            }
                            selectedProduct = it
                            refreshPrice()
                        })
                        val currentUser = CurrentUserManager.getInstance().currentUser
                        // VIP users do not see the product list.
                        visibility = if (currentUser?.isMonkeyVip == true) View.GONE else View.VISIBLE
                    }
                }
                products?.also {
                    val currentUser = CurrentUserManager.getInstance().currentUser
                    if (currentUser?.isMonkeyVip == true) {
                        //对于 Vip 用户，自动加载产品详情，时长信息
                        viewModel.loadProductDetails(it)
                    }
                }
            }
            binding?.run {
                linearLayout?.visibility = View.GONE
            }
        })
        // Null emissions are ignored.
        viewModel.getVipStatus().observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            try {
                // first picks the subscribed layout. second fills subscribeSuccessText. third decides
                // whether products are fetched or subscribeTermsText gets the bolded message instead.
                if (it.first) {
                    if (it.third) {
                        viewModel.fetchProducts()
                    } else {
                        val prefix = ResourceUtils.getFormattedString(R.string.text_has_subscribe_monkey_web, "Sample App")
                        val span = SpannableStringBuilder(prefix)
                        // The bold span covers exactly the inserted name, found by searching the
                        // formatted string.
                        val startIndex = prefix.indexOf("Sample App")
                        val boldSpan = StyleSpan(Typeface.BOLD) // 创建加粗样式
                        span.setSpan(boldSpan, startIndex, startIndex + "Sample App".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                        binding?.run {
                            subscribeTermsText?.text = span
                        }
                    }
                    binding?.run {
                        binding?.run {
                            tvTipDiscount.setVisible(false)
                        }
                        // The subscribed layout replaces the product list.
                        recyclerView.visibility = View.GONE
                        llSuccessLayout.visibility = View.VISIBLE
                        subscribeSuccessText.text = it.second
                        //没有选中的产品
                        selectedProduct = null
                        // The button is dimmed and relabelled; with selectedProduct null, its
                        // click does nothing.
                        tvContinue.alpha = 0.3f
                        tvContinue.text = ResourceUtils.getStringById(R.string.text_got_it)
                    }
                } else {
                    // Not subscribed: fetch products, show the list and restore the full-opacity
                    // continue button.
                    viewModel.fetchProducts()
                    binding?.run {
                        recyclerView.visibility = View.VISIBLE
                        llSuccessLayout.visibility = View.GONE
                        tvContinue.alpha = 1f
                        tvContinue.text = ResourceUtils.getStringById(R.string.text_try_it_free)
                    }
                }
            } catch (e: Exception) {
            }

        })
        // Lets the view model change the selection from outside the adapter.
        viewModel.getSelectedProduct().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                selectedProduct = it
                refreshPrice()
            }
        })
    }

    /**
     * Builds the auto-renew text from price, duration and cycle and makes Terms and Privacy
     * clickable. For non-VIP users it then switches between the discount layout and the continue
     * button. Nothing happens when no product is selected.
     */
    private fun refreshPrice() {
        selectedProduct?.also {
            val hasDiscount = !it.getSubscriptionDiscountPrice().isNullOrEmpty()
            binding?.run {
                tvTipDiscount?.setVisible(hasDiscount)
            }
            val customProduct = it
            val days = customProduct.subscribeDays
            val months = customProduct.subscribeMonths
            var cycle = ""
            // Cycle word examples: days "7" gives the days string whatever months holds; months
            // "1" gives the singular month string; months "3" gives the plural; and both empty
            // gives the plural with an empty duration.
            if (!days.isNullOrEmpty()) {
                cycle = ResourceUtils.getStringById(R.string.days)
            } else if (months.isNotEmpty()) {
                cycle = if (months.toInt() > 1) ResourceUtils.getStringById(R.string.months) else ResourceUtils.getStringById(R.string.month)
            } else {
                cycle = ResourceUtils.getStringById(R.string.months)
            }
            // days takes precedence whenever it is non-empty. For example, months
            // "3" with days null gives "3" followed by the months string.
            var duration = months
            if (!days.isNullOrEmpty()) {
                duration = days
            }
            var termTwo = ResourceUtils.getStringById(R.string.text_terms)
            var privacyThree = ResourceUtils.getStringById(R.string.text_privacy)
            val totalText = ResourceUtils.getFormattedString(
                R.string.text_auto_renewing_subscription_discount_subscribe,
                it.price, duration + cycle,
                ResourceUtils.getStringById(R.string.text_terms), ResourceUtils.getStringById(R.string.text_privacy)
            )
            // Links are attached only when both words occur in the formatted text. Otherwise the
            // text is shown plain and has no clickable parts.
            var termStartIndex = totalText.indexOf(termTwo)
            var privacyThreeStarIndex = totalText.indexOf(privacyThree)
            if (termStartIndex != -1 && privacyThreeStarIndex != -1) {
                val builder = SpannableStringBuilder(totalText)
                builder.setSpan(
                    TermsLinkSpan(context),
                    termStartIndex,
                    termStartIndex + termTwo.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    PrivacyLinkSpan(context),
                    privacyThreeStarIndex,
                    privacyThreeStarIndex + privacyThree.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding?.run {
                    // A transparent highlight keeps taps from drawing a coloured box.
                    // LinkMovementMethod is needed for the ClickableSpans to receive taps.
                    subscribeTermsText.highlightColor = Color.TRANSPARENT
                    subscribeTermsText.text = builder
                    subscribeTermsText.movementMethod = LinkMovementMethod.getInstance()
                }
            } else {
                binding?.run {
                    subscribeTermsText.text = totalText
                }
            }
            val currentUser = CurrentUserManager.getInstance().currentUser
            // VIP users keep the button state set by the status observer; the toggling below
            // applies only to non-VIP users.
            if (currentUser?.isMonkeyVip == true) {
                return
            }
            binding?.run {
                if (hasDiscount) {
                    llPlusFirstPrice.visibility = View.VISIBLE
                    tvContinue.visibility = View.GONE
                    val prefix = ResourceUtils.getFormattedString(
                        R.string.text_try_it_price_free_prefix,
                        it.price, it.subscriptionDiscountPrice, duration + cycle
                    )
                    // The strikethrough marks the first occurrence of the regular price in the
                    // prefix, so the discount price is shown as the new price.
                    val startIndex = prefix.indexOf(it.price)
                    val span = SpannableStringBuilder(prefix)
                    val strikethroughSpan: StrikethroughSpan = StrikethroughSpan()
                    span.setSpan(strikethroughSpan, startIndex, startIndex + it.price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    subscribeFirstPriceText.text = span
                } else {
                    llPlusFirstPrice.visibility = View.GONE
                    tvContinue.visibility = View.VISIBLE
                    tvContinue.alpha = 1f
                    tvContinue.text = ResourceUtils.getStringById(R.string.text_try_it_free)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // registerBus here is paired with unregisterBus in onDestroyView, so registration follows
        // the view's lifetime.
        binding = FragmentSubscribeBinding.inflate(inflater, container, false)
        viewModel.registerBus()
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel.unregisterBus()
        binding?.run {
            // Releases the banner together with the view.
            binding?.banner?.destroy()
        }
        super.onDestroyView()
    }

    /**
     * No presenter is used; this screen's logic lives in the ViewModel.
     */
    override fun <PRESENTER : LifecycleListener> createPresenter(): PRESENTER? {
        return null
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        binding?.also {
            // The banner runs only while the fragment is started; onStop stops it.
            it.banner.start()
            // The error panel appears only when offline and the product list is empty. A missing
            // adapter counts as zero items.
            if (!NetWorkStateManager.isConnected() && (it.recyclerView.adapter?.itemCount ?: 0) == 0) {
                it.linearLayout.visibility = View.VISIBLE
            }
        }
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onStop() {
        super.onStop()
        binding?.run {
            binding?.banner?.stop()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The source is read before it is used by loadBanners and the stats call. The observers
        // from bindViews are attached before refreshVipStatus and loadBanners are requested.
        source = arguments?.getString("from")
        // The local time of showing is stored globally. The server time below is stored per
        // account under a separate key.
        SharedPrefs.getInstance().putLong("HAVE_SUBSCRIBE_SHOW", TimeUtils.currentTimeMillis())
        bindViews()
        viewModel.refreshVipStatus()
        viewModel.loadBanners(source)
        PayStats.logVcpStoreEnter(source)
        SharedPrefs.getInstance().putLongForAccount(
            "LAST_ENTER_VCP_STORE_AD",
            AppManager.getInstance().getServerTimeMillis()
        )
    }

    /**
     * Runs on the main thread. It hides the error panel after a reconnect, but only while the
     * fragment is visible and the panel is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveReConnectSuccessEvent(event: ReConnectSuccessEvent) {
        if (isVisible && binding?.linearLayout?.visibility == View.VISIBLE) {
            binding?.run {
                linearLayout?.visibility = View.GONE
            }
        }
    }

    @NBSInstrumented
    private class TermsLinkSpan(private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            NBSActionInstrumentation.onClickEventEnter(widget)
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(
                context,
                "https://app.example/terms", false
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        /**
         * super keeps the default link styling, such as the underline, and then the colour is
         * overridden with a fixed resource colour.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColorById(R.color.color_fff2f2f2)
        }
    }

    @NBSInstrumented
    private class PrivacyLinkSpan(private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            NBSActionInstrumentation.onClickEventEnter(widget)
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(
                context,
                "https://app.example/privacy", false
            )
            NBSActionInstrumentation.onClickEventExit()
        }

        /**
         * Same colour override as the terms link, so both links look alike.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColorById(R.color.color_fff2f2f2)
        }
    }
}
