/*
 * Shows a dialog that previews paid media as a large pager of videos and photos with a horizontal
 * strip of thumbnails below it, and keeps the two in step. Callers pass the list, unlock prices,
 * display mode and unlock listener through setData before the view is created, because setupViews
 * reads those fields only once, in onViewCreated. Swipes on the pager and taps on a thumbnail both
 * go through selectPage, which moves the highlight and the strip and, for taps, also moves the
 * pager. An exposed pager item is reported to the listener, and selectMediaById later marks that
 * item unlocked in both views.
 */
package cool.monkey.android.mvp.profile.paidcontent

import org.slf4j.Logger
import org.slf4j.LoggerFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogPreviewMediaLayoutBinding
import cool.monkey.android.mvp.widget.profile.ProfileCardView
import cool.monkey.android.util.DimenUtils
import cool.monkey.android.util.ViewClickUtils

@NBSInstrumented
class PreviewMediaDialog : BaseFragmentDialog() {
    /**
     * Set in onCreateView; every view access goes through binding?.let, so nothing happens before
     * inflation.
     */
    private var binding: DialogPreviewMediaLayoutBinding? = null
    /**
     * Kept by reference; selectMediaById sets unlockStatus on its items in place.
     */
    private var mediaList: List<ImageInfo>? = null
    /**
     * In setupViews, only values 2 and 4 show the mute control.
     */
    private var displayMode = 3
    private var listener: MediaUnlockListener? = null
    private var photoUnlockPrice = 0
    private var videoUnlockPrice = 0
    /**
     * Strip index last scrolled to; selectPage scrolls by the difference from it, so it must match
     * where the strip actually is.
     */
    private var lastPosition = 0
    /**
     * Set while selectPage is moving the views and cleared in a posted runnable, so a page change
     * set off by its own setCurrentItem does not start a second move.
     */
    private var scrolling = false
    private var picAdapter : ProfilePicAdapter? = null
    private val logger = LoggerFactory.getLogger(PreviewMediaDialog::class.java.simpleName)

    override fun getLayoutId(): Int = R.layout.dialog_preview_media_layout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPreviewMediaLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        binding?.let { binding ->
            ViewClickUtils.setVisible(
                binding.rlMute,
                displayMode == 2 || displayMode == 4
            )
            // Pager swipes arrive with seek true: the strip follows, but the pager is not moved
            // again.
            binding.videoView.onPageSelected = { position -> selectPage(position.toInt(), true) }

            binding.videoView.unlockMedia = object : ProfileCardView.ItemListener {
                override fun onItemClick(info: ImageInfo?) {}

                // Exposure of an item is what the listener receives; clicks are ignored.
                override fun onItemExposed(info: ImageInfo?) {
                    info?.let {
                        listener?.onMediaUnlocked(it)
                    }
                }
            }

            // Sets the icon from the player's mute state when the dialog opens, using the same
            // mapping as the toggle below.
            if (binding.videoView.isMuted()) {
                binding.closeImage.setImageResource(R.mipmap.transparent_mute)
            } else {
                binding.closeImage.setImageResource(R.mipmap.transparent_mute_2)
            }

            binding.coverImage.setOnClickListener {
                dismissInternal()
            }

            // With no list or an empty one, the pager and strip stay unset and picAdapter stays
            // null, so the adapter calls in selectPage do nothing.
            mediaList?.let { list ->
                binding.videoView.mPhotoUnlockPrice = photoUnlockPrice
                binding.videoView.mVideoUnlockPrice = videoUnlockPrice
                if (list.isNotEmpty()) {
                    binding.videoView.setMediaList(list, true)

                    setupRecyclerView(list)
                }
            }

            binding.rlMute.setOnClickListener {
                binding.videoView.toggleMute()
                if (binding.videoView.isMuted()) {
                    binding.closeImage.setImageResource(R.mipmap.transparent_mute)
                } else {
                    binding.closeImage.setImageResource(R.mipmap.transparent_mute_2)
                }
            }
        }
    }

    private fun selectPage(position: Int, seek: Boolean) {
        binding?.let { binding ->
            try {
                // While a move is in progress the body is skipped, but a seek call still records
                // lastPosition below.
                if (!scrolling) {
                    scrolling = true

                    picAdapter?.setSelectedPosition(position)
                    val item = picAdapter?.getItem(position)
                    // A locked item of type 4 stops and hides the player instead of leaving it
                    // playing.
                    if (item != null && item.type == 4 && !item.unlockStatus) {
                        val playerView = binding.videoView.mPlayerView
                        playerView?.stopAndHide()
                    }

                    // Scrolls in 72dp thumbnail steps: going from index 1 to 4 scrolls 3 × 72dp
                    // forward, and from 4 to 1 the same distance back.
                    binding.recyclerView.smoothScrollBy(
                        (position - lastPosition) * DimenUtils.dpToPixel(72f),
                        0
                    )
                    // For a tap (seek false), the pager is moved here. The guard stays set until
                    // the posted runnable runs, so if the pager reports the change through
                    // onPageSelected, that call only records lastPosition.
                    if (seek) {
                        binding.recyclerView.post { scrolling = false }
                    } else {
                        binding.videoView.setCurrentItem(position)
                        binding.videoView.post { scrolling = false }
                    }
                }
                // Only seek calls update lastPosition.
                if (seek) {
                    lastPosition = position
                }
            } catch (e: Exception) {
                e.printStackTrace()
                logger.debug(e.message)
            }
        }
    }

    private fun setupRecyclerView(list: List<ImageInfo>) {
        binding?.let { binding ->
            binding.recyclerView?.let { rv ->
                rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
                // Builds a new adapter each time. Its tap callback passes seek false, so the pager
                // follows the strip.
                picAdapter = ProfilePicAdapter()

                picAdapter?.replaceAll(list)
                rv.adapter = picAdapter

                picAdapter?.setClickListener{ position -> selectPage(position, false) }
            }
        }
    }

    /**
     * Frees the pager's player along with the dialog.
     */
    override fun onDestroy() {
        super.onDestroy()

        binding?.let {
            if (it.videoView != null) {
                it.videoView.release()
            }
        }
    }

    /**
     * Pauses playback while the dialog is not in the foreground; onResume undoes this.
     */
    override fun onPause() {
        super.onPause()

        binding?.let {
            if (it.videoView != null) {
                it.videoView.acquirePause()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        binding?.let {
            if (it.videoView != null) {
                it.videoView.releasePause()
            }
        }
    }

    /**
     * Only stores the values; no views are touched, so call it before the view is created. Returns
     * this so calls can be chained.
     */
    fun setData(list: List<ImageInfo>,
                photoUnlockPrice: Int,
                videoUnlockPrice: Int,
                displayMode: Int,
                listener: MediaUnlockListener?) : PreviewMediaDialog {
        mediaList = list
        this.displayMode = displayMode
        this.photoUnlockPrice = photoUnlockPrice
        this.videoUnlockPrice = videoUnlockPrice
        this.listener = listener

        return this
    }

    /**
     * Marks each item with a matching id unlocked. position ends at the last match, or 0 if none
     * match. The pager is then reloaded on that item, and the strip is updated even when mediaList
     * is null.
     */
    fun selectMediaById(mediaId: Long) {
        binding?.let { binding ->
            mediaList?.let { list ->
                var position = 0
                list.forEachIndexed { index, it ->
                    if (it.mediaId.toLong() == mediaId) {
                        it.unlockStatus = true
                        position = index
                    }
                }

                binding.videoView.setMediaList(list, true)
                binding.videoView.mCurrentItem = position
            }

            picAdapter?.updateUnlock(mediaId)
        }
    }

    /**
     * Receives each pager item that is exposed.
     */
    fun interface MediaUnlockListener {
        fun onMediaUnlocked(mediaList: ImageInfo)
    }
}
