package cool.monkey.android.mvp.gif;

import cool.monkey.android.data.response.GifResourceResponse;

/**
 * What GifResourcePresenter tells one category page: a page of GIFs (refresh marks the trending
 * list, isFirstPage the page at offset 0) or a failed load.
 */
public interface GifResourceView {
    void showGifResource(GifResourceResponse response, boolean refresh, boolean isFirstPage);

    void onError(Throwable t);
}
