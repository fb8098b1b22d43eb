/*
 * Runs a two-tier subscription paywall whose tier is held in svipMode: false selects key 17 of the
 * loaded maps and tab 0, true selects key 18 and tab 1. setupViews wires clicks and
 * NewSubscribeViewModel observers; privilegeExpiry triggers loadProducts, productGroups feeds
 * onProductsLoaded, and selectedProduct feeds refreshPriceUi, while updateSubscriptionState
 * decides between a purchase sheet and a member card. Scrolling drives updateStickyState, which
 * uses animateSheet and applySheetFrame to expand or collapse the header, sharing expanded,
 * overlayDrawable and the spacer heights with updatePadding. Two generation counters make stale
 * layout and animation callbacks do nothing, and methods that touch views first check binding,
 * which is null once the view is destroyed.
 */
package cool.monkey.android.fragment.subscribe

import style.TextStyleUtils
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import cool.monkey.android.R
import cool.monkey.android.base.AppManager
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.data.response.SVipDescription
import cool.monkey.android.databinding.FragmentSubscribePlusBinding
import cool.monkey.android.dialog.DescriptionTipDialog
import cool.monkey.android.event.ReConnectSuccessEvent
import cool.monkey.android.helper.InterstitialAdHelper
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.manager.NetWorkStateManager
import cool.monkey.android.stats.PayStats
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.setDebouncedClickListener
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.SharedPrefs
import cool.monkey.android.util.InsetsUtils
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ImageLoader
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment showing the paywall; it has no presenter and keeps its view state in the fields below.
 */
class SubscribePlusFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; posted callbacks read it again so they do
     * nothing after the view is gone.
     */
    private var binding: FragmentSubscribePlusBinding? = null
    /**
     * Created lazily on first use, which is the register call in onCreateView, and scoped to this
     * fragment.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(NewSubscribeViewModel::class.java) }
    /**
     * Product a purchase uses; refreshPriceUi returns early while it is null, and bindMemberCard
     * sets it to null when a member card is shown.
     */
    private var selectedProduct: BillingProduct? = null
    /**
     * Product list for the current tier, taken from productGroups under key 18 or 17.
     */
    private var products: List<BillingProduct>? = null
    /**
     * Read from the "selectedSVip" argument before setupViews, because bindTabs uses it for the
     * default tab and the highlight position.
     */
    private var svipMode: Boolean = false

    private var privilegeAdapter: SubscribePlusPrivilegeAdapter? = null
    private var productAdapter: SubscribePlusProductAdapter? = null
    /**
     * Set by refreshPriceUi from the selected product's discount price and read again by
     * updateWebTips.
     */
    private var hasDiscount = false
    /**
     * Whether the header is in its expanded look; refreshStyle reads it for icon, blur and tab
     * colors.
     */
    private var expanded = false
    /**
     * Last sticky result seen by updateStickyState; null until its first full pass, which is how
     * that pass is recognised and left unanimated.
     */
    private var lastAtBottom: Boolean? = null
    /**
     * Last purchase sheet visibility seen by updateStickyState, compared together with
     * lastAtBottom.
     */
    private var lastPurchaseVisible: Boolean? = null
    /**
     * Last value given to applyHighlightColors; the link spans read it to pick white bold text or
     * the hero color, and a change scrolls the page to the top.
     */
    private var highlighted: Boolean? = null
    /**
     * Captured once from bonusText before any override so the plain look can restore the original
     * typeface.
     */
    private var defaultTypeface: Typeface? = null

    // Bumped to invalidate pending layout callbacks
    private var layoutGeneration = 0
    /**
     * Background of contentFrame; alpha 0 is the collapsed look and 255 the expanded one, with
     * applySheetFrame interpolating between them.
     */
    private val overlayDrawable = ColorDrawable(Color.WHITE).apply { alpha = 0 }
    /**
     * Running sheet animation; cancelled before a new one starts and when the view is destroyed.
     */
    private var sheetAnimator: ValueAnimator? = null

    // Bumped to invalidate end callbacks of cancelled animations
    private var animationGeneration = 0

    /**
     * No presenter is used, so this returns null.
     */
    override fun <PRESENTER : LifecycleListener> createPresenter(): PRESENTER? {
        return null
    }

    /**
     * Inflates the binding, then registers the ViewModel and EventBus; the isRegistered check
     * keeps a second registration, which EventBus rejects, from happening.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val newBinding = FragmentSubscribePlusBinding.inflate(inflater, container, false)
        binding = newBinding
        viewModel.register()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return newBinding.root
    }

    /**
     * Undoes onCreateView's registrations and stops the sheet animation before the binding is
     * cleared.
     */
    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        viewModel.unregister()
        // Bumped before cancel because cancel calls onAnimationEnd right away; the stale
        // generation then keeps that animation's onEnd block from restyling.
        animationGeneration++
        sheetAnimator?.cancel()
        sheetAnimator = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The error layout is shown only when offline and the product list is empty, so a list that is
     * already visible stays uncovered.
     */
    override fun onStart() {
        super.onStart()
        val rv = binding?.recyclerView
        val size = rv?.adapter?.itemCount ?: 0
        if (!NetWorkStateManager.isConnected() && size == 0) {
            binding?.layoutNetError?.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the store as shown, builds the views, starts loading privileges and logs entry.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        svipMode = arguments?.getBoolean("selectedSVip") ?: false
        SharedPrefs.getInstance().putLong("HAVE_SUBSCRIBE_SHOW", TimeUtils.currentTimeMillis())

        setupViews()

        viewModel.loadPrivileges()
        // An absent "from" argument becomes an empty string here, while the stats call below
        // receives the raw value, which may be null.
        viewModel.setFrom(arguments?.getString("from") ?: "")

        PayStats.logVcpStoreEnter(arguments?.getString("from"))

        SharedPrefs.getInstance().putLongForAccount(
            "LAST_ENTER_VCP_STORE_AD",
            AppManager.getInstance().getServerTimeMillis()
        )

        InterstitialAdHelper.getInstance().queryCommonAdForScene("vip_page")
    }

    /**
     * Sets up the static layout, click handlers and LiveData observers; the post below waits for a
     * layout pass.
     */
    private fun setupViews() {
        val activityBinding = binding ?: return
        val statusBarHeight = DimenUtils.getStatusBarHeight(context)
        // The status bar spacer is part of both computeTopOffset and getBottomOffset, so its
        // height has to be set before those run.
        activityBinding.statusBarSpacer.updateLayoutParams {
            height = statusBarHeight
        }
        // The overlay drawable is attached here so applySheetFrame can fade it by changing its
        // alpha.
        activityBinding.contentFrame.background = overlayDrawable
        applyBlur()
        bindTabs()
        activityBinding.ivClose.setDebouncedClickListener { onCloseClicked() }
        activityBinding.tvContinue.setDebouncedClickListener { onContinueClicked() }
        activityBinding.llPlusFirstPrice.setDebouncedClickListener { onFirstPriceClicked() }
        activityBinding.headerPlus.setDebouncedClickListener { onHeaderPlusClicked() }
        activityBinding.headerPlusPlus.setDebouncedClickListener { onHeaderPlusPlusClicked() }
        activityBinding.netErrorBinding.tvNetRetry.setDebouncedClickListener { onRetryClicked() }
        activityBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        val manager = LinearLayoutManager(context)
        activityBinding.plansRecyclerView.layoutManager = manager
        // Each scroll change re-runs the sticky check; updateStickyState returns quickly when
        // nothing changed.
        activityBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> updateStickyState() })
        TextStyleUtils.applyStyle(activityBinding.tvHeaderPlus, TextStyleUtils.plusStyle())
        TextStyleUtils.applyStyle(activityBinding.tvHeaderPlusPlus, TextStyleUtils.plusPlusStyle())
        // Posted because updateStickyState does nothing while contentFrame has zero height and
        // updatePadding needs a measured scroll view.
        activityBinding.contentFrame.post {
            updatePadding()
            refreshStyle()
            updateStickyState()
        }
        // Observers are bound to the view lifecycle, so they stop with onDestroyView; null
        // emissions are ignored.
        viewModel.sVipDescription.observe(viewLifecycleOwner) { items ->
            if (items == null) {
                return@observe
            }
            bindPrivileges(items)
        }
        viewModel.productGroups.observe(viewLifecycleOwner) { priceMap ->
            if (priceMap == null) return@observe
            onProductsLoaded(priceMap)
            activityBinding.layoutNetError.visibility = View.GONE
        }
        // Each expiry emission requests products again and re-renders the member card or the
        // purchase sheet.
        viewModel.privilegeExpiry.observe(viewLifecycleOwner) { priceMap ->
            if (priceMap == null) return@observe
            viewModel.loadProducts()
            updateSubscriptionState(priceMap)
        }
        // A product chosen by the ViewModel replaces the current selection and refreshes the price
        // area.
        viewModel.selectedProduct.observe(viewLifecycleOwner) { item ->
            if (item == null) {
                return@observe
            }
            selectedProduct = item
            refreshPriceUi()
        }
        // Applies the collapsed look (expanded is false) before the first layout so the close icon
        // and tabs start dark.
        refreshStyle()
    }

    /**
     * A new adapter is built on each emission; the comparison group is hidden for an empty list
     * and the tier selection is copied from svipMode.
     */
    private fun bindPrivileges(items: List<SVipDescription>) {
        val activityBinding = binding ?: return
        activityBinding.comparisonGroup.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        val adapter = SubscribePlusPrivilegeAdapter(
            items,
            onSelected = { setSvipMode(it) },
            onShowTip = { showDescription(it) }
        )
        privilegeAdapter = adapter
        adapter.setSelected(svipMode)
        activityBinding.plansRecyclerView.adapter = adapter
        // The highlight height depends on the tab container, which is measured only after layout.
        postBlurLayout()
        // The new list changes content height, so padding and sticky state are recomputed after
        // layout.
        activityBinding.scrollContent.post { updatePadding(); updateStickyState() }
    }

    /**
     * Picks the current tier's list from the map, selects its first entry and shows it at index 0.
     * For example, with svipMode true the list under key 18 is used; if that key is missing the
     * list is empty, selectedProduct is null and refreshPriceUi returns at once.
     */
    private fun onProductsLoaded(priceMap: Map<Int, List<BillingProduct>?>) {
        val activityBinding = binding ?: return
        products = priceMap[if (svipMode) 18 else 17]
        selectedProduct = products?.firstOrNull()
        val displayProducts = products.orEmpty()
        // The product adapter is created once and then reused through updateProducts, so its click
        // callback stays bound to purchaseProduct.
        val currentAdapter = productAdapter
        if (currentAdapter == null) {
            val adapter = SubscribePlusProductAdapter(
                products = displayProducts,
                selectedIndex = 0,
                onSelectedListener = this::purchaseProduct
            )
            activityBinding.recyclerView.adapter = adapter
            productAdapter = adapter
        } else {
            currentAdapter.updateProducts(displayProducts, 0)
        }
        refreshPriceUi()
        // Expiry state is applied again because bindMemberCard can hide the list and clear the
        // selection just made.
        viewModel.privilegeExpiry.value?.let { updateSubscriptionState(it) }
        val user = CurrentUserManager.getInstance().currentUser
        // Only VIP users with at least one product get the ViewModel's privilege product lookup.
        if (user != null && user.isMonkeyVip && displayProducts.isNotEmpty()) {
            viewModel.findPrivilegeProduct(svipMode, displayProducts)
        }
    }

    /**
     * Each Pair holds an expiry in milliseconds (first) and a flag (second) that updateWebTips
     * reads. In svip mode only key 18 counts. Otherwise, when both keys exist the later expiry
     * wins: with 17 at 1000 and 18 at 2000 the plus-plus card is shown, and with 18 at 500 the
     * plus card is shown. When only 17 exists the renew tip is hidden and an upgrade countdown is
     * shown.
     */
    private fun updateSubscriptionState(priceMap: Map<Int, Pair<Long, Boolean>>) {
        val activityBinding = binding ?: return
        val plusProduct = priceMap[17]
        val plusPlusProduct = priceMap[18]
        var countdown = plusProduct
        var upgrade = false
        if (svipMode) {
            if (plusPlusProduct != null) {
                bindMemberCard(countdown = plusPlusProduct, active = plusPlusProduct, upgrade = false)
            } else {
                showEmptyState()
            }
            activityBinding.tvUpgradeSvipTips.visibility = View.GONE
        } else if (plusProduct != null) {
            if (plusPlusProduct != null) {
                // On equal expiries the plus-plus pair wins, so bindMemberCard sees countdown and
                // active as the same object.
                if (plusPlusProduct.first >= plusProduct.first) {
                    countdown = plusPlusProduct
                }
            } else {
                activityBinding.tvRenewTips.visibility = View.GONE
                upgrade = true
            }
            // countdown is not null here, because this branch requires plusProduct.
            bindMemberCard(countdown = countdown!!, active = plusPlusProduct, upgrade = upgrade)
        } else if (plusPlusProduct != null) {
            bindMemberCard(countdown = plusPlusProduct, active = plusPlusProduct, upgrade = false)
            activityBinding.tvUpgradeSvipTips.visibility = View.GONE
        } else {
            showEmptyState()
            activityBinding.tvUpgradeSvipTips.visibility = View.GONE
        }
        // Web tips depend on the same map and on the mode, so they are refreshed on each state
        // change.
        updateWebTips(priceMap)
        // Card visibility changed, so padding and the sticky threshold are recomputed after
        // layout.
        activityBinding.scrollContent.post { updatePadding(); updateStickyState() }
    }

    /**
     * No active subscription for the tier: the purchase sheet and list appear only if products
     * exist, and both member cards and web tips are hidden.
     */
    private fun showEmptyState() {
        val activityBinding = binding ?: return
        val hasProducts = products.orEmpty().isNotEmpty()
        activityBinding.sheetPurchase.visibility = if (hasProducts) View.VISIBLE else View.GONE
        activityBinding.memberPlus.visibility = View.GONE
        activityBinding.memberPlusPlus.visibility = View.GONE
        activityBinding.recyclerView.visibility = if (hasProducts) View.VISIBLE else View.GONE
        activityBinding.tvWebTips.visibility = View.GONE
        activityBinding.tvWebTipsPlus.visibility = View.GONE
    }

    /**
     * plusPlusTips uses identity (===) and is true only when updateSubscriptionState passed the
     * same Pair as countdown and active. That case shows the plus-plus card in place of the
     * purchase sheet; otherwise the plus card is shown inside the sheet, with the product list
     * hidden. Both cards reuse their text views for the user's first name and the formatted
     * expiry.
     */
    private fun bindMemberCard(countdown: Pair<Long, Boolean>, active: Pair<Long, Boolean>?, upgrade: Boolean) {
        val activityBinding = binding ?: return
        val plusPlusTips = active != null && countdown === active
        val user = CurrentUserManager.getInstance().currentUser
        val name = user?.firstName.orEmpty()
        val cover = user?.thumbAvatar
        ImageLoader.loadImage(activityBinding.avatarImage, cover, R.drawable.mk_default_avatar, true, 0f)
        ImageLoader.loadImage(activityBinding.badgeImage, cover, R.drawable.mk_default_avatar, true, 0f)
        val expiry = ResourceUtils.getStringById(R.string.plus_valid_until) + " " + TimeUtils.formatDateTimeFull(countdown.first)
        if (plusPlusTips) {
            activityBinding.sheetPurchase.visibility = View.GONE
            activityBinding.memberPlus.visibility = View.GONE
            activityBinding.memberPlusPlus.visibility = View.VISIBLE
            activityBinding.discountText.text = name
            activityBinding.linkText.text = expiry
            activityBinding.tvUpgradeSvipTips.visibility = View.GONE
            activityBinding.tvTipDiscount.visibility = View.GONE
        } else {
            activityBinding.memberPlusPlus.visibility = View.GONE
            activityBinding.sheetPurchase.visibility = View.VISIBLE
            activityBinding.memberPlus.visibility = View.VISIBLE
            activityBinding.recyclerView.visibility = View.GONE
            activityBinding.priceText.text = name
            activityBinding.noteText.text = expiry
            if (upgrade) {
                onUpgradeCountdown(countdown.first)
            } else {
                activityBinding.tvUpgradeSvipTips.visibility = View.GONE
            }
        }
        // Clearing the selection makes refreshPriceUi return early and makes onPurchaseClicked
        // stop before ordering while a card is shown.
        selectedProduct = null
    }

    /**
     * target is in milliseconds and is compared in seconds; for example, a target of 7,200,000 ms
     * with a current time of 0 s leaves 7200 s. When no time is left the tip is hidden.
     */
    private fun onUpgradeCountdown(target: Long) {
        val activityBinding = binding ?: return
        val left = target / 1000 - TimeUtils.currentTimeSeconds()
        if (left <= 0L) {
            activityBinding.tvUpgradeSvipTips.visibility = View.GONE
            return
        }
        activityBinding.tvUpgradeSvipTips.text = ResourceUtils.getFormattedString(
            R.string.TXT_NEW_PAY_SUBSCRIBE_NEW_UPGRADE, TimeUtils.getTwoHourUnits(left).toString()
        )
        activityBinding.tvUpgradeSvipTips.visibility = View.VISIBLE
    }

    /**
     * A second value of false under key 17 or 18 turns on the web tip, and in plus mode a false
     * flag under key 17 alone is enough. For example, plus mode with 17 = (t, false) and no 18
     * shows tvWebTips, hides tips and hides the discount tip.
     */
    private fun updateWebTips(priceMap: Map<Int, Pair<Long, Boolean>>) {
        val activityBinding = binding ?: return
        val hasWebPlus = priceMap[17]?.second == false
        val hasWebPlusPlus = priceMap[18]?.second == false || (!svipMode && hasWebPlus)
        if (hasWebPlusPlus) {
            val link = "Acme Store"
            val web = ResourceUtils.getFormattedString(R.string.plus_web, link)
            val builder = SpannableStringBuilder(web)
            // The link text is made bold only when the formatted string contains it; otherwise the
            // text stays plain.
            val indexes = web.indexOf(link).takeIf { it >= 0 }
            if (indexes != null) {
                builder.setSpan(StyleSpan(Typeface.BOLD), indexes, indexes + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            activityBinding.tvWebTips.text = builder
            activityBinding.tvWebTipsPlus.text = builder
        }
        activityBinding.tvWebTips.visibility = if (hasWebPlusPlus && !svipMode) View.VISIBLE else View.GONE
        activityBinding.tvWebTipsPlus.visibility = if (hasWebPlusPlus && svipMode) View.VISIBLE else View.GONE
        // This overrides the discount tip set by refreshPriceUi, adding the rule that web tips
        // hide it; refreshPriceUi calls this method last so this rule wins.
        activityBinding.tvTipDiscount.visibility = if (hasDiscount && activityBinding.memberPlusPlus.visibility != View.VISIBLE && !hasWebPlusPlus) View.VISIBLE else View.GONE
        activityBinding.tips.visibility = if (hasWebPlusPlus) View.GONE else View.VISIBLE
    }

    /**
     * Updates the price area for the selected product. Later blocks override earlier ones: the
     * non-VIP discount or continue choice comes first, then the VIP-without-SVIP upgrade wording,
     * then hiding everything for users with both flags.
     */
    private fun refreshPriceUi() {
        val activityBinding = binding ?: return
        val product = selectedProduct ?: return
        val discount: CharSequence? = product.getSubscriptionDiscountPrice()
        hasDiscount = !discount.isNullOrEmpty()
        activityBinding.tvTipDiscount.visibility = if (hasDiscount && activityBinding.memberPlusPlus.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        val unit = TextStyleUtils.getPeriodText(product)
        bindRenewText(product, unit)
        activityBinding.tvRenewTips.text = ResourceUtils.getFormattedString(R.string.MANAGE_SUBSCRIPTION_PRICE_TITLE_NEW, product.getPrice(), unit)
        activityBinding.tvRenewTips.visibility = View.VISIBLE
        // Without a current user the method stops here, so the buttons keep their earlier state
        // and backgrounds.
        val user = CurrentUserManager.getInstance().currentUser ?: return
        if (!user.isMonkeyVip) {
            if (hasDiscount) {
                activityBinding.llPlusFirstPrice.visibility = View.VISIBLE
                activityBinding.tvContinue.visibility = View.GONE
                activityBinding.buttonText.text = buildPriceLabel(product, unit)
            } else {
                activityBinding.llPlusFirstPrice.visibility = View.GONE
                activityBinding.tvContinue.visibility = View.VISIBLE
                activityBinding.tvContinue.setText(R.string.LOG_OUT_CANCEL)
            }
        }
        activityBinding.llPlusFirstPrice.background = ResourceUtils.getDrawableById(if (svipMode) R.drawable.mk_bg_gradient_main_60 else R.drawable.mk_bg_gradient_main)
        activityBinding.tvContinue.background = ResourceUtils.getDrawableById(if (svipMode) R.drawable.mk_bg_gradient_main_60 else R.drawable.mk_bg_gradient_main)
        // In plus mode these users see the upgrade label; onPurchaseClicked switches users whose
        // isVip is set and isSVip is not to the svip tier and does not order.
        if (user.isMonkeyVip && !user.isSVip) {
            activityBinding.llPlusFirstPrice.visibility = View.GONE
            activityBinding.tvContinue.visibility = View.VISIBLE
            if (svipMode) {
                activityBinding.tvRenewTips.text = ResourceUtils.getFormattedString(R.string.MANAGE_SUBSCRIPTION_PRICE_TITLE_NEW, product.getPrice(), unit)
                activityBinding.tvContinue.setText(R.string.LOG_OUT_CANCEL)
            } else {
                activityBinding.tvRenewTips.visibility = View.GONE
                activityBinding.tvContinue.setText(R.string.TXT_NEW_PAY_UPGRADE_BUTTON)
            }
        }
        if (user.isMonkeyVip && user.isSVip) {
            activityBinding.llPlusFirstPrice.visibility = View.GONE
            activityBinding.tvContinue.visibility = View.GONE
            activityBinding.tvRenewTips.visibility = View.GONE
        }
        // The plus-plus card changes featureLayoutTwo padding, so updatePadding runs again after
        // layout.
        if (activityBinding.memberPlusPlus.visibility == View.VISIBLE) {
            activityBinding.scrollContent.post { updatePadding() }
        }
        viewModel.privilegeExpiry.value?.let { updateWebTips(it) }
    }

    /**
     * Strikes through the first occurrence of the regular price in the formatted label; if the
     * label does not contain it, the plain label is returned.
     */
    private fun buildPriceLabel(product: BillingProduct, unit: String): CharSequence {
        val label = ResourceUtils.getFormattedString(
            R.string.plus_price_discount_label,
            product.getPrice(),
            product.getSubscriptionDiscountPrice(),
            unit
        )
        val originalIndex = label.indexOf(product.getPrice())
        if (originalIndex < 0) {
            return label
        }
        val spannable = SpannableStringBuilder(label)
        spannable.setSpan(
            StrikethroughSpan(),
            originalIndex,
            originalIndex + product.getPrice().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * Both purchase buttons share the same guarded path.
     */
    private fun onContinueClicked() {
        onPurchaseClicked()
    }

    private fun onFirstPriceClicked() {
        onPurchaseClicked()
    }

    /**
     * Closes the hosting activity and with it the paywall.
     */
    private fun onCloseClicked() {
        ownerActivity?.finish()
    }

    private fun onHeaderPlusClicked() {
        setSvipMode(false)
    }

    private fun onHeaderPlusPlusClicked() {
        setSvipMode(true)
    }

    /**
     * A no-op when the tier does not change, so selecting the current tab again does not reload or
     * animate.
     */
    private fun setSvipMode(value: Boolean) {
        if (svipMode == value) {
            return
        }
        svipMode = value
        onSvipModeChanged()
    }

    /**
     * Moves the tab and highlight, then swaps to the cached list for the new tier without
     * reloading; if the map lacks that key, products and selection keep their previous values.
     * Even if setCurrentItem fires the tab callback, setSvipMode returns because the value already
     * matches.
     */
    private fun onSvipModeChanged() {
        val activityBinding = binding ?: return
        activityBinding.tabLayout.setCurrentItem(if (svipMode) 1 else 0)
        animateHighlight(true)
        refreshStyle()
        privilegeAdapter?.setSelected(svipMode)
        val type = if (svipMode) 18 else 17
        viewModel.productGroups.value?.get(type)?.let { next ->
            products = next
            productAdapter?.updateProducts(next, 0)
            selectedProduct = next.firstOrNull()
            refreshPriceUi()
        }
        // Member card or purchase sheet is chosen again for the new tier.
        viewModel.privilegeExpiry.value?.let(::updateSubscriptionState)
    }

    /**
     * Reloads privileges; the error layout is hidden later by a productGroups emission or a
     * reconnect event.
     */
    private fun onRetryClicked() {
        if (ClickGuard.isDoubleClick()) {
            return
        }
        viewModel.loadPrivileges()
    }

    /**
     * Only user-driven tab changes reach setSvipMode, with the last selected index deciding: 1
     * means svip. The two tab views forward their clicks as user selections.
     */
    private fun bindTabs() {
        val activityBinding = binding ?: return
        activityBinding.tabLayout.configTabLayoutConfig {
            onSelectIndexChange = { _, selectedIndexes, _, fromUser ->
                if (fromUser) {
                    selectedIndexes.lastOrNull()?.let {
                        setSvipMode(it == 1)
                    }
                }
            }
        }
        activityBinding.tabLayout.tabDefaultIndex = if (svipMode) 1 else 0
        // Places the highlight without animation so the first frame shows the starting tier.
        animateHighlight(false)
        activityBinding.monthlyTab.setOnClickListener { activityBinding.tabLayout.setCurrentItem(0, fromUser = true) }
        activityBinding.svipTab.setOnClickListener { activityBinding.tabLayout.setCurrentItem(1, fromUser = true) }
    }

    /**
     * The highlight moves 96dp right for svip and back to 0 otherwise; the unanimated path cancels
     * any running property animation so it cannot overwrite the position.
     */
    private fun animateHighlight(animated: Boolean) {
        val activityBinding = binding ?: return
        val target = if (svipMode) {
            DimenUtils.dpToPixel(96f).toFloat()
        } else {
            0f
        }
        if (!animated) {
            activityBinding.highlightPlus.animate().cancel()
            activityBinding.highlightPlus.translationX = target
            return
        }
        activityBinding.highlightPlus.animate().translationX(target).setDuration(240).start()
    }

    /**
     * stickyTop is the offset, inside the scroll content, of the first visible section among the
     * comparison group, purchase sheet and plus-plus card, or -1 if none is visible. The header
     * expands once scrollY reaches stickyTop minus getBottomOffset(). For example, stickyTop 900
     * and offset 300 expand at scrollY 600. Requiring stickyTop to exceed the offset keeps a
     * section that starts inside the header area from ever expanding it.
     */
    private fun updateStickyState() {
        val activityBinding = binding ?: return
        if (!isAdded || activityBinding.contentFrame.height == 0) {
            return
        }
        val stickyTop = when {
            activityBinding.comparisonGroup.visibility == View.VISIBLE -> activityBinding.headerLayout.top + activityBinding.comparisonGroup.top
            activityBinding.sheetPurchase.visibility == View.VISIBLE -> activityBinding.headerLayout.top + activityBinding.sheetPurchase.top
            activityBinding.memberPlusPlus.visibility == View.VISIBLE -> activityBinding.headerLayout.top + activityBinding.memberPlusPlus.top
            else -> -1
        }
        val currentOffset = getBottomOffset()
        val currentScroll = stickyTop > currentOffset && activityBinding.scrollView.scrollY >= stickyTop - currentOffset
        val purchaseVisible = activityBinding.sheetPurchase.visibility == View.VISIBLE
        // Nothing changed since the last call, so no restyle or animation is needed.
        if (lastAtBottom == currentScroll && lastPurchaseVisible == purchaseVisible) {
            return
        }
        // True when only the purchase sheet visibility changed; then only the navigation bar
        // colors are updated.
        val lastCpaLog = lastAtBottom == currentScroll
        val previousAtBottom = lastAtBottom
        lastAtBottom = currentScroll
        lastPurchaseVisible = purchaseVisible
        if (lastCpaLog) {
            applyStatusBarStyle(expanded, purchaseVisible)
            return
        }
        // Expanding restyles first and then animates, except on the first pass where
        // previousAtBottom is null.
        if (currentScroll) {
            expanded = true
            refreshStyle()
            animateSheet(expanded = true, animated = previousAtBottom != null)
            applyStatusBarStyle(true, purchaseVisible)
            return
        }
        // Collapsing keeps the dark status bar font while the overlay fades and restyles in onEnd,
        // which is skipped if a newer animation takes over.
        if (previousAtBottom != null) {
            applyStatusBarStyle(true, purchaseVisible)
            animateSheet(expanded = false, animated = true) {
                expanded = false
                refreshStyle()
                applyStatusBarStyle(false, activityBinding.sheetPurchase.visibility == View.VISIBLE)
            }
            return
        }
        // First pass while collapsed: state is applied directly with no animation.
        expanded = false
        refreshStyle()
        animateSheet(expanded = false, animated = false)
        applyStatusBarStyle(false, purchaseVisible)
    }

    /**
     * Starts from the current translation, spacer height and alpha, so an animation cancelled
     * halfway continues from where it stopped. Expanded targets are -getOverlayRadius(), the
     * toolbar height and alpha 255; collapsed targets are 0, getHeaderHeight() and alpha 0. The
     * unanimated path applies fraction 1 and runs onEnd immediately.
     */
    private fun animateSheet(expanded: Boolean, animated: Boolean, onEnd: (() -> Unit)? = null) {
        val activityBinding = binding ?: return
        // Taken before cancelling the previous animator, whose synchronous onAnimationEnd then
        // sees a newer generation and skips its onEnd.
        val generation = ++animationGeneration
        sheetAnimator?.cancel()
        val fromTranslation = activityBinding.footerBlurView.translationY
        val toTranslation = if (expanded) -getOverlayRadius() else 0f
        val fromSpacer = activityBinding.toolbarSpacer.layoutParams.height
        val toSpacer = if (expanded) getToolbarHeightPx() else getHeaderHeight()
        val fromAlpha = overlayDrawable.alpha
        val toAlpha = if (expanded) 255 else 0
        if (!animated) {
            applySheetFrame(fromTranslation, toTranslation, fromSpacer, toSpacer, fromAlpha, toAlpha, 1f)
            onEnd?.invoke()
            return
        }
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200L
        animator.addUpdateListener {
            val fraction = it.animatedValue as Float
            applySheetFrame(fromTranslation, toTranslation, fromSpacer, toSpacer, fromAlpha, toAlpha, fraction)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (generation == animationGeneration) {
                    onEnd?.invoke()
                }
            }
        })
        animator.start()
        sheetAnimator = animator
    }

    /**
     * Interpolates linearly by fraction. For example, alpha from 0 to 255 at 0.5 gives 127 after
     * toInt; at fraction 1 the exact targets are used, so truncation cannot leave the final values
     * short.
     */
    private fun applySheetFrame(
        fromTranslation: Float,
        toTranslation: Float,
        fromSpacer: Int,
        toSpacer: Int,
        fromAlpha: Int,
        toAlpha: Int,
        fraction: Float,
    ) {
        val activityBinding = binding ?: return
        activityBinding.footerBlurView.translationY = fromTranslation + (toTranslation - fromTranslation) * fraction
        val spacerValue = if (fraction >= 1f) toSpacer else (fromSpacer + ((toSpacer - fromSpacer) * fraction)).toInt()
        if (activityBinding.toolbarSpacer.layoutParams.height != spacerValue) {
            activityBinding.toolbarSpacer.updateLayoutParams {
                height = spacerValue
            }
        }
        val alpha = if (fraction >= 1f) toAlpha else (fromAlpha + ((toAlpha - fromAlpha) * fraction)).toInt()
        overlayDrawable.alpha = alpha.coerceIn(0, 255)
        // Top padding follows the spacer just resized, so the content moves along with the header.
        val targetTop = computeTopOffset()
        if (activityBinding.scrollContent.paddingTop != targetTop) {
            activityBinding.scrollContent.setPadding(0, targetTop, 0, 0)
        }
        val scrollViewportHeight = activityBinding.scrollView.height
        // The header's minimum height is left alone when the scroll view is not measured yet or
        // when the plus-plus card is shown, because scheduleSpacerLayout fills the space in that
        // case.
        if (scrollViewportHeight <= 0 ||
            activityBinding.memberPlusPlus.visibility == View.VISIBLE
        ) {
            return
        }
        val targetMinHeight = (scrollViewportHeight - targetTop).coerceAtLeast(0)
        if (activityBinding.headerLayout.minimumHeight != targetMinHeight) {
            activityBinding.headerLayout.minimumHeight = targetMinHeight
        }
    }

    /**
     * Half of toolbar plus footer height; for example, 132 px and 168 px give 150 px of upward
     * shift when expanded.
     */
    private fun getOverlayRadius(): Float {
        val footer = binding?.footerBlurView?.layoutParams?.height ?: 0
        return (getToolbarHeightPx() + footer) / 2f
    }

    private fun getToolbarHeightPx(): Int {
        return DimenUtils.dpToPixel(44f)
    }

    /**
     * Collapsed header height: toolbar plus footer row, which animateSheet uses as the collapsed
     * spacer height.
     */
    private fun getHeaderHeight(): Int {
        val rowHeight = binding?.footerBlurView?.layoutParams?.height ?: 0
        return getToolbarHeightPx() + rowHeight
    }

    /**
     * Status bar spacer plus collapsed header, the part of the viewport the header covers;
     * updateStickyState subtracts it from stickyTop.
     */
    private fun getBottomOffset(): Int {
        val activityBinding = binding ?: return 0
        val spacerHeight = activityBinding.statusBarSpacer.layoutParams.height
        return spacerHeight + getHeaderHeight()
    }

    /**
     * Matches the highlight's height to the tab container after layout; the binding is read again
     * inside the post because the view may be gone by then, and a zero height is skipped.
     */
    private fun postBlurLayout() {
        val activityBinding = binding ?: return
        activityBinding.tabContainer.post {
            val currentBinding = binding ?: return@post
            val highlight = currentBinding.tabContainer.height
            if (highlight > 0) {
                setViewHeight(currentBinding.highlightPlus, highlight)
            }
        }
    }

    /**
     * Skips unchanged heights so no extra layout pass is requested.
     */
    private fun setViewHeight(view: View, height: Int) {
        if (view.layoutParams.height == height) {
            return
        }
        view.updateLayoutParams {
            this.height = height
        }
    }

    /**
     * The bottom inset comes from the system bars, or 24dp when there is none. featureLayoutTwo
     * gets a 10dp top padding while the plus-plus card is shown and 16dp otherwise. Without a
     * plus-plus card the header fills the viewport below the top offset: viewport 2000 and offset
     * 300 give a minimum height of 1700.
     */
    private fun updatePadding() {
        val activityBinding = binding ?: return
        val bottomInset = InsetsUtils.getSystemBarInsets()?.bottom?.takeIf { it > 0 } ?: DimenUtils.dpToPixel(24.0f)
        val topOffset = computeTopOffset()
        activityBinding.scrollContent.setPadding(0, topOffset, 0, 0)
        activityBinding.sheetPurchase.setPadding(0, 0, 0, bottomInset)
        val spacerActive = activityBinding.memberPlusPlus.visibility == View.VISIBLE
        activityBinding.featureLayoutTwo.setPadding(DimenUtils.dpToPixel(20.0f), DimenUtils.dpToPixel(if (spacerActive) 10.0f else 16.0f), DimenUtils.dpToPixel(20.0f), bottomInset)
        applyHighlightColors(spacerActive)
        val viewportHeight = activityBinding.scrollView.height
        // Retries after layout only while the scroll view has not been laid out; once it has, a
        // zero height or offset ends the call.
        if (viewportHeight == 0 || topOffset == 0) {
            if (!activityBinding.scrollView.isLaidOut) {
                activityBinding.scrollView.post {
                    updatePadding()
                }
            }
            return
        }
        if (spacerActive) {
            scheduleSpacerLayout()
            return
        }
        // Bumping the generation makes any pending scheduleSpacerLayout listener return, so it
        // cannot resize the spacer after this path set it to 0.
        layoutGeneration++
        setViewHeight(activityBinding.contentSpacer, 0)
        val targetMinHeight = (viewportHeight - topOffset).coerceAtLeast(0)
        if (activityBinding.headerLayout.minimumHeight != targetMinHeight) {
            activityBinding.headerLayout.minimumHeight = targetMinHeight
        }
    }

    /**
     * Sets headerLayout's minimum height to 0 so its measured height reflects its content, then
     * sizes contentSpacer after the next layout to fill what is left. For example, viewport 2000,
     * top offset 300, header 1200 and feature block 300 give a spacer of 200; negative results
     * become 0.
     */
    private fun scheduleSpacerLayout() {
        val activityBinding = binding ?: return
        val generation = ++layoutGeneration
        activityBinding.headerLayout.minimumHeight = 0
        activityBinding.scrollContent.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // The listener removes itself first, so it runs for a single layout pass.
                view.removeOnLayoutChangeListener(this)
                if (generation != layoutGeneration) {
                    return
                }
                val currentBinding = binding ?: return
                if (currentBinding.memberPlusPlus.visibility != View.VISIBLE) {
                    return
                }
                val headerHeight = currentBinding.headerLayout.height + currentBinding.featureLayoutTwo.height
                if (headerHeight == 0) {
                    return
                }
                val viewportHeight = currentBinding.scrollView.height
                val minimumHeight = (viewportHeight - computeTopOffset()).coerceAtLeast(0)
                setViewHeight(currentBinding.contentSpacer, (minimumHeight - headerHeight).coerceAtLeast(0))
            }
        })
        // Forces a layout pass so the listener above is called.
        activityBinding.scrollContent.requestLayout()
    }

    /**
     * Called with whether the plus-plus card is shown; that case uses white text at 0.30 alpha on
     * a transparent feature block, and otherwise the hero color at 0.45 on white.
     */
    private fun applyHighlightColors(isSvipMode: Boolean) {
        val activityBinding = binding ?: return
        if (highlighted != isSvipMode) {
            // Scrolls to the top when the look changes, including the first call while highlighted
            // is still null.
            activityBinding.scrollView.scrollTo(0, 0)
        }
        highlighted = isSvipMode
        val textColor = if (isSvipMode) Color.WHITE else ResourceUtils.getColorById(R.color.mk_color_hero)
        val alpha = if (isSvipMode) 0.30f else 0.45f
        activityBinding.featureLayoutTwo.setBackgroundColor(if (isSvipMode) Color.TRANSPARENT else ResourceUtils.getColorById(R.color.mk_color_white))
        if (defaultTypeface == null) {
            defaultTypeface = activityBinding.bonusText.typeface
        }
        activityBinding.bonusText.typeface = if (isSvipMode) Typeface.create("sans-serif-medium", Typeface.NORMAL) else defaultTypeface
        listOf<TextView>(
            activityBinding.bonusText,
            activityBinding.tvWebTips,
            activityBinding.tvWebTipsPlus,
            activityBinding.tvTipDiscount,
            activityBinding.tips,
        ).forEach {
            it.setTextColor(textColor)
            it.alpha = alpha
        }
        // The link spans read highlighted in updateDrawState, so tips is redrawn to pick up the
        // new colors.
        activityBinding.tips.invalidate()
    }

    /**
     * Switches between the collapsed look (dark close icon, rounded blurred footer, dark and white
     * tab colors) and the expanded look (light icon, no footer background or blur, hero tab colors
     * with a small fixed-size indicator).
     */
    private fun refreshStyle() {
        val activityBinding = binding ?: return
        activityBinding.ivClose.setImageResource(if (expanded) R.drawable.mk_sub_close else R.drawable.mk_sub_close_dark)
        activityBinding.footerBlurView.background = if (expanded) null else ResourceUtils.getDrawableById(R.drawable.mk_bg_surface_3_r12)
        activityBinding.footerBlurView.clipToOutline = !expanded
        activityBinding.footerBlurView.setBlurEnabled(!expanded)
        activityBinding.footerBlurView.invalidateOutline()
        val primary = if (expanded) ResourceUtils.getColorById(R.color.mk_color_hero) else ResourceUtils.getColorById(R.color.mk_color_dark)
        val secondary = if (expanded) ResourceUtils.getColorById(R.color.mk_color_hero_light) else ResourceUtils.getColorById(R.color.mk_color_white)
        activityBinding.tabLayout.configTabLayoutConfig {
            tabSelectColor = primary
            tabDeselectColor = secondary
            tabEnableTextColor = true
        }
        val tab = activityBinding.tabLayout.tabIndicator
        tab.indicatorDrawable = ResourceUtils.getDrawableById(if (expanded) R.drawable.mk_bg_sub_dot_hero else R.drawable.mk_bg_sub_dot_dark)
        tab.indicatorStyle = if (expanded) 2 else 4
        tab.indicatorWidth = if (expanded) DimenUtils.dpToPixel(16.0f) else -1
        tab.indicatorHeight = if (expanded) DimenUtils.dpToPixel(4.0f) else -1
        tab.indicatorYOffset = if (expanded) DimenUtils.dpToPixel(3.0f) else 0
        activityBinding.tabLayout.invalidate()
    }

    /**
     * ImmersionBar is given this fragment, so the call is skipped when it is not added. The status
     * bar font is dark while expanded, and the navigation bar is white with dark icons while the
     * purchase sheet is visible.
     */
    private fun applyStatusBarStyle(expanded: Boolean, purchaseSheetVisible: Boolean) {
        if (!isAdded) {
            return
        }
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(expanded)
            .navigationBarColor(if (purchaseSheetVisible) R.color.mk_color_white else R.color.mk_color_dark)
            .navigationBarDarkIcon(purchaseSheetVisible)
            .init()
    }

    /**
     * Opens the privilege description in a dialog owned by this fragment's child manager.
     */
    private fun showDescription(item: SVipDescription) {
        DescriptionTipDialog().setDescription(item).showInternal(childFragmentManager)
    }

    /**
     * Blocked by double clicks and by the review restriction dialog. Users whose isVip is set and
     * isSVip is not are moved to the svip tier on their first tap in plus mode instead of
     * ordering.
     */
    private fun onPurchaseClicked() {
        if (ClickGuard.isDoubleClick() || ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
            return
        }
        val user = CurrentUserManager.getInstance().currentUser
        if (!svipMode && user != null && user.isVip && !user.isSVip) {
            setSvipMode(true)
            return
        }
        val product = selectedProduct ?: return
        val activity = ownerActivity ?: return
        viewModel.createOrder(product, activity)
    }

    // A second click on the already selected product starts the purchase
    private fun purchaseProduct(product: BillingProduct) {
        // Identity comparison: only the same object already selected places the order, and the
        // selection and price area are refreshed either way.
        if (selectedProduct === product) {
            if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                return
            }
            val activity = ownerActivity ?: return
            viewModel.createOrder(product, activity)
        }
        selectedProduct = product
        refreshPriceUi()
    }

    /**
     * Builds the consent text with the price, period and three link labels; if any label is
     * missing from the formatted text, plain text without links is shown.
     */
    private fun bindRenewText(product: BillingProduct, unit: String) {
        val activityBinding = binding ?: return
        val eulaText = ResourceUtils.getStringById(R.string.mk_paywall_eula_link)
        val privacyText = ResourceUtils.getStringById(R.string.mk_paywall_privacy_link)
        val communityText = ResourceUtils.getStringById(R.string.mk_paywall_community_link)
        val text = ResourceUtils.getFormattedString(
            R.string.mk_paywall_consent_template,
            product.getPrice(),
            unit,
            eulaText,
            privacyText,
            communityText
        )
        // Each span covers the first occurrence of its label only.
        val eulaStart = text.indexOf(eulaText)
        val privacyStart = text.indexOf(privacyText)
        val communityStart = text.indexOf(communityText)
        if (eulaStart < 0 || privacyStart < 0 || communityStart < 0) {
            activityBinding.tips.text = text
            return
        }
        val spannable = SpannableStringBuilder(text)
        spannable.setSpan(EulaLinkSpan(context), eulaStart, eulaStart + eulaText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), eulaStart, eulaStart + eulaText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(PrivacyLinkSpan(context), privacyStart, privacyStart + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), privacyStart, privacyStart + privacyText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(CommunityLinkSpan(context), communityStart, communityStart + communityText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), communityStart, communityStart + communityText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the clickable spans receive taps, and the transparent highlight
        // color removes the tint TextView paints over a tapped link.
        activityBinding.tips.highlightColor = Color.TRANSPARENT
        activityBinding.tips.text = spannable
        activityBinding.tips.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Status bar spacer plus toolbar spacer; it changes while animateSheet resizes the toolbar
     * spacer, so callers read it fresh.
     */
    private fun computeTopOffset(): Int {
        val activityBinding = binding ?: return 0
        return activityBinding.statusBarSpacer.layoutParams.height + activityBinding.toolbarSpacer.layoutParams.height
    }

    /**
     * RenderEffectBlur on Android 12 (API 31) and later, RenderScriptBlur before that.
     */
    private fun createBlurEngine(context: Context): BlurAlgorithm {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return RenderEffectBlur()
        }
        return RenderScriptBlur(context)
    }

    /**
     * The footer and the tab highlight both blur the fragment root, each with its own engine; the
     * window background, when present, is used as the frame clear drawable, and auto update
     * redraws the blur as content changes.
     */
    private fun applyBlur() {
        val activityBinding = binding ?: return
        val windowBackground = activity?.window?.decorView?.background
        listOf(activityBinding.footerBlurView, activityBinding.highlightPlus).forEach { target ->
            target.setupWith(activityBinding.root, createBlurEngine(requireContext())).apply {
                if (windowBackground != null) {
                    setFrameClearDrawable(windowBackground)
                }
                setBlurRadius(18f).setBlurAutoUpdate(true)
            }
        }
    }

    /**
     * Delivered on the main thread; the error layout is hidden only while the fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveReConnectSuccessEvent(event: ReConnectSuccessEvent) {
        if (!isVisible) {
            return
        }
        binding?.layoutNetError?.visibility = View.GONE
    }

    /**
     * Inner class so its colors follow the fragment's highlighted field: white bold when true, the
     * hero color otherwise, and underlined in both cases. Tapping opens the EULA page in an in-app
     * web view.
     */
    private inner class EulaLinkSpan(private val context: Context?) : ClickableSpan() {

        override fun onClick(widget: View) {
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(context, "https://www.store.example/eula.html", false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (highlighted == true) {
                ds.color = Color.WHITE
                ds.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            } else {
                ds.color = ResourceUtils.getColorById(R.color.mk_color_hero)
            }
            ds.isUnderlineText = true
        }
    }

    /**
     * Same drawing rules as EulaLinkSpan; tapping opens the privacy page.
     */
    private inner class PrivacyLinkSpan(private val context: Context?) : ClickableSpan() {

        override fun onClick(widget: View) {
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(context, "https://www.store.example/privacy.html", false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (highlighted == true) {
                ds.color = Color.WHITE
                ds.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            } else {
                ds.color = ResourceUtils.getColorById(R.color.mk_color_hero)
            }
            ds.isUnderlineText = true
        }
    }

    /**
     * Same drawing rules as EulaLinkSpan; tapping opens the community page.
     */
    private inner class CommunityLinkSpan(private val context: Context?) : ClickableSpan() {

        override fun onClick(widget: View) {
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(context, "https://www.store.example/community.html", false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (highlighted == true) {
                ds.color = Color.WHITE
                ds.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
            } else {
                ds.color = ResourceUtils.getColorById(R.color.mk_color_hero)
            }
            ds.isUnderlineText = true
        }
    }

    companion object
}
