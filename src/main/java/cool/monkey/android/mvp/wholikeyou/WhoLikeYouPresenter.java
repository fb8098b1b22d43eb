/*
 * Sends three requests through the shared API service and turns each asynchronous answer into a
 * call on the view or on a caller's callback. Card pages go to the view held since construction.
 * Price and unlock results go to the callback passed with each call. No state is kept between
 * requests, so calls may overlap and their answers arrive in whatever order the requests finish.
 */
package cool.monkey.android.mvp.wholikeyou;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.data.response.ApiResponse2;
import cool.monkey.android.data.response.CardListResponse;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

/**
 * Loads the who-likes-you cards page by page for its view, and the price and unlocking of a
 * single card.
 */
public class WhoLikeYouPresenter {

    private final WhoLikeYouView view;

    public WhoLikeYouPresenter(WhoLikeYouView view) {
        this.view = view;
    }

    /**
     * nextPage is the marker of the previous page ("" for the first). A failed request or an
     * unsuccessful result is reported as onLoadCardsFailed.
     */
    public void loadCards(String nextPage, int size, final boolean firstPage) {
        // firstPage is not sent to the server; it is passed back unchanged with the loaded cards.
        ApiEndpointClient.getApiService().getWhoLikeYouCards(nextPage, size)
                .enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<CardListResponse>>() {
                    @Override
                    public void onResponseSuccess(Call<ApiResponse2<CardListResponse>> call, ApiResponse2<CardListResponse> response) {
                        // A null body and a body flagged unsuccessful both count as failure; a
                        // successful body is passed on even when its data is null.
                        if (response == null || !response.isSuccess()) {
                            view.onLoadCardsFailed();
                            return;
                        }
                        view.onCardsLoaded(response.getData(), firstPage);
                    }

                    @Override
                    public void onResponseFail(Call<ApiResponse2<CardListResponse>> call, Throwable t) {
                        view.onLoadCardsFailed();
                    }
                });
    }

    public void getUnlockPrice(final BaseGetObjectCallback<Integer> callback) {
        ApiEndpointClient.getApiService().getWhoLikeYouUnlockPrice()
                .enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Integer>>() {
                    @Override
                    public void onResponseSuccess(Call<ApiResponse2<Integer>> call, ApiResponse2<Integer> response) {
                        // Unlike the card list, a successful answer without data is also an error
                        // here, so onFetched never gets null.
                        if (response == null || !response.isSuccess() || response.getData() == null) {
                            callback.onError("no unlock price");
                            return;
                        }
                        callback.onFetched(response.getData());
                    }

                    @Override
                    public void onResponseFail(Call<ApiResponse2<Integer>> call, Throwable t) {
                        // The callback gets a null message when no throwable is given.
                        callback.onError(t == null ? null : t.getMessage());
                    }
                });
    }

    /**
     * Unlocks one card with gems; the callback gets true when the server unlocked it.
     */
    public void unlockUser(int userId, final BaseGetObjectCallback<Boolean> callback) {
        ApiEndpointClient.getApiService().unlockWhoLikeYou(userId)
                .enqueue(new ApiEndpointClient.MonkeyCallback<ApiResponse2<Boolean>>() {
                    @Override
                    public void onResponseSuccess(Call<ApiResponse2<Boolean>> call, ApiResponse2<Boolean> response) {
                        // A request that reached the server never errors here: a null or
                        // unsuccessful answer comes back as false, so onError only means the
                        // request itself failed.
                        callback.onFetched(response != null && response.isSuccess());
                    }

                    @Override
                    public void onResponseFail(Call<ApiResponse2<Boolean>> call, Throwable t) {
                        callback.onError(t == null ? null : t.getMessage());
                    }
                });
    }
}
