/*
 * Keeps up to three on/off flags for each integer uid, packed into one int per uid, in a
 * process-wide map that is built on first use. Readers never create an entry. A uid with no entry
 * reads as flag one clear and flags two and three unset, which matches a fresh entry whose flags
 * start at 0. Writers create an entry only when the write would set a bit, so clearing a flag for
 * an unknown uid leaves the map unchanged.
 */
package cool.monkey.android.helper;

import android.util.SparseArray;

import cool.monkey.android.util.BitUtils;

public class FlagStateCache {

    private static FlagStateCache instance;
    private SparseArray<FlagState> states;

    private FlagStateCache() {
        states = new SparseArray<>(8);
    }

    public static FlagStateCache getInstance() {
        if (instance == null) {
            synchronized (FlagStateCache.class) {
                if (instance == null) {
                    instance = new FlagStateCache();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the singleton without creating it, so the result is null until getInstance has been
     * called once.
     */
    public static FlagStateCache peekInstance() {
        return instance;
    }

    public synchronized void clear() {
        states.clear();
    }

    /**
     * Looks up the uid and builds an entry with all flags 0 only when create is true and none
     * exists. With create false, a missing uid gives null, which every reader treats as the
     * all-zero default.
     */
    public synchronized FlagState getOrCreateState(int uid, boolean create) {
        FlagState state = states.get(uid);
        if (state == null && create) {
            synchronized (states) {
                state = states.get(uid);
                if (state == null) {
                    state = new FlagState(uid);
                    states.put(uid, state);
                }
            }
        }

        return state;
    }

    public boolean isFlagOneClear(int uid) {
        FlagState state = getOrCreateState(uid, false);
        if (state == null) {
            return true;
        }
        return state.isFlagOneClear();
    }

    public boolean hasFlagTwoOrThree(int uid) {
        FlagState state = getOrCreateState(uid, false);
        if (state == null) {
            return false;
        }
        return state.isFlagTwoSet() || state.isFlagThreeSet();
    }

    public boolean isFlagTwoSet(int uid) {
        FlagState state = getOrCreateState(uid, false);
        if (state == null) {
            return false;
        }
        return state.isFlagTwoSet();
    }

    public boolean isFlagThreeSet(int uid) {
        FlagState state = getOrCreateState(uid, false);
        if (state == null) {
            return false;
        }
        return state.isFlagThreeSet();
    }

    /**
     * The argument is inverted: clear=true clears the bit, so an entry is created only for
     * clear=false, when a bit gets set. Example: setFlagOne(7, true) on an unknown uid returns at
     * once, and isFlagOneClear(7) still reads true.
     */
    public void setFlagOne(int uid, boolean clear) {
        FlagState state = getOrCreateState(uid, !clear);
        if (state == null) {
            return;
        }
        state.setFlagOne(clear);
    }

    public void setFlagTwo(int uid, boolean set) {
        FlagState state = getOrCreateState(uid, set);
        if (state == null) {
            return;
        }
        state.setFlagTwo(set);
    }

    public void setFlagThree(int uid, boolean set) {
        FlagState state = getOrCreateState(uid, set);
        if (state == null) {
            return;
        }
        state.setFlagThree(set);
    }

    /**
     * Holds the flag word for one uid. Flags one, two and three use masks 1, 2 and 4 in calls to
     * BitUtils, so each has its own bit of flags.
     */
    private static class FlagState {
        public final int key;
        private int flags;

        public FlagState(int key) {
            flags = 0;
            this.key = key;
        }

        public boolean isFlagOneClear() {
            return !BitUtils.hasFlag(flags, 1);
        }

        public boolean isFlagTwoSet() {
            return BitUtils.hasFlag(flags, 2);
        }

        public boolean isFlagThreeSet() {
            return BitUtils.hasFlag(flags, 4);
        }

        /**
         * Stores the negation: a set bit means flag one is not clear.
         */
        public void setFlagOne(boolean clear) {
            flags = BitUtils.setFlag(flags, 1, !clear);
        }

        public void setFlagTwo(boolean set) {
            flags = BitUtils.setFlag(flags, 2, set);
        }

        public void setFlagThree(boolean set) {
            flags = BitUtils.setFlag(flags, 4, set);
        }
    }
}
