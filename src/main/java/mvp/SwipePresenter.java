package mvp;

import android.app.Activity;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import java.util.List;

import api2.HSeriesApiEndpointClient;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.module.carddiscover.data.CardFilterRequest;
import cool.monkey.android.module.carddiscover.data.CardListResponse;
import cool.monkey.android.module.carddiscover.data.FiltersRequest;
import cool.monkey.android.module.carddiscover.data.LikeResponse;
import cool.monkey.android.module.carddiscover.data.SwipeLikeRequest;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResponseChecks;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the swipe tab's cards from the server, a batch at a time, and sends likes and call
 * requests. Results reach the view only while it is attached and not paused.
 */
public class SwipePresenter {
    private SwipeView view;
    private Activity activity;
    private boolean paused;
    private boolean loading;
    /** Batches of cards received so far. */
    private int cardTimes;
    /** A result that arrived while paused, delivered on resume. */
    private Runnable pendingDelivery;

    public void attach(SwipeView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void init() {
        paused = false;
        loading = false;
        cardTimes = 0;
    }

    /** Loads the first batch unless one was already received or is on its way. */
    public void start() {
        if (cardTimes == 0 && !loading) {
            showLoading(false);
        }
    }

    /**
     * Fetches a new batch. merge replaces the cards on screen; otherwise the batch follows them.
     */
    public void refresh(boolean force, boolean merge) {
        loadCards(force, merge);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        Runnable delivery = pendingDelivery;
        pendingDelivery = null;
        if (delivery != null) {
            delivery.run();
        }
    }

    public void onDestroy() {
        pendingDelivery = null;
        view = null;
        activity = null;
    }

    /**
     * append loads the next batch quietly behind the current cards; otherwise the stack has run
     * out, the loading view shows and the batch replaces it.
     */
    public void showLoading(boolean append) {
        if (!append && view != null) {
            view.setLoadingVisible(true);
        }
        loadCards(false, !append);
    }

    /** True while a batch is on its way. */
    public boolean hasPendingCards() {
        return loading;
    }

    public int getCardTimes() {
        return cardTimes;
    }

    /**
     * Tells the server the user liked the card. The callback hears whether the card's owner liked
     * the user back (target status 1).
     */
    public void fetchLike(CardListResponse.CardData card, BaseGetObjectCallback<Boolean> callback) {
        SwipeLikeRequest request = new SwipeLikeRequest();
        request.setTargetUid(card.getUnionUid());
        ApiEndpointClient.getApiService().swipeLike(request).enqueue(new Callback<HttpResponse<LikeResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<LikeResponse>> call, Response<HttpResponse<LikeResponse>> response) {
                if (ResponseChecks.hasData(response)) {
                    callback.onFetched(response.body().getData().getTargetStatus() == 1);
                } else {
                    callback.onError("like failed");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<LikeResponse>> call, Throwable t) {
                callback.onError(t.getMessage());
            }
        });
    }

    /**
     * Opens the call screen for the card; a card without a price is a free call.
     */
    public void requestCall(CardListResponse.CardData card, long unionUid, String avatar, String firstName, int price) {
        if (view == null || activity == null || activity.isFinishing()) {
            return;
        }
        view.openUserProfile(card, price <= 0);
    }

    private void loadCards(final boolean force, final boolean merge) {
        if (loading) {
            return;
        }
        loading = true;
        FiltersRequest request = new FiltersRequest();
        request.setFilters(new CardFilterRequest());
        HSeriesApiEndpointClient.getApiService().getSwipeCardList(request).enqueue(new Callback<HttpResponse<CardListResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CardListResponse>> call, Response<HttpResponse<CardListResponse>> response) {
                loading = false;
                List<CardListResponse.CardData> cards = null;
                if (ResponseChecks.hasData(response)) {
                    cards = response.body().getData().getList();
                    cardTimes++;
                }
                deliver(cards, force, merge);
            }

            @Override
            public void onFailure(Call<HttpResponse<CardListResponse>> call, Throwable t) {
                loading = false;
                deliver(null, force, merge);
            }
        });
    }

    private void deliver(List<CardListResponse.CardData> cards, boolean force, boolean merge) {
        if (view == null) {
            return;
        }
        if (paused) {
            pendingDelivery = () -> deliver(cards, force, merge);
            return;
        }
        view.setLoadingVisible(false);
        view.onCardsLoaded(cards, force, merge);
    }
}
