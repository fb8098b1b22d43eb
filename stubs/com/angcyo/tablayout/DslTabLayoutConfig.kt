// Stand-in for DslTabLayout's DslTabLayoutConfig: the selection listener and the tab text colors.
package com.angcyo.tablayout

import android.graphics.Color

open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {
    /** (fromIndex, selectIndexList, reselect, fromUser) */
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }

    /** Whether tab text takes tabSelectColor / tabDeselectColor. */
    var tabEnableTextColor = true
    var tabSelectColor = Color.WHITE
    var tabDeselectColor = Color.parseColor("#999999")
}
