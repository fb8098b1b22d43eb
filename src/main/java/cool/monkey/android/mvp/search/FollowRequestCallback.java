/*
 * Handles the response for one page of follow requests and then asks for the profiles of the
 * returned user ids. The page carries user ids and a next-page cursor. This callback stores the
 * cursor on the activity, marks the end of paging when needed, and passes the ids to UserService.
 * It hands over a UserProfilesCallback that holds this object, which is how the activity and the
 * refresh flag reach the profile step.
 */
package cool.monkey.android.mvp.search;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cool.monkey.android.service.UserService;

import cool.monkey.android.data.response.FollowRequestsResponse;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

/**
 * isRefresh is true only for the first load from onCreate; load-more passes false.
 */
class FollowRequestCallback extends ApiEndpointClient.MonkeyCallback<FollowRequestsResponse> {
    final SearchFriendActivity activity;
    final boolean isRefresh;

    FollowRequestCallback(SearchFriendActivity searchFriendActivity, boolean isRefresh) {
        this.activity = searchFriendActivity;
        this.isRefresh = isRefresh;
    }

    @Override // ApiEndpointClient.MonkeyCallback
    public void onResponseFail(Call<FollowRequestsResponse> call, Throwable error) {
        // A null refresh layout means the views are unbound, so nothing is touched.
        if (this.activity.mTwinklingRefreshLayout == null) {
            return;
        }
        this.activity.mTwinklingRefreshLayout.finishLoadmore();
        this.activity.mTwinklingRefreshLayout.finishRefreshing();
        // Only the first load falls back to the empty tips; a failed later page keeps the rows
        // already shown.
        if (this.isRefresh) {
            this.activity.showUsers(null);
        }
    }

    @Override // ApiEndpointClient.MonkeyCallback
    public void onResponseSuccess(Call<FollowRequestsResponse> call, FollowRequestsResponse followRequestsResponse) {
        int[] userIds = followRequestsResponse.getUserIds();
        String nextPage = followRequestsResponse.getNextPage();
        // Both views must be bound before the list is hidden and the tips are shown.
        if (this.isRefresh && (userIds == null || userIds.length == 0)) {
            ViewGroup viewGroup = this.activity.mRecyclerView;
            if (viewGroup != null) {
                TextView textView = this.activity.mTips;
                if (textView != null) {
                    viewGroup.setVisibility(View.GONE);
                    this.activity.mTips.setVisibility(View.VISIBLE);
                }
            }
        }
        // No ids or an empty next cursor ends paging. The cursor is still stored; the last page's
        // profiles still load, and no further page is asked for.
        if (userIds == null || userIds.length == 0 || TextUtils.isEmpty(nextPage)) {
            this.activity.mTwinklingRefreshLayout.finishLoadmore();
            this.activity.setReachedEnd(true);
            this.activity.nextPage = nextPage;
            if (userIds == null || userIds.length == 0) {
                return;
            }
            // This line runs only when ids exist but the cursor is empty. An empty page returns
            // above and leaves load-more switched on.
            this.activity.mTwinklingRefreshLayout.setEnableLoadmore(false);
        }
        this.activity.nextPage = nextPage;
        // The activity's hashCode passed here is the same value its ring-status handler compares
        // with senderHash.
        UserService.getInstance().loadUsers("user,userProfile,userRelation,blockStatus,friend", true, new UserProfilesCallback(this), this.activity.hashCode(), userIds);
    }
}
