package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Test access to the billing stand-in: the in-app products and subscriptions Play knows, by store id and price. */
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

    private static void update() {
        List<ProductDetails> products = new ArrayList<>(inApp);
        products.addAll(subscriptions);
        BillingClient.setProductsForTest(products);
    }
}
