/*
 * Sends verification clicks and selfie screen events to the analytics tracker and then the data
 * warehouse under matching names. Nothing is written to the local log.
 */
package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

/**
 * Events of the account verification screens (selfie and third-party checks).
 */
public class StatsTracker2 {

    // type: fb, selfie
    public static void trackEvent(String type) {
        // Both sinks get the click type under the same "type" key.
        AnalyticsTracker.getInstance().trackEvent("VERIFY_CLICK", "type", type);
        DataWarehouseTracker.getInstance().trackEvent("VERIFY_CLICK", "type", type);
    }

    public static void trackSelfieVerifyShow() {
        AnalyticsTracker.getInstance().trackEvent("SELFIE_VERIFY_SHOW");
        DataWarehouseTracker.getInstance().trackEvent("SELFIE_VERIFY_SHOW");
    }

    /**
     * The event name is SELFIE_VERIFY_SUBMIT, which shares its prefix with the show event.
     */
    public static void trackSelfieSubmit() {
        AnalyticsTracker.getInstance().trackEvent("SELFIE_VERIFY_SUBMIT");
        DataWarehouseTracker.getInstance().trackEvent("SELFIE_VERIFY_SUBMIT");
    }
}
