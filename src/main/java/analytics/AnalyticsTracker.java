/*
 * Sends analytics events and user properties to Firebase Analytics and copies most of them into a
 * local debug log through LogDataStore. Each entry is a TitledValue stamped with the current time.
 * Every logEvent and trackEvent variant ends in logEventWithBundle, the one method that both
 * reports to Firebase and writes the log. The logFbEvent methods, logEventNameOnly and
 * logUserProperties only write the log. At construction the singleton also saves the Firebase app
 * instance id into SharedPrefs, where getGaClientId reads it. setUserProfileProperties turns a
 * CurrentUser into a fixed set of profile properties, sets each on Firebase and records a summary
 * bundle locally.
 */
package analytics;

import app.dao.LogDataStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.anythink.core.api.ATAdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.data.UserVerification;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.util.DwhEventTracker;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnalyticsTracker {

    /**
     * Created once in the constructor from the application context; every Firebase call in this
     * class goes through it.
     */
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Created by getInstance on its first call and kept for the rest of the process.
     */
    private static AnalyticsTracker instance;

    private AnalyticsTracker() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(CCApplication.getInstance());
        // The app instance id arrives asynchronously, so getGaClientId returns its default until
        // this listener has stored the id. A failed task stores nothing and leaves any id saved
        // earlier in place.
        firebaseAnalytics.getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                String clientId = task.getResult();
                SharedPrefs.getInstance().putString("ga-client-id", clientId);
            }
        });
    }

    /**
     * The first call builds the tracker, which also starts the app instance id lookup; later calls
     * return that same object.
     */
    public static AnalyticsTracker getInstance(){
        if(instance == null){
            instance = new AnalyticsTracker();
        }

        return instance;
    }

    public void logEvent(String eventName){
        // Passes a null key and value, so the event carries whatever putIfNotNull leaves in a
        // fresh bundle.
        logEventWithParam(eventName, null, null);
    }

    /**
     * Reports to Firebase first, then writes the event name and the bundle text to the local log,
     * using the same constant 1 as every log entry in this class. bundle must be non-null because
     * its toString() is logged.
     */
    public void logEventWithBundle(String eventName, Bundle bundle){
        firebaseAnalytics.logEvent(eventName, bundle);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event : "+eventName,"value = "+bundle.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    public void logEventWithParam(String eventName, String eventKey, String eventValue) {
        Bundle bundle = new Bundle();
        DwhEventTracker.putIfNotNull(bundle, eventKey, eventValue);
        logEventWithBundle(eventName, bundle);
    }

    public void logEventWithTwoParams(String eventName, String eventKey1, String eventValue1, String eventKey2, String eventValue2) {
        Bundle bundle = new Bundle();
        DwhEventTracker.putIfNotNull(bundle, eventKey1, eventValue1);
        DwhEventTracker.putIfNotNull(bundle, eventKey2, eventValue2);
        logEventWithBundle(eventName, bundle);
    }

    /**
     * Three-pair form of logEventWithParam: each pair goes through putIfNotNull in argument order
     * before the single Firebase call.
     */
    public void logEventWithThreeParams(String eventName, String eventKey1, String eventValue1, String eventKey2, String eventValue2, String eventKey3, String eventValue3) {
        Bundle bundle = new Bundle();
        DwhEventTracker.putIfNotNull(bundle, eventKey1, eventValue1);
        DwhEventTracker.putIfNotNull(bundle, eventKey2, eventValue2);
        DwhEventTracker.putIfNotNull(bundle, eventKey3, eventValue3);
        logEventWithBundle(eventName, bundle);
    }

    /**
     * TrackEventBuilder.toBundle copies the map entry by entry as string values and dereferences
     * it, so event must be non-null.
     */
    public void logEventWithMap(String eventName, Map<String, String> event) {
        Bundle bundle = TrackEventBuilder.toBundle(event);
        logEventWithBundle(eventName, bundle);
    }

    /**
     * The trackEvent overloads take the same arguments as DataWarehouseTracker.trackEvent, so one
     * event can be sent to both trackers alike.
     */
    public void trackEvent(String eventName) {
        logEvent(eventName);
    }

    public void trackEvent(String eventName, String eventKey, String eventValue) {
        logEventWithParam(eventName, eventKey, eventValue);
    }

    public void trackEvent(String eventName, String eventKey1, String eventValue1, String eventKey2, String eventValue2) {
        logEventWithTwoParams(eventName, eventKey1, eventValue1, eventKey2, eventValue2);
    }

    public void trackEvent(String eventName, String eventKey1, String eventValue1, String eventKey2, String eventValue2, String eventKey3, String eventValue3) {
        logEventWithThreeParams(eventName, eventKey1, eventValue1, eventKey2, eventValue2, eventKey3, eventValue3);
    }

    public void trackEvent(String eventName, Map<String, String> event) {
        logEventWithMap(eventName, event);
    }

    /**
     * Writes only a local log entry with an empty bundle; unlike logEvent, nothing is sent to
     * Firebase.
     */
    public void logEventNameOnly(String eventName){
        Bundle bundle = new Bundle();
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event : "+eventName,"value = "+bundle.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    /**
     * Builds the same bundle logEventWithParam would, but writes it only to the local log;
     * Firebase is not called.
     */
    public void logFbEventWithParam(String eventName, String eventKey, String eventValue) {
        Bundle bundle = new Bundle();
        DwhEventTracker.putIfNotNull(bundle, eventKey, eventValue);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event : "+eventName,"value = "+bundle.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    /**
     * Local-log-only counterpart of logEventWithTwoParams.
     */
    public void logFbEventWithTwoParams(String eventName, String eventKey1, String eventValue1, String eventKey2, String eventValue2) {
        Bundle bundle = new Bundle();
        DwhEventTracker.putIfNotNull(bundle, eventKey1, eventValue1);
        DwhEventTracker.putIfNotNull(bundle, eventKey2, eventValue2);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event : "+eventName,"value = "+bundle.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    /**
     * Local-log-only counterpart of logEventWithThreeParams; setUserProfileProperties uses it to
     * record uid, age and birthday.
     */
    public void logFbEventWithThreeParams(String eventName, String eventKey1, String eventValue1, String eventKey2, String eventValue2, String eventKey3, String eventValue3) {
        Bundle bundle = new Bundle();
        DwhEventTracker.putIfNotNull(bundle, eventKey1, eventValue1);
        DwhEventTracker.putIfNotNull(bundle, eventKey2, eventValue2);
        DwhEventTracker.putIfNotNull(bundle, eventKey3, eventValue3);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event : "+eventName,"value = "+bundle.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    /**
     * Local-log-only counterpart of logEventWithMap; the map must be non-null for the same reason,
     * through toBundle.
     */
    public void logFbEventWithMap(String eventName, Map<String, String> event) {
        Bundle bundle = TrackEventBuilder.toBundle(event);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event : "+eventName,"value = "+bundle.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    /**
     * Returns the id saved by the constructor's listener, or an empty string if it has not been
     * stored yet.
     */
    public String getGaClientId() {
        return SharedPrefs.getInstance().getStringWithDefault("ga-client-id", "");
    }

    /**
     * Reports the impression with Firebase's standard ad_impression event and parameter names,
     * with revenue as a double under VALUE. Unlike the other events here, it is not written to the
     * local log.
     */
    public void logAdImpression(ATAdInfo info) {
        if (info == null) {
            return;
        }
        // 网络 2 的非头部竞价广告不上报
        if (info.getNetworkFirmId() == 2 && info.isHeaderBiddingAdsource() == 0) {
            // Both conditions must hold to skip the ad, so a network-2 ad whose header-bidding
            // flag is not 0 is still reported.
            return;
        }
        Bundle params = new Bundle();
        // The platform value is the same for every impression; source, format, unit, revenue and
        // currency come from the ad info.
        params.putString(FirebaseAnalytics.Param.AD_PLATFORM, "TopOn");
        // 广告来源
        params.putString(FirebaseAnalytics.Param.AD_SOURCE, info.getNetworkName());
        // 广告格式
        params.putString(FirebaseAnalytics.Param.AD_FORMAT, info.getFormat());
        // 广告位id
        params.putString(FirebaseAnalytics.Param.AD_UNIT_NAME, info.getNetworkPlacementId());
        // 媒体实际收益
        params.putDouble(FirebaseAnalytics.Param.VALUE, info.getPublisherRevenue());
        // 币种
        params.putString(FirebaseAnalytics.Param.CURRENCY, info.getCurrency());

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params);
    }

    /**
     * Sets each entry as a Firebase user property and turns values to text with String.valueOf, so
     * 3 becomes "3" and a null value becomes "null". A null or empty map is ignored.
     */
    public void setCommonProperties(HashMap<String, Object> commonParams) {
        if (commonParams == null || commonParams.isEmpty()) {
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : commonParams.entrySet()) {
                setUserProperty(entry.getKey(), String.valueOf(entry.getValue()));
            }
        } catch (Exception e) {
            Log.d("AnalyticsUtil","setCommonProperties error", e);
        }
    }

    /**
     * Only writes the bundle's text to the local log and does not send properties to Firebase;
     * properties must be non-null.
     */
    public void logUserProperties(Bundle properties) {

        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event user property",properties.toString(),1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

    /**
     * Sets the property on Firebase and logs the key and value locally, so every property set
     * through this class leaves a log entry.
     */
    public void setUserProperty(String key,String value){
        firebaseAnalytics.setUserProperty(key,value);
        TitledValue titledValue = new TitledValue(TimeUtils.currentTimeMillis(),"FB Event user property","key ="+key+",value = "+value,1);
        LogDataStore.getInstance().saveLog(titledValue);
    }

   /**
    * Ignores a null user; otherwise reads the profile fields and sets each through the shared
    * tracker from getInstance() rather than through this.
    */
   public void setUserProfileProperties(CurrentUser currentUser){
        if (null == currentUser){
            return;
        }
        getInstance().setUserProperty("Monkey_gender",currentUser.getGender());
        // Age is sent here as text, but the bundle below stores it as an int under Monkey_age_new.
        getInstance().setUserProperty("Monkey_age",String.valueOf(currentUser.getAge()));
        getInstance().setUserProperty("Monkey_uid",String.valueOf(currentUser.getUserId()));
        getInstance().setUserProperty("Monkey_ban",currentUser.ban());
        getInstance().setUserProperty("Monkey_signup_date", TimeUtils.formatDateTimeEnglish(currentUser.getCreateAt()));
        getInstance().setUserProperty("Monkey_country",currentUser.getCountry());
        getInstance().setUserProperty("Monkey_city",currentUser.getCity());
        getInstance().setUserProperty("Facebook",String.valueOf(currentUser.isLinkFaceBook()));
        getInstance().setUserProperty("Monkey_pay",String.valueOf(currentUser.isMonkeyPay()));
        getInstance().setUserProperty("golden_banana",String.valueOf(currentUser.isGoldenBanana()));
        getInstance().setUserProperty("location",String.valueOf(PermissionUtils2.hasLocationPermission()));
        getInstance().setUserProperty("current_gem",String.valueOf(currentUser.getGems()));
        getInstance().setUserProperty("age_verified",String.valueOf(currentUser.getAge()));

        // The bundle mirrors most of the properties set above, several under a _new suffix, and is
        // written only to the local log at the end.
        Bundle bundle =new Bundle();
        bundle.putString("Monkey_gender_new",currentUser.getGender());
        bundle.putInt("Monkey_age_new",currentUser.getAge());
        bundle.putString("Monkey_uid_new",String.valueOf(currentUser.getUserId()));
        bundle.putString("Monkey_ban_new",currentUser.ban());
        bundle.putString("Monkey_signup_date_new",TimeUtils.formatDateTimeEnglish(currentUser.getCreateAt()));
        bundle.putString("Monkey_country_new",currentUser.getCountry());
        bundle.putString("Monkey_city",currentUser.getCity());

        bundle.putString("Monkey_pay",String.valueOf(currentUser.isMonkeyPay()));
        bundle.putString("Facebook",String.valueOf(currentUser.isLinkFaceBook()));
        bundle.putString("golden_banana",String.valueOf(currentUser.isGoldenBanana()));
        bundle.putString("location",String.valueOf(PermissionUtils2.hasLocationPermission()));
        bundle.putString("current_gem",String.valueOf(currentUser.getGems()));

        // Counts media by type: for [image, video, null, image] the result is photos 2 and moments
        // 1. Null items and items that are neither type are skipped, and the image check wins if
        // both would match.
        int photoCount = 0;
        int momentCount = 0;
        List<StoryMedia> photoList;
        photoList = currentUser.getImages();
        if (photoList != null && photoList.size() > 0) {
            for (StoryMedia item : photoList) {
                if (item != null && item.isImage()) {
                    photoCount++;
                } else if (item != null && item.isVideo()) {
                    momentCount++;
                }
            }
        }

        // bio, constellation and mood are sent as "true" or "false" text, while photos and moments
        // are the counts above.
        getInstance().setUserProperty("bio",String.valueOf(!TextUtils.isEmpty(currentUser.getBio())));
        getInstance().setUserProperty("photos",String.valueOf(photoCount));
        getInstance().setUserProperty("moments",String.valueOf(momentCount));
        getInstance().setUserProperty("constellation",String.valueOf(currentUser.getConstellation() != null));
        getInstance().setUserProperty("mood",String.valueOf(!TextUtils.isEmpty(currentUser.getMood())));

        bundle.putString("bio",String.valueOf(!TextUtils.isEmpty(currentUser.getBio())));
        bundle.putString("photos",String.valueOf(photoCount));
        bundle.putString("moments",String.valueOf(momentCount));
        bundle.putString("constellation",String.valueOf(currentUser.getConstellation() != null));
        bundle.putString("mood",String.valueOf(!TextUtils.isEmpty(currentUser.getMood())));

        // Only successful verifications set a flag, and only to "true"; a user with no successful
        // selfie, Facebook or Yoti verification gets none of these keys in this call.
        UserVerification[] userVerifications = currentUser.getUserVerifications();
        if (userVerifications != null && userVerifications.length > 0) {
            for (UserVerification item : userVerifications) {
                if (item != null && item.isSelfie() && item.isVerificationSuccess()) {
                    bundle.putString("selfie_verify",String.valueOf(true));
                    getInstance().setUserProperty("selfie_verify",String.valueOf(true));
                }else if (item != null && item.isFacebook() && item.isVerificationSuccess()){
                    bundle.putString("fb_verify",String.valueOf(true));
                    getInstance().setUserProperty("fb_verify",String.valueOf(true));
                } else if (item != null && item.isYoti() && item.isVerificationSuccess()){
                    bundle.putString("yoti_verify",String.valueOf(true));
                    getInstance().setUserProperty("yoti_verify",String.valueOf(true));
                }
            }
        }
        // The bundle and the UserProperty record after it go only to the local log; Firebase
        // receives the profile only through the setUserProperty calls above.
        getInstance().logUserProperties(bundle);

       getInstance().logFbEventWithThreeParams("UserProperty","uid",String.valueOf(currentUser.getUserId()),"age",String.valueOf(currentUser.getAge()),"birthday",currentUser.getBirthday());

    }
}
