/*
 * Turns Play's SKU details for a product load into the service's feature-type cache. Each detail
 * is attached to its cached product and grouped by feature type; each group is sorted and replaces
 * that type's cached list, while types absent from the response keep their old lists. On success
 * the callback gets the whole cache map, not just the types asked for.
 */
package cool.monkey.android.service;

import android.util.SparseArray;

import com.android.billingclient.api.SkuDetails;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class ProductsSkuCallback implements ResultCallback2<List<SkuDetails>> {

    final ProductsLoadCallback parent;

    ProductsSkuCallback(ProductsLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(List<SkuDetails> skuDetailsList) {
        // No details: the callback gets the cache unchanged.
        if (skuDetailsList == null || skuDetailsList.size() <= 0) {
            if (parent.callback != null) {
                parent.callback.onResult(parent.billingService.productsByFeatureType);
            }
            return;
        }
        // For SKUs a and b of type 10 and c of type 3, this becomes 3 to [c] and 10 to [a, b].
        SparseArray<ArrayList<BillingProduct>> skuMap = new SparseArray<>();
        final HashMap<String, BillingProduct> pendingSkuMap = new HashMap<>();
        for (SkuDetails details : skuDetailsList) {
            BillingProduct goods = parent.billingService.productsById.get(details.getSku());
            if (goods != null) {
                int type = goods.getFeatureType();
                ArrayList<BillingProduct> featuresGoods = skuMap.get(type);
                if (featuresGoods == null) {
                    featuresGoods = new ArrayList<>();
                    skuMap.put(type, featuresGoods);
                }
                featuresGoods.add(goods);
                goods.setSkuDetails(details);
            }
            // An SKU with no cached product is kept with a null value, so createMissingOrders sees
            // every returned SKU.
            pendingSkuMap.put(details.getSku(), goods);
        }
        if (parent.subs) {
            parent.billingService.createMissingOrders(pendingSkuMap);
        }
        int key;
        ArrayList<BillingProduct> list;
        int size = skuMap.size();
        for (int i = 0; i < size; i++) {
            key = skuMap.keyAt(i);
            list = skuMap.get(key);
            if (list != null) {
                // Sorted by BillingProduct' own ordering; only types in this response replace cached
                // lists.
                Collections.sort(list);
                parent.billingService.productsByFeatureType.put(key, list);
            }
        }
        if (parent.callback != null) {
            parent.callback.onResult(parent.billingService.productsByFeatureType);
        }
    }

    @Override
    public void onError(Throwable error) {
        // The original error is replaced by a generic NullPointerException.
        if (parent.callback != null) {
            parent.callback.onError(new NullPointerException("null product Exception"));
        }
    }

}
