// Stand-in for uCrop's RectUtils: the rectangle helper the crop view uses.
package com.yalantis.ucrop.util;

import android.graphics.RectF;

public class RectUtils {

    /** The smallest rectangle holding the points {x0, y0, x1, y1, ...} (e.g. a rotated image's corners). */
    public static RectF trapToRect(float[] array) {
        RectF r = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < array.length; i += 2) {
            float x = Math.round(array[i - 1] * 10) / 10.f;
            float y = Math.round(array[i] * 10) / 10.f;
            r.left = Math.min(x, r.left);
            r.top = Math.min(y, r.top);
            r.right = Math.max(x, r.right);
            r.bottom = Math.max(y, r.bottom);
        }
        r.sort();
        return r;
    }
}
