/*
 * Shows a user's story media as a paged gallery, with image cards and video cards in a ViewPager,
 * one shared video player, a mute toggle, a delayed loading spinner and a privacy overlay.
 * setImages drops media that failed audit, orders the rest and refills the adapter, which draws
 * cards from two reuse pools split by card type. When a page is selected, the old card is detached
 * from this hook and the new card is attached, so at most one card can borrow the player through
 * obtainPlayer. Player state changes are forwarded to the current card and drive the loading
 * spinner. Pause and resume calls nest through a counter, and taps on the left or right half of
 * the pager step one page back or forward.
 */
package cool.monkey.android.mvp.widget.profile

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.data.StoryMedia
import cool.monkey.android.data.User
import cool.monkey.android.databinding.ViewProfileCardGalleryBinding
import cool.monkey.android.mvp.widget.MonkeyPlayerView
import cool.monkey.android.player.VideoPlayer
import cool.monkey.android.stats.ProfileStats
import cool.monkey.android.util.AudioFocusManager
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ThreadUtils

@NBSInstrumented
@StabilityInferred(parameters = 0)
class ProfileCardGalleryView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ImageCardWidget.Hook {

  interface OnClickedListener {
  }

  /**
   * Inflating with this view as the parent attaches the layout at once, so binding views are
   * usable in init.
   */
  private val binding: ViewProfileCardGalleryBinding = ViewProfileCardGalleryBinding.inflate(LayoutInflater.from(getContext()), this)
  /**
   * Detached cards waiting for reuse; destroyItem fills these pools and instantiateItem drains
   * them, with a separate pool per card kind.
   */
  private val reusableImageCards = ArrayList<ImageCardWidget>(2)
  private val reusableVideoCards = ArrayList<ImageCardWidget>(2)
  /**
   * Media in display order, indexed by pager position; setImages and release detach the adapter
   * around changes, so the pager never reads stale positions.
   */
  private val images = ArrayList<StoryMedia>(9)
  private var isMine = true
  private var source: String? = "profile_moment"
  private var moment: User? = null
  private var currentImage: StoryMedia? = null
  /**
   * X position recorded on ACTION_DOWN and compared with halfWidth on ACTION_UP.
   */
  private var touchDownX = 0
  /**
   * Computed lazily on the first tap and then kept, so it does not follow later width changes.
   */
  private var halfWidth = 0
  /**
   * Nesting depth of pausePlayback calls; any value above zero counts as paused.
   */
  private var pauseCount = 0
  /**
   * Set only when pausePlayback paused a player, so that resumePlayback knows to restart it.
   */
  private var wasPlaying = false
  /**
   * Earliest time in milliseconds at which the next vibration may fire.
   */
  private var lastVibrateTime = 0L
  private var player: MonkeyPlayerView? = null
  private var loadingView: View? = null
  private var loadingAnimation: LottieAnimationView? = null
  private var overlayView: View? = null
  /**
   * The one pending delayed show of the spinner, or null; cancelLoadingShow removes it.
   */
  private var pendingLoadingRunnable: Runnable? = null

  // ==================== Pager Adapter ====================

  private val pagerAdapter: PagerAdapter = object : PagerAdapter() {

    // Reuses the oldest pooled card if one exists, otherwise creates a new card.
    private fun obtainImageCard(): ImageCardWidget {
      return if (reusableImageCards.isNotEmpty()) {
        reusableImageCards.removeAt(0)
      } else {
        ImageCardView(context)
      }
    }

    private fun obtainVideoCard(): ImageCardWidget {
      return if (reusableVideoCards.isNotEmpty()) {
        reusableVideoCards.removeAt(0)
      } else {
        VideoCardView(context)
      }
    }

    // Cards are reset before pooling so that a reused card carries no old media; a card of type 2
    // goes to the video pool, and any other type goes to the image pool.
    private fun recycleCard(card: ImageCardWidget) {
      card.reset()
      if (card.type == 2) {
        reusableVideoCards.add(card)
      } else {
        reusableImageCards.add(card)
      }
    }

    // The object is the card itself, because instantiateItem returns the card.
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
      recycleCard(`object` as ImageCardWidget)
    }

    override fun getCount(): Int {
      return images.size
    }

    // Each view is tagged with its media so that bindCardOn and dispatchPlayerState can find it
    // with findViewWithTag.
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val image = images[position]
      val type = image.type
      val card: ImageCardWidget
      // Media of type 1 or 2 gets a video card; every other type gets an image card.
      if (type != 1 && type != 2) {
        card = obtainImageCard()
      } else {
        card = obtainVideoCard()
      }
      val view = card as View
      view.setTag(image)
      card.setCard(image)
      container.addView(view)
      return card
    }

    // Identity comparison works because instantiateItem returns the view as the page object.
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
      return view == `object`
    }
  }

  // ==================== Page Change Listener ====================

  private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
      if (position < 0 || position >= images.size) return
      val newImage = images[position]
      // Reselecting the same media, as setImages can do, only reattaches the hook.
      if (newImage == currentImage) {
        bindCardOn(newImage, this@ProfileCardGalleryView)
        return
      }

      val oldImage = currentImage
      if (oldImage != null) {
        // The old card is detached first, so the hook is never held by two cards.
        bindCardOn(oldImage, null)
      }

      currentImage = newImage

      // While paused, the hook is not attached here; resumePlayback attaches it later.
      if (!isPaused()) {
        bindCardOn(newImage, this@ProfileCardGalleryView)
      }

      binding.pageIndicator.setSelected(position)

      // image1 is the mute button, so it is shown only on video pages; the spinner appears only if
      // loading lasts past the delay.
      if (newImage.isVideo) {
        binding.image1.visibility = VISIBLE
        syncMuteState()
        scheduleLoadingShow()
      } else {
        binding.image1.visibility = GONE
        setLoadingVisible(false)
      }
    }
  }

  // ==================== Player State Listener ====================

  private val playerStateListener = object : VideoPlayer.StateListener {
    // Updates that arrive while no media is selected are dropped. State 4 schedules the spinner,
    // and states -1, 0, 3 and 5 hide it or cancel a pending show.
    override fun onStateChanged(player: VideoPlayer, state: Int) {
      val image = currentImage ?: return
      dispatchPlayerState(image, this@ProfileCardGalleryView.player, state)
      when (state) {
        4 -> scheduleLoadingShow()
        -1, 0, 3, 5 -> setLoadingVisible(false)
      }
    }
  }

  // ==================== Audio Event Listener ====================

  private val playerEventListener = object : AudioFocusManager.AudioFocusListener {
    override fun onFocusChanged(playerId: Int, manager: AudioFocusManager, event: Int, extraData: Int) {
      // Events raised under this view's own hashCode are skipped, because muteClickListener syncs
      // the state itself after toggling.
      if (playerId != this@ProfileCardGalleryView.hashCode()) {
        syncMuteState()
      }
    }
  }

  // ==================== Filter ====================

  private fun filterImages(moment: User?): ArrayList<StoryMedia>? {
    // Returns null when no media remains. For isPcGirl users the list is sorted by type; for all
    // other users it is shuffled again on each call.
    if (moment == null) return null
    val imageList = moment.images
    if (imageList == null || imageList.isEmpty()) return null
    val list = ArrayList<StoryMedia>(imageList.size)
    for (img in imageList) {
      if (img.isAuditFail) continue
      list.add(img)
    }
    if (list.isEmpty()) return null
    if (moment.isPcGirl) {
      list.sortWith(TypeComparator())
    } else {
      list.shuffle()
    }
    return list
  }

  private fun hasImagesChanged(newImages: List<StoryMedia>): Boolean {
    // Compares media position by position using indexOf. For example, current [a,b,c] against new
    // [a,c,b] gives indexOf(b)=2, not 1, so the method returns true.
    if (images.size != newImages.size) return true
    for (i in images.indices) {
      if (newImages.indexOf(images[i]) != i) return true
    }
    return false
  }

  private fun isPaused(): Boolean {
    return pauseCount > 0
  }

  // Attaches the listener to the card showing the image, retrying while its page view is not created yet.
  private fun bindCardOn(image: StoryMedia, listener: ImageCardWidget.Hook?): Boolean {
    val card = binding.viewPager.findViewWithTag<View>(image) as? ImageCardWidget
    if (card != null) {
      card.onAttachToHook(listener)
      return true
    }
    // Retries every 100 ms until the pager has created the card, and stops once the view is
    // paused.
    if (!isPaused()) {
      binding.viewPager.postDelayed({
        if (!isPaused()) {
          bindCardOn(image, listener)
        }
      }, 100)
    }
    return false
  }

  // ==================== Mute ====================

  private val muteClickListener: View.OnClickListener = OnClickListener { v ->
    NBSActionInstrumentation.onClickEventEnter(v)
    // Focus is toggled under this view's hashCode, and the stats report uses the resulting
    // transient-loss state.
    val playerManager = AudioFocusManager.getInstance()
    playerManager.toggleFocus(hashCode())
    val src = source
    if (src != null) {
      ProfileStats.reportVoiceSwitch(playerManager.isTransientLost(), src)
    }
    syncMuteState()
    NBSActionInstrumentation.onClickEventExit()
  }

  private fun syncMuteState() {
    // Sound is muted unless focus is transiently lost, and an activated button means muted.
    val isMute = !AudioFocusManager.getInstance().isTransientLost()
    if (binding.image1.visibility == VISIBLE) {
      binding.image1.setActivated(isMute)
    }
    val player = this.player
    player?.setMute(isMute)
  }

  // ==================== Player ====================

  private fun dispatchPlayerState(image: StoryMedia, playerView: MonkeyPlayerView?, state: Int) {
    val card = binding.viewPager.findViewWithTag<View>(image) as? ImageCardWidget
    card?.onPlayStateChanged(playerView, state)
  }

  private fun getPlayer(): VideoPlayer? {
    return player?.getPlayer()
  }

  // ==================== Loading ====================

  private fun scheduleLoadingShow() {
    // Runs on the main thread and keeps at most one pending show. For example, if state 4 is
    // followed by state 3 within 200 ms, the show is cancelled before its 300 ms delay and the
    // spinner never appears.
    if (!ThreadUtils.isMainThread()) {
      post { scheduleLoadingShow() }
      return
    }

    if (pendingLoadingRunnable != null) {
      return
    }

    pendingLoadingRunnable = Runnable {
      setLoadingVisible(true)
      pendingLoadingRunnable = null
    }
    ThreadUtils.getMainHandler().postDelayed(pendingLoadingRunnable!!, 300)
  }

  private fun cancelLoadingShow() {
    // Also clears the field, so that a later scheduleLoadingShow can post again.
    if (pendingLoadingRunnable != null) {
      ThreadUtils.getMainHandler().removeCallbacks(pendingLoadingRunnable!!)
    }
    pendingLoadingRunnable = null
  }

  // ==================== Overlay ====================

  private fun updateOverlay(show: Boolean) {
    // For the user's own profile, the mask is inflated once, 80 dp from the top and centred, then
    // shown or hidden. For other users, the pager background switches between the deleted and
    // private drawables. image2 is visible only when no overlay is shown.
    if (show) {
      if (isMine) {
        if (overlayView == null) {
          overlayView = LayoutInflater.from(context).inflate(R.layout.layout_private_moment_mask, this, false)
          val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
          lp.topMargin = DimenUtils.dpToPixel(80f)
          lp.gravity = Gravity.CENTER_HORIZONTAL
          addView(overlayView, lp)
        } else {
          overlayView!!.visibility = VISIBLE
        }
      } else {
        if (moment?.isDeleted == true) {
          binding.viewPager.setBackgroundResource(R.drawable.common_card_bg_deletd)
        } else {
          binding.viewPager.setBackgroundResource(R.drawable.common_card_bg_private)
        }
      }
      binding.image1.visibility = GONE
    } else {
      if (isMine) {
        if (overlayView != null) {
          removeView(overlayView)
        }
        overlayView = null
      } else {
        binding.viewPager.background = null
      }
    }
    binding.image2.visibility = if (show) GONE else VISIBLE
  }

  // ==================== Vibrate ====================

  private fun vibrate(isEnd: Boolean) {
    try {
      // At most one vibration per 100 ms: 80 ms when the end of the gallery is hit and 40 ms on a
      // successful step. Any exception from the vibrator is ignored.
      if (lastVibrateTime <= System.currentTimeMillis()) {
        lastVibrateTime = System.currentTimeMillis() + 100
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (isEnd) {
          vibrator.vibrate(80)
        } else {
          vibrator.vibrate(40)
        }
      }
    } catch (ignored: Exception) {
    }
  }

  // ==================== Touch ====================

  private val touchListener: OnTouchListener = OnTouchListener { v, event ->
    if (images.isEmpty()) return@OnTouchListener false
    // Returning true consumes every event, so the pager is driven only by taps. For example, with
    // a width of 1080, halfWidth is 540 and a touch down at x=700 moves forward.
    when (event.action) {
      MotionEvent.ACTION_DOWN -> touchDownX = event.x.toInt()
      MotionEvent.ACTION_UP -> {
        if (halfWidth == 0) {
          halfWidth = v.width / 2
        }
        scrollToPage(touchDownX >= halfWidth)
      }
    }
    true
  }

  // ==================== Init ====================

  init {
    if (!isInEditMode) {
      // A limit of 1 keeps the neighbouring pages alive, so the adjacent cards stay instantiated.
      binding.viewPager.offscreenPageLimit = 1
      binding.viewPager.addOnPageChangeListener(pageChangeListener)
      binding.viewPager.adapter = pagerAdapter
      binding.viewPager.setOnTouchListener(touchListener)
      binding.image1.setOnClickListener(muteClickListener)
      AudioFocusManager.getInstance().addListener(playerEventListener)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registers again after onDetachedFromWindow removed the listener, except while paused, when
    // resumePlayback registers it instead.
    if (!isInEditMode && !isPaused()) {
      AudioFocusManager.getInstance().addListener(playerEventListener)
      syncMuteState()
    }
  }

  override fun onDetachedFromWindow() {
    AudioFocusManager.getInstance().removeListener(playerEventListener)
    super.onDetachedFromWindow()
  }

  // ==================== Public API ====================

  fun release() {
    // After this call, the adapter stays detached until the next setImages call with changed media
    // attaches it again.
    images.clear()
    binding.viewPager.currentItem = 0
    binding.viewPager.adapter = null
    player?.release()
    player = null
  }

  fun scrollToPage(next: Boolean): Boolean {
    // For example, with 3 items and current item 2, next gives target 3, which is at least 3, so
    // the method gives the long vibration and returns false. Valid moves jump without smooth
    // scrolling.
    val currentItem = binding.viewPager.currentItem
    val targetItem: Int
    if (next) {
      targetItem = currentItem + 1
      if (targetItem >= images.size) {
        vibrate(true)
        return false
      }
    } else {
      targetItem = currentItem - 1
      if (targetItem < 0) {
        vibrate(true)
        return false
      }
    }
    if (targetItem >= 0 && currentItem != targetItem) {
      binding.viewPager.setCurrentItem(targetItem, false)
      vibrate(false)
      return true
    }
    return false
  }

  fun pausePlayback(): Boolean {
    // Only the first of nested pauses acts. It returns true only when a player in state 4 or lower
    // was paused.
    pauseCount++
    if (pauseCount != 1) return false
    setLoadingVisible(false)
    AudioFocusManager.getInstance().removeListener(playerEventListener)
    val player = getPlayer()
    if (player != null && player.getState() <= 4) {
      wasPlaying = true
      player.pause()
      return true
    }
    return false
  }

  fun resumePlayback() {
    // The count is clamped at zero, so extra resumes are harmless. A player is restarted only if
    // it is still in state 5, and that path returns without rebinding; otherwise the hook is
    // attached to the current card again.
    pauseCount--
    if (pauseCount <= 0) {
      pauseCount = 0
      AudioFocusManager.getInstance().addListener(playerEventListener)
      syncMuteState()
      if (wasPlaying) {
        wasPlaying = false
        val player = getPlayer()
        if (player != null && player.getState() == 5) {
          player.start()
          return
        }
      }
      val image = currentImage
      if (image != null) {
        bindCardOn(image, this)
      }
    }
  }

  fun setLoadingVisible(visible: Boolean) {
    // Marshals to the main thread and does nothing once the hosting activity is finishing. Showing
    // inflates the Lottie layout once and never covers a player that is playing. Hiding also
    // cancels any pending delayed show. Exceptions are ignored.
    if (!ThreadUtils.isMainThread()) {
      post { setLoadingVisible(visible) }
      return
    }

    val activity = if (context is Activity) context as Activity else null
    if (activity != null && activity.isFinishing) return

    try {
      if (visible) {
        val p = this.player
        if (p != null && p.isPlaying()) return

        var loading = loadingView
        var animation = loadingAnimation
        if (animation == null) {
          loading = LayoutInflater.from(context).inflate(R.layout.layout_profile_new_loading, this, false)
          animation = loading.findViewById<View>(R.id.loading) as LottieAnimationView
          addView(loading)
          loadingView = loading
          loadingAnimation = animation
          animation.setAnimation("loading.json")
        } else if (loading != null && loading.visibility == VISIBLE) {
          return
        }

        loading?.visibility = VISIBLE
        animation.playAnimation()
      } else {
        cancelLoadingShow()
        if (loadingView != null && loadingAnimation != null && loadingView!!.visibility == VISIBLE) {
          loadingAnimation!!.cancelAnimation()
          loadingView!!.visibility = GONE
        }
      }
    } catch (ignored: Exception) {
    }
  }

  // ==================== CardListener ====================

  override fun obtainPlayer(): MonkeyPlayerView {
    // The player is created and configured once, then reused. Each call syncs mute, registers the
    // focus listener and detaches the player from its current parent, so the requesting card can
    // add it.
    if (player == null) {
      player = MonkeyPlayerView(context)
      player!!.setResizeMode(3)
      player!!.setUseTextureView(true)
      player!!.setStateListener(playerStateListener)
      val lp = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
      lp.addRule(RelativeLayout.CENTER_IN_PARENT)
      player!!.setLayoutParams(lp)
      player!!.setLooping(true)
    }

    syncMuteState()
    AudioFocusManager.getInstance().addListener(playerEventListener)

    val parent = player!!.getParent()
    if (parent is ViewGroup) {
      parent.removeView(player)
    }

    return player as MonkeyPlayerView
  }

  // ==================== Public API ====================

  fun setImages(moment: User?) {
    // With no usable media, the gallery is cleared and the overlay is shown. An unchanged order
    // returns early, but a reshuffle from filterImages counts as a change.
    this.moment = moment
    val imageList = filterImages(moment)
    if (imageList == null || imageList.isEmpty()) {
      binding.pageIndicator.visibility = GONE
      binding.overlayView.visibility = GONE
      images.clear()
      binding.viewPager.adapter = null
      updateOverlay(true)
      return
    }

    if (!hasImagesChanged(imageList)) {
      return
    }

    binding.viewPager.adapter = null
    updateOverlay(false)

    images.clear()
    images.addAll(imageList)
    binding.viewPager.adapter = pagerAdapter
    binding.overlayView.visibility = VISIBLE

    val count = imageList.size
    if (count > 1) {
      binding.pageIndicator.setCount(count)
      binding.pageIndicator.visibility = VISIBLE
    } else {
      binding.pageIndicator.visibility = GONE
    }
    val current = binding.viewPager.currentItem
    // The current position is kept if it is still in range, otherwise it falls back to 0.
    // onPageSelected is called directly because setting the adapter alone does not fire it.
    val selectedPosition = if (current < count) current else 0
    pageChangeListener.onPageSelected(selectedPosition)
  }

  class TypeComparator : Comparator<StoryMedia> {
    /**
     * Sorts in ascending order of type; sortWith is stable, so media of equal type keep their
     * relative order.
     */
    override fun compare(o1: StoryMedia, o2: StoryMedia): Int {
      return compareValues(o1.type, o2.type)
    }
  }

  fun setSource(source: String?) {
    // Used only as the source label in the mute-switch stats report; a null source suppresses the
    // report.
    this.source = source
  }

  fun setIsMine(isMine: Boolean) {
    // Decides the overlay style in updateOverlay; it takes effect on the next overlay update and
    // does not redraw the current one.
    this.isMine = isMine
  }

  fun setOnClickedListener(listener: OnClickedListener?) {
  }
}
