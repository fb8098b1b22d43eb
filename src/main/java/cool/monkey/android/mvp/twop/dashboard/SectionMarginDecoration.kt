/*
 * Adds a bottom margin under the last row of one chosen child adapter inside a ConcatAdapter. For
 * each view it maps the adapter position onto the child adapters by adding up their item counts in
 * order. If the RecyclerView's adapter is not a ConcatAdapter, no offset is set.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * 封装为一个 ItemDecoration，规定目标区域底部的边距
 */
@StabilityInferred(parameters = 0)
class SectionMarginDecoration(
    private val margin: Int,
    private val targetAdapter: RecyclerView.Adapter<*>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter as? ConcatAdapter ?: return

        // 检查是否是目标 Adapter 的最后一个 item
        if (isLastItemOfAdapter(adapter, position, targetAdapter)) {
            outRect.bottom = margin
        }
    }

    /**
     * 遍历 concat 适配器中的所有子适配器
     * 累计计算子适配器的 item 数，等于目标适配器，并且位置为结束的 index
     */
    private fun isLastItemOfAdapter(
        concatAdapter: ConcatAdapter,
        position: Int,
        targetAdapter: RecyclerView.Adapter<*>
    ): Boolean {
        var offset = 0
        concatAdapter.adapters.forEach { adapter ->
            val itemCount = adapter.itemCount
            if (adapter == targetAdapter) {
                // For example, with child counts 1 and 3 and the target second, offset is 1 and
                // only position 3 gets the margin. Adapters after the first match are not
                // examined.
                return position == offset + itemCount - 1
            }
            offset += itemCount
        }
        return false
    }
}
