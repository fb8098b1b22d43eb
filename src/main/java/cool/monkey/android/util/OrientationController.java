package cool.monkey.android.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Orientation locks held by screens, each under its own id: a screen takes its lock when it is
 * created and gives the same id back when it is destroyed.
 */
public class OrientationController {

    private static final OrientationController INSTANCE = new OrientationController();

    private final Set<Integer> locks = new HashSet<>();

    public static OrientationController getInstance() {
        return INSTANCE;
    }

    public synchronized void lock(int id) {
        locks.add(id);
    }

    public synchronized void unlock(int id) {
        locks.remove(id);
    }
}
