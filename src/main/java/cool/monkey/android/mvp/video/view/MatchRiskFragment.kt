/*
 * Shows a match-risk dialog whose content depends on the level in a MatchRiskInfo, and reports the
 * user's choice through a MatchRiskListener. updateRiskInfo may run before or after the view
 * exists: it stores the info and draws it only once a binding is set, and onViewCreated draws
 * whatever was stored. Level 2 shows the medium card with a label. Level 3 shows the high card and
 * starts a 5-second countdown; if that runs out on a high-level info, the dialog reports a ban or
 * a warning and closes. onRiskDismissed is called from both onDismiss and onDestroy, so a listener
 * can receive it twice.
 */
package cool.monkey.android.mvp.video.view

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cool.monkey.android.R
import cool.monkey.android.base.BaseFragmentDialog
import cool.monkey.android.data.response.MatchRiskInfo
import cool.monkey.android.databinding.FragmentMatchRiskBinding
import cool.monkey.android.util.ClickGuard
import cool.monkey.android.util.ResourceUtils
import cool.monkey.android.util.setVisible

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import kotlin.math.ceil

class MatchRiskFragment : BaseFragmentDialog() {
    /**
     * Null until onCreateView; showRiskInfo and updateRiskInfo check it so they skip drawing
     * before the view exists.
     */
    private var binding: FragmentMatchRiskBinding? = null
    private val logger = LoggerFactory.getLogger(MatchRiskFragment::class.java)

    /**
     * Latest info kept. A lower level cannot replace a higher one unless updateRiskInfo is called
     * with reveal set.
     */
    private var riskInfo: MatchRiskInfo? = null
    private var countDownTimer: CountDownTimer? = null
    private var listener: MatchRiskListener? = null

    // Same layout id as the blur dialog; the view itself is inflated in onCreateView
    override fun getLayoutId() = R.layout.fragment_match_risk

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMatchRiskBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from calling expireRisk after the fragment is destroyed.
        countDownTimer?.cancel()
        listener?.onRiskDismissed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        logger.debug("onDismiss")
        riskInfo = null
        countDownTimer?.cancel()
        listener?.onRiskDismissed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().textFourth.setOnClickListener {
            acceptRisk()
        }
        requireBinding().textFirst.setOnClickListener {
            onRiskExpired()
        }
        // Back does not close this dialog, so the user must accept or leave.
        setDismissOnBack(false)
        // A default-level info stored before the view existed closes the dialog at once.
        if (riskInfo != null && riskInfo!!.isDefaultLevel) {
            dismissInternal()
        }
        showRiskInfo(riskInfo)
        setTrackingEnabled(false)
    }

    /**
     * Example: with stored level 3, an incoming level 2 and reveal false is ignored. With reveal
     * true the stored info is cleared first, so level 2 replaces it. An equal level always
     * replaces the stored one.
     */
    fun updateRiskInfo(
        matchRiskInfo: MatchRiskInfo,
        reveal: Boolean,
    ) {
        if (reveal) {
            this.riskInfo = null
        }
        if (this.riskInfo != null && this.riskInfo!!.riskLevel > matchRiskInfo.riskLevel) {
            return
        }
        this.riskInfo = matchRiskInfo
        logger.debug("matchRiskInfoChange:" + matchRiskInfo.isDefaultLevel)
        if (matchRiskInfo.isDefaultLevel) {
            dismissInternal()
        } else if (binding != null) {
            showRiskInfo(matchRiskInfo)
        }
    }

    fun showRiskInfo(matchRiskInfo: MatchRiskInfo?) {
        if (binding == null) return
        // Both cards are hidden and any running timer is cancelled first, so switching levels
        // never leaves two cards or two timers. A null info or any other level leaves both cards
        // hidden.
        binding!!.cvHigh.setVisible(false)
        binding!!.cvMedium.setVisible(false)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        logger.debug("matchRiskInfoChange:$matchRiskInfo")
        if (matchRiskInfo != null && matchRiskInfo.riskLevel == 2) {
            val riskLabel = matchRiskInfo.riskLabel
            val place = ResourceUtils.getStringById(R.string.video_match_risk_select_view)
            binding!!.textThird.text = place + riskLabel
            binding!!.cvMedium.setVisible(true)
        } else if (matchRiskInfo != null && matchRiskInfo.riskLevel == 3) {
            if (matchRiskInfo.isBan) {
                binding!!.textSecond.text = ResourceUtils.getStringById(R.string.video_match_risk_third_ban)
            } else {
                binding!!.textSecond.text = ResourceUtils.getStringById(R.string.video_match_risk_third)
            }
            binding!!.cvHigh.setVisible(true)
            // The timer keeps the info passed in here, so a later update only affects it by going
            // through this method again, which cancels and recreates it.
            countDownTimer = RiskCountdownTimer(matchRiskInfo, this)
            countDownTimer!!.start()
        }
    }

    fun acceptRisk() {
        // ClickGuard drops rapid repeated taps.
        if (ClickGuard.isDoubleClick()) return
        // With no listener set, the tap does nothing and the dialog stays open.
        if (listener != null) {
            listener!!.onRiskAccepted()
            dismissInternal()
        }
    }

    fun onRiskExpired() {
        if (ClickGuard.isDoubleClick()) return
        expireRisk()
    }

    private fun expireRisk() {
        if (listener != null) {
            // The outcome comes from the stored riskInfo; a null riskInfo reports a warning.
            if (riskInfo != null && riskInfo!!.isBan) {
                listener!!.onBanned()
            } else {
                listener!!.onWarned()
            }
            countDownTimer?.cancel()
            dismissInternal()
        }
    }

    fun setListener(listener: MatchRiskListener) {
        this.listener = listener
    }

    /**
     * Runs for 5000 ms and ticks about every 1000 ms.
     */
    private class RiskCountdownTimer(private val info: MatchRiskInfo?, private val fragment: MatchRiskFragment) :
        CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // A non-null info that is not high-level skips the label update. A null info still
            // updates the label, but onFinish needs a non-null high-level info.
            if (info != null && !info.isHighLevel) {
                return
            }
            // Rounding up keeps the label from reaching 0 early; for example, 4200 ms left becomes
            // 4.2 and shows "(5s)".
            val seconds = ceil(millisUntilFinished / 1000.0).toLong()
            val leaveTip = ResourceUtils.getStringById(R.string.leave) + "(" + seconds + "s)"
            fragment.requireBinding().textFirst.text = leaveTip
        }

        override fun onFinish() {
            if (info != null && info.isHighLevel) {
                fragment.expireRisk()
            }
        }
    }

    /**
     * Throws if called before onCreateView or after the binding is gone.
     */
    private fun requireBinding(): FragmentMatchRiskBinding {
        return binding!!
    }
}
