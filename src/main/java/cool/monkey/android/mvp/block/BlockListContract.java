/*
 * Pairs a View and a Presenter for a blocked-user list. The presenter exposes only onResume and
 * onPause, while the View receives refresh, paging, item update and empty-list callbacks.
 */
package cool.monkey.android.mvp.block;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.IUser;

import java.util.List;

public interface BlockListContract {

    interface View extends BaseView {
        void onFinishRefreshing();

        void onInitFail(Throwable throwable);

        void onLoadMore(List<IUser> newData, boolean hasMore);

        void onLoadMoreFail(Throwable throwable);

        void updateItem(IUser iUser, int position);

        void noBlock();
    }

    interface Presenter extends BasePresenter {
        void onResume();

        void onPause();

    }

}
