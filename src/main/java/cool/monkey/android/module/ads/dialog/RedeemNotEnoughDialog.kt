/*
 * Shows a message with the remaining reward time colored in it, a title that starts a rewarded ad,
 * and an image that only closes the dialog. onRedeemClick tries the notice ad first and the
 * free-coins ad second, and opens whichever is both enabled and ready after dismissing.
 */
package cool.monkey.android.module.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogRedeemNotEnoughBinding
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.mvp.widget.CustomToast
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TextSpans

@StabilityInferred(parameters = 0)
@NBSInstrumented
class RedeemNotEnoughDialog : BaseFragmentDialog() {
    private var binding: DialogRedeemNotEnoughBinding? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_redeem_not_enough
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = DialogRedeemNotEnoughBinding.bind(view)

        if (binding != null) {
            // A missing notifyRvAd shows as 0. The same value is passed to colorSubstring, so the
            // colored part matches the text.
            val Text = ResourceUtils.getFormattedString(
                R.string.ads_notice_third_text_no_finish3,
                (AdConfigManager.getInstance().notifyRvAd?.remainingRewardTime
                    ?: 0).toString()
            )
            binding!!.message.text =TextSpans.colorSubstring(
                Text,
                ((AdConfigManager.getInstance().notifyRvAd?.remainingRewardTime
                    ?: 0).toString()),
                Color.parseColor("#644af1")
            )

            binding!!.title.setOnClickListener { v: View? ->
                onRedeemClick()
            }
            binding!!.image.setOnClickListener { v: View? ->
                dismissDialog()
            }
        }
    }

    /**
     * Order of checks: repeated tap, missing adMaxConfig, then readiness; the first two return
     * with no feedback.
     */
    private fun onRedeemClick() {
        if (ClickGuard.isDoubleClick()) {
            return
        }
        if (AdConfigManager.getInstance().adMaxConfig == null) {
            return
        }
        // The toast shows only when neither ad id is ready; one ready video is enough to go on.
        if (!AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getNoticeAdId()) &&
            !AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getFreeCoinsRewardAdId())
        ) {
            CustomToast.showResourceToast(R.string.ads_tips_vedio_not_open)
            return
        }

        val isNoticeRewardAdEnabled = AdConfigManager.getInstance().isNoticeRewardAdEnabled
        val isFreeCoinsRewardAdEnabled = AdConfigManager.getInstance().isFreeCoinsRewardAdEnabled

        // The notice ad wins when it is enabled and ready; otherwise the free-coins ad is tried
        // under its own redeem_not_enough scene.
        if (isNoticeRewardAdEnabled && AdNoticeManager.getInstance()
                .isRewardVideoReady(AdConfigManager.getInstance().getNoticeAdId())
        ) {
            dismiss()
            ActivityNavigator.openRewardedAds(
                activity,
                AdConfigManager.getInstance().getNoticeAdId(),
                "notify_rv_ad"
            )
        } else if (isFreeCoinsRewardAdEnabled && AdNoticeManager.getInstance()
                .isRewardVideoReady(AdConfigManager.getInstance().getFreeCoinsRewardAdId())
        ) {
            dismiss()
            ActivityNavigator.openRewardedAds(
                activity,
                AdConfigManager.getInstance().getFreeCoinsRewardAdId(),
                "redeem_not_enough"
            )
        }
    }

    private fun dismissDialog() {
        dismiss()
    }
}
