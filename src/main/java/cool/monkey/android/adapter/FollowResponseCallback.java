/*
 * Applies the result of a follow request started from a following-list row. On success it raises
 * the user's follow status and follower count by one and caches the user. It then switches the
 * row's follow, following and mutual views to match, tells the holder's listener, and re-enables
 * the follow button. On failure it only re-enables the button. All state is read through the
 * FollowingFollowClickListener that created it, so the holder, user and position are the ones
 * captured when the row was tapped.
 */
package cool.monkey.android.adapter;

import android.view.View;

import cool.monkey.android.data.User;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class FollowResponseCallback extends ApiEndpointClient.MonkeyCallback<FollowResponse> {
    final FollowingFollowClickListener clickListener;

    FollowResponseCallback(FollowingFollowClickListener clickListener) {
        super();
        this.clickListener = clickListener;
    }

    @Override
    public void onResponseSuccess(
            Call<FollowResponse> call, FollowResponse data) {
        // Returns without changes when the row has no follow view or no user.
        if (clickListener.holder.followLayout == null || clickListener.user == null) {
            return;
        }

        // Same increments as the global path in FollowingFollowClickListener. Keep both in step so a follow
        // means the same change either way.
        clickListener.user.setFollowStatus(clickListener.user.getFollowStatus() + 1);
        clickListener.user.setFollowerCount(clickListener.user.getFollowerCount() + 1L);


        // The second argument to cacheUser is the hash code of the row's Context.
        UserService.getInstance().cacheUser(clickListener.user, clickListener.holder.itemView.getContext().hashCode());

        // If neither check holds, all three views keep the visibility they already had.
        if (User.isMutualFollow(clickListener.user)) {
            clickListener.holder.followingLayout.setVisibility(View.GONE);
            clickListener.holder.followLayout.setVisibility(View.GONE);
            clickListener.holder.mutualLayout.setVisibility(View.VISIBLE);
        } else if (User.isFollowing(clickListener.user)) {
            clickListener.holder.followLayout.setVisibility(View.GONE);
            clickListener.holder.mutualLayout.setVisibility(View.GONE);
            clickListener.holder.followingLayout.setVisibility(View.VISIBLE);
        }

        if (clickListener.holder.listener != null) {
            clickListener.holder.listener.onFollowed(clickListener.user,
                    clickListener.position);
        }

        // Re-enabled last because the click handler disabled it before sending the request.
        clickListener.holder.followLayout.setEnabled(true);
    }

    @Override
    public void onResponseFail(Call<FollowResponse> call, Throwable t) {
        View followLayout = clickListener.holder.followLayout;
        if (followLayout == null) return;
        followLayout.setEnabled(true);
    }
}
