/*
 * Runnable that VideoCallListener.onMessageReceived posts to the UI thread, so that a received
 * video message reaches the presenter's channel message dispatch on that thread.
 */
package cool.monkey.android.mvp.video.presenter;

import cool.monkey.android.mvp.video.model.VideoMessage;

class MessageSendTask implements Runnable {
    final VideoCallListener callListener;
    final VideoMessage message;

    MessageSendTask(VideoCallListener callListener, VideoMessage message) {
        this.callListener = callListener;
        this.message = message;
    }

    @Override
    public void run() {
        VideoMatchPresenter.dispatchChannelMessage(callListener.presenter, message);
    }
}
