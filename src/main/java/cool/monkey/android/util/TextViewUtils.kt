/*
 * Two TextView helpers: one applies a color string with a fallback, and the other toggles the
 * strike-through paint flag.
 */
@file:JvmName("TextViewUtils")

package cool.monkey.android.util

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView

fun setColorParsed(textView: TextView, colorString: String?, defaultColor: Int) {
    // Null, empty, and any string rejected by Color.parseColor all fall back to defaultColor.
    if (colorString.isNullOrEmpty()) {
        textView.setTextColor(defaultColor)
        return
    }

    try {
        // 支持 #RRGGBB 或 #AARRGGBB 格式
        val color = Color.parseColor(colorString)
        textView.setTextColor(color)
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
        textView.setTextColor(defaultColor)
    }
}

fun TextView.setStrikeThrough(enabled: Boolean) {
    // Enabling also sets ANTI_ALIAS_FLAG, but disabling clears only STRIKE_THRU_TEXT_FLAG, so
    // anti-aliasing stays on afterwards. All other flags are kept.
    val flags = if (enabled) {
        // 启用删除线：添加标志位
        paintFlags or (Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG)
    } else {
        // 禁用删除线：移除标志位
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
    paintFlags = flags
}
