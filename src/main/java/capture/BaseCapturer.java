package capture;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera capturer's frame hand-off: frames wait in the queue under the lock until they are
 * drawn; stopping rendering leaves the queue for the caller to clear.
 */
public abstract class BaseCapturer {

    private final Object frameLock = new Object();
    private final List<Runnable> frameQueue = new ArrayList<>();
    protected boolean rendering;

    public Object getFrameLock() {
        return frameLock;
    }

    public List<Runnable> getFrameQueue() {
        return frameQueue;
    }

    public void stopRendering() {
        rendering = false;
    }
}
