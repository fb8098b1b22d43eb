/*
 * Base for presenters tied to an activity's lifecycle. It reaches the activity through
 * getActivityHost, and onDestroy calls release, so a BaseActivity that returns it from
 * getLifecycleListener frees it when destroyed.
 */
package cool.monkey.android.base;

import android.app.Activity;

import cool.monkey.android.util.ThreadUtils;

public abstract class BaseLifecyclePresenter implements LifecycleListener {

    public abstract ActivityProvider getActivityHost();

    protected abstract void release();

    /**
     * False when there is no host, no activity, or the activity is finishing.
     */
    public boolean isActivityAlive() {
        ActivityProvider activityHost = getActivityHost();
        if (activityHost == null) {
            return false;
        }
        Activity activity = activityHost.getOwnerActivity();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Without a host activity the runnable still runs, through ThreadUtils.runOnMain.
     */
    public void runOnUi(Runnable factory) {
        ActivityProvider activityHost = getActivityHost();
        if (activityHost != null) {
            Activity activity = activityHost.getOwnerActivity();
            if (activity != null) {
                activity.runOnUiThread(factory);
                return;
            }
        }
        ThreadUtils.runOnMain(factory);
    }

    public void postDelayed(Runnable runnable, long delay) {
        ThreadUtils.postDelayed(runnable, delay);
    }

    public void post(Runnable runnable) {
        ThreadUtils.post(runnable);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        release();
    }
}
