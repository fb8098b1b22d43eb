/*
 * Continues purchaseGoods once the owned purchases of the product's type are known. An outstanding
 * order shows a toast and fails the callback; otherwise a server order is created for the product
 * and OrderCreateResponseCallback takes over. In-app products are checked with checkPurchases,
 * subscriptions with hasPendingPurchase.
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

class OrderCreateCallback implements ResultCallback2<List<Purchase>> {

    final BillingService billingService;
    final boolean isSub;
    final BillingProduct goods;
    /**
     * Gets the launched SkuDetails, or any error from anywhere along the chain.
     */
    final ResultCallback2 callback;
    final String orderSource;
    final Activity activity;

    OrderCreateCallback(BillingService service, boolean isSub, BillingProduct goods, ResultCallback2 callback, String orderSource, Activity activity) {
        this.billingService = service;
        this.isSub = isSub;
        this.goods = goods;
        this.callback = callback;
        this.orderSource = orderSource;
        this.activity = activity;
    }

    @Override
    public void onResult(List<Purchase> purchases) {
        if(!isSub){
            if (billingService.checkPurchases(purchases, goods.getProductId())) {
                ToastUtils2.showCenterToast(R.string.processing_outstanding_order_text);
                if (callback != null) {
                    callback.onError(new Exception("Outstanding Order Exception"));
                }
                return;
            }
        } else {
            if (billingService.hasPendingPurchase(purchases, goods.getProductId())) {
                ToastUtils2.showCenterToast(R.string.processing_outstanding_order_text);
                if (callback != null) {
                    callback.onError(new Exception("Outstanding Order Exception"));
                }
                return;
            }
        }
        // Created with the app product id; the response data is the new app order id.
        ProductPurchaseRequest orderRequest = new ProductPurchaseRequest(goods.getId());
        ApiEndpointClient.getApiService().createOrders(orderRequest).enqueue(new OrderCreateResponseCallback(this));
    }

    /**
     * A failed purchase query is passed on unchanged.
     */
    @Override
    public void onError(Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }

}
