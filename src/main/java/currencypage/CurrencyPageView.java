package currencypage;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.billing.BillingProduct;

import java.util.List;

/**
 * The store page as CurrencyPagePresenter sees it.
 */
public interface CurrencyPageView extends ActivityProvider {

    /**
     * The coin products to list; null or empty when none could be loaded.
     */
    void updateProductList(List<BillingProduct> data);

    void setGemCount(int gemCount);

    // Called after a purchase has been paid.
    void showBananaAnimation();

    void dismissLoadingDialog();

    LifecycleListener getLifecycleListener();

    void finishSelf();
}
