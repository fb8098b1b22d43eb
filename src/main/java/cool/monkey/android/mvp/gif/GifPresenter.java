/*
 * Feeds the GIF panel from two sources: named server resources through ApiResourceCache for the
 * categories and suggested words, and the GIF API through ApiEndpointClient for trending and
 * search pages. Every callback reads the shared view field when its answer arrives, not when the
 * request was made, and onDestroy nulls that field, so a late answer is simply dropped. All
 * failures, whatever the request, go to the same onLoadError, so the panel cannot tell from the
 * error which load failed.
 */
package cool.monkey.android.mvp.gif;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.response.GifResourceResponse;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ApiResourceCache;

import app.model.launchnotice.StringListResource;
import resource.GifCategoriesResource;
import retrofit2.Call;

/**
 * Loads the GIF panel's data: the categories ("gif_categories") and suggested search words
 * ("gif_search_keywords") from the server resources, trending pages and search results from the
 * GIF endpoints. Nothing is delivered once the panel is destroyed.
 */
public class GifPresenter implements BasePresenter {
    /**
     * The only state; set by the constructor and nulled by onDestroy. Each of the callbacks checks
     * it before calling the panel.
     */
    private GifView view;

    public GifPresenter(GifView view) {
        this.view = view;
    }

    public void loadCategories() {
        ApiResourceCache.getInstance().fetchResource("gif_categories", new ResultCallback2<GifCategoriesResource>() {
            @Override
            public void onResult(GifCategoriesResource resource) {
                if (view != null) view.onGifCategoriesLoaded(resource);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.onLoadError(e);
            }
        });
    }

    public void loadTags() {
        ApiResourceCache.getInstance().fetchResource("gif_search_keywords", new ResultCallback2<StringListResource>() {
            @Override
            public void onResult(StringListResource resource) {
                if (view != null) view.onTagsLoaded(resource);
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.onLoadError(e);
            }
        });
    }

    /**
     * Every trending answer goes to onMoreGifsLoaded, whatever the offset; unlike search, offset 0
     * gets no special flag here.
     */
    public void loadTrending(int offset) {
        ApiEndpointClient.getApiService().getTrendingGifs(offset).enqueue(new ApiEndpointClient.MonkeyCallback<GifResourceResponse>() {
            @Override
            public void onResponseSuccess(Call<GifResourceResponse> call, GifResourceResponse response) {
                if (view != null) view.onMoreGifsLoaded(response);
            }

            @Override
            public void onResponseFail(Call<GifResourceResponse> call, Throwable t) {
                if (view != null) view.onLoadError(t);
            }
        });
    }

    /**
     * A search from offset 0 replaces the results shown; a later offset adds a page to them.
     */
    public void search(String query, int offset) {
        ApiEndpointClient.getApiService().searchGifs(query, offset).enqueue(new ApiEndpointClient.MonkeyCallback<GifResourceResponse>() {
            @Override
            public void onResponseSuccess(Call<GifResourceResponse> call, GifResourceResponse response) {
                // The offset is captured by the callback, so the flag matches the request that
                // produced this answer: search("cat", 0) passes true and the results are replaced,
                // search("cat", 25) passes false and a page is added.
                if (view != null) view.onGifResourcesLoaded(response, offset == 0);
            }

            @Override
            public void onResponseFail(Call<GifResourceResponse> call, Throwable t) {
                if (view != null) view.onLoadError(t);
            }
        });
    }

    /**
     * onStart and onStop hold nothing; only onDestroy changes state.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Requests still in flight are not cancelled; they complete, and their callbacks find the
        // view null and return.
        view = null;
    }
}
