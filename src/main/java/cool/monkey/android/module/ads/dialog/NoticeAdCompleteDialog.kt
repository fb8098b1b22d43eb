/*
 * Shows the result after a notice ad: the caller's reward score as a "+N" label, the remaining
 * reward time colored within a message, and two controls that both close the dialog.
 * setRewardScore must be called before the view is created, since onViewCreated reads rewardScore
 * only once.
 */
package cool.monkey.android.module.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogAdsNoticeCompleteRewardBinding
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TextSpans

@StabilityInferred(parameters = 0)
@NBSInstrumented
class NoticeAdCompleteDialog : BaseFragmentDialog() {
    private var binding: DialogAdsNoticeCompleteRewardBinding? = null
    /**
     * Stays 0 unless setRewardScore runs first, in which case the label shows "+0".
     */
    private var rewardScore = 0

    fun setRewardScore(rewardScore: Int) {
        this.rewardScore = rewardScore
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ads_notice_complete_reward
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogAdsNoticeCompleteRewardBinding.bind(view)
        if (binding != null) {
            // A score of 25 shows as "+25".
            binding!!.fourthText.text = "+" + rewardScore
            // A missing notifyRvAd shows as 0. The same value is colored below, so both must stay
            // in step.
            val formattedString = ResourceUtils.getFormattedString(
                R.string.ads_notice_third_text_no_finish3,
                (AdConfigManager.getInstance().notifyRvAd?.remainingRewardTime
                    ?: 0).toString()
            )
            val span: CharSequence = TextSpans.colorSubstring(
                formattedString,
                (AdConfigManager.getInstance().notifyRvAd?.remainingRewardTime
                    ?: 0).toString(),
                Color.parseColor("#644af1")
            )

            binding!!.tipsText.text = span
            // The text and the close image share the same double-click guard before dismissing, so
            // a fast repeat tap is ignored.
            binding!!.secondText.setOnClickListener { v: View? ->
                if (ClickGuard.isDoubleClick()) {
                    return@setOnClickListener
                }
                dismiss()
            }
            binding!!.firstImage.setOnClickListener { v: View? ->
                if (ClickGuard.isDoubleClick()) {
                    return@setOnClickListener
                }
                dismiss()
            }
        }
    }
}
