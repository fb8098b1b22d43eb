/*
 * Manages the AnyThink SDK's splash ad, rewarded video auto-loading and GDPR consent, and reports
 * ad events to the data warehouse tracker. Two paths meet here: fetchAdConfig stores the server
 * config and calls refreshSplashAd, while initSdk checks EU traffic and, unless consent is
 * pending, calls initAdSdk. Rewarded init needs both the config and the initialized flag, and both
 * paths call it, so the later of the two does the work. refreshSplashAd only loads the splash ad
 * once the SDK is initialized. Splash state reaches the UI through configLiveData: the config when
 * an ad is ready, null when none loaded, it timed out, it was dismissed or splash is disabled.
 */
package cool.monkey.android.module.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.ATDebuggerConfig;
import com.anythink.core.api.ATGDPRConsentDismissListener;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.helper.InterstitialAdHelper;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.ThreadUtils;

import config.AppConstants;

import analytics.AnalyticsTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AppOpen ads manager (AnyThink SDK)
 * 开屏广告管理类(AnyThink SDK)
 *
 */
public class SplashAdManager {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static SplashAdManager instance;

    /**
     * Latest server ad config; null until fetchAdConfig succeeds, and left unchanged when a later
     * fetch fails.
     */
    private AdMaxConfigResponse adConfig;
    /**
     * Set by initAdSdk once the SDK is started; it blocks a second init and gates splash loading
     * and rewarded init. Cleared only by reset.
     */
    private boolean initialized = false;
    /**
     * Observers get adConfig when a splash ad is ready to show and null when there is none or it
     * has finished; postValue lets the listener callbacks publish from any thread.
     */
    private MutableLiveData<AdMaxConfigResponse> configLiveData = new MutableLiveData<>();
    /**
     * Created once in refreshSplashAd and reused; each dismiss loads the next ad into the same
     * object.
     */
    private ATSplashAd splashAd;
    /**
     * Scene last passed to isWarmAdReady; the listener reports it as ad_source and uses it to tell
     * cold start from hot start.
     */
    private String scene;
    /**
     * Becomes true only after ATRewardVideoAutoAd.init runs, so the early returns in
     * initRewardedAds leave room for a later retry.
     */
    private boolean rewardedInitialized = false;
    /**
     * Caches that the EU traffic check has answered; isEu holds the answer and stays false when
     * the check failed.
     */
    private boolean euChecked;
    private volatile boolean isEu;
    /**
     * True after a no-fill error, cleared again when an ad loads or shows.
     */
    private boolean adLoadFailed;

    /**
     * Splash callbacks track events under the current scene and drive configLiveData so the UI
     * knows whether to show an ad or move on.
     */
    private ATSplashAdListener splashListener = new ATSplashAdListener() {

        // Time of the latest display, the start point for the duration sent with click and close
        // events; while it is 0, no duration is sent.
        private long lastShowTime;

        @Override
        public void onAdLoaded(boolean isTimeout) {
            adLoadFailed = false;
            logger.debug("onAdLoaded():{}", isTimeout);
            // A load flagged as timed out posts null, the same as onAdLoadTimeout, so observers
            // treat it as no ad.
            if (!isTimeout) {
                configLiveData.postValue(adConfig);
            } else {
                configLiveData.postValue(null);
            }
        }

        @Override
        public void onAdLoadTimeout() {
            logger.debug("onAdLoadTimeout");
            configLiveData.postValue(null);
        }

        @Override
        public void onNoAdError(AdError adError) {
            logger.debug("onAdLoadFailed error:{} ", adError);
            // Set before posting, so an observer that reads isAdLoadFailed when the null arrives
            // sees the failure.
            adLoadFailed = true;
            configLiveData.postValue(null);
            // A failure is reported through the AD_SHOW event, with no ad info plus the error's
            // code and full message.
            trackAdShowFailure(null, scene, "splash", adError);
        }

        @Override
        public void onAdShow(ATAdInfo entity) {
            logger.debug("onAdDisplayed");
            adLoadFailed = false;
            trackAdShow(entity, scene, "splash");
            lastShowTime = TimeUtil.getCurrentTimeMillis();
            // Also records an AD_PREPARE show event, counted as cold_start only when the scene is
            // exactly "cold_start".
            trackStartPrepare(scene, entity);
        }

        @Override
        public void onAdClick(ATAdInfo entity) {
            logger.debug("onAdClicked");
            trackAdClick(entity, scene, "splash", "enter_link", lastShowTime);
        }

        @Override
        public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            logger.debug("onAdHidden");
            // Null tells observers the splash is over; the reload then prepares the next ad in the
            // same object, and the null check covers a splash ad cleared by reset.
            configLiveData.postValue(null);
            if (splashAd != null) {
                splashAd.loadAd();
            }
            // Close is tracked as a click with action close, which also emits AD_END; the duration
            // is the time since lastShowTime.
            trackAdClick(entity, scene, "splash", "close", lastShowTime);
        }
    };

    /**
     * Whether the SDK initialization has been completed
     * SDK是否已初始化完毕
     *
     * @param scene start scene
     * @return if initialization is completed, return true
     */
    public boolean isInitialized(@NonNull String scene) {
        return initialized;
    }

    /**
     * Whether the warm start AD is ready
     * 热启动广告是否准备好了
     *
     * @param scene enter scene, the param "hot_start" will auto load ads
     *              进入场景，传入 "hot_start" 时如果广告没准备好会主动加载一次广告
     * @return if the ads is ready, return true
     */
    public boolean isWarmAdReady(String scene) {
        // Stored before any check, so the listener's tracking uses this scene even when no ad is
        // ready.
        this.scene = scene;
        if (splashAd == null) {
            return false;
        }
        if (splashAd.isAdReady()) {
            // Records when a warm ad was found ready, keyed per user; for user id 42 the key is
            // LAST_WARM_AD_TIME_42.
            SharedPrefs.getInstance().putLong("LAST_WARM_AD_TIME_" + CurrentUserManager.getInstance().getUserId(), TimeUtils.currentTimeMillis());
            return true;
        } else if ("hot_start".equals(scene)) {
            // Only the hot_start scene starts a load. The result is still false, and readiness
            // shows on a later call or through configLiveData.
            splashAd.loadAd();
        }
        return false;
    }

    public boolean isAdLoadFailed() {
        return adLoadFailed;
    }

    /**
     * Checks again inside the class lock, so two callers racing on first use end up with one
     * object.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Query configuration from the server
     * 从服务器查询配置
     */
    public void fetchAdConfig(CurrentUser currentUser) {
        // Errors are only logged, which leaves adConfig and the splash ad as they were; on success
        // refreshSplashAd works from the new config.
        AdConfigManager.getInstance()
                .setUserInfo(currentUser)
                .loadAdMaxConfig(false, new BaseGetObjectCallback<AdMaxConfigResponse>() {
                    @Override
                    public void onFetched(AdMaxConfigResponse response) {
                        adConfig = response;
                        refreshSplashAd();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        logger.error("AdMaxConfigHelper initialize error:{}", errorMsg);
                    }
                });


    }

    /**
     * Clears only the init flag and the splash ad; adConfig, rewardedInitialized and the EU cache
     * stay, so rewarded ads are not set up again after a later init.
     */
    public void reset() {
        initialized = false;
        splashAd = null;
    }

    /**
     * Reached from AdIdInitTask with the advertising id. The test network saved in prefs picks one
     * of four debugger configs by exact, case-sensitive name; an empty or unknown value sets no
     * debugger config and only logs.
     */
    void configureAdDebugger(Context context, String defaultGoogleId) {
        String defaultNetWork = SharedPrefs.getInstance().getStringWithDefault("ads_test_network","");

        if (!TextUtils.isEmpty(defaultNetWork)) {
            logger.debug("设置竞价广告测试模式 谷歌广告id: {}  广告平台: {}", defaultGoogleId, defaultNetWork);
        } else {
            logger.debug("设置页面中未选择 竞价广告测试模式");
        }

        if (defaultNetWork.equals("Vungle")) {
            ATSDK.setDebuggerConfig(context, defaultGoogleId, new ATDebuggerConfig.Builder(13).build());
        } else if (defaultNetWork.equals("Mintegral")) {
            ATSDK.setDebuggerConfig(context, defaultGoogleId, new ATDebuggerConfig.Builder(6).setInterstitial(2).build());
        } else if (defaultNetWork.equals("TopOn")) {
            ATSDK.setDebuggerConfig(context, defaultGoogleId, new ATDebuggerConfig.Builder(66).build());
        } else if (defaultNetWork.equals("AppLovin")) {
            ATSDK.setDebuggerConfig(context, defaultGoogleId, new ATDebuggerConfig.Builder(5).build());
        }
    }

    /**
     * Runs only for a live activity whose UMP consent status is OBTAINED. The first character of
     * the stored IABTCF_PurposeConsents string decides: "0" sets upload level 1 and anything else
     * sets level 0. A missing value defaults to "-1", whose first character "-" gives level 0.
     * Sandbox builds also show a toast.
     */
    private void setGdprUploadLevel(Activity activity) {
        if (activity == null || ActivityNavigator.isActivityGone(activity)) {
            return;
        }

        ConsentManager consentManager = ConsentManager.Companion.getInstance(activity);
        if (consentManager.getConsentInformation().getConsentStatus() != ConsentInformation.ConsentStatus.OBTAINED) {
            return;
        }

        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        String consents = defaultSharedPreferences.getString("IABTCF_PurposeConsents", "-1");
        boolean isRefuseCollectUserInfo = String.valueOf(consents.charAt(0)).equals("0");
        logger.debug("setGDPRUploadDataLevel = {}", isRefuseCollectUserInfo ? 1 : 0);
        if (isRefuseCollectUserInfo) {
            if (AppConstants.useSandbox) {
                ToastUtils.showLong("拒绝收集用户信息");
                logger.debug("拒绝收集用户信息");
            }
            ATSDK.setGDPRUploadDataLevel(activity, 1);
        } else {
            if (AppConstants.useSandbox) {
                ToastUtils.showLong("同意收集用户信息");
                logger.debug("同意收集用户信息");
            }
            ATSDK.setGDPRUploadDataLevel(activity, 0);
        }
    }

    /**
     * Attaches user data to a rewarded placement: user_id is the union uid, and user_custom_data
     * is a JSON string of placement id, a fixed version string and user id. Skipped for an empty
     * id or a union uid of 0 or less, so the ads then carry no user extra.
     */
    private void setRewardLocalExtra(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        long userId = CurrentUserManager.getInstance().getUnionUid();
        if (userId <= 0) {
            return;
        }
        Map<String, Object> userCustomMap = new HashMap<>();
        userCustomMap.put("placementId", adId);
        userCustomMap.put("version", "7.69.0");
        userCustomMap.put("monkey_uid", CurrentUserManager.getInstance().getUserId());

        final Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", userId);
        localExtra.put("user_custom_data", JsonUtils.toJson(userCustomMap));
        ATRewardVideoAutoAd.setLocalExtra(adId, localExtra);
    }

    /**
     * When the activity is gone nothing happens and the callback is never called. On the UI
     * thread, GDPR data level 2 shows the SDK consent dialog and reports true once it is
     * dismissed; any other level reports false at once.
     */
    public void showGdprConsentDialog(Activity activity, BaseGetObjectCallback<Boolean> callback) {
        if (ActivityNavigator.isActivityGone(activity)) {
            return;
        }

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logger.debug("checkIsEuTraffic getGDPRDataLevel={}", ATSDK.getGDPRDataLevel(activity));
                if (ATSDK.getGDPRDataLevel(activity) == 2) {
                    ATSDK.showGDPRConsentDialog(activity, new ATGDPRConsentDismissListener() {
                        @Override
                        public void onDismiss(ConsentDismissInfo info) {
                            boolean result = true;
                            callback.onFetched(result);
                            logger.debug("showGDPRConsentDialog onDismiss = {}", info.toString());
                        }
                    });
                } else {
                    callback.onFetched(false);
                    logger.debug("showGDPRConsentDialog not show");
                }
            }
        });
    }

    /**
     * Runs the consent manager's gathering when EU is not required or the SDK GDPR level is 2 or
     * 1; otherwise it reports false at once. A form error goes to onError, and success moves on to
     * the privacy options form. callback may be null, and a gone activity returns without a call
     * back.
     */
    public void gatherConsent(Activity activity, boolean euRequired, BaseGetObjectCallback<Boolean> callback) {
        if (ActivityNavigator.isActivityGone(activity)) {
            return;
        }
        logger.debug("showPrivacyOptionsForm getGDPRDataLevel={}", ATSDK.getGDPRDataLevel(activity));
        if (!euRequired || ATSDK.getGDPRDataLevel(activity) == 2 || ATSDK.getGDPRDataLevel(activity) == 1) {
            ConsentManager consentManager = ConsentManager.Companion.getInstance(activity);
            consentManager.gatherConsent(activity, new ConsentManager.OnConsentGatheringCompleteListener() {
                @Override
                public void onComplete(@Nullable FormError formError) {
                    logger.debug("gatherConsent");
                    if (formError != null) {
                        logger.debug("gatherConsent code = {} m = {}", formError.getErrorCode(), formError.getMessage());
                        if (callback != null) {
                            callback.onError(formError.getMessage());
                        }
                        return;
                    }
                    showPrivacyOptionsForm(activity, callback);
                }
            });
        } else {
            if (callback != null) {
                callback.onFetched(false);
            }
        }


    }

    /**
     * After the form closes without error, reports false and then applies the upload level from
     * the stored consent; an error goes to onError and leaves the level unchanged.
     */
    private void showPrivacyOptionsForm(Activity activity, BaseGetObjectCallback<Boolean> consentCallback) {
        ConsentManager.Companion.getInstance(activity).showPrivacyOptionsForm(activity, new ConsentForm.OnConsentFormDismissedListener() {
            @Override
            public void onConsentFormDismissed(@Nullable FormError formError) {
                logger.debug("showPrivacyOptionsForm");
                if (formError != null) {
                    logger.debug("showPrivacyOptionsForm code = {} m = {}", formError.getErrorCode(), formError.getMessage());
                    if (consentCallback != null) {
                        consentCallback.onError(formError.getMessage());
                    }
                } else {
                    if (consentCallback != null) {
                        consentCallback.onFetched(false);
                    }
                    setGdprUploadLevel(activity);
                }
            }
        });
    }

    /**
     * Runs only when sandboxDefault is set. The test-mode device callback starts the advertising
     * id fetch, which goes through AdIdFetchCallback, then AdIdInitTask on the UI thread, then
     * configureAdDebugger.
     */
    private void initDebugTools(Context context) {
        if (!AppConstants.sandboxDefault) {
            return;
        }
        ATSDK.setNetworkLogDebug(true);
        ATSDK.testModeDeviceInfo(context, (deviceMessage) -> {
            logger.debug("anythink_sdk :{}", deviceMessage);
            DeviceInfo.fetchAdvertisingId(new AdIdFetchCallback(this, context));
        });
        ATSDK.integrationChecking(context);
    }

    /**
     * Sends AD_CLICK, plus AD_END for the close action, with the same params. Duration is now
     * minus showTime: shown at 10000 ms and closed at 12500 ms gives "2500". A showTime of 0 adds
     * no duration.
     */
    public void trackAdClick(ATAdInfo adRevenueDetail, String adSource, String adType, String adAction, long showTime) {
        Map<String, String> params = buildAdParams(adRevenueDetail, adSource, adType);
        params.put("ad_action", adAction);
        if (showTime > 0) {
            long currentTime = TimeUtil.getCurrentTimeMillis();
            long adShowTime = currentTime - showTime;
            params.put("duration", String.valueOf(adShowTime));
        }
        DataWarehouseTracker.getInstance().trackEvent("AD_CLICK", params);
        if ("close".equals(adAction)) {
            DataWarehouseTracker.getInstance().trackEvent("AD_END", params);
        }
    }

    public void trackAdShow(ATAdInfo adRevenueDetail, String adSource, String adType) {
        trackAdShowFailure(adRevenueDetail, adSource, adType, null);
    }

    /**
     * trackAdShow calls this with no error, so success and failure share the AD_SHOW event and
     * differ only by the failed_reason fields.
     */
    public void trackAdShowFailure(ATAdInfo adRevenueDetail, String adSource, String adType, AdError adError) {
        Map<String, String> params = buildAdParams(adRevenueDetail, adSource, adType);
        if (adError != null) {
            params.put("failed_reason_code", String.valueOf(adError.getCode()));
            params.put("failed_reason_msg", adError.getFullErrorInfo());
        }
        DataWarehouseTracker.getInstance().trackEvent("AD_SHOW", params);
    }

    /**
     * start_type and ad_source both carry cold_start or hot_start. since is added only when
     * non-empty, and the revenue fields only when ad info is given.
     */
    private void trackAdPrepare(boolean isShow, boolean isColdStart, String since, ATAdInfo adRevenueDetail) {
        Map<String, String> params = new HashMap<>();
        params.put("result", isShow ? "show" : "unshow");
        params.put("start_type", isColdStart ? "cold_start" : "hot_start");
        params.put("ad_source", isColdStart ? "cold_start" : "hot_start");
        params.put("ad_type", "splash");
        if (!TextUtils.isEmpty(since)) {
            params.put("since", since);
        }
        if (adRevenueDetail != null) {
            params.put("ad_revenue", String.valueOf(adRevenueDetail.getPublisherRevenue()));
            params.put("ad_platform", adRevenueDetail.getNetworkName());
            params.put("adUnitId", adRevenueDetail.getPlacementId());
        }
        DataWarehouseTracker.getInstance().trackEvent("AD_PREPARE", params);
    }

    public void trackSplashShown(String since) {
        trackSplashResult(true, since);
    }

    public void trackSplashNotShown(String since) {
        trackSplashResult(false, since);
    }

    /**
     * Records result unshow with no ad info; the flag picks cold_start or hot_start.
     */
    public void trackSplashResult(boolean isColdStart, String since) {
        trackAdPrepare(false, isColdStart, since, null);
    }

    /**
     * Any scene other than exactly "cold_start", null included, is reported as hot_start; the
     * empty since is left out.
     */
    private void trackStartPrepare(String startType, ATAdInfo adRevenueDetail) {
        trackAdPrepare(true, "cold_start".equals(startType), "", adRevenueDetail);
    }

    /**
     * Builds on the map returned for AdConfigManager's experiment groups, then sets source and
     * type and, when ad info exists, revenue, network name and placement id.
     */
    private Map<String, String> buildAdParams(ATAdInfo adRevenueDetail, String adSource, String adType) {
        Map<String, String> params = AdConfigManager.getInstance().getExperimentGroups();
        params.put("ad_source", adSource);
        params.put("ad_type", adType);
        if (adRevenueDetail != null) {
            params.put("ad_revenue", String.valueOf(adRevenueDetail.getPublisherRevenue()));
            params.put("ad_platform", adRevenueDetail.getNetworkName());
            params.put("adUnitId", adRevenueDetail.getPlacementId());
        }
        return params;
    }


    /**
     * Asks the SDK only until it has answered once, then returns the cached value. On an SDK error
     * the check is still marked done and false is reported, so isEu stays false for later calls
     * too.
     */
    public void checkEuTraffic(Context context, BaseGetObjectCallback<Boolean> callback) {
        if (euChecked) {
            callback.onFetched(isEu);
            return;
        }
        ATSDK.checkIsEuTraffic(context, new NetTrafficeCallback() {
            @Override
            public void onResultCallback(boolean isEuTraffic) {
                euChecked = true;
                logger.debug("checkIsEuTraffic isEU={}", isEuTraffic);
                isEu = isEuTraffic;
                callback.onFetched(isEu);
            }

            @Override
            public void onErrorCallback(String s) {
                euChecked = true;
                callback.onFetched(false);
            }
        });

    }

    public ATSplashAd getSplashAdInstance() {
        return splashAd;
    }

    public MutableLiveData<AdMaxConfigResponse> getConfigLiveDataValue() {
        return configLiveData;
    }

    /**
     * Starts the SDK unless the traffic is EU and the GDPR level is 2; in that case nothing is
     * initialized here.
     */
    public void initSdk(Context context) {
        checkEuTraffic(context, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean isEu) {
                // Example: non-EU traffic initializes right away whatever the level, EU traffic at
                // level 1 also initializes, and EU traffic at level 2 does not.
                boolean isRequireConsent = isEu && ATSDK.getGDPRDataLevel(context) == 2;
                logger.debug("init sdk isEU={}, GDPRLevel={}", isEu, ATSDK.getGDPRDataLevel(context));
                if (!isRequireConsent) {
                    initAdSdk(context);
                }
            }

            @Override
            public void onError(String msg) {
                initAdSdk(context);
            }
        });
    }

    /**
     * Does nothing once initialized is set. The custom map is set only for a user id above 0, yet
     * it carries the union uid.
     */
    public void initAdSdk(Context context) {
        if (initialized) {
            return;
        }
        if (CurrentUserManager.getInstance().getUserId() > 0) {
            Map<String, Object> userCustomMap = new HashMap<>();
            userCustomMap.put("user_id", CurrentUserManager.getInstance().getUnionUid());
            ATSDK.initCustomMap(userCustomMap);
        }
        ATSDK.init(context,"YOUR_ANYTHINK_APP_ID", "YOUR_ANYTHINK_APP_KEY");
        initDebugTools(context);
        // Must be set before initRewardedAds, which returns early while the flag is false.
        initialized = true;
        initRewardedAds();
    }

    /**
     * Collects the placement id of each enabled rewarded group, at most three, and starts
     * auto-loading them. It returns without marking done when adConfig is missing, no group is
     * enabled, the SDK is not initialized or there is no live activity, so a later call from
     * initAdSdk or refreshSplashAd can retry. Example: with only the free-coins group enabled, the
     * array holds one id.
     */
    private void initRewardedAds() {
        if (rewardedInitialized) return;
        if (adConfig == null) {
            return;
        }
        List<String> adIds = new ArrayList<>();
        AdMaxConfigResponse.RewardVideoAd rewardVideoAd = adConfig.getRewardVideoAd();
        if (rewardVideoAd != null && rewardVideoAd.enableRvcLimitGroup()) {
            String adId = rewardVideoAd.getRvcLimitAdId();
            adIds.add(adId);
            setRewardLocalExtra(adId);
        }
        AdMaxConfigResponse.FreeCoinsRewardAd freeCoinsRewardAd = adConfig.getFreeCoinsRewardAd();
        if (freeCoinsRewardAd != null && freeCoinsRewardAd.enableFreeCoinsRewardGroup()){
            String adId = freeCoinsRewardAd.getAdId();
            adIds.add(adId);
            setRewardLocalExtra(adId);
        }

        AdMaxConfigResponse.UnlimitedMatchRvcAd unlimitedMatchRvcAd = adConfig.getUnlimitedMatchRvcAd();
        if (unlimitedMatchRvcAd != null && unlimitedMatchRvcAd.enableUnlimitedMatchRvcGroup()){
            String adId = unlimitedMatchRvcAd.getRvcAdId();
            adIds.add(adId);
            setRewardLocalExtra(adId);
        }


        if (CollectionUtils2.isEmpty(adIds)) {
            return;
        }
        // Depends on initAdSdk having set initialized.
        boolean ready = this.isInitialized(null);
        logger.debug("checkInitRewardedAds: {} isAdReady = {}", adIds, ready);
        if (!ready) {
            return;
        }
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (activity == null || ActivityNavigator.isActivityGone(activity)) {
            return;
        }
        if (CollectionUtils2.isEmpty(adIds)) {
            return;
        }
        // Each placement that auto-loads gets its user extra set again.
        ATRewardVideoAutoAd.init(activity, adIds.toArray(new String[0]), new ATRewardVideoAutoLoadListener() {
            @Override
            public void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
            }

            @Override
            public void onRewardVideoAutoLoaded(String placementId) {
                logger.debug("onRewardVideoAutoLoaded:{} ", placementId);
                setRewardLocalExtra(placementId);
            }
        });
        rewardedInitialized = true;
    }


    /**
     * AppOpen ad preload and interactive logic
     * 开屏广告预加载及交互逻辑
     */
    private void refreshSplashAd() {
        if (adConfig == null) {
            return;
        }
        if (adConfig.enableSplashAd()) {
            // Built once, with the application context, the configured placement and a load
            // timeout of the cold load duration times 1000, so 3 becomes 3000. Paid revenue is
            // logged as an ad impression.
            if (splashAd == null && adConfig.getSplashAd() != null) {
                splashAd = new ATSplashAd(CCApplication.getInstance(), adConfig.getSplashAd().getSplashAdId(), splashListener, adConfig.getSplashAd().getColdLoadDuration() * 1000);
                splashAd.setAdRevenueListener(new ATAdRevenueListener() {
                    @Override
                    public void onAdRevenuePaid(ATAdInfo adRevenueDetail) {
                        AnalyticsTracker.getInstance().logAdImpression(adRevenueDetail);
                    }
                });
                Map<String, Object> localExtra = new HashMap<>();
                splashAd.setLocalExtra(localExtra);
            }
            // Loading waits for SDK init; before that the object exists but is not loaded here. A
            // ready ad is published at once; otherwise the load result arrives through the
            // listener.
            if (splashAd != null && (adConfig.getSplashAd() != null) && initialized) {
                if (splashAd.isAdReady()) {
                    logger.debug("mAppOpenAd.isAdReady()");
                    configLiveData.postValue(adConfig);
                } else {
                    logger.debug("mAppOpenAd.isAdNotReady()");
                    splashAd.loadAd();
                }
            }
        } else {
            // With splash disabled, null tells observers not to wait for an ad.
            configLiveData.postValue(null);
        }
        // Runs whether or not splash is enabled, so rewarded and interstitial setup follow every
        // config fetch; initRewardedAds does its work at most once.
        initRewardedAds();
        InterstitialAdHelper.getInstance().initAd();
    }
}
