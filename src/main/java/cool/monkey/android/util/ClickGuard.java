package cool.monkey.android.util;

import i5.b_2;
import i5.c;

/**
 * 防抖工具类
 */
public class ClickGuard {
    private static b_2 logger = c.i(ClickGuard.class);
    private static long lastClickTime;

    /**
     * A click within 600 ms of the last accepted click counts as double.
     */
    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClickDouble;
        if (Math.abs(currentTime - lastClickTime) > 600) {
            // 超过最大间隔，视为单击事件
            isClickDouble = false;
            // Only accepted clicks move the window, so taps that keep coming under 600 ms apart
            // all count as double.
            lastClickTime = currentTime;
        } else {
            isClickDouble = true;
        }
        logger.k("isClickDouble = {}", isClickDouble);
        return isClickDouble;
    }
}
