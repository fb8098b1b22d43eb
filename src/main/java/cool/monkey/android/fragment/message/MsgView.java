/*
 * Callbacks the presenter uses to push conversations, catch-up summaries, unread and badge counts,
 * user status changes and load results back into the chat list screen, which also provides the
 * host activity through ActivityProvider.
 */
package cool.monkey.android.fragment.message;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.RecentCardSummary;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;

import java.util.List;

interface MsgView extends ActivityProvider {

    void setVideoChatBadge(int count);

    void onBlockError(RichConversation conversation, Throwable error);

    void onUnreadCountChanged(int count);

    void onConversationsLoaded(List<RichConversation> items);

    void onConversationUpdated(Conversation conversation);

    void setHeaderVisible(int visible);

    void onUserStatusChanged(UserProfile user);

    void onLoadError(Throwable error);

    void onCatchUpLoaded(List<RecentCardSummary> data);

    void onLoadMoreFinished(int count, boolean flag);
}
