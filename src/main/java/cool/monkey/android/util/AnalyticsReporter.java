/*
 * Sends analytics to two tracker instances: the shared one reached through BddIdHelper's static
 * methods, and the class's own TrackerSession held in tracker. init starts both with separate app
 * ids. setUser then gives each tracker its unique id and rebuilds its user-property map: profile,
 * device and ad-config data for the first, and client_-prefixed fields for the second. The event
 * methods send each event to both trackers, then add a timestamped entry through LogDataStore.
 * resetUser clears both ids, and resetAll also hands null property maps to both trackers.
 */
package cool.monkey.android.util;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.lanrario.datawarehouse.util.EventParamUtil;
import com.lanrario.datawarehouse.util.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dao.LogDataStore;
import app.dao.LoginHistoryStore;
import config.AppConstants;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.data.UserVerification;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.helper.AppConfig;
import cool.monkey.android.module.ads.AdConfigManager;
import trackercallback.TrackerLifecycleCallback;
import tracker.BddIdHelper;
import tracker.TrackerConfig;
import tracker.TrackerSession;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsReporter {

    /**
     * Created lazily by getInstance with double-checked locking. It is volatile so other threads
     * see a fully built object.
     */
    private static volatile AnalyticsReporter mInstance;
    /**
     * Last group number passed to setAbVersion. applyAbVersion forwards it only when it is
     * non-empty.
     */
    private String abVersion;

    /**
     * Hands null to the first tracker's setUserProperties. Only resetAll calls this.
     */
    private void clearUserProperties() {
        BddIdHelper.setUserProperties(null);
    }
    private void clearSessionProperties() {
        tracker.setUserProperties(null);
    }
    /**
     * Builds the full property map for the first tracker and sends it in one call. Profile keys
     * are added only when user is non-null. Device, permission, ad-experiment and install keys are
     * added in every case, so a null user still yields a device-only map.
     */
    private void buildUserProperties(CurrentUser user) {
        HashMap<String, Object> eventName = new HashMap<>();
        if(user != null){
            eventName.put("Monkey_gender", user.getGender());
            eventName.put("Monkey_age", String.valueOf(user.getAge()));
            eventName.put("Monkey_uid", String.valueOf(user.getUserId()));
            eventName.put("Monkey_ban", user.ban());
            eventName.put("Monkey_signup_date", TimeUtils.formatDateTimeEnglish(user.getCreateAt()));
            eventName.put("Monkey_country", user.getCountry());
            eventName.put("Monkey_city", user.getCity());
            eventName.put("Facebook", String.valueOf(user.isLinkFaceBook()));
            eventName.put("Monkey_pay", String.valueOf(user.isMonkeyPay()));
            eventName.put("golden_banana", String.valueOf(user.isGoldenBanana()));
            eventName.put("current_gem", String.valueOf(user.getGems()));
            eventName.put("account_create_ts", TimeUtil.getMilliSecondDateFromTimeStampUTC(user.getCreateAt()));
            eventName.put("is_test_account", String.valueOf(user.isTestAccount()));
            eventName.put("monkey_vip", String.valueOf(user.isMonkeyVip()));
            eventName.put("free_trial", String.valueOf(user.isMonkeyVipFreeTrail()));
            eventName.put("model_type", AppConfig.getInstance().isTp() ? "TP" : "normal");
            eventName.put("age_verified", String.valueOf(user.getAge()));
            eventName.put("union_uid", String.valueOf(user.getUnionUid()));
            // Counts images and videos separately, skipping null items and items that are neither.
            // Example: image, video, image, null gives photos=2 and moments=1.
            List<StoryMedia> media = user.getImages();
            int photoCount = 0;
            int lvideoCount = 0;
            if (media != null && media.size() > 0) {
                for (StoryMedia file : media) {
                    if (file != null && file.isImage()) {
                        photoCount++;
                    } else if (file != null && file.isVideo()) {
                        lvideoCount++;
                    }
                }
            }
            eventName.put("bio", String.valueOf(!TextUtils.isEmpty(user.getBio())));
            eventName.put("photos", String.valueOf(photoCount));
            eventName.put("moments", String.valueOf(lvideoCount));
            eventName.put("constellation", String.valueOf(user.getConstellation() != null));
            eventName.put("mood", String.valueOf(!TextUtils.isEmpty(user.getMood())));
            // Each successful verification sets its own key to "true". Failed or absent kinds
            // leave the key out rather than writing false. The else-if chain counts one entry
            // toward at most one kind.
            UserVerification[] verifications = user.getUserVerifications();
            if(verifications != null && verifications.length > 0){
                for (UserVerification verification : verifications) {
                    if (verification != null && verification.isSelfie() && verification.isVerificationSuccess()) {
                        eventName.put("selfie_verify", String.valueOf(true));
                    } else if (verification != null && verification.isFacebook()&& verification.isVerificationSuccess()) {
                        eventName.put("fb_verify", String.valueOf(true));
                    } else if (verification != null && verification.isYoti()&& verification.isVerificationSuccess()) {
                        eventName.put("yoti_verify", String.valueOf(true));
                    }
                }
            }
        }
        eventName.put("location", String.valueOf(PermissionUtils2.hasLocationPermission()));
        eventName.put("time_zone", String.valueOf(DeviceInfo.getUtcOffsetHours()));
        eventName.put("app_version", DisplayUtil.getAppVersionName());
        eventName.put("os", "Android");
        eventName.put("os_version", Build.VERSION.RELEASE);
        eventName.put("device", DeviceInfo.getDeviceModel());
        eventName.put("monkey_brand", DeviceInfo.getBrand().toLowerCase());
        eventName.put("device_lang", DeviceInfo.getLanguage());
        eventName.put("device_id", DeviceInfo.getEncodedDeviceId());
        eventName.put("gaid", DeviceInfo.getDeviceId());
        eventName.put("google_aid", DeviceInfo.getDeviceId());
        eventName.put("android_id", DeviceInfo.getAndroidId());
        eventName.put("shumei_device_id", DeviceInfo.getStoredAppKey());
        eventName.put("device_root", String.valueOf(DeviceInfo.isRooted()));
        // The two experiment keys appear only when an ad config has been loaded.
        AdMaxConfigResponse adMaxConfig = AdConfigManager.getInstance().getAdMaxConfig();
        if(adMaxConfig != null){
            eventName.put("ad_banner_experiment_0914", adMaxConfig.getMatchBannerGroup());
            eventName.put("ad_splash_experiment_0914", adMaxConfig.enableSplashAd()?"group_open_splash":"group_no_splash");
        }
        eventName.put("appsflyer_id", AppsFlyerHelper.INSTANCE.getAppsFlyerUid());
        eventName.put("HOLLA_gms", String.valueOf(DeviceInfo.isGooglePlayAvailable()));
        eventName.put("previous_accounts", String.valueOf(LoginHistoryStore.getInstance().getAllIdString()));
        BddIdHelper.setUserProperties(eventName);
    }

    /**
     * Same shape as buildUserProperties, but with client_-prefixed keys, and the map goes to the
     * second tracker. client_uid and union_uid both carry the union uid, which is the id
     * setUserIds gives this tracker.
     */
    private void buildClientProperties(CurrentUser user) {
        HashMap<String, Object> eventName = new HashMap<>();
        if(user != null){
            eventName.put("client_gender", user.getGender());
            eventName.put("client_age",  String.valueOf(user.getAge()));
            eventName.put("client_uid",  String.valueOf(user.getUnionUid()));
            eventName.put("client_ban", user.ban());
            eventName.put("client_signup",  String.valueOf(user.getCreateAt()));
            eventName.put("client_country", user.getCountry());
            eventName.put("client_city", user.getCity());
            eventName.put("client_fbid",  String.valueOf(user.getFacebookId()));
            eventName.put("client_vip",  String.valueOf(user.isMonkeyVip()));
            eventName.put("client_language", user.getTranslatorLanguage());
            eventName.put("client_token", user.getToken());
            eventName.put("union_uid",  String.valueOf(user.getUnionUid()));
        }
        eventName.put("client_time_zone",  String.valueOf(DeviceInfo.getUtcOffsetHours()));
        eventName.put("client_os", "Android");
        eventName.put("client_version_code", String.valueOf(2026090220));
        eventName.put("client_device_id", DeviceInfo.getEncodedDeviceId());
        eventName.put("client_gaid",  DeviceInfo.getDeviceId());
        eventName.put("client_android_id",  DeviceInfo.getAndroidId());
        eventName.put("client_shumei_device_id", DeviceInfo.getStoredAppKey());
        eventName.put("tpbu_app_id",  "2");
        eventName.put("tpbu_app_name", "Monkey");
        eventName.put("previous_accounts", String.valueOf(LoginHistoryStore.getInstance().getAllIdString()));
        tracker.setUserProperties(eventName);
    }
    /**
     * The unsynchronized null test keeps later calls lock-free. The second test inside the lock
     * stops two threads from both creating an instance.
     */
    public static AnalyticsReporter getInstance() {
        if (mInstance == null) {
            synchronized (AnalyticsReporter.class) {
                if (mInstance == null) {
                    mInstance = new AnalyticsReporter();
                }
            }
        }
        return mInstance;
    }

    /**
     * Pushes the stored group number to the first tracker only. Null or empty values are not sent.
     */
    private void applyAbVersion(boolean isFireBase) {
        if (!TextUtils.isEmpty(abVersion)) {
            LogUtils.d("updateAbVersion :{}", abVersion);
            BddIdHelper.setAbVersion(abVersion);
        }
    }


    /**
     * Second tracker, created once when the class loads, before any getInstance call, and shared
     * by all callers.
     */
    public static final TrackerSession tracker;

    static {
        tracker = BddIdHelper.newInstance();
    }
    /**
     * Drops both unique ids but leaves the property maps in place. resetAll also resets the maps.
     */
    public void resetUser() {
        BddIdHelper.setUserUniqueId(null);
        tracker.setUserUniqueId(null);
    }

    public void resetAll() {
        clearUserProperties();
        clearSessionProperties();
        BddIdHelper.setUserUniqueId(null);
        tracker.setUserUniqueId(null);
    }

    /**
     * Both trackers use a config built here, differing only in app id. AppConstants.useSandbox
     * picks the channel name.
     */
    public TrackerConfig createConfig(Application application, String appId) {
        TrackerConfig config = new TrackerConfig(appId, AppConstants.useSandbox ? "Debug" : "Play Store");

        config.setMode(1);
        config.setLifecycleCallback(new TrackerLifecycleCallback(application, config));
        config.setAutoStart(true);
        config.setLogEnabled(false);
        config.setAutoTrackEnabled(true);
        return config;
    }

    /**
     * Starts the first tracker through BddIdHelper.init, then enables and starts the second with
     * its own app id. The sandbox flag picks the debug or release ids for both.
     */
    public void init(Application application) {
        BddIdHelper.init(application, createConfig(application, AppConstants.useSandbox ? "APPLOG_DEBUG_APP_ID" : "APPLOG_RELEASE_APP_ID"));

        TrackerConfig config = createConfig(application, AppConstants.useSandbox ? "APPLOG_SECONDARY_DEBUG_APP_ID" : "APPLOG_SECONDARY_RELEASE_APP_ID");
        TrackerSession session = tracker;

        session.setEnabled(true);
        session.init(application, config);
    }

    public void setAbVersion(String groupNo) {
        LogUtils.d("setAbVersion :{}", groupNo);
        abVersion = groupNo;
        applyAbVersion(false);
    }

    /**
     * Null or empty maps are ignored. Otherwise the same map goes to both trackers, unlike
     * setProperty and setTrackingProperties, which reach only the first.
     */
    public void setUserProperties(HashMap<String, Object> properties) {
        if (properties == null || properties.isEmpty()) {
            return;
        }
        BddIdHelper.setUserProperties(properties);
        tracker.setUserProperties(properties);
    }

    /**
     * Wraps one key and value in a fresh map for the first tracker only.
     */
    public void setProperty(String property, Object value) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put(property, value);
        BddIdHelper.setUserProperties(properties);
    }

    /**
     * Unlike setUserProperties, passes the map to the first tracker without a null or empty check.
     */
    public void setTrackingProperties(HashMap<String, Object> properties) {
        BddIdHelper.setUserProperties(properties);
    }

    /**
     * The two trackers key users differently: the first by userID, the second by unionUid.
     */
    public void setUserIds(long userID, long unionUid) {
        BddIdHelper.setUserUniqueId(String.valueOf(userID));
        tracker.setUserUniqueId(String.valueOf(unionUid));
    }

    /**
     * Sends the bare event to both trackers, then logs it locally with the current time and "no
     * value".
     */
    public void trackEvent(@NonNull String eventName) {
        BddIdHelper.onEvent(eventName);
        tracker.onEvent(eventName);
        LogDataStore.getInstance().saveLog(new TitledValue(TimeUtil.getCurrentTimeMillis(), "RangersAppLog Event: " + eventName, "no value", 1));
    }

    /**
     * Null or empty json falls back to trackEvent. If the json does not parse, the exception is
     * caught before any tracker call, so nothing is sent or logged.
     */
    public void trackEventWithJson(@NonNull String eventName, String json) {
        if (TextUtils.isEmpty(json)) {
            trackEvent(eventName);
            return;
        }

        try {
            JSONObject obj = new JSONObject(json);
            BddIdHelper.onEventWithParams(eventName, obj);
            tracker.onEventWithParams(eventName, obj);
            LogDataStore.getInstance().saveLog(new TitledValue(TimeUtil.getCurrentTimeMillis(), "RangersAppLog Event: " + eventName, "value :" + obj.toString(), 1));

        } catch (JSONException e) {
        }
    }

    /**
     * A null map sends the bare event as trackEvent does. Otherwise the map is converted to a
     * JSONObject and sent to both trackers. The log line writes "no value" if that conversion
     * returns null.
     */
    public void trackEventWithParams(String eventName, Map<String, String> params) {
        if (params == null) {
            BddIdHelper.onEvent(eventName);
            tracker.onEvent(eventName);
            LogDataStore.getInstance().saveLog(new TitledValue(TimeUtil.getCurrentTimeMillis(), "RangersAppLog Event: " + eventName, "no value", 1));

        } else {
            JSONObject obj = EventParamUtil.getJsonObjectFromMap(params);
            BddIdHelper.onEventWithParams(eventName, obj);
            tracker.onEventWithParams(eventName, obj);

            // Only on this non-null-params path are SESSION_END and SIGN_OUT followed by a flush
            // request to the first tracker.
            if ("SESSION_END".equals(eventName) || "SIGN_OUT".equals(eventName)) {
                BddIdHelper.flush();
            }
            LogDataStore.getInstance().saveLog(new TitledValue(TimeUtil.getCurrentTimeMillis(), "RangersAppLog Event: " + eventName, obj == null ? "no value" : "value=" + obj.toString(), 1));
        }
    }

    /**
     * Sets ids only when user is non-null, but rebuilds both property maps in every case. With a
     * null user, the maps carry only device fields.
     */
    public void setUser(CurrentUser user) {
        if(user != null){
            setUserIds(user.getUserId(), user.getUnionUid());
        }
        buildUserProperties(user);
        buildClientProperties(user);
    }

}
