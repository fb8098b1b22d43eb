/*
 * Single-method listener for a timeout, given a type, message and timestamp.
 */
package app.match;

import cool.monkey.android.base.LifecycleListener;

public interface TimedCallback extends LifecycleListener {
    void onTimeout(int type, String message, long timestamp);
}
