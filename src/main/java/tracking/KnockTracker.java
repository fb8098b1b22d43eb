package tracking;

import analytics.AnalyticsTracker;

import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the knock-knock banana payment: the dialog shown, the pay button clicked, and the
 * payment's success or failure. The source of the last dialog shown is kept for the banana store.
 */
public class KnockTracker {

    private static String from;

    private static void track(String event, Map<String, String> params) {
        AnalyticsTracker.getInstance().trackEvent(event, params);
        DataWarehouseTracker.getInstance().trackEvent(event, params);
    }

    private static Map<String, String> product(String from, String productId, int price) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("product_id", productId);
        params.put("price", String.valueOf(price));
        return params;
    }

    public static String getFrom() {
        return from;
    }

    public static void trackShow(String source) {
        from = source;
        Map<String, String> params = new HashMap<>();
        params.put("from", source);
        track("BANANA_PAY_SHOW", params);
    }

    public static void trackClick(String from, String productId, int price) {
        track("BANANA_PAY_CLICK", product(from, productId, price));
    }

    public static void trackPaySuccess(String from, String productId, int price, int bananaBefore, String extra) {
        Map<String, String> params = product(from, productId, price);
        params.put("banana_before", String.valueOf(bananaBefore));
        if (extra != null) {
            params.put("extra", extra);
        }
        track("BANANA_PAY_SUCCESS", params);
    }

    // lackBanana: the balance did not cover the price.
    public static void trackPayFail(String from, String productId, int price, boolean lackBanana) {
        Map<String, String> params = product(from, productId, price);
        params.put("reason", lackBanana ? "lack_banana" : "error");
        track("BANANA_PAY_FAIL", params);
    }
}
