/*
 * Applies the result of a follow request started from a notification row. On success it raises the
 * row user's follow status and follower count by one each and passes the changed user to
 * UserService with the hash of the row's context. It then switches the row between its follow,
 * following and mutual layouts, reports the success to the holder's listener, and re-enables the
 * follow button that the click disabled. On failure it only re-enables the button. Both paths stop
 * early when the holder has no follow layout.
 */
package cool.monkey.android.adapter;

import android.view.View;

import cool.monkey.android.data.User;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class NotificationFollowCallback extends ApiEndpointClient.MonkeyCallback<FollowResponse> {
    final NotificationFollowClickListener clickListener;


    NotificationFollowCallback(NotificationFollowClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onResponseSuccess(Call<FollowResponse> call, FollowResponse response) {
        // A holder whose layout lacks the follow view has nothing to update, so the response is
        // dropped.
        if (clickListener.holder.followLayout == null) {
            return;
        }

        if (clickListener.user != null) {
            // Follow status goes up by one, for example 0 to 1, and the layout chosen below
            // depends on how User.isMutualFollow and User.isFollowing read the new value. If
            // neither matches, the visible layouts stay as they were.
            clickListener.user.setFollowStatus(clickListener.user.getFollowStatus() + 1);
            clickListener.user.setFollowerCount(clickListener.user.getFollowerCount() + 1L);
            UserService.getInstance().notifyUserUpdated(clickListener.user, clickListener.holder.itemView.getContext().hashCode());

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
                clickListener.holder.listener.onFollowSuccess(clickListener.user, clickListener.position);
            }

            // Undoes the setEnabled(false) done in NotificationFollowClickListener.onClick.
            clickListener.holder.followLayout.setEnabled(true);
        }
    }

    @Override
    public void onResponseFail(Call<FollowResponse> call, Throwable error) {
        if (clickListener.holder.followLayout == null) {
            return;
        }
        clickListener.holder.followLayout.setEnabled(true);
    }
}
