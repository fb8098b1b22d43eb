package cool.monkey.android.util;

import android.content.Context;

/**
 * Hooks for the Tingyun performance monitor. No monitoring agent is part of the build, so both
 * calls record nothing.
 */
public class TingyunHelper {

    public static final TingyunHelper instance = new TingyunHelper();

    private TingyunHelper() {
    }

    public void init(Context context) {
    }

    public void setUserId(int userId) {
    }
}
