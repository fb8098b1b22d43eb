/*
 * Converts between dp, sp and pixels, and sizes grid cells from the screen width. Both dp helpers
 * fill the shared density cache on first use. Each card size pairs a width from the screen width
 * with a 16:9 portrait height. The status bar height comes from a public resource lookup, with a
 * reflection lookup as a fallback.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import cool.monkey.android.base.AppManager;
import cool.monkey.android.base.CCApplication;

public class DimenUtils {
    /**
     * Display density is cached after the first read; 0 means it has not been read yet.
     */
    private static float density;

    public static int dpToPixel(float dp) {
        return (int) dpToPixelFloat(dp);
    }

    public static float dpToPixelFloat(float dp) {
        if (density == 0) {
            density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        // Adding 0.5 makes the later int cast round to nearest. For example, 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.0, so dpToPixel returns 28; the float result keeps that extra 0.5.
        return (dp * density + 0.5f);
    }

    public static int dimenToDp(int dimen) {
        if (density == 0) {
            density = CCApplication.getInstance().getResources().getDisplayMetrics().density;
        }
        float pixels = CCApplication.getInstance().getResources().getDimension(dimen);
        // Pixels divided by density gives dp, and dpToPixel turns that back into pixels, so the
        // result is the dimension in pixels rounded to an int. For example, 24px at density 3
        // gives 8dp, then 24.5, so it returns 24.
        return dpToPixel(pixels / density);
    }

    public static int getPosterWidth() {
        // Four columns across the screen after 16dp is taken off. For example, a 1080px screen at
        // density 3 loses 48px, so each poster is (1080 - 48) / 4 = 258px wide.
        return (DisplayUtil.getScreenWidth() - DimenUtils.dpToPixel(16)) / 4;
    }

    public static int getPosterWidthSmall() {
        return (DisplayUtil.getScreenWidth() - DimenUtils.dpToPixel(8)) / 4;
    }

    public static int[] getPosterSize() {
        int[] params = new int[2];
        params[0] = getPosterWidth();
        // Integer math truncates the height: a width of 258 gives 4128 / 9 = 458.
        params[1] = params[0] * 16 / 9;
        return params;
    }

    /**
     * 获取缩略图宽度
     */
    public static int getThumbWidth() {
        return (DisplayUtil.getScreenWidth() - DimenUtils.dpToPixel(6)) / 3;
    }

    public static int[] getThumbSize() {
        int[] params = new int[2];
        params[0] = getThumbWidth();
        params[1] = params[0] * 16 / 9;
        return params;
    }

    /**
     * 获取statusbar高度
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android");
            // Returns 0 when the id is not found. The reflection fallback runs only when this
            // block throws.
            return statusBarHeightId > 0 ? resources.getDimensionPixelSize(statusBarHeightId) : 0;
        } catch (Exception e) {
        }
        return getStatusBarHeightReflect(context);
    }

    /**
     * 获取statusbar高度(反射实现)
     */
    public static int getStatusBarHeightReflect(Context context) {
        // Stays -1 if the reflection lookup throws.
        int statusBarHeight = -1;
        try {
            Class<?> classType = Class.forName("com.android.internal.R$dimen");
            Object object = classType.newInstance();
            int height = Integer.parseInt(classType.getField("status_bar_height").get(object).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    public static float spToPixel(int sp) {
        // The int cast drops the fraction before the value is returned as a float.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, AppManager.getContext().getResources().getDisplayMetrics());
    }

    public static int[] getLargeCardSize() {
        int[] params = new int[2];
        params[0] = (int) getLargeCardWidth();
        params[1] = params[0] * 16 / 9;
        return params;
    }

    public static float getLargeCardWidth() {
        // Four and a half columns, so a fifth card shows partly. For example, at 1080px and
        // density 3, (1080 - 27) / 4.5 = 234.0.
        return (float) ((DisplayUtil.getScreenWidth() - DimenUtils.dpToPixel(9) * 1.0) / 4.5);
    }

}
