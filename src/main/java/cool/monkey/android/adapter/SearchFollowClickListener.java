package cool.monkey.android.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.data.User;
import cool.monkey.android.util.ApiEndpointClient;

/**
 * Handles a tap on the follow button of a search row. The result goes to SearchFollowCallback.
 */
@NBSInstrumented
class SearchFollowClickListener implements View.OnClickListener {
    final SearchAdapter.FollowersAdapterHolder holder;
    final User user;
    final int position;
    // Set while the follow request is in flight; a failed request clears it.
    boolean pending;

    SearchFollowClickListener(SearchAdapter.FollowersAdapterHolder holder, User user, int position) {
        this.holder = holder;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A tap while the request is in flight sends nothing, so a follow is applied once.
        NBSActionInstrumentation.onClickEventEnter(v);
        // 点击关注
        if (!pending) {
            pending = true;
            ApiEndpointClient.getApiService().followUser(user.getUserId(), String.valueOf(1), null, false).enqueue(new SearchFollowCallback(this));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
