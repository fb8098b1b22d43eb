/*
 * Rotates a list of strings through one TextView on a timed carousel, with indicator dots marking
 * the current entry. The old text slides up by one viewport height and the new text slides in from
 * below. bind must come first to attach the views and items and reset to the first entry. start
 * then schedules a main-thread runnable that advances the index, animates and reschedules itself
 * until stop removes it. The companion exposes one shared instance, so a later bind replaces the
 * views from an earlier one.
 */
package cool.monkey.android.manager

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import cool.monkey.android.util.DimenUtils

class EffectsPanel private constructor() {
    private var viewport: View? = null
    private var textView: TextView? = null
    private var dotsContainer: LinearLayout? = null
    private val items = mutableListOf<String>()
    /**
     * Index into items, reset to 0 by bind and kept below items.size by the modulo in the
     * runnable.
     */
    private var currentIndex = 0

    var carouselIntervalMs = 3000L
        private set
    var animDurationMs = 500L
        private set

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stops without rescheduling when fewer than two items are bound, so a later bind with one
     * item ends the loop on its next tick. With 3 items the index steps 0, 1, 2, 0.
     */
    private val carouselRunnable = object : Runnable {
        override fun run() {
            if (items.size <= 1) return
            currentIndex = (currentIndex + 1) % items.size
            animateTextChange()
            handler.postDelayed(this, carouselIntervalMs)
        }
    }

    fun bind(viewport: View, textView: TextView, dotsContainer: LinearLayout?, items: List<String>) {
        this.viewport = viewport
        this.textView = textView
        this.dotsContainer = dotsContainer
        this.items.clear()
        this.items.addAll(items)
        currentIndex = 0
        updateText()
        renderDots()
        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    fun start() {
        // Removing any pending run first keeps repeated start calls from stacking several loops.
        stop()
        if (items.size > 1) {
            handler.postDelayed(carouselRunnable, carouselIntervalMs)
        }
    }

    fun stop() {
        handler.removeCallbacks(carouselRunnable)
    }

    private fun animateTextChange() {
        val tv = textView ?: return
        // The slide distance is the viewport height, or the text view's own height when there is
        // no viewport; at height 0 nothing is animated on that tick.
        val h = (viewport?.height ?: tv.height).toFloat()
        if (h <= 0f) return

        val outAnim = ValueAnimator.ofFloat(0f, -h).apply {
            // Each half lasts half of animDurationMs, so the default 500 ms gives 250 ms out and
            // 250 ms in.
            duration = animDurationMs / 2
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { tv.translationY = it.animatedValue as Float }
        }
        outAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Text and dots change only after the outgoing slide ends, while the text sits a
                // full height above its place.
                updateText()
                updateDotColors()
                val inAnim = ValueAnimator.ofFloat(h, 0f).apply {
                    duration = animDurationMs / 2
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { tv.translationY = it.animatedValue as Float }
                }
                inAnim.start()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        outAnim.start()
    }

    private fun updateText() {
        textView?.text = if (items.isNotEmpty()) items[currentIndex] else ""
    }

    private fun renderDots() {
        val container = dotsContainer ?: return
        container.removeAllViews()
        // A single entry or none gets no indicator; INVISIBLE keeps the container's space in the
        // layout.
        if (items.size <= 1) {
            container.visibility = View.INVISIBLE
            return
        }
        container.visibility = View.VISIBLE
        val size = items.size
        val dotWidth = DimenUtils.dpToPixel(1f)
        val dotHeight = DimenUtils.dpToPixel(12f)
        val gap = DimenUtils.dpToPixel(3f)
        repeat(size) { idx ->
            val dot = View(container.context)
            val lp = LinearLayout.LayoutParams(dotWidth, dotHeight).apply {
                // Every dot but the first gets a top gap, so in a vertical container 3 dots take 3
                // * 12 + 2 * 3 = 42 dp.
                if (idx == 0) setMargins(0, 0, 0, 0) else setMargins(0, gap, 0, 0)
            }
            dot.layoutParams = lp
            dot.background = dotDrawable(idx == currentIndex)
            container.addView(dot)
        }
    }

    private fun updateDotColors() {
        val container = dotsContainer ?: return
        // Only recolours existing children, so it relies on renderDots having made one dot per
        // item during bind.
        for (i in 0 until container.childCount) {
            val dot = container.getChildAt(i)
            dot.background = dotDrawable(i == currentIndex)
        }
    }

    private fun dotDrawable(active: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DimenUtils.dpToPixel(0.5f).toFloat()
            // Both colours are white; the active dot uses the more opaque of the two ARGB values.
            setColor(Color.parseColor(if (active) "#b2ffffff" else "#4cffffff"))
        }
    }

    companion object {
        /**
         * Created lazily on first access and then shared by every caller.
         */
        val instance: EffectsPanel by lazy { EffectsPanel() }
    }
}
