/*
 * Asks the server for its time, passes the result to AppManager, and reports round-trip figures as
 * a TIME_SET event. The static instance field works as an in-flight flag. syncServerTime creates
 * it and starts a request only when none is pending and more than five seconds of elapsed realtime
 * have passed since the last start. Both response callbacks clear it through reset, so a later
 * sync can run.
 */
package cool.monkey.android.helper;

import android.os.SystemClock;


import cool.monkey.android.base.AppManager;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.response.ServerTimeResponse;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.DeviceInfo;
import cool.monkey.android.util.TimeUtils;

import java.util.HashMap;

import retrofit2.Call;

public class ServerTimeSync {

  private static volatile ServerTimeSync instance;
  /**
   * Holds the elapsed realtime, in milliseconds, of the last started request. It begins at 0, so
   * the first call only needs more than five seconds since boot.
   */
  private static long lastSyncTime = 0;

  private ServerTimeSync() {

  }

  public static void sync() {
    syncServerTime(false);
  }

  /**
   * 同步服务器时间，两次请求间隔至少 5 秒
   *
   * @param fromStart 是否本次请求来自于app启动时间
   */
  public static synchronized void syncServerTime(boolean fromStart) {
    // Elapsed realtime is not affected by wall-clock changes. With the last start at 10000 ms, a
    // call at 14000 is skipped and a call at 15001 proceeds if no request is pending.
    if (instance == null && Math.abs(SystemClock.elapsedRealtime() - lastSyncTime) > 5 * 1000) {
      instance = new ServerTimeSync();
      instance.requestServerTime(fromStart);
      // The request is asynchronous, so this is recorded before any response arrives.
      lastSyncTime = SystemClock.elapsedRealtime();
    }
  }

  public static synchronized void reset() {
    instance = null;
  }

  /**
   * 询问server服务器时间，并上报时间偏差
   */
  public void requestServerTime(boolean fromStart) {
    String deviceLanguage = DeviceInfo.getLanguage();
    String deviceId = DeviceInfo.getDeviceId();
    String deviceSystemVersion = DeviceInfo.getOsVersion();
    String country = DeviceInfo.getLocaleCountry();
    String deviceModel = DeviceInfo.getDeviceModel();
    String packageName = "cool.monkey.android";

    CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
    // The uid is sent as null when no user is signed in.
    String currentUid = currentUser != null ? String.valueOf(currentUser.getUserId()) : null;

    // Taken before the request so the callback can measure the round trip.
    final long requestTime = TimeUtils.currentTimeMillis();

    ApiEndpointClient.getApiService()
        .getServerTime(fromStart, deviceId, deviceLanguage, deviceSystemVersion, country,
            currentUid, packageName, deviceModel)
        .enqueue(new ApiEndpointClient.MonkeyCallback<ServerTimeResponse>() {
          @Override
          public void onResponseSuccess(Call<ServerTimeResponse> call,
              ServerTimeResponse serverTimeResponse) {
            AppManager.getInstance().syncServerTime(serverTimeResponse.getTime());
            // Cleared after the time is applied so another sync may start; the five-second gap
            // still applies.
            ServerTimeSync.reset();
            final long responseTime = TimeUtils.currentTimeMillis();
            final long elapsedTime = responseTime - requestTime;
            HashMap<String, String> map = new HashMap<>();
            map.put("all_through", String.valueOf(elapsedTime));
            map.put("call", String.valueOf(requestTime));
            map.put("response", String.valueOf(serverTimeResponse.getTime()));
            map.put("receive", String.valueOf(responseTime));
            // The offset is server time minus local receive time, so server 1000500 and receive
            // 1000000 give 500. The round trip is not subtracted or halved.
            map.put("offset", String.valueOf(serverTimeResponse.getTime() - responseTime));
            map.put("from", fromStart ? "start" : "onReceive");
            DataWarehouseTracker.getInstance().trackEvent("TIME_SET", map);
          }

          @Override
          public void onResponseFail(Call<ServerTimeResponse> call, Throwable error) {
            // A failure also clears the pending flag, and no retry is scheduled here.
            ServerTimeSync.reset();
            if (error != null) {
              error.printStackTrace();
            }
          }
        });
  }
}
