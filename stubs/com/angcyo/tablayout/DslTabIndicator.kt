// Stand-in for DslTabLayout's DslTabIndicator: the drawable drawn under (or behind) the selected tab.
package com.angcyo.tablayout

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View

open class DslTabIndicator(val tabLayout: DslTabLayout) {
    companion object {
        const val INDICATOR_STYLE_NONE = 0
        const val INDICATOR_STYLE_TOP = 1
        const val INDICATOR_STYLE_BOTTOM = 2
        const val INDICATOR_STYLE_CENTER = 4
    }

    var indicatorDrawable: Drawable? = null
    var indicatorStyle = INDICATOR_STYLE_BOTTOM

    /** Width in px; -1 takes the tab's width, -2 the drawable's own. */
    var indicatorWidth = -1

    /** Height in px; -1 takes the tab's height, -2 the drawable's own. */
    var indicatorHeight = -2
    var indicatorYOffset = 0

    open fun draw(canvas: Canvas, tab: View) {
        val drawable = indicatorDrawable ?: return
        if (indicatorStyle == INDICATOR_STYLE_NONE) return
        val width = when (indicatorWidth) {
            -1 -> tab.width
            -2 -> drawable.intrinsicWidth
            else -> indicatorWidth
        }
        val height = when (indicatorHeight) {
            -1 -> tab.height
            -2 -> drawable.intrinsicHeight
            else -> indicatorHeight
        }
        val left = tab.left + (tab.width - width) / 2
        val top = when (indicatorStyle) {
            INDICATOR_STYLE_TOP -> tab.top + indicatorYOffset
            INDICATOR_STYLE_CENTER -> tab.top + (tab.height - height) / 2 + indicatorYOffset
            else -> tab.bottom - height - indicatorYOffset
        }
        drawable.setBounds(left, top, left + width, top + height)
        drawable.draw(canvas)
    }
}
