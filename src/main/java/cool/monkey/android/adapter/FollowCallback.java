/*
 * Completes a follow request started by FollowClickListener, reading the row holder, user and
 * position back through that listener. On success it raises the user's follow status and follower
 * count by one and broadcasts the change through UserService. It then swaps the row's follow
 * buttons and tells the holder's ActionListener. Both the success and the failure path re-enable
 * the follow button that the click disabled.
 */
package cool.monkey.android.adapter;

import android.view.View;

import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.data.response.FollowResponse;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;

import retrofit2.Call;

class FollowCallback extends ApiEndpointClient.MonkeyCallback<FollowResponse> {
   final FollowClickListener clickListener;

   FollowCallback(FollowClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public void onResponseSuccess(Call<FollowResponse> call, FollowResponse responseBean) {
      if (this.clickListener.holder.followLayout == null || this.clickListener.user == null) {
         return;
      } else {
         // Example: a follower count of 41 becomes 42, and the mutual and following checks below
         // read the raised status to pick the button to show.
         this.clickListener.user.setFollowStatus(this.clickListener.user.getFollowStatus() + 1);
         this.clickListener.user.setFollowerCount(this.clickListener.user.getFollowerCount() + 1L);
         UserService.getInstance().notifyUserUpdated(this.clickListener.user, this.clickListener.holder.itemView.getContext().hashCode());
      }
      // Mutual is tested first, so a user who is both only gets the mutual button.
      if (User.isMutualFollow(this.clickListener.user)) {
         this.clickListener.holder.followingLayout.setVisibility(View.GONE);
         this.clickListener.holder.followLayout.setVisibility(View.GONE);
         this.clickListener.holder.mutualFollowLayout.setVisibility(View.VISIBLE);
      } else if (User.isFollowing(this.clickListener.user)) {
         this.clickListener.holder.followLayout.setVisibility(View.GONE);
         this.clickListener.holder.mutualFollowLayout.setVisibility(View.GONE);
         this.clickListener.holder.followingLayout.setVisibility(View.VISIBLE);
      }

      // The holder's listener can be null when setListener was not called before the holder was
      // created.
      if (this.clickListener.holder.listener != null) {
         this.clickListener.holder.listener.onFollowSuccess(this.clickListener.user, this.clickListener.position);
      }

      this.clickListener.holder.followLayout.setEnabled(true);
   }

   @Override
   public void onResponseFail(Call<FollowResponse> call, Throwable throwable) {
      // Without the view there is no button to re-enable.
      if (this.clickListener.holder.followLayout == null) {
         return;
      }
      this.clickListener.holder.followLayout.setEnabled(true);
   }
}
