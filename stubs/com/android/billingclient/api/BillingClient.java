// Stand-in for Google Play Billing: no store here. The connection succeeds, product and SKU
// queries answer OK with empty lists, a purchase flow answers ITEM_UNAVAILABLE (nothing is bought),
// owned purchases and the purchase history are empty. Results arrive on the main thread.
// Only a test may give the store owned purchases, through setOwnedPurchasesForTest, or products it
// knows, through setProductsForTest (a purchase of them still answers ITEM_UNAVAILABLE).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, List<Purchase>> ownedPurchases = new HashMap<>();
    private static final Map<String, ProductDetails> knownProducts = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient() {
    }

    /**
     * Test-only: the purchases the store reports as owned for a product type (ProductType.INAPP or
     * ProductType.SUBS); null clears them. Not for app code.
     */
    static void setOwnedPurchasesForTest(String productType, List<Purchase> purchases) {
        synchronized (ownedPurchases) {
            if (purchases == null) {
                ownedPurchases.remove(productType);
            } else {
                ownedPurchases.put(productType, new ArrayList<>(purchases));
            }
        }
    }

    /**
     * Test-only: the products the store knows, answered to product-details queries that name them; null clears them.
     * Not for app code.
     */
    static void setProductsForTest(List<ProductDetails> products) {
        synchronized (knownProducts) {
            knownProducts.clear();
            if (products != null) {
                for (ProductDetails details : products) {
                    knownProducts.put(details.getProductId(), details);
                }
            }
        }
    }

    private static List<ProductDetails> known(QueryProductDetailsParams params) {
        List<ProductDetails> list = new ArrayList<>();
        synchronized (knownProducts) {
            for (QueryProductDetailsParams.Product product : params.products) {
                ProductDetails details = knownProducts.get(product.productId);
                if (details != null) {
                    list.add(details);
                }
            }
        }
        return list;
    }

    private static List<Purchase> owned(String productType) {
        synchronized (ownedPurchases) {
            List<Purchase> list = ownedPurchases.get(productType);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onSkuDetailsResponse(ok(), new ArrayList<>()));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> list = known(params);
        mainHandler.post(() -> listener.onProductDetailsResponse(ok(), new QueryProductDetailsResult(list)));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase.");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(ok(), owned(skuType));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> list = owned(params.productType);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok(), list));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(ok(), Collections.emptyList()));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        synchronized (ownedPurchases) {
            for (List<Purchase> list : ownedPurchases.values()) {
                list.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
            }
        }
        mainHandler.post(() -> listener.onConsumeResponse(ok(), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(ok()));
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /** Option switch under the name the caller uses; it changes nothing here. */
        public Builder b() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }
}
