/*
 * Decides, with the server, when and which kind of ad to show for two scene groups, general and
 * match. It shows an interstitial when that is the chosen kind. queryCommonAdIfDue and
 * queryMatchAdIfDue count calls per account and, every Nth call as set by the ad config, ask the
 * server through queryAdConfig. A valid answer stores the ad type and arms an enabled flag, both
 * in memory and in per-account prefs. checkCommonSceneShow and checkMatchSceneShow later consume
 * that flag once, dispatching on the type to the interstitial or to AdNoticeManager. The
 * interstitial is built lazily, has one load running at a time, and is reloaded after it closes or
 * fails to play.
 */
package cool.monkey.android.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdRevenueListener;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.request.AdEcpmQueryRequest;
import cool.monkey.android.data.request.AdQueryRequest;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.data.response.AdQueryResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.event.InterstitialAdEndEvent;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.module.ads.SplashAdManager;
import cool.monkey.android.util.ActivityNavigator;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.ResponseChecks;
import cool.monkey.android.util.SharedPrefs;

import analytics.AnalyticsTracker;
import analytics.EventTracker;

import api2.HSeriesApiEndpointClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterstitialAdHelper {
    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Created by createAd and then reused; stays null until the config has an interstitial id and
     * a live activity is available.
     */
    private ATInterstitial interstitialAd;
    /**
     * Stays true until initAd sees the ad created, so only those early passes trigger an eager
     * load.
     */
    private boolean firstInit = true;
    /**
     * Counts load failures since the last successful load.
     */
    private int loadFailCount;
    /**
     * Set by loadAd and cleared by the listener's loaded or failed callback, so a second load is
     * not started while one is pending.
     */
    private boolean loadingInProgress = false;
    /**
     * Scene of the latest check call; the listener tags its tracking events with it, and createAd
     * attaches it as local extra data.
     */
    private String placementId;

    /**
     * Boxed so that null means not yet read from prefs; the isXxxAdEnabled getters fill it on
     * first use, and queryAdConfig and the check methods update memory and prefs together.
     */
    private Boolean commonAdEnabled;
    private Boolean matchAdEnabled;


    /**
     * Zero means no answer in this process, in which case the getters fall back to the last type
     * saved in prefs.
     */
    private int commonAdType;// 请求回来的类型 优先取值
    private int matchAdType;// 请求回来的类型 优先取值


    private ATInterstitialListener adListener = new ATInterstitialListener() {
        // Time of the last display, passed along with the later click and close tracking.
        private long showTime;

        @Override
        public void onInterstitialAdLoaded() {
            logger.debug("onAdLoaded:{}");
            // A successful load resets the failure count and lets loadAd start the next request.
            loadFailCount = 0;
            loadingInProgress = false;
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            logger.debug("onAdLoadFailed, error:{}", adError);
            // Clearing the flag lets a later scene check retry the load.
            loadingInProgress = false;
            loadFailCount++;
            SplashAdManager.getInstance().trackAdShowFailure(null, placementId,
                    "int", adError);
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo adInfo) {
            logger.debug("onAdClicked:{}", adInfo);
            SplashAdManager.getInstance().trackAdClick(adInfo, placementId,
                    "int", "enter_link", showTime);
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo adInfo) {
            logger.debug("onAdDisplayed:{}", adInfo);
            showTime = TimeUtil.getCurrentTimeMillis();
            SplashAdManager.getInstance().trackAdShow(adInfo, placementId,
                    "int");

        }

        @Override
        public void onInterstitialAdClose(ATAdInfo adInfo) {
            logger.debug("onAdHidden:{}", adInfo);
            EventBus.getDefault().post(new InterstitialAdEndEvent());
            // Closing starts a reload so a later scene check can find an ad ready; the close is
            // tracked through trackAdClick with the action close.
            loadAd();
            SplashAdManager.getInstance().trackAdClick(adInfo, placementId,
                    "int", "close", showTime);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo adInfo) {

        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {

        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            logger.debug("onAdDisplayFailed, error:{}", adError);
            // A failed playback also starts a fresh load and is tracked as a show failure.
            loadAd();
            SplashAdManager.getInstance().trackAdShowFailure(null, placementId,
                    "int", adError);
        }

    };

    /**
     * 本地扩展字段
     *
     * @param placementId
     */
    private void setLocalExtraData(String placementId) {
        // Nothing is attached without a scene id or a positive union uid; when createAd runs from
        // initAd before any scene check, placementId is still null and the ad is created without
        // extras.
        if (TextUtils.isEmpty(placementId)) {
            return;
        }
        long userId = CurrentUserManager.getInstance().getUnionUid();
        if (userId <= 0) {
            return;
        }
        Map<String, Object> local = new HashMap<>();
        local.put("placementId", placementId);
        local.put("version", "7.69.0");
        local.put("monkey_uid", CurrentUserManager.getInstance().getUserId());

        // The SDK receives the union uid as user_id and the other fields serialized as one JSON
        // string under user_custom_data.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", userId);
        localExtra.put("user_custom_data", JsonUtils.toJson(local));
        interstitialAd.setLocalExtra(localExtra);
    }


    /**
     * Tracks which answer the server gave, keyed by the page that asked.
     */
    private void reportAskAnswer(String scene, String answer) {
        EventTracker.of("request_ads_ask_answer").put("request_ask_page", scene).put("ask_answer", answer).trackAll();
    }


    /**
     * Only tells the server that a show happened for this type, without the placement id; the
     * caller starts the actual display through ActivityNavigator.
     */
    private void showAd(String placementId, int adType, boolean isMatch) {
        callShowAdApi(adType, isMatch, null);
    }


    private void createAd() {
        // Builds the ad only while the field is null; without an interstitial id in the config or
        // with the current activity gone, the field stays null and a later call retries.
        if (interstitialAd == null) {
            AdMaxConfigResponse response = AdConfigManager.getInstance().getAdMaxConfig();
            if (response != null && response.getInterstitialAD() != null) {
                String appId = response.getInterstitialAD().getInterstitialAdId();

                Activity activity = CCApplication.getInstance().getCurrentActivity();
                if (!TextUtils.isEmpty(appId) && !ActivityNavigator.isActivityGone(activity)) {
                    // The SDK object is bound to the activity that is current at creation time and
                    // reused afterwards.
                    interstitialAd = new ATInterstitial(activity, appId);
                    setLocalExtraData(placementId);
                    interstitialAd.setAdListener(adListener);
                    interstitialAd.setAdRevenueListener(new ATAdRevenueListener() {
                        @Override
                        public void onAdRevenuePaid(ATAdInfo adInfo) {
                            // Paid-revenue events are forwarded to analytics as ad impressions.
                            AnalyticsTracker.getInstance().logAdImpression(adInfo);
                        }
                    });
                }
            }
        }
    }


    private boolean isCommonAdEnabled() {
        if (commonAdEnabled == null) {
            // Read from prefs once per process, then served from the field.
            commonAdEnabled = SharedPrefs.getInstance().getBooleanForAccount("ENABLE_COMMON_INTERSTITIAL_AD_");
        }
        return commonAdEnabled;
    }

    public static InterstitialAdHelper getInstance() {
        return InterstitialHolder.getInstance();
    }

    private static class InterstitialHolder {
        private final static InterstitialAdHelper instance = new InterstitialAdHelper();

        static InterstitialAdHelper getInstance() {
            return instance;
        }

    }

    private boolean isMatchAdEnabled() {
        if (matchAdEnabled == null) {
            matchAdEnabled = SharedPrefs.getInstance().getBooleanForAccount("ENABLE_MATCH_INTERSTITIAL_AD_");
        }
        return matchAdEnabled;
    }


    private boolean isAdReady() {
        return interstitialAd != null && interstitialAd.isAdReady();
    }

    private void loadAd() {
        // Returns at once while a load is pending, so overlapping scene checks do not stack loads.
        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true;
        createAd();
        if (interstitialAd != null) {
            interstitialAd.load();
        }

    }

    // 向服务端查询当前场景应展示的广告类型
    private void queryAdConfig(boolean isMatch, String queryPage) {
        // The request carries the scene group, the asking page and the current interstitial and
        // reward eCPM values from AdConfigManager.
        AdEcpmQueryRequest adQuery = new AdEcpmQueryRequest();
        adQuery.setSceneType(isMatch ? "match" : "general");
        adQuery.setQueryType(queryPage);
        AdEcpmQueryRequest.EcpmInfo ecpmInfo = new AdEcpmQueryRequest.EcpmInfo();
        ecpmInfo.setInterstitial(AdConfigManager.getInstance().getInterstitialEcpm());
        ecpmInfo.setReward(AdConfigManager.getInstance().getRewardTypeEcpm());
        adQuery.setQueryEcpm(ecpmInfo);

        HSeriesApiEndpointClient.getApiService().queryInterstitialAd(adQuery).enqueue(new Callback<HttpResponse<AdQueryResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<AdQueryResponse>> call, Response<HttpResponse<AdQueryResponse>> response) {
                // This default covers both a transport failure and a response without data.
                String answer = "request_time_out";
                if (ResponseChecks.hasData(response)) {
                    AdQueryResponse data = response.body().getData();
                    // The first matching flag decides the reported answer, but the stored type
                    // always comes from getAdQueryType.
                    if (data.isValidAdQuery()) {
                        if (data.isRequestInterstitialAd()) {
                            answer = "int";
                        } else if (data.isRequestFreeCoinsRewardAd()) {
                            answer = "freecoins_int_rv";
                        } else if (data.isNoticeAd()) {
                            answer = "rv_ad_notice";
                        } else if (data.isRequestUnlimitRewardAd()) {
                            answer = "";
                        }
                        // A valid answer arms only the queried group; its type and flag go to both
                        // field and prefs, so they survive a restart until a check consumes them.
                        if (isMatch) {
                            SharedPrefs.getInstance().putIntForAccount("LAST_QUERY_MATCH_AD_TYPE_", data.getAdQueryType());
                            matchAdType = data.getAdQueryType();
                            matchAdEnabled = true;
                            SharedPrefs.getInstance().putBooleanForAccount("ENABLE_MATCH_INTERSTITIAL_AD_", true);
                        } else {
                            SharedPrefs.getInstance().putIntForAccount("LAST_QUERY_COMMON_AD_TYPE_", data.getAdQueryType());
                            commonAdType = data.getAdQueryType();
                            commonAdEnabled = true;
                            SharedPrefs.getInstance().putBooleanForAccount("ENABLE_COMMON_INTERSTITIAL_AD_", true);

                        }
                    } else {
                        // An invalid answer leaves the stored type and flag unchanged.
                        answer = "no_ads";
                    }
                }
                reportAskAnswer(queryPage, answer);
            }

            @Override
            public void onFailure(Call<HttpResponse<AdQueryResponse>> call, Throwable t) {
                reportAskAnswer(queryPage, "request_time_out");
            }
        });

    }


    public void queryCommonAdForConv() {
        queryCommonAdIfDue("conv");
    }

    public void queryCommonAdForScene(String placementId) {
        queryCommonAdIfDue(placementId);
    }

    public void queryCommonAdIfDue(String placementId) {
        AdMaxConfigResponse response = AdConfigManager.getInstance().getAdMaxConfig();
        // Nothing is counted while an earlier answer is still armed, so the counter stops
        // advancing until checkCommonSceneShow consumes it.
        if (response == null || isCommonAdEnabled()) {
            return;
        }
        // 配置为0则不查询
        final int configCount = response.getGeneralQueryInterval();
        if (configCount == 0) {
            return;
        }

        // One per-account counter is shared by every general scene (conv, profile and placement
        // ids), so the interval counts calls across all of them.
        int currentCount = SharedPrefs.getInstance().getIntForAccount("GENERAL_QUERY_COUNT_") + 1;
        SharedPrefs.getInstance().putIntForAccount("GENERAL_QUERY_COUNT_", currentCount);
        logger.debug("广告场景 通用 当前次数：{},配置次数：{}", currentCount, configCount);

        // With an interval of 3, the first two calls store 1 and 2; the third gives 3 % 3 == 0,
        // sends a query and resets the counter to 0. The reset happens before the asynchronous
        // answer arrives.
        if (currentCount % configCount == 0) {
            queryAdConfig(false, placementId);
            SharedPrefs.getInstance().putIntForAccount("GENERAL_QUERY_COUNT_", 0);
        }
    }

    public void queryMatchAdIfDue() {
        AdMaxConfigResponse response = AdConfigManager.getInstance().getAdMaxConfig();
        // Mirrors queryCommonAdIfDue for the match group, with its own counter and interval; the
        // query is always tagged with the page match_6_status.
        if (response == null || isMatchAdEnabled()) {
            return;
        }
        // 0为不查询
        final int configCount = response.getMatchQueryInterval();
        if (configCount == 0) {
            return;
        }

        int currentCount = SharedPrefs.getInstance().getIntForAccount("MATCH_QUERY_COUNT_") + 1;
        SharedPrefs.getInstance().putIntForAccount("MATCH_QUERY_COUNT_", currentCount);
        logger.debug("广告场景 匹配 当前次数：{},配置次数：{}", currentCount, configCount);

        if (currentCount % configCount == 0) {
            queryAdConfig(true, "match_6_status");
            SharedPrefs.getInstance().putIntForAccount("MATCH_QUERY_COUNT_", 0);
        }
    }

    public void queryCommonAdForSceneAlt(String placementId) {
        queryCommonAdIfDue(placementId);
    }

    public void queryCommonAdForProfile() {
        queryCommonAdIfDue("profile");
    }


    /**
     * A fire-and-forget report whose response is ignored; a null watchRvAd leaves that field unset
     * in the request.
     */
    public void callShowAdApi(int adType, boolean isMatch, Boolean watchRvAd) {
        AdQueryRequest adQuery = new AdQueryRequest();
        adQuery.setAdQueryType(adType);
        adQuery.setSceneType(isMatch ? "match" : "general");
        if (watchRvAd != null) {
            adQuery.setWatchRvAd(watchRvAd);
        }
        logger.debug("callShowAdApi:{}", adQuery);
        HSeriesApiEndpointClient.getApiService().showInterstitialAd(adQuery).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    public void checkCommonSceneShow(String placementId) {
        // flag becomes true whenever the group is armed, even if the type is unknown or no
        // interstitial is ready, so one armed answer yields at most one attempt.
        boolean flag = false;
        if (isCommonAdEnabled()) {
            flag = true;
            this.placementId = placementId;
            // Type 1 is the interstitial, shown if loaded and otherwise loaded for later; types 2,
            // 3 and 4 go to AdNoticeManager as a reward ad, an unlimited reward ad and a notice
            // dialog. Any other value shows nothing.
            if (getCommonAdType() == 1) {
                if (isAdReady()) {
                    showAd(placementId, getCommonAdType(), false);
                    // The server is told about the show first, then the display is started.
                    ActivityNavigator.showInterstitialAd(placementId);
                } else {
                    loadAd();
                }
            } else if (getCommonAdType() == 2) {
                //奖励
                AdNoticeManager.getInstance().showRewardAdIfAvailable(placementId, false);
            } else if (getCommonAdType() == 3) {
                AdNoticeManager.getInstance().showUnlimitedRvcAd(placementId, true, false);
            } else if (getCommonAdType() == 4) {
                AdNoticeManager.getInstance().showNoticeAdDialog(placementId);
            }
        }
        logger.debug("checkCommonSceneShow :{}, result:{}", placementId, flag);
        if (flag) {
            // Disarming in memory and prefs means a new successful query is needed before this
            // group shows anything again.
            commonAdEnabled = false;
            SharedPrefs.getInstance().putBooleanForAccount("ENABLE_COMMON_INTERSTITIAL_AD_", false);
        }
    }

    /**
     * Same as checkCommonSceneShow for the match group, but returns whether an armed answer was
     * consumed, not whether an ad was displayed.
     */
    public boolean checkMatchSceneShow(String placementId) {
        boolean flag = false;
        if (isMatchAdEnabled()) {
            flag = true;
            this.placementId = placementId;
            if (getMatchAdType() == 1) {
                if (isAdReady()) {
                    showAd(placementId, getMatchAdType(), true);
                    ActivityNavigator.showInterstitialAd(placementId);
                } else {
                    loadAd();
                }
            } else if (getMatchAdType() == 2) {
                //奖励
                AdNoticeManager.getInstance().showRewardAdIfAvailable(placementId, true);
            } else if (getMatchAdType() == 3) {
                AdNoticeManager.getInstance().showUnlimitedRvcAd(placementId, true, true);
            } else if (getMatchAdType() == 4) {
                AdNoticeManager.getInstance().showNoticeAdDialog(placementId);
            }
        }
        logger.debug("checkMatchSceneShow :{}, result:{}", placementId, flag);
        if (flag) {
            matchAdEnabled = false;
            SharedPrefs.getInstance().putBooleanForAccount("ENABLE_MATCH_INTERSTITIAL_AD_", false);
        }
        return flag;
    }

    public int getCommonAdType() {
        // Example: after a restart commonAdType is 0, so the type last saved by queryAdConfig is
        // read from prefs.
        int adType = commonAdType;
        if (commonAdType == 0) {
            adType = SharedPrefs.getInstance().getIntForAccount("LAST_QUERY_COMMON_AD_TYPE_");
        }
        return adType;
    }

    public int getMatchAdType() {
        int adType = matchAdType;
        if (matchAdType == 0) {
            adType = SharedPrefs.getInstance().getIntForAccount("LAST_QUERY_MATCH_AD_TYPE_");
        }
        return adType;
    }


    public ATInterstitial getInterstitialAd() {
        return interstitialAd;
    }

    /**
     * The first ad is loaded by the first call that gets past the config check and has an ad.
     * firstInit is cleared only once createAd has built the ad, so later calls only try to create
     * it.
     */
    public void initAd() {
        // 检查广告开关
        AdMaxConfigResponse config = AdConfigManager.getInstance().getAdMaxConfig();
        // Does nothing unless the ad config exists and enables interstitials.
        if (config == null || !config.enableInterstitialAD()) {
            return;
        }
        createAd();
        if (firstInit) {
            logger.debug("initAd:{}", firstInit);
            if (interstitialAd != null && !interstitialAd.isAdReady()) {
                loadAd();
            }
        }
        if (interstitialAd != null) {
            firstInit = false;
        }
    }


}
