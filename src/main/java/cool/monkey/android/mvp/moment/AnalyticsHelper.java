package cool.monkey.android.mvp.moment;

/**
 * How far down the moment lists the user has seen: the largest position a list has shown.
 */
public class AnalyticsHelper {

    private static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private int maxShownPosition = -1;

    public static AnalyticsHelper getInstance() {
        return INSTANCE;
    }

    public void onItemShown(int position) {
        trackPosition(position);
    }

    public void trackPosition(int position) {
        if (position > maxShownPosition) {
            maxShownPosition = position;
        }
    }
}
