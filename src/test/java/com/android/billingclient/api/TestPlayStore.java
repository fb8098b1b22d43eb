package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Test access to the billing stand-in: the in-app products Play knows, by store id and price. */
public final class TestPlayStore {

    private TestPlayStore() {
    }

    /** Pairs of store product id and formatted price, e.g. "gems_60", "$0.99". */
    public static void knows(String... idsAndPrices) {
        List<ProductDetails> products = new ArrayList<>();
        for (int i = 0; i + 1 < idsAndPrices.length; i += 2) {
            products.add(ProductDetails.forTest(idsAndPrices[i], idsAndPrices[i + 1], "USD"));
        }
        BillingClient.setProductsForTest(products);
    }
}
