/*
 * Applies the reply to a follow request sent from a search row. On success it records a follow
 * stat with source "search_result", raises the user's follow status and follower count by one, and
 * passes the updated user to UserService. It then redraws the row through updateFollowState and
 * tells the holder's listener. On failure it only clears the listener's pending flag, so the next
 * tap sends the request again. On success pending stays set, so that listener sends no further
 * request.
 */
package cool.monkey.android.adapter;

import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.stats.FollowStats;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class SearchFollowCallback extends ApiEndpointClient.MonkeyCallback<FollowResponse> {
    final SearchFollowClickListener clickListener;

    SearchFollowCallback(SearchFollowClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
        // A holder without the follow view gets nothing at all, neither the stat, the counts nor
        // the listener call.
        if (clickListener.holder.followLayout == null) {
            return;
        }
        if (clickListener.user != null) {
            FollowStats.trackFollow(true, "search_result", -1L, clickListener.user == null ? -1 : clickListener.user.getUserId());
            clickListener.user.setFollowStatus(clickListener.user.getFollowStatus() + 1);
            clickListener.user.setFollowerCount(clickListener.user.getFollowerCount() + 1L);
            UserService.getInstance().notifyUserUpdated(clickListener.user, clickListener.holder.itemView.getContext().hashCode());
            // Redraws from the user's new follow status, for example moving the row from the
            // follow layout to following.
            clickListener.holder.updateFollowState(clickListener.user);
            if (clickListener.holder.listener != null) {
                clickListener.holder.listener.onFollowSuccess(clickListener.user, clickListener.position);
            }
        }
    }

    @Override
    public void onResponseFail(Call<FollowResponse> call, Throwable error) {
        clickListener.pending = false;
    }
}
