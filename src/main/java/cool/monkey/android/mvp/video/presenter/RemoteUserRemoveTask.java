/*
 * Runnable posted by VideoCallListener.onLocalState that removes a departed team-room user's video
 * from the controller on the UI thread, and does nothing while the view is detached.
 */
package cool.monkey.android.mvp.video.presenter;

class RemoteUserRemoveTask implements Runnable {
    final VideoCallListener callListener;
    final int uid;

    RemoteUserRemoveTask(VideoCallListener callListener, int uid) {
        this.callListener = callListener;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (VideoMatchPresenter.isViewDetached(callListener.presenter)) return;
        VideoMatchPresenter.getController(callListener.presenter).removeRemoteUser(uid);
    }
}
