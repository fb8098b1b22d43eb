package cool.monkey.android.module.purchase;

import analytics.AnalyticsTracker;
import cool.monkey.android.helper.DataWarehouseTracker;

/**
 * Logs that an order could not be created or the Play billing flow could not be opened, to the
 * analytics tracker and the data warehouse.
 */
public class PurchaseFailureLogger {

    public static void log() {
        AnalyticsTracker.getInstance().trackEvent("PURCHASE_FAILURE");
        DataWarehouseTracker.getInstance().trackEvent("PURCHASE_FAILURE");
    }
}
