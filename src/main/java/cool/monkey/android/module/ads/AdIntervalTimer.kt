/*
 * Runs a repeating timer whose ticks move to the UI thread and refresh the ad notice once enough
 * time has passed since its last update; startTimer and stopTimer share the one timer field.
 */
package cool.monkey.android.module.ads

import com.lanrario.datawarehouse.util.TimeUtil
import cool.monkey.android.helper.AdNoticeManager
import cool.monkey.android.util.ThreadUtils
import java.util.Timer
import java.util.TimerTask

object AdIntervalTimer {
    private var timer: Timer? = null
    
    fun startTimer() {
        if(timer == null && AdConfigManager.getInstance().isNoticeRvAdGroupEnabled()) {
            // Config seconds become milliseconds, used as both the first delay and the period: 30
            // gives 30000 ms. A missing config yields 0, so no timer starts.
            val interval = AdConfigManager.getInstance().getNotifyRvAd()?.showIntervalDuration?.times(1000L) ?: 0L
            if (interval <= 0L) return
            timer = Timer()
            timer?.schedule(
                AdIntervalTimerTask(), 
                interval, 
                interval
            )
        }
    }
    
    private fun showIfIntervalElapsed() {
        val currentTime = TimeUtil.getCurrentTimeMillis()
        // Elapsed time since the notice manager's last update, which RewardedAdsActivity resets in
        // onDestroy.
        val timeDiff = currentTime - AdNoticeManager.getInstance().getLastUpdateTime()
        val noticeInterval = AdConfigManager.getInstance().getNoticeShowIntervalDuration() * 1000
        
        if (timeDiff >= noticeInterval && !AdNoticeManager.getInstance().isPendingFlag() && AdConfigManager.getInstance().isNoticeRewardAdEnabled()) {
            AdNoticeManager.getInstance().refreshNotification()
        }
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
    }
    
    private class AdIntervalTimerTask : TimerTask() {
        override fun run() {
            ThreadUtils.runOnUiThread( Runnable {
                this@AdIntervalTimer.showIfIntervalElapsed()
            })
        }
    }
}
