/*
 * Forwards analytics events and a user and device profile to the DwhConfig and DwhEventTracker
 * warehouse classes, and copies each event into the local LogDataStore. init, setServerTime,
 * checkEvent and updateProperty hand their argument straight to DwhConfig. exit also resets the
 * AnalyticsReporter whose user uploadUser sets. uploadUser moves to the main thread if needed and
 * fills a DwhUser: user fields come from the given user when there is one, and device, app,
 * ad-experiment and hardware facts are always added. It then passes the profile to
 * DwhConfig.createDwhUser and starts the warehouse thread only when a user was given.
 */
package cool.monkey.android.helper;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import analytics.AnalyticsTracker;

import com.lanrario.datawarehouse.DwhConfig;
import com.lanrario.datawarehouse.data.DwhUser;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.StoryMedia;
import cool.monkey.android.data.UserVerification;
import cool.monkey.android.data.db.TitledValue;
import cool.monkey.android.data.response.AdMaxConfigResponse;
import cool.monkey.android.module.ads.AdConfigManager;
import cool.monkey.android.util.AnalyticsReporter;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.DeviceInfoCollector;
import cool.monkey.android.util.DisplayUtil;
import cool.monkey.android.util.PermissionUtils2;
import cool.monkey.android.util.ThreadUtils;
import cool.monkey.android.util.TimeUtils;
import cool.monkey.android.util.DwhEventTracker;
import cool.monkey.android.util.CpuInfo;
import cool.monkey.android.util.AppsFlyerHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.dao.LogDataStore;
import app.dao.LoginHistoryStore;

public class DataWarehouseTracker {

  /**
   * volatile lets the double-checked lock in getInstance publish a fully built instance.
   */
  private static volatile DataWarehouseTracker instance;

  public static DataWarehouseTracker getInstance() {
    if (instance == null) {
      synchronized (DataWarehouseTracker.class) {
        if (instance == null) {
          instance = new DataWarehouseTracker();
        }
      }
    }
    return instance;
  }

  public void checkEvent(boolean dwhEvent) {
    DwhConfig.checkDwhEvent(dwhEvent);
  }

  public void exit() {
    DwhConfig.exitDwhThread();
    // Also clears the AnalyticsReporter state that uploadUser set.
    AnalyticsReporter.getInstance().resetAll();
  }

  public void init(Application application) {
    DwhConfig.init(application);
  }

  public void setServerTime(long serverTimeInMilliSecond) {
    DwhConfig.setServerTime(serverTimeInMilliSecond);
  }

  /**
   * Each trackEvent overload first hands the event to DwhEventTracker. It then saves a local
   * TitledValue with the current time, a "DWS Event: " title, the keys and values as readable
   * text, and the constant 1. This one-argument form stores "no value".
   */
  public void trackEvent(String event) {
    DwhEventTracker.getInstance().trackSimpleEvent(event);
    LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(),
        "DWS Event: " + event, "no value", 1));
  }

  public void trackEvent(String event, String key, String value) {
    DwhEventTracker.getInstance().trackEventWithOne(event, key, value);
    LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(),
        "DWS Event: " + event, " key =  " + key + "  value = " + value, 1));
  }

  public void trackEvent(String event, String key1, String value1, String key2, String value2) {
    DwhEventTracker.getInstance().trackEventWithTwo(event, key1, value1, key2, value2);
    LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(),
        "DWS Event: " + event,
        " key1 =  " + key1 + "  value1 = " + value1 + "  key2 =  " + key2 + "  value2 = " + value2,
        1));
  }

  public void trackEvent(String event, String key1, String value1, String key2, String value2,
      String key3, String value3) {
    DwhEventTracker.getInstance()
        .trackEventWithThree(event, key1, value1, key2, value2, key3, value3);
    LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(),
        "DWS Event: " + event, " key1 =  " + key1 + "  value1 = " + value1
        + "  key2 =  " + key2 + "  value2 = " + value2 + "  key3 =  " + key3 + "  value3 = " + value3,
        1));
  }

  public void trackEvent(String event, Map<String, String> values) {
    DwhEventTracker.getInstance().storeEventMap(event, values);
    // values.toString() runs only for the local log, so a null map throws after the event was
    // already passed to the tracker.
    LogDataStore.getInstance().saveLog(new TitledValue(TimeUtils.currentTimeMillis(),
        "DWS Event: " + event, " value =  " + values.toString(), 1));
  }

  public void uploadUser(final CurrentUser currentUser) {
    // Off the main thread, the method re-posts itself there and returns, so the build and upload
    // always run on the main thread. currentUser is final so the posted Runnable can capture it.
    if (!ThreadUtils.isMainThread()) {
      ThreadUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          uploadUser(currentUser);
        }
      });
      return;
    }
    DwhUser dwhUser = new DwhUser();
    // With a null user, only the device and app fields below are filled and the warehouse thread
    // is not started.
    if (currentUser != null) {
      dwhUser.setToken(currentUser.getToken());
      dwhUser.setUid(currentUser.getUserId());
      dwhUser.setAge(currentUser.getAge());
      dwhUser.setGender(currentUser.getGender());
      dwhUser.setCountry(currentUser.getCountry());
      dwhUser.setCity(currentUser.getCity());
      dwhUser.setLongitude(currentUser.getLongitude());
      dwhUser.setLatitude(currentUser.getLatitude());
      dwhUser.setBannedType(currentUser.ban());
      dwhUser.setFacebook(String.valueOf(currentUser.isLinkFaceBook()));
      dwhUser.setCreateAt(TimeUtil.getMilliSecondDateFromTimeStampUTC(currentUser.getCreateAt()));
      dwhUser.setGems(currentUser.getGems());

      dwhUser.setVip(currentUser.isMonkeyVip());
      dwhUser.setFreeTrail(currentUser.isMonkeyVipFreeTrail());
      dwhUser.setMonkeyPay(currentUser.isMonkeyPay());
      dwhUser.setTestAccount(currentUser.isTestAccount());
      // The mode type is "TP" when AppConfig reports isTp, otherwise "normal".
      dwhUser.setModeType(AppConfig.getInstance().isTp() ? "TP" : "normal");
      // Every upload with a user also sends a UserProperty event with uid, age and birthday to the
      // separate AnalyticsTracker.
      AnalyticsTracker.getInstance()
          .trackEvent("UserProperty",
              "uid",
              String.valueOf(currentUser.getUserId()),
              "age",
              String.valueOf(currentUser.getAge()),
              "birthday",
              currentUser.getBirthday());

      // 1 获取当前用户年龄
      int currentUserAge = currentUser.getAge();
      // The age-verified field just carries the age as text, so age 19 gives "19".
      dwhUser.setAgeVerified(String.valueOf(currentUserAge));

      // 2 判断有无写 bio
      dwhUser.setBio(String.valueOf(!TextUtils.isEmpty(currentUser.getBio())));

      // 3 获取图片和视频的数量
      int photoCount = 0;
      int momentCount = 0;
      List<StoryMedia> stories = currentUser.getImages();
      // A non-null media item counts as a photo if isImage, otherwise as a moment if isVideo; null
      // items and other kinds are skipped. For example, two images, one video and a null give
      // photos "2" and moments "1".
      if (stories != null && stories.size() > 0) {
        Iterator<StoryMedia> iterator = stories.iterator();
        while (iterator != null && iterator.hasNext()) {
          StoryMedia storyMedia = iterator.next();
          if (storyMedia != null && storyMedia.isImage()) {
            photoCount++;
          } else if (storyMedia != null && storyMedia.isVideo()) {
            momentCount++;
          }
        }
      }

      dwhUser.setPhotos(String.valueOf(photoCount));
      dwhUser.setMoment(String.valueOf(momentCount));

      // 4 Mood 判断
      dwhUser.setMood(String.valueOf(!TextUtils.isEmpty(currentUser.getMood())));

      // 5 Name 判断
      dwhUser.setName(currentUser.getFirstName());

      // 6 判断 verify 是否
      UserVerification[] userVerifications = currentUser.getUserVerifications();
      if (userVerifications != null && userVerifications.length > 0) {

        // Flags are only ever set to "true" and never cleared here. Each item sets at most one
        // flag, checked with selfie first and then the two other kinds, and only when its
        // verification succeeded.
        for (UserVerification userVerification : userVerifications) {
          if (userVerification != null && userVerification.isSelfie()
              && userVerification.isVerificationSuccess()) {
            dwhUser.setSelfieVerify(String.valueOf(true));
          } else if (userVerification != null && userVerification.isFacebook()
              && userVerification.isVerificationSuccess()) {
            dwhUser.setFbVerify(String.valueOf(true));
          } else if (userVerification != null && userVerification.isYoti()
              && userVerification.isVerificationSuccess()) {
            dwhUser.setYotiVerify(String.valueOf(true));
          }
        }
      }

      dwhUser.setUnionUid(currentUser.getUnionUid());
    }

    // The fields from here on are filled whether or not there is a user.
    dwhUser.setTimeZone(String.valueOf(DeviceInfo.getUtcOffsetHours()));
    dwhUser.setAppVersion(DisplayUtil.getAppVersionName());
    dwhUser.setOs("Android");
    String osVersion = android.os.Build.VERSION.RELEASE;
    dwhUser.setOsVersion(osVersion);
    dwhUser.setDevice(DeviceInfo.getDeviceModel());

    dwhUser.setMonkeyBrand(DeviceInfo.getBrand().toLowerCase());
    dwhUser.setDeviceLanguage(DeviceInfo.getLanguage());
    dwhUser.setDeviceId(DeviceInfo.getDeviceId());
    // The same device id value fills both the device id field and the gaid field.
    dwhUser.setGaid(DeviceInfo.getDeviceId());
    dwhUser.setAndroidId(DeviceInfo.getAndroidId());
    dwhUser.setLocation(PermissionUtils2.hasLocationPermission());
    dwhUser.setShumeiId(DeviceInfo.getStoredAppKey());

    AdMaxConfigResponse adMaxConfigResponse =
        AdConfigManager.getInstance().getAdMaxConfig();
    // With no ad config loaded, both experiment fields stay unset. The splash value is
    // "group_open_splash" when splash ads are enabled, otherwise "group_no_splash".
    if (adMaxConfigResponse != null) {
      dwhUser.setAdBannerExperiment(adMaxConfigResponse.getMatchBannerGroup());
      dwhUser.setAdSplashExperiment(
          adMaxConfigResponse.enableSplashAd() ? "group_open_splash" : "group_no_splash");
    }

    dwhUser.setHasGMS(String.valueOf(DeviceInfo.isGooglePlayAvailable()));
    dwhUser.setDeviceRoot(String.valueOf(DeviceInfo.isRooted()));
    dwhUser.setAppId("2");
    dwhUser.setAppName("Monkey");
    dwhUser.setAppsFlyerId(AppsFlyerHelper.INSTANCE.getAppsFlyerUid());
    dwhUser.setDeviceType(Build.MODEL);
    dwhUser.setDeviceBrand(Build.BRAND);
    dwhUser.setDeviceManufacturer(Build.MANUFACTURER);
    dwhUser.setNetType(DeviceInfoCollector.getNetType());
    dwhUser.setSystemVersion(osVersion);
    dwhUser.setRamMemoryTotal(String.valueOf(DeviceInfoCollector.getRamTotal()));
    dwhUser.setRamMemoryAvailable(String.valueOf(DeviceInfoCollector.getRamAvailable()));
    dwhUser.setRomMemoryTotal(String.valueOf(DeviceInfoCollector.getRomTotal()));
    dwhUser.setRomMemoryAvailable(String.valueOf(DeviceInfoCollector.getRomAvailable()));
    dwhUser.setCpuModel(DeviceInfoCollector.getCpuModel());
    dwhUser.setCpuAbi(Arrays.toString(Build.SUPPORTED_ABIS));
    // The CpuInfo frequency is divided by 1024 as a float, so 2048 becomes "2.0".
    dwhUser.setCpuFreq(String.valueOf(CpuInfo.getCpuFreq() / 1024f));
    dwhUser.setCpuCores(String.valueOf(CpuInfo.getCpuCores()));
    dwhUser.setPreviousAccounts(LoginHistoryStore.getInstance().getAllIdString());

    // The profile is handed over before the reporter user is set and before the thread starts.
    DwhConfig.createDwhUser(dwhUser);

    AnalyticsReporter.getInstance().setUser(currentUser);
    if (currentUser != null) {
      // The warehouse thread starts only for a non-null user.
      DwhConfig.startDwhThread();
    }
  }

  public void updateProperty(String sessionId) {
    DwhConfig.updateProperty(sessionId);
  }
}
