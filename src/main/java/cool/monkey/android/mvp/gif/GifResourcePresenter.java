package cool.monkey.android.mvp.gif;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.data.response.GifResourceResponse;
import cool.monkey.android.util.ApiEndpointClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Loads the pages of one GIF category: trending pages, or the search results for the category's
 * name. A page can be asked for before the page's views exist; its answer is held until start()
 * and delivered then. Nothing is delivered once the page is destroyed.
 */
public class GifResourcePresenter implements BasePresenter {
    private GifResourceView view;
    private boolean started;
    private final List<Runnable> pending = new ArrayList<>();

    public GifResourcePresenter(GifResourceView view) {
        this.view = view;
    }

    public void start() {
        started = true;
        List<Runnable> held = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : held) {
            r.run();
        }
    }

    public void loadTrending(int offset) {
        ApiEndpointClient.getApiService().getTrendingGifs(offset).enqueue(callback(true, offset == 0));
    }

    public void searchGifs(String query, int offset) {
        ApiEndpointClient.getApiService().searchGifs(query, offset).enqueue(callback(false, offset == 0));
    }

    private ApiEndpointClient.MonkeyCallback<GifResourceResponse> callback(boolean refresh, boolean firstPage) {
        return new ApiEndpointClient.MonkeyCallback<GifResourceResponse>() {
            @Override
            public void onResponseSuccess(Call<GifResourceResponse> call, GifResourceResponse response) {
                deliver(() -> view.showGifResource(response, refresh, firstPage));
            }

            @Override
            public void onResponseFail(Call<GifResourceResponse> call, Throwable t) {
                deliver(() -> view.onError(t));
            }
        };
    }

    private void deliver(Runnable r) {
        if (view == null) return;
        if (started) {
            r.run();
        } else {
            pending.add(r);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        view = null;
        pending.clear();
    }
}
