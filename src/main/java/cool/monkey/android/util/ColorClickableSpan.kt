/*
 * A text span that forwards clicks to an optional action and draws its text in a fixed color; a
 * null action makes clicks do nothing.
 */
package cool.monkey.android.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class ColorClickableSpan(
    private val color : Int,
    private val action: ((v: View) -> Unit)?): ClickableSpan() {
    override fun onClick(widget: View) {
        action?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first, including the underline, and then the
        // color below replaces the link color.
        super.updateDrawState(ds)
        ds.color = color
    }
}
