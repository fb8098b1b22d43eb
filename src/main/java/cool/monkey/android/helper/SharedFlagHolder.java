/*
 * Lazily created process-wide holder for one boolean that callers set through setFlag.
 */
package cool.monkey.android.helper;

public class SharedFlagHolder {
    private static SharedFlagHolder instance;

    private boolean flag;

    private SharedFlagHolder() {}

    /**
     * Double-checked locking creates the instance on the first call.
     */
    public static SharedFlagHolder getInstance() {
        if (instance == null) {
            synchronized (CurrentUserManager.class) {
                if (instance == null) {
                    instance = new SharedFlagHolder();
                }
            }
        }
        return instance;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
