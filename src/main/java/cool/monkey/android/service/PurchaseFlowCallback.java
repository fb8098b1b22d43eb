/*
 * Continues queryAndPurchase once Play lists the purchases of the requested type. The pending
 * product, source and from are recorded on the manager first, then an in-app purchase is blocked
 * by hasOutstandingOrder and a subscription by hasPendingOrder; a block shows a toast and fails
 * the callback. Otherwise a server order is created for the product's server id, and
 * CreateOrderCallback stores it and launches the billing flow.
 */
package cool.monkey.android.service;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

import cool.monkey.android.R;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.request.ProductPurchaseRequest;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ToastUtils2;

import java.util.List;

class PurchaseFlowCallback implements ResultCallback2<List<Purchase>> {
    final BillingManager outer;
    final BillingProduct product;
    final String source;
    /**
     * Holds the store type, the value the manager keeps as from.
     */
    final String form;
    final boolean subscription;
    final ResultCallback2 callback;
    final Activity activity;

    PurchaseFlowCallback
    (BillingManager outer, BillingProduct product, String source, String form,
     boolean subscription, ResultCallback2 callback, Activity activity) {
        this.outer = outer;
        this.product = product;
        this.source = source;
        this.form = form;
        this.subscription = subscription;
        this.callback = callback;
        this.activity = activity;
    }

    public void onResult(List<Purchase> result) {
        // Set before the checks, so even a blocked attempt becomes the one purchaseListener
        // reports on.
        BillingManager.setPendingProduct(outer, product);
        BillingManager.setEnterSource(outer, source);
        BillingManager.setFrom(outer, form);
        if (!subscription &&
                BillingManager.hasOutstandingFor(outer, result, product.getProductId())) {
            ToastUtils2.showCenterToast(R.string.outstanding_order_exception);
            if (callback != null) {
                callback.onError(new Exception("Outstanding Order Exception"));
            }
        } else if (subscription &&
                BillingManager.hasPendingFor(outer, result, product.getProductId())) {
            ToastUtils2.showCenterToast(R.string.outstanding_order_exception);
            if (callback != null) {
                callback.onError(new Exception("Outstanding Order Exception"));
            }
        } else {
            ProductPurchaseRequest request =
                    new ProductPurchaseRequest(product.getId());
            ApiEndpointClient.getApiService()
                    .createOrders(request).enqueue(new CreateOrderCallback(this));
        }
    }

    /**
     * Query failures go to the callback unchanged, and no order is created.
     */
    public void onError(Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
