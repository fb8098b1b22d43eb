/*
 * Finishes a page load once UserService returns the profiles for that page's ids. It reaches the
 * activity and the refresh flag through the FollowRequestCallback it was built with. It shows the
 * rows, ends both refresh-layout spinners and stores the users in the activity's map.
 */
package cool.monkey.android.mvp.search;

import cool.monkey.android.data.IUser;

import cool.monkey.android.base.ResultCallback;

import java.util.List;

class UserProfilesCallback implements ResultCallback<List<IUser>> {
    final FollowRequestCallback callback;

    UserProfilesCallback(FollowRequestCallback followRequestCallback) {
        this.callback = followRequestCallback;
    }

    @Override // core.ResultCallback
    public void onError(Throwable error) {
        // Same handling as a failed page request: the spinners stop, and only the first load falls
        // back to the tips.
        if (this.callback.activity.mTwinklingRefreshLayout == null) {
            return;
        }
        this.callback.activity.mTwinklingRefreshLayout.finishLoadmore();
        this.callback.activity.mTwinklingRefreshLayout.finishRefreshing();
        if (this.callback.isRefresh) {
            this.callback.activity.showUsers(null);
        }
    }

    @Override // core.ResultCallback
    public void onResult(List<IUser> list) {
        // A null refresh layout means the views were unbound, so nothing is shown or cached.
        if (this.callback.activity.mTwinklingRefreshLayout == null) {
            return;
        }
        // Rows are shown first; then the same users go into userMap for event lookups. An empty
        // later page keeps the rows already shown.
        if (this.callback.isRefresh || (list != null && list.size() > 0)) {
            this.callback.activity.showUsers(list);
        }
        this.callback.activity.mTwinklingRefreshLayout.finishLoadmore();
        this.callback.activity.mTwinklingRefreshLayout.finishRefreshing();
        this.callback.activity.cacheUsers(list);
    }
}
