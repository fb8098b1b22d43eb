/*
 * Receives the inviter's profile, fetched for a pair-invite push, and subscribes to that user's
 * online status by IM id. It chooses between AcceptResultCallback and InviteResultCallback for
 * that subscription. Both of those callbacks read the activity, event and push message held here.
 */
package cool.monkey.android.activity;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.UserProfile;
import cool.monkey.android.data.socket.PushMessage;
import cool.monkey.android.event.TwoPPairEvent;
import cool.monkey.android.util.OnlineStatusManager;

class TwoPPairUserCallback implements ResultCallback2<UserProfile> {
  final WelcomeActivity activity;
  final TwoPPairEvent event;
  final PushMessage pushMessage;

  TwoPPairUserCallback(WelcomeActivity activity, TwoPPairEvent event, PushMessage pushMessage) {
    this.activity = activity;
    this.event = event;
    this.pushMessage = pushMessage;
  }

  @Override
  public void onResult(UserProfile user) {
    // The accept path runs when the app's initialized flag is set, or when it is clear and the app
    // does not have multiple activities. On that path the flag is reset to false, and the event
    // gets the fetched user before the subscription.
    if (CCApplication.getInstance().initialized
        || !CCApplication.getInstance().initialized
            && !CCApplication.getInstance().hasMultipleActivities()) {
      CCApplication.getInstance().initialized = false;
      event.setUser(user);
      OnlineStatusManager.getInstance()
          .subscribeSingleStatus(user.getTxImId(), new AcceptResultCallback(this));
    } else {
      OnlineStatusManager.getInstance()
          .subscribeSingleStatus(user.getTxImId(), new InviteResultCallback(this));
    }
  }

  @Override
  public void onError(Throwable throwable) {}
}
