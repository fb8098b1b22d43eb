package cool.monkey.android.mvp.twop.dashboard;

import cool.monkey.android.event.PairRequest;
import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.UserInfo;
import cool.monkey.android.data.FriendItem;
import cool.monkey.android.data.response.PairResponse;

import java.util.List;

public interface DashboardContract {
    /**
     * Mutable holder passed to onRefreshActiveInvites. A new instance starts at false, false and
     * 0, the same values reset() restores, so one instance can be reused between refreshes.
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
            // Produces text such as Refresh{NeedRefresh=true, HasPair=false, ActiveCount=2}.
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
        void invitePair(FriendItem friend);
        UserInfo getCurrentUser();
        @Deprecated
        void inviteEnable2P(FriendItem friend);
        void acceptPair(FriendItem friend, boolean accept);
    }

    interface View extends BaseView {
        void onGetCurrentUser(UserInfo user);
        /**
         * The friends list and a success flag arrive together, so the view gets a list even when
         * resultSuccess is false.
         */
        void onGetFriendsListOK(List<FriendItem> friends, boolean resultSuccess);
        void onGetFriendsListFail(String errorMessage);
        void onSearchOK(List<FriendItem> result);
        void onRefreshActiveInvites(RefreshState state);
        void onInviteEnable2POK();
        void onInviteEnable2PFail(String errorMessage);
        void onStartPairConnecting(FriendItem friend);
        void onStopPairConnecting();
        void onInvitePairOK(FriendItem friend, PairResponse response);
        void onInvitePairFail(String errorMessage);
        void onReceivedPairRequest(PairRequest request);
        void onIdle();
        void onAccept2PPairOK(PairResponse pair);
        void onAccept2PPairFail(String errorMessage);

        boolean hasShown();
    }
}
