/*
 * Declares the two-person pairing dashboard. The presenter loads and searches the friends list,
 * sends, accepts or declines pair invites, and returns the current user. The view receives
 * results, incoming pair requests and connecting state. RefreshState is a mutable holder passed to
 * onRefreshActiveInvites.
 */
package cool.monkey.android.mvp.twop.dashboard;

import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.response.SendPairResponse;

import java.util.List;

public interface DashboardContract {
    /**
     * Plain mutable flags in public fields. reset sets all three back to false, false and 0, which
     * are also their Java defaults in a new instance.
     */
    class RefreshState {
        public boolean needRefresh;
        public boolean hasPair;
        public int activeCount;

        public void reset() {
            needRefresh = false;
            hasPair = false;
            activeCount = 0;
        }

        @Override
        public String toString() {
            // For example, a state with those values prints Refresh{NeedRefresh=true,
            // HasPair=false, ActiveCount=2}.
            return "Refresh{" +
                    "NeedRefresh=" + needRefresh +
                    ", HasPair=" + hasPair +
                    ", ActiveCount=" + activeCount +
                    '}';
        }
    }

    interface Presenter extends BasePresenter {
        void getFriendsList();
        void search(String keyword);
        void invitePair(CrossUser friend);
        UserInfo getCurrentUser();
        @Deprecated
        void inviteEnable2P(CrossUser friend);
        /**
         * One method carries both outcomes, with accept set to false to decline.
         */
        void acceptPair(CrossUser friend, boolean accept);
    }

    interface View extends BaseView {
        void onGetCurrentUser(UserInfo user);
        void onGetFriendsListOK(List<CrossUser> friends, boolean resultSuccess);
        void onGetFriendsListFail(String errorMessage);
        void onSearchOK(List<CrossUser> result);
        void onRefreshActiveInvites(RefreshState state);
        void onInviteEnable2POK();
        void onInviteEnable2PFail(String errorMessage);
        void onStartPairConnecting(CrossUser friend);
        void onStopPairConnecting();
        void onInvitePairOK(CrossUser friend, SendPairResponse response);
        void onInvitePairFail(String errorMessage);
        void onReceivedPairRequest(TwoPPairEvent request);
        void onIdle();
        void onAccept2PPairOK(SendPairResponse pair);
        void onAccept2PPairFail(String errorMessage);

        boolean hasShown();
    }
}
