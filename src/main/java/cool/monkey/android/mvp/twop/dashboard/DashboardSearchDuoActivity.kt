/*
 * Runs a search screen where the user types a numeric ID, looks up one person through
 * SearchDuoViewModel, and shows that person's card with an add-friend button and live online
 * status. The text watcher copies the typed text into fourthLabel, and search() later parses that
 * label to an Int. Three LiveData observers set up in setupListeners() fill the card, the loading
 * row and the button state. The user found by the last search stays registered with
 * OnlineStatusManager until the next search or onDestroy.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.IntProperty
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelLazy

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import app.imageloading.ImageLoader

import cool.monkey.android.R
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.EmptyResultCallback
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.enums.LikeState
import cool.monkey.android.data.response.SearchUserInfo
import cool.monkey.android.databinding.ActivitySearchDuoBinding
import cool.monkey.android.helper.KeyboardVisibilityDetector
import cool.monkey.android.mvp.twop.dashboard.viewmodel.SearchDuoViewModel
import cool.monkey.android.stats.AddFriendsStats
import cool.monkey.android.util.GrayscaleHelper
import cool.monkey.android.util.OnlineStatusManager
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TimeUtils2
import cool.monkey.android.util.ToastUtils2
import cool.monkey.android.util.ViewUtils
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.setDebouncedClickListener
import cool.monkey.android.util.setVisible

@NBSInstrumented
@StabilityInferred(parameters = 0)
class DashboardSearchDuoActivity : BaseInviteCallActivity(),
        OnlineStatusManager.UserStatusListener {
    private lateinit var mKeyboardDetector: KeyboardVisibilityDetector

    internal val viewBinding by lazy { ActivitySearchDuoBinding.inflate(layoutInflater) }

    /**
     * Length of the search-bar height animation, in milliseconds.
     */
    private val animDuration: Long = 300

    /**
     * The keyboard listener ignores every callback while this is false.
     */
    private var mKeyboardReady = false
    /**
     * Gates animateSearchBar(), which does nothing while this is false. It is set by the
     * keyboard-shown callback or by a call asking for the small bar.
     */
    private var mAnimating = false
    /**
     * Stays 0 until a search result arrives, so a like sent before any result uses 0.
     */
    private var unionUid = 0L
    private var userInfo: SearchUserInfo? = null

    /**
     * Copied from the last result. It blocks the like click and dims the button in
     * updateLikeButton().
     */
    private var disableFriendRequest: Boolean = false

    private val viewModelLazy = ViewModelLazy(SearchDuoViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    private val viewModel get() = viewModelLazy.value

    /**
     * Upper bound, in characters, that createInputFilter() enforces on searchInput.
     */
    private val maxLength = 20

    private val mKeyboardListener = object : KeyboardVisibilityDetector.KeyboardVisibilityListener {
        override fun onKeyboardStateChanged(isShown: Boolean) {
            if (!mKeyboardReady) {
                return
            }
            if (isShown) {
                // Sets the flag so that the later hide callback can run animateSearchBar(false).
                mAnimating = true
                viewBinding.searchInput.requestFocus()
            } else {
                animateSearchBar(false)
            }
        }
    }

    private val textWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // An empty field resets the screen to its idle state and hides any earlier result rows. A
        // non-empty field shows thirdImage, which clears the input, and mirrors the text into
        // fourthLabel, the value search() parses.
        override fun afterTextChanged(editable: Editable?) {
            if (TextUtils.isEmpty(editable.toString())) {
                viewBinding.firstImage.setImageResource(R.drawable.bg_search_duo_icon)
                viewBinding.thirdImage.visibility = View.GONE
                viewBinding.fourthLabel.visibility = View.GONE
                viewBinding.fourthLabel.text = ""
                viewBinding.fifthLabel.visibility = View.VISIBLE
                viewBinding.secondRow.visibility = View.GONE
                viewBinding.thirdLabel.visibility = View.GONE
            } else {
                viewBinding.firstImage.setImageResource(R.drawable.bg_search_icon)
                viewBinding.thirdImage.visibility = View.VISIBLE
                viewBinding.fourthLabel.visibility = View.VISIBLE
                viewBinding.fourthLabel.text = editable.toString()
                viewBinding.fifthLabel.visibility = View.GONE
            }
        }
    }

    private fun createInputFilter(): InputFilter {
        return object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Counts the characters that stay in the field once the replaced range [dstart,
                // dend) is gone. For example, a 20-character field with 3 characters selected
                // leaves 17, so 3 new characters fit.
                val destSpan = dest?.let { it.length - (dend - dstart) } ?: 0
                val maxTextLength = maxLength - destSpan
                // With no room left, returning "" rejects the whole input and shows a toast.
                // Example: the field already holds 20 characters and nothing is selected, so
                // maxTextLength is 0.
                if (maxTextLength <= 0) {
                    ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.input_max_length))
                    return ""
                } else if (end - start > maxTextLength) {
                    // Cuts the input to the room left. With 18 characters kept and a 5-character
                    // paste, only the first 2 are inserted.
                    return source?.subSequence(start, maxTextLength + start)
                } else {
                    // Returning null tells the framework to accept the source unchanged.
                    return null
                }
            }
        }
    }

    private fun animateSearchBar(toSmall: Boolean) {
        if (mAnimating) {
            if (toSmall) {
                mAnimating = true
            }
            // Animates the root view's height through its LayoutParams object. Changing a field on
            // that object alone does not relayout the view, so each step also posts a
            // LayoutParamsRunnable that assigns the params back to the root.
            ObjectAnimator.ofInt(viewBinding.root.layoutParams, object :
                IntProperty<ViewGroup.LayoutParams>("height") {
                override fun get(params: ViewGroup.LayoutParams?): Int {
                    return if (params != null) {
                        params.height
                    } else {
                        0
                    }
                }

                override fun setValue(params: ViewGroup.LayoutParams?, `val`: Int) {
                    if (params == null) return
                    params.height = `val`
                    handler.post(LayoutParamsRunnable(this@DashboardSearchDuoActivity, params))
                }
            }).setDuration(animDuration).start()
            // Shrinking the bar also hides the keyboard and fifthLabel, but only when the
            // animation branch ran.
            if (toSmall) {
                KeyboardVisibilityDetector.hideKeyboard(this, viewBinding.searchInput)
                viewBinding.fifthLabel.visibility = View.GONE
            }
        }
    }

    override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    private fun setupListeners() {
        viewBinding.fourthImage.setDebouncedClickListener {
            finish()
        }

        viewBinding.thirdImage.setDebouncedClickListener {
            viewBinding.searchInput.text = null
        }

        // Clears the input, which through the text watcher resets the screen to idle, and then
        // asks for the small search bar.
        viewBinding.thirdImage.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            viewBinding.searchInput.text = null
            animateSearchBar(true)
            NBSActionInstrumentation.onClickEventExit()
        }

        viewBinding.fourthLabel.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            search()
            NBSActionInstrumentation.onClickEventExit()
        }

        // With a loaded user whose friend requests are turned off, the click reports a failure and
        // sends no like. Otherwise the click reports a new request or an accepted request,
        // depending on the current like state, and then calls likeUser.
        viewBinding.firstRow.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            val info = userInfo
            if (info != null) {
                if (disableFriendRequest) {
                    ToastUtils2.showCenterToast(R.string.global_please_do_not_disturb)

                    AddFriendsStats.reportAddFriendsRequestDetailed(
                            "failed",
                            "search",
                            info.age,
                            info.country,
                            info.appId,
                            info.gender,
                            info.osName,
                            info.userId,
                            "disable_friend_request"
                    )
                } else {
                    if (LikeState.isEmpty(info.rvcLikeStatus)) {
                        AddFriendsStats.reportAddFriendsRequest(
                                "success",
                                "search",
                                info.age,
                                info.country,
                                info.appId,
                                info.gender,
                                info.osName,
                                info.userId
                        )
                    } else if (LikeState.isBeLiked(info.rvcLikeStatus)) {
                        AddFriendsStats.reportAddFriendsAgreed(
                                "search",
                                info.age,
                                info.country,
                                info.appId,
                                info.gender,
                                info.osName,
                                info.userId
                        )
                    }

                    viewModel.likeUser(unionUid,viewBinding.secondLabel.text.toString())
                }
            }else{
                // No result is loaded here, so unionUid is still the value from earlier and may be
                // 0.
                viewModel.likeUser(unionUid,viewBinding.secondLabel.text.toString())
            }
            NBSActionInstrumentation.onClickEventExit()
        }

        // Any editor action, whatever its actionId, runs the search and consumes the event.
        viewBinding.searchInput.setOnEditorActionListener(object: TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                search()
                return true
            }
        })


        val userInfoData = viewModel.getUserInfo()
        userInfoData.observe(this) {
            // A null value means the search found nobody, so only the not-found label is shown.
            if (it == null) {
                viewBinding.thirdLabel.visibility = View.VISIBLE
                return@observe
            }

            viewBinding.thirdLabel.visibility = View.GONE
            viewBinding.secondRow.visibility = View.VISIBLE

            // Starts live status updates for this user. search() and onDestroy() remove the
            // listener again using the same imUid.
            OnlineStatusManager.getInstance().addUserStatusListener(this, it!!.imUid)

            unionUid = it!!.unionUid
            userInfo = it
            // Stored before updateLikeButton() below, because that method reads this flag to pick
            // the button's alpha.
            disableFriendRequest = it.isDisableFriendRequest()
            ImageLoader.getInstance().load(viewBinding.avatarImage, it.avatar)
            viewBinding.secondLabel.setText(it.firstName)

            OnlineStatusManager.getInstance().subscribeSingleStatus(
                it!!.imUid,
                object :
                    EmptyResultCallback<Boolean>() {})

            updateLikeButton(it!!.rvcLikeStatus)
        }

        val loadingData = viewModel.getLoading()
        loadingData.observe(this){
            // While loading, shows the searching row with the text being searched, which is taken
            // from fourthLabel.
            if (it == true){
                viewBinding.thirdRow.visibility = View.VISIBLE
                viewBinding.sixthLabel.setText(
                    ResourceUtils.getFormattedString(
                        R.string.searching_,
                        viewBinding.fourthLabel.text
                    )
                )
            }else{
                viewBinding.thirdRow.visibility = View.GONE
            }
        }

        val likeStatusData = viewModel.getLikeStatus()
        likeStatusData.observe(this){
            updateLikeButton(it)
        }
    }

    /**
     * Maps 0 to the offline text, 1 to the online text and any other value to the on-call text.
     */
    private fun getStatusText(status: Int): String {
        return when (status) {
            0 -> {
                ResourceUtils.getStringById(R.string.offline)!!
            }

            1 -> {
                ResourceUtils.getStringById(R.string.online_desc)!!
            }

            else -> {
                ResourceUtils.getStringById(R.string.oncall_desc)!!
            }
        }
    }

    /**
     * Sets the button's label, clickability, icon, background and colour for one of four like
     * states. A state that matches none of them leaves the earlier styling in place. Friends
     * ("multi like") and requested states are not clickable.
     */
    private fun updateLikeButton(likeStatus: LikeState?){
        if (LikeState.isEmpty(likeStatus)) {
            viewBinding.firstLabel.setText(ResourceUtils.getStringById(R.string.add_friends))
            viewBinding.firstRow.isClickable = true
            viewBinding.secondImage.visibility = View.VISIBLE
            viewBinding.firstRow.background =
                ResourceUtils.getDrawableById(R.drawable.shape_bg_like_empty_state)
            viewBinding.firstLabel.setTextColor(ResourceUtils.getColorById(R.color.black))
        } else if (LikeState.liked(likeStatus)) {
            viewBinding.firstLabel.setText(ResourceUtils.getStringById(R.string.requested))
            viewBinding.firstRow.isClickable = false
            viewBinding.secondImage.visibility = View.GONE
            viewBinding.firstRow.background =
                ResourceUtils.getDrawableById(R.drawable.shape_bg_like_grey_state)
            viewBinding.firstLabel.setTextColor(ResourceUtils.getColorById(R.color.gray1))
        } else if (LikeState.isBeLiked(likeStatus)) {
            viewBinding.firstLabel.setText(ResourceUtils.getStringById(R.string.accept_friends))
            viewBinding.firstRow.isClickable = true
            viewBinding.secondImage.visibility = View.GONE
            viewBinding.firstRow.background =
                ResourceUtils.getDrawableById(R.drawable.shape_bg_like_grey_accept_state)
            viewBinding.firstLabel.setTextColor(ResourceUtils.getColorById(R.color.color_5900FF))
        } else if (LikeState.isMultiLike(likeStatus)) {
            viewBinding.firstLabel.setText(ResourceUtils.getStringById(R.string.friends))
            viewBinding.firstRow.isClickable = false
            viewBinding.secondImage.visibility = View.GONE
            viewBinding.firstLabel.setTextColor(ResourceUtils.getColorById(R.color.gray1))
            viewBinding.firstRow.background =
                ResourceUtils.getDrawableById(R.drawable.shape_bg_like_grey_state)
        }

        // The button is dimmed to half opacity when the user has friend requests turned off,
        // unless the two are already friends.
        if (!LikeState.isMultiLike(likeStatus) && disableFriendRequest) {
            viewBinding.firstRow.alpha = 0.5f
        } else {
            viewBinding.firstRow.alpha = 1f
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onStatusChanged(userId: String?, status: Boolean) {
        val user = viewModel.getUserInfo().value

        if (user == null) return

        // Only a true status for the shown user's imUid gives the online look, with a clear avatar
        // and getStatusText(). Any other event greys the avatar and shows how long ago the user
        // was last active.
        if (user!!.imUid == userId && status) {
            viewBinding.fifthImage.setVisible(true)
            viewBinding.seventhLabel.setTextColor(ResourceUtils.getColorById(R.color.kebab_color_86869A))
            GrayscaleHelper.clearFilter(viewBinding.avatarImage)
            viewBinding.seventhLabel.text = getStatusText(user!!.status)
        } else {
            viewBinding.fifthImage.setVisible(false)
            GrayscaleHelper.setGrayscale(viewBinding.avatarImage)
            viewBinding.seventhLabel.setTextColor(ResourceUtils.getColorById(R.color.kebab_color_5B5B6B))
            viewBinding.seventhLabel.text = TimeUtils2.formatActiveAgo(user!!.lastActiveTime)
        }
    }

    /**
     * Drops the status listener of the earlier result and hides its card before starting a new
     * search.
     */
    fun search() {
        val user = viewModel.getUserInfo().value
        if (user != null){
            OnlineStatusManager.getInstance().removeUserStatusListener(user.imUid)
        }


        if (viewBinding.secondRow.visibility == View.VISIBLE){
            viewBinding.seventhLabel.setText("")
            viewBinding.secondRow.visibility = View.GONE
        }

        try {
            // Input that is not a number, or that lies outside the Int range such as 3000000000,
            // throws NumberFormatException and shows a toast instead of searching.
            viewModel.searchPeople(viewBinding.fourthLabel.text.toString().toInt())
        }catch (ex: NumberFormatException){
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.please_input_valid_duo_id))
        }
        // Hides the typed-text preview whether or not the search started.
        viewBinding.fourthLabel.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // The layout must be set before setupListeners(), which registers click handlers and
        // observers on the binding views.
        setContentView(viewBinding.root)
        val statusHeight = DimenUtils.getStatusBarHeight(this)
        ViewUtils.fitStatusBar(viewBinding.contentLayout, statusHeight)
        setupListeners()

        mKeyboardDetector = KeyboardVisibilityDetector(this)
        mKeyboardDetector.setListener(mKeyboardListener)

        viewBinding.searchInput.addTextChangedListener(textWatcher)
        viewBinding.searchInput.requestFocus()

        // Assigning the array replaces any filters the layout set on searchInput, leaving the
        // length limit as the only filter.
        viewBinding.searchInput.filters = arrayOf(createInputFilter())

        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onDestroy() {
        // Removes the status listener for the last shown user, so that OnlineStatusManager stops
        // notifying this finishing activity.
        userInfo?.let { OnlineStatusManager.getInstance().removeUserStatusListener(it.imUid) }
        super.onDestroy()
    }
}
