/*
 * Supplies screen measurements: width and height are read once, when the class loads, from the
 * default display, and a custom height, once set, replaces the screen height in
 * getEffectiveHeight. It also gives the density, a moment-grid cell size, the app version name and
 * a window's full display size.
 */
package cool.monkey.android.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import cool.monkey.android.base.CCApplication;

public class DisplayUtil {
    public final static int screenWidth;
    public final static int screenHeight;
    /**
     * Zero means unset; setCustomHeight never stores less than the screen height.
     */
    public static int customHeight;

    static {
        WindowManager wm = (WindowManager) CCApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        //包含状态栏
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getDensityDpi() {
        return CCApplication.getInstance().getResources().getDisplayMetrics().densityDpi;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getEffectiveHeight() {
        if (customHeight != 0) {
            return customHeight;
        }
        return getScreenHeight();
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * Width and height of one cell of a three-column moment grid (1dp margin on each side of a
     * cell); moments are portrait 9:16.
     */
    public static int[] getMomentItemSize() {
        // Example: a width of 1080 with 6dp as 18px gives cells (1080 - 18) / 3 = 354 wide and 354
        // * 16 / 9 = 629 high after integer division.
        int width = (screenWidth - DimenUtils.dpToPixel(6.0f)) / 3;
        return new int[]{width, width * 16 / 9};
    }

    /**
     * Returns the installed version name, a fixed fallback if the lookup throws, or an empty
     * string when no package manager or package info is available.
     */
    public static String getAppVersionName() {
        PackageManager packageManager = CCApplication.getInstance().getPackageManager();
        if (packageManager != null) {
            try {
                PackageInfo packageInfo;
                // Android 13 and later take the flags object; older releases take a plain int.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageInfo = packageManager.getPackageInfo(CCApplication.getInstance().getPackageName(), PackageManager.PackageInfoFlags.of(0));
                } else {
                    packageInfo = packageManager.getPackageInfo(CCApplication.getInstance().getPackageName(), 0);
                }
                if (packageInfo != null) {
                    return packageInfo.versionName;
                }
            } catch (Exception ignored) {
                return "7.69.0";
            }
        }
        return "";
    }

    /**
     * Unlike the cached fields, getRealMetrics reports the whole display without subtracting
     * system decorations; a null window gives null.
     */
    public static Integer[] getRealScreenSize(Window window) {
        if (window == null) {
            return null;
        }
        Integer[] screenSizes = new Integer[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager()
                .getDefaultDisplay()
                .getRealMetrics(displayMetrics);
        screenSizes[0] = displayMetrics.widthPixels;
        screenSizes[1] = displayMetrics.heightPixels;
        return screenSizes;
    }

    /**
     * Because setCustomHeight clamps up to the screen height, this is true only while no custom
     * height has been set and the screen height is positive.
     */
    public static boolean isCustomHeightBelowScreen() {
        return customHeight < getScreenHeight();
    }

    public static void setCustomHeight(int height) {
        customHeight = Math.max(height, getScreenHeight());
    }
}
