/*
 * Routes a product purchase either to a web store, for new-user packages, or to BillingManager,
 * and settles web purchases when their activity result arrives. When the web store opens, the
 * caller's callback is parked in purchaseCallback until onPurchaseActivityResult resolves it. A
 * result that asks for billing restarts the purchase through the billing path with the parked
 * callback; a success result refreshes currency, reports the product and posts a pay-success
 * event; a cancel reports an error. Separately, a one-time analytics event is reported when the
 * first purchase time falls in the previous UTC day.
 */
package cool.monkey.android.helper;

import analytics.AnalyticsTracker;
import analytics.PushEventReporter;

import cool.monkey.android.util.DialogFactory;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.billing.PayResultEvent;
import cool.monkey.android.event.PaySucceedEvent;
import cool.monkey.android.service.BillingManager;
import cool.monkey.android.util.SharedPrefs;
import cool.monkey.android.util.TimeUtils;

public class PurchaseHelper {

    public static PurchaseHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    private PurchaseHelper() {}

    /**
     * Holds one pending web-store callback. A second web purchase made before the result arrives
     * replaces the first.
     */
    private ResultCallback2<BillingProduct> purchaseCallback;

    public void purchase(
            Activity activity,
            boolean isNewUserPackage,
            BillingProduct product,
            String source,
            @NonNull ResultCallback2<BillingProduct> callback
    ) {
        // Passes whole_store as the store type.
        purchaseWithType(activity, isNewUserPackage, product, source, "whole_store", callback);
    }

    public void purchaseWithType(
            Activity activity,
            boolean isNewUserPackage,
            BillingProduct product,
            String source,
            String storeType,
            @NonNull ResultCallback2<BillingProduct> callback
    ) {
        if (isNewUserPackage) {
            // The callback is parked and billing skipped only when the web store actually opens;
            // otherwise the call falls through to billing.
            boolean isOpen = WebPurchaseHelper.getInstance().openWebStore(activity, product, source);
            if (isOpen) {
                purchaseCallback = callback;
                return;
            }
        }
        // When BillingManager has no instance, nothing happens and the callback is not called.
        if (BillingManager.getInstance() != null) {
            BillingManager.getInstance().queryAndPurchase(false, activity, product, source, storeType, callback);
        }
    }

    public void onPurchaseActivityResult(PayResultEvent resultEvent) {
        int requestCode = resultEvent.getRequestCode();
        int resultCode = resultEvent.getResultCode();
        Intent data = resultEvent.getData();
        // Results with any other request code are ignored.
        if (requestCode == 135) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                int type = data.getIntExtra("CONFIG_STATE", 0);
                BillingProduct product = WebPurchaseHelper.getInstance().getProduct();
                // Type 10000 sends the web store's product through the billing path on the current
                // activity with source web_store_enter. purchaseCallback is handed on, not
                // cleared, so billing resolves it.
                if (type == 10000) {
                    if (product != null) {
                        purchase(
                                CCApplication.getInstance().getCurrentActivity(),
                                false,
                                WebPurchaseHelper.getInstance().getProduct(),
                                "web_store_enter",
                                purchaseCallback
                        );
                    } else {
                        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("FestivalConfigHelper.getInstance().getProduct() = null"));
                    }
                } else if (type == 10001) {
                    // Type 10001 settles the purchase: it refreshes currency, resolves and clears
                    // the callback once, dismisses the dialog, then posts the success event with
                    // the order id BillingManager holds for the product. Any other type leaves the
                    // callback parked.
                    CurrentUserManager.getInstance().refreshUserCurrency(null, hashCode());
                    if (purchaseCallback != null) {
                        purchaseCallback.onResult(product);
                        purchaseCallback = null;
                    }
                    DialogFactory.dismiss();

                    if (product != null) {
                        PaySucceedEvent.post(product, BillingManager.getInstance().getOrderIdForProduct(product.getProductId()));
                    }
                }
            } else {
                // A non-OK result or missing data is treated as a cancel.
                if (purchaseCallback != null) {
                    purchaseCallback.onError(new IllegalStateException("cancel"));
                    purchaseCallback = null;
                }
            }
        }
    }

    public void trackFirstPurchaseDay() {
        // The flag defaults to true and is set to false after the event fires, so the event fires
        // at most once per account. A zero or missing timestamp skips it.
        boolean isTrack = SharedPrefs.getInstance().getBooleanForAccountWithDefault("IS_TRACK_FIRST_PURCHASE_DAY", true);
        long timestamp = SharedPrefs.getInstance().getLongForAccount("FIRST_PURCHASE_SUCCESS_TIME");
        if (isTrack && timestamp > 0 && TimeUtils.isNowInNextUtcDay(timestamp)) {
            PushEventReporter.getInstance().logEvent("af_day1purchase");
            AnalyticsTracker.getInstance().trackEvent("day1purchase");
            SharedPrefs.getInstance().putBooleanForAccount("IS_TRACK_FIRST_PURCHASE_DAY", false);
        }
    }

    private static class InstanceHolder {
        private static final PurchaseHelper INSTANCE = new PurchaseHelper();

        static PurchaseHelper getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }
}
