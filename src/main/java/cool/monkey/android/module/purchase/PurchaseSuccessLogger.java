package cool.monkey.android.module.purchase;

import analytics.AnalyticsTracker;
import cool.monkey.android.helper.DataWarehouseTracker;

/**
 * Logs that an order was finished on the server, to the analytics tracker and the data warehouse.
 */
public class PurchaseSuccessLogger {

    public static void log() {
        AnalyticsTracker.getInstance().trackEvent("PURCHASE_SUCCESS");
        DataWarehouseTracker.getInstance().trackEvent("PURCHASE_SUCCESS");
    }
}
