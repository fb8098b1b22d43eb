/*
 * When the inviter's online-status subscription reports back, stores the pair event as the pending
 * event and opens the video chat with value 16 and the push link, if any. It does this whatever
 * Boolean is reported.
 */
package cool.monkey.android.activity;

import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.helper.PendingPairEvent;
import cool.monkey.android.util.ActivityNavigator;

class AcceptResultCallback extends EmptyResultCallback<Boolean> {
  final TwoPPairUserCallback callback;

  AcceptResultCallback(TwoPPairUserCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(Boolean result) {
    super.onResult(result);
    PendingPairEvent.getInstance().setEvent(callback.event);
    ActivityNavigator.openVideoChatFromInvite(
        callback.activity,
        16, callback.pushMessage == null ? null : callback.pushMessage.getLink());
  }
}
