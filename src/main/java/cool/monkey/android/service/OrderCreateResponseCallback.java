package cool.monkey.android.service;

import cool.monkey.android.analytics.Analytics;
import cool.monkey.android.data.response.ApiException;
import cool.monkey.android.data.response.OrderIdResponse;
import cool.monkey.android.module.purchase.PurchaseFailureLogger;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.SharedPrefs;

import retrofit2.Call;

/**
 * Records the new app order id, then opens the billing flow for that product.
 */
class OrderCreateResponseCallback extends ApiEndpointClient.MonkeyCallback<OrderIdResponse> {

    final OrderCreateCallback parent;

    OrderCreateResponseCallback(OrderCreateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponseSuccess(Call<OrderIdResponse> call, OrderIdResponse resultResponse) {
        //product Id + user tag -> app order Id
        SharedPrefs.getInstance().putString(parent.goods.getProductId() + parent.billingService.getUserTag(), resultResponse.getData());
        //app order Id -> isSub
        SharedPrefs.getInstance().putBoolean(resultResponse.getData(), parent.isSub);
        //app order Id -> Source
        parent.billingService.orderTypeById.put(resultResponse.getData(), parent.orderSource);
        //product Id -> app order Id
        parent.billingService.orderIdsByProduct.put(parent.goods.getProductId(), resultResponse.getData());

        parent.billingService.launchPurchaseFlow(parent.activity, parent.goods.getSkuDetails(), parent.callback);
        // Logged once the flow has been asked to open, not when the purchase completes.
        Analytics.logPurchase(parent.goods.getProductId(), true, null, parent.goods.getApiPrice(), parent.orderSource, null);
    }

    @Override
    public void onResponseFail(Call<OrderIdResponse> call, Throwable error) {
        // Server errors are logged by code, other errors by message; a null error is not logged
        // here.
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            Analytics.logPurchase(parent.goods.getProductId(), false, String.valueOf(apiException.getErrorCode()), parent.goods.getApiPrice(), parent.orderSource, null);
        } else if (null != error) {
            Analytics.logPurchase(parent.goods.getProductId(), false, error.getMessage(), parent.goods.getApiPrice(), parent.orderSource, null);
        }
        PurchaseFailureLogger.log();

        if (parent.callback != null) {
            parent.callback.onError(error);
        }

    }

}
