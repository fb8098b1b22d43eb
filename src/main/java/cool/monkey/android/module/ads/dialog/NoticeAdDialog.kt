/*
 * Offers the user a notice rewarded ad, showing the reward score and a watch button whose label
 * and clickability come from updateButtonState. That method picks one of three modes: an autoplay
 * countdown that calls tryShowAd when it ends, a listener on AdConfigManager that relabels the
 * button while plays remain, or a plain watch-now label. tryShowAd either dismisses and opens the
 * ad or turns the countdown off and rebuilds the button. onDestroy cancels the timer and removes
 * the listener so neither outlives the dialog.
 */
package cool.monkey.android.module.ads.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogAdsNoticeRewardBinding
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.DataWarehouseTracker
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.mvp.widget.CustomToast
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import kotlin.math.ceil

@StabilityInferred(parameters = 0)
@NBSInstrumented
class NoticeAdDialog : BaseFragmentDialog() {
    /**
     * Readable from outside but set only in onViewCreated; it is null before that, and each use in
     * this class checks it first.
     */
    var binding: DialogAdsNoticeRewardBinding? = null
        private set
    /**
     * Sent with both tracking events; stays null unless setShowScene is called before
     * onViewCreated.
     */
    private var showScene: String? = null
    /**
     * Refreshed from getNoticeRewardPlayTime on each updateButtonState; a value above 0 selects
     * the listener mode when the countdown does not apply.
     */
    private var remainingAdCount: Long = 0
    private var countDownTimer: CountDownTimer? = null
    /**
     * Nothing sets this back to true, so once it is cleared by a not-ready or disabled ad, this
     * dialog never starts the countdown again.
     */
    private var countDownEnabled = true

    override fun getLayoutId(): Int {
        return R.layout.dialog_ads_notice_reward
    }

    /**
     * Cancelling here keeps onFinish from calling tryShowAd after the dialog is destroyed, and
     * removing the listener keeps the manager from updating it.
     */
    override fun onDestroy() {
        super.onDestroy()
        //清理倒计时器- 资源泄漏风险
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }
        AdConfigManager.getInstance().removeNoticeListener(adListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogAdsNoticeRewardBinding.bind(view)
        if (binding != null) {
            //显示奖励比分数
            binding!!.secondText.text = (AdConfigManager.getInstance().notifyRvAd?.completeRewardScore ?: 0).toString()
            //立即观看
            binding!!.firstText.setOnClickListener { v: View? ->
                onAdButtonClick()
            }
            binding!!.firstImage.setOnClickListener { v: View? ->
                dismissDialog()
            }

            //更新按钮状态
            updateButtonState()
        }
        DataWarehouseTracker.getInstance()
            .trackEvent("AD_ALERT_SHOW", "ad_source", showScene, "ad_type", "rv_ad_notice")
    }

    fun onAdButtonClick() {
        tryShowAd(false)
    }

    /**
     * Shared by the button tap and the countdown's onFinish, so both go through the double-click
     * guard and the readiness checks.
     */
    private fun tryShowAd(isCountdownFinished: Boolean) {
        if (ClickGuard.isDoubleClick()) {
            return
        }

        // Without adMaxConfig it returns with no toast and leaves the timer and button as they
        // are.
        if (AdConfigManager.getInstance().adMaxConfig == null) {
            return
        }

        if (!AdNoticeManager.getInstance().isRewardVideoReady(
                AdConfigManager.getInstance().getNoticeAdId()
            )
        ) {
            CustomToast.showResourceToast(R.string.ads_tips_vedio_not_open)
            // With the countdown off, the rebuilt button falls to the listener or watch-now mode.
            countDownEnabled = false
            updateButtonState()
            return
        }

        // Cancelled before either branch, so onFinish cannot call tryShowAd again after a manual
        // start.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer = null
        }

        if (AdConfigManager.getInstance().isNoticeRewardAdEnabled) {
            // Dismissed first, then the watch click is tracked and the ad opens with the notice ad
            // id and the notify_rv_ad scene.
            dismiss()
            DataWarehouseTracker.getInstance().trackEvent(
                "AD_ALERT_CLICK",
                "ad_source",
                showScene,
                "ad_type",
                "rv_ad_notice",
                "ad_alert_action",
                "watch"
            )
            ActivityNavigator.openRewardedAds(
                activity,
                AdConfigManager.getInstance().getNoticeAdId(),
                "notify_rv_ad"
            )
        } else {
            // The notice ad is disabled, so the countdown is turned off and the button state is
            // rebuilt without it.
            countDownEnabled = false
            updateButtonState()
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    fun setShowScene(showScene: String) {
        this.showScene = showScene
    }

    private fun updateButtonState() {
        if (this.binding == null) {
            return
        }

        this.remainingAdCount = AdConfigManager.getInstance().getNoticeRewardPlayTime()

        val binding = this.binding!!
        // The button starts non-clickable; the countdown and watch-now modes make it clickable,
        // while the listener mode leaves it off.
        binding.firstText.isClickable = false

        if (countDownEnabled && AdConfigManager.getInstance().getRvAutoplayCountDown() > 0) {
            if (countDownTimer != null) {
                // A running timer is cancelled before being replaced, so two countdowns never tick
                // on the same label.
                countDownTimer!!.cancel()
            }

            binding.firstText.isClickable = true
            // The setting is in seconds: a value of 5 gives a 5000 ms timer ticking every 1000 ms.
            val totalTimeMs = AdConfigManager.getInstance().getRvAutoplayCountDown() * 1000
            val interval = 1000L

            countDownTimer = object : CountDownTimer(totalTimeMs, interval) {
                override fun onTick(millisUntilFinished: Long) {
                    if (this@NoticeAdDialog.binding != null) {
                        // Rounding up keeps the label from dropping early: with 4999 ms left it
                        // shows 5 rather than 4.
                        val currentSeconds =
                            ceil(millisUntilFinished / 1000.0).toInt()
                        binding.firstText.text = ResourceUtils.getFormattedString(
                            R.string.ads_notice_first_text,
                            currentSeconds
                        )
                    }
                }

                override fun onFinish() {
                    // Runs the same checks as a tap, so a not-ready or disabled ad turns the
                    // countdown off instead of opening it.
                    tryShowAd(true)
                }
            }
            countDownTimer!!.start()
        } else if (remainingAdCount > 0) {
            // From here the label follows onTimeTextChanged, and onStateChanged rebuilds the whole
            // button state. Removed first so that it stays registered once.
            AdConfigManager.getInstance().removeNoticeListener(adListener)
            AdConfigManager.getInstance().addNoticeListener(adListener, false)
        } else {
            // Neither a countdown nor remaining plays: a fixed watch-now label that opens the ad
            // on tap.
            binding.firstText.setText(R.string.ads_notice_watch_now)
            binding.firstText.isClickable = true
        }
    }

    /**
     * Registered only from the remaining-plays branch of updateButtonState and removed in
     * onDestroy.
     */
    private val adListener: AdConfigManager.NoticeListener = object : AdConfigManager.NoticeListener {
        override fun onTimeTextChanged(timeText: String) {
            if (binding != null) {
                binding!!.firstText.text = timeText
            }
        }

        override fun onStateChanged(ready: Boolean) {
            // The ready flag is not used; updateButtonState rereads the play count and countdown
            // settings itself.
            updateButtonState()
        }
    }
}
