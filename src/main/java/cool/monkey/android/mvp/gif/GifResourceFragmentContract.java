/*
 * A narrower GIF contract in which search and trending fetches, both taking an offset, report
 * through one success callback with two boolean flags, or through onGetGifDataFailed.
 */
package cool.monkey.android.mvp.gif;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.response.GifResourceResponse;

public interface GifResourceFragmentContract {

    interface View extends BaseView {

        void onGetGifDataSuccess(GifResourceResponse response, boolean loadMore, boolean requestDataIsNeedLogin);

        void onGetGifDataFailed(Throwable e);
    }

    interface Presenter extends BasePresenter {

        void getSearchData(String query, int offset);

        void getTrendingData(int offset);

        void onViewCreated();
    }
}
