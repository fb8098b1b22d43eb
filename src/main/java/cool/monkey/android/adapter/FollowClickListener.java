/*
 * Handles a tap on a row's follow button. A deleted user only gets a toast. Otherwise the button
 * is disabled and a follow request for the user's id is queued with a FollowCallback, which
 * re-enables the button when the call ends. Holder, user and position are fixed at bind time and
 * read back by that callback.
 */
package cool.monkey.android.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import cool.monkey.android.data.IUser;
import cool.monkey.android.data.User;
import cool.monkey.android.util.ApiEndpointClient;
import cool.monkey.android.util.ResourceUtils;
import cool.monkey.android.util.ToastUtils2;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
   final FollowersAdapter.FollowersAdapterHolder holder;
   final IUser user;
   final int position;

   FollowClickListener(FollowersAdapter.FollowersAdapterHolder holder, IUser user, int position) {
      this.holder = holder;
      this.user = user;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      NBSActionInstrumentation.onClickEventEnter(view);
      if (User.isDeleted(this.user)) {
         ToastUtils2.showCenterText(ResourceUtils.getStringById(cool.monkey.android.R.string.user_has_been_removed));
      } else {
         // Disabled until the follow request finishes
         this.holder.followLayout.setEnabled(false);
         ApiEndpointClient.getApiService().followUser(this.user.getUserId())
            .enqueue(new FollowCallback(this));
      }
      NBSActionInstrumentation.onClickEventExit();
   }
}
