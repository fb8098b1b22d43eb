/*
 * Handles the server's reply to the order created by PurchaseFlowCallback. On success the new
 * order id is stored in SharedPrefs under the product id plus user suffix, with its subscription
 * flag under the order id, and in the manager's source, from and product-to-order maps, so
 * consumeOrders and processPurchase can find it once Play reports the payment; the billing flow is
 * then launched with that id. On failure the error code or message is logged, error 106113 shows
 * the pay-control dialog, the dialog is dismissed and the error forwarded.
 */
package cool.monkey.android.service;

import cool.monkey.android.data.response.ResponseException;
import cool.monkey.android.data.response.StringResultResponse;
import cool.monkey.android.helper.LocationHelper;
import cool.monkey.android.stats.PayStats;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.SharedPrefs;

import cool.monkey.android.util.DialogFactory;

import retrofit2.Call;

class CreateOrderCallback extends ApiEndpointClient.MonkeyCallback<StringResultResponse> {
    final PurchaseFlowCallback flow;

    CreateOrderCallback(PurchaseFlowCallback flow) {
        super();
        this.flow = flow;
    }

    public void onResponseSuccess(Call<StringResultResponse> call,
                                  StringResultResponse resultResponse) {
        SharedPrefs.getInstance().putString(flow.product.getProductId() + BillingManager.getUserIdSuffixFor(flow.outer), resultResponse.getData());
        SharedPrefs.getInstance().putBoolean(resultResponse.getData(), flow.subscription);
        BillingManager.getSourceByToken(flow.outer).put(resultResponse.getData(), flow.source);
        BillingManager.getFromByToken(flow.outer).put(resultResponse.getData(), flow.form);
        BillingManager.getOrderIdsByProduct(flow.outer).put(flow.product.getProductId(), resultResponse.getData());
        // Launched before logging, with the order id as the flow's profile id.
        BillingManager.startTransactionOn
                (flow.outer, flow.activity, flow.callback, flow.product, flow.source, resultResponse.getData(), flow.form);
        PayStats.logPayRequestOrder(flow.product.getProductId(), true, null, flow.product.getApiPrice(), flow.source, null, flow.form);
    }

    public void onResponseFail(Call<StringResultResponse> call, Throwable error) {
        if (error instanceof ResponseException) {
            PayStats.logPayRequestOrder(flow.product.getProductId(), false, String.valueOf(((ResponseException) error).getErrorCode()), flow.product.getApiPrice(), flow.source, null, flow.form);
            if (((ResponseException) error).getErrorCode() == 106113) {
                LocationHelper.getInstance().showPayControlDialog();
            }
        } else if (error != null) {
            PayStats.logPayRequestOrder(flow.product.getProductId(), false, error.getMessage(), flow.product.getApiPrice(), flow.source, null, flow.form);
        }
        DialogFactory.dismiss();

        if (flow.callback != null) {
            flow.callback.onError(error);
        }
    }
}
