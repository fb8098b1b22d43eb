/*
 * A thread that runs an Android Looper at a configurable priority, background by default. run
 * prepares the looper, wakes callers blocked in getLooper, applies the priority, calls the
 * subclass hook ensureInitializeReadyLock on this thread and then loops until the looper quits.
 * safePrepare, safeWait and safeNotify form a handshake on mLock. Call safePrepare before handing
 * work off; safeWait then blocks until another thread calls safeNotify.
 */
package cool.monkey.android.helper;

import android.os.Looper;
import android.os.Process;

import cool.monkey.android.util.ThreadUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class WorkerThread2 extends Thread {
    private static final Logger logger = LoggerFactory.getLogger(WorkerThread2.class);
    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object(); // safePrepare() & safeWait()
    private int ThreadHelperPriority = Process.THREAD_PRIORITY_BACKGROUND;

    {
        // Names the thread after the concrete subclass.
        setName(getClass().getSimpleName());
    }

    protected Looper getLooper() {
        synchronized (this) {
            // Blocks until run has stored the looper; interrupts are swallowed and the wait
            // resumes.
            while (mLooper == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            return mLooper;
        }
    }

    protected boolean isRunning() {
        return mIsRunning;
    }

    @Override
    public void run() {
        logger.info("start to run");
        mIsRunning = true;
        Looper.prepare();
        synchronized (this) {
            mLooper = Looper.myLooper();
            notifyAll();
        }
        // The priority is read here, so setThreadHelperPriority only takes effect if called before
        // the thread starts.
        Process.setThreadPriority(ThreadHelperPriority);
        ensureInitializeReadyLock();
        Looper.loop();
    }

    protected void runOnUiThread(Runnable r) {
        ThreadUtils.runOnUiThread(r);
    }

    protected void safeNotify() {
        synchronized (mLock) {
            if (mIsWaiting) {
                mIsWaiting = false;
                mLock.notify();
            }
        }
    }

    protected void safePrepare() {
        synchronized (mLock) {
            mIsWaiting = true;
        }
    }

    protected void safeWait() {
        synchronized (mLock) {
            while (mIsWaiting) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    logger.warn("interrupted excetion when waiting", e);
                }
            }
        }
    }

    protected abstract void ensureInitializeReadyLock();

    public void setThreadHelperPriority(int priority) {
        ThreadHelperPriority = priority;
    }

    protected void stopThread() {
        // Only clears the flag that isRunning reports; the looper keeps running.
        mIsRunning = false;
    }
}
