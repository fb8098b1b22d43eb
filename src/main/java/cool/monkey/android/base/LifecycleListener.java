/*
 * Listener contract with start, stop and destroy hooks, no state.
 */
package cool.monkey.android.base;

public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroy();
}
