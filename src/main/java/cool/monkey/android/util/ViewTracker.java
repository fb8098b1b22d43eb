package cool.monkey.android.util;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsTracker;

/**
 * Records which page an action was taken on (the page's class name).
 */
public class ViewTracker {

    public static void track(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        AnalyticsTracker.getInstance().trackEvent("VIEW_ACTION", "page", fragment.getClass().getSimpleName());
    }
}
