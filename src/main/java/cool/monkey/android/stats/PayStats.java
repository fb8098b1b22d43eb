package cool.monkey.android.stats;

import analytics.AnalyticsTracker;

import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.helper.DataWarehouseTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Events of the store and of each purchase step (order request, Play purchase, backend
 * confirmation). Each one goes to the analytics tracker and the data warehouse under the same name
 * and map.
 */
public class PayStats {

    private static void track(String event, Map<String, String> params) {
        AnalyticsTracker.getInstance().trackEvent(event, params);
        DataWarehouseTracker.getInstance().trackEvent(event, params);
    }

    private static Map<String, String> purchase(String productId, String price, String source, String orderId, String from) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        params.put("price", price);
        params.put("source", source);
        params.put("order_id", orderId);
        params.put("from", from);
        return params;
    }

    public static void logStoreEnter(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        track("STORE_ENTER", params);
    }

    public static void logVcpStoreEnter(String source) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        track("VCP_STORE_ENTER", params);
    }

    public static void logNewDiscountShow() {
        track("NEW_DISCOUNT_SHOW", new HashMap<>());
    }

    public static void logGuideGenderOption() {
        track("GUIDE_GENDER_OPTION", new HashMap<>());
    }

    // action: close, confirm
    public static void logGuideGenderOptionClick(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        track("GUIDE_GENDER_OPTION_CLICK", params);
    }

    // The order request to the backend, before the Play purchase starts.
    public static void logPayRequestOrder(String productId, boolean success, String reason, String price,
                                          String source, String orderId, String from) {
        Map<String, String> params = purchase(productId, price, source, orderId, from);
        params.put("result", success ? "success" : "failed");
        params.put("reason", reason);
        track("PAY_REQUEST_ORDER", params);
    }

    // Play reported the purchase as cancelled by the user.
    public static void logPayFailedStoreNoType(String source, String productId, String price, String orderId,
                                               String reason, String from) {
        Map<String, String> params = purchase(productId, price, source, orderId, from);
        params.put("reason", reason);
        params.put("type", "cancel");
        track("PAY_FAILED_STORE", params);
    }

    // Play reported an error for the purchase.
    public static void logPayFailedStore(String source, String productId, String price, String orderId,
                                         String reason, String from) {
        Map<String, String> params = purchase(productId, price, source, orderId, from);
        params.put("reason", reason);
        params.put("type", "error");
        track("PAY_FAILED_STORE", params);
    }

    // Play accepted the purchase (acknowledged or consumed).
    public static void logPaySucceedStore(String productId, String price, String source, String orderId, String from) {
        track("PAY_SUCCEED_STORE", purchase(productId, price, source, orderId, from));
    }

    // The Play step failed after the purchase; the order is still reported to the backend.
    public static void logPayConversionFailed(String source, String productId, String price, String orderId, String reason) {
        Map<String, String> params = purchase(productId, price, source, orderId, null);
        params.put("reason", reason);
        track("PAY_CONVERSION_FAILED", params);
    }

    // The backend confirmed the order.
    public static void logPaySucceedBackend(String productId, String price, String source, BillingProduct product,
                                            String orderId, String from) {
        Map<String, String> params = purchase(productId, price, source, orderId, from);
        if (product != null) {
            params.put("item_category", product.getItemCategory());
        }
        track("PAY_SUCCEED_BACKEND", params);
    }
}
