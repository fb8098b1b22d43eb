package app.utils;

import android.content.Context;

/**
 * Both methods ignore the context argument and have no effect.
 */
public class ContextHelper {

    // Intentionally a no-op.
    public static void setUp(Context context) {
    }

    // Intentionally a no-op.
    public static void tearDown(Context context) {
    }

}
