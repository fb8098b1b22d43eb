/*
 * Plays a full-screen rewarded video from the auto-loading ad SDK, keyed by the intent's from
 * placement and by a source extra that picks the scenario and tracking labels. onCreate reads the
 * extras and shows the ad only if it is already loaded. The show listener records analytics,
 * server actions and the last-shown time, and it finishes the activity when playback fails or the
 * ad closes. showTimeMillis and rewardGranted carry playback state into onDestroy, which updates
 * the ad notice manager.
 */
package cool.monkey.android.module.ads

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdRevenueListener
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.lanrario.datawarehouse.util.TimeUtil
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import cool.monkey.android.base.AppManager
import cool.monkey.android.base.BaseInviteCallActivity
import cool.monkey.android.base.LifecycleListener
import cool.monkey.android.data.request.AdActionRequest
import cool.monkey.android.databinding.ActAdsViewBinding
import cool.monkey.android.event.MatchRewardAdCloseEvent
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.helper.DataWarehouseTracker
import cool.monkey.android.util.ActivityNavigator
import cool.monkey.android.util.ApiEndpointClient
import cool.monkey.android.util.SharedPrefs
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import debug.Logger2
import api2.HSeriesApiEndpointClient
import analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus

@NBSInstrumented
class RewardedAdsActivity : BaseInviteCallActivity() {
    private val logger = LoggerFactory.getLogger(RewardedAdsActivity::class.java.getSimpleName())

    private val binding by lazy { ActAdsViewBinding.inflate(this.layoutInflater) }
    /**
     * Params sent with every data warehouse event; holds only the source key, set from the from
     * extra when present.
     */
    private val adParams = HashMap<String, String>()

    private var from: String? = null
    private var source: String? = null
    /**
     * Set before finish so that showRewardAd will not start a show while the activity is closing.
     */
    private var finishRequested: Boolean = false
    /**
     * Stays 0 until playback starts. onDestroy treats a positive value as proof the video began,
     * and close tracking passes it along.
     */
    private var showTimeMillis: Long = 0L
    private var showGdprAuthPending = false
    private var isGdprAuthPause = false
    /**
     * Guards the server click report, not the reward itself; reward delivery is tracked in
     * rewardGranted.
     */
    private var rewarded = false
    private var rewardGranted = false

    protected override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())

        from = getIntent().getStringExtra("from")
        // The extras bundle must be present; a missing bundle throws here.
        source = getIntent().getExtras()!!.getString(KEY_SOURCE)
        if (from != null) adParams.put("source", from!!)

        // Only an ad the SDK already holds for the from placement is shown; no load is started
        // here.
        showAdIfReady()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    private fun finishActivity() {
        finishRequested = true
        finish()
    }

    private fun showAdIfReady() {
        if (from != null && ATRewardVideoAutoAd.isAdReady(
                from
            )
        ) {
            showRewardAd()
        }
    }

    /**
     * Any of the three listed sources makes the source string itself the SDK scenario id.
     */
    private val isMatchRewardSource: Boolean
        get() = (SOURCE_RVC_LIMIT_AD == source) ||
                (SOURCE_REWARD_MATCH == source)|| (SOURCE_NOTIFY_RV_AD == source)

    private val isRvcLimitSource: Boolean
        get() = SOURCE_RVC_LIMIT_AD == source

    private val isNotifyRvSource: Boolean
        get() = SOURCE_NOTIFY_RV_AD == source

    /**
     * Fire-and-forget report to the server with ad type 2 and the given action; the ignoring
     * callback discards the response.
     */
    private fun reportRewardAction(actionType: Int) {
        val request = AdActionRequest()
        request.setActionType(actionType)
        request.setAdType(2)
        HSeriesApiEndpointClient.getApiService().noticeAdMaxReward(request)
            .enqueue(ApiEndpointClient.IgnoreResponseCallback())
    }

    private fun showRewardAd() {
        if (!finishRequested && !ActivityNavigator.isActivityGone(this)) {
            if (from == null || from!!.isEmpty()) {
                finishActivity()
            }

            // Example: source rvc_limit_ad gives scenario rvc_limit_ad, while any other source,
            // including null, falls back to DEFAULT_SCENARIO.
            val scenarioId = if (isMatchRewardSource) source else DEFAULT_SCENARIO
            ATRewardVideoAd.entryAdScenario(from, scenarioId)
            val showConfig = ATShowConfig.Builder()
                .scenarioId(scenarioId)
                .build()

            ATRewardVideoAutoAd.show(this, from, showConfig, object : ATRewardVideoAutoEventListener {
                override fun onReward(adInfo: ATAdInfo?) {
                    // Only this flag marks a delivered reward; onDestroy reads it to decide
                    // whether the unfinished-view dialog is needed.
                    rewardGranted = true
                }

                override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
                    logger.debug("onAdDisplayed p0={}", adInfo)
                    Logger2.error("ADS", "onAdDisplayed p0=" + adInfo)
                    SplashAdManager.getInstance().trackAdShow(
                        adInfo,
                        source,
                        if (isNotifyRvSource) PLACEMENT_RV_AD_NOTICE else PLACEMENT_REWARD
                    )
                    showTimeMillis = TimeUtil.getCurrentTimeMillis()
                    // Play start is what records the request result and entry events; a failed
                    // play records neither.
                    DataWarehouseTracker.getInstance().trackEvent(EVENT_AD_REQUEST_RESULT, adParams)
                    DataWarehouseTracker.getInstance().trackEvent(EVENT_AD_ENTER, adParams)

                    reportRewardAction(AD_ACTION_TYPE_SHOW)
                }

                override fun onRewardedVideoAdPlayFailed(error: AdError, adInfo: ATAdInfo?) {
                    logger.debug("onAdLoadFailed p0={}, p1={}", error, adInfo)
                    Logger2.error("ADS", "onAdLoadFailed p0=" + error + ", p1=" + adInfo)
                    finishActivity()
                    // A failed play still stamps the last reward ad show time per account, in
                    // server seconds, just as a normal close does.
                    SharedPrefs.getInstance().putLongForAccount(
                        "LAST_SHOW_REWARD_AD",
                        AppManager.getInstance().getServerTimeSeconds()
                    )
                    // Failure tracking passes no ad info and always uses the reward placement,
                    // even for the notify source.
                    SplashAdManager.getInstance().trackAdShowFailure(null, source, PLACEMENT_REWARD, error)
                }

                override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
                }

                override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
                    logger.debug("onAdHidden p0={}", adInfo)
                    Logger2.error("ADS", "onAdHidden p0=" + adInfo)

                    finishActivity()

                    if(isRvcLimitSource) {
                        // Only the rvc limit source announces the close over EventBus; the other
                        // match sources post nothing.
                        EventBus.getDefault().post(MatchRewardAdCloseEvent())
                    }

                    // The close goes through the click tracker with ACTION_CLOSE and
                    // showTimeMillis, which is still 0 if playback never started.
                    SplashAdManager.getInstance().trackAdClick(adInfo, source, PLACEMENT_REWARD, ACTION_CLOSE, showTimeMillis)
                    SharedPrefs.getInstance().putLongForAccount(
                        "LAST_SHOW_REWARD_AD",
                        AppManager.getInstance().getServerTimeSeconds()
                    )
                }

                override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
                    logger.debug("onAdClicked p0={}", adInfo)
                    Logger2.error("ADS", "onAdClicked p0=" + adInfo)
                    SplashAdManager.getInstance().trackAdClick(adInfo, source, PLACEMENT_REWARD, ACTION_CLICK, showTimeMillis)
                    DataWarehouseTracker.getInstance().trackEvent(EVENT_AD_CLICK, adParams)

                    // The click is reported to the server only once per activity.
                    if (!rewarded) {
                        reportRewardAction(AD_ACTION_TYPE_CLICK)
                        rewarded = true
                    }
                }
            }, AdRevenueListener())
            // Logged each time a show is attempted, whatever the callbacks later report.
            DataWarehouseTracker.getInstance().trackEvent(EVENT_AD_REQUEST, adParams)
        }
    }

    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    public override fun getLifecycleListener(): LifecycleListener? {
        return null
    }

    protected override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        logger.debug("onResume mShowGdprAuthPending = " + showGdprAuthPending + " ," + "mIsGdprAuthPause = " + isGdprAuthPause)
        // A show is retried on resume only when both flags are set. Both are cleared first, so the
        // retry runs once.
        if (showGdprAuthPending && isGdprAuthPause) {
            showGdprAuthPending = false
            isGdprAuthPause = false
            showRewardAd()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    protected override fun onPause() {
        super.onPause()
        logger.debug("onPause mIsGdprAuthPause = " + isGdprAuthPause)
        // Every pause marks the activity as paused for the check in onResume.
        isGdprAuthPause = true
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Resets the notice clock that AdIntervalTimer compares against, so the next refresh waits
        // a full interval from this exit.
        AdNoticeManager.getInstance().updateLastUpdateTime()
        if(source == SOURCE_NOTIFY_RV_AD) {
            // Clears the pending flag, which otherwise stops AdIntervalTimer from refreshing the
            // notice.
            AdNoticeManager.getInstance().setPendingFlag(false)
            // Example: playback started (showTimeMillis above 0) but onReward never fired, so the
            // dialog is scheduled. If no video ever played, nothing is scheduled.
            if (showTimeMillis > 0 && !rewardGranted) {
                AdNoticeManager.getInstance().scheduleNoFinishDialog()
            }
        }
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    class AdRevenueListener : ATAdRevenueListener {
        override fun onAdRevenuePaid(adInfo: ATAdInfo?) {
            // Each paid revenue event is logged as an ad impression.
            AnalyticsTracker.getInstance().logAdImpression(adInfo)
        }
    }

    companion object {
        private const val DEFAULT_SCENARIO = "rv_freecoins"
        private const val KEY_SOURCE = "source"
        private const val SOURCE_RVC_LIMIT_AD = "rvc_limit_ad"
        private const val SOURCE_REWARD_MATCH = "reward_match_filter_match_count"
        private const val SOURCE_NOTIFY_RV_AD = "notify_rv_ad"
        private const val PLACEMENT_REWARD = "rv"
        private const val PLACEMENT_RV_AD_NOTICE = "rv_ad_notice"
        private const val ACTION_CLOSE = "close"
        private const val ACTION_CLICK = "enter_link"
        private const val EVENT_AD_REQUEST = "AD_REQUEST"
        private const val EVENT_AD_REQUEST_RESULT = "AD_REQUEST_RESULT"
        private const val EVENT_AD_ENTER = "AD_ENTER"
        private const val EVENT_AD_CLICK = "AD_CLICK"
        /**
         * Action codes sent by reportRewardAction: 1 for a show, 2 for the first click.
         */
        private const val AD_ACTION_TYPE_SHOW = 1
        private const val AD_ACTION_TYPE_CLICK = 2
    }
}
