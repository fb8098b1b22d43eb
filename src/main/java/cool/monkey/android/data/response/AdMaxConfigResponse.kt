/*
 * Models the ad configuration the server returns, mapped through Gson field names, and turns it
 * into yes/no decisions and countdowns for splash, banner, interstitial and rewarded-video
 * placements. Each nested bean holds one placement's switch, ad unit id and timing values. Most
 * beans answer two questions: whether the group is on (switch plus non-empty id), and whether the
 * user is past a registration protection window. The outer class wraps those checks in null guards
 * and adds timing across placements, combining the top-level risk end time and show interval with
 * last-show timestamps stored in SharedPrefs. One check also writes state: the match banner check
 * resets a per-user request counter that updateMatchRequestCount increments, so callers pair the
 * two around each match request.
 */
package cool.monkey.android.data.response

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.lanrario.datawarehouse.util.TimeUtil
import cool.monkey.android.base.AppManager
import cool.monkey.android.helper.CurrentUserManager
import cool.monkey.android.util.SharedPrefs
import reward.RewardTimeCalculator
import kotlin.math.max

/**
 * Every placement section is nullable, and the outer wrappers return false, zero or an empty
 * string when a section is absent. rewardProtectTime is an end time compared against
 * TimeUtil.getCurrentTimeSeconds. rewardShowInterval is added to the last stored reward show time.
 */
data class AdMaxConfigResponse(
    @SerializedName("user_type")
    val userType: String,

    @SerializedName("splash_ad")
    val splashAd: SplashAdBean?,

    @SerializedName("match_banner_ad")
    val matchBannerAd: MatchBannerAdBean?,

    @SerializedName("list_banner_ad")
    val listBannerAd: ListBannerAdBean?,

    @SerializedName("reward_video_ad")
    var rewardVideoAd: RewardVideoAd?,

    @SerializedName("user_settings")
    val userSetting: UserAdSetting?,

    @SerializedName("unlimited_match_rv_ad")
    var unlimitedMatchRvcAd: UnlimitedMatchRvcAd? = null,

    @SerializedName("freecoins_rv_ad")
    var freeCoinsRewardAd: FreeCoinsRewardAd? = null,

    @SerializedName("risk_end_at")
    var rewardProtectTime: Long = 0L,

    @SerializedName("reward_interval_second")
    var rewardShowInterval: Long = 0L,

    @SerializedName("interstitial_ad")
    var interstitialAD: InterstitialAd? = null,

    @SerializedName("scene_config")
    var adSceneConfig: AdSceneConfig? = null,

    @SerializedName("notify_rv_ad")
    var notifyRvAd: NotifyRvAd? = null
) {


    /**
     * Notification rewarded-video settings. Unlike the other beans, its protection check reads
     * CurrentUserManager.createTime and local time from TimeUtil, not the current user's
     * createAtSecond and server time.
     */
    class NotifyRvAd {
        @SerializedName("ad_open")
        var adOpen: Boolean = false

        @SerializedName("show_interval_duration")
        var showIntervalDuration: Int = 0

        /**
         * Added to the creation time in both isNotProtectPeriod and getProtectionPeriod, so it is
         * a window measured from account creation.
         */
        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0

        @SerializedName("rv_ad_id")
        var rvAdId: String = ""

        @SerializedName("complete_reward_score")
        var completeRewardScore: Int = 0

        @SerializedName("remaining_reward_times")
        var remainingRewardTime: Int = 0

        /**
         * The group check needs only the switch and a non-empty id and ignores the protection
         * window, so a user can be in the group while the entrance is still hidden.
         */
        fun enableNotifyRewardGroup(): Boolean {
            return adOpen && !TextUtils.isEmpty(rvAdId)
        }

        fun enableNotifyRvcAdEntrance(): Boolean {
            return enableNotifyRewardGroup() && isNotProtectPeriod()
        }

        /**
         * Returns false when createTime is 0 or less, so there is no entrance without a known
         * creation time. Example: created at 1000 with a window of 600, this turns true only once
         * now exceeds 1600; at exactly 1600 it is still false.
         */
        private fun isNotProtectPeriod(): Boolean {
            val createTime = CurrentUserManager.getInstance().createTime
            return createTime > 0 && createTime + registerAfterIntervalTime < TimeUtil.getCurrentTimeSeconds()
        }

        /**
         * Returns the raw sum even when createTime is 0, in which case the result is just the
         * window length; getNoticeRewardPlayTime feeds this into its max.
         */
        fun getProtectionPeriod(): Long {
            return registerAfterIntervalTime + CurrentUserManager.getInstance().createTime
        }

    }

    class InterstitialAd {
        @SerializedName("ad_open")
        var adOpen: Boolean = false

        /**
         * interstitialADBreadTime substitutes 3 only when this whole section is missing, not when
         * this field is 0.
         */
        @SerializedName("ad_break_countdown")
        var adBreakCountDown: Int = 0

        @SerializedName("interstitial_ad_id")
        var interstitialAdId: String = ""

        fun enableInterstitialAD(): Boolean {
            return adOpen && !TextUtils.isEmpty(interstitialAdId)
        }
    }

    class FreeCoinsRewardAd {
        @SerializedName("ad_open")
        var adOpen = false

        @SerializedName("rv_ad_id")
        var adId = ""

        @SerializedName("complete_required_times")
        var completeTotalCount = 0

        @SerializedName("complete_current_times")
        var completeCurrentCount = 0

        @SerializedName("complete_reward_score")
        var completeScore = 0

        @SerializedName("register_time")
        var registerAfterIntervalTime = 0

        @SerializedName("reward_cooldown_end_at")
        var rewardEndAt: Long = 0L

        /**
         * Unlike isNotProtectPeriod, this does not reject a missing user: with no user it returns
         * just registerAfterIntervalTime.
         */
        val protectionPeriod: Long
            get() {
                val currentUser = CurrentUserManager.getInstance().currentUser
                val createAt = currentUser?.createAtSecond ?: 0L
                return createAt + registerAfterIntervalTime
            }

        /**
         * Uses server time from AppManager. Example: createAtSecond 5000 and window 3600 give true
         * once server time passes 8600; a missing user gives false.
         */
        private fun isNotProtectPeriod(): Boolean {
            val currentUser = CurrentUserManager.getInstance().currentUser
            val createAt = currentUser?.createAtSecond ?: 0L
            return createAt > 0 && createAt + registerAfterIntervalTime < AppManager.getInstance()
                .getServerTimeSeconds()
        }

        fun enableFreeCoinsRewardAd(): Boolean {
            return enableFreeCoinsRewardGroup() && isNotProtectPeriod()
        }

        fun enableFreeCoinsRewardGroup(): Boolean {
            return adOpen && !TextUtils.isEmpty(adId)
        }


        /**
         * No clamping: if the current count exceeds the required count the result is negative, and
         * freeCoinsRemainCount passes it through unchanged.
         */
        fun getFreeCoinsRemainCount(): Int {
            return completeTotalCount - completeCurrentCount
        }

        /**
         * Exact equality, so a current count above the total reads as not complete.
         */
        val isCompleteCount: Boolean
            get() = completeCurrentCount == completeTotalCount


        /**
         * True only while a positive cooldown end lies strictly ahead of server time; 0 means no
         * cooldown.
         */
        fun validRewardEndAt(): Boolean {
            return rewardEndAt > 0 && rewardEndAt > AppManager.getInstance().getServerTimeSeconds()
        }
    }

    /**
     * Unlimited-match rewarded-video settings. Its protection logic mirrors FreeCoinsRewardAd, and
     * rewardCoolDownEndAt feeds unlimitRewardPlayTime.
     */
    class UnlimitedMatchRvcAd {
        @SerializedName("ad_open")
        var adOpen = false

        @SerializedName("rv_ad_id")
        var rvcAdId = ""

        @SerializedName("complete_reward_duration")
        var completeRewardDuration = 0

        @SerializedName("register_time")
        var registerAfterIntervalTime = 0

        @SerializedName("reward_cooldown_end_at")
        var rewardCoolDownEndAt: Long = 0L

        fun getProtectionPeriod(): Long {
            val currentUser = CurrentUserManager.getInstance().currentUser
            val createAt = currentUser?.createAtSecond ?: 0L
            return createAt + registerAfterIntervalTime
        }

        private fun isNotProtectPeriod(): Boolean {
            val currentUser = CurrentUserManager.getInstance().currentUser
            val createAt = currentUser?.createAtSecond ?: 0L
            return createAt > 0 && createAt + registerAfterIntervalTime < AppManager.getInstance()
                .getServerTimeSeconds()
        }

        fun enableUnlimitedMatchRvcGroup(): Boolean {
            return adOpen && !TextUtils.isEmpty(rvcAdId)
        }

        /**
         * Needs both the group and the end of the registration window; enableUnlimitedRvcAd also
         * requires the remaining play time to be zero or less.
         */
        fun enableUnlimitedRvcAdEntrance(): Boolean {
            return enableUnlimitedMatchRvcGroup() && isNotProtectPeriod()
        }
    }

    /**
     * The Kotlin default for isTestDevice is true, unlike the other two flags, which default to
     * false.
     */
    data class UserAdSetting(
        @SerializedName("show_ad_settings")
        var showAdSetting: Boolean = false,

        @SerializedName("ad_agreement_consent")
        var enableAdSetting: Boolean = false,

        @SerializedName("is_test_device")
        var isTestDevice: Boolean = true
    )

    data class ListBannerAdBean(
        @SerializedName("ad_open")
        var adOpen: Boolean = false,

        @SerializedName("msg_list_ad_id")
        var msgListAdId: String = "",

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0
    ) {
        /**
         * Disabled during the protection window, which by isProtectPeriod also covers a user
         * without a creation time.
         */
        fun enableMessageListAd(): Boolean {
            return adOpen && !TextUtils.isEmpty(msgListAdId) && !isProtectPeriod();
        }

        /**
         * Opposite sense to the free coins and notice checks: it returns true (protected) when
         * createAtSecond is 0, and the boundary second itself counts as protected.
         */
        fun isProtectPeriod(): Boolean {
            val currentUser = CurrentUserManager.getInstance().currentUser
            val createAt = currentUser?.createAtSecond ?: 0L
            return createAt == 0L || createAt + registerAfterIntervalTime >= AppManager.getInstance()
                .getServerTimeSeconds()
        }
    }

    /**
     * experimentGroup picks the banner size: 1 with a small id, or 2 with a big id. Any other
     * value leaves both group flags false and the banner off.
     */
    data class MatchBannerAdBean(
        @SerializedName("ad_open")
        var adOpen: Boolean = false,

        @SerializedName("match_times_interval")
        var matchTimesInterval: Int = 0,

        @SerializedName("ad_show_duration")
        var adShowDuration: Int = 0,

        @SerializedName("experiment_group")
        var experimentGroup: Int = 0,

        @SerializedName("small_ad_id")
        var smallAdId: String = "",

        @SerializedName("big_ad_id")
        var bigAdId: String = "",

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0
    ) {
        /**
         * Reads the per-user counter that updateMatchRequestCount increments and decides on the
         * value read, before any reset. Example with an interval of 3: count 0 shows, counts 1 and
         * 2 hide, and count 3 shows and is reset to 0, so every third request qualifies.
         */
        fun enableMatchBannerAd(): Boolean {
            val matchRequestCount =
                SharedPrefs.getInstance()
                    .getInt("MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserManager.getInstance().userId)
            // Reset the per-user request counter once it hits a multiple of the interval
            if (matchTimesInterval > 0 && matchRequestCount % matchTimesInterval == 0) {
                SharedPrefs.getInstance()
                    .putInt(
                        "MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserManager.getInstance().userId,
                        0
                    )
            }
            // A matchTimesInterval of 0 turns throttling off, and short-circuiting keeps the
            // modulo from running with a zero divisor.
            return adOpen && (isSmallGroup || isBigGroup) && (matchTimesInterval == 0 || (matchRequestCount % matchTimesInterval == 0))
                    && !isProtectPeriod()
        }

        val isSmallGroup: Boolean
            get() = experimentGroup == 1 && !TextUtils.isEmpty(smallAdId)

        val isBigGroup: Boolean
            get() = experimentGroup == 2 && !TextUtils.isEmpty(bigAdId)

        /**
         * Big is checked first, and the no-banner label is returned when neither group qualifies.
         */
        fun getMatchBannerGroup(): String {
            if (isBigGroup) return "group_match_banner_300*250"
            if (isSmallGroup) return "group_match_banner_320*50"
            return "group_match_no_banner"
        }

        /**
         * The key is built from userId, so counts do not carry across accounts. This must run on
         * each match request for the interval throttle in enableMatchBannerAd to advance.
         */
        fun updateMatchRequestCount() {
            val preCount =
                SharedPrefs.getInstance()
                    .getInt("MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserManager.getInstance().userId)
            val currentCount = preCount + 1
            SharedPrefs.getInstance()
                .putInt(
                    "MATCH_BANNER_AD_REQUEST_COUNT_" + CurrentUserManager.getInstance().userId,
                    currentCount
                )
        }

        fun isProtectPeriod(): Boolean {
            val currentUser = CurrentUserManager.getInstance().currentUser
            val createAt = currentUser?.createAtSecond ?: 0L
            return createAt == 0L || createAt + registerAfterIntervalTime >= AppManager.getInstance()
                .getServerTimeSeconds()
        }
    }

    /**
     * enableRvcLimitAd needs rewardTimesCurrent below rewardTimesMax, so a max of 0 disables it;
     * the group check ignores the counts.
     */
    data class RewardVideoAd(
        @SerializedName("rvc_limit_ad_open")
        var limitAdOpen: Boolean = false,

        @SerializedName("reward_times_max")
        var rewardTimesMax: Int = 0,

        @SerializedName("reward_times_current")
        var rewardTimesCurrent: Int = 0,

        @SerializedName("rvc_limit_ad_id")
        var rvcLimitAdId: String = ""
    ) {
        fun enableRvcLimitAd(): Boolean {
            return enableRvcLimitGroup() && rewardTimesCurrent < rewardTimesMax
        }

        fun enableRvcLimitGroup(): Boolean {
            return limitAdOpen && !TextUtils.isEmpty(rvcLimitAdId)
        }
    }

    data class SplashAdBean(
        @SerializedName("cold_start_open")
        var enableColdStart: Boolean = false,

        @SerializedName("warm_start_open")
        var enableWarmStart: Boolean = false,

        @SerializedName("cold_start_load_duration")
        var coldLoadDuration: Int = 0,

        @SerializedName("warm_start_load_duration")
        var warmLoadDuration: Int = 0,

        @SerializedName("warm_start_interval_duration")
        var warmStartIntervalMinutes: Int = 0,

        @SerializedName("cold_start_interval_duration")
        var coldStartIntervalMinutes: Int = 0,

        @SerializedName("splash_ad_id")
        var splashAdId: String = "",

        @SerializedName("splash_ad_enable")
        var splashAdEnableCode: Int = 0,

        @SerializedName("register_time")
        var registerAfterIntervalTime: Int = 0,
    ) {
        /**
         * Needs only one of the two start modes plus an id. Interval and protection checks live in
         * enableWarmStartAd, enableColdStartAd and isProtectPeriod.
         */
        fun enableSplashAd(): Boolean {
            return (enableColdStart || enableWarmStart) && !TextUtils.isEmpty(splashAdId)
        }

        /**
         * Works in milliseconds: the minutes are converted to ms and compared with the time
         * elapsed since the stored per-user LAST_WARM_AD_TIME_ value. Example: an interval of 30
         * gives 1,800,000 ms, so a last show 1,000,000 ms ago blocks the ad.
         */
        fun enableWarmStartAd(): Boolean {
            val lastWarmAdTime =
                SharedPrefs.getInstance()
                    .getLong("LAST_WARM_AD_TIME_" + CurrentUserManager.getInstance().userId)
            val isShowAdByInterval =
                (TimeUtil.getCurrentTimeMillis() - lastWarmAdTime) > warmStartIntervalMinutes * 60 * 1000
            return enableWarmStart && !TextUtils.isEmpty(splashAdId) && isShowAdByInterval;
        }

        fun isProtectPeriod(): Boolean {
            val currentUser = CurrentUserManager.getInstance().currentUser
            val createAt = currentUser?.createAtSecond ?: 0L
            return createAt == 0L || createAt + registerAfterIntervalTime >= AppManager.getInstance()
                .getServerTimeSeconds()
        }

        /**
         * Reads the same LAST_WARM_AD_TIME_ key as the warm check, with coldStartIntervalMinutes
         * instead, so both start types measure from one stored timestamp.
         */
        fun enableColdStartAd(): Boolean {
            val lastWarmAdTime =
                SharedPrefs.getInstance()
                    .getLong("LAST_WARM_AD_TIME_" + CurrentUserManager.getInstance().userId)
            val isShowAdByInterval =
                (TimeUtil.getCurrentTimeMillis() - lastWarmAdTime) > coldStartIntervalMinutes * 60 * 1000
            return enableColdStart && !TextUtils.isEmpty(splashAdId) && isShowAdByInterval;
        }

        /**
         * Matches splashAdEnableCode 2 exactly; enableSplashStartShow matches 1, and any other
         * code makes both false.
         */
        fun disableSplashStartWithNoAd(): Boolean {
            return 2 == splashAdEnableCode
        }

        fun enableSplashStartShow(): Boolean {
            return 1 == splashAdEnableCode
        }

        /**
         * Only the switch and the id are checked here, with no interval check, unlike
         * enableColdStartAd.
         */
        fun enableColdStartOpen(): Boolean {
            return enableColdStart && !TextUtils.isEmpty(splashAdId);
        }

        fun enableWarmStartOpen(): Boolean {
            return enableWarmStart && !TextUtils.isEmpty(splashAdId);
        }
    }

    /**
     * Always returns true, so each wrapper's result depends only on its null check and the bean's
     * own method.
     */
    private fun isMaxPlatform(): Boolean {
        return true;
    }

    fun enableSplashAd(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.enableSplashAd()
    }

    fun enableWarmStartAd(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.enableWarmStartAd()
    }

    fun enableColdStartAd(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.enableColdStartAd()
    }

    fun disableSplashStartWithNoAd(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.disableSplashStartWithNoAd()
    }

    /**
     * False when the splash section is missing, whereas the bean itself reports protected when the
     * user has no creation time.
     */
    val isSplashAdProtectPeriod: Boolean
        get() = splashAd?.isProtectPeriod() ?: false

    fun enableMatchBannerAd(): Boolean {
        return isMaxPlatform() && matchBannerAd != null && matchBannerAd.enableMatchBannerAd()
    }

    /**
     * Returns an empty string when the section is missing, which differs from the bean's no-banner
     * label.
     */
    val matchBannerGroup: String
        get() = matchBannerAd?.getMatchBannerGroup() ?: ""

    fun enableMessageListAd(): Boolean {
        return listBannerAd?.enableMessageListAd() ?: false
    }

    fun enableColdStartOpen(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.enableColdStartOpen()
    }

    fun enableWarmStartOpen(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.enableWarmStartOpen()
    }

    fun enableSplashStartShow(): Boolean {
        return isMaxPlatform() && splashAd != null && splashAd.enableSplashStartShow()
    }

    /**
     * Combines the count limit with the shared reward timing in enableProtectAndShowInterval.
     */
    fun enableRvcLimitAd(): Boolean {
        return rewardVideoAd != null && rewardVideoAd!!.enableRvcLimitAd() && enableProtectAndShowInterval()
    }

    fun enableUnlimitedRvcAdEntrance(): Boolean {
        return isMaxPlatform() && unlimitedMatchRvcAd != null && unlimitedMatchRvcAd!!.enableUnlimitedRvcAdEntrance()
    }

    /**
     * An unlimitRewardPlayTime of zero or less means the wait is over.
     */
    fun enableUnlimitedRvcAd(): Boolean {
        return enableUnlimitedRvcAdEntrance() && unlimitRewardPlayTime <= 0
    }

    fun enableNoticeRvAdEntrance(): Boolean {
        return isMaxPlatform() && notifyRvAd != null && notifyRvAd!!.enableNotifyRvcAdEntrance();
    }

    fun enableNoticeRvAdGroup(): Boolean {
        return isMaxPlatform() && notifyRvAd != null && notifyRvAd!!.enableNotifyRewardGroup();
    }

    /**
     * Uses getNoticeRewardPlayTime, which counts from the shared reward show key and the notice
     * protection period; enableNoticeAd counts from LAST_SHOW_NOTICE_AD instead.
     */
    fun enableNoticeRewardAd(): Boolean {
        return enableNoticeRvAdEntrance() && getNoticeRewardPlayTime() <= 0
    }

    fun enableUnlimitedRvcAdGroup(): Boolean {
        return isMaxPlatform() && unlimitedMatchRvcAd != null && unlimitedMatchRvcAd!!.enableUnlimitedMatchRvcGroup()
    }

    fun enableFreeCoinsRewardAd(): Boolean {
        return isMaxPlatform() && freeCoinsRewardAd != null && freeCoinsRewardAd!!.enableFreeCoinsRewardAd()
    }

    fun enableFreeCoinsRewardGroup(): Boolean {
        return freeCoinsRewardAd != null && freeCoinsRewardAd!!.enableFreeCoinsRewardGroup()
    }

    fun enableInterstitialAD(): Boolean {
        return isMaxPlatform() && interstitialAD != null && interstitialAD!!.enableInterstitialAD()
    }

    /**
     * Group check plus enableProtectAndShowNotice. Unlike enableNoticeRewardAd, it does not apply
     * the registration window.
     */
    fun enableNoticeAd(): Boolean {
        return notifyRvAd != null && notifyRvAd!!.enableNotifyRewardGroup() && enableProtectAndShowNotice();
    }

    val freeCoinsRewardScore: Int
        get() = if (freeCoinsRewardAd != null) freeCoinsRewardAd!!.completeScore else 0
    val freeCoinsRemainCount: Int
        get() = if (freeCoinsRewardAd != null) freeCoinsRewardAd!!.getFreeCoinsRemainCount() else 0
    val rvcLimitAdId: String
        get() = if (rewardVideoAd != null && !TextUtils.isEmpty(rewardVideoAd!!.rvcLimitAdId)) rewardVideoAd!!.rvcLimitAdId else ""
    val freeCoinsRewardAdId: String
        get() = if (freeCoinsRewardAd != null && !TextUtils.isEmpty(freeCoinsRewardAd!!.adId)) freeCoinsRewardAd!!.adId else ""
    val unlimitedRvcAdId: String
        get() = if (unlimitedMatchRvcAd != null && !TextUtils.isEmpty(unlimitedMatchRvcAd!!.rvcAdId)) unlimitedMatchRvcAd!!.rvcAdId else ""
    val noticeAdId: String
        get() = if (notifyRvAd != null && !TextUtils.isEmpty(notifyRvAd!!.rvAdId)) notifyRvAd!!.rvAdId else ""
    val noticeShowIntervalDuration: Int
        get() = if (notifyRvAd != null) notifyRvAd!!.showIntervalDuration else 0
    public val noticeProtectionPeriod: Long
        get() = if (notifyRvAd != null) notifyRvAd!!.getProtectionPeriod() else 0;
    /**
     * Priority is the free coins id, then the limited id, then the unlimited id, which may itself
     * be empty. Example: an empty free coins id and a set limited id return the limited id.
     */
    public val rewardTypeAdId: String
        get() {
            if (!TextUtils.isEmpty(freeCoinsRewardAdId)) {
                return freeCoinsRewardAdId
            } else if (!TextUtils.isEmpty(rvcLimitAdId)) {
                return rvcLimitAdId
            } else {
                return unlimitedRvcAdId
            }
        }

    /**
     * Ready only when now is past both rewardProtectTime and the last show plus
     * rewardShowInterval. Example: risk end 500, last show 1000 and interval 60 give 1060, so this
     * is true from 1061.
     */
    private fun enableProtectAndShowInterval(): Boolean {
        val lastShowRewardAdTime =
            SharedPrefs.getInstance()
                .getLongForAccount("LAST_SHOW_REWARD_AD")
        val maxTime = rewardProtectTime.coerceAtLeast(rewardShowInterval + lastShowRewardAdTime)
        val curTime = TimeUtil.getCurrentTimeSeconds()
        return curTime > maxTime;
    }

    /**
     * Same rule as enableProtectAndShowInterval, but with the notice interval and the
     * LAST_SHOW_NOTICE_AD key; with no notice section the interval is 0.
     */
    private fun enableProtectAndShowNotice(): Boolean {
        val showInterval = if (notifyRvAd != null) notifyRvAd!!.showIntervalDuration else 0
        val lastShowTime =
            SharedPrefs.getInstance()
                .getLongForAccount("LAST_SHOW_NOTICE_AD")
        val maxTime = rewardProtectTime.coerceAtLeast(showInterval + lastShowTime)
        val curTime = TimeUtil.getCurrentTimeSeconds()
        return curTime > maxTime;
    }

    /**
     * Seconds left before the notice reward can play; enableNoticeRewardAd treats zero or less as
     * ready.
     */
    fun getNoticeRewardPlayTime(): Long {
        val showInterval = if (notifyRvAd != null) notifyRvAd!!.showIntervalDuration else 0
        val lastPlayTime =
            SharedPrefs.getInstance().getLongForAccount("LAST_SHOW_REWARD_AD")
        // Every term here is in seconds. The last play time comes from the
        // shared LAST_SHOW_REWARD_AD key, not the notice key. Example: risk end 1000, notice
        // protection 900, last play 950 plus interval 100 gives 1050; at now 1000 the result is
        // 50.
        val nextPlayTime = showInterval + lastPlayTime
        return max(
            rewardProtectTime,
            max(noticeProtectionPeriod, nextPlayTime)
        ) - TimeUtil.getCurrentTimeSeconds()
    }

    val unlimitProtectionPeriod: Long
        get() = if (unlimitedMatchRvcAd != null) unlimitedMatchRvcAd!!.getProtectionPeriod() else 0
    val unlimitedRvcReward: Int
        get() = if (unlimitedMatchRvcAd != null) unlimitedMatchRvcAd!!.completeRewardDuration else 0
    /**
     * Seconds left, found by taking the end time RewardTimeCalculator derives from the cooldown
     * end, risk end, free coins protection period and next allowed show, then subtracting now.
     * Zero or less means no wait.
     */
    val freeCoinsRewardPlayTime: Long
        get() {
            val rewardEndAt = if (freeCoinsRewardAd != null) freeCoinsRewardAd!!.rewardEndAt else 0L
            val lastPlayTime =
                SharedPrefs.getInstance()
                    .getLongForAccount("LAST_SHOW_REWARD_AD")
            return RewardTimeCalculator.calculateEndTime(
                rewardEndAt,
                rewardProtectTime,
                freeCoinsProtectionPeriod,
                lastPlayTime + rewardShowInterval
            ) - TimeUtil.getCurrentTimeSeconds()
        }
    /**
     * Same shape as freeCoinsRewardPlayTime, using the unlimited cooldown and protection period;
     * enableUnlimitedRvcAd checks that it is zero or less.
     */
    val unlimitRewardPlayTime: Long
        get() {
            val unlimitRewardEndAt =
                if (unlimitedMatchRvcAd != null) unlimitedMatchRvcAd!!.rewardCoolDownEndAt else 0L
            val lastPlayTime =
                SharedPrefs.getInstance()
                    .getLongForAccount("LAST_SHOW_REWARD_AD")
            return RewardTimeCalculator.calculateEndTime(
                unlimitRewardEndAt,
                rewardProtectTime, unlimitProtectionPeriod,
                lastPlayTime + rewardShowInterval
            ) - TimeUtil.getCurrentTimeSeconds()
        }
    val freeCoinsProtectionPeriod: Long
        get() = if (freeCoinsRewardAd != null) freeCoinsRewardAd!!.protectionPeriod else 0
    /**
     * Does nothing when the match banner section is missing, so the counter advances only while
     * that section exists.
     */
    fun updateMatchRequestCount() {
        matchBannerAd?.updateMatchRequestCount();
    }

    /**
     * Falls back to 3 only when the interstitial section is missing; a present section passes its
     * value through, including 0.
     */
    val interstitialADBreadTime: Int
        get() = if (interstitialAD != null) interstitialAD!!.adBreakCountDown else 3

    /**
     * Returns 0 when scene_config is missing, as matchQueryInterval does too.
     */
    val generalQueryInterval: Int
        get() {
            return if (adSceneConfig != null) adSceneConfig!!.generalQueryInterVal else 0;
        }

    val matchQueryInterval: Int
        get() {
            return if (adSceneConfig != null) adSceneConfig!!.matchQueryInterVal else 0;
        }

    class AdSceneConfig {
        @SerializedName("general_query_interval")
        var generalQueryInterVal = 0

        @SerializedName("match_query_interval")
        var matchQueryInterVal = 0

        @SerializedName("rv_autoplay_countdown")
        var rvAutoplayCountDown = 0
    }
}
