package cool.monkey.android.util;

/**
 * Flags a screen raises while it shows something that must not be interrupted (the story editor
 * raises 16 while it is open) and drops when it closes.
 */
public class DisplayFlagHelper {
    private int flags;

    public static DisplayFlagHelper getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void addFlag(int flag) {
        flags |= flag;
    }

    public synchronized void removeFlag(int flag) {
        flags &= ~flag;
    }

    private static class Holder {
        private static final DisplayFlagHelper INSTANCE = new DisplayFlagHelper();
    }
}
