package purchase;

import android.app.Activity;

import cool.monkey.android.data.billing.BillingProduct;

import java.util.List;

/**
 * The coins purchase sheet as CoinsPurchasePresenter sees it.
 */
public interface CoinsPurchaseView {

    Activity getHostActivity();

    /**
     * The coin products to list; null or empty when none could be loaded.
     */
    void showProducts(List<BillingProduct> purchases);

    void showGems(int diamond);

    void dismissLoading();

    // Called after a purchase has been paid.
    void onPaySucceeded();
}
