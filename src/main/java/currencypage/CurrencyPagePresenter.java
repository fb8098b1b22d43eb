package currencypage;

import android.app.Activity;
import android.util.SparseArray;

import java.util.ArrayList;

import cool.monkey.android.R;
import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.base.BaseLifecyclePresenter;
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
 * Loads the coin products of the store page and buys one through PurchaseHelper. A purchase that
 * fails or is cancelled only closes the loading dialog; a paid one plays the banana animation and
 * refreshes the coin count.
 */
public class CurrencyPagePresenter extends BaseLifecyclePresenter {

    /**
     * Feature type of the coin packs in BillingManager's product lists.
     */
    public static final int FEATURE_TYPE_COINS = 16;

    private CurrencyPageView view;
    private String source;

    public CurrencyPagePresenter(CurrencyPageView view, String source) {
        this.view = view;
        this.source = source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    // With no BillingManager the page shows its empty row.
    public void loadProducts() {
        BillingManager billingManager = BillingManager.getInstance();
        if (billingManager == null) {
            if (view != null) {
                view.updateProductList(null);
            }
            return;
        }
        billingManager.loadProducts(false, false, new ResultCallback2<SparseArray<ArrayList<BillingProduct>>>() {
            @Override
            public void onResult(SparseArray<ArrayList<BillingProduct>> result) {
                if (view == null) {
                    return;
                }
                view.updateProductList(result == null ? null : result.get(FEATURE_TYPE_COINS));
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.updateProductList(null);
                }
            }
        }, FEATURE_TYPE_COINS);
    }

    /**
     * isNewUserPackage lets PurchaseHelper try the web store first.
     */
    public void purchase(BillingProduct product, boolean isNewUserPackage) {
        if (product == null || product.isEmpty()) {
            return;
        }
        Activity activity = view != null ? view.getOwnerActivity() : CCApplication.getInstance().getCurrentActivity();
        PurchaseHelper.getInstance().purchase(activity, isNewUserPackage, product, source, new ResultCallback2<BillingProduct>() {
            @Override
            public void onResult(BillingProduct result) {
                // The purchase screen was shown; the paid result arrives as a PaySucceedEvent.
            }

            @Override
            public void onError(Throwable error) {
                // Not paid: the store could not sell the product, or the purchase failed.
                if (view != null) {
                    view.dismissLoadingDialog();
                }
                ToastUtils2.showCenterToast(R.string.purchase_tip_fail);
            }
        });
    }

    public void updateUser(CurrentUser user) {
        if (view != null && user != null) {
            view.setGemCount(user.getGems());
        }
    }

    public void onPaySucceed(PaySucceedEvent event) {
        if (view == null) {
            return;
        }
        view.dismissLoadingDialog();
        view.showBananaAnimation();
        CurrentUserManager.getInstance().refreshUserCurrency(new ResultCallback2<CurrentUser>() {
            @Override
            public void onResult(CurrentUser result) {
                updateUser(result);
            }

            @Override
            public void onError(Throwable error) {
            }
        }, hashCode());
    }

    @Override
    public ActivityProvider getActivityHost() {
        return view;
    }

    @Override
    protected void release() {
        view = null;
    }
}
