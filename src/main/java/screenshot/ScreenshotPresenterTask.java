package screenshot;

import app.match.ProgressCallback;

/**
 * A timed capture during an outgoing paid call: when run, the callback takes the capture for the
 * given delay of the room and partner.
 */
public class ScreenshotPresenterTask implements Runnable {

    private final int delay;
    private final String roomId;
    private final long friendId;
    private final ProgressCallback callback;

    public ScreenshotPresenterTask(int delay, String roomId, long friendId, ProgressCallback callback) {
        this.delay = delay;
        this.roomId = roomId;
        this.friendId = friendId;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onProgress(delay, roomId, friendId);
    }
}
