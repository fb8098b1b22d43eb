/*
 * Draws one rounded bar per page across the view's width and highlights the selected page.
 * setCount and setSelected only store state and call invalidate(), and onDraw works out the bar
 * sizes from the current width.
 */
package cool.monkey.android.mvp.widget.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import cool.monkey.android.R

class ProfileCardPageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object

    private val dotSpacing = resources.getDimension(R.dimen.dp5)
    private val dotPadding = resources.getDimension(R.dimen.dp10)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var count: Int = 0

    private var selectedIndex: Int = 0

    fun setCount(count: Int) {
        this.count = count
        // The selection goes back to 0 when it would fall past the new count.
        if (selectedIndex >= count) {
            selectedIndex = 0
        }

        invalidate()
    }

    fun setSelected(selectedIndex: Int) {
        // This is not range-checked, so an index outside 0 until count leaves every bar
        // unhighlighted.
        this.selectedIndex = selectedIndex
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val dotCount = count

        // Nothing is drawn for zero or one page, or before the view has been laid out.
        if (dotCount <= 1 || width <= 0) {
            return
        }

        val totalSpacing = dotSpacing * (dotCount - 1)
        // For example, with width 300, padding 20, spacing 10 and 3 bars: (300 − 40 − 20) / 3 =
        // 80. The bars then start at 20, 110 and 200.
        val dotWidth = (width - dotPadding * 2 - totalSpacing) / dotCount

        if (dotWidth <= 0) {
            return
        }

        // The corner radius is half the view height, so each bar ends in round caps.
        val radius = height / 2f
        val height = height.toFloat()

        for (i in 0 until dotCount) {
            val left = dotPadding + i * (dotWidth + dotSpacing)

            paint.color =
                if (i == selectedIndex) {
                    ContextCompat.getColor(context, R.color.white)
                } else {
                    // Unselected bars use this literal color, not a resource.
                    0x33FFFFFF
                }

            canvas.drawRoundRect(
                left, 0f,
                left + dotWidth,
                height,
                radius,
                radius,
                paint
            )
        }
    }
}
