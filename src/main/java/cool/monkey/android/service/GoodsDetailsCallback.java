/*
 * Finishes the loadProductsFiltered chain once Play returns product details: a non-empty list is
 * merged into the manager's per-type cache through applyProductDetails, and either way the
 * callback gets the whole cache, not only the requested types. A failed details query is reported
 * as a NullPointerException in place of the original error.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.ProductDetailsWrapper;
import cool.monkey.android.util.CollectionUtils2;

import java.util.List;

class GoodsDetailsCallback implements ResultCallback2<List<ProductDetailsWrapper>> {
    final GoodsProductsCallback productsCallback;

    GoodsDetailsCallback(GoodsProductsCallback productsCallback) {
        this.productsCallback = productsCallback;
    }

    @Override
    public void onResult(List<ProductDetailsWrapper> result) {
        if (!CollectionUtils2.isEmpty(result)) {
            BillingManager.applyProductDetailsFor
                    (productsCallback.outer, result, productsCallback.subscription);

            if (productsCallback.callback != null) {
                productsCallback.callback.onResult(
                        BillingManager.getProductsByFeatureType(productsCallback.outer));
            }
        } else {
            // No details came back, so the cache is returned as it was.
            if (productsCallback.callback != null) {
                productsCallback.callback.onResult(
                        BillingManager.getProductsByFeatureType(productsCallback.outer));
            }
        }
    }

    @Override
    public void onError(Throwable error) {
        if (productsCallback.callback != null) {
            productsCallback.callback.onError(new NullPointerException("null product Exception"));
        }
    }
}
