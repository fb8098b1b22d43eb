/*
 * Presenter-view contract: the presenter loads initial data and follows or unfollows, and the view
 * can hide its progress dialog.
 */
package cool.monkey.android.mvp.humplus;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;

public interface HumPlusContract {
    interface Presenter extends BasePresenter {
        void initData();
        void follow();
        void unFollow();
    }

    interface View extends BaseView {
        void hideProgressDialog();
    }
}
