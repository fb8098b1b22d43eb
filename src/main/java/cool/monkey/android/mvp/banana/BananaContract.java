/*
 * Pairs a View and a Presenter for a purchase screen. getGoods loads products that arrive through
 * onGoods, and purchase buys one BillingProduct, while the View is told of success, gem count and
 * dialog changes.
 */
package cool.monkey.android.mvp.banana;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.billing.BillingProduct;

import java.util.List;

public interface BananaContract {

    interface View extends BaseView {

        void onPayBananaSussess();

        void onDrawFreeBananaSuccess();

        void onGoods(List<BillingProduct> arrayList);

        void updateGemsCount(int gemsCount);

        void hideProgressDialog();

        void showGoldBananaDialog();

        void refreshList();

    }

    interface Presenter extends BasePresenter {

        void getGoods();

        void purchase(BillingProduct goods);
    }
}
