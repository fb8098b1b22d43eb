package mvp;

import java.util.List;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.module.carddiscover.data.CardListResponse;

/**
 * The swipe tab as its presenter sees it.
 */
public interface SwipeView {
    /**
     * cards may be null when loading failed. merge replaces the stack; otherwise the cards are
     * added after the current ones. force shows an empty list instead of the empty state.
     */
    void onCardsLoaded(List<CardListResponse.CardData> cards, boolean force, boolean merge);

    void showEmptyState(boolean canLoadMore);

    void setLoadingVisible(boolean visible);

    void openUserProfile(UserProfile targetUser, boolean isVideoCall);

    void onCallFinished(long callDuration, Boolean answered, CardListResponse.CardData user, String source, String callKey, int waitTime);

    void onProfileUpdated(CurrentUser user);

    void onCameraOpened();
}
