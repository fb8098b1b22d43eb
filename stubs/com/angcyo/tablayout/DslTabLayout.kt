// Stand-in for DslTabLayout (com.angcyo.tablayout): a horizontal row whose children are the tabs. A click on a
// tab selects it (fromUser = true); setCurrentItem selects from code. The config's onSelectIndexChange hears each
// change; the selected tab gets the indicator and, with tabEnableTextColor, the select/deselect text colors.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

open class DslTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var tabIndicator = DslTabIndicator(this)
    var tabLayoutConfig: DslTabLayoutConfig? = null

    /** The tab selected when the tabs are first laid out (or at once, if they already are). */
    var tabDefaultIndex = 0
        set(value) {
            field = value
            if (isLaidOut && currentItemIndex < 0) setCurrentItem(value, notify = false)
        }

    var currentItemIndex = -1
        private set

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit = {}) {
        val tabConfig = tabLayoutConfig ?: DslTabLayoutConfig(this).also { tabLayoutConfig = it }
        tabConfig.config()
        updateTabColors()
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(child), fromUser = true) }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (currentItemIndex < 0 && tabDefaultIndex in 0 until childCount) {
            setCurrentItem(tabDefaultIndex, notify = false)
        }
    }

    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
        updateTabColors()
        invalidate()
        if (notify) {
            tabLayoutConfig?.onSelectIndexChange?.invoke(from, listOf(index), from == index, fromUser)
        }
    }

    private fun updateTabColors() {
        val tabConfig = tabLayoutConfig ?: return
        if (!tabConfig.tabEnableTextColor) return
        for (i in 0 until childCount) {
            findTextView(getChildAt(i))?.setTextColor(
                if (i == currentItemIndex) tabConfig.tabSelectColor else tabConfig.tabDeselectColor
            )
        }
    }

    private fun findTextView(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findTextView(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (currentItemIndex in 0 until childCount) {
            tabIndicator.draw(canvas, getChildAt(currentItemIndex))
        }
    }
}
