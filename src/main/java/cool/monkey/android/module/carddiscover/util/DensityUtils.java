/*
 * Converts dp to whole pixels using the system display density, rounding to the nearest pixel; for
 * example, 100 dp at density 2.75 gives 275 px.
 */
package cool.monkey.android.module.carddiscover.util;

import android.content.res.Resources;

public final class DensityUtils {
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5F);
    }
}
