/*
 * A status strip with a text and three dots that fade in turn. Each run of animationRunnable
 * shades the dots from startIndex, advances it, and posts itself again 500 ms later through
 * ThreadUtils, so the animation loops until stopAnimation removes the callback. setTipText drives
 * it: empty text hides the strip and stops the loop, and other text shows the strip and restarts
 * it.
 */
package cool.monkey.android.mvp.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import cool.monkey.android.R
import cool.monkey.android.databinding.VideoMachineStatusBinding
import cool.monkey.android.util.ThreadUtils

class VideoMachineStatusView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : LinearLayout(context, attrs) {
        var binding: VideoMachineStatusBinding? = null
        var startIndex = 0

        init {
            binding = VideoMachineStatusBinding.inflate(LayoutInflater.from(context), this, false)
            addView(binding?.root)
        }

        // Indexes above 3 match no branch and leave the image unchanged.
        private fun setDotImage(
            imageView: ImageView,
            index: Int,
        ) {
            if (binding == null) return
            when (index) {
                0 -> {
                    imageView.setImageResource(R.drawable.ic_ready_time_gray)
                }
                1 -> {
                    imageView.setImageResource(R.drawable.ic_ready_time_gray_opacity75)
                }
                2 -> {
                    imageView.setImageResource(R.drawable.ic_ready_time_gray_opacity50)
                }
                3 -> {
                    imageView.setImageResource(R.drawable.ic_ready_time_gray_opacity25)
                }
            }
        }

        private val animationRunnable =
            Runnable {
                binding?.apply {
                    // Example: startIndex 6 gives mod 2, so dotOne gets 50% opacity, dotTwo gets
                    // 25%, and dotThree (index 4) keeps its previous image.
                    val mod = startIndex % 4
                    setDotImage(dotOne, mod)
                    setDotImage(dotTwo, mod + 1)
                    setDotImage(dotThree, mod + 2)
                    startIndex++
                    scheduleAnimation()
                }
            }

        private fun scheduleAnimation() {
            ThreadUtils.postDelayed(animationRunnable, 500)
        }

        fun stopAnimation() {
            // Resetting means the next start begins with dotOne at full gray.
            startIndex = 0
            ThreadUtils.removeCallbacks(animationRunnable)
        }

        fun setTipText(tipText: String?) {
            if (binding == null) return

            if (tipText.isNullOrEmpty()) {
                binding!!.root.visibility = GONE
                stopAnimation()
            } else {
                binding!!.root.visibility = VISIBLE
                binding!!.statusText.text = tipText
                // Removing first keeps repeated calls from stacking runnables, which would make
                // the dots cycle faster.
                ThreadUtils.removeCallbacks(animationRunnable)
                scheduleAnimation()
            }
        }
    }
