/*
 * Turns the server's subscription catalog into BillingProducts: regular entries get feature type
 * 17 and SVip entries 18, each with its index in its own list as sequence number, and all are put
 * into the manager's vipProductsById. Play is then asked for subscription details of every id, and
 * VcpProductsCallback builds the result with the SVip descriptions carried along. A transport
 * failure forwards its error, while a reply that fails ResponseChecks.hasData or whose product
 * lists are both empty fails with a NullPointerException.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ProductDetailsResponse;
import cool.monkey.android.data.response.SVipDescription;
import cool.monkey.android.data.response.VcpProductDetail;
import cool.monkey.android.util.ResponseChecks;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VcpDetailsCallback implements Callback<HttpResponse<ProductDetailsResponse>> {
    final BillingManager outer;
    final ResultCallback2 callback;

    VcpDetailsCallback(BillingManager outer, ResultCallback2 callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<HttpResponse<ProductDetailsResponse>> call, Throwable t) {
        if (callback != null) {
            callback.onError(t);
        }
    }

    @Override
    public void onResponse(Call<HttpResponse<ProductDetailsResponse>> call,
                           Response<HttpResponse<ProductDetailsResponse>> response) {
        if (ResponseChecks.hasData(response)) {
            if (response.body().getData() == null ||
                    (response.body().getData().getProducts() != null &&
                            !response.body().getData().getProducts().isEmpty()) ||
                    (response.body().getData().getSVipProducts() != null &&
                            !response.body().getData().getSVipProducts().isEmpty())) {
                List<VcpProductDetail> vcpProductDetails =
                        response.body().getData().getProducts();
                List<VcpProductDetail> sVipDetails =
                        response.body().getData().getSVipProducts();
                List<SVipDescription> sVipDescription =
                        response.body().getData().getSVipDescription();
                List<String> productIds = new ArrayList<>();
                if (vcpProductDetails != null && !vcpProductDetails.isEmpty()) {
                    for (int i = 0; i < vcpProductDetails.size(); ++i) {
                        BillingProduct vipProduct = vcpProductDetails.get(i).toProduct(17);
                        // Indices restart at 0 for each list, so a regular and an SVip product can
                        // share a sequence number.
                        vipProduct.setSequenceNumber(i);
                        String productId = vipProduct.getProductId();

                        productIds.add(productId);
                        BillingManager.getVipProducts(outer).put(productId, vipProduct);
                    }
                }
                if (sVipDetails != null && !sVipDetails.isEmpty()) {
                    for (int i = 0; i < sVipDetails.size(); ++i) {
                        BillingProduct sVipProduct = sVipDetails.get(i).toProduct(18);
                        sVipProduct.setSequenceNumber(i);
                        String productId = sVipProduct.getProductId();

                        productIds.add(productId);
                        // An id present in both lists keeps the SVip entry, which is stored last.
                        BillingManager.getVipProducts(outer).put(productId, sVipProduct);
                    }
                }
                // Subscription type for all ids, regular and SVip alike.
                outer.queryProductDetails(true, productIds,
                        new VcpProductsCallback(this, sVipDescription));
            } else {
                if (callback != null) {
                    callback.onError(new NullPointerException());
                }
            }
        } else {
            if (callback != null) {
                callback.onError(new NullPointerException());
            }
        }
    }
}
