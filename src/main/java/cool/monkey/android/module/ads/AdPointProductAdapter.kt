/*
 * Fills the product grid with RedeemProduct items and forwards cell taps to the onclick lambda
 * given by the activity. BaseRVAdapter calls createHolder to inflate each cell and bindData to
 * fill it. The holder writes the amount, an optional subscript tip, the point price and the dollar
 * price.
 */
package cool.monkey.android.module.ads

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import cool.monkey.android.base.BaseRVAdapter
import cool.monkey.android.data.response.RedeemProduct
import cool.monkey.android.databinding.ItemPointProductBinding
import cool.monkey.android.util.setDebouncedClickListener

@StabilityInferred(parameters = 0)
class AdPointProductAdapter(
    private val mContext: Context,
    private val onclick: (product: RedeemProduct) -> Unit
) : BaseRVAdapter<RedeemProduct, AdPointProductAdapter.AdapterHolder>() {

    override fun bindData(
        holder: AdapterHolder?,
        item: RedeemProduct?,
        position: Int
    ) {
        holder?.bindProduct(item, position)
        // The listener is replaced on every bind, so a recycled holder reports the item it
        // currently shows. A null item gives a click that does nothing.
        holder?.mBinding?.root?.setDebouncedClickListener {
            item?.let { onclick(it) }
        }
    }

    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): AdapterHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return AdapterHolder(ItemPointProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class AdapterHolder(val mBinding: ItemPointProductBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bindProduct(product: RedeemProduct?, position: Int) {
            product?.let {
                mBinding.subtitleText.text = "${it.amount}"
                // The tip is hidden when the subscript is empty, but its text is set either way.
                mBinding.tvTips.visibility = if (it.subscript.isNotEmpty()) View.VISIBLE else View.GONE
                mBinding.tvTips.text = it.subscript
                mBinding.priceText.text = "${it.points}"
                mBinding.titleText.text = it.dollarPrice
            }
        }
    }
}
