/*
 * Shows the redeemed reward as a "+N" label and closes when the icon or title is tapped;
 * setRewardScore must run before the view is created.
 */
package cool.monkey.android.module.ads.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogRedeemSuccessBinding

@StabilityInferred(parameters = 0)
@NBSInstrumented
class RedeemSuccessDialog : BaseFragmentDialog() {
    private var binding: DialogRedeemSuccessBinding? = null
    /**
     * Read once in onViewCreated; if never set it stays 0 and the label shows "+0".
     */
    private var rewardScore = 0

    fun setRewardScore(rewardScore: Int) {
        this.rewardScore = rewardScore
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_redeem_success
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogRedeemSuccessBinding.bind(view)
        // Neither close tap goes through the double-click guard.
        binding!!.icon.setOnClickListener { v: View? ->
            dismiss()
        }

        binding!!.title.setOnClickListener { v: View? ->
            dismiss()
        }

        binding!!.message.text = "+" + rewardScore
    }
}
