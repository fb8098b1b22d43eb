/*
 * Runs an Android Looper on its own thread so subclasses can hand work to it through a Handler.
 * run() publishes the looper under this object's monitor and wakes getLooper() callers, sets the
 * priority, calls the subclass hook, then loops. A second lock with a waiting flag offers a
 * prepare, wait and notify handshake.
 */
package com.lanrario.datawarehouse.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

abstract public class AbstractThreadHelper extends Thread {
    private Looper mLooper;
    private volatile boolean mIsRunning = false;
    private volatile boolean mIsWaiting = false;
    private volatile Object mLock = new Object();
    /**
     * Read only once in run(), so a change made after the thread reaches that point has no effect.
     */
    private int ThreadHelperPriority = Process.THREAD_PRIORITY_BACKGROUND;

    // Blocks until run() has prepared the looper of this thread.
    protected Looper getLooper() {
        synchronized(this) {
            // The loop guards against spurious wakeups, and interrupts are swallowed so the call
            // keeps waiting until a looper exists.
            while(mLooper==null){
                try {
                    wait();
                } catch (InterruptedException ignored) {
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
        mIsRunning = true;
        Looper.prepare();
        synchronized(this) {
            mLooper = Looper.myLooper();
            notifyAll();
        }
        Process.setThreadPriority(ThreadHelperPriority);
        ensureInitializeReadyLock();
        Looper.loop();
    }

    protected abstract void ensureInitializeReadyLock();

    protected void safeNotify() {
        synchronized (mLock)
        {
            if (mIsWaiting)
            {
                mIsWaiting = false;
                mLock.notify();
            }
        }
    }

    protected void safePrepare() {
        synchronized (mLock)
        {
            // Set the flag before starting the work that will call safeNotify(), so safeWait()
            // blocks until that notify clears it; without it safeWait() returns at once.
            mIsWaiting = true;
        }
    }

    protected void safeWait()
    {
        synchronized (mLock)
        {
            while (mIsWaiting) {
                try {
                    mLock.wait();
                } catch (InterruptedException ignored) { }
            }
        }
    }

    public void setThreadHelperPriority(int threadHelperPriority) {
        this.ThreadHelperPriority = threadHelperPriority;
    }

    protected void stopThread() {
        mIsRunning = false;
    }

    @NBSInstrumented
    public abstract static class AbstractThreadHandler extends Handler {
        protected AbstractThreadHelper mHelper;

        public AbstractThreadHandler(Looper looper, AbstractThreadHelper helper) {
            super(looper);
            this.mHelper = helper;
        }

        public void release(){
            mHelper = null;
        }
    }
}
