/*
 * Declares the follow-search contract. The presenter fetches a page of users for a keyword,
 * fetches more, and sends follow or follow-back requests. The view shows lists, loading state and
 * empty results.
 */
package cool.monkey.android.mvp.search;

import cool.monkey.android.base.BasePresenter;
import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.IUser;

import java.util.List;

public interface SearchFollowContract {

    interface Presenter extends BasePresenter{
        void getData(int page, String keyWords);
        void getMore(int page, String keyWords);
        /**
         * Follow requests pass the user together with its int position in the list.
         */
        void sendFollowing(IUser user, int position);
        void sendFollowBack(IUser user, int position);
    }

    interface View extends BaseView{


        void upDatePage(String page);
        void loadMore(List<IUser> following);
        void showFollower(List<IUser> following);
        void showLoading();
        void disLoading();
        void finishLoadmore();
        void emptyData();
        void onGetFollowerSuccess(List<IUser> followers);

    }
}
