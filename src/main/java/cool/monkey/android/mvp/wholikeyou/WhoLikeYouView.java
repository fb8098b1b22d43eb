package cool.monkey.android.mvp.wholikeyou;

import cool.monkey.android.data.response.CardListResponse;

/**
 * The who-likes-you list as its presenter sees it: a page of cards arrived, or loading failed.
 */
public interface WhoLikeYouView {

    void onCardsLoaded(CardListResponse response, boolean firstPage);

    void onLoadCardsFailed();
}
