/*
 * Screen callbacks the dashboard presenter drives: the refresh state, the sorted friend list, the
 * current user, whether an invite was an apply, a transport error, and message box items.
 */
package cool.monkey.android.mvp.twop.dashboard;

import cool.monkey.android.base.ActivityProvider;
import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.data.CrossUser;
import cool.monkey.android.data.response.BoxItem;

import java.util.List;

public interface DashboardView extends ActivityProvider {
    void showRefresh(RefreshState refreshState);

    void showFriendList(List<CrossUser> list, boolean hasNext);

    void showUserInfo(CurrentUser currentUser);

    void showApplyState(boolean isApply);

    void showError(String error);

    void showMessageBox(List<BoxItem> boxItems);
}
