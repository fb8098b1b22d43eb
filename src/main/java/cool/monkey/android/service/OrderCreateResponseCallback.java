/*
 * Handles the server's reply to order creation in the purchase chain. On success it records the
 * new app order id under the product, user and source keys that the service looks up later, then
 * opens the Play purchase flow and logs the request. On failure it logs the error code or message
 * and fails the caller's callback.
 */
package cool.monkey.android.service;

import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.StringResultResponse;
import cool.monkey.android.module.purchase.PurchaseFailureLogger;
import cool.monkey.android.stats.PayStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.SharedPrefs;

import retrofit2.Call;

class OrderCreateResponseCallback extends ApiEndpointClient.MonkeyCallback<StringResultResponse> {

    final OrderCreateCallback parent;

    OrderCreateResponseCallback(OrderCreateCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResponseSuccess(Call<StringResultResponse> call, StringResultResponse resultResponse) {
        //product Id + user tag -> app order Id
        SharedPrefs.getInstance().putString(parent.goods.getProductId() + parent.billingService.getUserTag(), resultResponse.getData());
        //app order Id -> isSub
        SharedPrefs.getInstance().putBoolean(resultResponse.getData(), parent.isSub);
        //app order Id -> Source
        parent.billingService.orderTypeById.put(resultResponse.getData(), parent.orderSource);
        //product Id -> app order Id
        parent.billingService.orderIdsByProduct.put(parent.goods.getProductId(), resultResponse.getData());

        // The mappings above are written first, so the product-id lookups in
        // createOrdersForPurchases and createMissingOrders find this order once Play reports the
        // purchase.
        parent.billingService.launchPurchaseFlow(parent.activity, parent.goods.getSkuDetails(), parent.callback);
        PayStats.logPayRequestOrder(parent.goods.getProductId(), true, null, parent.goods.getApiPrice(), parent.orderSource, null, null);
    }

    @Override
    public void onResponseFail(Call<StringResultResponse> call, Throwable error) {
        // API errors are logged with their numeric code and other errors with their message; a
        // null error logs nothing but still fails the callback.
        if (error instanceof ResponseException) {
            ResponseException apiException = (ResponseException) error;
            PayStats.logPayRequestOrder(parent.goods.getProductId(), false, String.valueOf(apiException.getErrorCode()), parent.goods.getApiPrice(), parent.orderSource, null, null);
        } else if (null != error) {
            PayStats.logPayRequestOrder(parent.goods.getProductId(), false, error.getMessage(), parent.goods.getApiPrice(), parent.orderSource, null, null);
        }
        PurchaseFailureLogger.log();

        if (parent.callback != null) {
            parent.callback.onError(error);
        }

    }

}
