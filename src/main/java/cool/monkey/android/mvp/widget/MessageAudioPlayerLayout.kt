/*
 * A tappable voice-message row that switches between playing and stopped states by swapping a
 * start/stop icon, running or resetting an animation, and showing either the clip length or a live
 * elapsed time followed by a ” mark. setAudioSource must be called first with a non-empty path and
 * a positive duration; it stores the duration, the voice-point choice and the listener. Taps,
 * play() and stop() then change the shared playing flag and redraw through refreshPlayState. A tap
 * also hides the voice point and reports the new state to the listener, while play() and stop()
 * change state without notifying it.
 */
package cool.monkey.android.mvp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.databinding.LayoutMessageAudioPlayerBinding

@NBSInstrumented
class MessageAudioPlayerLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Receives the new playing value after each tap only; play() and stop() never call it.
     */
    interface PlayStateListener {
        fun onPlayingChanged(playing: Boolean)
    }

    private var audioPath: String? = null
    private var listener: PlayStateListener? = null
    private var hideVoicePoint: Boolean = false
    private var duration: Int? = null
    private lateinit var binding: LayoutMessageAudioPlayerBinding
    lateinit var viewVoicePoint: View

    var playing: Boolean = false

    init {
        initView()
    }

    private fun updateDurationView() {
        // Called only after setAudioSource has stored a positive duration, so for 12 the label
        // reads 12”.
        binding.text.text = "${duration}”"
        binding.viewVoicePoint.visibility = if (hideVoicePoint) View.GONE else View.VISIBLE
    }

    private fun initView() {
        val view = View.inflate(
            context,
            R.layout.layout_message_audio_player,
            this
        )
        binding = LayoutMessageAudioPlayerBinding.bind(view)

        viewVoicePoint = binding.viewVoicePoint

        binding.root.setOnClickListener { clicked ->
            NBSActionInstrumentation.onClickEventEnter(clicked)
            playing = !playing
            refreshPlayState()

            // Every tap hides the voice point, even one that stops playback; only a later
            // setAudioSource call with hideVoicePoint false shows it again.
            binding.viewVoicePoint.visibility = View.GONE

            listener?.onPlayingChanged(playing)
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    private fun refreshPlayState() {
        binding.apply {
            if (playing) {
                animation.playAnimation()
                icon.setImageResource(R.drawable.icon_message_audio_stop)
            } else {
                animation.cancelAnimation()
                animation.progress = 0F
                // Stopping puts the total length back over any elapsed time written by updateTime,
                // so 7” becomes 12” again.
                text.text = "${duration}”"
                icon.setImageResource(R.drawable.icon_message_audio_start)
            }
        }

    }

    fun setAudioSource(
        path: String,
        duration: Int,
        hideVoicePoint: Boolean,
        listener: PlayStateListener
    ) {
        // An empty path or a non-positive duration returns without touching any state, so the
        // previous source, listener and label stay in place.
        if (path.isEmpty()) {
            return
        }
        if (duration <= 0) {
            return
        }
        this.audioPath = path
        this.duration = duration
        this.hideVoicePoint = hideVoicePoint
        this.listener = listener

        updateDurationView()
    }

    fun play() {
        if (!playing) {
            this.playing = true
            refreshPlayState()
        }
        this.playing = true
    }

    fun stop() {
        this.playing = false
        refreshPlayState()
    }

    fun updateTime(time: Int) {
        // Elapsed time is ignored while stopped, so it cannot overwrite the total that
        // refreshPlayState restores.
        if (playing) {
            binding.apply {
                text.text = "${time}”"
            }
        }
    }
}
