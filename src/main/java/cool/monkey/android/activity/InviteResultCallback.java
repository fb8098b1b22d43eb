/*
 * When the inviter's online-status subscription reports back, sends a squad join response built
 * from the pair event. The response carries the event's code, its friend id cast to int, its
 * online flag and its fetched user. It also passes the source "other", an empty string, -1 and
 * null.
 */
package cool.monkey.android.activity;

import app.video.room.DuoManager;

import cool.monkey.android.base.EmptyResultCallback;
import cool.monkey.android.data.request.MessageCodeRequest;

class InviteResultCallback extends EmptyResultCallback<Boolean> {
  final TwoPPairUserCallback callback;

  InviteResultCallback(TwoPPairUserCallback callback) {
    this.callback = callback;
  }

  @Override
  public void onResult(Boolean result) {
    super.onResult(result);
    new MessageCodeRequest().setCode(callback.event.getCode());
    DuoManager.INSTANCE.sendSquadJoinResponse(
        callback.activity,
        callback.event.getCode(),
        "other",
        (int) callback.event.getFriendId(),
        callback.event.isOnline(),
        "",
        -1L,
        callback.event.getUser(),
        null);
  }
}
