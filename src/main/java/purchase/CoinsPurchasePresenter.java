package purchase;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;

import cool.monkey.android.R;
import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.billing.BillingProduct;
import cool.monkey.android.event.PaySucceedEvent;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.helper.PurchaseHelper;
import cool.monkey.android.service.BillingManager;
import cool.monkey.android.util.ToastUtils2;

/**
 * Loads the coin packs of the coins purchase sheet and buys one through PurchaseHelper. A purchase
 * that fails or is cancelled only closes the loading dialog; a paid one is reported to the view,
 * which then asks for the new balance.
 */
public class CoinsPurchasePresenter {

    /**
     * Feature type of the coin packs in BillingManager's product lists.
     */
    public static final int FEATURE_TYPE_COINS = 16;

    private CoinsPurchaseView view;
    private String source;

    public CoinsPurchasePresenter(CoinsPurchaseView view, String source) {
        this.view = view;
        this.source = source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    // With no BillingManager the sheet shows its empty row.
    public void loadProducts() {
        BillingManager billingManager = BillingManager.getInstance();
        if (billingManager == null) {
            if (view != null) {
                view.showProducts(null);
            }
            return;
        }
        billingManager.loadProducts(false, false, new ResultCallback2<SparseArray<ArrayList<BillingProduct>>>() {
            @Override
            public void onResult(SparseArray<ArrayList<BillingProduct>> result) {
                if (view != null) {
                    view.showProducts(result == null ? null : result.get(FEATURE_TYPE_COINS));
                }
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.showProducts(null);
                }
            }
        }, FEATURE_TYPE_COINS);
    }

    /**
     * isNewUserPackage lets PurchaseHelper try the web store first.
     */
    public void purchase(BillingProduct product, boolean isNewUserPackage) {
        if (view == null || product == null || product.isEmpty()) {
            return;
        }
        Activity activity = view.getHostActivity() != null ? view.getHostActivity() : CCApplication.getInstance().getCurrentActivity();
        PurchaseHelper.getInstance().purchaseWithType(activity, isNewUserPackage, product, source, "simple_store", new ResultCallback2<BillingProduct>() {
            @Override
            public void onResult(BillingProduct result) {
                // The purchase screen was shown; the paid result arrives as a PaySucceedEvent.
            }

            @Override
            public void onError(Throwable error) {
                // Not paid: the store could not sell the product, or the purchase failed.
                if (view != null) {
                    view.dismissLoading();
                }
                ToastUtils2.showCenterToast(R.string.purchase_tip_fail);
            }
        });
    }

    public void onPaySucceed(PaySucceedEvent event) {
        if (view == null) {
            return;
        }
        view.dismissLoading();
        view.onPaySucceeded();
    }

    /**
     * Shows the balance held now, then the one the server reports.
     */
    public void refreshBalance(int balance) {
        if (view == null) {
            return;
        }
        view.showGems(balance);
        CurrentUserManager.getInstance().refreshUserCurrency(new ResultCallback2<CurrentUser>() {
            @Override
            public void onResult(CurrentUser result) {
                if (view != null && result != null) {
                    view.showGems(result.getGems());
                }
            }

            @Override
            public void onError(Throwable error) {
            }
        }, hashCode());
    }

    public void onDestroy() {
        view = null;
    }
}
