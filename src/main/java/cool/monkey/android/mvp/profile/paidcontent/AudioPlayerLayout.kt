/*
 * Custom view that wraps one AudioPlayer, wiring its own child views into it, toggling playback on
 * taps and reporting state to a PlayStateListener. Detaching releases and drops the player, so the
 * path, duration and listener are kept, which lets reattaching rebuild the player.
 */
package cool.monkey.android.mvp.profile.paidcontent

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.databinding.LayoutAudioPlayerBinding

@NBSInstrumented
class AudioPlayerLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), AudioPlayer.CompletionListener {
    private lateinit var binding: LayoutAudioPlayerBinding
    private var player: AudioPlayer? = null
    /**
     * Kept here rather than read from the player; it flips on every tap, even while playback is
     * still waiting on a download.
     */
    var playing = false
    private var listener: PlayStateListener? = null
    private var audioPath: String? = null
    private var audioDuration = 0

    init {
        inflateLayout()
    }

    private fun inflateLayout() {
        val view = inflate(context, R.layout.layout_audio_player, this)
        binding = LayoutAudioPlayerBinding.bind(view)
        binding.root.setOnClickListener {
            if (playing) {
                player?.pause()
            } else {
                player?.play()
            }
            playing = !playing
            listener?.onPlayingChanged(playing)
        }
    }

    /**
     * Empty paths are ignored. Any previous player is released before a new one is built, and the
     * label starts out showing the given duration.
     */
    fun setAudio(path: String, duration: Int, listener: PlayStateListener) {
        if (path.isEmpty()) {
            return
        }
        audioPath = path
        audioDuration = duration
        player?.release()
        player = AudioPlayer().apply {
            this.activity = null
            this.durationView = binding.title
            this.durationView?.text = "$duration”"
            this.playIcon = binding.icon
            this.lottieView = binding.animation
            this.path = path
        }
        player?.audioCompleListener = this
        this.listener = listener
    }

    fun stop() {
        player?.pause()
        playing = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val path = audioPath
        val currentListener = listener
        // Rebuilds only when the player was dropped on detach and setAudio had already been
        // called.
        if (player == null && path != null && currentListener != null) {
            setAudio(path, audioDuration, currentListener)
        }
    }

    override fun onDetachedFromWindow() {
        player?.release()
        player = null
        playing = false
        super.onDetachedFromWindow()
    }

    /**
     * Resets the flag so the next tap plays rather than pauses.
     */
    override fun onCompletion() {
        playing = false
        listener?.onCompletion()
    }

    interface PlayStateListener {
        fun onPlayingChanged(playing: Boolean)
        fun onCompletion()
    }
}
