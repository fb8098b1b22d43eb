// Stand-in for the TopOn (AnyThink) ads SDK: no network. Traffic is reported as non-EU and the data level as
// personalized (0), so no consent is needed; nothing is uploaded or shown.
package com.anythink.core.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ATSDK {
    private static int gdprDataLevel = 0;

    public static void init(Context context, String appId, String appKey) {
    }

    public static void initCustomMap(Map<String, Object> customMap) {
    }

    public static void checkIsEuTraffic(Context context, NetTrafficeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResultCallback(false));
    }

    public static int getGDPRDataLevel(Context context) {
        return gdprDataLevel;
    }

    public static void setGDPRUploadDataLevel(Context context, int level) {
        gdprDataLevel = level;
    }

    public static void showGDPRConsentDialog(Activity activity, ATGDPRConsentDismissListener listener) {
    }

    public static void setDebuggerConfig(Context context, String deviceId, ATDebuggerConfig config) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void integrationChecking(Context context) {
    }
}
