package screenshot;

import app.match.TimedCallback;

/**
 * A timed capture during a paid call: when run, the callback records the clip for the given delay
 * of the room and partner.
 */
public class ScreenshotTask implements Runnable {

    private final int delay;
    private final String roomId;
    private final long targetId;
    private final TimedCallback callback;

    public ScreenshotTask(int delay, String roomId, long targetId, TimedCallback callback) {
        this.delay = delay;
        this.roomId = roomId;
        this.targetId = targetId;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onTimeout(delay, roomId, targetId);
    }
}
