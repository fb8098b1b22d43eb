/*
 * Pairs a View and a Presenter for a screen of conversations, user info and new moments. The
 * presenter's fetch methods, such as getTextMessageData and getNewMomentList, make the requests,
 * and the View callbacks receive their results. The presenter also takes lifecycle calls from its
 * host: onViewCreated, onResume, onPause and onDestroyView.
 */
package cool.monkey.android.fragment.friends;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.NewMoment;
import cool.monkey.android.data.im.Conversation;
import cool.monkey.android.data.im.RichConversation;

import java.util.List;

public interface FollowingMomentContract {
    interface View extends BaseView {
        void onConversationUpdate(List<RichConversation> richConversationList);

        void onConversationRead(Conversation conversation);

        void onUserRefreshed(IUser iUser);

        void onUpdateNewMomentList(List<NewMoment> newMomentList);
    }

    interface Presenter extends BasePresenter {
        void onResume();

        void onPause();

        void refreshLocation();

        void onStarWebSocketService();

        void updateContactList();

        void refreshUserInfo();

        void getFriendListData();

        void getNewMomentList();

        void getTextMessageData();

        void onDeleteConversationSureClicked(int position, RichConversation conversation);

        void onViewCreated();

        void onDestroyView();
    }
}
