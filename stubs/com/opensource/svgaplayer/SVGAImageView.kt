// Stand-in for SVGAPlayer's SVGAImageView: an ImageView that plays an SVGAVideoEntity. The stand-in entity
// has no frames, so a started animation ends at once: onFinished follows on the next main-loop turn.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops = 0
    var callback: SVGACallback? = null
    var isAnimating = false
        private set
    private var videoItem: SVGAVideoEntity? = null

    private val finishRunnable = Runnable {
        if (isAnimating) {
            isAnimating = false
            callback?.onFinished()
        }
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        this.videoItem = videoItem
    }

    fun startAnimation() {
        if (videoItem == null) return
        isAnimating = true
        removeCallbacks(finishRunnable)
        post(finishRunnable)
    }

    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(false)
    }

    fun stopAnimation(clear: Boolean) {
        removeCallbacks(finishRunnable)
        isAnimating = false
        if (clear) {
            setImageDrawable(null)
        }
    }
}
