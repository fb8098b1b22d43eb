/*
 * Shows a bottom-sheet panel where the user picks a match filter: a gender choice, or a list of
 * regions to like or dislike, with an age range and language header placed above the list.
 * onCreateView builds the binding and starts the view model with the OnlineOption stored by
 * onResponse. setupViews then wires clicks, the region adapter and the sheet behaviour before it
 * starts observing the view model's LiveData. The language dialog, the age seek bar and the region
 * dialog all edit mPreference in place. Save sends that object through viewModel.saveOnlineOption,
 * and a callback reports it to mListener.
 */
package cool.monkey.android.fragment.match

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import cool.monkey.android.R
import cool.monkey.android.adapter.RegionOptionAdapter
import cool.monkey.android.adapter.SmartRecyclerAdapter
import cool.monkey.android.base.BaseFragment
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.base.ResultCallback2
import cool.monkey.android.data.billing.GenderMatchTimesRepo
import cool.monkey.android.data.response.DiscoverFilterResponse
import cool.monkey.android.data.response.OnlineOption
import cool.monkey.android.databinding.FragmentMatchOptionControlBinding
import cool.monkey.android.dialog.LanguageFilterDialog
import cool.monkey.android.dialog.MatchPreferenceTipDialog
import cool.monkey.android.dialog.RegionOptionDialog
import cool.monkey.android.fragment.match.MatchFragmentController.MatchFilterType
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.MatchBanHelper
import cool.monkey.android.helper.MatchBanInfo
import cool.monkey.android.helper.MatchOptionsRepository
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.mvp.widget.seekbar.RangeSeekBar
import cool.monkey.android.mvp.widget.seekbar.RangeSeekBarListener
import cool.monkey.android.service.state.chat.ChatStateLogger
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.CollectionUtils2
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.InsetsUtils
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.SubscribeGuard
import cool.monkey.android.util.TimeUtils
import cool.monkey.android.util.ViewAnimationUtil
import cool.monkey.android.util.ViewClickUtils
import kotlin.math.abs

/**
 * The fragment is its own touch listener so the root view can take every touch, and taps on the
 * panel never reach views below it.
 */
class MatchOptionControlFragment : BaseFragment(), MatchControlView, View.OnTouchListener {
    /**
     * Picks which layout is shown and which flag of vipPairLive controls saving; it stays GENDER
     * until setFilterType is called.
     */
    private var mFilterType: MatchFilterType = MatchFilterType.GENDER
    /**
     * Receives onDismissed and onMatchSelected; while it is null those events are dropped.
     */
    private var mListener: MatchFragmentController.MatchFragmentListener? = null
    /**
     * Header view made in inflateOptionViews that holds the age and language controls; the four
     * view fields below are looked up inside it and stay null if it is absent.
     */
    private var mPopupView: View? = null
    private var mTipIcon: ImageView? = null
    private var mTvSeekAgeRangeValue: TextView? = null
    private var mSeekAgeRange: RangeSeekBar? = null
    private var mTvLanguagePrefer: TextView? = null
    private var mRlLanguagePrefer: RelativeLayout? = null
    /**
     * Set in onCreateView; UI methods reach views through ?. so they do nothing while it is null.
     */
    private var mBinding: FragmentMatchOptionControlBinding? = null
    /**
     * The preference being edited; the language, age and region handlers change it or its
     * preferOption directly, and save sends this same object.
     */
    private var mPreference: OnlineOption? = null
    /**
     * Read once when the fragment is built; setupViews returns early when it is null, so no view
     * wiring or observers are set up.
     */
    private val mUserInfo = CurrentUserManager.getInstance().getCurrentUser()
    /**
     * Scoped to this fragment and created on first use, which is viewModel.start in onCreateView.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(MatchOptionControlViewModel::class.java)
    }
    private var mGender: String? = null
    /**
     * Last region list handed to the adapter by onPreferenceLoaded.
     */
    private var regions: ArrayList<DiscoverFilterResponse.RegionOption>? = ArrayList()
    private var mRegionAdapter: RegionOptionAdapter? = null
    /**
     * After onPreferenceLoaded these point at preferOption's own like and dislike lists, the same
     * lists RegionLikeListener edits.
     */
    private var mLikeRegions = ArrayList<String>()
    private var mDislikeRegions = ArrayList<String>()
    /**
     * Cleared in onDestroyView so the behaviour of a destroyed view is not kept.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null

    // Set while the sheet is re-expanded programmatically so state callbacks are ignored
    private var isLayoutInProgress = false
    /**
     * onSelectGirl only acts when this equals "ad_complete".
     */
    private var mSource: String = "other"
    /**
     * Registered only while the gender filter is locked (see bindGenderState) and removed in
     * onDestroyView; it forwards limit changes to setLimitVisible and remaining-time text to
     * showGenderTime.
     */
    private val countdownListener = object : AdNoticeManager.Listener {
        override fun onStateChanged(limit: Boolean) {
            setLimitVisible(limit)
        }

        override fun onTick(remainStr: String) {
            showGenderTime(remainStr)
        }

    }

    /**
     * Hiding fades rlContent from 1 to 0 over 200 ms and showing fades it from 0 to 1. On show,
     * the code reapplies the layout for the current type, updates the badge, rebinds the cached
     * vipPairLive value and asks the view model for fresh options.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.dTag("", "onHiddenChanged $hidden")
        mBinding?.let {
            ViewAnimationUtil.fadeAlpha(it.rlContent, 200L, if (hidden) 1f else 0f, if (hidden) 0f else 1f, hidden)
            if (!hidden) {
                updateLayoutForType()
                updateMatchTimesBadge()
                // Uses the value already held instead of waiting for the observer, because the
                // filter type may have changed while the panel was hidden.
                viewModel.vipPairLive.value?.let { state ->
                    when (mFilterType) {
                        MatchFilterType.GENDER -> bindGenderState(state)
                        MatchFilterType.REGION -> bindRegionState(state)
                    }
                }
                viewModel.refreshOptions(false)
            }
        }
    }

    /**
     * May be called before the view exists; in that case only the field is set, and setupViews
     * applies the layout later.
     */
    override fun setFilterType(type: MatchFilterType) {
        this.mFilterType = type
        if (mBinding != null) {
            updateLayoutForType()
        }
    }

    override fun setCallback(listener: MatchFragmentController.MatchFragmentListener) {
        mListener = listener
    }

    /**
     * Stored here and passed to viewModel.start in onCreateView, so the view model only sees a
     * value that arrived before the view was created.
     */
    override fun onResponse(onlineOption: OnlineOption?) {
        mPreference = OnlineOption(onlineOption)
    }

    /**
     * No presenter is used; the view model takes that role.
     */
    override fun <PRESENTER : LifecycleListener> createPresenter(): PRESENTER? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root.
        mBinding = FragmentMatchOptionControlBinding.inflate(inflater, container, false)
        viewModel.start(mPreference)
        return mBinding?.root
    }

    /**
     * Stops the view model and unregisters the countdown listener before super, so no callback
     * touches views that are being destroyed.
     */
    override fun onDestroyView() {
        viewModel.stop()
        AdNoticeManager.getInstance().removeListener(countdownListener)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * Returning true consumes every touch on the root view.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * The sheet starts expanded and skips the collapsed state. It can be dragged only while the
     * list is scrolled to the top, so scrolling the list does not pull the sheet down. Any move to
     * hidden or collapsed that is not caused by resetSheetLayout counts as a dismissal.
     */
    private fun setupBottomSheetDismiss(binding: FragmentMatchOptionControlBinding) {
        val behavior = BottomSheetBehavior.from(binding.secondContainer)
        bottomSheetBehavior = behavior
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior?.setSkipCollapsed(true)
        // A non-null local for the lambdas below; the field can be cleared later in onDestroyView.
        val safeBehavior = bottomSheetBehavior ?: return
        binding.recyclerView.addOnScrollListener(ScrollDismissListener(safeBehavior))
        val touchSlop = ViewConfiguration.get(binding.root.context).scaledTouchSlop
        val startPoint = FloatArray(2)
        // Returns false so the overlay's own click and touch handling still runs after this
        // bookkeeping.
        binding.secondOverlay.setOnTouchListener { view, motionEvent ->
            when (motionEvent.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    startPoint[0] = motionEvent.x
                    startPoint[1] = motionEvent.y
                    // Lets a drag that starts on the overlay move the sheet even when the list is
                    // scrolled down.
                    safeBehavior.isDraggable = true
                }

                MotionEvent.ACTION_UP -> {
                    // Restores the rule that dragging is allowed only when the list is at its top,
                    // now that the gesture has ended.
                    updateSheetDraggable(safeBehavior, binding)
                    // Example: with a touch slop of 8 px, a lift 3 px across and 5 px down from
                    // the press counts as a click; a move of 12 px on either axis does not.
                    val deltaX = abs(motionEvent.x - startPoint[0])
                    val deltaY = abs(motionEvent.y - startPoint[1])
                    // A short tap without movement is treated as a click
                    if (deltaX < touchSlop && deltaY < touchSlop) {
                        view.performClick()
                    }
                }

                MotionEvent.ACTION_CANCEL -> updateSheetDraggable(safeBehavior, binding)
            }
            false
        }
        safeBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            // Without this guard, the state changes forced by resetSheetLayout could be reported
            // as a user dismissal.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (isLayoutInProgress) return
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    mListener?.onDismissed()
                }
            }
        })
    }

    /**
     * Posting lets the reset run after the caller has finished changing layout params, on a later
     * turn of the main thread's queue.
     */
    private fun scheduleSheetReset() {
        val sheet = mBinding?.secondContainer ?: return
        sheet.post {
            resetSheetLayout()
        }
    }

    /**
     * Clears any leftover drag offset, asks the sheet and its parent to lay out again, and forces
     * the expanded state. The flag is raised around the state change so the sheet callback ignores
     * it.
     */
    private fun resetSheetLayout() {
        val sheet = mBinding?.secondContainer ?: return
        isLayoutInProgress = true
        sheet.translationY = 0f
        sheet.requestLayout()
        (sheet.parent as? View)?.requestLayout()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        isLayoutInProgress = false
    }

    /**
     * canScrollVertically(-1) is true when the list can still scroll up, which means it is not at
     * the top; dragging is allowed only when it is false.
     */
    private fun updateSheetDraggable(
        behavior: BottomSheetBehavior<LinearLayout>,
        binding: FragmentMatchOptionControlBinding
    ) {
        behavior.isDraggable = !binding.recyclerView.canScrollVertically(-1)
    }

    /**
     * "F" selects the girl option, "M" the guy option, and anything else, including null or "B",
     * selects both. The value is kept for the badge and for save.
     */
    private fun updateGender(gender: String?) {
        mGender = gender
        if ("F" == gender) {
            mBinding?.run {
                llGenderGirl.setSelected(true)
                llGenderGuy.setSelected(false)
                llGenderBoth.setSelected(false)
            }
        } else if ("M" == gender) {
            mBinding?.run {
                llGenderGirl.setSelected(false)
                llGenderGuy.setSelected(true)
                llGenderBoth.setSelected(false)
            }
        } else {
            mBinding?.run {
                llGenderGirl.setSelected(false)
                llGenderGuy.setSelected(false)
                llGenderBoth.setSelected(true)
            }
        }
        updateMatchTimesBadge()
    }

    /**
     * Same result as updateGender("F"); used for both the girl click and the ad-complete path.
     */
    private fun selectGirl() {
        mBinding?.run {
            llGenderGirl.setSelected(true)
            llGenderGuy.setSelected(false)
            llGenderBoth.setSelected(false)
        }
        mGender = "F"
        updateMatchTimesBadge()
    }

    /**
     * Hides the badge for no gender or "B". It shows remaining over total only for users who are
     * Monkey VIP but not SVip when the total is above zero. Example: total 10 and used 3 gives "7
     * / 10", used 12 gives "0 / 10", and total 1200 with used 5 gives "1195 / 999+".
     */
    private fun updateMatchTimesBadge() {
        if (TextUtils.isEmpty(mGender) || "B" == mGender) {
            mBinding?.thirdLabel?.visibility = View.GONE
            return
        }
        // Reads the current user fresh, not the mUserInfo taken at construction, so changes in VIP
        // state are seen.
        val userInfo = CurrentUserManager.getInstance().getCurrentUser()
        if (GenderMatchTimesRepo.mGenderMatchTotalTimes > 0 && userInfo != null && userInfo.isMonkeyVip
            && !userInfo.isSVip
        ) {
            mBinding?.thirdLabel?.visibility = View.VISIBLE
            val remain = GenderMatchTimesRepo.mGenderMatchTotalTimes - GenderMatchTimesRepo.mGenderMatchUsedTimes
            val timesText = ((if (remain >= 0) remain else 0).toString()
                    + " / "
                    + (if (GenderMatchTimesRepo.mGenderMatchTotalTimes > 999) "999+" else GenderMatchTimesRepo.mGenderMatchTotalTimes.toString()))
            mBinding?.thirdLabel?.text = timesText
        } else {
            mBinding?.thirdLabel?.visibility = View.GONE
        }
    }

    /**
     * The first flag unlocks the gender filter; when it is true, the second flag picks between the
     * expiry view and the subscribe prompt. The ad-end row shows only when the filter is locked
     * and an unlimited ad reward is active.
     */
    private fun bindGenderState(filterState: Pair<Boolean, Boolean>) {
        mBinding?.run {
            llUnlimitedRvcAdEndAt.visibility =
                if ((filterState.first || !AdNoticeManager.getInstance().hasUnlimitedActive())) View.GONE else View.VISIBLE
            if (filterState.first) {
                if (filterState.second) {
                    thirdIcon.setImageDrawable(ResourceUtils.getDrawableById(R.mipmap.ic_svip_nav_bar_vip_mark))
                    subtitleText.text = ResourceUtils.getFormattedString(
                        R.string.monkey_ban_line_match_monkey_vip,
                        ResourceUtils.getStringById(R.string.line)
                    )
                    subtitleText.setTextColor(ResourceUtils.getColorById(R.color.white))
                    // When the user has no SVip privilege, ninthLabel keeps its previous text and
                    // colour.
                    mUserInfo?.monkeySVipPrivilege?.let { privilege ->
                        val endTimeText = (ResourceUtils.getStringById(R.string.monkey_ban_expire)
                                + TimeUtils.formatDateLong(privilege.expireAt))
                        ninthLabel.text = endTimeText
                        ninthLabel.setTextColor(ResourceUtils.getColorById(R.color.light_black))
                    }
                    rlSubscribeBananaPage.visibility = View.GONE
                    llSub.background = ResourceUtils.getDrawableById(R.drawable.rectangle_full_213552_r8)
                } else {
                    thirdIcon.setImageDrawable(ResourceUtils.getDrawableById(R.mipmap.ic_svip_nav_bar_vip_mark))
                    subtitleText.text = ResourceUtils.getFormattedString(
                        R.string.monkey_ban_line_match_monkey_vip,
                        ResourceUtils.getStringById(R.string.line)
                    )
                    subtitleText.setTextColor(ResourceUtils.getColorById(R.color.white_70))
                    ninthLabel.text = ResourceUtils.getStringById(R.string.monkeychat_service_sub_open)
                    ninthLabel.setTextColor(ResourceUtils.getColorById(R.color.black))
                    rlSubscribeBananaPage.visibility = View.VISIBLE
                    llSub.background =
                        ResourceUtils.getDrawableById(R.drawable.smart_matching_button_background)
                    eighthLabel.setBackground(ResourceUtils.getDrawableById(R.drawable.rectangle_full_0d0f4c_e8_r12))
                    eighthLabel.setTextColor(ResourceUtils.getColorById(R.color.white))
                }
            } else {
                thirdIcon.setImageDrawable(ResourceUtils.getDrawableById(R.drawable.ic_lock))
                subtitleText.text = ResourceUtils.getFormattedString(
                    R.string.monkey_ban_line_match_locked,
                    ResourceUtils.getStringById(R.string.line)
                )
                subtitleText.setTextColor(ResourceUtils.getColorById(R.color.white_70))
                ninthLabel.text = ResourceUtils.getStringById(R.string.monkey_ban_set_screen_filter_option)
                ninthLabel.setTextColor(ResourceUtils.getColorById(R.color.black))
                rlSubscribeBananaPage.visibility = View.VISIBLE
                llSub.background =
                    ResourceUtils.getDrawableById(R.drawable.smart_matching_button_background)
                eighthLabel.setBackground(ResourceUtils.getDrawableById(R.drawable.rectangle_full_31384c_e8_r12))
                eighthLabel.setTextColor(ResourceUtils.getColorById(R.color.btn_solid_login_start))
            }
        }
        // The countdown is only needed while the filter is locked, so the listener is added or
        // removed to match the first flag.
        updateVipIconVisibility()
        if (filterState.first) {
            AdNoticeManager.getInstance().removeListener(countdownListener)
        } else {
            AdNoticeManager.getInstance().addListener(countdownListener)
        }
    }

    /**
     * GENDER uses 48 dp top padding and a sheet that wraps its content. REGION uses 12 dp, a sheet
     * that fills its parent, and a weighted seventhContainer that takes the remaining height for
     * the region list. A sheet reset follows because the height changed.
     */
    private fun updateLayoutForType() {
        mBinding?.run {
            val padTop = if (mFilterType == MatchFilterType.GENDER)
                DimenUtils.dpToPixel(48f)
            else
                DimenUtils.dpToPixel(12f)
            llBottom.setPadding(
                llBottom.paddingLeft,
                padTop,
                llBottom.paddingRight,
                llBottom.paddingBottom
            )
            // The LayoutParams objects are changed and then assigned back below, which makes the
            // views lay out again.
            val secondParams = secondContainer.layoutParams
            val seventhParams =
                seventhContainer.layoutParams as LinearLayout.LayoutParams
            when (mFilterType) {
                MatchFilterType.GENDER -> {
                    ViewClickUtils.setVisible(rlGenderLayout, true)
                    ViewClickUtils.setVisible(rlRegionLayout, false)
                    secondParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    seventhParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    seventhParams.weight = 0f
                }

                MatchFilterType.REGION -> {
                    ViewClickUtils.setVisible(rlGenderLayout, false)
                    ViewClickUtils.setVisible(rlRegionLayout, true)
                    secondParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    seventhParams.height = 0
                    seventhParams.weight = 1f
                }
            }
            secondContainer.layoutParams = secondParams
            seventhContainer.layoutParams = seventhParams
            scheduleSheetReset()
        }
    }

    /**
     * Only the second flag matters in region mode. When it is false, the subscribe prompt is shown
     * and the method returns early; when it is true, the expiry date is shown and the subscribe
     * page is hidden.
     */
    private fun bindRegionState(filterState: Pair<Boolean, Boolean>) {
        mBinding?.run {
            if (!filterState.second) {
                thirdIcon.setImageDrawable(ResourceUtils.getDrawableById(R.mipmap.ic_svip_nav_bar_vip_mark))
                subtitleText.text = ResourceUtils.getFormattedString(
                    R.string.monkey_ban_line_match_monkey_vip,
                    ResourceUtils.getStringById(R.string.line)
                )
                ninthLabel.text =
                    ResourceUtils.getStringById(2131953306)
                rlSubscribeBananaPage.visibility = View.VISIBLE
                llSub.background =
                    ResourceUtils.getDrawableById(R.drawable.smart_matching_button_background)
                eighthLabel.setBackground(ResourceUtils.getDrawableById(R.drawable.rectangle_full_0d0f4c_e8_r12))
                eighthLabel.setTextColor(ResourceUtils.getColorById(R.color.white))
                subtitleText.setTextColor(ResourceUtils.getColorById(R.color.white_70))
                ninthLabel.setTextColor(ResourceUtils.getColorById(R.color.black))
                return
            }
            thirdIcon.setImageDrawable(ResourceUtils.getDrawableById(R.mipmap.ic_svip_nav_bar_vip_mark))
            subtitleText.text = ResourceUtils.getFormattedString(
                R.string.monkey_ban_line_match_monkey_vip,
                ResourceUtils.getStringById(R.string.line)
            )
            // With no SVip privilege, 0 is formatted as the expiry time.
            val expireText = ResourceUtils.getStringById(R.string.monkey_ban_expire) +
                    TimeUtils.formatDateLong(
                        (mUserInfo?.monkeySVipPrivilege?.expireAt ?: 0L)
                    )
            ninthLabel.text = expireText
            rlSubscribeBananaPage.visibility = View.GONE
            llSub.background = ResourceUtils.getDrawableById(R.drawable.rectangle_full_213552_r8)
            subtitleText.setTextColor(ResourceUtils.getColorById(R.color.white))
            ninthLabel.setTextColor(ResourceUtils.getColorById(R.color.light_black))
        }
    }

    /**
     * Shows the extra icon when SubscribeGuard says the subscribe entry should appear.
     */
    private fun updateVipIconVisibility() {
        mBinding?.extraIcon?.let {
            ViewClickUtils.setVisible(it, SubscribeGuard.instance.shouldShowSubscribe())
        }
    }

    /**
     * Always opens the subscribe screen with the given option type. The last argument is true when
     * either flag is set or the panel is in region mode; it is false only for a locked gender
     * panel with both flags false or no value yet.
     */
    private fun showFilterTip(type: String?) {
        var enableRegional = false
        var enableGender = false
        viewModel.vipPairLive.value?.let {
            enableRegional = it.second
            enableGender = it.first
        }
        if (enableRegional) {
            ActivityNavigator.openSubscribeWithOption(requireActivity(), type, true)
            return
        }
        if (mFilterType == MatchFilterType.REGION) {
            ActivityNavigator.openSubscribeWithOption(requireActivity(), type, true)
            return
        }
        if (enableGender) {
            ActivityNavigator.openSubscribeWithOption(requireActivity(), type, true)
            return
        }
        ActivityNavigator.openSubscribeWithOption(requireActivity(), type, false)
    }

    override fun setFullScreen(fullScreen: Boolean) {
    }

    override fun setSource(source: String) {
        mSource = source
    }

    /**
     * Root touch consumption is set before the views are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(this)
        setupViews()
    }

    /**
     * Order matters: the header is inflated before the adapter so setHeader receives it, the sheet
     * behaviour is set up after the layout type is applied, and the observers come last so their
     * first values find the views ready.
     */
    private fun setupViews() {
        // With no current user, none of the wiring below runs, and neither do the observers.
        if (mUserInfo == null) return
        mBinding?.let { binding ->
            InsetsUtils.getNavigationBarInsets()?.let { insets ->
                binding.rlContent.setPadding(
                    binding.rlContent.paddingLeft,
                    binding.rlContent.paddingTop,
                    binding.rlContent.paddingRight,
                    insets.bottom
                )
            }
            inflateOptionViews()
            ViewClickUtils.setOnSingleClickListener(binding.viewClick, action = this::onCloseClick)
            ViewClickUtils.setOnSingleClickListener(binding.llBottom, action = this::onBottomClick)
            ViewClickUtils.setOnSingleClickListener(binding.llSave, action = this::onSaveClick)
            ViewClickUtils.setOnSingleClickListener(binding.llGenderGirl, action = this::onGirlClick)
            ViewClickUtils.setOnSingleClickListener(binding.llGenderGuy, action = { view -> onGuyClick(binding, view) })
            ViewClickUtils.setOnSingleClickListener(binding.llGenderBoth, action = { view -> onBothClick(binding, view) })
            ViewClickUtils.setOnSingleClickListener(binding.llSub, action = this::onScreenClick)
            // Tapping a region opens RegionOptionDialog for that item; the chosen level comes back
            // through RegionLikeListener.
            val regionAdapter = RegionOptionAdapter(activity, mUserInfo)
            mRegionAdapter = regionAdapter
            regionAdapter.setOnRegionSelectListener(object : RegionOptionAdapter.RegionSelectListener {
                override fun onRegionSelected(item: DiscoverFilterResponse.RegionOption?) {
                    val dialog = RegionOptionDialog()
                    dialog.setCurrentLike(item)
                    dialog.setListener(RegionLikeListener(item, this@MatchOptionControlFragment, regionAdapter))
                    dialog.showInternal(childFragmentManager)
                }
            })
            binding.recyclerView.setLayoutManager(LinearLayoutManager(activity))
            // SmartRecyclerAdapter wraps the region adapter so the age and language header scrolls
            // above the regions.
            val rvAdapter: SmartRecyclerAdapter? =
                mRegionAdapter?.let { adapter ->
                    SmartRecyclerAdapter(adapter)
                }
            rvAdapter?.setHeader(mPopupView)
            binding.recyclerView.setAdapter(rvAdapter)
            updateLayoutForType()
            updateMatchTimesBadge()
            ViewClickUtils.setOnSingleClickListener(binding.btnUnlimitAd, action = this::onUnlimitAdClick)
            // The unlimited-ad entry is shown only to users who are not Monkey VIP and only when
            // the ad config enables it.
            ViewClickUtils.setVisible(
                binding.rlUnlimitAd,
                !mUserInfo.isMonkeyVip && AdConfigManager.getInstance().isUnlimitedRvcAdEntranceEnabled()
            )
            setupBottomSheetDismiss(binding)
        }

        // Each observer is tied to the view lifecycle and is removed with the view.
        viewModel.vipPairLive.observe(
            viewLifecycleOwner,
            { filterState -> onFilterStateChanged(filterState) }
        )
        viewModel.unlimitedLive.observe(
            viewLifecycleOwner,
            { locked -> onLockChanged(locked) })
        // Any change in ban data triggers a fresh options load.
        MatchBanHelper.matchBanData.observe(
            viewLifecycleOwner,
            { info -> onDataRefreshed(info) }
        )
        viewModel.genderLive.observe(
            viewLifecycleOwner,
            { gender -> onGenderChanged(gender) }
        )
        viewModel.optionLive.observe(
            viewLifecycleOwner,
            { data -> onPreferenceLoaded(data) }
        )
        viewModel.matchEnabledLive.observe(
            viewLifecycleOwner,
            { selectGirl -> onSelectGirl(selectGirl) }
        )
    }

    /**
     * Builds the header with the age and language controls and wires its tip and language clicks.
     */
    private fun inflateOptionViews() {
        val inflater = LayoutInflater.from(requireActivity())
        // A null parent is used because the view is handed to the list adapter as a header, not
        // attached here. It takes the list's width (a header without layout params wraps its
        // content).
        mPopupView = inflater.inflate(
            R.layout.layout_popup_online_option,
            null
        )
        // Gives the header full-width params of the RecyclerView type.
        mPopupView?.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupView?.let { popupView ->
            mTipIcon = popupView.findViewById(R.id.tip_icon)
            mTvSeekAgeRangeValue = popupView.findViewById(R.id.tv_seek_age_range_value)
            mSeekAgeRange = popupView.findViewById(R.id.seek_age_range)
            mTvLanguagePrefer = popupView.findViewById(R.id.tv_language_prefer)
            mRlLanguagePrefer = popupView.findViewById(R.id.rl_language_prefer)
        }
        mTipIcon?.setOnClickListener {
            MatchPreferenceTipDialog().showInternal(childFragmentManager)
        }
        ChatStateLogger.log("mRlLanguagePrefer :$mRlLanguagePrefer")
        // Each click opens a new LanguageFilterDialog after the double-click guard.
        mRlLanguagePrefer?.setOnClickListener {
            ChatStateLogger.log("setOnClickListener :$mRlLanguagePrefer")
            // A second tap within the guard's window is ignored, so two dialogs do not stack.
            if (ClickGuard.isDoubleClick()) {
                return@setOnClickListener
            }
            val dialog = LanguageFilterDialog()
            // Turns the chosen options into their keys, writes them to preferOption, and labels
            // the row with the name of the first key, or the "all" string when none are chosen.
            // Example: keys "a" and "b" show the name of "a". When mPreference is null, nothing
            // changes.
            dialog.setSelectionListener { options ->
                val selectedKeys = if (options.isNotEmpty()) {
                    options.mapTo(ArrayList(options.size)) { item -> item.key }
                } else {
                    ArrayList()
                }
                mPreference?.let { preference ->
                    preference.preferOption?.languagesList = selectedKeys
                    if (selectedKeys.isNotEmpty()) {
                        val allOptions = MatchOptionsRepository.getInstance().getLanguages()
                        // The loop does not stop at the first match, so with duplicate keys in the
                        // repository the last name wins.
                        allOptions?.forEach { item ->
                            if (item.key == selectedKeys[0]) {
                                mTvLanguagePrefer?.text = item.name
                            }
                        }
                    } else {
                        mTvLanguagePrefer?.text = ResourceUtils.getStringById(R.string.all)
                    }
                }
            }
            // When the repository has no languages, the dialog is shown without the current
            // preferences applied.
            MatchOptionsRepository.getInstance().getLanguages()?.let {
                dialog.applyPreferences(it, mPreference)
            }
            dialog.showInternal(childFragmentManager)
        }
    }

    /**
     * Closing goes through the listener; the sheet is not hidden here.
     */
    private fun onCloseClick(it: View) {
        mListener?.onDismissed()
    }

    private fun onBottomClick(it: View) {
    }

    /**
     * A match ban blocks saving with no feedback. Gender mode saves when the first flag is true,
     * an unlimited ad is active, or "B" is chosen; region mode needs the second flag. A null
     * vipPairLive value counts as locked, and a locked filter opens the subscribe screen instead.
     */
    private fun onSaveClick(it: View) {
        if (MatchBanHelper.hasMatchBan()) return
        when (mFilterType) {
            MatchFilterType.GENDER -> {
                val filterState = viewModel.vipPairLive.value
                if (filterState?.first == true || AdNoticeManager.getInstance().hasUnlimitedActive() || "B" == mGender) {
                    mPreference?.let { preference ->
                        preference.gender = mGender
                        viewModel.saveOnlineOption(
                            preference,
                            LineOptionSaveCallback(this@MatchOptionControlFragment, preference)
                        )
                    }
                } else {
                    showFilterTip("gender")
                }
            }

            MatchFilterType.REGION -> {
                val filterState = viewModel.vipPairLive.value
                if (filterState?.second == true) {
                    mPreference?.let { preference ->
                        viewModel.saveOnlineOption(
                            preference,
                            RegionOptionSaveCallback(this@MatchOptionControlFragment, preference)
                        )
                    }
                } else {
                    showFilterTip("regional")
                }
            }
        }
    }

    /**
     * Each gender click updates the three selected states and mGender, then refreshes the badge.
     */
    private fun onGirlClick(it: View) {
        selectGirl()
    }

    private fun onGuyClick(binding: FragmentMatchOptionControlBinding, it: View) {
        binding.run {
            llGenderGirl.setSelected(false)
            llGenderGuy.setSelected(true)
            llGenderBoth.setSelected(false)
        }
        mGender = "M"
        updateMatchTimesBadge()
    }

    private fun onBothClick(binding: FragmentMatchOptionControlBinding, it: View) {
        binding.run {
            llGenderGirl.setSelected(false)
            llGenderGuy.setSelected(false)
            llGenderBoth.setSelected(true)
        }
        mGender = "B"
        updateMatchTimesBadge()
    }

    private fun onScreenClick(it: View) {
        showFilterTip("screen")
    }

    /**
     * The unlimited-ad button only dismisses the panel.
     */
    private fun onUnlimitAdClick(it: View) {
        mListener?.onDismissed()
    }

    /**
     * Refreshes the badge, then rebinds the header for the current filter type.
     */
    private fun onFilterStateChanged(filterState: Pair<Boolean, Boolean>?) {
        if (mBinding == null) return
        updateMatchTimesBadge()
        when (mFilterType) {
            MatchFilterType.GENDER -> bindGenderState(filterState!!)
            MatchFilterType.REGION -> bindRegionState(filterState!!)
        }
    }

    /**
     * When locked, save is dimmed to 50% alpha and disabled, and "both" is shown as selected; only
     * the selected states of the views change, and mGender keeps its value.
     */
    private fun onLockChanged(isLocked: Boolean) {
        mBinding?.let {
            it.ivSaveLock.visibility = if (isLocked) View.VISIBLE else View.GONE
            it.llSave.setAlpha(if (isLocked) 0.5f else 1f)
            it.llSave.isEnabled = !isLocked
            it.llSave.isClickable = !isLocked
            if (isLocked) {
                it.llGenderBoth.isSelected = true
                it.llGenderGuy.isSelected = false
                it.llGenderGirl.isSelected = false
            }
        }
    }

    private fun onDataRefreshed(info: MatchBanInfo?) {
        viewModel.refreshOptions(false)
    }

    private fun onGenderChanged(gender: String?) {
        updateGender(gender)
    }

    /**
     * The seek bar spans the repository's min to max age, and the starting thumbs come from
     * preferOption, with a max above the limit pulled back to the limit. Example: repository 18 to
     * 50 and a preference of 20 to 99 show "(20~50+)" with thumbs at 20 and 50; with no
     * preferOption the label reads "(18~50+)".
     */
    private fun onPreferenceLoaded(options: DiscoverFilterResponse?) {
        options?.run {
            val min = intArrayOf(MatchOptionsRepository.getInstance().getMinAge())
            val maxAgeLimit = MatchOptionsRepository.getInstance().getMaxAge()
            val max = MatchOptionsRepository.getInstance().getMaxAge()
            // One-element arrays so AgeRangeChangeListener can write the thumb values that
            // onStopTrackingTouch later saves.
            val seekMin = intArrayOf(min[0])
            val seekMax = intArrayOf(max)
            var language = ResourceUtils.getStringById(R.string.all)
            var languageKey = ""
            mSeekAgeRange?.let {
                it.setRange(seekMin[0].toFloat(), seekMax[0].toFloat(), 0f)
            }
            val pref = mPreference
            if (pref != null) {
                if (pref.preferOption != null) {
                    mTvSeekAgeRangeValue?.let {
                        // A stored max above the limit is shown as "limit+", matching how the
                        // listener labels it.
                        val range = if (pref.preferOption.maxAge > maxAgeLimit) {
                            String.format(
                                "%s~%s+",
                                pref.preferOption?.minAge,
                                maxAgeLimit
                            )
                        } else {
                            String.format(
                                "%s~%s",
                                pref.preferOption?.minAge,
                                pref.preferOption?.maxAge
                            )
                        }
                        it.text = String.format("(%s)", range)
                    }
                    seekMin[0] = pref.preferOption!!.minAge
                    seekMax[0] =
                        if (pref.preferOption!!.maxAge > maxAgeLimit) seekMax[0] else pref.preferOption!!.maxAge
                    if (!CollectionUtils2.isEmpty(pref.preferOption!!.languagesList)) {
                        languageKey = pref.preferOption!!.languagesList[0]
                    }
                    // These become the preferOption lists themselves, so later edits to those
                    // lists are seen here too.
                    mLikeRegions = pref.preferOption!!.likeRegionList
                    mDislikeRegions = pref.preferOption!!.disLikeRegionList
                } else {
                    mTvSeekAgeRangeValue?.let {
                        it.text =
                            String.format("(%s~%s+)", seekMin[0], seekMax[0])
                    }
                }
                // If setValue throws, the error is printed and the rest of the loading still runs.
                try {
                    mSeekAgeRange?.setValue(
                        seekMin[0]
                            .toFloat(),
                        (if (seekMax[0] > maxAgeLimit) MatchOptionsRepository.getInstance().getMaxAge() else seekMax[0])
                            .toFloat()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mSeekAgeRange?.setOnRangeChangedListener(
                AgeRangeChangeListener(seekMin, seekMax, maxAgeLimit, this@MatchOptionControlFragment)
            )
            // The language label is updated only when the response has languages; an unmatched key
            // leaves it as the "all" string.
            languages?.let { languageList ->
                for (item in languageList) {
                    if (languageKey == item.key) {
                        language = item.name
                        break
                    }
                }
                mTvLanguagePrefer?.text = language
            }
            // Level 1 means liked, 2 disliked and 0 neither; a key in both lists counts as liked.
            regions?.forEach { item ->
                if (mLikeRegions.contains(item.key)) {
                    item.likeLevel = 1
                } else if (mDislikeRegions.contains(item.key)) {
                    item.likeLevel = 2
                } else {
                    item.likeLevel = 0
                }
            }
            // The adapter is refilled only if setupViews created it.
            if (mRegionAdapter != null) {
                this@MatchOptionControlFragment.regions = regions
                mRegionAdapter?.run { clear(); regions?.let { addAll(it) } }
            }
            // The region list length may have changed, so the sheet is laid out again.
            if (mFilterType == MatchFilterType.REGION) {
                scheduleSheetReset()
            }
        }
    }

    /**
     * The emitted value is not used; the girl option is chosen only after an ad completion with an
     * unlimited reward still active.
     */
    private fun onSelectGirl(selectGirl: Boolean?) {
        LogUtils.d("selectGirl = $selectGirl")
        if ("ad_complete" == mSource
            && AdNoticeManager.getInstance().hasUnlimitedActive()
        ) {
            selectGirl()
        }
    }

    /**
     * true shows the ad-end row and the timer. false hides both, and it also fills eleventhLabel
     * with the reward count before hiding it.
     */
    fun setLimitVisible(mLimit: Boolean) {
        mBinding?.llUnlimitedRvcAdEndAt?.visibility = if (mLimit) View.VISIBLE else View.GONE
        if (!mLimit) {
            mBinding?.let {
                it.eleventhLabel.setText(
                        ResourceUtils.getFormattedString(
                            R.string.monkey_ban_match_times,
                            AdConfigManager.getInstance().getUnlimitedRvcReward()
                        )
                )
                it.eleventhLabel.visibility = View.GONE
            }
        }
        mBinding?.tvGenderTime?.setVisibility(if (!mLimit) View.GONE else View.VISIBLE)
    }

    /**
     * Called on each countdown tick; it makes the timer visible in case it was hidden.
     */
    fun showGenderTime(remainStr: String?) {
        mBinding?.let {
            it.tvGenderTime.visibility = View.VISIBLE
            it.tvGenderTime.text = remainStr
        }
    }

    /**
     * Reports the saved option to the listener whatever Boolean the result holds; errors produce
     * no callback.
     */
    private class LineOptionSaveCallback(
        private val fragment: MatchOptionControlFragment,
        private val option: OnlineOption,
    ) : ResultCallback2<Boolean> {

        override fun onResult(result: Boolean?) {
            ChatStateLogger.log("onLineOption:" + fragment.mPreference)
            fragment.mListener?.onMatchSelected(option, true)
        }

        override fun onError(e: Throwable?) {
        }
    }

    /**
     * Same reporting as the gender callback, without the log line.
     */
    private class RegionOptionSaveCallback(
        private val fragment: MatchOptionControlFragment,
        private val option: OnlineOption,
    ) : ResultCallback2<Boolean> {

        override fun onResult(result: Boolean?) {
            fragment.mListener?.onMatchSelected(option, true)
        }

        override fun onError(e: Throwable?) {
        }
    }

    /**
     * Turns sheet dragging off while the list is scrolled away from its top, and back on once it
     * returns.
     */
    private class ScrollDismissListener(private val behavior: BottomSheetBehavior<LinearLayout>) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            behavior.isDraggable = !recyclerView.canScrollVertically(-1)
        }
    }

    /**
     * Applies the level chosen in the dialog to the item, then updates preferOption's like and
     * dislike lists so a key sits in at most one of them. Example: a disliked key set to 1 is
     * removed from the dislike list and added once to the like list.
     */
    private class RegionLikeListener(
        private val item: DiscoverFilterResponse.RegionOption?,
        private val fragment: MatchOptionControlFragment,
        private val adapter: RegionOptionAdapter,
    ) : RegionOptionDialog.LikeLevelListener {

        override fun onLikeLevelChanged(newLevel: Int) {
            // With a null item, only the adapter refresh below happens.
            item?.setLikeLevel(newLevel)
            val preference = fragment.mPreference
            val preferOption = preference?.preferOption
            // Without a preferOption, only the item's level changes, and the choice is not part of
            // what save sends.
            if (preferOption != null) {
                val target = item
                // The lists are updated only when the preference has a preferOption.
                val likeRegions = preferOption.likeRegionList
                val dislikeRegions = preferOption.disLikeRegionList
                when {
                    target != null && target.likeLevel == 1 -> {
                        dislikeRegions.remove(target.key)
                        if (!likeRegions.contains(target.key)) {
                            likeRegions.add(target.key)
                        }
                    }

                    target != null && target.likeLevel == 2 -> {
                        likeRegions.remove(target.key)
                        if (!dislikeRegions.contains(target.key)) {
                            dislikeRegions.add(target.key)
                        }
                    }

                    target != null && target.likeLevel == 0 -> {
                        likeRegions.remove(target.key)
                        dislikeRegions.remove(target.key)
                    }
                }
            }
            // A full refresh, so the tapped row redraws with its new level.
            adapter.notifyDataSetChanged()
        }
    }

    // Ages above maxAgeLimit are shown as "maxAgeLimit+" and saved as 99
    private class AgeRangeChangeListener(
        private val seekMin: IntArray,
        private val seekMax: IntArray,
        private val maxAgeLimit: Int,
        private val fragment: MatchOptionControlFragment,
    ) : RangeSeekBarListener {
        /**
         * Example with maxAgeLimit 50: thumbs 30/70 show "(30~50+)", thumbs 60/70 show "(50+~50+)",
         * and thumbs 30/40 show "(30~40)".
         */
        override fun onRangeChanged(
            view: RangeSeekBar,
            min: Float,
            max: Float,
            isFromUser: Boolean,
        ) {
            // Truncated toward zero, so a thumb at 30.7 counts as 30.
            val minValue = min.toInt()
            val maxValue = max.toInt()
            // Kept in the shared arrays so onStopTrackingTouch saves what was last shown.
            seekMin[0] = minValue
            seekMax[0] = maxValue
            // Both thumbs above the limit give "(50+~50+)" when the limit is 50.
            if (minValue > maxAgeLimit && maxValue > maxAgeLimit) {
                fragment.mTvSeekAgeRangeValue?.let {
                    it.text =
                        String.format("(%s~%s)", "$maxAgeLimit+", "$maxAgeLimit+")
                }
            } else if (maxValue > maxAgeLimit) {
                fragment.mTvSeekAgeRangeValue?.let {
                    it.text =
                        String.format("(%s~%s)", minValue, "$maxAgeLimit+")
                }
            } else {
                fragment.mTvSeekAgeRangeValue?.let {
                    it.text =
                        String.format("(%s~%s)", minValue, maxValue)
                }
            }
        }

        /**
         * Values reach preferOption only when the thumb is released, not on every move. The min is
         * saved as shown, and nothing is saved when preferOption is null.
         */
        override fun onStopTrackingTouch(
            view: RangeSeekBar,
            isLeft: Boolean,
        ) {
            val preference = fragment.mPreference
            preference?.preferOption?.let {
                it.minAge = seekMin[0]
                it.maxAge =
                    if (seekMax[0] > maxAgeLimit) 99 else seekMax[0]
            }
        }

        override fun onStartTrackingTouch(
            view: RangeSeekBar,
            isLeft: Boolean,
        ) {
        }
    }

    companion object {
        /**
         * Returns an empty fragment; the filter type, callback, preference and source come later
         * through their setters.
         */
        fun newInstance(): MatchOptionControlFragment {
            return MatchOptionControlFragment()
        }
    }
}
