/*
 * Handles a tap on a row's follow control. Deleted users only get a toast. Otherwise the button is
 * disabled and one of two paths runs. For global users the follow is applied on the spot and
 * recorded with FollowManager: status and follower count go up by one, the user is cached, the
 * views switch, the listener is told and the button is re-enabled. For all other users a follow
 * request is sent, and FollowResponseCallback applies the same row changes when it succeeds.
 */
package cool.monkey.android.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.R;
import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.manager.FollowManager;
import cool.monkey.android.service.UserService;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

@NBSInstrumented
class FollowingFollowClickListener implements View.OnClickListener {
    final FollowingAdapter.FollowingAdapterHolder holder;
    final IUser user;
    final int position;

    FollowingFollowClickListener(FollowingAdapter.FollowingAdapterHolder holder, IUser user, int position) {
        this.holder = holder;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (User.isDeleted(user)) {
            ToastUtils2.showCenterText(ResourceUtils.getStringById(R.string.tip_account_disabled));
        } else {
            // Disabled so repeat taps cannot start a second follow while this one is being
            // handled.
            holder.followLayout.setEnabled(false);
            // Global users never reach the server request below.
            if (user.isGlobal()) {
                if (holder.followLayout == null || user == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                user.setFollowStatus(user.getFollowStatus() + 1);
                user.setFollowerCount(user.getFollowerCount() + 1L);

                UserService.getInstance().cacheUser(user, holder.itemView.getContext().hashCode());
                if (User.isMutualFollow(user)) {
                    holder.followingLayout.setVisibility(View.GONE);
                    holder.followLayout.setVisibility(View.GONE);
                    holder.mutualLayout.setVisibility(View.VISIBLE);
                } else if (User.isFollowing(user)) {
                    holder.followLayout.setVisibility(View.GONE);
                    holder.mutualLayout.setVisibility(View.GONE);
                    holder.followingLayout.setVisibility(View.VISIBLE);
                }

                if (holder.listener != null) {
                    holder.listener.onFollowed(user, position);
                }

                holder.followLayout.setEnabled(true);
                FollowManager.recordFollow(user.getUserId());
                // Exit is called here because this branch returns before the shared exit call at
                // the end.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // The callback gets this listener so it can reach the same holder, user and position
            // when the response arrives.
            ApiEndpointClient.getApiService()
                    .followUser(user.getUserId())
                    .enqueue(new FollowResponseCallback(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
