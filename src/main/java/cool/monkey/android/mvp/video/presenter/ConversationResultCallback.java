/*
 * Runs after the fetched conversation has been saved: when a profile exists and the presenter's
 * activity is still alive, it asks the presenter to place the video call with the stored source.
 * Save errors are ignored.
 */
package cool.monkey.android.mvp.video.presenter;

import com.lanrario.datawarehouse.callback.BaseGetObjectCallback;

import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.im.Conversation;

class ConversationResultCallback implements ResultCallback2<Conversation> {
  final ConversationFetchCallback fetchCallback;

  ConversationResultCallback(ConversationFetchCallback fetchCallback) {
    this.fetchCallback = fetchCallback;
  }

  @Override
  public void onResult(Conversation conversation) {
    if (fetchCallback.userProfile != null && fetchCallback.presenter.isActivityAlive()) {
      fetchCallback.presenter.requestPcVideoCall(fetchCallback.userProfile, fetchCallback.source, new BaseGetObjectCallback.SimpleCallback<>());
    }
  }

  @Override
  public void onError(Throwable throwable) {
  }
}
