/*
 * Finishes fetchVcpDetails once Play returns subscription details: they are merged into the
 * manager's per-type cache by looking products up in vipProductsById, then the callback gets a
 * SubscriptionDetails built from the type 17 and 18 lists and the SVip descriptions. Type 17 is
 * required while type 18 may be absent. An empty result or a failed query reports a
 * NullPointerException.
 */
package cool.monkey.android.service;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.ProductDetailsWrapper;
import cool.monkey.android.data.billing.SubscriptionDetails;
import cool.monkey.android.util.CollectionUtils2;

import java.util.List;

class VcpProductsCallback implements ResultCallback2<List<ProductDetailsWrapper>> {
    final VcpDetailsCallback parent;
    final List sVipDescription;

    VcpProductsCallback(VcpDetailsCallback parent, List sVipDescription) {
        this.parent = parent;
        this.sVipDescription = sVipDescription;
    }

    @Override
    public void onResult(List<ProductDetailsWrapper> result) {
        if (!CollectionUtils2.isEmpty(result)) {
            BillingManager.applyProductDetailsFor
                    (parent.outer, result, true);
            if (parent.callback != null) {
                // The check reads the shared cache, so a type 17 list kept from an earlier fetch
                // also satisfies it when this result matched no type 17 product.
                if (BillingManager.getProductsByFeatureType(parent.outer) == null ||
                        BillingManager.getProductsByFeatureType(parent.outer).size() <= 0 ||
                        BillingManager.getProductsByFeatureType(parent.outer).get(17) == null) {
                    parent.callback.onError(new NullPointerException());
                } else {
                    SubscriptionDetails subscriptionDetails =
                            new SubscriptionDetails(
                                    BillingManager.getProductsByFeatureType(parent.outer).get(17),
                                    BillingManager.getProductsByFeatureType(parent.outer).get(18),
                                    sVipDescription);
                    parent.callback.onResult(subscriptionDetails);
                }
            }
            // Returns so the error below is reached only for an empty result.
            return;
        }
        if (parent.callback != null) {
            parent.callback.onError(new NullPointerException());
        }
    }

    @Override
    public void onError(Throwable error) {
        if (parent.callback != null) {
            parent.callback.onError(new NullPointerException("null product Exception"));
        }
    }
}
