package cool.monkey.android.mvp.gif;

import cool.monkey.android.data.response.GifResourceResponse;

import app.model.launchnotice.StringListResource;
import resource.GifCategoriesResource;

/**
 * What GifPresenter tells the GIF panel: a further trending page, a search result (replacing the
 * shown results when canReqAgain, else a further page), the categories, the suggested tags, and a
 * failed load.
 */
public interface GifView {
    void onMoreGifsLoaded(GifResourceResponse info);

    void onGifResourcesLoaded(GifResourceResponse info, boolean canReqAgain);

    void onGifCategoriesLoaded(GifCategoriesResource resource);

    void onTagsLoaded(StringListResource resource);

    void onLoadError(Throwable error);
}
