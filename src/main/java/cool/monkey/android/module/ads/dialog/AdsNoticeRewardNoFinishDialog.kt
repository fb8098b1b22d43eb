/*
 * Shows a dialog whose message carries the remaining reward time from AdConfigManager, colored
 * within the text, and lets the user start the notice rewarded ad from it. onCreate sets the
 * dismiss flags, getLayoutId supplies the layout, and onViewCreated binds it and then calls
 * bindViews, which fills the text and wires both clicks. The watch click runs a chain of checks
 * and only dismisses and opens the ad once every check passes.
 */
package cool.monkey.android.module.ads.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogAdsRewardNoticeNoFinishBinding
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.mvp.widget.CustomToast
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.TextSpans

@StabilityInferred(parameters = 0)
@NBSInstrumented
class AdsNoticeRewardNoFinishDialog : BaseFragmentDialog() {
    private lateinit var viewBinding: DialogAdsRewardNoticeNoFinishBinding
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Outside touches are set not to dismiss while back is set to dismiss; the close image and
        // a started ad are the other ways the dialog closes.
        setDismissOnTouch(false)
        setDismissOnBack(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ads_reward_notice_no_finish;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding is lateinit, so bindViews must run after this bind; reading it earlier would
        // throw.
        viewBinding = DialogAdsRewardNoticeNoFinishBinding.bind(view)
        bindViews()
    }

    private fun bindViews() {
        // A missing notifyRvAd shows as 0. The same value is passed to colorSubstring below, so
        // the colored text matches the number in the formatted string.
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

        viewBinding.thirdText.text = span
        viewBinding.firstText.setOnClickListener {
            // Checks run in order: a repeated tap or a missing adMaxConfig returns with no
            // feedback, while a not-ready video and a disabled notice ad both show the same toast
            // and leave the dialog open.
            if (ClickGuard.isDoubleClick()){
                return@setOnClickListener
            }

            if (AdConfigManager.getInstance().adMaxConfig == null) {
                return@setOnClickListener
            }

            if (!AdNoticeManager.getInstance().isRewardVideoReady(
                    AdConfigManager.getInstance().getNoticeAdId()
                )
            ) {
                //激励广告没有是准备好时
                CustomToast.showResourceToast(R.string.ads_tips_vedio_not_open)
                return@setOnClickListener
            }

            if (AdConfigManager.getInstance().isNoticeRewardAdEnabled) {
                // Dismissed before the rewarded ad opens with the notice ad id and the
                // notify_rv_ad scene.
                dismiss()
                ActivityNavigator.openRewardedAds(
                    activity,
                    AdConfigManager.getInstance().getNoticeAdId(),
                    "notify_rv_ad"
                )
            } else {
                CustomToast.showResourceToast(R.string.ads_tips_vedio_not_open)
            }

        }

        viewBinding.firstImage.setOnClickListener {
            // The close image skips the click guard and calls dismissInternal rather than dismiss.
            dismissInternal()
        }
    }
}
