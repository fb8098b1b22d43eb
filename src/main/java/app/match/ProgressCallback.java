/*
 * Single-method listener reporting a step number, title and elapsed milliseconds.
 */
package app.match;

import cool.monkey.android.base.LifecycleListener;

public interface ProgressCallback extends LifecycleListener {
    void onProgress(int step, String title, long elapsedMs);
}
