/*
 * Reports the permission page being shown and the camera and microphone answers given on it. Each
 * event goes to the analytics tracker and then the data warehouse, and none is written to the
 * local log.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the permission page shown after sign-up.
 */
public class PermissionStats {

    /**
     * The page event carries no parameters.
     */
    public static void logPermissionAccessPage() {
        AnalyticsTracker.getInstance().trackEvent("PERMISSION_ACCESS_PAGE");
        DataWarehouseTracker.getInstance().trackEvent("PERMISSION_ACCESS_PAGE");
    }

    // result: allow, refuse; source: sign_up
    public static void logCameraAccess(String result, String source) {
        track("CAMERA_ACCESS", result, source);
    }

    /**
     * Takes the same result and source values as the camera answer.
     */
    public static void logMicAccess(String result, String source) {
        track("MIC_ACCESS", result, source);
    }

    /**
     * Shared by the camera and microphone answers: it puts result and source into a fresh map and
     * sends that same map to both sinks.
     */
    private static void track(String event, String result, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("result", result);
        params.put("source", source);
        AnalyticsTracker.getInstance().trackEvent(event, params);
        DataWarehouseTracker.getInstance().trackEvent(event, params);
    }
}
