/*
 * Shows a bottom-sheet screen with two tabs, each paired with a bottom panel: tab 0 with a squad
 * code panel and tab 1 with a share bar. The squad code comes from a cache or a network request,
 * and a countdown to its expiry triggers a new fetch once at most 3 seconds remain. Each tab's
 * list reports scroll offsets and item counts through the ParentCallback overrides. These hide or
 * show the tab's panel and resize a bottom spacer on the list's last item. A shared sheet-drag
 * offset and enter/exit offset are added to each panel's translation so the panels move with the
 * sheet. Share actions start per-app intents and toast when the target app is missing.
 */
package cool.monkey.android.mvp.twop.squad

import Q3.f
import R3.a_2
import R3.b_2
import squadcode.SquadApplyCodeRequest
import squadcode.SquadCodeRepository
import sharemedia.ShareMediaItem
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.FirebaseCrashlytics
import cool.monkey.android.R
import cool.monkey.android.adapter.ShareMediaAdapter
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.Presenter
import cool.monkey.android.databinding.FragmentSquadInviteBinding
import cool.monkey.android.dialog.SquadCodeEnterDialog
import cool.monkey.android.dialog.TwoPInviteSuccessDialog
import cool.monkey.android.event.SharedEvent
import cool.monkey.android.helper.SharedEventBus
import cool.monkey.android.helper.SquadResourcePreloader
import cool.monkey.android.mvp.twop.dashboard.InviteHeaderAdapter
import cool.monkey.android.stats.SquadInviteStats
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ClipboardUtils
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.PreferenceStore
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtil2
import cool.monkey.android.util.ToastUtils2
import cool.monkey.android.util.setOnSafeClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Holds the view binding only between onCreateView and onDestroyView. Callbacks that can run after
 * the view is gone read the nullable binding, while setup code uses getBinding(), which throws
 * when the binding is null.
 */
class SquadInviteFragment : BaseFragment(), ParentCallback {

    private var binding: FragmentSquadInviteBinding? = null
    private var sheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Top of the sheet when it last reached STATE_EXPANDED; onSlide measures drag distance from
     * this value.
     */
    private var sheetTop = 0
    /**
     * How far the sheet has been dragged below its expanded top, added to every panel translation.
     */
    private var panelOffset = 0f
    /**
     * Extra downward offset from the enter/exit animation; equals the screen height at the start
     * of entry and 0 once fully shown.
     */
    private var slideDistance = 0f
    /**
     * Whether each tab's bottom panel is currently slid into view; both start visible.
     */
    private var tab0Visible = true
    private var tab1Visible = true
    /**
     * Set only by shareToAppPackage, so onShared shows the success dialog only after one of those
     * package-targeted shares.
     */
    private var shareInProgress = false
    /**
     * Blocks overlapping code requests and disables the refresh icon while a request runs.
     */
    private var applyCodeLoading = false
    /**
     * Limits the countdown-driven fetch to one per displayed code; showApplyCode clears it when a
     * new code arrives.
     */
    private var autoApplyRequested = false
    private var countDownTimer: CountDownTimer? = null
    private var refreshAnimator: ObjectAnimator? = null
    private var applyCode = ""
    /**
     * Expiry of the shown code, in the same seconds-based clock as TimeUtil2.now().
     */
    private var expireAt = 0L
    private var tabAdapter: SquadInviteTabAdapter? = null
    private var currentTab = 0
    /**
     * Every per-tab array below is indexed by tab position, 0 or 1, and the entries are kept
     * separately for each tab.
     */
    private val tabItemCounts = IntArray(2)
    private val tabCanScroll = BooleanArray(2)
    private val tabMeasured = BooleanArray(2)
    /**
     * Set when the tab's spacer should be zeroed and re-measured once the list is back at its top
     * or the user next scrolls it.
     */
    private val pendingScrollReset = BooleanArray(2)
    /**
     * True while resetTabScroll is re-measuring; onTabScrolled ignores offsets during that window.
     */
    private val tabResetting = BooleanArray(2)
    private val tabAnimating = BooleanArray(2)
    private val tabAnimators = arrayOfNulls<ValueAnimator>(2)
    private val tabDecorations = arrayOfNulls<BottomSpaceDecoration>(2)
    private val tabRecyclers = arrayOfNulls<RecyclerView>(2)
    /**
     * Null means the coordinator's upward-scroll flag has not been applied yet, so the first
     * updateUpwardScrollState call always applies it.
     */
    private var upwardScrollEnabled: Boolean? = null
    /**
     * Bottom system-bar inset, which is nonzero only on API 35 and above; it is subtracted from
     * the list spacer height.
     */
    private var bottomInset = 0
    private var savedNavBarColor: Int? = null
    private var savedLightNavBars: Boolean? = null
    private var savedNavBarContrast: Boolean? = null
    /**
     * Maps share-list positions to share channel numbers; position 0 is type 1 and position 8 is
     * type 9.
     */
    private val shareTypes = listOf(1, 2, 3, 4, 5, 6, 7, 8, 9)
    private val applyCodeCreator by lazy { SquadApplyCodeRequest() }

    override fun <PRESENTER : Presenter> createPresenter(): PRESENTER? {
        return null
    }

    /**
     * First handles an armed reset: a user scroll on the current tab posts resetTabScroll, and if
     * the tab changed before the post runs, the reset is re-armed. Then it drives panel
     * visibility. A positive offset hides the panel when the list can scroll, and a user's
     * negative offset brings it back. Offsets are ignored while the tab is resetting or animating
     * its spacer, so the fragment's own spacer changes cannot toggle the panel.
     */
    override fun onTabScrolled(tab: Int, offset: Int, isUser: Boolean) {
        if (tab == currentTab) {
            if (tab in pendingScrollReset.indices && isUser && pendingScrollReset[tab]) {
                pendingScrollReset[tab] = false
                val recyclerView = getTabRecycler(tab)
                if (recyclerView != null) {
                    recyclerView.post {
                        if (tab == currentTab) {
                            resetTabScroll(tab)
                        } else {
                            pendingScrollReset[tab] = true
                        }
                    }
                }
            }
        }
        if (tab != currentTab) return
        if (tab !in tabCanScroll.indices) return
        if (tabResetting[tab] || tabAnimating[tab]) return
        when (tab) {
            0 -> {
                if (offset > 0 && tab0Visible && tabCanScroll[tab]) {
                    animateTabSlide(tab, false, true)
                } else if (offset < 0 && isUser && !tab0Visible) {
                    animateTabSlide(tab, true, true)
                }
            }
            1 -> {
                if (offset > 0 && tab1Visible && tabCanScroll[tab]) {
                    animateTabSlide(tab, false, true)
                } else if (offset < 0 && isUser && !tab1Visible) {
                    animateTabSlide(tab, true, true)
                }
            }
        }
    }

    /**
     * Negative counts are stored as 0. Each new count can flip the header's upward-scroll
     * permission and arms a re-measure of the tab's scrollability.
     */
    override fun setTabItemCount(tab: Int, count: Int) {
        if (tab !in tabItemCounts.indices) return
        tabItemCounts[tab] = count.coerceAtLeast(0)
        updateUpwardScrollState()
        resetTabIfNotScrollable(tab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SquadResourcePreloader.getInstance().preload()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration happens per view and is undone in onDestroyView, so the isRegistered check
        // prevents a duplicate registration if a view is created again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = FragmentSquadInviteBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consuming every touch on the root keeps taps from reaching whatever lies under this
        // overlay.
        view.setOnTouchListener { _, _ -> true }
        // The view pager is set up before setupTabSwitchers, whose updateTabSelection(0) call
        // reads the pager's page fragments through getTabRecycler.
        setupBottomInsets()
        setupViewPager()
        setupTabSwitchers()
        setupHeader()
        setupButtons()
        setupShareList()
        setupBottomSheet()
        // Tapping the dimmed area outside the sheet closes the screen.
        getBinding().viewClick.setOnClickListener {
            dismiss()
        }
        getBinding().ivSearch.setOnSafeClick {
            if (ClickGuard.isDoubleClick()) {
                return@setOnSafeClick
            }
            ActivityNavigator.openSearch(activity)
        }
        SquadInviteStats.trackPageView()
    }

    override fun onResume() {
        super.onResume()
        applyNavBarStyle()
        // The timer is cancelled in onPause, so it restarts here from the stored expiry. The
        // remaining time is recomputed, so time spent paused is accounted for.
        if (applyCode.isNotEmpty() && expireAt > 0L) {
            startCountdown(expireAt)
        }
    }

    override fun onPause() {
        countDownTimer?.cancel()
        countDownTimer = null
        restoreNavBarStyle()
        super.onPause()
    }

    /**
     * Clears all per-tab state because the same fragment instance can build a new view whose lists
     * and panels start unmeasured. Animators are cancelled before their references are dropped so
     * their update listeners stop touching old views.
     */
    override fun onDestroyView() {
        restoreNavBarStyle()
        countDownTimer?.cancel()
        countDownTimer = null
        stopRefreshAnimation()
        sheetBehavior = null
        tabAdapter = null
        tabItemCounts.fill(0)
        tabCanScroll.fill(false)
        tabMeasured.fill(false)
        pendingScrollReset.fill(false)
        tabResetting.fill(false)
        tabAnimating.fill(false)
        tabAnimators.forEach { it?.cancel() }
        tabAnimators.fill(null)
        tabDecorations.fill(null)
        tabRecyclers.fill(null)
        upwardScrollEnabled = null
        // Unregistering here pairs with registration in onCreateView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        binding = null
        super.onDestroyView()
    }

    /**
     * Replaces the transition with a 300 ms progress animator that slides the sheet's parent from
     * one screen height below into place on enter and reverses it on exit. The dim view's alpha
     * follows the progress. The starting state is applied before returning, so the first frame is
     * already offset. Example: height 2000 and progress 0.25 give slideDistance 1500. Running
     * panel animations are cancelled because applySlideProgress sets the panels' translationY
     * directly.
     */
    override fun onCreateAnimator(transit: Int, enter: Boolean, nextAnim: Int): Animator? {
        val binding = binding ?: return super.onCreateAnimator(transit, enter, nextAnim)
        val panel = binding.secondLayout.parent as? View ?: return super.onCreateAnimator(transit, enter, nextAnim)
        val divider = binding.viewClick
        val distance = resources.displayMetrics.heightPixels.toFloat()
        val start = if (enter) 0f else 1f
        binding.codePanel.root.animate().cancel()
        binding.llBottom.animate().cancel()
        applySlideProgress(panel, divider, distance, start)
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            interpolator = AnimationUtils.loadInterpolator(
                requireContext(),
                if (enter) R.anim.translate_from_bottom else R.anim.translate_to_bottom
            )
            addUpdateListener {
                val value = it.animatedValue as Float
                // Exit runs progress from 1 down to 0, so the same applySlideProgress handles both
                // directions.
                val progress = if (enter) value else 1f - value
                applySlideProgress(panel, divider, distance, progress)
            }
        }
    }

    private fun setupShareList() {
        // Horizontal list of share targets, with spacing added by EdgeSpaceDecoration.
        getBinding().recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        getBinding().recyclerView.addItemDecoration(EdgeSpaceDecoration())
        val adapter = ShareMediaAdapter(requireContext())
        // Positions past the end of shareTypes are ignored by getOrNull instead of throwing.
        adapter.setOnItemClick { position ->
            shareTypes.getOrNull(position)?.let { type ->
                SharedEventBus.getInstance().addListener(ShareTypeEvent(this, type))
            }
        }
        getBinding().recyclerView.adapter = adapter

        // Icons and label names are paired by index, so the text array needs at least as many
        // entries as the icon array. Labels are resource names resolved at runtime by
        // ResourceUtils.getStringByName.
        val icons = resources.getStringArray(R.array.img_media_icon)
        val texts = resources.getStringArray(R.array.img_media_text)
        val items = ArrayList<ShareMediaItem>(icons.size)
        icons.forEachIndexed { index, icon ->
            val item = ShareMediaItem()
            item.mediaImg = icon
            item.mediaName = ResourceUtils.getStringByName(requireContext(), texts[index])
            items.add(item)
        }
        adapter.setItems(items)
    }

    private fun setupButtons() {
        // Listeners are cleared before this screen wires its own, so only listeners added
        // afterwards remain on the shared bus.
        SharedEventBus.getInstance().clearListeners()
        requestApplyCode()
        getBinding().codePanel.btnCopySquadCode.setOnSafeClick {
            if (ClickGuard.isDoubleClick()) {
                return@setOnSafeClick
            }
            // Copying does nothing until a code has been shown.
            if (applyCode.isEmpty()) return@setOnSafeClick
            val text = ResourceUtils.getFormattedString(R.string.invite_code_copy, applyCode)
            ClipboardUtils.copy(context, text)
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.invite_code_copied))
        }
        getBinding().codePanel.ivRefreshSquadCode.setOnSafeClick {
            // canRefresh keeps its timestamp in the companion object, so the 3-second limit
            // applies to every instance of this fragment. The timestamp is stored even if
            // fetchApplyCode then returns early because a request is already loading.
            if (!canRefresh()) return@setOnSafeClick
            requestApplyCode(true)
        }
        getBinding().codePanel.btnEnterSquadCode.setOnSafeClick {
            if (ClickGuard.isDoubleClick()) {
                return@setOnSafeClick
            }
            SquadCodeEnterDialog().show(childFragmentManager)
        }
    }

    private fun setupHeader() {
        InviteHeaderAdapter.binder.bind(getBinding().layoutSquadHeader)
        val appBar = getBinding().appBar
        // The lookup is posted so it runs after the view has been laid out. The drag callback
        // reads upwardScrollEnabled on each drag, so later changes take effect without rebinding.
        appBar.post {
            val params = appBar.layoutParams as? CoordinatorLayout.LayoutParams
            val behavior = params?.behavior as? AppBarLayout.Behavior
            behavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return upwardScrollEnabled == true
                }
            })
        }
        updateUpwardScrollState()
    }

    private fun setupTabSwitchers() {
        getBinding().firstText.setOnClickListener {
            getBinding().pager.setCurrentItem(0, true)
        }
        getBinding().secondText.setOnClickListener {
            getBinding().pager.setCurrentItem(1, true)
        }
        updateTabSelection(0)
    }

    private fun setupViewPager() {
        tabAdapter = SquadInviteTabAdapter(this)
        val pager = getBinding().pager
        pager.adapter = tabAdapter
        // Swipe paging is off; pages change only through the two tab labels.
        pager.isUserInputEnabled = false
        // With a limit of 1, both pages are kept alive, so getTabRecycler can find either tab's
        // fragment by its "f0" or "f1" tag.
        pager.offscreenPageLimit = 1
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // currentTab is updated before updateTabSelection so the posted offset work sees the
            // new tab.
            override fun onPageSelected(position: Int) {
                currentTab = position
                updateTabSelection(position)
            }
        })
    }

    /**
     * Both panels get the same handling. The original paddings are captured once so repeated inset
     * dispatches add the inset to the base value instead of stacking it. The bottom inset is
     * applied only on API 35 and above; below that it is 0. The layout-change listener is removed
     * before it is added so each dispatch leaves only one registration on thirdLayout.
     */
    private fun setupBottomInsets() {
        val codeRoot = getBinding().codePanel.root
        val leftPadding = codeRoot.paddingLeft
        val topPadding = codeRoot.paddingTop
        val rightPadding = codeRoot.paddingRight
        val bottomPadding = codeRoot.paddingBottom
        val codeRootLayoutListener = LayoutChangeListener(this, 0)
        ViewCompat.setOnApplyWindowInsetsListener(codeRoot) { v: View, insets: WindowInsetsCompat ->
            val bottom = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
            } else {
                0
            }
            bottomInset = bottom
            v.setPadding(leftPadding, topPadding, rightPadding, bottomPadding + bottom)
            binding?.thirdLayout?.setPadding(
                binding?.thirdLayout?.paddingLeft ?: 0,
                binding?.thirdLayout?.paddingTop ?: 0,
                binding?.thirdLayout?.paddingRight ?: 0,
                bottom
            )
            binding?.thirdLayout?.removeOnLayoutChangeListener(codeRootLayoutListener)
            binding?.thirdLayout?.addOnLayoutChangeListener(codeRootLayoutListener)
            insets
        }
        // Asks for a dispatch so the padding is applied even if insets were already delivered
        // before the listener was set.
        ViewCompat.requestApplyInsets(codeRoot)

        val codeLayout = getBinding().llBottom
        val codeLeftPadding = codeLayout.paddingLeft
        val codeTopPadding = codeLayout.paddingTop
        val codeRightPadding = codeLayout.paddingRight
        val codeBottomPadding = codeLayout.paddingBottom
        val codeLayoutLayoutListener = LayoutChangeListener(this, 1)
        ViewCompat.setOnApplyWindowInsetsListener(codeLayout) { v: View, insets: WindowInsetsCompat ->
            val bottom = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
            } else {
                0
            }
            bottomInset = bottom
            v.setPadding(codeLeftPadding, codeTopPadding, codeRightPadding, codeBottomPadding + bottom)
            binding?.thirdLayout?.setPadding(
                binding?.thirdLayout?.paddingLeft ?: 0,
                binding?.thirdLayout?.paddingTop ?: 0,
                binding?.thirdLayout?.paddingRight ?: 0,
                bottom
            )
            binding?.thirdLayout?.removeOnLayoutChangeListener(codeLayoutLayoutListener)
            binding?.thirdLayout?.addOnLayoutChangeListener(codeLayoutLayoutListener)
            insets
        }
        ViewCompat.requestApplyInsets(codeLayout)
    }

    /**
     * Without forceFetch, a cached code is shown without a request when canReuseAt(now, 3L)
     * accepts it. Otherwise, or when forced, a network fetch runs.
     */
    private fun requestApplyCode(forceFetch: Boolean = false) {
        val now = TimeUtil2.now()
        if (!forceFetch) {
            val cached = SquadCodeRepository.getCached()
            if (cached.canReuseAt(now, 3L)) {
                showApplyCode(cached.applyCode, cached.expireAt)
                return
            }
        }
        fetchApplyCode(forceFetch)
    }

    /**
     * The loading flag ensures only one request is in flight. The spinning refresh icon appears
     * only for forced requests. A returned code is cached and shown only if canReuseAt accepts it
     * at the current time; otherwise a generic error toast is shown. Error code 999999 selects the
     * rate-limit message. The callbacks can fire after the view is destroyed, so they touch views
     * only through null-safe paths.
     */
    private fun fetchApplyCode(forceRequest: Boolean) {
        if (applyCodeLoading) return
        applyCodeLoading = true
        updateRefreshEnabled()
        if (forceRequest) {
            startRefreshAnimation()
        }
        applyCodeCreator.createSquadApplyCode {
            onSuccess {
                applyCodeLoading = false
                updateRefreshEnabled()
                stopRefreshAnimation()
                if (it.canReuseAt(TimeUtil2.now())) {
                    SquadCodeRepository.cache(it)
                    showApplyCode(it.applyCode, it.expireAt)
                } else {
                    showApplyError(false)
                }
            }
            onError { _, code, _ ->
                applyCodeLoading = false
                updateRefreshEnabled()
                stopRefreshAnimation()
                showApplyError(code == 999999)
            }
        }
    }

    private fun updateRefreshEnabled() {
        binding?.codePanel?.ivRefreshSquadCode?.isEnabled = !applyCodeLoading
    }

    /**
     * Returns without storing anything if the view is gone. Otherwise the code and expiry are
     * stored and the auto-fetch guard is cleared for the new code. A live timer starts only while
     * resumed; when not resumed, the remaining time is shown once and onResume starts the timer
     * later.
     */
    private fun showApplyCode(code: String, expire: Long) {
        val binding = binding ?: return
        applyCode = code
        expireAt = expire
        autoApplyRequested = false
        binding.codePanel.labelText1.text = code
        if (isResumed) {
            startCountdown(expire)
        } else {
            setCountdownText(
                (expire - TimeUtil2.now()).coerceAtLeast(0L)
            )
        }
    }

    /**
     * Returns silently when the view is gone, so late errors after destruction produce no toast.
     */
    private fun showApplyError(isRateLimited: Boolean) {
        if (binding == null) return
        ToastUtils2.showCenterText(
            ResourceUtils.getStringById(
                if (isRateLimited) {
                    R.string.invite_code_apply_rate_limit
                } else {
                    R.string.error_general_message
                }
            )
        )
    }

    /**
     * Runs at most once per displayed code. After a failed fetch the flag stays set, so the
     * countdown cannot retry in a loop; a new code or a manual refresh is needed.
     */
    private fun autoApplyCode() {
        if (!isResumed || autoApplyRequested) return
        autoApplyRequested = true
        fetchApplyCode(true)
    }

    /**
     * Any previous timer is cancelled first so only one runs. When 3 seconds or fewer remain, a
     * new code is fetched instead of starting a timer. Otherwise the timer runs for the remaining
     * seconds converted to milliseconds; for example, 125 s gives 125000 ms.
     */
    private fun startCountdown(expire: Long) {
        countDownTimer?.cancel()
        val remaining = (expire - TimeUtil2.now()).coerceAtLeast(0L)
        setCountdownText(remaining)
        if (remaining <= APPLY_REFRESH_THRESHOLD_SECONDS) {
            autoApplyCode()
            return
        }
        countDownTimer = ApplyCountdownTimer(
            expire,
            this,
            remaining * 1000L
        ).start()
    }

    /**
     * Above 60 seconds the text shows whole minutes using integer division, so 125 shows 2. At 60
     * or below it shows seconds, so 45 shows 45.
     */
    private fun setCountdownText(remaining: Long) {
        val binding = binding ?: return
        val text = if (remaining > 60L) {
            val minutes = remaining / 60L
            ResourceUtils.getFormattedString(R.string.invite_code_expire_minutes, minutes)
        } else {
            ResourceUtils.getFormattedString(R.string.invite_code_expire_seconds, remaining)
        }
        binding.codePanel.labelText2.text = text
    }

    /**
     * Only the selected tab's panel is visible. Its translation is set in a post, after layout
     * gives it a height. A tab that has already been measured just updates its spacer, while an
     * unmeasured tab arms a scroll reset. llBottom requests insets when shown because it may have
     * been GONE when insets were first dispatched.
     */
    private fun updateTabSelection(position: Int) {
        val isFirst = position == 0
        getBinding().firstText.isSelected = isFirst
        getBinding().secondText.isSelected = !isFirst
        getBinding().codePanel.root.visibility = if (isFirst) View.VISIBLE else View.GONE
        getBinding().llBottom.visibility = if (isFirst) View.GONE else View.VISIBLE
        val target: View = if (isFirst) getBinding().codePanel.root else getBinding().llBottom
        val visible = if (isFirst) tab0Visible else tab1Visible
        target.post {
            target.translationY = computeSlideTranslation(target, visible)
            if (tabMeasured[position]) {
                updateTabOffset(position, false)
            } else {
                resetTabIfNotScrollable(position)
            }
        }
        if (!isFirst) {
            ViewCompat.requestApplyInsets(getBinding().llBottom)
        }
        getBinding().tabBar.post {
            updateTabIndicator(isFirst)
        }
    }

    /**
     * Centres the indicator under the chosen label, measuring the offset from the tab bar's
     * horizontal centre. Example: row left 0, label left 100, label width 80 and bar width 400
     * give 0 + 100 + 40 - 200 = -60.
     */
    private fun updateTabIndicator(isFirst: Boolean) {
        val targetText: TextView = if (isFirst) getBinding().firstText else getBinding().secondText
        val indicator = getBinding().viewTabIndicator
        targetText.post {
            val row = targetText.parent as View
            val offsetX = (row.left + targetText.left) +
                targetText.width / 2f -
                getBinding().tabBar.width / 2f
            indicator.translationX = offsetX
        }
    }

    // Hidden panels are pushed down by their own height, plus the sheet's drag and enter/exit offsets
    private fun computeSlideTranslation(view: View, visible: Boolean): Float {
        // Example: a hidden panel 300 px tall, with a 50 px drag and no enter offset, gets
        // translationY 350; a visible one gets 50.
        return (if (visible) 0f else view.height.toFloat()) + panelOffset + slideDistance
    }

    private fun animateSlide(view: View, visible: Boolean) {
        // Sheet dragging cancels this 200 ms animation so the drag offset is not fought by a stale
        // target.
        view.animate().translationY(computeSlideTranslation(view, visible)).setDuration(200L).start()
    }

    private fun applySlideProgress(panel: View, divider: View, distance: Float, progress: Float) {
        // At progress 1 the offset is 0, and at progress 0 it is the full distance.
        slideDistance = distance * (1f - progress)
        panel.translationY = slideDistance
        divider.alpha = progress
        updatePanelTranslations()
    }

    /**
     * Both panels are updated, including the GONE one, so its translation is already correct when
     * the other tab is selected.
     */
    private fun updatePanelTranslations() {
        val binding = binding ?: return
        val target: View = binding.codePanel.root
        target.translationY = computeSlideTranslation(target, tab0Visible)
        val second: View = binding.llBottom
        second.translationY = computeSlideTranslation(second, tab1Visible)
    }

    /**
     * The sheet opens expanded and skips the collapsed state. Any move to hidden or collapsed
     * closes the screen. The expanded top is recorded when that state is reached and once after
     * the first layout. onSlide turns the sheet's current top into panelOffset so both panels
     * follow the drag.
     */
    private fun setupBottomSheet() {
        sheetTop = 0
        panelOffset = 0f
        sheetBehavior = BottomSheetBehavior.from(getBinding().secondLayout)
        val behavior = sheetBehavior
        if (behavior != null) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = true
            behavior.isHideable = true
            behavior.significantVelocityThreshold = SIGNIFICANT_VELOCITY_THRESHOLD
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            // Panel slide animations are stopped once dragging starts so onSlide's
                            // direct translations take over.
                            binding?.codePanel?.root?.animate()?.cancel()
                            binding?.llBottom?.animate()?.cancel()
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            sheetTop = bottomSheet.top
                            panelOffset = 0f
                            updatePanelTranslations()
                        }
                    }
                    if (newState == BottomSheetBehavior.STATE_HIDDEN ||
                        newState == BottomSheetBehavior.STATE_COLLAPSED
                    ) {
                        dismiss()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Clamped at 0 so pulling the sheet above its expanded top never lifts the
                    // panels. Example: sheetTop 400 and top 550 give 150.
                    panelOffset = (bottomSheet.top - sheetTop).coerceAtLeast(0).toFloat()
                    updatePanelTranslations()
                }
            })
        }
        getBinding().secondLayout.post {
            if (binding != null && sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                sheetTop = getBinding().secondLayout.top
            }
        }
    }

    /**
     * Records the tab's new visibility. The panel animates only when asked and only on the current
     * tab; otherwise it snaps to its new translation. The spacer animates only when visibility
     * actually changed.
     */
    private fun animateTabSlide(tab: Int, visible: Boolean, animate: Boolean) {
        val target = getTabRootView(tab) ?: return
        var changed = false
        when (tab) {
            0 -> {
                changed = tab0Visible != visible
                tab0Visible = visible
            }
            1 -> {
                changed = tab1Visible != visible
                tab1Visible = visible
            }
        }
        if (changed) {
            if (animate && tab == currentTab) {
                animateSlide(target, visible)
            } else {
                target.animate().cancel()
                target.translationY = computeSlideTranslation(target, visible)
            }
        }
        updateTabOffset(tab, animate && changed)
    }

    /**
     * Computes the spacer below the tab's last list item. It is 0 when the panel is hidden over a
     * scrollable list; otherwise it is the panel height minus the bottom inset, clamped at 0.
     * Example: height 260 and inset 48 give 212. A non-current tab whose panel has height 0 is
     * skipped, as is a value that has not changed.
     */
    private fun updateTabOffset(tab: Int, animate: Boolean) {
        if (tab !in tabCanScroll.indices) return
        val recyclerView = getTabRecycler(tab) ?: return
        val decoration = getTabDecoration(tab, recyclerView)
        val target = getTabRootView(tab) ?: return
        if (tab != currentTab && target.height == 0) return
        val panelHidden = when (tab) {
            0 -> !tab0Visible
            1 -> !tab1Visible
            else -> true
        }
        val space = if (panelHidden && tabCanScroll[tab]) {
            0
        } else {
            (target.height - bottomInset).coerceAtLeast(0)
        }
        if (decoration.bottomSpace == space) return
        cancelTabAnimator(tab)
        if (!animate) {
            decoration.bottomSpace = space
            recyclerView.invalidateItemDecorations()
            return
        }
        val animator = ValueAnimator.ofInt(decoration.bottomSpace, space)
        tabAnimators[tab] = animator
        tabAnimating[tab] = true
        animator.duration = 200L
        animator.addUpdateListener {
            decoration.bottomSpace = it.animatedValue as Int
            recyclerView.invalidateItemDecorations()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Cancelling an animator also ends it, so the identity check stops an old
                // animator's end callback from clearing the state of a newer one.
                if (tabAnimators[tab] == animation) {
                    tabAnimators[tab] = null
                    tabAnimating[tab] = false
                }
            }
        })
        animator.start()
    }

    /**
     * Upward scrolling is allowed when either tab has at least one item. When it turns off, the
     * app bar is expanded, and the expansion is animated only if scrolling had been on before.
     */
    private fun updateUpwardScrollState() {
        val enabled = tabItemCounts.any { it > 0 }
        if (upwardScrollEnabled == enabled) return
        val wasEnabled = upwardScrollEnabled == true
        getBinding().coordinatorLayout.setUpwardScrollEnabled(enabled)
        upwardScrollEnabled = enabled
        if (!enabled) {
            getBinding().appBar.setExpanded(true, wasEnabled)
        }
    }

    /**
     * Arms a reset for the tab. If the list is already at its top, the reset runs now and is
     * disarmed; otherwise onTabScrolled runs it on the user's next scroll.
     */
    private fun resetTabIfNotScrollable(tab: Int) {
        if (tab !in pendingScrollReset.indices) return
        pendingScrollReset[tab] = true
        val recyclerView = getTabRecycler(tab)
        if (recyclerView != null && !recyclerView.canScrollVertically(-1)) {
            pendingScrollReset[tab] = false
            resetTabScroll(tab)
        }
    }

    /**
     * Zeroes the spacer, then measures after the next layout whether the list can scroll at all. A
     * list that cannot scroll gets its panel shown, animated only on the current tab; a scrollable
     * list gets its normal spacer. The work is abandoned if the view was destroyed or the tab's
     * RecyclerView changed meanwhile. tabResetting is cleared one frame later so scroll callbacks
     * caused by the spacer change are ignored.
     */
    private fun resetTabScroll(tab: Int) {
        if (tab !in tabCanScroll.indices) return
        val recyclerView = getTabRecycler(tab) ?: return
        val decoration = getTabDecoration(tab, recyclerView)
        pendingScrollReset[tab] = false
        tabResetting[tab] = true
        cancelTabAnimator(tab)
        decoration.bottomSpace = 0
        recyclerView.invalidateItemDecorations()
        recyclerView.post {
            val currentView = binding
            if (currentView == null || getTabRecycler(tab) !== recyclerView) {
                tabResetting[tab] = false
                return@post
            }
            tabCanScroll[tab] = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
            tabMeasured[tab] = true
            if (!tabCanScroll[tab]) {
                animateTabSlide(tab, true, tab == currentTab)
            } else {
                updateTabOffset(tab, false)
            }
            recyclerView.post {
                tabResetting[tab] = false
            }
        }
    }

    private fun getTabRecycler(tab: Int): RecyclerView? {
        // Relies on the ViewPager2 fragment adapter tagging each page "f" plus its item id; any
        // other fragment type yields null and callers stop.
        val fragment = childFragmentManager.findFragmentByTag("f$tab")
        return when (fragment) {
            is SquadInviteFriendsTabFragment -> fragment.getRecyclerView()
            is SquadBoxTabFragment -> fragment.getRecyclerView()
            else -> null
        }
    }

    /**
     * Keeps one decoration per tab and moves it when the page's RecyclerView instance changes, so
     * it is never attached twice or left on a previous list.
     */
    private fun getTabDecoration(tab: Int, recyclerView: RecyclerView): BottomSpaceDecoration {
        val existing = tabDecorations[tab]
        val decoration = existing ?: BottomSpaceDecoration().also { tabDecorations[tab] = it }
        val currentRecycler = tabRecyclers[tab]
        if (currentRecycler !== recyclerView) {
            currentRecycler?.removeItemDecoration(decoration)
            recyclerView.addItemDecoration(decoration)
            tabRecyclers[tab] = recyclerView
        }
        return decoration
    }

    private fun getTabRootView(tab: Int): View? {
        return when (tab) {
            0 -> binding?.codePanel?.root
            1 -> binding?.llBottom
            else -> null
        }
    }

    private fun cancelTabAnimator(tab: Int) {
        tabAnimators[tab]?.cancel()
        tabAnimators[tab] = null
        tabAnimating[tab] = false
    }

    private fun startRefreshAnimation() {
        // Starts from 0 degrees and spins 360 degrees every 700 ms until stopRefreshAnimation is
        // called.
        val icon = binding?.codePanel?.ivRefreshSquadCode ?: return
        refreshAnimator?.cancel()
        icon.rotation = 0f
        refreshAnimator = ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, 360f).apply {
            duration = REFRESH_DURATION_MS
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
        }
    }

    /**
     * Resets the rotation so the icon rests upright after any stop, including one in the middle of
     * a turn.
     */
    private fun stopRefreshAnimation() {
        refreshAnimator?.cancel()
        refreshAnimator = null
        binding?.codePanel?.ivRefreshSquadCode?.rotation = 0f
    }

    private fun getBinding(): FragmentSquadInviteBinding {
        return binding!!
    }

    // Adds bottom space below the last item so it is not covered by the bottom panel
    private class BottomSpaceDecoration : RecyclerView.ItemDecoration() {

        var bottomSpace = 0

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            // Positions are compared with the state's item count, so only the last item gets the
            // spacer and every other item, or a view with no position, gets 0.
            if (position == RecyclerView.NO_POSITION || position != state.itemCount - 1) {
                outRect.bottom = 0
            } else {
                outRect.bottom = bottomSpace
            }
        }
    }

    /**
     * Applies only below API 35. The original bar colour, icon lightness and contrast setting are
     * saved only when nothing is saved yet, so repeated resumes do not save the dark style over
     * the originals.
     */
    private fun applyNavBarStyle() {
        if (android.os.Build.VERSION.SDK_INT >= 35) return
        val window = activity?.window ?: return
        if (savedNavBarColor == null) {
            savedNavBarColor = window.navigationBarColor
            savedLightNavBars = WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightNavigationBars
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                savedNavBarContrast = window.isNavigationBarContrastEnforced
            }
        }
        window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.c_121212)
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            window.isNavigationBarContrastEnforced = false
        }
        WindowCompat.getInsetsController(window, window.decorView)
            .isAppearanceLightNavigationBars = false
    }

    /**
     * Saved values are restored and then cleared, so the next onResume saves afresh. A second
     * call, such as onPause followed by onDestroyView, finds nothing saved and changes nothing.
     */
    private fun restoreNavBarStyle() {
        if (android.os.Build.VERSION.SDK_INT >= 35) return
        val window = activity?.window ?: return
        val color = savedNavBarColor
        if (color != null) {
            window.navigationBarColor = color
        }
        val lightBars = savedLightNavBars
        if (lightBars != null) {
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightNavigationBars = lightBars
        }
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            val contrast = savedNavBarContrast
            if (contrast != null) {
                window.isNavigationBarContrastEnforced = contrast
            }
        }
        savedNavBarColor = null
        savedLightNavBars = null
        savedNavBarContrast = null
    }


    /**
     * Dismisses this Fragment.
     */
    fun dismiss() {
        // Popping is skipped once state is saved, because back stack operations then throw. It is
        // also skipped when the fragment is not added.
        if (!isStateSaved && isAdded()) {
            parentFragmentManager.popBackStack()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShared(event: SharedEvent) {
        // Only a share started by shareToAppPackage shows the dialog; the flag is cleared so
        // repeated events show it only once.
        if (!shareInProgress) return
        showInviteSuccessDialog(1)
        shareInProgress = false
    }

    /**
     * When TimeUtil2.isEmpty reports the stored value as non-empty, the key is rewritten with the
     * current date and the dialog is shown. Otherwise only a toast is shown, with the link-copied
     * text for type 2 and the share-copied text for any other type.
     */
    private fun showInviteSuccessDialog(type: Int) {
        val lastShowTime = PreferenceStore.getInstance().getString("LAST_SHOW_INVITE_SUCCESS_TIME")
        if (!TimeUtil2.isEmpty(lastShowTime)) {
            PreferenceStore.getInstance().putLong("LAST_SHOW_INVITE_SUCCESS_TIME", TimeUtil2.currentDate())
            TwoPInviteSuccessDialog(type).show(childFragmentManager)
            return
        }
        ToastUtils2.showCenterText(
            ResourceUtils.getStringById(if (type == 2) R.string.invite_link_copied else R.string.invite_share_copied)
        )
    }

    /**
     * Channel numbers match shareTypes: type 1 copies the text, types 2, 3, 4 and 8 target a
     * specific app package, type 5 uses SMS, types 6 and 7 share the URL, and type 9 opens the
     * system share sheet. Stats are recorded on each branch.
     */
    private fun shareToChannel(type: Int, inviteUrl: String?, content: String) {
        when (type) {
            1 -> {
                ClipboardUtils.copy(context, content)
                showInviteSuccessDialog(2)
                SquadInviteStats.trackCopy()
            }
            2 -> {
                val appName = ResourceUtils.getStringById(R.string.snapchat)
                shareToAppPackage("com.snapchat.android", content, appName)
                SquadInviteStats.trackShare("snapchat", "", false)
            }
            3 -> {
                val appName = ResourceUtils.getStringById(R.string.instagram)
                shareToAppPackage("com.instagram.android", content, appName)
                SquadInviteStats.trackShare("instagram", "", false)
            }
            4 -> {
                val appName = ResourceUtils.getStringById(R.string.whatsapp)
                shareToAppPackage("com.whatsapp", content, appName)
                SquadInviteStats.trackShare("whatsapp", "", false)
            }
            5 -> {
                shareBySms(content)
                SquadInviteStats.trackShare("messages", "", false)
            }
            6 -> {
                shareLinkToFacebook(inviteUrl)
                SquadInviteStats.trackShare("facebook", "", false)
            }
            7 -> {
                shareLinkToMessenger(inviteUrl)
                SquadInviteStats.trackShare("messenger", "", false)
            }
            8 -> {
                val appName = ResourceUtils.getStringById(R.string.twitter)
                shareToAppPackage("com.twitter.android", content, appName)
                SquadInviteStats.trackShare("twitter", "", false)
            }
            9 -> {
                SquadInviteStats.trackShare("system", "", false)
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, content)
                startChooser(intent)
            }
        }
    }

    /**
     * The flag is set before launching so onShared can react when the share returns. It is cleared
     * on either failure so no dialog appears later. A missing app shows the not-installed toast;
     * any other exception is reported to Crashlytics.
     */
    private fun shareToAppPackage(packageName: String, content: String, appName: String) {
        shareInProgress = true
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.setPackage(packageName)
        try {
            requireActivity().startActivity(Intent.createChooser(intent, ""))
        } catch (e: ActivityNotFoundException) {
            shareInProgress = false
            ToastUtils2.showCenterText(ResourceUtils.getFormattedString(R.string.invite_share_not_installed, appName))
        } catch (e: Exception) {
            shareInProgress = false
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun shareLinkToFacebook(url: String?) {
        val content = f.a_2()
            .h(Uri.parse(url))
            .n()
        // When this check fails, the not-installed toast names Facebook and nothing is launched.
        if (b_2.j.d(f::class.java)) {
            val shareDialog = b_2(requireActivity())
            shareDialog.h(content)
        } else {
            ToastUtils2.showCenterText(
                ResourceUtils.getFormattedString(
                    R.string.invite_share_not_installed,
                    ResourceUtils.getStringById(R.string.facebook)
                )
            )
        }
    }

    private fun shareLinkToMessenger(url: String?) {
        val content = f.a_2()
            .h(Uri.parse(url))
            .n()
        // When this check fails, the not-installed toast names Messenger instead.
        if (a_2.l(f::class.java)) {
            val shareDialog = a_2(requireActivity())
            shareDialog.h(content)
        } else {
            ToastUtils2.showCenterText(
                ResourceUtils.getFormattedString(
                    R.string.invite_share_not_installed,
                    ResourceUtils.getStringById(R.string.messenger)
                )
            )
        }
    }

    private fun shareBySms(content: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // A bare sms: URI with the body passed as an extra, routed through the chooser.
        intent.data = Uri.parse("sms:")
        intent.putExtra("sms_body", content)
        startChooser(intent)
    }

    /**
     * A missing handler is ignored silently; other exceptions are reported to Crashlytics and not
     * shown to the user.
     */
    private fun startChooser(intent: Intent) {
        try {
            val chooser = Intent.createChooser(intent, "")
            requireActivity().startActivity(chooser)
        } catch (ignored: ActivityNotFoundException) {
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private inner class EdgeSpaceDecoration : RecyclerView.ItemDecoration() {
        private val edgeSpace = DimenUtils.dpToPixel(20f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Every item gets a 20 dp left gap; the last item also gets a 40 dp right gap so the
            // list ends with space after it.
            if (parent.layoutManager != null) {
                outRect.left = edgeSpace
            }
            if (parent.adapter != null) {
                val position = parent.getChildAdapterPosition(view)
                val adapter = checkNotNull(parent.adapter)
                if (position == adapter.itemCount - 1) {
                    outRect.right = DimenUtils.dpToPixel(40f)
                }
            }
        }
    }

    companion object {
        /**
         * At or below this many seconds left, startCountdown fetches a new code instead of
         * counting down.
         */
        private const val APPLY_REFRESH_THRESHOLD_SECONDS = 3L
        private const val REFRESH_DURATION_MS = 700L
        private const val SIGNIFICANT_VELOCITY_THRESHOLD = 4000

        /**
         * Lives in the companion object, so the refresh limit is shared by every instance for the
         * life of the process.
         */
        private var lastRefreshTime = 0L

        // Allows a manual refresh at most once every 3 seconds
        private fun canRefresh(): Boolean {
            val now = TimeUtil2.now()
            if (lastRefreshTime > 0L && now - lastRefreshTime < 3L) {
                return false
            }
            lastRefreshTime = now
            return true
        }
    }
}
