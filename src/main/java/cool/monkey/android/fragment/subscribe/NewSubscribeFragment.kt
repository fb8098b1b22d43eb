/*
 * Renders a subscription store page that switches between a standard plan tier and an SVIP tier,
 * keyed 17 and 18 in the view model's maps. The fragment observes four LiveData streams from
 * NewSubscribeViewModel. Privilege descriptions fill the privilege list, product groups fill the
 * plan list, privilege expiry swaps the plan list for a success layout, and a pushed product
 * replaces the current choice. The shared state is selectedSVip and selectedProduct. setSVip
 * changes the tier, and refreshUi then re-syncs the tabs, adapters, price text and success state
 * from the view model's current values. Purchases go through viewModel.createOrder with the
 * selected product.
 */
package cool.monkey.android.fragment.subscribe

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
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

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cool.monkey.android.R
import cool.monkey.android.base.AppManager
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.billing.BillingProduct
import cool.monkey.android.data.response.SVipDescription
import cool.monkey.android.databinding.FragmentSubscribeNewBinding
import cool.monkey.android.dialog.DescriptionTipDialog
import cool.monkey.android.event.ReConnectSuccessEvent
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.InterstitialAdHelper
import cool.monkey.android.helper.ReviewingRestrictionManager
import cool.monkey.android.manager.NetWorkStateManager
import cool.monkey.android.module.carddiscover.util.DensityUtils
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

class NewSubscribeFragment : BaseFragment() {

    /**
     * Chooses the tier shown: true reads key 18 from the view model maps and applies SVIP styling.
     * It starts from the "selectedSVip" argument and afterwards changes only through setSVip.
     */
    private var selectedSVip = false
    /**
     * Kept so refreshUi can push a tier change into the existing adapter with updateSvipSelected
     * instead of building a new one.
     */
    private var privilegeAdapter: PrivilegeAdapter? = null
    /**
     * Kept so refreshUi can swap in the other tier's plans with setProducts.
     */
    private var productAdapter: NewSubscribeProductAdapter? = null
    /**
     * Every access goes through safe calls, so callbacks that arrive without a view do nothing.
     */
    private var binding: FragmentSubscribeNewBinding? = null
    /**
     * Lazy and scoped to this fragment; the first use is the register call in onCreateView.
     */
    private val viewModel: NewSubscribeViewModel by lazy {
        ViewModelProvider(this).get(NewSubscribeViewModel::class.java)
    }
    private var fromSource: String? = null
    /**
     * Plan list of the tier that was current when productGroups last emitted.
     */
    private var products: List<BillingProduct>? = null
    /**
     * The plan that the price text describes and that the purchase buttons order. showSuccessState
     * sets it to null, after which the first-price button ignores taps.
     */
    private var selectedProduct: BillingProduct? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSubscribeNewBinding.inflate(inflater, container, false)
        // Paired with unregister in onDestroyView, so the view model's registration lasts exactly
        // as long as the view.
        viewModel.register()
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel.unregister()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windowInsets = InsetsUtils.getWindowInsets()
        // Padding is applied only when insets are known: the status bar height on top and the
        // inset's bottom value below.
        if (windowInsets != null) {
            binding?.root?.setPadding(
                0,
                DimenUtils.getStatusBarHeight(context),
                0,
                windowInsets.bottom
            )
        }
        // Without arguments, fromSource stays null and selectedSVip falls back to false.
        fromSource = arguments?.getString("from")
        selectedSVip = arguments?.getBoolean("selectedSVip") ?: false

        // Stores the moment this page was shown, using the device clock.
        SharedPrefs.getInstance().putLong(
            "HAVE_SUBSCRIBE_SHOW",
            TimeUtils.currentTimeMillis()
        )
        // Observers are attached here, before the privilege load below is started.
        initViews()

        viewModel.loadPrivileges()
        // The view model gets an empty string when no source was passed.
        viewModel.setFrom(fromSource ?: "")
        PayStats.logVcpStoreEnter(fromSource)
        // Stored per account using server time rather than device time.
        SharedPrefs.getInstance()
            .putLongForAccount(
                "LAST_ENTER_VCP_STORE_AD",
                AppManager.getInstance().getServerTimeMillis()
            )
        InterstitialAdHelper.getInstance().queryCommonAdForScene("vip_page")
    }

    /**
     * Wires the buttons and both tab bars, then attaches the observers. Data arrives in order:
     * privilege descriptions first, then privilege expiry, which triggers loadProducts, then
     * product groups.
     */
    private fun initViews() {
        binding?.run {
            ivClose.setDebouncedClickListener { closePage() }
            // A user who is VIP but not SVIP, viewing the standard tier, is first moved to the
            // SVIP tier instead of placing an order. A second tap then orders the SVIP plan that
            // refreshUi selected.
            tvContinue.setDebouncedClickListener {
                // ClickGuard rejects rapid repeats on top of the listener's own debounce.
                if (ClickGuard.isDoubleClick()) {
                    return@setDebouncedClickListener
                }

                // When showDialogIfReviewing returns true, a dialog takes the place of the
                // purchase.
                if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                    return@setDebouncedClickListener
                }

                val currentUser = CurrentUserManager.getInstance().currentUser
                if (!selectedSVip && currentUser != null && currentUser.isVip && !currentUser.isSVip) {
                    setSVip(true)
                } else {
                    viewModel.createOrder(selectedProduct!!, ownerActivity)
                }
            }
            // Unlike the continue button, this one also checks for a null product, which is the
            // state after showSuccessState.
            llPlusFirstPrice.setDebouncedClickListener {
                if (ClickGuard.isDoubleClick() || selectedProduct == null) {
                    return@setDebouncedClickListener
                }

                if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                    return@setDebouncedClickListener
                }
                viewModel.createOrder(selectedProduct!!, ownerActivity)
            }
            // Both lists scroll vertically with a plain linear layout.
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                RecyclerView.VERTICAL,
                false
            )
            rvPrivilege.layoutManager = LinearLayoutManager(
                rvPrivilege.context,
                RecyclerView.VERTICAL,
                false
            )
            // Retry restarts the whole load chain, because the privilege load leads to the product
            // load.
            netError.tvNetRetry.setDebouncedClickListener {
                if (ClickGuard.isDoubleClick()) {
                    return@setDebouncedClickListener
                }
                viewModel.loadPrivileges()
            }
            // Index 0 is the standard tier and index 1 is SVIP. Only user taps call setSVip, so
            // setCurrentItem in refreshUi does not feed back into the tier state, while the
            // indicator and selected colour still follow either way.
            tabLayout.configTabLayoutConfig {
                onSelectIndexChange = { _, selectViewList, _, fromUser ->
                    val tab = selectViewList.first()
                    if (fromUser) {
                        setSVip(tab == 1)
                    }
                    if (tab == 0) {
                        tabLayout.tabIndicator.indicatorDrawable = (
                            ResourceUtils.getDrawableById(R.drawable.bg_subscribe_tab_11)
                        )
                        tabSelectColor = (
                            ResourceUtils.getColorById(R.color.colorTextTitle70)
                        )

                    }
                    if (tab == 1) {
                        tabLayout.tabIndicator.indicatorDrawable = (
                            ResourceUtils.getDrawableById(R.drawable.bg_subscribe_tab_sv2)
                        )
                        tabSelectColor = (
                            ResourceUtils.getColorById(R.color.colorTextTitleIso)
                        )

                    }
                }
            }
            // Mirrors the tab bar above with its own drawables. refreshUi moves both bars
            // together, so they always show the same index.
            spotTabLayout.configTabLayoutConfig {
                onSelectIndexChange = { _, selectViewList, _, fromUser ->
                    val tab = selectViewList.first()
                    if (fromUser) {
                        setSVip(tab == 1)
                    }
                    if (tab == 0) {
                        spotTabLayout.tabIndicator.indicatorDrawable = (
                            ResourceUtils.getDrawableById(R.drawable.bg_subscribe_spot_11)
                        )
                        tabSelectColor = (
                            ResourceUtils.getColorById(R.color.colorTextTitle70)
                        )

                    }
                    if (tab == 1) {
                        spotTabLayout.tabIndicator.indicatorDrawable = (
                            ResourceUtils.getDrawableById(R.drawable.bg_subscribe_spot_sv1)
                        )
                        tabSelectColor = (
                            ResourceUtils.getColorById(R.color.colorTextTitleIso)
                        )
                    }
                }
            }
        }
        // A null description list leaves the privilege section as it was.
        viewModel.sVipDescription.observe(viewLifecycleOwner) {
            if (it != null) {
                binding?.llPrivilege?.visibility = View.VISIBLE
                binding?.rvPrivilege?.let { recyclerView ->
                    privilegeAdapter = PrivilegeAdapter(
                        it, selectedSVip,
                        object : PrivilegeAdapter.PrivilegeListener {
                            override fun onPrivilegeSelected(description: SVipDescription) {
                                DescriptionTipDialog().setDescription(description)
                                    .showInternal(childFragmentManager)
                            }

                            // A plan change picked inside the privilege list goes through setSVip,
                            // so tabs and prices follow it.
                            override fun onPlanChanged(sVip: Boolean) {
                                setSVip(sVip)
                            }
                        }
                    )
                    recyclerView.adapter = privilegeAdapter
                    // Posted so the list has been measured. The spot tab bar is then sized to the
                    // list height plus 70dp. For example, a 400px list at density 3 gives 400 +
                    // 210 = 610px. refreshUi then syncs the tabs with the initial tier.
                    recyclerView.post {
                        val layoutParams = binding?.spotTabLayout?.layoutParams
                        layoutParams?.height = recyclerView.height + DensityUtils.dpToPx(70f)
                        binding?.spotTabLayout?.layoutParams = layoutParams
                        refreshUi()
                    }
                }
            }
        }
        // Takes the current tier's plans and preselects the first one. Its adapter starts with
        // index 0 highlighted.
        viewModel.productGroups.observe(viewLifecycleOwner) {
            if (it != null) {
                // 18: SVIP plans, 17: VIP plans
                products = it[if (selectedSVip) 18 else 17]
                selectedProduct = products?.get(0)
                updatePriceUi()

                if (products != null) {
                    binding?.recyclerView?.let { recyclerView ->
                        productAdapter = NewSubscribeProductAdapter(products!!, 0) {
                            if (selectedProduct === it) { //双击
                                if (ReviewingRestrictionManager.showDialogIfReviewing("pay_vip")) {
                                    return@NewSubscribeProductAdapter
                                }
                                viewModel.createOrder(it, ownerActivity)
                            }
                            selectedProduct = it
                            updatePriceUi()
                        }
                        recyclerView.adapter = productAdapter
                    }

                }
                // For an existing Monkey VIP, findPrivilegeProduct may publish a product, which
                // the selectedProduct observer below then applies.
                if (products != null) {
                    val currentUser = CurrentUserManager.getInstance().currentUser
                    if (currentUser != null && currentUser.isMonkeyVip) {
                        viewModel.findPrivilegeProduct(selectedSVip, products!!)
                    }
                }
            }
            // The network error panel is hidden on every emission, including a null map.
            binding?.llNetError?.visibility = View.GONE
        }
        // The map goes from tier key to a pair of end time in milliseconds and a flag. Products
        // are reloaded before the success state is decided.
        viewModel.privilegeExpiry.observe(viewLifecycleOwner) {
            if (it != null) {
                try {
                    viewModel.loadProducts()
                    updateSuccessState(it)
                } catch (e: Exception) {

                }
            }
        }
        // Lets the view model override the user's current choice, for example the product found by
        // findPrivilegeProduct.
        viewModel.selectedProduct.observe(viewLifecycleOwner) {
            if (it != null) {
                selectedProduct = it
                updatePriceUi()
            }
        }
    }

    /**
     * Rebuilds the legal text, renewal tip and purchase buttons from selectedProduct and the
     * current user. It changes nothing while selectedProduct is null.
     */
    private fun updatePriceUi() {
        var subscribeDays: String?
        if (selectedProduct != null) {
            val discountPrice = selectedProduct!!.subscriptionDiscountPrice
            // A discount exists only when the discount price is non-empty.
            val bothEq = discountPrice.isNullOrEmpty()
            val hasDiscount = !bothEq
            binding?.tvTipDiscount?.setVisible(hasDiscount)
            var unitText: String
            subscribeDays = selectedProduct!!.subscribeDays
            val subscribeMonths = selectedProduct!!.subscribeMonths
            // The unit comes from days when present. Otherwise months decide it: "3" gives the
            // plural unit, "1" the singular one, and an empty string the plural one.
            if (!subscribeDays.isNullOrEmpty()) {
                unitText = ResourceUtils.getStringById(R.string.store_txt_23)
            } else if (subscribeMonths!!.length > 0) {
                unitText = if (subscribeMonths.toInt() > 1) {
                    ResourceUtils.getStringById(R.string.store_txt_21_500)
                } else {
                    ResourceUtils.getStringById(R.string.store_txt_20_500)
                }
            } else {
                unitText = ResourceUtils.getStringById(R.string.store_txt_21_500)
            }
            // The number before the unit falls back to months when days are null or empty. For
            // example, months "3" yields "3" plus the plural month unit.
            if (subscribeDays.isNullOrEmpty()) {
                subscribeDays = subscribeMonths
            }
            val termsLabel = ResourceUtils.getStringById(R.string.setting_blacklist_24)
            val privacyLabel = ResourceUtils.getStringById(R.string.setting_blacklist_25)
            // The same two labels are passed into the format, so they can be located again in the
            // result.
            val content = ResourceUtils.getFormattedString(
                R.string.store_txt_19_500,
                selectedProduct!!.price,
                subscribeDays + unitText,
                ResourceUtils.getStringById(R.string.setting_blacklist_24),
                ResourceUtils.getStringById(R.string.setting_blacklist_25)
            )
            // Links are added only when both labels occur in the formatted text; otherwise the
            // text stays plain. indexOf uses each label's first occurrence, and a span covers
            // exactly its label, for example start 40 with length 5 spans 40 to 45.
            val termsIndex = content.indexOf(termsLabel)
            val privacyIndex = content.indexOf(privacyLabel)
            if (termsIndex != -1 && privacyIndex != -1) {
                val spannableString = SpannableStringBuilder(content)
                val termsEnd = termsIndex + termsLabel.length
                val termsSpan = TermsSpan(context)
                spannableString.setSpan(
                    termsSpan,
                    termsIndex,
                    termsEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val privacyEnd = privacyIndex + privacyLabel.length
                val privacySpan = PrivacySpan(context)
                spannableString.setSpan(
                    privacySpan,
                    privacyIndex,
                    privacyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding?.run {
                    // LinkMovementMethod is what makes the ClickableSpans respond to taps, and the
                    // white highlight colours the tap feedback.
                    tvTerms.highlightColor = Color.WHITE
                    tvTerms.text = spannableString
                    tvTerms.movementMethod = LinkMovementMethod.getInstance()
                }

            } else {
                binding?.tvTerms?.text = content
            }

            // Shown with price and term by default; the VIP branch below can replace its text, and
            // the SVIP branch hides it.
            binding?.tvRenewTips?.run {
                val currentTips = ResourceUtils.getFormattedString(
                    R.string.vip_txt_22_500,
                    selectedProduct?.price,
                    subscribeDays + unitText
                )
                text = currentTips
                visibility = View.VISIBLE
            }

            val currentUser = CurrentUserManager.getInstance().currentUser
            binding?.run {
                // Three user cases follow: not a Monkey VIP, Monkey VIP without SVIP, and Monkey
                // VIP with SVIP. With no current user, none of them runs and the buttons keep
                // their previous state.
                if (currentUser != null && !currentUser.isMonkeyVip) {
                    // A discounted offer replaces the continue button with the first-price button,
                    // showing the regular price struck through.
                    if (!bothEq) {
                        llPlusFirstPrice.visibility = View.VISIBLE
                        tvContinue.visibility = View.GONE
                        val discountTips = ResourceUtils.getFormattedString(
                            R.string.mad_monkey_great_way_3_500,
                            selectedProduct!!.price,
                            selectedProduct!!.subscriptionDiscountPrice,
                            subscribeDays + unitText
                        )
                        // The strike covers the first place the regular price appears in the
                        // formatted tip.
                        val strikeIndex = discountTips.indexOf(selectedProduct!!.price)
                        val discountPrice = SpannableStringBuilder(discountTips)
                        val strikeThroughSpan = StrikethroughSpan()
                        discountPrice.setSpan(
                            strikeThroughSpan,
                            strikeIndex,
                            strikeIndex + selectedProduct!!.price.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tvFirstPrice.text = discountPrice
                    } else {
                        llPlusFirstPrice.visibility = View.GONE
                        tvContinue.visibility = View.VISIBLE
                        tvContinue.alpha = 1f
                        tvContinue.text = ResourceUtils.getStringById(R.string.store_txt_40_500)
                    }
                    // Background and text colours of both buttons follow the tier, whichever
                    // button is visible.
                    llPlusFirstPrice.setBackground(
                        if (selectedSVip) ResourceUtils.getDrawableById(R.drawable.bg_new_gradient_5656ff_gradient_7b3cf6_gradient_e638ef_9)
                        else ResourceUtils.getDrawableById(R.drawable.bg_subscribe_tab_11)
                    )
                    tvContinue.setBackground(
                        if (selectedSVip) ResourceUtils.getDrawableById(R.drawable.bg_new_gradient_5656ff_gradient_7b3cf6_gradient_e638ef_9)
                        else ResourceUtils.getDrawableById(R.drawable.bg_subscribe_tab_11)
                    )
                    tvContinue.setTextColor(
                        if (selectedSVip) ResourceUtils.getColorById(R.color.colorTextTitleIso)
                        else ResourceUtils.getColorById(R.color.colorTextTitle70)
                    )
                    tvFirstPrice.setTextColor(
                        if (selectedSVip) ResourceUtils.getColorById(R.color.colorTextTitleIso)
                        else ResourceUtils.getColorById(R.color.colorTextTitle70)
                    )
                }
                // A VIP without SVIP always sees the continue button in SVIP styling. The text
                // orders the plan on the SVIP tier and invites an upgrade on the standard tier,
                // matching the continue handler.
                if (currentUser != null && currentUser.isMonkeyVip && !currentUser.isSVip) {
                    llPlusFirstPrice.visibility = View.GONE
                    tvContinue.visibility = View.VISIBLE
                    tvContinue.alpha = 1f
                    tvContinue.background = ResourceUtils.getDrawableById(
                        R.drawable.bg_new_gradient_5656ff_gradient_7b3cf6_gradient_e638ef_9
                    )
                    tvContinue.setTextColor(ResourceUtils.getColorById(R.color.colorTextTitleIso))
                    if (selectedSVip) {
                        binding?.tvRenewTips?.apply {
                            val currentTips = ResourceUtils.getFormattedString(
                                R.string.vip_txt_22_500,
                                selectedProduct?.price,
                                subscribeDays + unitText
                            )
                            text = currentTips
                        }
                        tvContinue.text = ResourceUtils.getStringById(R.string.store_txt_40_500)
                    } else {
                        binding?.tvRenewTips?.apply {
                            val currentTips = ResourceUtils.getStringById(R.string.subscription_txt_7_500)
                            text = ResourceUtils.getFormattedString(
                                2131954399,
                                ResourceUtils.getFormattedString(R.string.svip_txt_10_500, currentTips)
                            )
                        }
                        tvContinue.text = ResourceUtils.getStringById(R.string.subscription_txt_1_500)
                    }
                }
                // A user who already has SVIP sees no purchase button and no renewal tip.
                if (currentUser != null && currentUser.isMonkeyVip && currentUser.isSVip) {
                    llPlusFirstPrice.visibility = View.GONE
                    tvContinue.visibility = View.GONE
                    tvRenewTips.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Decides between the plan list and the success layout for the current tier. For example, on
     * the standard tier with a standard entry ending at 1000 and an SVIP entry ending at 2000, the
     * SVIP entry is shown. Because the same object is passed twice, the SVIP icon appears.
     */
    private fun updateSuccessState(specialPrivileges: Map<Int, Pair<Long, Boolean>>) {
        val vipSpecialPrivileges = specialPrivileges[17]
        val sVipSpecialPrivileges = specialPrivileges[18]
        // On the SVIP tier only the SVIP entry counts, and the countdown is always hidden.
        if (selectedSVip) {
            if (sVipSpecialPrivileges != null) {
                showSuccessState(sVipSpecialPrivileges, sVipSpecialPrivileges)
            } else {
                binding?.run {
                    recyclerView.visibility = View.VISIBLE
                    llSuccessLayout.visibility = View.GONE

                }
            }
            binding?.tvCountdown?.apply {
                setVisible(false)
            }
        } else {
            if (vipSpecialPrivileges != null) {
                var displayItem = vipSpecialPrivileges
                if (sVipSpecialPrivileges != null) {
                    // On a tie, the SVIP entry is preferred.
                    if (sVipSpecialPrivileges.first >= vipSpecialPrivileges.first) {
                        displayItem = sVipSpecialPrivileges
                    }
                } else {
                    // The countdown appears only when the user holds just the standard privilege,
                    // and the renewal tip is hidden then.
                    binding?.tvCountdown?.setVisible(true)
                    binding?.tvRenewTips?.setVisible(false)

                }
                showSuccessState(displayItem, sVipSpecialPrivileges)
                // Returning here skips the countdown hide below, so the visibility set above is
                // kept.
                return
            } else if (sVipSpecialPrivileges != null) {
                showSuccessState(sVipSpecialPrivileges, sVipSpecialPrivileges)
            } else {
                binding?.run {
                    recyclerView.visibility = View.VISIBLE
                    llSuccessLayout.visibility = View.GONE
                }
            }
            binding?.tvCountdown?.apply {
                setVisible(false)
            }
        }
    }

    /**
     * current !== next compares references. The standard icon shows only when the displayed pair
     * is not the SVIP pair, as happens when the standard entry outlives the SVIP one.
     */
    private fun showSuccessState(current: Pair<Long, Boolean>, next: Pair<Long, Boolean>?) {
        // When the pair's flag is false, the legal text is replaced by a welcome line with its
        // inserted name in bold.
        if (!current.second) {
            val welcomeText = ResourceUtils.getFormattedString(
                2131953988,
                "Sample Web"
            )
            val spannable = SpannableStringBuilder(welcomeText)
            val startIndex = welcomeText.indexOf("Sample Web")
            val endIndex = startIndex + "Sample Web".length
            val boldStyle = StyleSpan(Typeface.BOLD)
            spannable.setSpan(boldStyle, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding?.tvTerms?.text = spannable
        }

        binding?.run {
            tvTipDiscount.setVisible(false)

            recyclerView.visibility = View.GONE
            llSuccessLayout.visibility = View.VISIBLE
            ivSuccessIcon.setImageResource(
                if (current !== next) R.drawable.ic_hp_vip_uni else R.drawable.ic_sv_vip_uni
            )
            // The first element is the end time in milliseconds, used for both the date and the
            // countdown.
            tvExpireTime.text = TimeUtils.formatDateTimeFull(current.first)
            updateCountdown(current.first)
            // Clearing the selection stops the first-price button from ordering while the success
            // layout is shown.
            selectedProduct = null
        }
    }

    /**
     * Converts the end time from milliseconds to seconds before subtracting the current seconds.
     * For example, 1_000_000_000 ms minus 999_000 s leaves 1000 s. A null, zero or past end time
     * returns early and leaves the old text.
     */
    private fun updateCountdown(endTimeMs: Long?) {
        if (endTimeMs == null || endTimeMs == 0L) {
            return
        }

        val now = TimeUtils.currentTimeSeconds()

        val diffSeconds = endTimeMs / 1000 - now
        if (diffSeconds <= 0) {
            return
        }
        val formattedText = ResourceUtils.getFormattedString(
            R.string.store_txt_22,
            TimeUtils.getTwoHourUnits(diffSeconds).toString()
        )
        binding?.tvCountdown?.text = formattedText
    }


    /**
     * Re-syncs the page with the current tier. The plan list resets to that tier's first plan, and
     * the success state runs last so it can override the price UI and clear selectedProduct.
     */
    private fun refreshUi() {
        binding?.run {
            tabLayout.setCurrentItem(if (selectedSVip) 1 else 0)
            spotTabLayout.setCurrentItem(if (selectedSVip) 1 else 0)
            privilegeAdapter?.updateSvipSelected(selectedSVip)
            tvPlanTitle.setTextColor(
                ResourceUtils.getColorById(if (selectedSVip) R.color.colorTextTitleIso else R.color.colorTextTitle70)
            )
            val productsMap = viewModel.productGroups.value
            if (productsMap != null) {
                val products = productsMap[if (selectedSVip) 18 else 17]
                if (products != null) {
                    productAdapter?.setProducts(products, 0)
                    selectedProduct = products[0]
                    updatePriceUi()
                }
            }
        }
        // Only the expiry value already held by the view model is used; nothing is reloaded here.
        val privilegeExpiryMap = viewModel.privilegeExpiry.value
        if (privilegeExpiryMap != null) {
            updateSuccessState(privilegeExpiryMap)
        }
    }

    /**
     * Setting the tier it already has returns early, so no full refresh is repeated.
     */
    private fun setSVip(sVip: Boolean) {
        if (selectedSVip == sVip) {
            return
        }
        selectedSVip = sVip
        refreshUi()
    }

    private fun closePage() {
        // Closing finishes the hosting activity rather than popping this fragment.
        ownerActivity.finish()
    }

    /**
     * Colours the privacy label and opens it in a web view on tap. The passed context may be null.
     */
    private class PrivacySpan(private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Clears the background on the tapped text view when the link is opened.
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(context, "https://app.example/privacy", false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColorById(R.color.colorTextTitleIso)
        }
    }

    /**
     * Same behaviour as PrivacySpan, for the terms label.
     */
    private class TermsSpan(private val context: Context?) : ClickableSpan() {
        override fun onClick(widget: View) {
            widget.setBackgroundColor(Color.TRANSPARENT)
            ActivityNavigator.openWebViewWithContext(context, "https://app.example/terms", false)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ResourceUtils.getColorById(R.color.colorTextTitleIso)
        }
    }

    /**
     * Delivered on the main thread. It only hides the network error panel, and only while the
     * fragment is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveReConnectSuccessEvent(event: ReConnectSuccessEvent?) {
        if (!isVisible) {
            return
        }
        if (binding?.llNetError?.visibility == View.VISIBLE) {
            binding?.llNetError?.visibility = View.GONE
        }
    }

    /**
     * The screen works through the view model, so no presenter is created.
     */
    override fun <PRESENTER : LifecycleListener> createPresenter(): PRESENTER? {
        return null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The error panel appears when the device is offline and the plan list is empty. A list
        // with no adapter counts as empty.
        if (binding != null && !NetWorkStateManager.isConnected() && (binding?.recyclerView?.adapter?.itemCount ?: 0) == 0) {
            binding?.llNetError?.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
