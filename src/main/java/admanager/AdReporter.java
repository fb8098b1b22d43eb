package admanager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.lanrario.datawarehouse.util.TimeUtil;

import cool.monkey.android.helper.DataWarehouseTracker;
import cool.monkey.android.module.ads.AdConfigManager;

import java.util.Map;

/**
 * Events of the AppLovin MAX banner, under the same names and params as the TopOn ads reported by
 * SplashAdManager: AD_SHOW for a show or a failed load/show, AD_CLICK (and AD_END on close) for the
 * user's actions.
 */
public class AdReporter {
    private static final AdReporter INSTANCE = new AdReporter();

    private AdReporter() {
    }

    public static AdReporter getInstance() {
        return INSTANCE;
    }

    private Map<String, String> buildAdParams(String adSource, String adType) {
        Map<String, String> params = AdConfigManager.getInstance().getExperimentGroups();
        params.put("ad_source", adSource);
        params.put("ad_type", adType);
        params.put("ad_platform", "max");
        return params;
    }

    public void trackAdShown(MaxAd ad, String adSource, String adType) {
        DataWarehouseTracker.getInstance().trackEvent("AD_SHOW", buildAdParams(adSource, adType));
    }

    /**
     * displayTime is when the ad was shown (ms); the time since then is sent as duration.
     */
    public void trackAdAction(MaxAd ad, String adSource, String adType, String adAction, long displayTime) {
        Map<String, String> params = buildAdParams(adSource, adType);
        params.put("ad_action", adAction);
        if (displayTime > 0) {
            params.put("duration", String.valueOf(TimeUtil.getCurrentTimeMillis() - displayTime));
        }
        DataWarehouseTracker.getInstance().trackEvent("AD_CLICK", params);
        if ("close".equals(adAction)) {
            DataWarehouseTracker.getInstance().trackEvent("AD_END", params);
        }
    }

    public void trackAdFailed(MaxAd ad, String adSource, String adType, MaxError error) {
        Map<String, String> params = buildAdParams(adSource, adType);
        if (error != null) {
            params.put("failed_reason_code", String.valueOf(error.getCode()));
            params.put("failed_reason_msg", error.getMessage());
        }
        DataWarehouseTracker.getInstance().trackEvent("AD_SHOW", params);
    }
}
