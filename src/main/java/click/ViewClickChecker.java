package click;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fast-click check per view: a click within the given interval of the last accepted click on the
 * same view is a fast click.
 */
public class ViewClickChecker {

    private static final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public static synchronized boolean isFastClick(View view, long interval) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClickTimes.get(view);
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(view, now);
        return false;
    }
}
