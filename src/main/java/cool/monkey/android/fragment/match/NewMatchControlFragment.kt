/*
 * Drives a bottom panel where the user picks a match gender and region, gated by VIP status, an
 * unlimited flag and an active unlimited ad. The view binding exists only between onCreateView and
 * onDestroyView, so every method reaches it through a null check. setupViews wires click handlers
 * that write choices into MatchControlViewModel, then observes its LiveData streams so the views
 * redraw from the view model's state. Gender and region clicks pass through shouldBlockSelection
 * or the region adapter's callbacks, which may open the ban dialog or the subscribe page instead.
 * AdNoticeManager feeds a countdown and state changes through vipStateListener, which is added
 * only while the user is not VIP and removed in onDestroyView.
 */
package cool.monkey.android.fragment.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import cool.monkey.android.R
import cool.monkey.android.adapter.RegionAdapter
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.CurrentUser
import cool.monkey.android.data.response.OnlineOption
import cool.monkey.android.data.response.RegionConfig
import cool.monkey.android.databinding.FragmentMatchControlNewBinding
import cool.monkey.android.dialog.PermanentlyBannedDialog
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.AppConfig
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.mvp.widget.BannerUtil
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.InsetsUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.SubscribeGuard
import cool.monkey.android.util.ViewAnimationUtil
import cool.monkey.android.util.ViewClickUtils

class NewMatchControlFragment : BaseFragment(), MatchControlView, View.OnTouchListener {

    /**
     * Created on first access, which is viewModel.start() in onCreateView; ViewModelProvider(this)
     * scopes it to the fragment, so it outlives a view being recreated.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this).get(MatchControlViewModel::class.java)
    }

    private val viewModel: MatchControlViewModel
        get() = viewModelLazy.value

    /**
     * Read once when the fragment is constructed and never refreshed, so region comparisons and
     * the unlimited-ad entrance use the profile as it was then.
     */
    private val userProfile: CurrentUser? = CurrentUserManager.getInstance().getCurrentUser()

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMatchControlNewBinding? = null
    private var regionAdapter: RegionAdapter? = null

    private var listener: MatchFragmentController.MatchFragmentListener? = null

    /**
     * Set to false once the first non-empty region list has auto-selected its first entry.
     */
    private var firstLoad = true
    /**
     * Latest list from regionConfigsLive; the unlimited and region observers pick entries from it.
     */
    private var regionItems = arrayListOf<RegionConfig>()
    /**
     * Created on the first ban prompt and reused for later ones.
     */
    private var bannedDialog: PermanentlyBannedDialog? = null
    /**
     * Set through setSource; the value "ad_complete" lets matchEnabledLive trigger the girl
     * selection.
     */
    private var source = "other"

    companion object {
        /**
         * Takes no arguments; source and listener are set through setSource and setCallback
         * instead.
         */
        fun create(): NewMatchControlFragment {
            val fragment = NewMatchControlFragment()
            return fragment
        }
    }

    override fun setSource(source: String) {
        this.source = source
    }

    override fun setFilterType(type: MatchFragmentController.MatchFilterType) {}

    override fun setFullScreen(fullScreen: Boolean) {}

    override fun onResponse(option: OnlineOption?) {

    }

    /**
     * No presenter backs this fragment; its state lives in the view model.
     */
    override fun <PRESENTER : LifecycleListener> getPresenter(): PRESENTER? {
        return null
    }

    override fun setCallback(listener: MatchFragmentController.MatchFragmentListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMatchControlNewBinding.inflate(inflater, container, false)
        // Each view lifetime gets one start here and one stop in onDestroyView.
        viewModel.start()
        return binding?.root
    }

    override fun onDestroyView() {
        viewModel.stop()
        // The banner is destroyed before the binding is cleared because it is reached through the
        // binding; the ad listener is removed whether or not it was added.
        binding?.banner?.destroy()
        AdNoticeManager.getInstance().removeListener(vipStateListener)
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        binding?.let {
            // Slides rlContent in when the fragment is shown and out when hidden, with a duration
            // of 200.
            ViewAnimationUtil.slideFromBottom(it.rlContent, 200, !hidden)
        }
    }



    override fun onStart() {
        super.onStart()
        // A null VIP value counts as not VIP, so the banner runs until VIP is confirmed true;
        // onStop mirrors this check.
        if (viewModel.vipLive.value != true) {
            binding?.banner?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.vipLive.value != true) {
            binding?.banner?.stop()
        }
    }

    // Consumes all touches so they don't reach the views underneath.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the root as its own touch listener makes onTouch take any touch no child
        // view handles.
        view.setOnTouchListener(this)
        setupViews()
    }

    private fun showToast(message: String) {
        // Opens the subscribe page with the given string; callers pass "gender", "screen" or
        // "regional".
        ActivityNavigator.openSubscribe(getContext(), message)
    }

    // Returns true when a gender choice is not allowed: banned users see the ban dialog,
    // users without VIP or an active unlimited ad are sent to the subscribe page.
    private fun shouldBlockSelection(): Boolean {
        // Both LiveData values may be null: a null unlimited value does not block, and a null VIP
        // value falls through to the ad check. Example: VIP false with an active unlimited ad
        // returns false and lets the choice through.
        val unlimited = viewModel.unlimitedLive.value ?: false
        if (unlimited) {
            showBannedDialog()
            return true
        }
        if (viewModel.vipLive.value == true || AdNoticeManager.getInstance().hasUnlimitedActive()) {
            return false
        }
        showToast("gender")
        return true
    }

    private fun setupViews() {
        val bindingRef = binding
        if (bindingRef != null) {
            // Pads the content's bottom by the inset so controls clear it; with no insets the
            // layout's padding stays.
            val insets = InsetsUtils.getInsets()
            insets?.let { inset ->
                val topLayout = bindingRef.rlContent
                topLayout.setPadding(
                    topLayout.paddingLeft,
                    topLayout.paddingTop,
                    topLayout.paddingRight,
                    inset.bottom,
                )
            }
            ViewClickUtils.setDebouncedClickListener(bindingRef.viewClick){
                // Forwards a backdrop tap to the listener with a null match and false.
                listener?.onMatchSelected(null, false)
            }
            ViewClickUtils.setDebouncedClickListener(bindingRef.llGenderGirl) {
                selectGirlFlow()
            }
            ViewClickUtils.setDebouncedClickListener(bindingRef.llGenderGuy) {
                // The guys choice goes through the same gate as girls; the "both" handler below
                // has no gate.
                if (shouldBlockSelection()) return@setDebouncedClickListener
                bindingRef.llGenderGirl.setSelected(false)
                bindingRef.llGenderGuy.setSelected(true)
                bindingRef.llGenderBoth.setSelected(false)
                viewModel.updateGender("onlyM")
            }
            ViewClickUtils.setDebouncedClickListener(bindingRef.llGenderBoth) {
                bindingRef.llGenderGirl.setSelected(false)
                bindingRef.llGenderGuy.setSelected(false)
                bindingRef.llGenderBoth.setSelected(true)
                viewModel.updateGender("both")
            }

            ViewClickUtils.setDebouncedClickListener(bindingRef.tvSubscribeBananaPage) {
                showToast("screen")
            }

            // The banner is loaded here; onStart and onStop then run it only for non-VIP users.
            BannerUtil.loadBanner(binding?.banner, true)
            regionAdapter = RegionAdapter(activity, userProfile)
            regionAdapter?.setListener(object : RegionAdapter.RegionActionListener {
                override fun onRegionSelected(region: String?) {
                    // Picking the region already stored on the profile sends no update to the view
                    // model.
                    val interceptSelection = userProfile?.showRegion.equals(region)
                    if (!interceptSelection) {
                        viewModel.updateRegion(region)
                    }
                }

                override fun onRvcBanned() {
                    showBannedDialog()
                }

                override fun onVipRequired() {
                    showToast("regional")
                }
            })
            bindingRef.rvRegion.layoutManager = LinearLayoutManager(activity)
            bindingRef.rvRegion.adapter = regionAdapter
            // When isTp is true, both the region list and its header are hidden.
            if (AppConfig.getInstance().isTp()) {
                ViewClickUtils.setVisible(bindingRef.rvRegion, false)
                ViewClickUtils.setVisible(bindingRef.llRegion, false)
            } else {
                ViewClickUtils.setVisible(bindingRef.rvRegion, true)
                ViewClickUtils.setVisible(bindingRef.llRegion, true)
            }

            ViewClickUtils.setDebouncedClickListener(bindingRef.btnUnlimitAd){
                listener?.onDismissed()
            }
            // The unlimited-ad entry shows only when isMonkeyVip is false and the ad entrance is
            // enabled; both values are read once, here.
            val isVipLocked = userProfile?.isMonkeyVip ?: false
            val adEntranceEnabled = AdConfigManager.getInstance().isUnlimitedRvcAdEntranceEnabled
            ViewClickUtils.setVisible(bindingRef.rlUnlimitAd, !isVipLocked && adEntranceEnabled)
        }

        // VIP icons hide when the user is VIP or an unlimited ad is active; the ad end-time row
        // shows only for a non-VIP user with an active ad. Example: vip false and ad active gives
        // no VIP icons and a visible end time.
        viewModel.vipLive.observe(getViewLifecycleOwner(), Observer { vip ->
            binding?.let {
                it.ivGirlVip.visibility = if (vip || AdNoticeManager.getInstance().hasUnlimitedActive()) View.GONE else View.VISIBLE
                it.ivGuysVip.visibility = if (vip || AdNoticeManager.getInstance().hasUnlimitedActive()) View.GONE else View.VISIBLE
                it.llUnlimitedRvcAdEndAt.visibility = if (vip || !AdNoticeManager.getInstance().hasUnlimitedActive()) View.GONE else View.VISIBLE
                it.llSubscribeLayout.visibility = if (vip) View.GONE else View.VISIBLE
                it.rlSubscribeBananaPage.visibility = if (vip) View.GONE else View.VISIBLE
                it.tvSubscribeSuc.visibility = if (vip) View.VISIBLE else View.GONE
                refreshAdVisibility()
                // Countdown updates matter only while not VIP, so the ad listener follows the VIP
                // state.
                if (vip) {
                    AdNoticeManager.getInstance().removeListener(vipStateListener)
                } else {
                    AdNoticeManager.getInstance().addListener(vipStateListener)
                }
            }
        })

        // When unlimited is true the gender rows dim to 0.3 and show locks, and the views are
        // forced to "both" and the first region; only the views change, the view model is not
        // updated here. When false, only locks and alpha revert.
        viewModel.unlimitedLive.observe(getViewLifecycleOwner(), Observer { unlimited ->
            binding?.let {
                it.ivGirlLock.visibility = if (unlimited) View.VISIBLE else View.GONE
                it.ivGuysLock.visibility = if (unlimited) View.VISIBLE else View.GONE
                it.llGenderGirl.alpha = if (unlimited) 0.3f else 1f
                it.llGenderGuy.alpha = if (unlimited) 0.3f else 1f
                if (unlimited) {
                    it.ivGirlVip.visibility = View.GONE
                    it.ivGuysVip.visibility = View.GONE
                    it.llGenderBoth.setSelected(true)
                    it.llGenderGuy.setSelected(false)
                    it.llGenderGirl.setSelected(false)
                    regionAdapter?.let { adapter ->
                        if (regionItems.size > 0) adapter.setSelectedRegion(regionItems[0])
                    }
                }
            }
        })

        // Any gender other than "onlyF" or "onlyM" selects "both".
        viewModel.genderLive.observe(getViewLifecycleOwner(),
            Observer { gender ->
                if (gender == null) return@Observer
                val bindingState = binding ?: return@Observer
                when (gender) {
                    "onlyF" -> {
                        bindingState.llGenderGirl.setSelected(true)
                        bindingState.llGenderGuy.setSelected(false)
                        bindingState.llGenderBoth.setSelected(false)
                    }
                    "onlyM" -> {
                        bindingState.llGenderGirl.setSelected(false)
                        bindingState.llGenderGuy.setSelected(true)
                        bindingState.llGenderBoth.setSelected(false)
                    }
                    else -> {
                        bindingState.llGenderGirl.setSelected(false)
                        bindingState.llGenderGuy.setSelected(false)
                        bindingState.llGenderBoth.setSelected(true)
                    }
                }
            })

        // The emitted region is only checked for null; the adapter selects the item whose key
        // matches the profile's showRegion, and nothing changes if none matches or the list is
        // still empty.
        viewModel.regionLive.observe(getViewLifecycleOwner(), Observer { region ->
            if (region == null) return@Observer
            for (item in regionItems) {
                if (userProfile?.showRegion.equals(item.key)) {
                    regionAdapter?.setSelectedRegion(item)
                    return@Observer
                }
            }
        })

        viewModel.regionConfigsLive.observe(getViewLifecycleOwner(), Observer { items ->
            if (items == null) return@Observer
            // Needs the adapter built in setupViews; a list arriving before it exists is dropped.
            val adapter = regionAdapter ?: return@Observer
            regionItems = items
            adapter.replaceAll(items)
            // Only the first non-empty list auto-selects its first entry. Later lists keep whatever
            // the adapter has selected.
            if (firstLoad && items.isNotEmpty()) {
                adapter.setSelectedRegion(items[0])
                firstLoad = false
            }
        })
        // Acts only when source is "ad_complete" and an unlimited ad is active; the emitted value
        // itself is only logged.
        viewModel.matchEnabledLive.observe(getViewLifecycleOwner()) { selectGirl ->
            LogUtils.e("selectGirl = $selectGirl")
            if ("ad_complete" == source) {
                if (AdNoticeManager.getInstance().hasUnlimitedActive()) {
                    selectGirlFlow()
                }
            }
        }
    }

    /**
     * Shared by the girl click and the ad-complete path, so both pass the same gate before marking
     * girl and storing "onlyF".
     */
    private fun selectGirlFlow() {
        if (shouldBlockSelection()) return
        val bindingState = binding
        if (bindingState != null) {
            bindingState.llGenderGirl.setSelected(true)
            bindingState.llGenderGuy.setSelected(false)
            bindingState.llGenderBoth.setSelected(false)
        }
        viewModel.updateGender("onlyF")
    }

    private fun showBannedDialog() {
        // Creates the dialog and its listener once; its buttons forward to whichever fragment
        // listener is set at click time.
        if (bannedDialog == null) {
            bannedDialog = PermanentlyBannedDialog()
            bannedDialog?.setListener(object : PermanentlyBannedDialog.BannedActionListener {
                override fun onPrimaryAction() {
                    listener?.onRequestPrimary()
                }

                override fun onSecondaryAction() {
                    listener?.onRequestSecondary()
                }
            })
        }
        // Shown on every call, repeated calls included.
        bannedDialog?.showInternal(childFragmentManager)
    }

    private fun refreshAdVisibility() {
        val bindingState = binding ?: return
        // extraIcon is nullable in the binding, so layouts without it skip this step.
        val extraIcon = bindingState.extraIcon ?: return
        val showSubscribeGuard = SubscribeGuard.instance.shouldShowSubscribe()
        ViewClickUtils.setVisible(extraIcon, showSubscribeGuard)
    }

    /**
     * Added to AdNoticeManager only while the user is not VIP; onTick writes the remaining-time
     * text and onStateChanged toggles the end-time row.
     */
    private val vipStateListener = object : AdNoticeManager.Listener {
        override fun onTick(remainStr: String) {
            setAdText(ResourceUtils.getFormattedString(R.string.ad_unlimited_text, remainStr))
        }

        override fun onStateChanged(vip: Boolean) {
            setUnlimitAdVisible(vip)
        }
    }

    fun setUnlimitAdVisible(visible: Boolean) {
        val bindingState = binding ?: return
        bindingState.llUnlimitedRvcAdEndAt.visibility = if (visible) View.VISIBLE else View.GONE
        // Hiding also clears and hides the countdown label so an old time does not reappear later.
        if (!visible) {
            bindingState.fourthLabel.text = ""
            bindingState.fourthLabel.visibility = View.GONE
        }
    }

    fun setAdText(text: String?) {
        val bindingState = binding ?: return
        bindingState.fourthLabel.text = text
        // The label is shown again on each tick because setUnlimitAdVisible(false) hides it.
        if (bindingState.fourthLabel.visibility != View.VISIBLE) {
            bindingState.fourthLabel.visibility = View.VISIBLE
        }
    }
}
