/*
 * Lazily created process-wide singleton exposing a volatile ready flag, with getInstance using
 * double-checked locking on the class.
 */
package cool.monkey.android.manager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class StateManager {
    private volatile boolean initialized = false;

    private static StateManager instance;

    public static StateManager getInstance() {
        if (instance == null) {
            synchronized (StateManager.class) {
                if (instance == null) {
                    instance = new StateManager();
                }
            }
        }
        return instance;
    }

    /**
     * Defaults to false, so isReady reports false until this is set.
     */
    private volatile boolean ready;

    public boolean isReady() {
        return ready;
    }
}
