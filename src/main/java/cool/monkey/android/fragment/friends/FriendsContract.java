/*
 * Pairs a View and a Presenter for a conversation list screen. The presenter takes lifecycle
 * calls, including onHiddenChanged, and loads conversations. The View reports each load through
 * onConversationLoadSuccess or onConversationLoadFailed and is updated through
 * onConversationUpdate and onConversationRead. The presenter can also query the View, since
 * getConversationCount returns a value to it. Monkey chat counts reach the View as callbacks and
 * can also be read back from presenter getters.
 */
package cool.monkey.android.fragment.friends;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;
import cool.monkey.android.data.response.FollowResponse;

import java.util.List;

public interface FriendsContract {
    interface View extends BaseView {
        void onConversationUpdate(List<RichConversation> richConversationList);

        void onConversationRead(Conversation conversation);

        void onUserRefreshed(IUser iUser);

        void onGetMonkeyChatRemainderTimesFailed();

        void onMonkeyChatCountUpdated(int remainTimes, int totalTimes);

        int getConversationCount();

        void hmuClickSuccess(FollowResponse hmuResponse);

        void onConversationLoadFailed(Throwable throwable);

        void onConversationLoadSuccess(int count);
    }

    interface Presenter extends BasePresenter {
        void onResume();

        void onPause();

        void refreshMessages();

        int getMonkeyChatRemainCount();

        int getMonkeyChatTotalCount();

        void updateContactList();

        void invalidateMonkeyChatCount();

        void onCancelHmu(RichConversation richConversation);

        void onHiddenChanged(boolean hidden);

        void onViewCreated();

        void onDestroyView();

        void refreshConversations();

        void onDeleteConversationSureClicked(int position, RichConversation conversation);

        void loadConversations(long start);
    }
}
