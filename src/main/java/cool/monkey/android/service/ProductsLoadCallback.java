/*
 * Handles the product list returned to loadProductsOnDemand. Each product is cached by product id,
 * purchases are restored when requested, and Play is asked for SKU details of every returned id;
 * ProductsSkuCallback then groups them into the feature-type cache. An empty or missing list fails
 * the callback with a NullPointerException.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.data.response.ProductsResponse;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

class ProductsLoadCallback extends ApiEndpointClient.MonkeyCallback<ProductsResponse> {

    final BillingService billingService;
    /**
     * Chooses subscription or in-app SKU details and, when true, lets the SKU callback create
     * missing subscription orders.
     */
    final boolean subs;
    final boolean restore;
    final ResultCallback2 callback;

    ProductsLoadCallback(BillingService service, boolean restoreNow, boolean subs, ResultCallback2 callback) {
        this.billingService = service;
        this.subs = subs;
        this.restore = restoreNow;
        this.callback = callback;
    }

    @Override
    public void onResponseSuccess(Call<ProductsResponse> call, ProductsResponse resultResponse) {
        if (resultResponse == null || resultResponse.getData() == null || resultResponse.getData().size() <= 0) {
            if (callback != null) {
                callback.onError(new NullPointerException("null product Exception"));
            }
        } else {
            ArrayList<BillingProduct> list = resultResponse.getData();
            List<String> skuList = new ArrayList<>();
            String productId;
            for (int i = 0; i < list.size(); i++) {
                BillingProduct bananaGoods = list.get(i);
                productId = bananaGoods.getProductId();
                skuList.add(productId);
                //product Id -> BillingProduct
                billingService.productsById.put(productId, bananaGoods);
            }
            // The restore starts before the SKU query and runs independently of it.
            if (restore) {
                billingService.restorePurchases(null);
            }
            billingService.querySkuDetails(subs, skuList, new ProductsSkuCallback(this));
        }
    }

    @Override
    public void onResponseFail(Call<ProductsResponse> call, Throwable error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
