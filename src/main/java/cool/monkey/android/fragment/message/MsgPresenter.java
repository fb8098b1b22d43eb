/*
 * Actions the chat list screen asks of its presenter: paging by last-active time, catch-up
 * selection, deletion, search and lifecycle or visibility changes.
 */
package cool.monkey.android.fragment.message;

import cool.monkey.android.base.LifecycleListener;
import cool.monkey.android.data.im.RichConversation;

interface MsgPresenter extends LifecycleListener {

    void loadConversationsAfter(long lastActiveMillis);

    void selectCatchUpUser(long userId);

    void onPause();

    void onResume();

    void setVisibleToUser(boolean visibleToUser);

    void fetchConversations();

    void deleteConversation(RichConversation conversation);

    void openSearch();
}
