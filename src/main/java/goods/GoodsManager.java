/*
 * Passes a feature-type lookup on to BillingManager's getProducts2 through the shared singleton.
 * It hands the caller either that one type's list or the error.
 */
package goods;

import android.util.SparseArray;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.service.BillingManager;

import java.util.ArrayList;

/**
 * The goods of one feature type, as the billing manager loads and caches them.
 */
public class GoodsManager {

    private static final GoodsManager INSTANCE = new GoodsManager();

    public static GoodsManager getInstance() {
        return INSTANCE;
    }

    /**
     * The callback may be null, and then the result is dropped. The featureType goes to
     * getProducts2 and also picks the list out of the returned map, e.g. 16 picks the coin packs.
     */
    public void getGoodsList(final int featureType, final ResultCallback2<ArrayList<BillingProduct>> callback) {
        BillingManager.getInstance().getProducts2(false, new ResultCallback2<SparseArray<ArrayList<BillingProduct>>>() {
            @Override
            public void onResult(SparseArray<ArrayList<BillingProduct>> result) {
                if (callback != null) {
                    // A null map gives null, and so does a type missing from the map, since
                    // SparseArray.get returns null for an absent key.
                    callback.onResult(result == null ? null : result.get(featureType));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, featureType);
    }
}
