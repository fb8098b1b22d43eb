/*
 * Pairs a View and a Presenter for a GIF picker. The presenter fetches categories, search
 * suggestions, search results and trending GIFs, and each result arrives through a matching View
 * callback. Failed data requests report through onGetGifDataFailed.
 */
package cool.monkey.android.mvp.gif;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.response.GifResourceResponse;

import app.model.launchnotice.StringListResource;
import resource.GifCategoriesResource;

public interface GifFragmentContract {

    interface View extends BaseView {
        void onGetGifCategoriesSuccess(GifCategoriesResource categories);

        void onGetGifSearchSuggestions(StringListResource suggestions);

        void onGetSearchDataSuccess(GifResourceResponse response, boolean loadMore);

        void onGetTrendingDataSuccess(GifResourceResponse response);

        void onGetGifDataFailed(Throwable e);
    }

    interface Presenter extends BasePresenter {
        void getGifCategories();

        void getGifSearchSuggestions();

        void getSearchData(String query, int offset);

        void getTrendingData(int offset);

        void onViewCreated();
    }
}
