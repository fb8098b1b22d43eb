/*
 * Takes the server's product list for loadProducts and getProducts2: each product is stored in
 * productsById by store product id, purchases are optionally restored, and Play details for all
 * returned ids are requested, with ProductDetailsCallback merging and returning them. Empty or
 * null data fails the callback with a NullPointerException; a failed request forwards its own
 * error.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.ProductsResponse;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

class ProductsCallback extends ApiEndpointClient.MonkeyCallback<ProductsResponse> {
    final BillingManager outer;
    final boolean restore;
    final boolean subscription;
    /**
     * Raw type; on success it receives the per-type SparseArray.
     */
    final ResultCallback2 callback;

    ProductsCallback(BillingManager outer, boolean restore,
                     boolean subscription, ResultCallback2 callback) {
        super();
        this.outer = outer;
        this.restore = restore;
        this.subscription = subscription;
        this.callback = callback;
    }

    public void onResponseSuccess(Call<ProductsResponse> call, ProductsResponse resultResponse) {
        if (null != resultResponse && resultResponse.getData() != null && resultResponse.getData().size() > 0) {
            ArrayList<BillingProduct> products = resultResponse.getData();
            List<String> productIds = new ArrayList<>();

            for (int i = 0; i < products.size(); ++i) {

                BillingProduct billingProduct = products.get(i);
                String productId = billingProduct.getProductId();

                // Duplicate store ids keep the last product.
                productIds.add(productId);
                BillingManager.getProductsById(outer).put(productId, billingProduct);
            }

            if (restore) {
                // Passes no callback, so restore results go only to the listener.
                BillingManager.restorePurchasesFor(outer, null);
            }

            outer.queryProductDetails(subscription, productIds, new ProductDetailsCallback(this));
        } else {
            if (callback != null) {
                callback.onError(new NullPointerException("null product Exception"));
            }
        }
    }

    public void onResponseFail(Call<ProductsResponse> call, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }


}
