/*
 * Shows a heavily dimmed dialog that offers a reward-video ad. Its play button runs a per-second
 * auto-play countdown, takes time text from an AdConfigManager listener, or shows a resend state.
 * onViewCreated records the show time, builds the gender-specific headline, wires three click
 * handlers and calls refreshRewardButton. That method picks the button mode from timerEnabled, the
 * configured countdown and the reward play time. A claim reaches tryClaimReward from the play
 * button or when the countdown finishes. If the ad cannot start, timerEnabled is cleared and the
 * button is refreshed into a non-countdown mode. onDestroyView releases the timer and the
 * listener.
 */
package cool.monkey.android.module.ads.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.R
import cool.monkey.android.base.AppManager
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.databinding.DialogUnlimitedRvcAdBinding
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.helper.InterstitialAdHelper
import cool.monkey.android.module.ads.AdConfigManager
import cool.monkey.android.mvp.widget.CustomToast
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.SharedPrefs
import cool.monkey.android.util.TextSpans
import cool.monkey.android.util.ToastUtils2
import cool.monkey.android.util.ViewClickUtils
import analytics.EventTracker

@NBSInstrumented
class UnlimitedRvcAdDialog : BaseFragmentDialog() {
    /**
     * Set in onViewCreated; the timer and listener callbacks check it for null before touching
     * views.
     */
    var binding: DialogUnlimitedRvcAdBinding? = null
        private set

    /**
     * At most one countdown exists at a time: refreshRewardButton, tryClaimReward and
     * onDestroyView each cancel the previous instance before replacing or dropping it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds getUnlimitRewardPlayTime, re-read on each refresh; a value above zero selects listener
     * mode, and zero or below selects the resend text.
     */
    private var rewardTime: Long = 0
    private var showScene: String? = null
    private var trackingEnabled = false
    private var rewardFlag = false
    /**
     * Starts as a copy of tracking but is cleared on its own when a claim cannot start, so the
     * button leaves countdown mode while claim reporting stays on.
     */
    private var timerEnabled = false

    /**
     * Registered only in listener mode; text updates go straight to the play button, and any state
     * change re-runs refreshRewardButton.
     */
    private val adListener = object : AdConfigManager.UnlimitedListener {
        override fun onTimeTextChanged(text: String?) {
            if (binding != null) {
                binding!!.tvRewardAdMainPlay.text = text
            }
        }

        override fun onStateChanged(viewShown: Boolean, adShown: Boolean) {
            onAdStateChanged(this@UnlimitedRvcAdDialog)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_unlimited_rvc_ad
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog.window != null) {
            dialog.window!!.setDimAmount(0.9f)
        }
        return dialog
    }

    override fun onDestroyView() {
        // Unregisters first so no listener callback refreshes the button during teardown;
        // cancelling the timer keeps onFinish from starting a claim after the view is gone.
        AdConfigManager.getInstance().removeUnlimitedListener(adListener)
        super.onDestroyView()
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogUnlimitedRvcAdBinding.bind(view)

        // Stamped with server time under an account-scoped key before the current-user check, so
        // it is recorded even when no headline or buttons are set up.
        SharedPrefs.getInstance().putLongForAccount(
            "LAST_SHOW_UNLIMITED_AD",
            AppManager.getInstance().getServerTimeMillis()
        )
        val currentUser = CurrentUserManager.getInstance().getCurrentUser()
        // Without a current user no handlers are wired and refreshRewardButton is not called, so
        // the buttons do nothing.
        if (currentUser != null && binding != null) {
            val title = ResourceUtils.getStringById(if (currentUser.isMale) R.string.his_interest_in_you else R.string.her_interest_in_you)
            val hightlight = ResourceUtils.getStringById(if (currentUser.isMale) R.string.male_girls_are_waiting else R.string.female_guys_are_waiting)
            binding!!.textView3.setText(
                TextSpans.boldColorSubstring(
                    title,
                    hightlight,
                    ResourceUtils.getColorById(R.color.male_color)
                )
            )
            val dialog = this
            // This listener is plain and relies on ClickGuard inside onWatchClaimClick; the cancel
            // and play buttons use debounced listeners instead.
            binding!!.linearLayout.setOnClickListener { v: View? -> onWatchClaimClick(dialog, v) }
            val cancelButton: View = binding!!.tvCancel
            ViewClickUtils.setDebouncedClickListener(
                cancelButton
            ) { v: View -> onCancelClick(dialog, v) }
            val playButton: View = binding!!.tvRewardAdMainPlay
            ViewClickUtils.setDebouncedClickListener(
                playButton
            ) { v: View -> onPlayClick(dialog, v) }
            refreshRewardButton()
        }

        // The show event uses the reward match filter key as ad_source, whereas click events use
        // showScene.
        EventTracker.of("AD_ALERT_SHOW")
            .put("ad_source", AdConfigManager.getInstance().getRewardMatchFilterKey())
            .put("ad_type", "reward_match_filter")
            .trackAll()
    }

    /**
     * Must be called before the view is created, because refreshRewardButton reads timerEnabled
     * there. tracking turns on both the countdown and the claim-result reporting.
     */
    fun setShowConfig(showScene: String, tracking: Boolean, rewardFlag: Boolean) {
        this.showScene = showScene
        this.trackingEnabled = tracking
        this.rewardFlag = rewardFlag
        this.timerEnabled = tracking
    }

    private fun refreshRewardButton() {
        if (binding != null) {
            // Modes are checked in order: countdown when enabled and configured, listener mode for
            // a positive rewardTime, otherwise resend; clickable starts false and only countdown
            // and resend turn it back on.
            rewardTime = AdConfigManager.getInstance().getUnlimitRewardPlayTime()
            binding!!.tvRewardAdMainPlay.isClickable = false
            if (this.timerEnabled && AdConfigManager.getInstance().getRvAutoplayCountDown() > 0) {
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                }
                binding!!.tvRewardAdMainPlay.isClickable = true
                // The configured value is in seconds; for example 5 becomes 5000 ms, ticking every
                // 1000 ms.
                val remind = AdConfigManager.getInstance().getRvAutoplayCountDown() * 1000
                // Counts down the auto-play seconds, then tries to claim the reward automatically
                countDownTimer = object : CountDownTimer(remind, 1000) {
                    override fun onFinish() {
                        retryClaim(this@UnlimitedRvcAdDialog, true)
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        if (binding != null) {
                            // Rounds up so a partial second still counts: 4300 ms left shows 5 and
                            // 300 ms shows 1.
                            val seconds = Math.ceil(millisUntilFinished / 1000.0).toInt()
                            binding!!.tvRewardAdMainPlay.text = ResourceUtils.getFormattedString(
                                R.string.rv_auto_play,
                                seconds
                            )
                        }
                    }
                }
                countDownTimer!!.start()
                // Returning here keeps the listener unregistered while the countdown runs.
                return
            }
            if (rewardTime > 0) {
                // In listener mode the button stays unclickable, and its text comes only from
                // onTimeTextChanged.
                AdConfigManager.getInstance().addUnlimitedListener(adListener, false)
            } else {
                binding!!.tvRewardAdMainPlay.setText(R.string.resend_cd)
                binding!!.tvRewardAdMainPlay.isClickable = true
            }
        }
    }

    private fun onWatchClaimClick(dialog: UnlimitedRvcAdDialog, v: View?) {
        // Unlike tryClaimReward, this path reports no claim result, keeps the countdown running
        // and passes the reward match filter key as source; an unready ad only shows a toast and
        // leaves the dialog open.
        if (ClickGuard.isDoubleClick()) {
            return
        }
        if (!AdNoticeManager.getInstance().isRewardVideoReady(AdConfigManager.getInstance().getUnlimitedRvcAdId())) {
            ToastUtils2.showCenterToast(R.string.toast_ad_unavaialbale)
            return
        }
        dialog.trackAlertClick("watch_claim")
        ActivityNavigator.openRewardedAds(
            dialog.activity,
            AdConfigManager.getInstance().getUnlimitedRvcAdId(),
            AdConfigManager.getInstance().getRewardMatchFilterKey()
        )
        dialog.dismiss()
    }

    private fun onCancelClick(dialog: UnlimitedRvcAdDialog, v: View) {
        dialog.onMaybeLaterClick()
    }

    private fun onMaybeLaterClick() {
        trackAlertClick("maybe_later")
        logClaimResult(false)
        dismiss()
    }

    private fun trackAlertClick(alertAction: String) {
        // ad_source is showScene, which stays null unless setShowConfig was called.
        EventTracker.of("AD_ALERT_CLICK")
            .put("ad_source", showScene)
            .put("ad_type", "reward_match_filter")
            .put("ad_alert_action", alertAction).trackAll()
    }

    private fun onPlayClick(dialog: UnlimitedRvcAdDialog, v: View) {
        dialog.startRewardClaim()
    }

    fun startRewardClaim() {
        tryClaimReward(false)
    }

    private fun tryClaimReward(auto: Boolean) {
        // Nothing happens without an AdMax config. An unready ad or a disabled unlimited ad drops
        // the button out of countdown mode, and only a ready, enabled ad starts the claim.
        if (ClickGuard.isDoubleClick()) {
            return
        }
        if (AdConfigManager.getInstance().getAdMaxConfig() != null) {
            if (!AdNoticeManager.getInstance()
                    .isRewardVideoReady(AdConfigManager.getInstance().getUnlimitedRvcAdId())
            ) {
                CustomToast.showResourceToast(R.string.toast_ad_unavaialbale)
                // Clearing this before refreshing stops refreshRewardButton from restarting a
                // countdown that would finish and fail again.
                this.timerEnabled = false
                refreshRewardButton()
                return
            }
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            // The timer is stopped before branching, so neither the claim nor the fallback refresh
            // leaves a countdown ticking.
            countDownTimer = null
            if (AdConfigManager.getInstance().isUnlimitedRvcAdEnabled()) {
                // Dismisses before opening the ad, reports success true, and uses a fixed source
                // that differs from the watch-claim button's.
                dismiss()

                trackAlertClick("watch_claim")
                logClaimResult(true)
                ActivityNavigator.openRewardedAds(
                    activity,
                    AdConfigManager.getInstance().getUnlimitedRvcAdId(),
                    "reward_match_filter_match_count"
                )
            } else {
                this.timerEnabled = false
                refreshRewardButton()
            }
        }
    }

    private fun onAdStateChanged(dialog: UnlimitedRvcAdDialog) {
        dialog.refreshRewardButton()
    }

    private fun retryClaim(dialog: UnlimitedRvcAdDialog, auto: Boolean) {
        dialog.tryClaimReward(auto)
    }

    /**
     * Reports only when tracking was set. A cancel reports false; a started claim reports true.
     */
    private fun logClaimResult(success: Boolean) {
        if (!this.trackingEnabled) {
            return
        }
        InterstitialAdHelper.getInstance()
            .callShowAdApi(
                3,
                this.rewardFlag, success
            )
    }
}
