/*
 * Starts the AppLovin SDK for the mediation layer as a process-wide singleton, and pushes privacy
 * flags, user id, mute state and per-format ad unit settings into the SDK's settings. initSDK
 * queues each caller's callback under lock. Only a caller that finds no start in flight launches
 * initialization, and that call also starts a background HandlerThread whose InitPollHandler polls
 * isInitialized once a second. Whichever of the SDK listener or the poller first flips
 * initCompleted stores the SDK, clears initializing and calls notifyInitCallbacks. That method
 * stops the poller, quits the thread and drains the queue with success or a timeout failure.
 */
package com.brilano.sdk.mediation.adapters.applovin;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.ATSDKGlobalSetting;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplovinInitManager extends ATInitMediation {
    private static final int BRIDGE_VERSION = 1;
    static final String TAG = "ApplovinInitManager";

    private static volatile ApplovinInitManager instance;
    /**
     * Set only once the SDK is known to be initialized, by initSDK, the init listener or
     * InitPollHandler; a non-null value makes later initSDK calls succeed immediately.
     */
    volatile AppLovinSdk sdk;
    private String sdkKey;
    /**
     * Guards pendingCallbacks; no other state is read or written under it.
     */
    private Object lock = new Object();
    /**
     * Last value given to setMute, applied during initSDK only when the global mute setting is
     * null.
     */
    private Boolean pendingMuted = null;
    /**
     * True while a start is in flight, so concurrent initSDK calls queue their callbacks instead
     * of calling initialize again.
     */
    AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Created lazily under lock, filled by initSDK and drained by notifyInitCallbacks.
     */
    private List<MediationInitCallback> pendingCallbacks;

    private Method setAgeRestrictedMethod;
    private Map<String, Object> extraParams = new ConcurrentHashMap<>();
    private Handler timeoutHandler;
    HandlerThread initThread;
    /**
     * Shared with InitPollHandler; only the side whose compareAndSet(false, true) succeeds stores
     * the SDK and reports the result.
     */
    AtomicBoolean initCompleted = new AtomicBoolean();
    private static final int MAX_INIT_ATTEMPTS = 7;
    /**
     * Reset to zero at each start and incremented by InitPollHandler for every poll that finds the
     * SDK not yet initialized.
     */
    int initRetryCount = 0;

    /**
     * Double-checked locking: the volatile field lets the first, unlocked check skip
     * synchronization once the instance exists, and the second check inside the lock keeps two
     * threads from both constructing one.
     */
    public static ApplovinInitManager getInstance() {
        if (instance == null) {
            synchronized (ApplovinInitManager.class) {
                if (instance == null) {
                    instance = new ApplovinInitManager();
                }
            }
        }
        return instance;
    }

    private ApplovinInitManager() {
    }

    @Override
    public int getAdapterBridgeVersion() {
        return BRIDGE_VERSION;
    }

    @Override
    public String getNetworkVersion() {
        return ApplovinConst.getNetworkVersion();
    }

    @Override
    public String getAdapterVersion() {
        return "13.6.4.1.0";
    }

    @Override
    public String getNetworkName() {
        return "Applovin";
    }

    @Override
    public String getNetworkSDKClass() {
        return "com.applovin.sdk.AppLovinSdk";
    }

    public AppLovinSdk getAppLovinSDK() {
        return sdk;
    }


    @Override
    public void initSDK(Context context, Map<String, Object> serverExtras, MediationInitCallback callback) {
        // AppLovin SDK 13.0.0 and higher rejects child users; older versions get the flag via reflection.
        try {
            boolean isAgeRestrictedUser = ATInitMediation.getBooleanFromMap(serverExtras, "app_coppa_switch");
            // For an age-restricted user on these versions the method returns before the key,
            // privacy settings or initialization are touched, and the callback is never queued.
            if (AppLovinSdk.VERSION_CODE >= 13000000) {
                if (isAgeRestrictedUser) {
                    if (callback != null) {
                        callback.onFail("AppLovin SDK 13.0.0 or higher does not support child users.");
                    }
                    return;
                }
            } else {
                try {
                    // The reflective Method is looked up once and cached in the field; any failure
                    // is printed and initialization continues without the flag.
                    if (setAgeRestrictedMethod == null) {
                        Class<?>[] parameterTypes = {boolean.class, Context.class};
                        setAgeRestrictedMethod = AppLovinPrivacySettings.class.getDeclaredMethod("setIsAgeRestrictedUser", parameterTypes);
                    }
                    setAgeRestrictedMethod.setAccessible(true);
                    setAgeRestrictedMethod.invoke(null, isAgeRestrictedUser, context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

        } catch (Throwable throwable) {

        }

        String sdkKey = ATInitMediation.getStringFromMap(serverExtras, "sdkkey");
        // The field ends up holding the key from this call either way, while the start below is
        // built from the local value.
        if (TextUtils.isEmpty(this.sdkKey) || !TextUtils.equals(this.sdkKey, sdkKey)) {
            this.sdkKey = sdkKey;
        }

        try {
            // Do-not-sell is written on every call, so a later call with the switch off clears an
            // earlier true.
            if (ATInitMediation.getBooleanFromMap(serverExtras, "app_ccpa_switch")) {
                AppLovinPrivacySettings.setDoNotSell(true);
            } else {
                AppLovinPrivacySettings.setDoNotSell(false);
            }
        } catch (Throwable throwable) {

        }


        // Already stored from an earlier start: only the user id and ad unit extras are refreshed
        // before succeeding at once, leaving logging and mute as they were.
        if (sdk != null) {
            AppLovinSdkSettings applovinSettings = sdk.getSettings();
            if (applovinSettings != null) {
                applyUserId(applovinSettings);
                applyExtraParams(applovinSettings, serverExtras);
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            // Settings are applied to the SDK instance before initialization is started or
            // detected.
            AppLovinSdk applovinSdk = AppLovinSdk.getInstance(context);
            AppLovinSdkSettings applovinSettings = applovinSdk.getSettings();
            if (applovinSettings != null) {
                applyUserId(applovinSettings);
                applyExtraParams(applovinSettings, serverExtras);

                applovinSettings.setVerboseLogging(ATSDK.isNetworkLogDebug());
                // The SDK-wide global mute takes precedence over a value from setMute; with
                // neither set, the SDK default is left alone.
                if (ATSDKGlobalSetting.isGlobalMute != null) {
                    applovinSettings.setMuted(ATSDKGlobalSetting.isGlobalMute);
                } else if (pendingMuted != null) {
                    applovinSettings.setMuted(pendingMuted);
                }
            }
            // If the SDK already reports itself initialized, it is stored, this caller succeeds
            // directly and notifyInitCallbacks drains any callbacks queued by earlier calls.
            if (applovinSdk.isInitialized()) {
                sdk = applovinSdk;
                if (callback != null) {
                    callback.onSuccess();
                }
                notifyInitCallbacks("");
            } else {
                // The callback is queued before the compareAndSet, so a start already in flight
                // will deliver to it; callers arriving during a running start only queue.
                synchronized (lock) {
                    if (pendingCallbacks == null) {
                        pendingCallbacks = new ArrayList<>();
                    }
                    if (callback != null) {
                        pendingCallbacks.add(callback);
                    }
                }
                if (initializing.compareAndSet(false, true)) {
                    AppLovinSdkInitializationConfiguration builder = AppLovinSdkInitializationConfiguration.builder(sdkKey)
                            .setMediationProvider("max").build();

                    // Poll state is prepared fresh for each start: retries reset, a new
                    // HandlerThread, and the first poll one second from now.
                    initRetryCount = 0;
                    initThread = new HandlerThread("alex_max_init");
                    initThread.start();
                    // The poller gets the same SDK instance the listener stores and runs on
                    // initThread's looper, not on the caller's thread.
                    timeoutHandler = new InitPollHandler(this,initThread.getLooper(), applovinSdk);
                    timeoutHandler.sendEmptyMessageDelayed(1, 1000);
                    applovinSdk.initialize(builder, new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                            // Skipped when the poller has already reported success or the timeout.
                            if (initCompleted.compareAndSet(false, true)) {
                                ApplovinInitManager.this.sdk = applovinSdk;
                                initializing.set(false);
                                notifyInitCallbacks("");
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Remembers the value for a later initSDK and applies it right away when the SDK is already
     * stored; before that it only takes effect through the pendingMuted branch of initSDK.
     */
    public void setMute(final boolean isMuted) {
        try {
            pendingMuted = isMuted;
            AppLovinSdk sdk = getAppLovinSDK();
            if (sdk != null) {
                sdk.getSettings().setMuted(isMuted);
            }
        } catch (Throwable t) {
        }
    }


    @Override
    public boolean setUserDataConsent(Context context, boolean result, boolean europeanUnionGDPROrCCPARegulation) {
        // Returns true whether or not the consent call threw.
        try {
            AppLovinPrivacySettings.setHasUserConsent(result);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    //移除参数
    protected void removeExtra(String key) {
        extraParams.remove(key);
    }

    /**
     * Only a non-empty user id from the base class is written, so an empty one leaves the SDK's
     * identifier unchanged.
     */
    private void applyUserId(AppLovinSdkSettings applovinSettings) {
        try {
            String userId = getUserId();
            if (!TextUtils.isEmpty(userId)) {
                applovinSettings.setUserIdentifier(userId);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Reads the unit-info object from the server extras; if it is missing or is not a JSONObject,
     * the failed cast is caught and nothing is written. Otherwise two comma-separated extra
     * parameters are set: every ad unit id, and the labels of the formats present.
     */
    private void applyExtraParams(AppLovinSdkSettings applovinSettings, Map<String, Object> serverExtras) {
        JSONObject unitInfoData = null;
        try {
            Object unitInfoObj = ApplovinConst.getUnitInfoObj(serverExtras);
            if (unitInfoObj != null) {
                unitInfoData = (JSONObject) unitInfoObj;
            }
        } catch (Throwable throwable) {
        }
        if (unitInfoData == null) {
            return;
        }

        // Key "2" holds banner units, which enter the ad unit id list with the other formats.
        JSONArray nativeArray = unitInfoData.optJSONArray("0");
        JSONArray rewardedVideoArray = unitInfoData.optJSONArray("1");
        JSONArray bannerArray = unitInfoData.optJSONArray("2");
        JSONArray interstitialArray = unitInfoData.optJSONArray("3");
        JSONArray openArray = unitInfoData.optJSONArray("4");

        // Ids are joined in key order 0 to 4, each followed by a comma that is trimmed below; for
        // example native ["a"] and banner ["b","c"] build "a,b,c," and end as "a,b,c".
        String disableForBiddingCacheAdUnits = "";
        if (nativeArray != null && nativeArray.length() > 0) {
            for (int i = 0; i < nativeArray.length(); i++) {
                disableForBiddingCacheAdUnits += nativeArray.optString(i) + ",";
            }
        }

        if (rewardedVideoArray != null && rewardedVideoArray.length() > 0) {
            for (int i = 0; i < rewardedVideoArray.length(); i++) {
                disableForBiddingCacheAdUnits += rewardedVideoArray.optString(i) + ",";
            }
        }

        if (bannerArray != null && bannerArray.length() > 0) {
            for (int i = 0; i < bannerArray.length(); i++) {
                disableForBiddingCacheAdUnits += bannerArray.optString(i) + ",";
            }
        }

        if (interstitialArray != null && interstitialArray.length() > 0) {
            for (int i = 0; i < interstitialArray.length(); i++) {
                disableForBiddingCacheAdUnits += interstitialArray.optString(i) + ",";
            }
        }

        if (openArray != null && openArray.length() > 0) {
            for (int i = 0; i < openArray.length(); i++) {
                disableForBiddingCacheAdUnits += openArray.optString(i) + ",";
            }
        }

        // With no ids at all the string stays empty and is still written as the empty value.
        if (disableForBiddingCacheAdUnits.endsWith(",")) {
            disableForBiddingCacheAdUnits = disableForBiddingCacheAdUnits.substring(0, disableForBiddingCacheAdUnits.length() - 1);
        }
        applovinSettings.setExtraParameter("disable_b2b_ad_unit_ids", disableForBiddingCacheAdUnits);

        // Formats are chosen by key presence alone, even for an empty array, and key 2 adds both
        // banner and MREC; keys 0 and 2 alone give the native, banner and MREC labels in that
        // order.
        String disableAutoRetryAdFormats = "";
        if (unitInfoData.has("0")) {
            disableAutoRetryAdFormats += MaxAdFormat.NATIVE.getLabel() + ",";
        }

        if (unitInfoData.has("1")) {
            disableAutoRetryAdFormats += MaxAdFormat.REWARDED.getLabel() + ",";
        }

        if (unitInfoData.has("2")) {
            disableAutoRetryAdFormats += MaxAdFormat.BANNER.getLabel() + ",";
            disableAutoRetryAdFormats += MaxAdFormat.MREC.getLabel() + ",";
        }

        if (unitInfoData.has("3")) {
            disableAutoRetryAdFormats += MaxAdFormat.INTERSTITIAL.getLabel() + ",";
        }

        if (unitInfoData.has("4")) {
            disableAutoRetryAdFormats += MaxAdFormat.APP_OPEN.getLabel() + ",";
        }

        if (disableAutoRetryAdFormats.endsWith(",")) {
            disableAutoRetryAdFormats = disableAutoRetryAdFormats.substring(0, disableAutoRetryAdFormats.length() - 1);
        }
        applovinSettings.setExtraParameter("disable_auto_retry_ad_formats", disableAutoRetryAdFormats);
    }

    /**
     * Can run on the caller's thread, the SDK listener's thread or the poll thread. It first stops
     * polling by removing pending what=1 messages and quitting the init thread, even when no
     * callbacks are queued.
     */
    void notifyInitCallbacks(String msg) {

        try {
            if (timeoutHandler != null) {
                timeoutHandler.removeMessages(1);
            }
            if (initThread != null) {
                initThread.quitSafely();
            }
        } catch (Throwable throwable) {

        }

        List<MediationInitCallback> callbacks;
        synchronized (lock) {
            if (pendingCallbacks == null) {
                return;
            }
            if (pendingCallbacks.size() <= 0) {
                return;
            }

            // Copying and clearing under lock lets callbacks run outside the lock, and each queued
            // callback is called once.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        for (MediationInitCallback callback : callbacks) {
            try {
                // An empty message means success; any other text, such as the poller's timeout,
                // goes to onFail.
                if (!TextUtils.isEmpty(msg)) {
                    if (callback != null) {
                        callback.onFail(msg);
                    }
                    continue;
                }

                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (Throwable throwable) {
                // A callback that throws from onSuccess is given onFail with the exception's
                // message.
                if (callback != null) {
                    callback.onFail(throwable.getMessage());
                }
            }
        }
    }

    //插入参数
    protected void putExtra(String key, Object value) {
        extraParams.put(key, value);
    }
}
