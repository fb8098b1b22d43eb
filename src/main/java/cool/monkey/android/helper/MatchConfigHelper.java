package cool.monkey.android.helper;

/**
 * Match settings read by the match screen's time-limit bar.
 */
public class MatchConfigHelper {
    private static final MatchConfigHelper INSTANCE = new MatchConfigHelper();

    /** Seconds the time-limit bar counts down before the match time runs out. */
    private final int timeLimitSeconds = 30;

    public static MatchConfigHelper getInstance() {
        return INSTANCE;
    }

    public int getTimeLimitSeconds() {
        return timeLimitSeconds;
    }
}
