/*
 * A horizontal, RTL-aware pager of profile media items (types 1 to 4) whose pages are card views
 * taken from per-type pools, with one lazily created MonkeyPlayerView shared by whichever card is
 * current. When a page is selected, the previous item is unbound, the new one is recorded as
 * currentMedia and bound unless pause locks are held. Player state changes go to the current card
 * and show or hide a centered overlay placed in the pager's parent. acquirePause and releasePause
 * keep a counter so that nested pauses stop playback once and resume once. Mute state lives in the
 * companion and is shared by every instance.
 */
package cool.monkey.android.mvp.profile.paidcontent

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.duolingo.open.rtlviewpager.RtlViewPager
import cool.monkey.android.R
import cool.monkey.android.mvp.widget.MonkeyPlayerView
import cool.monkey.android.mvp.widget.profile.ProfileCardView
import cool.monkey.android.player.VideoPlayer
import cool.monkey.android.util.ThreadUtils

open class ProfileVideoView(context: Context, attrs: AttributeSet?) : RtlViewPager(context, attrs),
    ProfileCardView.PlayerProvider {

    companion object {
        /**
         * Shared by all instances and starts muted, so a player view created by any pager picks up
         * the last mute choice.
         */
        private var globalMute = true
    }

    /**
     * Set on each page selection and reused by setMediaList to restore the page after the list is
     * replaced.
     */
    var mCurrentItem : Int = 0
    var currentMedia: ImageInfo? = null
        private set

    /**
     * Number of outstanding acquirePause calls. While it is positive, page selection records the
     * new item but does not bind it, and delayed rebinds are skipped.
     */
    private var lockCount: Int = 0
    /**
     * Pending Runnable that shows the overlay. Non-null means a show is already queued, so
     * scheduleShowOverlay does nothing.
     */
    private var mHideRunnable: Runnable? = null
    private var mOverlayView: View? = null
    /**
     * Set only when acquirePause paused the player, so the final releasePause knows it should
     * restart it.
     */
    private var wasPlaying = false
    private var resumed = false
    /**
     * Becomes true the first time a page other than 0 is selected and is never cleared here.
     */
    var slided = false

    var mVideoUnlockPrice: Int = 0
    var mPhotoUnlockPrice: Int = 0

    var unlockMedia: ProfileCardView.ItemListener? = null

    var fullSize = false

    var onPageSelected: ((Int) -> Unit)? = null

    private val pageChangeListener = object :ViewPager.SimpleOnPageChangeListener(){
        override fun onPageSelected(pos: Int) {
            onPageSelected?.invoke(pos)
            mCurrentItem = pos
            mPhotoIndicatorView?.selectPage(pos)
            if (pos != 0 && !slided) {
                slided = true
            }
            val item = mediaList[pos]
            // Reselecting the current item rebinds it with the player even while locked.
            if (item === currentMedia) {
                bindMediaItem(item, this@ProfileVideoView)
                return
            }

            // The previous card is bound with a null provider first, so it gives up the shared
            // player before the new card claims it.
            currentMedia?.let { bindMediaItem(it, null) }

            currentMedia = item

            // While locked, binding is deferred: releasePause binds currentMedia once the last
            // lock is released.
            if (!isLocked()) {
                bindMediaItem(item, this@ProfileVideoView)
            }

            // Type 2 pages show the overlay after a delay, and every other type hides it.
            when (item.type) {
                1 -> {
                    setOverlayVisible(false)
                }

                2 -> {
                    scheduleShowOverlay()
                }

                else -> {
                    setOverlayVisible(false)
                }
            }
        }
    }

    private fun notifyItemPlayer(item: ImageInfo, player: MonkeyPlayerView?, reset: Int) {
        // The card is found through the tag set in instantiateItem. If the item's page is not
        // attached, the lookup gives null and nothing is notified.
        val view = findViewWithTag<View>(item) as ProfileCardView?
        view?.onPlayerBound(player, reset)
    }

    private val playerStateListener = object : VideoPlayer.StateListener {
        override fun onStateChanged(player: VideoPlayer, state: Int) {
            // Events that arrive while there is no current item are dropped, including the card
            // notification. Codes not listed below are only forwarded to the card.
            val item = currentMedia ?: return
            notifyItemPlayer(item, mPlayerView, state)
            when (state) {
                -1 -> {
                    setOverlayVisible(false)
                }

                0 -> {
                    setOverlayVisible(false)
                }

                3 -> {
                    setOverlayVisible(false)
                }

                4 -> {
                    scheduleShowOverlay()
                }

                5 -> {
                    setOverlayVisible(false)
                }
            }

        }
    }

    private val pagerAdapter: PagerAdapter = object : PagerAdapter() {

        // Each obtain method reuses the oldest pooled view of its kind or creates a new one wired
        // to unlockMedia. Destroyed pages return to a pool chosen by the view's own getType().
        private val fullPool = ArrayList<ProfileCardView>(2)
        private val imagePool = ArrayList<ProfileCardView>(2)
        private val videoPool = ArrayList<ProfileCardView>(2)
        private val gridPool = ArrayList<ProfileCardView>(2)
        private val livePool = ArrayList<ProfileCardView>(2)

        private fun obtainLiveView(): ProfileCardView {
            return if (!livePool.isEmpty()) {
                livePool.removeAt(0)
            } else {
                // New views capture unlockMedia, and fullSize where passed, when they are created.
                // Pooled views keep the values they were built with.
                ProfileVideoCardView2(context).apply {
                    setItemListener(unlockMedia)
                }
            }
        }

        private fun obtainVideoView(): ProfileCardView {
            return if (!videoPool.isEmpty()) {
                videoPool.removeAt(0)
            } else {
                ProfileImageCardView(context).apply {
                    setItemListener(unlockMedia)
                }
            }
        }


        private fun obtainImageView(): ProfileCardView {
            return if (!imagePool.isEmpty()) {
                imagePool.removeAt(0)
            } else {
                ProfilePhotoCardView(context, fullSize).apply {
                    setItemListener(unlockMedia)
                }
            }
        }

        private fun obtainGridView(): ProfileCardView {
            return if (!gridPool.isEmpty()) {
                gridPool.removeAt(0)
            } else {
                ProfileVideoCardView(context, fullSize).apply {
                    setItemListener(unlockMedia)
                }
            }
        }


        override fun getCount(): Int = mediaList.size

        // Each page's key object is its card view, which is why instantiateItem returns the view.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = mediaList[position]

            // Unknown types fall back to the same card as type 1.
            val view = when (item.type) {
                1 -> obtainVideoView()
                2 -> obtainLiveView()
                3 -> obtainImageView()
                4 -> obtainGridView()
                else -> obtainVideoView()
            }
            (view as View).tag = item
            view.setInfo(item)
            // Prices are pushed only when a page is created. Changing them later does not update
            // pages that already exist.
            view.onProgressChanged(mPhotoUnlockPrice, mVideoUnlockPrice)
            container.addView(view)
            return view
        }

        private fun recycleItemView(view: ProfileCardView) {
            // The view is reset before pooling so that state from the old item is not carried into
            // the next item's page.
            view.reset()
            when (view.getType()) {
                1 -> videoPool.add(view)
                2 -> livePool.add(view)
                3 -> imagePool.add(view)
                4 -> gridPool.add(view)
                5 -> fullPool.add(view)
                else -> videoPool.add(view)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            obj as View
            container.removeView(obj)
            recycleItemView(obj as ProfileCardView)
        }
    }

    private val player: VideoPlayer?
        get() = mPlayerView?.player

    private val mediaList = ArrayList<ImageInfo>()

    /**
     * Null when there is no current item. True only for a type 4 item whose unlockStatus is set.
     */
    val currentMediaLocked: Boolean?
        get() = currentMedia?.let { media ->
            media.type == 4 && media.unlockStatus
        }

    protected fun isLocked(): Boolean = lockCount > 0

    // ----------------------------------------------------
    // Shared player view
    // ----------------------------------------------------
    var mPlayerView: MonkeyPlayerView? = null

    override fun getPlayerView(): MonkeyPlayerView {
        // One player view is created on first use and reused afterwards. Every call detaches it
        // from its current parent so the calling card can add it without the view already having a
        // parent.
        var player = mPlayerView
        if (player == null) {
            player = MonkeyPlayerView(context).apply {
                resizeMode = 3
                setUseTextureView(true)
                setStateListener(playerStateListener)
                layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                setLooping(true)
                setMute(globalMute)

                setPlayerFocusChanged(object : MonkeyPlayerView.PlayerFocusListener {
                    override fun onFocusChanged(focus: Boolean) {
                        // Only an unlocked type 4 current item reacts to focus. Gaining focus
                        // starts playback only from idle, and any other change pauses it.
                        currentMedia?.let { item ->
                            if (item.type == 4 && item.unlockStatus) {
                                if (focus && this@apply.isIdle) {
                                    this@apply.play()
                                } else {
                                    this@apply.pausePlayback()
                                }
                            }
                        }
                    }
                })
            }
            mPlayerView = player
        }
        (player.parent as? ViewGroup)?.removeView(player)
        return player
    }

    // ----------------------------------------------------
    // Public API
    // ----------------------------------------------------
    fun release() {
        // After this, getPlayerView builds a fresh player view if it is called again.
        mediaList.clear()
        adapter = null
        mPlayerView?.release()
        mPlayerView = null
    }

    fun isMuted(): Boolean = globalMute

    fun wasPlaying(): Boolean = wasPlaying

    /**
     * mute, unmute and toggleMute change the shared flag but apply it only to this pager's player.
     * Other pagers' existing players are not updated.
     */
    fun mute() {
        globalMute = true
        mPlayerView?.setMute(true)
    }

    fun unmute() {
        globalMute = false
        mPlayerView?.setMute(false)
    }

    fun toggleMute() {
        globalMute = !globalMute
        mPlayerView?.setMute(globalMute)
    }

    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    // ----------------------------------------------------
    // Lifecycle locks
    // ----------------------------------------------------
    fun acquirePause(): Boolean {
        // Only the first lock pauses anything; nested calls just count and return false. The
        // return is true only when this call paused a player whose state was 4 or lower.
        lockCount++
        if (lockCount != 1) return false

        setOverlayVisible(false)
        pauseAllItems()

        player?.let { player ->
            if (player.state <= 4) {
                wasPlaying = true
                player.pause()
                return true
            }
        }
        return false
    }

    open fun releasePause() {
        // The first call only marks the view as resumed
        if (!resumed) {
            // The call that flips resumed returns without decrementing lockCount, so that lock
            // stays counted until one more release arrives.
            resumed = true
            return
        }
        lockCount--
        if (lockCount <= 0) {
            // Clamped so that extra releases cannot drive the count below zero.
            lockCount = 0
            if (wasPlaying) {
                wasPlaying = false
                val player = player
                // The player is restarted directly only when it is in state 5. Otherwise control
                // falls through to rebinding the current item.
                if (player != null && player.state == 5) {
                    player.start()
                    return
                }
            }
            // Rebinding covers a page selected while locked, which onPageSelected left unbound.
            currentMedia?. let { media ->
                bindMediaItem(media, this)
            }
        }
    }

    // Shows the overlay after a short delay unless a show is already pending
    private fun scheduleShowOverlay() {
        if (!ThreadUtils.isMainThread()) {
            // Overlay work touches views and the main handler, so calls from other threads are
            // re-posted.
            post { scheduleShowOverlay() }
            return
        }
        if (mHideRunnable != null) return
        mHideRunnable = Runnable {
            setOverlayVisible(true)
            mHideRunnable = null
        }
        // The overlay appears after 300 ms. A hide within that window cancels it through
        // cancelPendingShow.
        ThreadUtils.getMainHandler().postDelayed(mHideRunnable!!, 300L)
    }

    private fun cancelPendingShow() {
        mHideRunnable?.let {
            ThreadUtils.getMainHandler().removeCallbacks(it)
            mHideRunnable = null
        }
    }

    private fun setOverlayVisible(visible: Boolean) {
        if (!ThreadUtils.isMainThread()) {
            post { setOverlayVisible(visible) }
            return
        }
        // Nothing is done while the hosting activity is finishing.
        if (context is Activity && (context as Activity).isFinishing) return
        try {

            var overlay = mOverlayView

            if (visible) {

                // The overlay is never shown over a playing video.
                if (mPlayerView != null && mPlayerView!!.isPlaying) return

                if (overlay == null) {

                    overlay = LayoutInflater.from(context)
                        .inflate(R.layout.view_profile_video_btn, this, false)
                        .also {
                            // The overlay is added to the pager's parent, not to the pager, so it
                            // stays centered above the pages. If the parent is missing or of
                            // another type, the exception is swallowed by the catch below.
                            val parent = (parent as ViewGroup)
                            val lp = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            lp.gravity = Gravity.CENTER
                            parent.addView(it, lp)
                            mOverlayView = it
                        }
                } else if (overlay.visibility == View.VISIBLE)
                    return

                overlay?.visibility = View.VISIBLE
            } else {
                // Hiding also cancels a pending delayed show, so an earlier schedule cannot bring
                // the overlay back.
                cancelPendingShow()
                if (overlay != null && overlay.visibility == View.VISIBLE) {
                    overlay.visibility = View.GONE
                }
            }
        }catch (ignore: Exception){}
    }

    private fun pauseAllItems() {
        // Only attached children are paused, which are the pages inside the offscreen limit.
        val count = childCount
        for (i in 0 until count) {
            (getChildAt(i) as? ProfileCardView)?.onPause()
        }
    }

    // ----------------------------------------------------
    // Media setup
    // ----------------------------------------------------
    fun setMediaList(data: List<ImageInfo>, fullSize: Boolean) {
        mediaList.clear()
        mediaList += data
        // Up to 6 pages on each side stay instantiated, so tag lookups find nearby cards.
        offscreenPageLimit = 6
        // setupAdapter makes item 0 current and binds it. setCurrentItem then moves to the
        // remembered page, which ViewPager clamps to the new count.
        setupAdapter()

        if (mediaList.isNotEmpty()) {
            setCurrentItem(mCurrentItem)
        }
        this@ProfileVideoView.fullSize = fullSize
    }

    var mPhotoIndicatorView: PhotoIndicatorView? = null
    fun setIndicator(photoIndicatorView: PhotoIndicatorView) {
        mPhotoIndicatorView = photoIndicatorView
    }


    private fun setupAdapter() {
        adapter = pagerAdapter
        if (mediaList.isNotEmpty()) {
            // The first item is made current and bound here because ViewPager does not call
            // onPageSelected for the initial page.
            currentMedia = mediaList[0]
            bindMediaItem(mediaList[0], this)
        }
        addOnPageChangeListener(pageChangeListener)
    }

    // Returns true when the item's view was found and bound; otherwise retries after a delay while not locked
    private fun bindMediaItem(
        item: ImageInfo,
        player: ProfileCardView.PlayerProvider?
    ): Boolean {
        // When the page is not attached yet, for example when setupAdapter binds item 0 before
        // layout, this returns false and retries every 100 ms until the card is found or a pause
        // lock is taken.
        val view = findViewWithTag<View>(item) as ProfileCardView? ?: run {
            if (!isLocked()){
                postDelayed({
                    if (!isLocked()) {
                        bindMediaItem(item, player)
                    }
                }, 100)
            }
            return false
        }
        // A null provider tells the card to drop the shared player.
        view.onPlayerStateChanged(player)
        return true
    }
}
