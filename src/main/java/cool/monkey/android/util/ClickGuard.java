/*
 * Debounces clicks in two ways: isDoubleClick checks one timestamp shared by every caller, while
 * isTooFast keeps a timestamp per view in a weak map, so an entry lasts only as long as its view
 * is otherwise reachable. Both methods are synchronized on the class, and in isDoubleClick a
 * rejected click leaves the stored time alone, so the window always counts from the last accepted
 * click.
 */
package cool.monkey.android.util;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 防抖工具类
 */
public class ClickGuard {
    private static Logger logger = LoggerFactory.getLogger(ClickGuard.class);
    private static long lastClickTime;
    private static final Map<View, Long> lastViewClickTimes = new WeakHashMap<>();

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClickDouble;
        // With the last accepted click at 1000, a call at 1400 differs by 400 and is a double
        // click, while one at 1700 differs by 700, is single and moves the stamp to 1700.
        if (Math.abs(currentTime - lastClickTime) > 600) {
            // 超过最大间隔，视为单击事件
            isClickDouble = false;
            lastClickTime = currentTime;
        } else {
            isClickDouble = true;
        }
        logger.debug("isClickDouble = {}", isClickDouble);
        return isClickDouble;
    }

    /**
     * Whether this view was last clicked less than intervalMillis ago. Only accepted clicks are
     * remembered, per view.
     */
    public synchronized static boolean isTooFast(View view, long intervalMillis) {
        long currentTime = System.currentTimeMillis();
        Long last = lastViewClickTimes.get(view);
        if (last != null && currentTime - last < intervalMillis) {
            return true;
        }
        lastViewClickTimes.put(view, currentTime);
        return false;
    }
}
