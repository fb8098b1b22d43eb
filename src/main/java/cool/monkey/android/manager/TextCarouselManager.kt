package cool.monkey.android.manager

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Rotates a list of tips through one label, one tip every few seconds while started. The
 * container and the row holding the label are shown only while there are tips.
 */
class TextCarouselManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var label: TextView? = null
    private var texts: List<String> = emptyList()
    private var index = 0
    private var running = false

    private val rotate = object : Runnable {
        override fun run() {
            val current = label
            if (current != null && texts.isNotEmpty()) {
                index = (index + 1) % texts.size
                current.text = texts[index]
            }
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun setTexts(container: FrameLayout, label: TextView, row: LinearLayout, texts: List<String>) {
        this.label = label
        this.texts = texts
        index = 0
        val visibility = if (texts.isEmpty()) View.GONE else View.VISIBLE
        container.visibility = visibility
        row.visibility = visibility
        if (texts.isNotEmpty()) {
            label.text = texts[0]
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(rotate, INTERVAL_MS)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(rotate)
    }

    companion object {
        private const val INTERVAL_MS = 3000L
        private val instance = TextCarouselManager()

        fun getInstance(): TextCarouselManager = instance
    }
}
