/*
 * Holds the per-user ad configuration in memory, loads it from the server or from a per-user
 * SharedPrefs copy, and publishes each new version through a LiveData. A full fetch replaces the
 * whole config and then arms protection-period tasks and countdown timers. Partial fetches ask for
 * one named field and merge only that section, plus the protect time, into the config already
 * held. Three listener groups (free coins, unlimited, notice) get state changes and per-second
 * ticks from CountDownTimers built from the config's play times. A user must be set before any
 * load or partial fetch does anything, and partial fetches also need a config already loaded.
 */
package cool.monkey.android.module.ads;

import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.anythink.core.api.ATAdInfo;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;
import com.lanrario.datawarehouse.util.TimeUtil;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.R;
import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.request.ColdStartFieldsRequest;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.data.response.RedeemProduct;
import cool.monkey.android.data.response.RedeemProductsResponse;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.event.FreeCoinsCompleteTimeUpEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.CollectionUtils2;
import cool.monkey.android.util.JsonUtils;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ResponseChecks;

import debug.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single shared instance reached through getInstance. The config getters fall back to an empty
 * string, zero, false or null while no config is held, so callers can query before the first load
 * completes.
 */
public class AdConfigManager {

    /**
     * Sent with every config request, full or partial. It stays true until the first successful
     * full fetch, so only requests made before that one are marked as a cold start.
     */
    private boolean coldStart = true;

    /**
     * Gate for loading: loadAdMaxConfig and fetchAdConfigField do nothing while it is null. Marked
     * volatile so a value set on one thread is visible to other threads that read it.
     */
    private volatile CurrentUser userInfo;

    /**
     * Receives the config through postValue, which may be called from any thread. This happens
     * after a full fetch, an in-memory local load, a free-coins partial refresh, and the end of
     * each protection period.
     */
    private MutableLiveData<AdMaxConfigResponse> adConfigLiveData = new MutableLiveData<>();

    /**
     * The current config. fetchAdMaxConfig replaces it wholesale, a local load reads it from
     * prefs, and the partial fetches patch it section by section. It is null until one of these
     * succeeds and again after clear.
     */
    private AdMaxConfigResponse adMaxConfig;

    /**
     * Each refresh method cancels the old timer of its kind before building a replacement.
     */
    private CountDownTimer freeCoinsTimer;
    private CountDownTimer unlimitedTimer;

    /**
     * Created lazily as CopyOnWriteArrayList, so a listener can add or remove itself while a timer
     * tick is iterating without a ConcurrentModificationException. Stays null until the first add.
     */
    private List<FreeCoinsListener> freeCoinsListeners;
    private List<UnlimitedListener> unlimitedListeners;

    private List<NoticeListener> noticeListeners;
    private CountDownTimer noticeTimer;

    /**
     * Runs when a completed free-coins reward period reaches its end time: it refetches that
     * section and, on success, posts FreeCoinsCompleteTimeUpEvent. The refetch calls
     * scheduleFreeCoinsRewardAd again, so a new end time rearms this task. On error nothing rearms
     * it until the next successful refetch.
     */
    private Runnable freeCoinsTimeUpTask = new Runnable() {
        @Override
        public void run() {
            fetchFreeCoinsRewardAd(new BaseGetObjectCallback<Boolean>() {
                @Override
                public void onFetched(Boolean isSuccess) {
                    // Posted whenever the refetch reports success; the Boolean value itself is not
                    // read.
                    EventBus.getDefault().post(new FreeCoinsCompleteTimeUpEvent());
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    };

    // Re-publishes the current config once the protection period has passed
    private Runnable freeCoinsProtectionTask = new Runnable() {
        @Override
        public void run() {
            if (adMaxConfig != null) {
                adConfigLiveData.postValue(adMaxConfig);
            }
        }
    };

    /**
     * Same republish as the free-coins task. fetchAdMaxConfig arms it when the unlimited group's
     * protection period still lies ahead.
     */
    private Runnable unlimitedProtectionTask = new Runnable() {
        @Override
        public void run() {
            if (adMaxConfig != null) {
                adConfigLiveData.postValue(adMaxConfig);
            }
        }
    };

    /**
     * Republishes the config once the notice protection period ends. Its delay is measured against
     * TimeUtil's clock rather than the AppManager server time used for the other two tasks.
     */
    private Runnable noticeProtectionTask = new Runnable() {
        @Override
        public void run() {
            if (adMaxConfig != null) {
                adConfigLiveData.postValue(adMaxConfig);
            }
        }
    };

    /**
     * Created with the no-argument constructor, so it posts to the Looper of whichever thread
     * first calls getInstance, and that thread must have a Looper. Every delayed task in this
     * class runs on it.
     */
    private Handler handler = new Handler();

    /**
     * Holder idiom: the instance is built when InstanceHolder is first touched, and class
     * initialization guarantees that happens once even with concurrent callers.
     */
    public static AdConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Forgets the config and user and stops the free-coins and unlimited countdowns. The notice
     * timer, listener lists and handler tasks are not touched here. A protection task that runs
     * afterwards finds a null config and posts nothing, and the time-up task's refetch returns
     * without a request.
     */
    public void clear() {
        adMaxConfig = null;
        userInfo = null;

        if (freeCoinsTimer != null) {
            freeCoinsTimer.cancel();
            freeCoinsTimer = null;
        }

        if (unlimitedTimer != null) {
            unlimitedTimer.cancel();
            unlimitedTimer = null;
        }
    }

    /**
     * Empty string rather than null when no config is loaded.
     */
    public String getFreeCoinsRewardAdId() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardAdId();
        }

        return "";
    }

    public String getUnlimitedRvcAdId() {
        if (adMaxConfig != null) {
            return adMaxConfig.getUnlimitedRvcAdId();
        }

        return "";
    }

    /**
     * Must run before loadAdMaxConfig or any partial fetch, since those return early without a
     * user. Returns this for chaining, e.g. setUserInfo(user).refreshAdMaxConfig(true).
     */
    public AdConfigManager setUserInfo(CurrentUser userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    public int getUnlimitedRvcReward() {
        if (adMaxConfig != null) {
            return adMaxConfig.getUnlimitedRvcReward();
        }
        return 0;
    }

    /**
     * Registers a listener. With resume true it immediately rebuilds the free-coins countdown,
     * which sends the current state to every registered listener, this one included, and restarts
     * the timer if play time remains.
     */
    public void addFreeCoinsListener(FreeCoinsListener listener, boolean resume) {
        if (freeCoinsListeners == null) {
            freeCoinsListeners = new CopyOnWriteArrayList<>();
        }
        freeCoinsListeners.add(listener);

        if (resume) {
            refreshFreeCoinsTimer();
        }
    }

    public void removeFreeCoinsListener(FreeCoinsListener listener) {
        if (freeCoinsListeners != null) {
            freeCoinsListeners.remove(listener);
        }
    }

    /**
     * Same pattern as addFreeCoinsListener, driving the unlimited countdown.
     */
    public void addUnlimitedListener(UnlimitedListener listener, boolean resume) {
        if (unlimitedListeners == null) {
            unlimitedListeners = new CopyOnWriteArrayList<>();
        }
        unlimitedListeners.add(listener);

        if (resume) {
            refreshUnlimitedTimer();
        }
    }

    /**
     * Same pattern again for the notice countdown.
     */
    public void addNoticeListener(NoticeListener listener, boolean resume) {
        if (noticeListeners == null) {
            noticeListeners = new CopyOnWriteArrayList<>();
        }
        noticeListeners.add(listener);

        if (resume) {
            refreshNoticeTimer();
        }
    }

    public void removeUnlimitedListener(UnlimitedListener listener) {
        if (unlimitedListeners != null) {
            unlimitedListeners.remove(listener);
        }
    }

    public void removeNoticeListener(NoticeListener listener) {
        if (noticeListeners != null) {
            noticeListeners.remove(listener);
        }
    }

    /**
     * Load whose results are only logged; on success observers still get the config through the
     * LiveData.
     */
    public void refreshAdMaxConfig(boolean remote) {
        loadAdMaxConfig(remote, new BaseGetObjectCallback<AdMaxConfigResponse>() {
            @Override
            public void onFetched(AdMaxConfigResponse adMaxConfigResponse) {
                Logger2.log("refreshAdMaxConfig onFetched");
            }

            @Override
            public void onError(String msg) {
                Logger2.log("refreshAdMaxConfig onError = " + msg);
            }
        });
    }

    /**
     * With a user set, remote true goes straight to the server. remote false serves the in-memory
     * config without a request. If none is held, it serves the copy stored in prefs and then
     * fetches anyway, so the callback can fire twice: once with the stored copy and once with the
     * fresh one.
     */
    public void loadAdMaxConfig(boolean remote, BaseGetObjectCallback<AdMaxConfigResponse> callback) {
        // No user means no callback at all, neither onFetched nor onError.
        if (userInfo == null) {
            return;
        }

        if (remote) {
            fetchAdMaxConfig(callback);
        } else {
            if (adMaxConfig != null) {
                // Served from memory with no request; the callback runs before the LiveData post.
                callback.onFetched(adMaxConfig);
                adConfigLiveData.postValue(adMaxConfig);
            } else {
                // Reads the AD_MAX_CONFIG_ plus user id key, the form of key fetchAdMaxConfig
                // writes after a successful fetch.
                adMaxConfig = JsonUtils.fromJson(SharedPrefs.getInstance()
                                .getString("AD_MAX_CONFIG_" + userInfo.getUserId())
                        , AdMaxConfigResponse.class);
                // If nothing is stored, the callback waits for the network result below.
                if (adMaxConfig != null) {
                    callback.onFetched(adMaxConfig);
                }

                fetchAdMaxConfig(callback);
            }
        }
    }

    /**
     * Seconds of free-coins play time left, the countdown length refreshFreeCoinsTimer multiplies
     * by 1000. Returns 0 without a config, which the timer treats as ended.
     */
    public long getFreeCoinsRewardPlayTime() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardPlayTime();
        }
        return 0L;
    }

    public long getUnlimitRewardPlayTime() {
        if (adMaxConfig != null) {
            return adMaxConfig.getUnlimitRewardPlayTime();
        }
        return 0L;
    }

    /**
     * 0 when either the config or its scene section is missing.
     */
    public long getRvAutoplayCountDown() {
        if (adMaxConfig != null && adMaxConfig.getAdSceneConfig() != null) {
            return adMaxConfig.getAdSceneConfig().getRvAutoplayCountDown();
        }

        return 0L;
    }

    public MutableLiveData<AdMaxConfigResponse> getAdConfigLiveData() {
        return adConfigLiveData;
    }

    /**
     * Each enabled check below is false until a config is loaded.
     */
    public boolean isFreeCoinsRewardAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableFreeCoinsRewardAd();
    }

    public boolean isNoticeRewardAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableNoticeRewardAd();
    }

    public boolean isRvcLimitAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableRvcLimitAd();
    }

    public boolean isUnlimitedRvcAdEnabled() {
        return adMaxConfig != null && adMaxConfig.enableUnlimitedRvcAd();
    }

    public boolean isFreeCoinsRewardGroupEnabled() {
        return adMaxConfig != null && adMaxConfig.enableFreeCoinsRewardGroup();
    }

    public boolean isNoticeRvAdGroupEnabled() {
        return adMaxConfig != null && adMaxConfig.enableNoticeRvAdGroup();
    }

    public boolean isUnlimitedRvcAdEntranceEnabled() {
        return adMaxConfig != null && adMaxConfig.enableUnlimitedRvcAdEntrance();
    }

    public AdMaxConfigResponse getAdMaxConfig() {
        return adMaxConfig;
    }

    public AdMaxConfigResponse.FreeCoinsRewardAd getFreeCoinsRewardAd() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardAd();
        }
        return null;
    }

    public AdMaxConfigResponse.NotifyRvAd getNotifyRvAd() {
        if (adMaxConfig != null) {
            return adMaxConfig.getNotifyRvAd();
        }
        return null;
    }

    public int getFreeCoinsRewardScore() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRewardScore();
        }
        return 0;
    }

    public int getFreeCoinsRemainCount() {
        if (adMaxConfig != null) {
            return adMaxConfig.getFreeCoinsRemainCount();
        }

        return 0;
    }

    public String getRvcLimitAdId() {
        if (adMaxConfig != null && adMaxConfig.getRewardVideoAd() != null) {
            return adMaxConfig.getRewardVideoAd().getRvcLimitAdId();
        }

        return "";
    }

    /**
     * Passes the server's product list on success. Reports 'api no data' when the response carries
     * no data and 'api on failure' on a transport failure. Does not depend on the loaded config.
     */
    public void fetchRedeemProducts(BaseGetObjectCallback<List<RedeemProduct>> callback) {
        ApiEndpointClient.getApiService()
                .redeemProducts()
                .enqueue(new Callback<HttpResponse<RedeemProductsResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<RedeemProductsResponse>> call, Response<HttpResponse<RedeemProductsResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            List<RedeemProduct> products = response.body().getData().getList();
                            callback.onFetched(products);
                        } else {
                            callback.onError("api no data");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<RedeemProductsResponse>> call, Throwable t) {
                        callback.onError("api on failure");
                    }
                });
    }

    /**
     * Success is judged from the response body's success flag, not its data, and the callback only
     * ever receives true.
     */
    public void exchangePoint(int pointId, BaseGetObjectCallback<Boolean> callback) {
        ApiEndpointClient.getApiService().exchangePointProduct(pointId)
                .enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                        if (ResponseChecks.isBodySuccess(response)) {
                            callback.onFetched(true);
                        } else {
                            callback.onError("api no data");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                        callback.onError("api on failure");
                    }
                });
    }

    /**
     * Refreshes only the notify_rv_ad section, then restarts the notice countdown. The section is
     * merged only when both the response and the held config contain it; otherwise the callback
     * gets 'api no data'. The callback may be null.
     */
    public void fetchNotifyRvAd(BaseGetObjectCallback<Boolean> callback) {
        fetchAdConfigField("notify_rv_ad", new BaseGetObjectCallback<AdMaxConfigResponse>() {
            @Override
            public void onFetched(AdMaxConfigResponse adMaxConfigResponse) {
                AdMaxConfigResponse.NotifyRvAd notifyRvAd = adMaxConfigResponse.getNotifyRvAd();
                if (notifyRvAd != null && adMaxConfig != null && adMaxConfig.getNotifyRvAd() != null) {
                    adMaxConfig.setNotifyRvAd(notifyRvAd);
                    // The protect time only grows: with 30 held, a fetched 20 or 0 leaves 30,
                    // while 45 replaces it.
                    long rewardProtectTime = adMaxConfigResponse.getRewardProtectTime();
                    if(rewardProtectTime > 0 && rewardProtectTime > adMaxConfig.getRewardProtectTime()){
                        adMaxConfig.setRewardProtectTime(rewardProtectTime);
                    }
                    refreshNoticeTimer();

                    if (callback != null) {
                        callback.onFetched(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("api no data");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError("api onFailure");
                }
            }
        });
    }

    /**
     * Same merge as fetchNotifyRvAd for the unlimited_match_rv_ad section. It restarts no timer
     * and posts nothing to the LiveData, so observers see the change only on a later publish.
     */
    public void fetchUnlimitedMatchRvcAd(BaseGetObjectCallback<Boolean> callback) {
        fetchAdConfigField("unlimited_match_rv_ad", new BaseGetObjectCallback<AdMaxConfigResponse>() {
            @Override
            public void onFetched(AdMaxConfigResponse adMaxConfigResponse) {
                AdMaxConfigResponse.UnlimitedMatchRvcAd unlimitedMatchRvcAd = adMaxConfigResponse.getUnlimitedMatchRvcAd();
                if (unlimitedMatchRvcAd != null && adMaxConfig != null && adMaxConfig.getUnlimitedMatchRvcAd() != null) {
                    adMaxConfig.setUnlimitedMatchRvcAd(unlimitedMatchRvcAd);
                    long rewardProtectTime = adMaxConfigResponse.getRewardProtectTime();
                    if(rewardProtectTime > 0 && rewardProtectTime > adMaxConfig.getRewardProtectTime()){
                        adMaxConfig.setRewardProtectTime(rewardProtectTime);
                    }
                    if (callback != null) {
                        callback.onFetched(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("api no data");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError("api onFailure");
                }
            }
        });
    }

    /**
     * Partial fetch of freecoins_rv_ad. In order, it merges the section, raises the protect time,
     * restarts the free-coins countdown, reports success, rearms the time-up task and republishes
     * the config.
     */
    public void fetchFreeCoinsRewardAd(BaseGetObjectCallback<Boolean> callback) {
        fetchAdConfigField("freecoins_rv_ad", new BaseGetObjectCallback<AdMaxConfigResponse>() {
            @Override
            public void onFetched(AdMaxConfigResponse adMaxConfigResponse) {
                AdMaxConfigResponse.FreeCoinsRewardAd freeCoinsRewardAd = adMaxConfigResponse.getFreeCoinsRewardAd();
                if (freeCoinsRewardAd != null && adMaxConfig != null && adMaxConfig.getFreeCoinsRewardAd() != null) {
                    // Keeps the later reward end time: with 500 held, a fetched 450 stores 500 and
                    // a fetched 520 stores 520.
                    if (adMaxConfig.getFreeCoinsRewardAd().getRewardEndAt() > freeCoinsRewardAd.getRewardEndAt()) {
                        freeCoinsRewardAd.setRewardEndAt(adMaxConfig.getFreeCoinsRewardAd().getRewardEndAt());
                    }
                    adMaxConfig.setFreeCoinsRewardAd(freeCoinsRewardAd);
                    long rewardProtectTime = adMaxConfigResponse.getRewardProtectTime();
                    if(rewardProtectTime > 0 && rewardProtectTime > adMaxConfig.getRewardProtectTime()){
                        adMaxConfig.setRewardProtectTime(rewardProtectTime);
                    }

                    refreshFreeCoinsTimer();

                    if (callback != null) {
                        callback.onFetched(true);
                    }

                    //刷新定时
                    scheduleFreeCoinsRewardAd();

                    // Published last so observers see the merged section and the raised protect
                    // time together.
                    adConfigLiveData.postValue(adMaxConfig);
                } else {
                    if (callback != null) {
                        callback.onError("api no data");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError("api onFailure");
                }
            }
        });
    }

    /**
     * Fetches reward_video_ad and, once merged, restarts the unlimited countdown.
     */
    public void fetchRewardVideoAd(BaseGetObjectCallback<Boolean> callback) {
        fetchAdConfigField("reward_video_ad", new BaseGetObjectCallback<AdMaxConfigResponse>() {
            @Override
            public void onFetched(AdMaxConfigResponse adMaxConfigResponse) {
                AdMaxConfigResponse.RewardVideoAd rewardVideoAd = adMaxConfigResponse.getRewardVideoAd();
                if (rewardVideoAd != null && adMaxConfig != null && adMaxConfig.getRewardVideoAd() != null) {
                    adMaxConfig.setRewardVideoAd(rewardVideoAd);
                    long rewardProtectTime = adMaxConfigResponse.getRewardProtectTime();
                    if(rewardProtectTime > 0 && rewardProtectTime > adMaxConfig.getRewardProtectTime()){
                        adMaxConfig.setRewardProtectTime(rewardProtectTime);
                    }
                    refreshUnlimitedTimer();

                    if (callback != null) {
                        callback.onFetched(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("api no data");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError("api onFailure");
                }
            }
        });
    }

    /**
     * Maps experiment keys to group names; the map is empty without a config. The splash entry is
     * derived from the splash flag, where enabled gives group_open_splash.
     */
    public Map<String, String> getExperimentGroups() {
        Map<String, String> map = new HashMap<>();
        if (adMaxConfig != null) {
            map.put("ad_banner_experiment_0914", adMaxConfig.getMatchBannerGroup());
            map.put("ad_splash_experiment_0914", adMaxConfig.enableSplashAd() ?
                    "group_open_splash" : "group_no_splash");
        }

        return map;
    }

    public String getNoticeAdId() {
        if(adMaxConfig != null){
            return adMaxConfig.getNoticeAdId();
        }

        return "";
    }

    public long getNoticeRewardPlayTime() {
        if (adMaxConfig != null) {
            return adMaxConfig.getNoticeRewardPlayTime();
        }

        return 0L;
    }

    public int getNoticeShowIntervalDuration() {
        if (adMaxConfig != null) {
            return adMaxConfig.getNoticeShowIntervalDuration();
        }

        return 0;
    }

    /**
     * Asks the ad SDK for valid cached reward-video ads under the config's reward-type id and
     * returns the first one's eCPM. Returns 0 when there is no config, no id or no cached ad.
     */
    public double getRewardTypeEcpm() {
        if (adMaxConfig == null || TextUtils.isEmpty(adMaxConfig.getRewardTypeAdId())) {
            return 0d;
        }
        List<ATAdInfo> cachedAds = ATRewardVideoAutoAd.checkValidAdCaches(adMaxConfig.getRewardTypeAdId());

        if (!CollectionUtils2.isEmpty(cachedAds)) {
            // Returns on the first element, so only the head of the cache list counts.
            for (ATAdInfo adInfo : cachedAds) {
                return adInfo.getEcpm();
            }
        }
        return 0d;
    }

    /**
     * Same as getRewardTypeEcpm for the interstitial id, which also requires the interstitial
     * section to be present.
     */
    public double getInterstitialEcpm() {
        if (adMaxConfig == null || adMaxConfig.getInterstitialAD() == null
                || TextUtils.isEmpty(adMaxConfig.getInterstitialAD().getInterstitialAdId())) {
            return 0d;
        }
        List<ATAdInfo> adInfo = ATInterstitialAutoAd.checkValidAdCaches(adMaxConfig.getInterstitialAD().getInterstitialAdId());
        if (!CollectionUtils2.isEmpty(adInfo)) {
            for (ATAdInfo info : adInfo) {
                return info.getEcpm();
            }
        }

        return 0d;
    }

    /**
     * Full fetch. On data it replaces the config, stores it as JSON, clears coldStart, calls back
     * and publishes. Then, for each enabled group, it arms that group's protection task and
     * rebuilds its countdown. The timers are refreshed after the config is replaced, because they
     * read their play times from it.
     */
    private void fetchAdMaxConfig(BaseGetObjectCallback<AdMaxConfigResponse> callback) {
        ColdStartFieldsRequest param = new ColdStartFieldsRequest();
        param.setColdStart(coldStart);

        HSeriesApiEndpointClient.getApiService().getAdMaxConfig(param)
                .enqueue(new Callback<HttpResponse<AdMaxConfigResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<AdMaxConfigResponse>> call, Response<HttpResponse<AdMaxConfigResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            AdMaxConfigResponse data = response.body().getData();

                            adMaxConfig = data;

                            // Keyed by CurrentUserManager's user id; loadAdMaxConfig reads it back
                            // under AD_MAX_CONFIG_ plus userInfo's id.
                            SharedPrefs.getInstance().putString("AD_MAX_CONFIG_" + CurrentUserManager.getInstance().getUserId(), JsonUtils.toJson(data));

                            coldStart = false;

                            callback.onFetched(adMaxConfig);

                            adConfigLiveData.postValue(data);

                            // Protection periods are absolute times in seconds, and a task is
                            // armed only while the end still lies ahead. Example: an end of 1000
                            // at server time 990 gives a delay of (1000 - 990 + 1) * 1000 = 11000
                            // ms, one second past the end. Removing the previous post first keeps
                            // a single pending task per group.
                            if (data.enableFreeCoinsRewardGroup()) {
                                if (data.getFreeCoinsProtectionPeriod() > 0
                                        && (data.getFreeCoinsProtectionPeriod() - AppManager.getInstance().getServerTimeSeconds() > 0)) {
                                    handler.removeCallbacks(freeCoinsProtectionTask);
                                    handler.postDelayed(freeCoinsProtectionTask, (data.getFreeCoinsProtectionPeriod() - AppManager.getInstance().getServerTimeSeconds() + 1) * 1000);
                                }

                                refreshFreeCoinsTimer();
                            }
                            if (data.enableUnlimitedRvcAdGroup()) {
                                if (data.getUnlimitProtectionPeriod() > 0
                                        && (data.getUnlimitProtectionPeriod() - AppManager.getInstance().getServerTimeSeconds() > 0)) {
                                    handler.removeCallbacks(unlimitedProtectionTask);
                                    handler.postDelayed(unlimitedProtectionTask, (data.getUnlimitProtectionPeriod() - AppManager.getInstance().getServerTimeSeconds() + 1) * 1000);
                                }

                                refreshUnlimitedTimer();
                            }

                            if (data.enableNoticeRvAdGroup()) {
                                if (data.getNoticeProtectionPeriod() > 0
                                        && (data.getNoticeProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() > 0)) {
                                    handler.removeCallbacks(noticeProtectionTask);
                                    handler.postDelayed(noticeProtectionTask, (data.getNoticeProtectionPeriod() - TimeUtil.getCurrentTimeSeconds() + 1) * 1000);
                                }

                                refreshNoticeTimer();
                            }
                        } else {
                            callback.onError("api no data");
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<AdMaxConfigResponse>> call, Throwable t) {
                        callback.onError("api on failure");
                    }
                });
    }

    /**
     * Requests one named config field and hands the raw partial response to the callback without
     * touching adMaxConfig; the callers do the merge. It needs both a loaded config and a user,
     * otherwise it returns with no request and no callback.
     */
    private void fetchAdConfigField(String field, BaseGetObjectCallback<AdMaxConfigResponse> callback) {
        if (adMaxConfig == null || userInfo == null) {
            return;
        }

        ColdStartFieldsRequest param = new ColdStartFieldsRequest();
        param.setColdStart(coldStart);

        List<String> fields = new ArrayList<>();
        fields.add(field);
        // The request carries the field as a one-element array, e.g. {"notify_rv_ad"}.
        param.setFields(fields.toArray(new String[0]));

        HSeriesApiEndpointClient.getApiService().getAdMaxConfig(param)
                .enqueue(new Callback<HttpResponse<AdMaxConfigResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<AdMaxConfigResponse>> call, Response<HttpResponse<AdMaxConfigResponse>> response) {
                        if (ResponseChecks.hasData(response)) {
                            AdMaxConfigResponse data = response.body().getData();
                            if (data != null) {
                                if (callback != null) {
                                    callback.onFetched(data);
                                }
                            } else {
                                if (callback != null) {
                                    callback.onError("api no data");
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onError("api no data");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<AdMaxConfigResponse>> call, Throwable t) {
                        if (callback != null) {
                            callback.onError("api onFailure");
                        }
                    }
                });
    }

    /**
     * Delegates the match request counter to the config; nothing happens without one.
     */
    public void updateMatchRequestCount() {
        if (adMaxConfig != null) {
            adMaxConfig.updateMatchRequestCount();
        }
    }

    /**
     * Constant key, or an empty string while no config is loaded.
     */
    public String getRewardMatchFilterKey() {
        if (adMaxConfig == null) {
            return "";
        }

        return "reward_match_filter_match_count";
    }

    /**
     * Notifies free-coins listeners of the current state, then, if play time remains, replaces the
     * timer with a one-second countdown of that length. When the countdown finishes, this method
     * runs again and re-reads the play time from the config. If it is still positive a new
     * countdown starts; otherwise listeners get the ended state and no timer is created.
     */
    private void refreshFreeCoinsTimer() {
        long remain = AdConfigManager.getInstance().getFreeCoinsRewardPlayTime();
        if (!CollectionUtils2.isEmpty(freeCoinsListeners)) {
            for (FreeCoinsListener listener : freeCoinsListeners) {
                // Arguments are whether the play time is used up and the unlimited-ad enabled
                // flag.
                listener.onStateChanged(remain <= 0, AdConfigManager.getInstance().isUnlimitedRvcAdEnabled());
            }
        }
        if (remain > 0) {
            if (freeCoinsTimer != null) {
                freeCoinsTimer.cancel();
            }

            // E.g. 90 seconds left gives a 90000 ms timer ticking every 1000 ms. Each tick formats
            // the remaining milliseconds with TimeUtil.getFormateMillis(l, 3) into the
            // free_coins_time string.
            freeCoinsTimer = new CountDownTimer(remain * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (!CollectionUtils2.isEmpty(freeCoinsListeners)) {
                        for (FreeCoinsListener listener : freeCoinsListeners) {
                            listener.onTimeTextChanged(ResourceUtils.getFormattedString(R.string.free_coins_time, TimeUtil.getFormateMillis(l, 3)));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    refreshFreeCoinsTimer();
                }
            }.start();
        }
    }

    /**
     * Same cycle as refreshFreeCoinsTimer over the unlimited play time; the countdown text reuses
     * the free_coins_time string.
     */
    private void refreshUnlimitedTimer() {
        long remain = AdConfigManager.getInstance().getUnlimitRewardPlayTime();
        if (!CollectionUtils2.isEmpty(unlimitedListeners)) {
            for (UnlimitedListener listener : unlimitedListeners) {
                // Argument order is the reverse of the free-coins call: first the free-coins
                // enabled flag, then whether the unlimited play time is used up.
                listener.onStateChanged(AdConfigManager.getInstance().isFreeCoinsRewardAdEnabled(), remain <= 0);
            }
        }
        if (remain > 0) {
            if (unlimitedTimer != null) {
                unlimitedTimer.cancel();
            }

            unlimitedTimer = new CountDownTimer(remain * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (!CollectionUtils2.isEmpty(unlimitedListeners)) {
                        for (UnlimitedListener listener : unlimitedListeners) {
                            listener.onTimeTextChanged(ResourceUtils.getFormattedString(R.string.free_coins_time, TimeUtil.getFormateMillis(l, 3)));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    refreshUnlimitedTimer();
                }
            }.start();
        }
    }

    /**
     * Same cycle for the notice play time. Listeners get only the notice enabled flag, not whether
     * the time is up.
     */
    private void refreshNoticeTimer() {
        long remain = AdConfigManager.getInstance().getNoticeRewardPlayTime();
        if (!CollectionUtils2.isEmpty(noticeListeners)) {
            for (NoticeListener listener : noticeListeners) {
                listener.onStateChanged(AdConfigManager.getInstance().isNoticeRewardAdEnabled());
            }
        }
        if (remain > 0) {
            if (noticeTimer != null) {
                noticeTimer.cancel();
            }

            noticeTimer = new CountDownTimer(remain * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    if (!CollectionUtils2.isEmpty(noticeListeners)) {
                        for (NoticeListener listener : noticeListeners) {
                            // Ticks carry an empty string, so notice listeners get a per-second
                            // signal without countdown text.
                            listener.onTimeTextChanged("");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    refreshNoticeTimer();
                }
            }.start();
        }
    }

    /**
     * Arms freeCoinsTimeUpTask for the reward end time. It does so only when free-coins ads are
     * enabled, the section exists, its count is complete and its end time is valid.
     */
    private void scheduleFreeCoinsRewardAd() {
        if (adMaxConfig == null || !adMaxConfig.enableFreeCoinsRewardAd() || adMaxConfig.getFreeCoinsRewardAd() == null) {
            return;
        }

        AdMaxConfigResponse.FreeCoinsRewardAd freeCoinsRewardAd = adMaxConfig.getFreeCoinsRewardAd();

        //每次请求到均可触发检查
        handler.removeCallbacks(freeCoinsTimeUpTask);
        if (freeCoinsRewardAd.isCompleteCount() && freeCoinsRewardAd.validRewardEndAt()) {
            long rewardEndAt = freeCoinsRewardAd.getRewardEndAt();

            // Delay is the seconds left on the server clock: an end of 1000 at server time 940
            // gives 60000 ms.
            handler.postDelayed(freeCoinsTimeUpTask, (rewardEndAt - AppManager.getInstance().getServerTimeSeconds()) * 1000);
        }
    }

    /**
     * onTimeTextChanged gets formatted countdown text each second; onStateChanged gets whether
     * time is up, then the unlimited enabled flag.
     */
    public interface FreeCoinsListener {
        void onTimeTextChanged(String timeText);

        void onStateChanged(boolean isEnded, boolean isShowText);
    }

    /**
     * onStateChanged is called with the free-coins enabled flag first and the unlimited ended
     * state second.
     */
    public interface UnlimitedListener {
        void onTimeTextChanged(String timeText);

        void onStateChanged(boolean isShowText, boolean isEnded);
    }

    /**
     * onTimeTextChanged receives an empty string from refreshNoticeTimer on every tick.
     */
    public interface NoticeListener {
        void onTimeTextChanged(String timeText);

        void onStateChanged(boolean isShowText);
    }

    /**
     * Holds the single instance returned by getInstance.
     */
    private static class InstanceHolder {
        private static final AdConfigManager instance = new AdConfigManager();

        static AdConfigManager getInstance() {
            return instance;
        }

    }

}
