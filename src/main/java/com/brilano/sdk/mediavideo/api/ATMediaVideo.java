/*
 * Wraps one media-video ad placement: the constructor builds a MediaVideoAdManager when the
 * placement id is non-empty, and almost every public call is a null-guarded pass-through to that
 * manager. Loading goes through the private loadAd, which gives the manager adLoadListener,
 * adMultipleLoadedListener and a fresh per-load AdSourceExEventListener. That listener configures
 * custom adapters with the player, config and IMA listener before they load. getMediaVideoAd wraps
 * a selected cached source in a MediaVideoAd wired to mInnerListener and mInnerRevenueListener.
 * The inner listeners re-post each event through SdkRuntime and forward it to whichever developer
 * listener field is set when the runnable runs.
 */
package com.brilano.sdk.mediavideo.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.core.api.ATAdMultipleLoadedListener;
import com.brilano.sdk.core.api.ATAdRequest;
import com.brilano.sdk.core.api.ATAdRevenueListener;
import com.brilano.sdk.core.api.ATAdSourceStatusListener;
import com.brilano.sdk.core.api.ATAdStatusInfo;
import com.brilano.sdk.core.api.ATRequestingInfo;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.basead.adx.api.ATAdxBidFloorInfo;
import com.brilano.sdk.core.common.base.AdLoadListener;
import com.brilano.sdk.core.common.base.AdSourceExEventListener;
import com.brilano.sdk.core.common.base.AdStaticConfig;
import com.brilano.sdk.core.common.base.SdkRuntime;
import com.brilano.sdk.core.common.track.LoadedAdSource;
import com.brilano.sdk.core.common.track.AdTrackingInfo;
import com.brilano.sdk.core.common.stats.AdStatsReporter;
import com.brilano.sdk.mediavideo.api.videoadplayer.ATVideoAdPlayer;
import com.brilano.sdk.mediavideo.manager.MediaVideoAdManager;
import com.brilano.sdk.mediavideo.unitgroup.api.CustomMediaVideoAdapter;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ATMediaVideo {
    /**
     * Log tag; used by getAdStatus and setLocalExtra for their error messages.
     */
    private final String TAG = ATMediaVideo.class.getSimpleName();// 某个打印输出用

    /**
     * Handed both to every MediaVideoAd built in getMediaVideoAd and to custom adapters in
     * onPrepareAdapterLoad; replacing it affects only ads and loads created afterwards.
     */
    ATVideoAdPlayer mATVideoAdPlayer;

    Context mContext;
    /**
     * Held weakly so this object does not keep the Activity alive; getContext falls back to
     * mContext once it is cleared.
     */
    WeakReference<Activity> mActivityRef;

    /**
     * Null whenever the placement id was null or empty, and never created later; every public
     * method checks it, so such an instance loads nothing and reports nothing ready.
     */
    MediaVideoAdManager mAdLoadManager;
    String mPlacementId;
    ATMediaVideoEventListener mListener;
    ATAdMultipleLoadedListener mMultipleLoadedListener;
    ATMediaVideoConfig mMediaVideoConfig;
    /**
     * Null until setTKExtra is first called; passed as is to queryAdStatus, selectAdSource and
     * startLoad, so those calls may receive null.
     */
    Map<String, Object> mTKExtraMap;
    ATAdSourceStatusListener mDeveloperStatusListener;
    ATAdRevenueListener mRevenueListener;

    /**
     * Read only inside onPrepareAdapterLoad, so a value set after loadAd still reaches adapters
     * that prepare later in that load.
     */
    OnIMAEventListener mOnIMAEventListener;

    /**
     * 初始化ATMediaVideo构造函数:
     * * 参数一:给谁用,就用上下文;
     * * 参数二:广告ID;
     * * 参数三:实现video播放接口;
     */
    public ATMediaVideo(Context context, String placementId, ATVideoAdPlayer atVideoAdPlayer) {
        this(context, placementId, atVideoAdPlayer, null);
    }

    /**
     * 初始化ATMediaVideo构造函数:
     * * 参数一:给谁用,就用上下文;
     * * 参数二:广告ID;
     * * 参数三:实现video播放接口;
     * * 参数四:视频广告配置;
     */
    public ATMediaVideo(Context context, String placementId, ATVideoAdPlayer atVideoAdPlayer, ATMediaVideoConfig atMediaVideoConfig) {
        // Only the application context is stored strongly; the Activity, if one was passed, is
        // kept separately in a weak reference.
        mContext = context.getApplicationContext();
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }

        mPlacementId = placementId;
        mATVideoAdPlayer = atVideoAdPlayer;
        mMediaVideoConfig = atMediaVideoConfig;

        if (!TextUtils.isEmpty(placementId)) {
            // The manager receives the caller's original context, not the application context
            // stored above.
            mAdLoadManager = new MediaVideoAdManager(context, placementId, atMediaVideoConfig);
        }
    }

    /**
     * Replaces the player for later getMediaVideoAd calls and later adapter preparation; a
     * MediaVideoAd that already exists keeps the player it was built with.
     */
    public void setATVideoAdPlayer(ATVideoAdPlayer atVideoAdPlayer) {
        mATVideoAdPlayer = atVideoAdPlayer;
    }

    // MediaVideo Event Listener.
    ATMediaVideoEventListener mInnerListener = new ATMediaVideoEventListener() {
        // Load results reach mListener through adLoadListener further down, so the load callbacks
        // of this adapter-facing listener do nothing.
        @Override
        public void onMediaVideoAdLoaded() {//加载成功
        }

        @Override
        public void onMediaVideoAdLoadFailed(AdError adError) {//加载错误
        }

        @Override
        public void onMediaVideoAdStart(final ATAdInfo adInfo) {
            // Hands the callback to SdkRuntime instead of calling the developer listener on the
            // adapter's thread; the reload check below runs right away, not inside the runnable.
            SdkRuntime.getInstance().post(new Runnable() {
                // Instrumentation field; each runnable in this class brackets its body with
                // preRunMethod and sufRunMethod.
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    // The field is copied to a local first, so a setAdListener(null) between the
                    // null check and the call cannot cause a NullPointerException.
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdStart(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });


            // Once an ad starts showing, the manager may ask for a refill; that load uses type 6
            // and no request, unlike public loads, which use type 0.
            if (mAdLoadManager != null) {
                ATAdStatusInfo adStatusInfo = null;
                if (mAdLoadManager.needsReload(adStatusInfo)) {// 展示开始后按需重新加载
                    loadAd(6, null);
                }
            }
        }


        @Override
        public void onMediaVideoAdEnd(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdEnd(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }


        @Override
        public void onMediaVideoAdSkiped(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdSkiped(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }

        @Override
        public void onMediaVideoAdPlayError(AdError adError, final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdPlayError(adError, adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });


        }

        @Override
        public void onMediaVideoAdTapped(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdTapped(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });


        }

        @Override
        public void onMediaVideoAdClick(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdClick(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }

        @Override
        public void onMediaVideoAdResume(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdResume(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });


        }

        @Override
        public void onMediaVideoAdPause(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdPause(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }

        @Override
        public void onMediaVideoAdProgress(final float progress, final double duration) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdProgress(progress, duration);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }
    };


    /**
     * Passed together with mInnerListener into each MediaVideoAd, so revenue events reach
     * mRevenueListener through the same re-posting as the play events.
     */
    ATAdRevenueListener mInnerRevenueListener = new ATAdRevenueListener() {
        @Override
        public void onAdRevenuePaid(final ATAdInfo adInfo) {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATAdRevenueListener listener = mRevenueListener;
                    if (listener != null) {
                        listener.onAdRevenuePaid(adInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }
    };

    //Ad Multiple Loaded Listener.
    public ATAdMultipleLoadedListener adMultipleLoadedListener = new ATAdMultipleLoadedListener() {

        // Public field handed to the manager on every load; it forwards to whatever
        // setAdMultipleLoadedListener stored at the time the runnable runs.
        @Override
        public void onAdMultipleLoaded(final ATRequestingInfo requestingInfo) {

            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATAdMultipleLoadedListener listener = mMultipleLoadedListener;
                    if (listener != null) {
                        listener.onAdMultipleLoaded(requestingInfo);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }
    };
    //广告加载监听
    AdLoadListener adLoadListener = new AdLoadListener() {
        // Given to the manager in startLoad; both results are re-posted and delivered to mListener
        // as onMediaVideoAdLoadFailed or onMediaVideoAdLoaded.
        @Override
        public void onAdLoadFail(final AdError adError) {

            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdLoadFailed(adError);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });

        }

        @Override
        public void onAdLoaded() {
            SdkRuntime.getInstance().post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    ATMediaVideoEventListener listener = mListener;
                    if (listener != null) {
                        listener.onMediaVideoAdLoaded();
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    };

    /**
     * 广告单次展示实例回收调用
     */
    public void destroyAd() {
        // Without a manager there is nothing to release and the call does nothing.
        if (mAdLoadManager != null) {
            mAdLoadManager.destroy();
        }
    }

    private ATAdStatusInfo getAdStatus() {
        // Returns null before an SDK config, app id and app key all exist; checkAdStatus passes
        // that null on and isAdReady turns it into false.
        if (SdkRuntime.getInstance().getSdkConfig() == null || TextUtils.isEmpty(SdkRuntime.getInstance().getAppId()) || TextUtils.isEmpty(SdkRuntime.getInstance().getAppKey())) {
            Log.e(TAG, "SDK init error!");
            return null;
        }

        if (mAdLoadManager == null) {
            Log.e(TAG, "PlacementId is empty!");
            // An empty placement gives a not-loading, not-ready status with no ad info instead of
            // null, so callers can tell this case from an uninitialised SDK.
            return new ATAdStatusInfo(false, false, null);
        }

        return mAdLoadManager.queryAdStatus(mContext, mTKExtraMap);
    }

    /**
     * 获取广告和缓存可展示状态
     */
    public ATAdStatusInfo checkAdStatus() {
        ATAdStatusInfo status = getAdStatus();
        if (status == null) {
            return null;
        }

        // Each successful status query is reported with the status's text form; a null status
        // returns early and is not reported.
        AdStatsReporter.report(mPlacementId, AdStaticConfig.AdConfigFields.category, AdStaticConfig.AdConfigFields.statusEvent, status.toString(), "");

        return status;
    }


    /**
     * 检查缓存,有效的缓存
     */
    public List<ATAdInfo> checkValidAdCaches() {
        // Gives null, not an empty list, when no manager exists, so callers must check for null.
        if (mAdLoadManager != null) {
            return mAdLoadManager.getValidCaches(getContext());
        }
        return null;
    }


    /**
     * 清理所有缓存
     */
    public void clearCache(int type) {
        // The meaning of type is left to the manager; without a manager nothing is cleared.
        if (mAdLoadManager != null) {
            mAdLoadManager.clearCache(type);
        }
    }

    /**
     * 清理指定的缓存
     */
    public void clearCache(List<ATAdInfo> atAdInfos) {
        // Clears only the given entries, typically ones returned by checkValidAdCaches.
        if (mAdLoadManager != null) {
            mAdLoadManager.clearCaches(atAdInfos);
        }
    }

    /**
     * 进入广告场景
     */
    public void entryAdScenario(String scenarioId) {
        // Records the scenario against the manager's placement key with the fixed value "50" and
        // no payloads; without a manager nothing is recorded.
        if (mAdLoadManager != null) {
            SdkRuntime.getInstance().recordScenario(mAdLoadManager.getPlacementKey(), scenarioId, "50", null);
        }
    }

    /**
     * 进入广告场景
     */
    public void entryAdScenario(String scenarioId, Map<String, Object> payloads) {
        // Same as the one-argument form, but the payload map is passed through to recordScenario.
        if (mAdLoadManager != null) {
            SdkRuntime.getInstance().recordScenario(mAdLoadManager.getPlacementKey(), scenarioId, "50", payloads);
        }
    }

    /**
     * Retrieve a cached Ad object
     */
    public MediaVideoAd getMediaVideoAd() {
        // Delegates with a null show config, so selection uses the manager's defaults.
        return getMediaVideoAd(null);
    }

    /**
     * 按展示配置获取缓存的广告对象
     */
    public MediaVideoAd getMediaVideoAd(ATShowConfig atShowConfig) {
        MediaVideoAd rewardVideoAd = null;
        if (mAdLoadManager != null) {
            // The manager chooses a cached source for this config and tracking map; null means
            // nothing is available to show.
            LoadedAdSource mediaVideoAd = mAdLoadManager.selectAdSource(atShowConfig, mTKExtraMap);

            if (mediaVideoAd != null) {
                AdTrackingInfo trackingInfo = mediaVideoAd.getTrackingInfo();
                // A MediaVideoAd is built only when the source has tracking info with an ad
                // source; otherwise the method returns null even though a source was selected.
                if (trackingInfo != null && trackingInfo.getAdSource() != null) {
                    rewardVideoAd = new MediaVideoAd(getContext(), mPlacementId, mediaVideoAd, mATVideoAdPlayer, trackingInfo.getAdSource());
                    // Wiring the inner listeners here is what makes each play, click, progress and
                    // revenue event reach the developer listeners through the runnables above.
                    rewardVideoAd.setMediaVideoEventListener(mInnerListener, mInnerRevenueListener);
                }
            }
        }
        return rewardVideoAd;
    }


    /**
     * Deprecated, see:
     * * {@link #loadAd(ATAdRequest)}
     */
    @Deprecated
    public void loadAd(ATAdxBidFloorInfo atAdxBidFloorInfo) {
        // A null floor leaves the request null, so loadAd(null) here behaves exactly like
        // loadAd(); a non-null floor is wrapped in a new request.
        ATAdRequest atAdRequest = null;
        if (atAdxBidFloorInfo != null) {
            atAdRequest = new ATAdRequest.Builder().setATAdxBidFloorInfo(atAdxBidFloorInfo).build();
        }
        loadAd(0, atAdRequest);
    }

    /**
     * Load Ad
     */
    public void loadAd() {
        loadAd((ATAdRequest) null);
    }

    /**
     * 加载广告,可通过ATAdRequest传递请求参数
     */
    public void loadAd(ATAdRequest aTAdRequest) {
        loadAd(0, aTAdRequest);
    }

    /**
     * Shared by every load path: public loads pass type 0 and the reload after an ad starts passes
     * type 6.
     */
    private void loadAd(int loadType, ATAdRequest aTAdRequest) {
        // The load is reported before the manager check, so a placement without a manager is
        // reported too, with a null placement key.
        AdStatsReporter.reportLoad(mPlacementId, AdStaticConfig.AdConfigFields.category,
                AdStaticConfig.AdConfigFields.loadEvent, AdStaticConfig.AdConfigFields.loadStage, "", mAdLoadManager != null ? mAdLoadManager.getPlacementKey() : null);
        if (mAdLoadManager != null) {
            // A fresh AdSourceExEventListener is built for each load, so the status listener set
            // at this moment is the one attached to this load.
            mAdLoadManager.startLoad(getContext(), adLoadListener, loadType,
                    generateAdSourceExEventListener(), adMultipleLoadedListener, mTKExtraMap, aTAdRequest);
        } else if (mListener != null) {
            // Without a manager the failure goes to mListener directly on the calling thread, not
            // through SdkRuntime like the other callbacks; with no listener set it is dropped
            // silently.
            mListener.onMediaVideoAdLoadFailed(ErrorCode.getErrorCode("9999", "", "placementId maybe is null"));
        }
    }

    /**
     * Whether an ad is ready to show
     */
    public boolean isAdReady() {
        // Returns false both when the SDK is uninitialised and when no ad is ready; only a
        // non-null status gets the ready report below.
        ATAdStatusInfo atAdStatusInfo = getAdStatus();

        if (atAdStatusInfo == null) {
            return false;
        }

        boolean isReady = atAdStatusInfo.isReady();

        AdStatsReporter.report(mPlacementId, AdStaticConfig.AdConfigFields.category, AdStaticConfig.AdConfigFields.readyEvent, String.valueOf(isReady), "");

        return isReady;
    }

    /**
     * Set video listening
     */
    public void setAdListener(ATMediaVideoEventListener videoAdListener) {
        // Posted runnables read the field when they run, so a listener set here also receives
        // events already posted but not yet run.
        mListener = videoAdListener;
    }

    /**
     * 设置AdMultipleLoadedListener
     */
    public void setAdMultipleLoadedListener(ATAdMultipleLoadedListener adMultipleLoadedListener) {
        // Stored for adMultipleLoadedListener, which forwards to it on the same re-posting
        // pattern.
        mMultipleLoadedListener = adMultipleLoadedListener;
    }

    /**
     * 发送事件
     */
    public void sendEvent(Map<String, Object> map) {
        // Forwarded only when a manager exists; otherwise the map is ignored.
        if (mAdLoadManager != null) {
            mAdLoadManager.sendEvent(map);
        }
    }

    /**
     * 设置收益回调
     */
    public void setAdRevenueListener(ATAdRevenueListener adRevenueListener) {
        // Read by mInnerRevenueListener at run time; null means revenue events are dropped.
        mRevenueListener = adRevenueListener;
    }


    /**
     * 添加key/value类型的临时参数
     */
    public void setLocalExtra(Map<String, Object> localMap) {
        //未设置,直接返回
        if (TextUtils.isEmpty(mPlacementId)) {
            // An empty placement logs an error, while a missing manager below returns silently; as
            // the constructor ties them together, in practice the first check catches both cases.
            Log.e(TAG, "You must set unit Id first.");
            return;
        }
        //如果广告加载管理类为空,不设置了,直接返回
        if (mAdLoadManager == null) {
            return;
        }
        //否则,设置进去
        mAdLoadManager.setLocalExtra(localMap);
    }

    /**
     * Replaces, not merges: earlier entries are cleared first.
     */
    public void setTKExtra(Map<String, Object> tkMap) {
        // The map is created lazily; until this first call mTKExtraMap stays null.
        if (mTKExtraMap == null) {
            mTKExtraMap = new ConcurrentHashMap<>();
        }
        mTKExtraMap.clear();
        // ConcurrentHashMap rejects null keys and values, so a null tkMap or any null entry throws
        // NullPointerException after the old entries have already been cleared.
        mTKExtraMap.putAll(tkMap);
    }

    /**
     * Prefers the Activity while it is still alive, falling back to the application context; load,
     * cache and ad creation calls all get their context here.
     */
    private Context getContext() {
        WeakReference<Activity> weakReference = mActivityRef;
        if (weakReference != null) {
            Activity activity = weakReference.get();
            if (activity != null) {
                return activity;
            }
        }
        return mContext;
    }

    private AdSourceExEventListener generateAdSourceExEventListener() {
        AdSourceExEventListener adSourceExEventListener = new AdSourceExEventListener() {
            @Override
            public final void onPrepareAdapterLoad(final ATBaseAdAdapter adapter) {
                // Only CustomMediaVideoAdapter instances are configured; other adapter types load
                // without the player, config or IMA listener.
                if (adapter instanceof CustomMediaVideoAdapter) {
                    CustomMediaVideoAdapter customMediaVideoAdapter = (CustomMediaVideoAdapter) adapter;
                    // The player, config and IMA listener are read from the fields at preparation
                    // time, not when this listener was built.
                    customMediaVideoAdapter.prepareAdapterLoad(mATVideoAdPlayer, mMediaVideoConfig, mOnIMAEventListener);
                    AdTrackingInfo trackingInfo = adapter.getTrackingInfo();
                    // Without a config the tracking info's local extras and URL tag params are
                    // left unchanged.
                    if (mMediaVideoConfig != null) {
                        Map<String, Object> adTrackingLocalExtraMap = trackingInfo.getLocalExtraMap();
                        if (adTrackingLocalExtraMap != null) {
                            if (mMediaVideoConfig.getTempLocalExtraMap() != null) {
                                // Entries from the config's temporary map are added into the
                                // existing tracking map, and on a shared key the config's value
                                // wins; for example existing {a=1} with temp {a=2, b=3} becomes
                                // {a=2, b=3}.
                                adTrackingLocalExtraMap.putAll(mMediaVideoConfig.getTempLocalExtraMap());
                            }
                        } else {
                            if (mMediaVideoConfig.getTempLocalExtraMap() != null) {
                                // With no tracking map, the config's own map object is handed to
                                // setLocalExtra instead of an empty one; when both are null, null
                                // is set.
                                adTrackingLocalExtraMap = mMediaVideoConfig.getTempLocalExtraMap();
                            }
                        }
                        trackingInfo.setLocalExtra(adTrackingLocalExtraMap);
                        trackingInfo.setUrlTagParams(mMediaVideoConfig.getUrlTagParams());

                    }

                }
            }
        };
        // The developer status listener is attached once, when the listener is built, so a
        // listener set after loadAd only applies from the next load.
        if (null != mDeveloperStatusListener) {
            adSourceExEventListener.setAdSourceStatusListener(mDeveloperStatusListener);
        }
        return adSourceExEventListener;

    }

    /**
     * Stored for onPrepareAdapterLoad, which passes it to custom adapters.
     */
    public void setIMAEventListener(OnIMAEventListener onIMAEventListener) {
        mOnIMAEventListener = onIMAEventListener;
    }

    /**
     * Used by generateAdSourceExEventListener, which runs at the start of every load.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener adSourceStatusListener) {
        mDeveloperStatusListener = adSourceStatusListener;
    }


    public boolean isMultiton() {
        // Without a manager the placement is reported as not multiton.
        if (mAdLoadManager != null) {
            return mAdLoadManager.isMultiton();
        }
        return false;
    }


}
