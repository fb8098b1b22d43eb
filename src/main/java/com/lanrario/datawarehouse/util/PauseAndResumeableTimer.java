/*
 * Runs a Runnable repeatedly on a java.util.Timer background thread, after an initial delay and
 * then every period. pause discards the Timer and resume builds a new one, so the delay starts
 * over rather than continuing where it stopped.
 */
package com.lanrario.datawarehouse.util;

import java.util.Timer;
import java.util.TimerTask;

public class PauseAndResumeableTimer {
    private Timer mTime;
    private Runnable mTimerTask;
    private long mDelay;
    private long mPeriod;

    public PauseAndResumeableTimer(Runnable timerTask, long delay, long period) {
        mTimerTask = timerTask;
        mDelay = delay;
        mPeriod = period;
    }

    public void cancel() {
        if (mTime != null) {
            mTime.cancel();
        }
        mTime = null;
    }

    public void pause() {
        cancel();
    }

    public void resume() {
        schedule();
    }

    /**
     * A cancelled Timer cannot be reused, so each call builds a new one after cancelling the old,
     * which keeps repeated calls from running two timers. A negative delay or a non-positive
     * period makes Timer.schedule throw IllegalArgumentException.
     */
    public void schedule() {
        if (mTime != null) {
            mTime.cancel();
        }

        mTime = new Timer();

        mTime.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimerTask.run();
            }
        }, mDelay, mPeriod);
    }
}
