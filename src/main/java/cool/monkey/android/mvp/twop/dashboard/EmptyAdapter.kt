/*
 * Shows one empty-state row from item_dashboard_empty while the flag is set and no rows otherwise,
 * so getItemCount switches between one and zero. setVisible stores the flag and asks the list to
 * redraw.
 */
package cool.monkey.android.mvp.twop.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import cool.monkey.android.R

/**
 * 控制无记录状态的布局的显示和隐藏的列表适配器
 */
@StabilityInferred(parameters = 0)
internal class EmptyAdapter
    : RecyclerView.Adapter<EmptyAdapter.EmptyVH>() {
    private var visible = false

    override fun getItemCount(): Int {
        return if (visible) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_empty, parent, false)
        return EmptyVH(view)
    }

    override fun onBindViewHolder(holder: EmptyVH, position: Int) {
        // 空状态布局无需绑定数据
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        // A full refresh is needed because the row count jumps between zero and one, and no finer
        // change is reported.
        notifyDataSetChanged()
    }

    @StabilityInferred(parameters = 1)
    class EmptyVH(view: View) : RecyclerView.ViewHolder(view)
}
