/*
 * Callbacks for a following-moments list: initial load, update and load-more each report Story
 * results or a failure, and load-more adds hasMore. A User list arrives for the no-stories case,
 * stories and users have separate refresh-finished and notify signals, and there is a cut
 * animation.
 */
package cool.monkey.android.mvp.moment;

import cool.monkey.android.base.BaseView;
import cool.monkey.android.data.User;
import cool.monkey.android.data.story.Story;

import java.util.List;

public interface FollowingMomentListView extends BaseView {
    void onInitDataFail(Throwable throwable);
    void onUpDataFail(Throwable throwable);
    void onLoadMoreFail(Throwable throwable);
    void onFinishRefreshing();
    void onUserFinishRefreshing();

    void onInitList(List<Story> momentList);
    void onUpdateList(List<Story> momentList);
    void onNoneList(List<User> userList);
    void onNotify();
    void onNotifyUserList();
    void onLoadMore(List<Story> momentList, boolean hasMore);

    void showCutAnimation();
}
