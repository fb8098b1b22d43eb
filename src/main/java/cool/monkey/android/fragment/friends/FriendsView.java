package cool.monkey.android.fragment.friends;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;

import java.util.List;

/**
 * Results FriendsPresenter pushes to the friends tab.
 */
interface FriendsView extends ActivityProvider {

    /**
     * How many conversations the tab shows, so a reload asks for at least as many.
     */
    int getConversationCount();

    void onConversationsUpdated(List<RichConversation> conversations);

    void onConversationChanged(Conversation conversation);

    void onUserUpdated(UserProfile user);

    void onLoadMoreResult(int resultCount);

    void onLoadError(Throwable t);

    /**
     * Remaining count comes first, then the total.
     */
    void updateMonkeyChatCount(int remainCount, int totalCount);

    void hideMonkeyChatProgress();
}
