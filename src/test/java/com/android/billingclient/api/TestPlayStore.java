package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test access to the billing stand-in: the in-app products and subscriptions Play knows, by store id and price, and
 * the purchases it holds.
 */
public final class TestPlayStore {

    private static final List<ProductDetails> inApp = new ArrayList<>();
    private static final List<ProductDetails> subscriptions = new ArrayList<>();

    private TestPlayStore() {
    }

    /** Pairs of store product id and formatted price, e.g. "gems_60", "$0.99". */
    public static void knows(String... idsAndPrices) {
        inApp.clear();
        for (int i = 0; i + 1 < idsAndPrices.length; i += 2) {
            inApp.add(ProductDetails.forTest(idsAndPrices[i], idsAndPrices[i + 1], "USD"));
        }
        update();
    }

    /** Pairs of store subscription id and formatted price of its one pricing phase, e.g. "vip_week", "$4.99". */
    public static void knowsSubscriptions(String... idsAndPrices) {
        subscriptions.clear();
        for (int i = 0; i + 1 < idsAndPrices.length; i += 2) {
            subscriptions.add(ProductDetails.forTestSubscription(idsAndPrices[i], idsAndPrices[i + 1], "USD"));
        }
        update();
    }

    /**
     * The purchases Play holds for the user, neither consumed nor acknowledged yet, of one product type
     * (BillingClient.ProductType.INAPP or SUBS): pairs of store product id and "paid" or "pending" (payment not yet
     * made); none clears them. Each purchase's token is "token-" and its id.
     */
    public static void holds(String productType, String... idsAndStates) throws JSONException {
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i + 1 < idsAndStates.length; i += 2) {
            JSONObject json = new JSONObject().put("orderId", "GPA." + idsAndStates[i]).put("productId", idsAndStates[i])
                    .put("purchaseToken", "token-" + idsAndStates[i]).put("acknowledged", false)
                    .put("purchaseState", "pending".equals(idsAndStates[i + 1]) ? 4 : 0);
            purchases.add(new Purchase(json.toString(), ""));
        }
        BillingClient.setOwnedPurchasesForTest(productType, purchases);
    }

    private static void update() {
        List<ProductDetails> products = new ArrayList<>(inApp);
        products.addAll(subscriptions);
        BillingClient.setProductsForTest(products);
    }
}
