package cool.monkey.android.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.data.IUser;
import cool.monkey.android.util.ApiEndpointClient;

@NBSInstrumented
class NotificationFollowClickListener implements View.OnClickListener {
    /**
     * Holder, user and position are read back by the callback when the reply arrives.
     */
    final NotificationLikeAdapter.FollowersAdapterHolder holder;
    final IUser user;
    final int position;


    NotificationFollowClickListener(NotificationLikeAdapter.FollowersAdapterHolder holder, IUser follower, int position) {
        this.holder = holder;
        this.user = follower;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The button is disabled before the request is sent, so further taps do nothing until the
        // callback enables it again, on success or failure.
        holder.followLayout.setEnabled(false);
        // 点击关注
        ApiEndpointClient.getApiService().followUser(user.getUserId()).enqueue(new NotificationFollowCallback(this));
        NBSActionInstrumentation.onClickEventExit();
    }
}
